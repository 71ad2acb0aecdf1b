/*
 * Holds a record of an amount, bank names and references, status and time strings, image and link
 * strings, currency symbols, a support-ticket int and a list position, and sends most of it
 * through an Android Parcel. As an Item subclass it can sit in the same list as MyDepositOffline.
 * writeToParcel and the Parcel constructor handle seventeen fields in one shared order. date,
 * position and is_support_ticket are not part of that exchange, so an instance rebuilt from a
 * Parcel has them as null and 0.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDeposit extends Item implements Parcelable {
    int id;
    double amount;
    String bank_begin;
    String bank_reference;
    String number;
    String bank_final;
    String status;
    String datetime;
    String date;
    String denied_reason;
    String concept;
    String bank_begin_url, bank_final_url;
    String bank_begin_image, bank_final_image;
    String bank_account_number;
    /**
     * currency_symbol and symbol_currency are separate fields with separate getters, getSymbol and
     * getSymbolCurrency, and each is parcelled on its own; only currency_symbol has a setter.
     */
    String currency_symbol;
    String symbol_currency;
    /**
     * getSupportTicket returns this int unchanged, and no method in this class assigns it.
     */
    int is_support_ticket;

    public int getInt() {
        return id;
    }

    /**
     * date is distinct from datetime and has a getter but no setter; no code in this class assigns
     * it.
     */
    public String getDate() {
        return date;
    }

    public String getSymbolCurrency() {
        return symbol_currency;
    }

    public String getSymbol() {
        return currency_symbol;
    }

    public int getSupportTicket() {
        return is_support_ticket;
    }

    public void setSymbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getBank_begin_url() {
        return bank_begin_url;
    }

    public void setBank_begin_url(String bank_begin_url) {
        this.bank_begin_url = bank_begin_url;
    }

    public String getBank_final_url() {
        return bank_final_url;
    }

    public void setBank_final_url(String bank_final_url) {
        this.bank_final_url = bank_final_url;
    }

    /**
     * The accessor names say img, but they read and write bank_begin_image; the bank_final pair
     * below follows the same pattern.
     */
    public String getBank_begin_img() {
        return bank_begin_image;
    }

    public void setBank_begin_img(String bank_begin_image) {
        this.bank_begin_image = bank_begin_image;
    }

    public String getBank_final_img() {
        return bank_final_image;
    }

    public void setBank_final_img(String bank_final_image) {
        this.bank_final_image = bank_final_image;
    }

    /**
     * position is declared between the methods but is an ordinary instance field. It starts at 0,
     * and in this file only setPosition assigns it.
     */
    int position;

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

    public String getBank_final() {
        return bank_final;
    }

    public void setBank_final(String bank_final) {
        this.bank_final = bank_final;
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

    public String getDenied_reason() {
        return denied_reason;
    }

    public void setDenied_reason(String denied_reason) {
        this.denied_reason = denied_reason;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Strings start as null and numbers start as 0 until setters fill them.
     */
    public MyDeposit() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must equal the read order in the Parcel constructor: id, then amount,
        // then fifteen strings. Reading an int where a double was written would shift every later
        // value.
        dest.writeInt(this.id);
        dest.writeDouble(this.amount);
        dest.writeString(this.bank_begin);
        dest.writeString(this.bank_reference);
        dest.writeString(this.number);
        dest.writeString(this.bank_final);
        dest.writeString(this.status);
        dest.writeString(this.datetime);
        dest.writeString(this.denied_reason);
        dest.writeString(this.concept);
        dest.writeString(this.bank_begin_url);
        dest.writeString(this.bank_final_url);
        dest.writeString(this.bank_begin_image);
        dest.writeString(this.bank_final_image);
        dest.writeString(this.bank_account_number);
        dest.writeString(this.currency_symbol);
        dest.writeString(this.symbol_currency);
    }

    /**
     * Reads the seventeen values back in write order, and fields that were not written keep their
     * defaults.
     */
    protected MyDeposit(Parcel in) {
        this.id = in.readInt();
        this.amount = in.readDouble();
        this.bank_begin = in.readString();
        this.bank_reference = in.readString();
        this.number = in.readString();
        this.bank_final = in.readString();
        this.status = in.readString();
        this.datetime = in.readString();
        this.denied_reason = in.readString();
        this.concept = in.readString();
        this.bank_begin_url = in.readString();
        this.bank_final_url = in.readString();
        this.bank_begin_image = in.readString();
        this.bank_final_image = in.readString();
        this.bank_account_number = in.readString();
        this.currency_symbol = in.readString();
        this.symbol_currency = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field must keep the name CREATOR so unparcelling can find it.
     */
    public static final Creator<MyDeposit> CREATOR = new Creator<MyDeposit>() {
        @Override
        public MyDeposit createFromParcel(Parcel source) {
            return new MyDeposit(source);
        }

        @Override
        public MyDeposit[] newArray(int size) {
            return new MyDeposit[size];
        }
    };
}
