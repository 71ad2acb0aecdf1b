/*
 * Groups a Wallet, a list of Referred entries, a Balances object and a status string into one
 * parcelable value. Each nested object is written with its own parcel logic, and the protected
 * Parcel constructor that CREATOR calls reads them back in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class WalletPuya extends Item implements Parcelable, Serializable {
    Wallet wallet;
    List<Referred> referred;
    Balances balances;
    String status;

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public List<Referred> getReferred() {
        return referred;
    }

    public Balances getBalances() {
        return balances;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReferred(List<Referred> referred) {
        this.referred = referred;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the Wallet's own fields, which lets
        // readParcelable rebuild it through Wallet's CREATOR. A null wallet or balances is written
        // as a null marker and comes back null.
        dest.writeParcelable(this.wallet, flags);
        dest.writeTypedList(this.referred);
        dest.writeParcelable(this.balances, flags);
        dest.writeString(this.status);
    }

    protected WalletPuya(Parcel in) {
        this.wallet = in.readParcelable(Wallet.class.getClassLoader());
        // A null referred list comes back as null, not as an empty list.
        this.referred = in.createTypedArrayList(Referred.CREATOR);
        this.balances = in.readParcelable(Balances.class.getClassLoader());
        this.status = in.readString();
    }

    public static final Parcelable.Creator<WalletPuya> CREATOR = new Parcelable.Creator<WalletPuya>() {
        @Override
        public WalletPuya createFromParcel(Parcel source) {
            return new WalletPuya(source);
        }

        @Override
        public WalletPuya[] newArray(int size) {
            return new WalletPuya[size];
        }
    };
}
