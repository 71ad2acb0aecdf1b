/*
 * Holds a municipality's int id and name and carries them through a Parcel, with the CREATOR
 * constructor reading them back in order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A municipality of a state.
 */
public class Municipality implements Parcelable {
    int id;
    String name;

    public Municipality() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An int then a string; the parcel constructor reads them in the same order, and changing
        // it on one side only would misread the id.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected Municipality(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Municipality> CREATOR = new Parcelable.Creator<Municipality>() {
        @Override
        public Municipality createFromParcel(Parcel source) {
            return new Municipality(source);
        }

        @Override
        public Municipality[] newArray(int size) {
            return new Municipality[size];
        }
    };
}
