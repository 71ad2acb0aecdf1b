/*
 * Pairs a WalletDetail with a WalletDirectoryStatus and parcels them as two nested Parcelable
 * values, one after the other. Unlike the other wallet models it neither extends Item nor
 * implements Serializable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletRelated implements Parcelable {
    /**
     * The field named Wallet holds a WalletDetail, not a Wallet; inside this class the name Wallet
     * in an expression refers to this field.
     */
    WalletDetail Wallet;
    WalletDirectoryStatus Wallet_directory_status;

    public WalletRelated() {
    }

    public WalletDetail getWallet() {
        return Wallet;
    }

    public void setWallet(WalletDetail Wallet) {
        this.Wallet = Wallet;
    }

    public WalletDirectoryStatus getWallet_directory_status() {
        return Wallet_directory_status;
    }

    public void setWallet_directory_status(WalletDirectoryStatus Wallet_directory_status) {
        this.Wallet_directory_status = Wallet_directory_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Wallet, flags);
        dest.writeParcelable(this.Wallet_directory_status, flags);
    }

    protected WalletRelated(Parcel in) {
        // Each value is read with its own class's loader, in the order writeToParcel wrote them;
        // either one may come back null.
        this.Wallet = in.readParcelable(WalletDetail.class.getClassLoader());
        this.Wallet_directory_status = in.readParcelable(WalletDirectoryStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<WalletRelated> CREATOR = new Parcelable.Creator<WalletRelated>() {
        @Override
        public WalletRelated createFromParcel(Parcel source) {
            return new WalletRelated(source);
        }

        @Override
        public WalletRelated[] newArray(int size) {
            return new WalletRelated[size];
        }
    };
}
