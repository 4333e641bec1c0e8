/*
 * Gson fills status and the response list of DrivingTipsModel items from the keys of the same
 * names.
 */
package com.example.encomplas.fmi.model;

import java.util.ArrayList;

/**
 * All driving tips.
 */
public class DrivingTipsResponseModel {

    private boolean status;
    private ArrayList<DrivingTipsModel> response;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<DrivingTipsModel> getResponse() {
        return response;
    }
}
