/*
 * Gson fills text from the JSON key "text".
 */
package com.example.encomplas.fmi.model;

/**
 * One driving tip.
 */
public class DrivingTipsModel {

    private String text;

    public String getText() {
        return text;
    }
}
