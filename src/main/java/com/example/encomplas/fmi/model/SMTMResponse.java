/*
 * Holds one question and answer pair that can pass through a Parcel. The two strings are read back
 * in the order they are written: question first, then answer.
 */
package com.example.encomplas.fmi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One show me, tell me question and its answer. Parcelable, so a bundle can carry it.
 */
public class SMTMResponse implements Parcelable {

    private String question;
    private String answer;

    /**
     * Reads question before answer, matching writeToParcel; swapping either side swaps the two
     * values.
     */
    protected SMTMResponse(Parcel in) {
        question = in.readString();
        answer = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<SMTMResponse> CREATOR = new Creator<SMTMResponse>() {
        @Override
        public SMTMResponse createFromParcel(Parcel in) {
            return new SMTMResponse(in);
        }

        @Override
        public SMTMResponse[] newArray(int size) {
            return new SMTMResponse[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(answer);
    }
}
