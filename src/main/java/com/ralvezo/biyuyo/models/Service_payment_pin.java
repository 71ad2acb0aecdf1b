/*
 * Holds an id and a pin string, read-only through getters, and carries them between components as
 * a Parcelable written as an int and then a string.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Service_payment_pin implements Parcelable {

    int id;
    String pin;

    public int getId() {
        return id;
    }

    public String getPin() {
        return pin;
    }

    public Service_payment_pin() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.pin);
    }

    /**
     * Reads id and then pin, the order in which writeToParcel wrote them; a pin written as null
     * comes back as null.
     */
    protected Service_payment_pin(Parcel in) {
        this.id = in.readInt();
        this.pin = in.readString();
    }

    public static final Parcelable.Creator<Service_payment_pin> CREATOR = new Parcelable.Creator<Service_payment_pin>() {
        @Override
        public Service_payment_pin createFromParcel(Parcel source) {
            return new Service_payment_pin(source);
        }

        @Override
        public Service_payment_pin[] newArray(int size) {
            return new Service_payment_pin[size];
        }
    };
}
