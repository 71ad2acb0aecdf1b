/*
 * Holds ten strings and a list of MessagesOffline, and supports both Android Parcel transfer and
 * Java serialization. As an Item subclass it can share a list with MyDeposit. The Parcel path
 * writes all eleven fields, and Java serialization writes every field because none is transient.
 * The amount is kept as text here, unlike the double in MyDeposit.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization also walks messagesList. The list object
 * and its MessagesOffline elements must therefore be serializable, or writeObject throws
 * NotSerializableException.
 */
public class MyDepositOffline extends Item implements Parcelable, Serializable {
    /**
     * amount is a String, so this class performs no numeric check on it.
     */
    String img, transaction_number, reference_number, message_send, message_receive, bank, amount, status, datetime;
    String tmp_reference;
    List<MessagesOffline> messagesList;

    public MyDepositOffline() {
    }

    public String getTransactionNumber() {
        return transaction_number;
    }

    public void setTransactionNumber(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    public String getTmpReference() {
        return tmp_reference;
    }

    public void setTmpReference(String tmp_reference) {
        this.tmp_reference = tmp_reference;
    }

    public String getImage() {
        return img;
    }

    public void setImage(String img) {
        this.img = img;
    }


    public String getRefereceNumber() {
        return reference_number;
    }

    public void setRefereceNumber(String reference_number) {
        this.reference_number = reference_number;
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

    public List<MessagesOffline> getMessagesList() {
        return messagesList;
    }

    public void setMessagesList(List<MessagesOffline> messagesList) {
        this.messagesList = messagesList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in MyDepositOffline(Parcel)
        dest.writeString(this.transaction_number);
        dest.writeString(this.reference_number);
        dest.writeString(this.message_send);
        dest.writeString(this.message_receive);
        dest.writeString(this.bank);
        dest.writeString(this.amount);
        dest.writeString(this.status);
        dest.writeString(this.datetime);
        // writeTypedList writes the list size and then the fields of each element without class
        // names. A null list is written as a size of -1.
        dest.writeTypedList(this.messagesList);
        dest.writeString(this.img);
        dest.writeString(this.tmp_reference);
    }

    /**
     * This constructor is public, unlike the protected Parcel constructors of the other models, so
     * any code holding a Parcel positioned at this object's data can call it directly.
     */
    public MyDepositOffline(Parcel in) {
        this.transaction_number = in.readString();
        this.reference_number = in.readString();
        this.message_send = in.readString();
        this.message_receive = in.readString();
        this.bank = in.readString();
        this.amount = in.readString();
        this.status = in.readString();
        this.datetime = in.readString();
        // createTypedArrayList rebuilds each element through MessagesOffline.CREATOR and returns
        // null when -1 was written. A null list therefore comes back null, and an empty list comes
        // back as an empty list.
        this.messagesList = in.createTypedArrayList(MessagesOffline.CREATOR);
        this.img = in.readString();
        this.tmp_reference = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyDepositOffline> CREATOR = new Creator<MyDepositOffline>() {
        @Override
        public MyDepositOffline createFromParcel(Parcel source) {
            return new MyDepositOffline(source);
        }

        @Override
        public MyDepositOffline[] newArray(int size) {
            return new MyDepositOffline[size];
        }
    };
}
