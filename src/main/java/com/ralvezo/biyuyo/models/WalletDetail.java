/*
 * Describes a wallet in detail: balances as double values, a page of transactions, paging
 * counters, a related-models object and a transaction date. It can be built by hand through the
 * no-argument constructor and setters, or rebuilt by CREATOR through the protected Parcel
 * constructor. writeToParcel and that constructor share one fixed field order, so a new field has
 * to go in at the same position in both.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class WalletDetail extends Item implements Parcelable, Serializable {
    int currency_id, status_id, page, count_list;
    /**
     * Unlike Wallet, the id here is a long written with writeLong, and the balances are doubles,
     * so the two classes lay out their parcels differently.
     */
    long id, user_id;
    String number, datetime, dateTrans;
    double balance_available, balance_locked;
    List<Transaction> transactions;
    RelatedWalletDetail related_models;
    /**
     * real is never written to the parcel, and its initializer also runs in the Parcel
     * constructor, so every object rebuilt by CREATOR has real set to true whatever it held
     * before.
     */
    boolean real = true;

    public String getDateTrans() {
        return dateTrans;
    }

    public Boolean getReal() {
        return real;
    }

    /**
     * Passing null throws a NullPointerException when the Boolean is unboxed into the primitive
     * field.
     */
    public void setReal(Boolean real) {
        this.real = real;
    }

    public void setDateTrans(String dateTrans) {
        this.dateTrans = dateTrans;
    }

    public int getCount_list() {
        return count_list;
    }

    public void setCount_list(int count_list) {
        this.count_list = count_list;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public RelatedWalletDetail getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedWalletDetail related_models) {
        this.related_models = related_models;
    }

    public WalletDetail() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(int currency_id) {
        this.currency_id = currency_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public double getBalance_available() {
        return balance_available;
    }

    public void setBalance_available(double balance_available) {
        this.balance_available = balance_available;
    }

    public double getBalance_locked() {
        return balance_locked;
    }

    public void setBalance_locked(double balance_locked) {
        this.balance_locked = balance_locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currency_id);
        dest.writeInt(this.status_id);
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        dest.writeString(this.number);
        dest.writeString(this.datetime);
        dest.writeDouble(this.balance_available);
        dest.writeDouble(this.balance_locked);
        // writeParcelable also records the class name, so readParcelable can rebuild
        // related_models with RelatedWalletDetail's class loader; a null value comes back as null.
        dest.writeParcelable(this.related_models, flags);
        dest.writeTypedList(this.transactions);
        dest.writeInt(this.page);
        dest.writeInt(this.count_list);
        // dateTrans is appended after the paging counters, so the constructor must read it last as
        // well; a read out of step would take the bytes meant for another field.
        dest.writeString(this.dateTrans);
    }

    protected WalletDetail(Parcel in) {
        this.currency_id = in.readInt();
        this.status_id = in.readInt();
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.number = in.readString();
        this.datetime = in.readString();
        this.balance_available = in.readDouble();
        this.balance_locked = in.readDouble();
        this.related_models = in.readParcelable(RelatedWalletDetail.class.getClassLoader());
        // A null transactions list comes back as null, because writeTypedList marks it with a
        // length of -1.
        this.transactions = in.createTypedArrayList(Transaction.CREATOR);
        this.page = in.readInt();
        this.count_list = in.readInt();
        this.dateTrans = in.readString();
    }

    public static final Parcelable.Creator<WalletDetail> CREATOR = new Parcelable.Creator<WalletDetail>() {
        @Override
        public WalletDetail createFromParcel(Parcel source) {
            return new WalletDetail(source);
        }

        @Override
        public WalletDetail[] newArray(int size) {
            return new WalletDetail[size];
        }
    };
}
