/*
 * Holds a coupon's code, discount text, active flag and the discounted and original amounts; it
 * can travel both as a Parcelable and through Java serialization. Only the code has a setter, so
 * the other values come from a parcel or stay at their defaults.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A discount coupon applied to a service payment.
 */
public class Coupon implements Parcelable, Serializable {
    String code;
    String discount;
    int discount_active;
    double amount;
    double original_amount;

    public Coupon() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDiscount() {
        return discount;
    }

    public int getDiscount_active() {
        return discount_active;
    }

    public double getAmount() {
        return amount;
    }

    public double getOriginal_amount() {
        return original_amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five values are written in a fixed order (string, string, int, double, double), and the
        // parcel constructor reads them back one for one; a new field must be added at the same
        // spot on both sides.
        dest.writeString(this.code);
        dest.writeString(this.discount);
        dest.writeInt(this.discount_active);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.original_amount);
    }

    protected Coupon(Parcel in) {
        this.code = in.readString();
        this.discount = in.readString();
        this.discount_active = in.readInt();
        this.amount = in.readDouble();
        this.original_amount = in.readDouble();
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
