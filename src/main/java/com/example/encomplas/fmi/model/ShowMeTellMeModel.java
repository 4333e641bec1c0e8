package com.example.encomplas.fmi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The show me, tell me questions with their answers.
 */
public class ShowMeTellMeModel {

    @SerializedName("response")
    private ArrayList<SMTMResponse> mListQuesAns;

    public ArrayList<SMTMResponse> getmListQuesAns() {
        return mListQuesAns;
    }
}
