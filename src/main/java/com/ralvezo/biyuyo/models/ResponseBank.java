/*
 * Holds a bank account record of six int fields and a datetime string. It flattens them into a
 * Parcel in declaration order and reads them back in that same order through the protected
 * constructor that CREATOR calls.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseBank implements Parcelable {
    /**
     * The int fields default to 0 when not set, so a 0 in any of them after unparcelling can mean
     * either a stored zero or a value never assigned.
     */
    int id;
    int number;
    int bank_id;
    int wallet_id;
    int bank_account_type_id;
    int status_id;
    String datetime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }

    public int getBank_account_type_id() {
        return bank_account_type_id;
    }

    public void setBank_account_type_id(int bank_account_type_id) {
        this.bank_account_type_id = bank_account_type_id;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.number);
        dest.writeInt(this.bank_id);
        dest.writeInt(this.wallet_id);
        dest.writeInt(this.bank_account_type_id);
        dest.writeInt(this.status_id);
        // writeString accepts null, so an unset datetime survives the round trip as null. The six
        // ints are written in fixed-size slots before it.
        dest.writeString(this.datetime);
    }

    /**
     * Example: an object with id 7 and number 1234 writes 7 then 1234 first, so the first two
     * readInt calls restore them to id and number. Moving a write without moving its read would
     * swap values without any error, since all six are plain ints.
     */
    protected ResponseBank(Parcel in) {
        this.id = in.readInt();
        this.number = in.readInt();
        this.bank_id = in.readInt();
        this.wallet_id = in.readInt();
        this.bank_account_type_id = in.readInt();
        this.status_id = in.readInt();
        this.datetime = in.readString();
    }

    public static final Parcelable.Creator<ResponseBank> CREATOR = new Parcelable.Creator<ResponseBank>() {
        @Override
        public ResponseBank createFromParcel(Parcel source) {
            return new ResponseBank(source);
        }

        @Override
        public ResponseBank[] newArray(int size) {
            return new ResponseBank[size];
        }
    };
}
