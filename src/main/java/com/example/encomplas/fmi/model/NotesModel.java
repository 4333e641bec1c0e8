/*
 * Holds one note's id, title and text and moves it to NotesActivity through a Parcel. The Parcel
 * constructor and writeToParcel have to stay in step field for field.
 */
package com.example.encomplas.fmi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One note. Parcelable, so the list hands it to NotesActivity as an extra.
 */
public class NotesModel implements Parcelable {

    /**
     * NotesActivity sends this id to the edit request.
     */
    private int id;
    private String title;
    private String text;

    /**
     * Reads an int, then two strings, matching the order writeToParcel uses.
     */
    protected NotesModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        text = in.readString();
    }

    /**
     * Android rebuilds the note from an intent extra through this public static CREATOR field.
     */
    public static final Creator<NotesModel> CREATOR = new Creator<NotesModel>() {
        @Override
        public NotesModel createFromParcel(Parcel in) {
            return new NotesModel(in);
        }

        @Override
        public NotesModel[] newArray(int size) {
            return new NotesModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(text);
    }
}
