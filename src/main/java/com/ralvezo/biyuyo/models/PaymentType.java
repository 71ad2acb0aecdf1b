/*
 * Holds one code string and passes it between Android components as a Parcelable. CREATOR rebuilds
 * an instance through the Parcel constructor, which reads back the string that writeToParcel
 * wrote.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentType implements Parcelable {

    String code;

    public String getCode() {
        return code;
    }

    public PaymentType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
    }

    protected PaymentType(Parcel in) {
        this.code = in.readString();
    }

    /**
     * Parcel readers look this field up by name, so it must stay public, static, final and called
     * CREATOR.
     */
    public static final Parcelable.Creator<PaymentType> CREATOR = new Parcelable.Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel source) {
            return new PaymentType(source);
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };
}
