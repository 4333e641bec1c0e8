package com.example.encomplas.fmi.model;

/**
 * This is the model for twitter
 */

public class TwitterModel {

}
