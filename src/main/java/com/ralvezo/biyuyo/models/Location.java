/*
 * Wraps one description string and carries it through a Parcel, where the CREATOR constructor
 * reads it back.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The residence address of the user.
 */
public class Location implements Parcelable {
    String description;

    public Location() {
    }

    /**
     * Returns null when the object came from the no-arg constructor.
     */
    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null apart from an empty string, so a missing description reads back
        // as null.
        dest.writeString(this.description);
    }

    protected Location(Parcel in) {
        this.description = in.readString();
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
