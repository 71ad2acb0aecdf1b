/*
 * Holds a bank account record with identifiers, number, owner and tax-id text, a timestamp string,
 * a minimum deposit amount and a selection flag, and passes it between Android components through
 * Parcel. writeToParcel and the Parcel constructor share one layout: four ints, six strings, a
 * double, then the select byte, and the two must change together. Unlike BankAccountApp, it has no
 * nested object, message or reference fields, and it is not Serializable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAccountApplication implements Parcelable {
    int id, bank_id, bank_account_type_id;
    String number;
    String owner_name, rif;
    String rif_name, rif_type, datetime;
    int status_id;
    /**
     * False on construction, including through the no-argument constructor; parcelled as a byte.
     */
    boolean select = false;
    double deposit_min_amount;

    public String getRif_name() {
        return rif_name;
    }

    public void setRif_name(String rif_name) {
        this.rif_name = rif_name;
    }

    public double getDeposit_min_amount() {
        return deposit_min_amount;
    }

    public void setDeposit_min_amount(double deposit_min_amount) {
        this.deposit_min_amount = deposit_min_amount;
    }

    /**
     * Leaves ids and amount at zero, strings null and select false until the setters run.
     */
    public BankAccountApplication() { }

    public String getRif_type() {
        return rif_type;
    }

    public void setRif_type(String rif_type) {
        this.rif_type = rif_type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getRif() {
        return rif;
    }

    public void setRif(String rif) {
        this.rif = rif;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints are written as id, bank_id, bank_account_type_id, status_id; status_id is written
        // with them even though it is declared after the strings.
        dest.writeInt(this.id);
        dest.writeInt(this.bank_id);
        dest.writeInt(this.bank_account_type_id);
        dest.writeInt(this.status_id);
        dest.writeString(this.number);
        dest.writeString(this.datetime);
        dest.writeString(this.owner_name);
        dest.writeString(this.rif);
        dest.writeString(this.rif_type);
        dest.writeString(this.rif_name);
        // The double follows all six strings, so the reader must call readDouble at this same
        // point.
        dest.writeDouble(this.deposit_min_amount);
        // Stored as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order; a single misplaced read misassigns every following field.
     */
    protected BankAccountApplication(Parcel in) {
        this.id = in.readInt();
        this.bank_id = in.readInt();
        this.bank_account_type_id = in.readInt();
        this.status_id = in.readInt();
        this.number = in.readString();
        this.datetime = in.readString();
        this.owner_name = in.readString();
        this.rif = in.readString();
        this.rif_type = in.readString();
        this.rif_name = in.readString();
        this.deposit_min_amount = in.readDouble();
        this.select = in.readByte() != 0;
    }

    /**
     * Platform rebuild hook; newArray returns an array of nulls.
     */
    public static final Creator<BankAccountApplication> CREATOR = new Creator<BankAccountApplication>() {
        @Override
        public BankAccountApplication createFromParcel(Parcel source) {
            return new BankAccountApplication(source);
        }

        @Override
        public BankAccountApplication[] newArray(int size) {
            return new BankAccountApplication[size];
        }
    };
}
