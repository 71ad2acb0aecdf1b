/*
 * Holds a ticket's name and number, both as strings, and carries them through a Parcel that the
 * CREATOR constructor reads back in the order written.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lottery ticket given with a service payment.
 */
public class LotteryTicket implements Parcelable {
    String name;
    /**
     * Being a string, a value such as 007 keeps its leading zeros, which an int field would drop.
     */
    String number;

    public LotteryTicket() {
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name then number, on both sides.
        dest.writeString(this.name);
        dest.writeString(this.number);
    }

    protected LotteryTicket(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
    }

    public static final Parcelable.Creator<LotteryTicket> CREATOR = new Parcelable.Creator<LotteryTicket>() {
        @Override
        public LotteryTicket createFromParcel(Parcel source) {
            return new LotteryTicket(source);
        }

        @Override
        public LotteryTicket[] newArray(int size) {
            return new LotteryTicket[size];
        }
    };
}
