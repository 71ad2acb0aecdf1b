/*
 * Holds a payment method's code and name and carries them through a Parcel, with the CREATOR
 * constructor reading them back in the order written.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodType implements Parcelable {

    String code;
    String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public PaymentMethodType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written before the name; both are strings, so a different read order would
        // swap them silently.
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected PaymentMethodType(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PaymentMethodType> CREATOR = new Parcelable.Creator<PaymentMethodType>() {
        @Override
        public PaymentMethodType createFromParcel(Parcel source) {
            return new PaymentMethodType(source);
        }

        @Override
        public PaymentMethodType[] newArray(int size) {
            return new PaymentMethodType[size];
        }
    };
}
