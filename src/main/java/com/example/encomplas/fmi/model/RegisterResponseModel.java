/*
 * Gson fills status and message from the reply to a registration request.
 */
package com.example.encomplas.fmi.model;

/**
 * Answer to registering a user.
 */
public class RegisterResponseModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
