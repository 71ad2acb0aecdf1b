/*
 * Holds six strings named phone, pay, verify_service, balance, verify_last_deposit and deposit,
 * and carries them between Android components as a Parcelable. The accessors store and return
 * values unchanged. The writer and the protected Parcel constructor move the six strings in the
 * same order, and each may be null.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsCommand implements Parcelable {
    String phone;
    String pay;
    String verify_service;
    String balance;
    String verify_last_deposit;
    String deposit;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getVerify_service() {
        return verify_service;
    }

    public void setVerify_service(String verify_service) {
        this.verify_service = verify_service;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVerify_last_deposit() {
        return verify_last_deposit;
    }

    public void setVerify_last_deposit(String verify_last_deposit) {
        this.verify_last_deposit = verify_last_deposit;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Since every field is a string, a write order that drifts from the read order raises no
        // error. The values would just be silently swapped between fields.
        dest.writeString(this.phone);
        dest.writeString(this.pay);
        dest.writeString(this.verify_service);
        dest.writeString(this.balance);
        dest.writeString(this.verify_last_deposit);
        dest.writeString(this.deposit);
    }

    /**
     * This is the only constructor, so code outside this package and its subclasses gets instances
     * from a Parcel through CREATOR.
     */
    protected SmsCommand(Parcel in) {
        this.phone = in.readString();
        this.pay = in.readString();
        this.verify_service = in.readString();
        this.balance = in.readString();
        this.verify_last_deposit = in.readString();
        this.deposit = in.readString();
    }

    public static final Parcelable.Creator<SmsCommand> CREATOR = new Parcelable.Creator<SmsCommand>() {
        @Override
        public SmsCommand createFromParcel(Parcel source) {
            return new SmsCommand(source);
        }

        @Override
        public SmsCommand[] newArray(int size) {
            return new SmsCommand[size];
        }
    };
}
