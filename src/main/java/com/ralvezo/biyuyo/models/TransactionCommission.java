/*
 * Stores one commission rule. It holds ids for a transaction type, a payment method type, a
 * country and a currency, an amount range, a fixed charge and a percentage charge, plus status,
 * description and timestamp, with related_models holding the linked objects themselves. Code can
 * build an empty instance and fill it through the setters, or CREATOR can rebuild one from a
 * Parcel through the protected constructor. writeToParcel and that constructor must list the
 * parcelled values in the same order and with the same types. The class is also Serializable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TransactionCommission implements Parcelable, Serializable {
    /**
     * These ids are longs and go through writeLong and readLong. If one becomes an int, both
     * parcel methods must change with it.
     */
    long id, transaction_type_id, payment_method_type_id, country_id, currency_id;
    /**
     * The sender flag is an int, not a boolean, and is parcelled with writeInt.
     */
    int is_sender;
    String account_type;
    /**
     * The range bounds and the two charges are doubles stored as given. Nothing in this class
     * checks one against another.
     */
    double amount_min, amount_max, fixed, percentage;
    String description;
    int status_id;
    /**
     * fixed_percentage is text, kept apart from the numeric fixed and percentage fields, and is
     * parcelled right after datetime.
     */
    String datetime, fixed_percentage;
    boolean only_for_partners;
    TransactionCommissionRelated related_models;

    public boolean getOnly_for_partners() {
        return only_for_partners;
    }

    public void setOnly_for_partners(boolean only_for_partners) {
        this.only_for_partners = only_for_partners;
    }

    public String getFixed_percentage() {
        return fixed_percentage;
    }

    public void setFixed_percentage(String fixed_percentage) {
        this.fixed_percentage = fixed_percentage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTransaction_type_id() {
        return transaction_type_id;
    }

    public void setTransaction_type_id(long transaction_type_id) {
        this.transaction_type_id = transaction_type_id;
    }

    public long getPayment_method_type_id() {
        return payment_method_type_id;
    }

    public void setPayment_method_type_id(long payment_method_type_id) {
        this.payment_method_type_id = payment_method_type_id;
    }

    public long getCountry_id() {
        return country_id;
    }

    public void setCountry_id(long country_id) {
        this.country_id = country_id;
    }

    public long getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(long currency_id) {
        this.currency_id = currency_id;
    }

    public int getIs_sender() {
        return is_sender;
    }

    public void setIs_sender(int is_sender) {
        this.is_sender = is_sender;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public double getAmount_min() {
        return amount_min;
    }

    public void setAmount_min(double amount_min) {
        this.amount_min = amount_min;
    }

    public double getAmount_max() {
        return amount_max;
    }

    public void setAmount_max(double amount_max) {
        this.amount_max = amount_max;
    }

    public double getFixed() {
        return fixed;
    }

    public void setFixed(double fixed) {
        this.fixed = fixed;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public TransactionCommissionRelated getRelated_models() {
        return related_models;
    }

    public void setRelated_models(TransactionCommissionRelated related_models) {
        this.related_models = related_models;
    }

    /**
     * Lets code create an empty instance and set its fields one by one; numbers start at 0 and
     * references at null.
     */
    public TransactionCommission() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes, in this order: five longs, an int, a String, four doubles, a String, an int, two
     * Strings, and the related object. The Parcel constructor must read back the same sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(transaction_type_id);
        parcel.writeLong(payment_method_type_id);
        parcel.writeLong(country_id);
        parcel.writeLong(currency_id);
        parcel.writeInt(is_sender);
        parcel.writeString(account_type);
        parcel.writeDouble(amount_min);
        parcel.writeDouble(amount_max);
        parcel.writeDouble(fixed);
        parcel.writeDouble(percentage);
        parcel.writeString(description);
        parcel.writeInt(status_id);
        parcel.writeString(datetime);
        parcel.writeString(fixed_percentage);
        // writeParcelable records the nested object's class name before its data, so the object
        // may be null and is rebuilt through its own CREATOR.
        parcel.writeParcelable(related_models, i);

    }

    /**
     * Mirrors writeToParcel. Each read takes the next value of the matching type, so a missing or
     * extra read shifts every field after it.
     */
    protected TransactionCommission(Parcel in) {
        id = in.readLong();
        transaction_type_id = in.readLong();
        payment_method_type_id = in.readLong();
        country_id = in.readLong();
        currency_id = in.readLong();
        is_sender = in.readInt();
        account_type = in.readString();
        amount_min = in.readDouble();
        amount_max = in.readDouble();
        fixed = in.readDouble();
        percentage = in.readDouble();
        description = in.readString();
        status_id = in.readInt();
        datetime = in.readString();
        fixed_percentage = in.readString();
        // The TransactionCommissionRelated class loader lets the Parcel locate that class when it
        // rebuilds the nested object.
        related_models = in.readParcelable(TransactionCommissionRelated.class.getClassLoader());
    }

    /**
     * Gives the framework access to the protected Parcel constructor and to typed array creation.
     */
    public static final Creator<TransactionCommission> CREATOR = new Creator<TransactionCommission>() {
        @Override
        public TransactionCommission createFromParcel(Parcel in) {
            return new TransactionCommission(in);
        }

        @Override
        public TransactionCommission[] newArray(int size) {
            return new TransactionCommission[size];
        }
    };

}
