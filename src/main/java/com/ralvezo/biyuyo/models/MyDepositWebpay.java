/*
 * Carries an amount, several bank and reference strings, a timestamp and a concept, together with
 * a nested RelatedDepositWebpay, through an Android Parcel. Unlike MyDeposit, it does not extend
 * Item. writeToParcel and the Parcel constructor process the seven fields in one order, with the
 * amount first and the nested object last.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDepositWebpay implements Parcelable {
    double amount;
    String bank_begin;
    String bank_reference;
    String number;
    String datetime;
    String concept;
    /**
     * related_models starts null until setRelated_models is called, and writeParcelable and
     * readParcelable carry a null through as null.
     */
    RelatedDepositWebpay related_models;

    public RelatedDepositWebpay getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedDepositWebpay related_models) {
        this.related_models = related_models;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBank_begin() {
        return bank_begin;
    }

    public void setBank_begin(String bank_begin) {
        this.bank_begin = bank_begin;
    }

    public String getBank_reference() {
        return bank_reference;
    }

    public void setBank_reference(String bank_reference) {
        this.bank_reference = bank_reference;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public MyDepositWebpay() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The amount is written first, so the constructor must read it first; moving it on one
        // side only would misread the strings that follow.
        dest.writeDouble(this.amount);
        dest.writeString(this.bank_begin);
        dest.writeString(this.bank_reference);
        dest.writeString(this.number);
        dest.writeString(this.datetime);
        dest.writeString(this.concept);
        dest.writeParcelable(this.related_models, flags);
    }

    protected MyDepositWebpay(Parcel in) {
        this.amount = in.readDouble();
        this.bank_begin = in.readString();
        this.bank_reference = in.readString();
        this.number = in.readString();
        this.datetime = in.readString();
        this.concept = in.readString();
        // Reading with RelatedDepositWebpay's class loader lets the Parcel resolve the nested type
        // whose class name writeParcelable recorded.
        this.related_models = in.readParcelable(RelatedDepositWebpay.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field must keep the exact name CREATOR so the framework can rebuild instances.
     */
    public static final Creator<MyDepositWebpay> CREATOR = new Creator<MyDepositWebpay>() {
        @Override
        public MyDepositWebpay createFromParcel(Parcel source) {
            return new MyDepositWebpay(source);
        }

        @Override
        public MyDepositWebpay[] newArray(int size) {
            return new MyDepositWebpay[size];
        }
    };
}
