package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Balance totals held as long values.
 */
public class Balances implements Parcelable {
    long balance_earned;
    long balance_subtracted;
    long balance_available;

    public Balances() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Earned is written before subtracted, then available. The Parcel constructor reads three
        // longs in this same order.
        dest.writeLong(this.balance_earned);
        dest.writeLong(this.balance_subtracted);
        dest.writeLong(this.balance_available);
    }

    public long getBalanceEarned() {
        return balance_earned;
    }

    public long getBalanceReturned() {
        return balance_subtracted;
    }

    /**
     * Must read the longs in the order writeToParcel wrote them: earned first, then subtracted,
     * then available.
     */
    protected Balances(Parcel in) {
        this.balance_earned = in.readLong();
        this.balance_subtracted = in.readLong();
        this.balance_available = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Balances> CREATOR = new Creator<Balances>() {
        @Override
        public Balances createFromParcel(Parcel in) {
            return new Balances(in);
        }

        @Override
        public Balances[] newArray(int size) {
            return new Balances[size];
        }
    };
}
