/*
 * Holds a link's web address and action label and passes them through a Parcel, with the CREATOR
 * constructor reading them in the order written.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web link of a service and the label of its button.
 */
public class Links implements Parcelable {
    String web;
    String action;

    public Links() {
    }

    public String getWeb() {
        return web;
    }

    public String getAction() {
        return action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // web goes before action on both sides; as both are strings, changing the order on one
        // side would swap them without an error.
        dest.writeString(this.web);
        dest.writeString(this.action);
    }

    protected Links(Parcel in) {
        this.web = in.readString();
        this.action = in.readString();
    }

    public static final Parcelable.Creator<Links> CREATOR = new Parcelable.Creator<Links>() {
        @Override
        public Links createFromParcel(Parcel source) {
            return new Links(source);
        }

        @Override
        public Links[] newArray(int size) {
            return new Links[size];
        }
    };
}
