/*
 * Holds a text and two ints, size and format, all read-only, and carries them between components
 * as a Parcelable written as a string followed by two ints.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdatePhoneMessage implements Parcelable {

    String text;
    int size;
    int format;

    public String getText() {
        return text;
    }

    public int getSize() {
        return size;
    }

    public int getFormat() {
        return format;
    }

    public UpdatePhoneMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * size comes before format here and in the Parcel constructor. Both are ints, so swapping the
     * order on one side would swap their values without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.size);
        dest.writeInt(this.format);
    }

    protected UpdatePhoneMessage(Parcel in) {
        this.text = in.readString();
        this.size = in.readInt();
        this.format = in.readInt();
    }

    public static final Parcelable.Creator<UpdatePhoneMessage> CREATOR = new Parcelable.Creator<UpdatePhoneMessage>() {
        @Override
        public UpdatePhoneMessage createFromParcel(Parcel source) {
            return new UpdatePhoneMessage(source);
        }

        @Override
        public UpdatePhoneMessage[] newArray(int size) {
            return new UpdatePhoneMessage[size];
        }
    };
}
