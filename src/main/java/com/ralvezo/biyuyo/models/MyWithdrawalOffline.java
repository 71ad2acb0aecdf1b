/*
 * Keeps ten string values behind getters and setters, and parcels them in one fixed order. img and
 * bank_account are exposed as getImage and getBankAccount. writeToParcel writes transaction_number
 * first through bank_account last. The public constructor reads the strings back in the same
 * sequence, and CREATOR calls that constructor when the platform unparcels an instance.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyWithdrawalOffline extends Item implements Parcelable, Serializable {

    String transaction_number;
    String message_send;
    String message_receive;
    String bank;
    String amount;
    String status;
    String datetime;
    /**
     * Read and written through getImage and setImage, not through accessors named after the field.
     */
    String img;
    String description;
    String bank_account;

    /**
     * Every field stays null until it is set.
     */
    public MyWithdrawalOffline() { }

    public String getTransactionNumber() {
        return transaction_number;
    }

    public void setTransactionNumber(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public String getImage() {
        return img;
    }

    public void setImage(String img) {
        this.img = img;
    }

    public String getMessageSend() {
        return message_send;
    }

    public void setMessageSend(String message_send) {
        this.message_send = message_send;
    }

    public String getMessageReceive() {
        return message_receive;
    }

    public void setMessageReceive(String message_receive) {
        this.message_receive = message_receive;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBankAccount() {
        return bank_account;
    }

    public void setBankAccount(String bank_account) {
        this.bank_account = bank_account;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All ten values go through writeString, which accepts null, so a partly filled object
        // still parcels.
        dest.writeString(transaction_number);
        dest.writeString(message_send);
        dest.writeString(message_receive);
        dest.writeString(bank);
        dest.writeString(amount);
        dest.writeString(status);
        dest.writeString(datetime);
        dest.writeString(img);
        dest.writeString(description);
        // bank_account is written last, and the constructor must read it last; reordering only one
        // side would swap values such as description and bank_account.
        dest.writeString(bank_account);
    }

    /**
     * Reads in the exact order of writeToParcel, starting from transaction_number and ending with
     * bank_account.
     */
    public MyWithdrawalOffline(Parcel in) {
        transaction_number = in.readString();
        message_send = in.readString();
        message_receive = in.readString();
        bank = in.readString();
        amount = in.readString();
        status = in.readString();
        datetime = in.readString();
        img = in.readString();
        description = in.readString();
        bank_account = in.readString();
    }

    public static final Creator<MyWithdrawalOffline> CREATOR = new Creator<MyWithdrawalOffline>() {
        @Override
        public MyWithdrawalOffline createFromParcel(Parcel in) {
            return new MyWithdrawalOffline(in);
        }

        @Override
        public MyWithdrawalOffline[] newArray(int size) {
            return new MyWithdrawalOffline[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, because only strings are written and no file descriptors are involved.
        return 0;
    }
}
