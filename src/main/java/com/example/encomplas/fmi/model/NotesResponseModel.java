/*
 * Gson fills status, message and the response list of NotesModel items; NotesActivity reads only
 * status and message from the add reply.
 */
package com.example.encomplas.fmi.model;

import java.util.ArrayList;

/**
 * The user's notes.
 */
public class NotesResponseModel {

    private boolean status;
    private String message;
    private ArrayList<NotesModel> response;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NotesModel> getResponse() {
        return response;
    }
}
