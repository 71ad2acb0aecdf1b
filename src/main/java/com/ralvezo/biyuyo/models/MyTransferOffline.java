/*
 * Keeps ten string values behind camel-case getters and setters and copies them into and out of an
 * Android Parcel. writeToParcel and the public Parcel constructor are the two halves of one fixed
 * layout. CREATOR links that constructor to the platform so an instance can be rebuilt on the
 * receiving side, and its newArray serves typed array creation.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyTransferOffline extends Item implements Parcelable, Serializable {

    String transaction_number;
    String message_send;
    String message_receive;
    /**
     * The amount is a string, so no numeric parsing or validation happens in this class.
     */
    String amount;
    String status;
    String datetime;
    /**
     * datetime, datetime_send and datetime_receive are three independent strings; nothing here
     * parses, compares or orders them.
     */
    String description;
    String wallet;
    String datetime_send;
    String datetime_receive;

    /**
     * Every field stays null until a setter or the Parcel constructor assigns it.
     */
    public MyTransferOffline() { }

    public String getTransactionNumber() {
        return transaction_number;
    }

    public void setTransactionNumber(String transaction_number) {
        this.transaction_number = transaction_number;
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

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getDatetimeSend() {
        return datetime_send;
    }

    public void setDatetimeSend(String datetime_send) {
        this.datetime_send = datetime_send;
    }

    public String getDatetimeReceive() {
        return datetime_receive;
    }

    public void setDatetimeReceive(String datetime_receive) {
        this.datetime_receive = datetime_receive;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is ten strings in this order. The constructor must read the same
        // ten in the same order. Strings carry no names, so a shifted read silently swaps values
        // such as amount and status.
        dest.writeString(transaction_number);
        dest.writeString(message_send);
        dest.writeString(message_receive);
        dest.writeString(amount);
        dest.writeString(status);
        dest.writeString(datetime);
        dest.writeString(description);
        dest.writeString(wallet);
        dest.writeString(datetime_send);
        dest.writeString(datetime_receive);
    }

    /**
     * Reads the same ten strings the writer stored; fields that were null when written come back
     * null.
     */
    public MyTransferOffline(Parcel in) {
        transaction_number = in.readString();
        message_send = in.readString();
        message_receive = in.readString();
        amount = in.readString();
        status = in.readString();
        datetime = in.readString();
        description = in.readString();
        wallet = in.readString();
        datetime_send = in.readString();
        // datetime_receive is the tenth and last value, so a new field must be appended at the
        // same position in both the writer and this constructor.
        datetime_receive = in.readString();
    }

    public static final Creator<MyTransferOffline> CREATOR = new Creator<MyTransferOffline>() {
        @Override
        public MyTransferOffline createFromParcel(Parcel in) {
            return new MyTransferOffline(in);
        }

        @Override
        public MyTransferOffline[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new MyTransferOffline[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, because the layout contains only strings and no file descriptors.
        return 0;
    }
}
