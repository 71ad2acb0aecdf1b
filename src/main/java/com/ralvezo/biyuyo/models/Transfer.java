/*
 * Holds one transfer between two wallets. It stores the wallet ids, a long number, a description,
 * sender and receiver concepts, the amount with one commission for each side, type and status ids,
 * a timestamp, and related_models for the linked wallet data. The class extends Item and is both
 * Parcelable and Serializable. The parcel layout is set by writeToParcel and the Parcel
 * constructor, and it follows its own order rather than the order the fields are declared in.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Transfer extends Item implements Parcelable, Serializable {

    /**
     * These ids are ints and are parcelled with writeInt.
     */
    int id, sender_wallet_id, receiver_wallet_id;
    long number;
    String description, concept_receiver, concept_sender;
    /**
     * The amount and the two commissions are stored separately; nothing in this class adds them
     * together or subtracts one from another.
     */
    double amount, commission_sender, commission_receiver;
    int transference_type_id, status_id;
    String datetime;
    RelatedWallet related_models;

    /**
     * Creates an empty transfer; numbers start at 0 and references at null until the setters run.
     */
    public Transfer() {
    }

    public RelatedWallet getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedWallet related_models) {
        this.related_models = related_models;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSender_wallet_id() {
        return sender_wallet_id;
    }

    public void setSender_wallet_id(int sender_wallet_id) {
        this.sender_wallet_id = sender_wallet_id;
    }

    public int getReceiver_wallet_id() {
        return receiver_wallet_id;
    }

    public void setReceiver_wallet_id(int receiver_wallet_id) {
        this.receiver_wallet_id = receiver_wallet_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getConcept_receiver() {
        return concept_receiver;
    }

    public void setConcept_receiver(String concept_receiver) {
        this.concept_receiver = concept_receiver;
    }

    public String getConcept_sender() {
        return concept_sender;
    }

    public void setConcept_sender(String concept_sender) {
        this.concept_sender = concept_sender;
    }

    public double getCommission_sender() {
        return commission_sender;
    }

    public void setCommission_sender(double commission_sender) {
        this.commission_sender = commission_sender;
    }

    public double getCommission_receiver() {
        return commission_receiver;
    }

    public void setCommission_receiver(double commission_receiver) {
        this.commission_receiver = commission_receiver;
    }

    public int getTransference_type_id() {
        return transference_type_id;
    }

    public void setTransference_type_id(int transference_type_id) {
        this.transference_type_id = transference_type_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes, in this order: three ints, description, number, the two concepts, commission_sender,
     * commission_receiver, amount, two ints, datetime, and related_models. Here description comes
     * before number and amount comes after the commissions, unlike the field declarations. When
     * adding a field, keep this method and the constructor in step.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(sender_wallet_id);
        parcel.writeInt(receiver_wallet_id);
        parcel.writeString(description);
        parcel.writeLong(number);
        parcel.writeString(concept_receiver);
        parcel.writeString(concept_sender);
        parcel.writeDouble(commission_sender);
        parcel.writeDouble(commission_receiver);
        parcel.writeDouble(amount);
        parcel.writeInt(transference_type_id);
        parcel.writeInt(status_id);
        parcel.writeString(datetime);
        // The nested wallet data is written with its class name, so it may be null.
        parcel.writeParcelable(related_models, i);
    }

    /**
     * Reads values back in writeToParcel's order. Reading amount before the commissions, for
     * example, would put commission_sender's value into amount.
     */
    protected Transfer(Parcel in) {
        id = in.readInt();
        sender_wallet_id = in.readInt();
        receiver_wallet_id = in.readInt();
        description = in.readString();
        number = in.readLong();
        concept_receiver = in.readString();
        concept_sender = in.readString();
        commission_sender = in.readDouble();
        commission_receiver = in.readDouble();
        amount = in.readDouble();
        transference_type_id = in.readInt();
        status_id = in.readInt();
        datetime = in.readString();
        related_models = in.readParcelable(RelatedWallet.class.getClassLoader());
    }

    /**
     * Gives the framework access to the protected Parcel constructor and to typed arrays.
     */
    public static final Creator<Transfer> CREATOR = new Creator<Transfer>() {
        @Override
        public Transfer createFromParcel(Parcel in) {
            return new Transfer(in);
        }

        @Override
        public Transfer[] newArray(int size) {
            return new Transfer[size];
        }
    };
}
