/*
 * Pairs a PhoneData object with a message_deposit text and parcels the nested object first, then
 * the string.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyPhone implements Parcelable {
    PhoneData phone_data;
    String message_deposit;

    public PhoneData getPhone_data() {
        return phone_data;
    }

    public void setPhone_data(PhoneData phone_data) {
        this.phone_data = phone_data;
    }

    public String getMessage_deposit() {
        return message_deposit;
    }

    public void setMessage_deposit(String message_deposit) {
        this.message_deposit = message_deposit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The nested object is written with its class name, so it may be null. The constructor
        // reads it with PhoneData's loader before the string, matching this order.
        parcel.writeParcelable(phone_data, i);
        parcel.writeString(message_deposit);
    }

    /**
     * This is the only constructor declared, so there is no public no-arg constructor, and CREATOR
     * builds instances from parcels.
     */
    protected VerifyPhone(Parcel in) {
        phone_data = in.readParcelable(PhoneData.class.getClassLoader());
        message_deposit = in.readString();
    }

    public static final Creator<VerifyPhone> CREATOR = new Creator<VerifyPhone>() {
        @Override
        public VerifyPhone createFromParcel(Parcel in) {
            return new VerifyPhone(in);
        }

        @Override
        public VerifyPhone[] newArray(int size) {
            return new VerifyPhone[size];
        }
    };
}
