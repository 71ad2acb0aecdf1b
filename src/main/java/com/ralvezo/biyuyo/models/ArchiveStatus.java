/*
 * Holds a message and a flag for whether to show text, and passes both through Parcel; the message
 * is written as a string and the flag as a single byte, 1 for true and 0 for false.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ArchiveStatus implements Parcelable {
    String message;
    boolean show_text;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getShow_text() {
        return show_text;
    }

    public void setShow_text(boolean show_text) {
        this.show_text = show_text;
    }

    /**
     * This is the only constructor, so in this code instances come only from a parcel; any nonzero
     * byte reads as true.
     */
    protected ArchiveStatus(Parcel in) {
        message = in.readString();
        show_text = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeByte((byte) (!show_text ? 0 : 1));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArchiveStatus> CREATOR = new Creator<ArchiveStatus>() {
        @Override
        public ArchiveStatus createFromParcel(Parcel in) {
            return new ArchiveStatus(in);
        }

        @Override
        public ArchiveStatus[] newArray(int size) {
            return new ArchiveStatus[size];
        }
    };
}
