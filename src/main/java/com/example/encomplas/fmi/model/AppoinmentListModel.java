/*
 * Holds one appointment's id, date, time and paid values and moves them between screens through a
 * Parcel. The Parcel constructor and writeToParcel must handle the fields in the same order and
 * with the same types, or values land in the wrong field.
 */
package com.example.encomplas.fmi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One appointment. Parcelable, so the list hands it to AddAppointments as an extra.
 */
public class AppoinmentListModel implements Parcelable {

    private int id;
    private String date;
    private String time;
    /**
     * Kept as a string, so the paid value is held as text and not as a boolean.
     */
    private String paid;

    /**
     * Reads id as an int, then date, time and paid as strings, the order writeToParcel writes them
     * in.
     */
    protected AppoinmentListModel(Parcel in) {
        id = in.readInt();
        date = in.readString();
        time = in.readString();
        paid = in.readString();
    }

    /**
     * Android rebuilds a Parcelable through this static CREATOR field, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<AppoinmentListModel> CREATOR = new Creator<AppoinmentListModel>() {
        @Override
        public AppoinmentListModel createFromParcel(Parcel in) {
            return new AppoinmentListModel(in);
        }

        @Override
        public AppoinmentListModel[] newArray(int size) {
            return new AppoinmentListModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getPaid() {
        return paid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(paid);
    }
}
