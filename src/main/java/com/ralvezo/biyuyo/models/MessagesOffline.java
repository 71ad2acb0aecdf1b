/*
 * Holds one message text and its type label, both settable, and carries them through a Parcel so a
 * message can be passed between components; the CREATOR constructor reads them in the order
 * written.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An SMS of the offline mode, sent or received (type).
 */
public class MessagesOffline implements Parcelable {
    String message;
    /**
     * This class sets no allowed values for type; any string, or null, is written and read back as
     * is.
     */
    String type;

    public MessagesOffline() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The message goes first, then the type, matching the reads.
        dest.writeString(this.message);
        dest.writeString(this.type);
    }

    protected MessagesOffline(Parcel in) {
        this.message = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<MessagesOffline> CREATOR = new Parcelable.Creator<MessagesOffline>() {
        @Override
        public MessagesOffline createFromParcel(Parcel source) {
            return new MessagesOffline(source);
        }

        @Override
        public MessagesOffline[] newArray(int size) {
            return new MessagesOffline[size];
        }
    };
}
