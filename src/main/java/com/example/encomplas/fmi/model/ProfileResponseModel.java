/*
 * Gson fills each field from the JSON key of the same name; contact numbers are held as strings,
 * so their formatting stays as sent.
 */
package com.example.encomplas.fmi.model;

/**
 * The user's profile, with the fields that SharedPreferenceHelper keeps.
 */
public class ProfileResponseModel {

    private boolean status;
    private String first_name;
    private String last_name;
    private String email;
    private String contact_number;
    private String emergency_contact_number;
    private String profile;

    public boolean isStatus() {
        return status;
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

    public String getContact_number() {
        return contact_number;
    }

    public String getEmergency_contact_number() {
        return emergency_contact_number;
    }

    public String getProfile() {
        return profile;
    }
}
