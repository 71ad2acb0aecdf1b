/*
 * Records a withdrawal from a wallet: its identifiers, amount and commission as doubles, bank and
 * type references, status, texts and a related-models object. It can be built empty and filled
 * through setters, or rebuilt from a Parcel by CREATOR. The parcel order follows neither the field
 * declarations nor the getters, so writeToParcel and the protected constructor alone define it,
 * and they must change together.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Withdrawal implements Parcelable, Serializable {
    /**
     * Every id here is a primitive int, so an unset one reads as 0 rather than null;
     * bank_reference is an int as well and keeps only a numeric value.
     */
    int id, wallet_id, bank_account_id, withdrawal_type_id, bank_reference, denied_reason_id, status_id;
    /**
     * number is a long, unlike the int ids, and travels by writeLong between description and
     * concept.
     */
    long number;
    double amount;
    String datetime, description, concept;
    /**
     * commission is kept apart from amount; nothing in this class adds one to the other or
     * subtracts one from the other.
     */
    double commission;
    RelatedWallet related_models;

    public RelatedWallet getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedWallet related_models) {
        this.related_models = related_models;
    }

    /**
     * Used to build a withdrawal by hand; the setters only assign, so a value that is never set
     * stays 0, 0.0 or null.
     */
    public Withdrawal() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getBank_account_id() {
        return bank_account_id;
    }

    public void setBank_account_id(int bank_account_id) {
        this.bank_account_id = bank_account_id;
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

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public int getWithdrawal_type_id() {
        return withdrawal_type_id;
    }

    public void setWithdrawal_type_id(int withdrawal_type_id) {
        this.withdrawal_type_id = withdrawal_type_id;
    }

    public int getBank_reference() {
        return bank_reference;
    }

    public void setBank_reference(int bank_reference) {
        this.bank_reference = bank_reference;
    }

    public int getDenied_reason_id() {
        return denied_reason_id;
    }

    public void setDenied_reason_id(int denied_reason_id) {
        this.denied_reason_id = denied_reason_id;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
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
        dest.writeInt(this.wallet_id);
        // The layout is int, int, double, int, String, long, String, three ints, double, int,
        // String, then the related models. Swapping two reads of the same type, such as id and
        // wallet_id, raises no error but silently exchanges their values.
        dest.writeDouble(this.amount);
        dest.writeInt(this.bank_account_id);
        dest.writeString(this.description);
        dest.writeLong(this.number);
        dest.writeString(this.concept);
        dest.writeInt(this.withdrawal_type_id);
        dest.writeInt(this.bank_reference);
        dest.writeInt(this.denied_reason_id);
        dest.writeDouble(this.commission);
        dest.writeInt(this.status_id);
        dest.writeString(this.datetime);
        // related_models is written last together with its class name, so readParcelable rebuilds
        // it with RelatedWallet's class loader; null comes back as null.
        dest.writeParcelable(this.related_models, flags);
    }

    protected Withdrawal(Parcel in) {
        this.id = in.readInt();
        this.wallet_id = in.readInt();
        this.amount = in.readDouble();
        this.bank_account_id = in.readInt();
        this.description = in.readString();
        this.number = in.readLong();
        this.concept = in.readString();
        this.withdrawal_type_id = in.readInt();
        this.bank_reference = in.readInt();
        this.denied_reason_id = in.readInt();
        this.commission = in.readDouble();
        this.status_id = in.readInt();
        this.datetime = in.readString();
        this.related_models = in.readParcelable(RelatedWallet.class.getClassLoader());
    }

    public static final Parcelable.Creator<Withdrawal> CREATOR = new Parcelable.Creator<Withdrawal>() {
        @Override
        public Withdrawal createFromParcel(Parcel source) {
            return new Withdrawal(source);
        }

        @Override
        public Withdrawal[] newArray(int size) {
            return new Withdrawal[size];
        }
    };
}
