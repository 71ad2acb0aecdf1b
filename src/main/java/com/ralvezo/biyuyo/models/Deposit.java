/*
 * Holds one deposit: its number, amount, bank reference as both a long and a string, date, status
 * id, wallet id and related wallet data. It moves between components either as a Parcelable,
 * through CREATOR and the parcel constructor, or by Java serialization. Only the long bank
 * reference can be changed after creation.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A deposit as returned when it is made.
 */
public class Deposit implements Parcelable, Serializable {
    String number;
    double amount;
    long bank_reference;
    String bank_reference_string;
    String date;
    int status_id;
    long wallet_id;
    /**
     * Java serialization of a Deposit writes this object too, so its type has to be Serializable
     * whenever the field is non-null.
     */
    RelatedWallet related_models;

    public Deposit() {
    }

    public String getNumber() {
        return number;
    }

    public double getAmount() {
        return amount;
    }

    public long getBank_reference() {
        return bank_reference;
    }

    public void setBank_reference(long bank_reference) {
        this.bank_reference = bank_reference;
    }

    public String getBank_reference_string() {
        return bank_reference_string;
    }

    public String getDate() {
        return date;
    }

    public int getStatus_id() {
        return status_id;
    }

    public long getWallet_id() {
        return wallet_id;
    }

    public RelatedWallet getRelated_models() {
        return related_models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeDouble(this.amount);
        dest.writeLong(this.bank_reference);
        dest.writeString(this.bank_reference_string);
        dest.writeString(this.date);
        dest.writeInt(this.status_id);
        dest.writeLong(this.wallet_id);
        // writeParcelable records the nested object's class before its data, and the matching
        // readParcelable needs a class loader that can load RelatedWallet; a null value is written
        // as null and reads back null.
        dest.writeParcelable(this.related_models, flags);
    }

    protected Deposit(Parcel in) {
        this.number = in.readString();
        this.amount = in.readDouble();
        this.bank_reference = in.readLong();
        this.bank_reference_string = in.readString();
        this.date = in.readString();
        this.status_id = in.readInt();
        this.wallet_id = in.readLong();
        this.related_models = in.readParcelable(RelatedWallet.class.getClassLoader());
    }

    public static final Parcelable.Creator<Deposit> CREATOR = new Parcelable.Creator<Deposit>() {
        @Override
        public Deposit createFromParcel(Parcel source) {
            return new Deposit(source);
        }

        @Override
        public Deposit[] newArray(int size) {
            return new Deposit[size];
        }
    };
}
