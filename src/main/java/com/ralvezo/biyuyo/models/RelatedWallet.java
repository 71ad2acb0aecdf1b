/*
 * Bundles a wallet detail with a service-payment-pin object and a links object and makes the three
 * Parcelable. writeToParcel and the Parcel constructor handle them in the same order: wallet, pin,
 * links.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RelatedWallet implements Parcelable {
    WalletDetail Wallet;
    Service_payment_pin Service_payment_pin;
    Links links;

    public com.ralvezo.biyuyo.models.Service_payment_pin getService_payment_pin() {
        return Service_payment_pin;
    }

    public void setService_payment_pin(com.ralvezo.biyuyo.models.Service_payment_pin service_payment_pin) {
        Service_payment_pin = service_payment_pin;
    }

    public WalletDetail getWallet() {
        return Wallet;
    }

    public void setWallet(WalletDetail wallet) {
        Wallet = wallet;
    }

    /**
     * getLink and setLink are the accessors for the links field despite the singular name.
     */
    public com.ralvezo.biyuyo.models.Links getLink() {
        return links;
    }

    public void setLink(com.ralvezo.biyuyo.models.Links links) {
        this.links = links;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Wallet, flags);
        dest.writeParcelable(this.Service_payment_pin, flags);
        dest.writeParcelable(this.links, flags);
    }

    /**
     * Leaves all three fields null. Each null is written as a null marker and read back as null.
     */
    public RelatedWallet() {
    }

    /**
     * Reads back in write order. Swapping any two lines here or in writeToParcel would hand each
     * field bytes written for another type.
     */
    protected RelatedWallet(Parcel in) {
        this.Wallet = in.readParcelable(WalletDetail.class.getClassLoader());
        this.Service_payment_pin = in.readParcelable(Service_payment_pin.class.getClassLoader());
        this.links = in.readParcelable(Links.class.getClassLoader());
    }

    public static final Parcelable.Creator<RelatedWallet> CREATOR = new Parcelable.Creator<RelatedWallet>() {
        @Override
        public RelatedWallet createFromParcel(Parcel source) {
            return new RelatedWallet(source);
        }

        @Override
        public RelatedWallet[] newArray(int size) {
            return new RelatedWallet[size];
        }
    };
}
