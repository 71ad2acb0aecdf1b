/*
 * Wraps a single Currency value so it can be passed between Android components as a Parcelable,
 * writing and reading just that one field.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RelatedWalletDetail implements Parcelable {
    Currency Currency;

    public com.ralvezo.biyuyo.models.Currency getCurrency() {
        return Currency;
    }

    public void setCurrency(com.ralvezo.biyuyo.models.Currency currency) {
        Currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Currency is written with its class name, so readParcelable in the Parcel constructor
        // can rebuild it, or restore null if no currency was set.
        dest.writeParcelable(this.Currency, flags);
    }

    public RelatedWalletDetail() {
    }

    protected RelatedWalletDetail(Parcel in) {
        this.Currency = in.readParcelable(Currency.class.getClassLoader());
    }

    public static final Parcelable.Creator<RelatedWalletDetail> CREATOR = new Parcelable.Creator<RelatedWalletDetail>() {
        @Override
        public RelatedWalletDetail createFromParcel(Parcel source) {
            return new RelatedWalletDetail(source);
        }

        @Override
        public RelatedWalletDetail[] newArray(int size) {
            return new RelatedWalletDetail[size];
        }
    };
}
