/*
 * Holds one deposit claim: amount, currency, claim number, bank reference, begin and final bank
 * strings with image and url strings, status and date strings, and a position int. Plain getters
 * and setters expose the fields, and the object can be passed as a Parcelable or through Java
 * serialization. writeToParcel writes the amount and then eleven strings, and the Parcel
 * constructor reads them back in that exact order. The url fields and position are not in that
 * sequence, so after unparceling they hold null and 0.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DepositClaim extends Item implements Parcelable, Serializable {
    double amount;
    String number;
    String bank_reference;
    String currency_symbol;
    String currency_code;
    String bank_begin;
    String bank_final;
    String bank_begin_image;
    String bank_final_image;
    String bank_begin_url;
    String bank_final_url;
    String date;
    String status;
    String datetime;
    /**
     * Not parceled, so it is 0 on the receiving side; a caller that relies on it must set it again
     * after unparceling.
     */
    int position;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBankReference() {
        return bank_reference;
    }

    public void setBankReference(String bank_reference) {
        this.bank_reference = bank_reference;
    }

    public String getCurrencySymbol() {
        return currency_symbol;
    }

    public void setCurrencySymbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getCurrencyCode() {
        return currency_code;
    }

    public void setCurrencyCode(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getBankBegin() {
        return bank_begin;
    }

    public void setBankBegin(String bank_begin) {
        this.bank_begin = bank_begin;
    }

    public String getBankFinal() {
        return bank_final;
    }

    public void setBankFinal(String bank_final) {
        this.bank_final = bank_final;
    }

    public String getBankBeginImage() {
        return bank_begin_image;
    }

    public void setBankBeginImage(String bank_begin_image) {
        this.bank_begin_image = bank_begin_image;
    }

    public String getBankFinalImage() {
        return bank_final_image;
    }

    public void setBankFinalImage(String bank_final_image) {
        this.bank_final_image = bank_final_image;
    }

    public String getBankFinalUrl() {
        return bank_final_url;
    }

    public void setBankFinalUrl(String bank_final_url) {
        this.bank_final_url = bank_final_url;
    }

    public String getBankBeginUrl() {
        return bank_begin_url;
    }

    public void setBankBeginUrl(String bank_begin_url) {
        this.bank_begin_url = bank_begin_url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Boxes the primitive double into a Double. The field has no setter here, so it is filled only
     * by the Parcel constructor, Java serialization or code in this package.
     */
    public Double getAmount() {
        return amount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Zero signals that no file descriptors are inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The first value is a double, so the reader must call readDouble first; reading it any other
     * way would misalign every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeString(this.number);
        dest.writeString(this.bank_reference);
        dest.writeString(this.currency_symbol);
        dest.writeString(this.currency_code);
        dest.writeString(this.bank_begin);
        dest.writeString(this.bank_final);
        dest.writeString(this.bank_begin_image);
        dest.writeString(this.bank_final_image);
        dest.writeString(this.date);
        dest.writeString(this.status);
        dest.writeString(this.datetime);
    }

    /**
     * Mirrors writeToParcel field by field, so a new field must be added at the same position in
     * both methods.
     */
    protected DepositClaim(Parcel in) {
        this.amount = in.readDouble();
        this.number = in.readString();
        this.bank_reference = in.readString();
        this.currency_symbol = in.readString();
        this.currency_code = in.readString();
        this.bank_begin = in.readString();
        this.bank_final = in.readString();
        this.bank_begin_image = in.readString();
        this.bank_final_image = in.readString();
        this.date = in.readString();
        this.status = in.readString();
        this.datetime = in.readString();
    }

    /**
     * The framework calls createFromParcel for each claim it unparcels, and newArray to size
     * arrays of claims.
     */
    public static final Parcelable.Creator<DepositClaim> CREATOR = new Parcelable.Creator<DepositClaim>() {
        @Override
        public DepositClaim createFromParcel(Parcel source) {
            return new DepositClaim(source);
        }

        @Override
        public DepositClaim[] newArray(int size) {
            return new DepositClaim[size];
        }
    };
}
