/*
 * Gson fills status and response from the JSON keys of the same names; response holds
 * AppoinmentListModel items.
 */
package com.example.encomplas.fmi.model;

import java.util.ArrayList;

/**
 * The user's appointments.
 */
public class AppointmentResponseModel {

    private boolean status;
    private ArrayList<AppoinmentListModel> response;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<AppoinmentListModel> getResponse() {
        return response;
    }
}
