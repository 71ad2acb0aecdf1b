/*
 * Wraps a single int percentage and carries it through a Parcel as one int, read back by the
 * constructor that CREATOR calls.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a lottery, in percent.
 */
public class FinishValues implements Parcelable {
    /**
     * Nothing in this class limits the value to 0 to 100; any int written is read back unchanged.
     */
    int porcentage;

    public FinishValues() {
    }

    public int getPorcentage() {
        return porcentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.porcentage);
    }

    protected FinishValues(Parcel in) {
        this.porcentage = in.readInt();
    }

    public static final Parcelable.Creator<FinishValues> CREATOR = new Parcelable.Creator<FinishValues>() {
        @Override
        public FinishValues createFromParcel(Parcel source) {
            return new FinishValues(source);
        }

        @Override
        public FinishValues[] newArray(int size) {
            return new FinishValues[size];
        }
    };
}
