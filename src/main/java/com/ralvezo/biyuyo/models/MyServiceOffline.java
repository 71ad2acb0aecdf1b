/*
 * Stores ten strings and a list of MessagesOffline entries behind camel-case getters and setters,
 * and parcels them for passing between Android components. writeToParcel writes nine leading
 * strings, then the list with writeTypedList, then tmp_reference last. The public Parcel
 * constructor reads in that same order and rebuilds the list with MessagesOffline.CREATOR. The
 * list sits between strings, so any change to how it is written must be mirrored on the read side,
 * or tmp_reference receives the wrong data.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MyServiceOffline extends Item implements Parcelable, Serializable {

    String transaction_number;
    String message_send;
    String message_receive;
    String service;
    String number;
    String amount;
    String status;
    String datetime;
    /**
     * messages is one string kept separately from messagesList; setting either one leaves the
     * other unchanged.
     */
    String messages;
    List<MessagesOffline> messagesList;
    String tmp_reference;

    /**
     * Leaves every field null, including messagesList.
     */
    public MyServiceOffline() { }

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

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    /**
     * Returns the list reference held by the object, so changes made through it show up in the
     * next parcel write.
     */
    public List<MessagesOffline> getMessagesList() {
        return messagesList;
    }

    public void setMessagesList(List<MessagesOffline> messagesList) {
        this.messagesList = messagesList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transaction_number);
        dest.writeString(message_send);
        dest.writeString(message_receive);
        dest.writeString(service);
        dest.writeString(number);
        dest.writeString(amount);
        dest.writeString(status);
        dest.writeString(datetime);
        dest.writeString(messages);
        // writeTypedList stores a count and then each entry through its own writeToParcel. A null
        // list is stored as -1 and an empty list as 0.
        dest.writeTypedList(messagesList);
        dest.writeString(tmp_reference);
    }

    /**
     * Public here, unlike the protected Parcel constructors of MyService and MyProgrammerService.
     */
    public MyServiceOffline(Parcel in) {
        transaction_number = in.readString();
        message_send = in.readString();
        message_receive = in.readString();
        service = in.readString();
        number = in.readString();
        amount = in.readString();
        status = in.readString();
        datetime = in.readString();
        messages = in.readString();
        // Returns null when a null list was written, and an ArrayList otherwise, whatever List
        // type was originally set; an empty list comes back empty.
        messagesList = in.createTypedArrayList(MessagesOffline.CREATOR);
        tmp_reference = in.readString();
    }

    public static final Creator<MyServiceOffline> CREATOR = new Creator<MyServiceOffline>() {
        @Override
        public MyServiceOffline createFromParcel(Parcel in) {
            return new MyServiceOffline(in);
        }

        @Override
        public MyServiceOffline[] newArray(int size) {
            // Returns a null-filled array of the given size.
            return new MyServiceOffline[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
