/*
 * Holds the parsed login reply; Gson matches each field to the JSON key of the same name,
 * including the snake_case ones. LoginActivity acts on status, message, id, first_name, last_name
 * and email.
 */
package com.example.encomplas.fmi.model;

/**
 * Answer to a login: the status, a message and the signed-in user.
 */
public class LoginResponseModel {

    private boolean status;
    private String message;
    /**
     * Held as a string and saved by LoginActivity as the user id.
     */
    private String id;
    private String first_name;
    private String last_name;
    private String email;
    private String role;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getRole() {
        return role;
    }
}
