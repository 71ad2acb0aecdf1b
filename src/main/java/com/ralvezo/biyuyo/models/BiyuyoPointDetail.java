/*
 * Holds an account view with a status, a wallet, balances, referrals and a nested record of its
 * own type, and moves it across a Parcel. writeToParcel and the protected constructor used by
 * CREATOR must keep the same sequence: wallet, referred, balances, wallet_py, status.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BiyuyoPointDetail extends Item implements Parcelable, Serializable {

    String status;
    Wallet wallet;
    Balances balances;
    /**
     * Nested record of this same class, parcelled recursively through writeParcelable. A chain of
     * these ends where a null is stored.
     */
    BiyuyoPointDetail wallet_py;
    List<Referred> referred;


    public BiyuyoPointDetail getWallet_py() {
        return wallet_py;
    }

    public void setWallet_py(BiyuyoPointDetail wallet_py) {
        this.wallet_py = wallet_py;
    }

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

    public void setReferred(List<Referred> referred) {
        this.referred = referred;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static final Parcelable.Creator<BiyuyoPointDetail> CREATOR = new Parcelable.Creator<BiyuyoPointDetail>() {
        @Override
        public BiyuyoPointDetail createFromParcel(Parcel in) {
            return new BiyuyoPointDetail(in);
        }

        @Override
        public BiyuyoPointDetail[] newArray(int size) {
            return new BiyuyoPointDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(wallet, i);
        parcel.writeTypedList(referred);
        parcel.writeParcelable(balances, i);
        parcel.writeParcelable(wallet_py, i);
        parcel.writeString(status);
    }

    protected BiyuyoPointDetail(Parcel in) {
        wallet = in.readParcelable(Wallet.class.getClassLoader());
        referred=  in.createTypedArrayList(Referred.CREATOR);
        balances =  in.readParcelable(Balances.class.getClassLoader());
        wallet_py =  in.readParcelable(BiyuyoPointDetail.class.getClassLoader());
        status = in.readString();
    }
}
