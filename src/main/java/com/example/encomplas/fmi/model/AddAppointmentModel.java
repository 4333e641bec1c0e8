package com.example.encomplas.fmi.model;

/**
 * Answer to adding or updating an appointment; "successfull" in message means it was stored.
 */
public class AddAppointmentModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
