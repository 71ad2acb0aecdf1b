/*
 * Passes the settings described below through a Parcel: writeToParcel writes the five fields in
 * turn, and the parcel constructor, called by CREATOR, reads them back in that order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * API environment: whether requests are encrypted, the API url (rute), and whether this app version
 * is deprecated, with the message and store url to show.
 */
public class Environment implements Parcelable {
    boolean encrypt;
    String rute;
    boolean deprecated;
    String message_deprecated;
    String store_url;

    public Environment() {
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public String getRute() {
        return rute;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public String getMessage_deprecated() {
        return message_deprecated;
    }

    public String getStore_url() {
        return store_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte. For example, encrypt = true is written as 1, and the
        // reader turns that back into true because 1 != 0.
        dest.writeByte(this.encrypt ? (byte) 1 : (byte) 0);
        dest.writeString(this.rute);
        dest.writeByte(this.deprecated ? (byte) 1 : (byte) 0);
        dest.writeString(this.message_deprecated);
        dest.writeString(this.store_url);
    }

    protected Environment(Parcel in) {
        // Any nonzero byte reads as true, so only a 0 byte gives false; the byte reads sit between
        // the string reads exactly as they were written.
        this.encrypt = in.readByte() != 0;
        this.rute = in.readString();
        this.deprecated = in.readByte() != 0;
        this.message_deprecated = in.readString();
        this.store_url = in.readString();
    }

    public static final Parcelable.Creator<Environment> CREATOR = new Parcelable.Creator<Environment>() {
        @Override
        public Environment createFromParcel(Parcel source) {
            return new Environment(source);
        }

        @Override
        public Environment[] newArray(int size) {
            return new Environment[size];
        }
    };
}
