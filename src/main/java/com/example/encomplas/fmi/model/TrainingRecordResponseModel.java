package com.example.encomplas.fmi.model;

import java.util.ArrayList;

/**
 * Training records: the user's own, or for an instructor every student's.
 */
public class TrainingRecordResponseModel {

    private boolean status;
    private ArrayList<TrainingRecordModel> response;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<TrainingRecordModel> getResponse() {
        return response;
    }
}
