/*
 * A Parcelable type with no fields, so each instance carries no data.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status of a bank account.
 */
public class BankAccountStatus implements Parcelable {

    public BankAccountStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the Parcel constructor must read nothing; reading any value there would
     * shift every later value in a shared parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected BankAccountStatus(Parcel in) {
    }

    public static final Parcelable.Creator<BankAccountStatus> CREATOR = new Parcelable.Creator<BankAccountStatus>() {
        @Override
        public BankAccountStatus createFromParcel(Parcel source) {
            return new BankAccountStatus(source);
        }

        @Override
        public BankAccountStatus[] newArray(int size) {
            return new BankAccountStatus[size];
        }
    };
}
