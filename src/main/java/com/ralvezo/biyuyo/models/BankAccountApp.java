/*
 * Describes a bank account entry with identifiers, owner and tax-id text, reference and message
 * fields, a minimum deposit, nested related data and a selection flag, and can travel through
 * Parcel or Java serialization. writeToParcel and the Parcel constructor share one fixed layout:
 * five ints, eleven strings, the nested related_models parcelable, a double, the select byte, then
 * info_img_url. count_show_message is a counter kept only in memory, raised by
 * addCount_show_message and not written to the parcel, so a rebuilt copy starts again at zero.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BankAccountApp extends Item implements Parcelable, Serializable {
    String message;
    String message_type;
    String reference_info;
    String reference_name;
    String reference_data_type;

    int id, bank_id, status_id, bank_account_type_id;
    /**
     * False by default; parcelled as one byte, 1 for true.
     */
    boolean select = false;
    String number, datetime;
    String owner_name, rif;
    String rif_type, rif_name;
    /**
     * Carried inside the parcel by writeParcelable, which also records its class so it can be
     * rebuilt.
     */
    RelatedBankAccountApp related_models;
    double deposit_min_amount;
    /**
     * Starts at zero on every new instance, including those rebuilt from a parcel, because neither
     * parcel method touches it.
     */
    int count_show_message = 0;
    int bank_origin_id;
    String info_img_url;

    public BankAccountApp() { }

    public String getRif_name() {
        return rif_name;
    }

    public void setRif_name(String rif_name) {
        this.rif_name = rif_name;
    }

    public int getBank_origin_id() {
        return bank_origin_id;
    }

    public void setBank_origin_id(int bank_origin_id) {
        this.bank_origin_id = bank_origin_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public double getDeposit_min_amount() {
        return deposit_min_amount;
    }

    public void setDeposit_min_amount(double deposit_min_amount) {
        this.deposit_min_amount = deposit_min_amount;
    }

    public String getReference_data_type() {
        return reference_data_type;
    }

    public void setReference_data_type(String reference_data_type) {
        this.reference_data_type = reference_data_type;
    }

    public String getReference_info() {
        return reference_info;
    }

    public void setReference_info(String reference_info) {
        this.reference_info = reference_info;
    }

    public String getReference_name() {
        return reference_name;
    }

    public void setReference_name(String reference_name) {
        this.reference_name = reference_name;
    }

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

    public RelatedBankAccountApp getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedBankAccountApp related_models) {
        this.related_models = related_models;
    }

    public int getCount_show_message() {
        return count_show_message;
    }

    public void setCount_show_message(int count_show_message) {
        this.count_show_message = count_show_message;
    }

    /**
     * Adds one with no upper bound; the count lives only in this instance and is not parcelled.
     */
    public void addCount_show_message() {
        this.count_show_message++;
    }

    public String getInfo_img_url() {
        return info_img_url;
    }

    public void setInfo_img_url(String info_img_url) {
        this.info_img_url = info_img_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints come first, in the order id, bank_id, bank_account_type_id, status_id,
        // bank_origin_id, which differs from the field declarations; the constructor reads them in
        // this same order.
        dest.writeInt(this.id);
        dest.writeInt(this.bank_id);
        dest.writeInt(this.bank_account_type_id);
        dest.writeInt(this.status_id);
        dest.writeInt(this.bank_origin_id);
        dest.writeString(this.number);
        dest.writeString(this.datetime);
        dest.writeString(this.owner_name);
        dest.writeString(this.rif);
        dest.writeString(this.rif_type);
        dest.writeString(this.message);
        dest.writeString(this.message_type);
        dest.writeString(this.rif_name);
        dest.writeString(this.reference_data_type);
        dest.writeString(this.reference_info);
        dest.writeString(this.reference_name);
        // Passing flags on lets the nested object receive the same write flags; a null
        // related_models is written as null and read back as null.
        dest.writeParcelable(this.related_models, flags);
        dest.writeDouble(this.deposit_min_amount);
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        // Written last, after the byte, so the constructor reads it last; a field appended here
        // must be appended there too.
        dest.writeString(this.info_img_url);
    }

    /**
     * Must mirror writeToParcel exactly. Reading one field out of place shifts all later fields,
     * and the nested readParcelable would then be read from the wrong bytes.
     */
    protected BankAccountApp(Parcel in) {
        this.id = in.readInt();
        this.bank_id = in.readInt();
        this.bank_account_type_id = in.readInt();
        this.status_id = in.readInt();
        this.bank_origin_id = in.readInt();
        this.number = in.readString();
        this.datetime = in.readString();
        this.owner_name = in.readString();
        this.rif = in.readString();
        this.rif_type = in.readString();
        this.message = in.readString();
        this.message_type = in.readString();
        this.rif_name = in.readString();
        this.reference_data_type = in.readString();
        this.reference_info = in.readString();
        this.reference_name = in.readString();
        // The class loader of RelatedBankAccountApp is used to resolve the nested class name
        // written by writeParcelable.
        this.related_models = in.readParcelable(RelatedBankAccountApp.class.getClassLoader());
        this.deposit_min_amount = in.readDouble();
        this.select = in.readByte() != 0;
        this.info_img_url = in.readString();
    }

    /**
     * Platform entry point for rebuilding instances; newArray yields an array of nulls.
     */
    public static final Creator<BankAccountApp> CREATOR = new Creator<BankAccountApp>() {
        @Override
        public BankAccountApp createFromParcel(Parcel source) {
            return new BankAccountApp(source);
        }

        @Override
        public BankAccountApp[] newArray(int size) {
            return new BankAccountApp[size];
        }
    };
}
