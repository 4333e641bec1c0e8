package com.example.encomplas.fmi.model;

/**
 * Status flag and message that most API calls answer with.
 */
public class GeneralResponseModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
