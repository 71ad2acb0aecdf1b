/*
 * Groups the four objects a commission points to (transaction type, payment method type, country
 * and currency) and parcels them one after another as nested Parcelables. The fields have
 * capitalised names equal to their types, so each setter assigns without using this.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionCommissionRelated implements Parcelable {
    TransactionType Transaction_type;
    PaymentMethodType Payment_method_type;
    /**
     * Both fields below share their names with their types. In the Country.class and
     * Currency.class expressions in the constructor, the name is read as the type, because a class
     * literal needs a type.
     */
    Country Country;
    Currency Currency;

    public TransactionType getTransaction_type() {
        return Transaction_type;
    }

    public void setTransaction_type(TransactionType transaction_type) {
        Transaction_type = transaction_type;
    }

    public PaymentMethodType getPayment_method_type() {
        return Payment_method_type;
    }

    public void setPayment_method_type(PaymentMethodType payment_method_type) {
        Payment_method_type = payment_method_type;
    }

    public Country getCountry() {
        return Country;
    }

    public void setCountry(Country country) {
        Country = country;
    }

    public Currency getCurrency() {
        return Currency;
    }

    public void setCurrency(Currency currency) {
        Currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each object is written with its class name, so any of the four may be null. The
        // constructor reads them back in this same order.
        parcel.writeParcelable(Transaction_type, i);
        parcel.writeParcelable(Payment_method_type, i);
        parcel.writeParcelable(Country, i);
        parcel.writeParcelable(Currency, i);
    }

    public TransactionCommissionRelated() {
    }

    /**
     * Each read uses the loader of the expected class, so the Parcel can find that class's
     * CREATOR.
     */
    protected TransactionCommissionRelated(Parcel in) {
        Transaction_type = in.readParcelable(TransactionType.class.getClassLoader());
        Payment_method_type = in.readParcelable(PaymentMethodType.class.getClassLoader());
        Country = in.readParcelable(Country.class.getClassLoader());
        Currency = in.readParcelable(Currency.class.getClassLoader());
    }

    /**
     * Gives the framework access to the Parcel constructor and to typed arrays.
     */
    public static final Creator<TransactionCommissionRelated> CREATOR = new Creator<TransactionCommissionRelated>() {
        @Override
        public TransactionCommissionRelated createFromParcel(Parcel in) {
            return new TransactionCommissionRelated(in);
        }

        @Override
        public TransactionCommissionRelated[] newArray(int size) {
            return new TransactionCommissionRelated[size];
        }
    };

}
