/*
 * Describes one phone entry and moves it between Android components as a Parcelable. The entry
 * holds numeric and string identifiers, a nested Status, display messages, several boolean flags
 * and an int deposit status. writeToParcel writes the fields in a fixed, mixed order of ints, a
 * long, strings, a nested Parcelable and single bytes, and the protected Parcel constructor reads
 * them in the same order. Every field except phone_number has a getter and a setter without
 * checks. phone_number has only a getter, so it is set through the Parcel constructor or by direct
 * field access within the package.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Phone implements Parcelable {

    int id;
    /**
     * The number is kept both as this long and as the separate phone_number string. The two are
     * parcelled independently, and nothing here keeps them consistent.
     */
    long number;
    int country_id;
    int phone_category_id;
    int status_id;
    int phone_code;
    String datetime;
    String phone_number;
    String message;
    String message_unmodifiable;
    Status status;
    /**
     * Parcel has no boolean primitive here, so writeToParcel stores each boolean field as a byte:
     * 1 for true and 0 for false.
     */
    boolean unmodifiable;
    boolean has_confirmation;
    boolean can_show_deposit;
    boolean can_show;
    int status_to_deposit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getPhone_category_id() {
        return phone_category_id;
    }

    public void setPhone_category_id(int phone_category_id) {
        this.phone_category_id = phone_category_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public int getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(int phone_code) {
        this.phone_code = phone_code;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isUnmodifiable() {
        return unmodifiable;
    }

    public void setUnmodifiable(boolean unmodifiable) {
        this.unmodifiable = unmodifiable;
    }

    public boolean isHas_confirmation() {
        return this.has_confirmation;
    }

    public void setHas_confirmation(boolean has_confirmation) {
        this.has_confirmation = has_confirmation;
    }

    public String getMessageUnmodifiable() {
        return this.message_unmodifiable;
    }

    public void setMessageUnmodifiable(String message_unmodifiable) {
        this.message_unmodifiable = message_unmodifiable;
    }

    public int getStatus_to_deposit() {
        return this.status_to_deposit;
    }

    public void setStatus_to_deposit(int status_to_deposit) {
        this.status_to_deposit = status_to_deposit;
    }

    public boolean isCan_show_deposit() {
        return can_show_deposit;
    }

    public void setCan_show_deposit(boolean can_show_deposit) {
        this.can_show_deposit = can_show_deposit;
    }

    public boolean isCan_show() {
        return can_show;
    }

    public void setCan_show(boolean can_show) {
        this.can_show = can_show;
    }

    public Phone() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mixes types and does not follow the declarations. message_unmodifiable
        // comes right after the unmodifiable byte, and status_to_deposit sits between the
        // can_show_deposit and can_show bytes. The constructor must follow this sequence exactly.
        dest.writeInt(this.id);
        dest.writeLong(this.number);
        dest.writeInt(this.country_id);
        dest.writeInt(this.phone_category_id);
        dest.writeInt(this.status_id);
        dest.writeInt(this.phone_code);
        dest.writeString(this.datetime);
        dest.writeString(this.phone_number);
        dest.writeString(this.message);
        // A null status is written as a null marker and comes back as null.
        dest.writeParcelable(this.status, flags);
        dest.writeByte(this.unmodifiable ? (byte) 1 : (byte) 0);
        dest.writeString(this.message_unmodifiable);
        dest.writeByte(this.has_confirmation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_show_deposit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status_to_deposit);
        dest.writeByte(this.can_show ? (byte) 1 : (byte) 0);
    }

    protected Phone(Parcel in) {
        this.id = in.readInt();
        this.number = in.readLong();
        this.country_id = in.readInt();
        this.phone_category_id = in.readInt();
        this.status_id = in.readInt();
        this.phone_code = in.readInt();
        this.datetime = in.readString();
        this.phone_number = in.readString();
        this.message = in.readString();
        // Uses Status's class loader so the class name written by writeParcelable can be resolved.
        this.status = in.readParcelable(Status.class.getClassLoader());
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0, so each flag
        // keeps its value through a write and read.
        this.unmodifiable = in.readByte() != 0;
        this.message_unmodifiable = in.readString();
        this.has_confirmation = in.readByte() != 0;
        this.can_show_deposit = in.readByte() != 0;
        this.status_to_deposit = in.readInt();
        this.can_show = in.readByte() != 0;
    }

    public static final Creator<Phone> CREATOR = new Creator<Phone>() {
        @Override
        public Phone createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads in the same order writeToParcel
            // wrote.
            return new Phone(source);
        }

        @Override
        public Phone[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new Phone[size];
        }
    };
}
