/*
 * Holds one bank account type as an id and a description, and passes it between Android components
 * as a Parcelable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type of a bank account.
 */
public class BankAccountType implements Parcelable {
    int id;
    String description;

    public BankAccountType() {
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.description);
    }

    /**
     * Reads the int before the string, matching writeToParcel; swapping the order on either side
     * would make the id read from the string's bytes.
     */
    protected BankAccountType(Parcel in) {
        this.id = in.readInt();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<BankAccountType> CREATOR = new Parcelable.Creator<BankAccountType>() {
        @Override
        public BankAccountType createFromParcel(Parcel source) {
            return new BankAccountType(source);
        }

        @Override
        public BankAccountType[] newArray(int size) {
            return new BankAccountType[size];
        }
    };
}
