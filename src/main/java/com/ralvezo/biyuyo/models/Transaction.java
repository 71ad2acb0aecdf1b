/*
 * An Item subtype holding an amount, text fields, a wallet_id and a Coupon, all read-only, carried
 * between components as a Parcelable. writeToParcel and the Parcel constructor go through the
 * seven fields in the same order: a double, four strings, a long, then the Coupon.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction extends Item implements Parcelable {

    double amount;
    String concept;
    String datetime;
    String value;
    String payment_title_label;
    /**
     * Parcelled with writeLong and read with readLong, and the two calls must stay paired.
     */
    long wallet_id;
    Coupon coupon;

    public double getAmount() {
        return amount;
    }

    public String getConcept() {
        return concept;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getValue() {
        return value;
    }

    public String getPayment_title_label() {
        return payment_title_label;
    }

    public long getWallet_id() {
        return wallet_id;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public Transaction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeString(this.concept);
        dest.writeString(this.datetime);
        dest.writeString(this.value);
        dest.writeString(this.payment_title_label);
        dest.writeLong(this.wallet_id);
        // writeParcelable stores the Coupon's class name ahead of its data and writes a null
        // marker when coupon is null.
        dest.writeParcelable(this.coupon, flags);
    }

    protected Transaction(Parcel in) {
        this.amount = in.readDouble();
        this.concept = in.readString();
        this.datetime = in.readString();
        this.value = in.readString();
        this.payment_title_label = in.readString();
        this.wallet_id = in.readLong();
        // Coupon's class loader resolves the class named in the parcel; a coupon written as null
        // comes back null.
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
