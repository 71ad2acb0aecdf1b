/*
 * Keeps a wallet's number and both balances as plain strings and passes them between Android
 * components as a Parcel of three strings, written and read in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WalletOffline extends Item implements Parcelable, Serializable {
    /**
     * The balances stay as text exactly as they were set; nothing here converts them to numbers,
     * so any formatting is kept as given.
     */
    String number, balance_available, balance_locked;

    public WalletOffline() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBalanceAvailable() {
        return balance_available;
    }

    public void setBalanceAvailable(String balance_available) {
        this.balance_available = balance_available;
    }

    public String getBalanceLocked() {
        return balance_locked;
    }

    public void setBalanceLocked(String balance_locked) {
        this.balance_locked = balance_locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.balance_available);
        dest.writeString(this.balance_locked);
    }

    /**
     * This Parcel constructor is public, unlike those of the other wallet models, so code outside
     * the CREATOR can also rebuild an object from a Parcel; any of the three strings may come back
     * null.
     */
    public WalletOffline(Parcel in) {
        this.number = in.readString();
        this.balance_available = in.readString();
        this.balance_locked = in.readString();
    }

    public static final Parcelable.Creator<WalletOffline> CREATOR = new Parcelable.Creator<WalletOffline>() {
        @Override
        public WalletOffline createFromParcel(Parcel source) {
            return new WalletOffline(source);
        }

        @Override
        public WalletOffline[] newArray(int size) {
            return new WalletOffline[size];
        }
    };
}
