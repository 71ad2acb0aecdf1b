/*
 * Carries a list of field names across a Parcel as a string list; besides the getter,
 * writeToParcel and the parcel constructor are the only code in this class that touches the list.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Names of the profile fields the user can no longer edit.
 */
public class DataLocked implements Parcelable {
    List<String> fields;

    public DataLocked() {
    }

    public List<String> getFields() {
        return fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.fields);
    }

    protected DataLocked(Parcel in) {
        // createStringArrayList builds a new list, and a list written as null comes back null, so
        // callers of getFields must allow for null.
        this.fields = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DataLocked> CREATOR = new Parcelable.Creator<DataLocked>() {
        @Override
        public DataLocked createFromParcel(Parcel source) {
            return new DataLocked(source);
        }

        @Override
        public DataLocked[] newArray(int size) {
            return new DataLocked[size];
        }
    };
}
