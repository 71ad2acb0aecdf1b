/*
 * Holds five string values (balance, customer id, disconnection date, monthly rent and programming
 * days) and parcels them so they can be passed between Android components.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Consult implements Parcelable {
    /**
     * Every value, including the amounts and the date, is kept as a String, so formatting and
     * parsing are left to the code that reads it.
     */
    String programming_days;
    String monthly_rent;
    String customer_id;
    String disconnection_date;
    String balance;

    public String getProgramming_days() {
        return programming_days;
    }

    public void setProgramming_days(String programming_days) {
        this.programming_days = programming_days;
    }

    public String getMonthly_rent() {
        return monthly_rent;
    }

    public void setMonthly_rent(String monthly_rent) {
        this.monthly_rent = monthly_rent;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getDisconnection_date() {
        return disconnection_date;
    }

    public void setDisconnection_date(String disconnection_date) {
        this.disconnection_date = disconnection_date;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public static final Creator<Consult> CREATOR = new Creator<Consult>() {
        @Override
        public Consult createFromParcel(Parcel in) {
            return new Consult(in);
        }

        @Override
        public Consult[] newArray(int size) {
            return new Consult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in alphabetical order rather than declaration order, and the
        // protected constructor reads the same sequence. Because all five are strings, a mismatch
        // would swap values silently instead of failing.
        parcel.writeString(balance);
        parcel.writeString(customer_id);
        parcel.writeString(disconnection_date);
        parcel.writeString(monthly_rent);
        parcel.writeString(programming_days);
    }

    /**
     * There is no public constructor, so outside this package and its subclasses, instances come
     * only from CREATOR reading a Parcel.
     */
    protected Consult(Parcel in) {
        balance = in.readString();
        customer_id = in.readString();
        disconnection_date = in.readString();
        monthly_rent = in.readString();
        programming_days = in.readString();
    }
}
