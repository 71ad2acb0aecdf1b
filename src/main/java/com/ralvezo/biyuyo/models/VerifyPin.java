/*
 * Carries one boolean match result, parcelled as a single byte.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyPin implements Parcelable {
    boolean match;

    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // true is written as 1 and false as 0. The constructor treats any nonzero byte as true.
        parcel.writeByte((byte) (match ? 1 : 0));
    }

    public VerifyPin() {
    }

    protected VerifyPin(Parcel in) {
        match = in.readByte() != 0;
    }

    public static final Creator<VerifyPin> CREATOR = new Creator<VerifyPin>() {
        @Override
        public VerifyPin createFromParcel(Parcel in) {
            return new VerifyPin(in);
        }

        @Override
        public VerifyPin[] newArray(int size) {
            return new VerifyPin[size];
        }
    };
}
