package com.example.encomplas.fmi.model;

/**
 *
 * This is the POJO for student's training record.
 */

public class TrainingRecordsModel {

}
