/*
 * Holds one wallet's identifiers, its balances as whole long values and its transaction list, and
 * moves it between Android components as a Parcel. The CREATOR calls the protected Parcel
 * constructor, which must read back exactly the order and types that writeToParcel wrote, so the
 * two have to change together.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Wallet extends Item implements Parcelable, Serializable {
    /**
     * page and count_list are declared first here, but they are written to the parcel last, after
     * the transaction list.
     */
    int id, currency_id, status_id, page, count_list;
    long user_id;
    String number, datetime;
    long balance_available, balance_locked;
    List<Transaction> transactions;

    public long getBalanceAvailable() {
        return balance_available;
    }

    public int getId() {
        return id;
    }

    /**
     * Only the available balance has a setter in this class; the locked balance changes only
     * through the Parcel constructor or through code in this package.
     */
    public void setBalanceAvailable(long balance_available) {
        this.balance_available = balance_available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currency_id);
        dest.writeInt(this.status_id);
        dest.writeInt(this.id);
        dest.writeLong(this.user_id);
        dest.writeString(this.number);
        dest.writeString(this.datetime);
        dest.writeLong(this.balance_available);
        dest.writeLong(this.balance_locked);
        // A null transactions list is written as a length of -1, and createTypedArrayList turns
        // that back into null rather than an empty list.
        dest.writeTypedList(this.transactions);
        dest.writeInt(this.page);
        dest.writeInt(this.count_list);
    }

    protected Wallet(Parcel in) {
        this.currency_id = in.readInt();
        this.status_id = in.readInt();
        this.id = in.readInt();
        this.user_id = in.readLong();
        this.number = in.readString();
        this.datetime = in.readString();
        this.balance_available = in.readLong();
        this.balance_locked = in.readLong();
        this.transactions = in.createTypedArrayList(Transaction.CREATOR);
        this.page = in.readInt();
        this.count_list = in.readInt();
    }

    public static final Parcelable.Creator<Wallet> CREATOR = new Parcelable.Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel source) {
            return new Wallet(source);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };
}
