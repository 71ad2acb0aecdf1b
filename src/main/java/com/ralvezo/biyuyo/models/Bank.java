/*
 * Holds one bank entry with its codes, icon, status, nested bank_info and tutorial. It is both
 * Serializable and Parcelable, so it can be passed between screens. Only name, iconStr and
 * esFavorito have setters here. The Parcel constructor reads the twelve values back in exactly the
 * order writeToParcel writes them.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bank of a deposit, withdrawal or mobile payment list. iconStr holds the downloaded icon as
 * Base64 and esFavorito marks the banks the user used most; neither comes from the server.
 */
public class Bank extends Item implements Parcelable, Serializable {
    int id;
    String name;
    String code;
    String fullname;
    String identity_code;
    String name_identity_code;
    String icon_url;
    String iconStr;
    int status_id;
    ServiceInfo bank_info;
    Tutorial tutorial;
    boolean esFavorito;

    public Bank() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getFullname() {
        return fullname;
    }

    public String getIdentity_code() {
        return identity_code;
    }

    public String getName_identity_code() {
        return name_identity_code;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public int getStatus_id() {
        return status_id;
    }

    public ServiceInfo getBank_info() {
        return bank_info;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public boolean getEsFavorito() {
        return esFavorito;
    }

    public void setEsFavorito(boolean esFavorito) {
        this.esFavorito = esFavorito;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.fullname);
        dest.writeString(this.identity_code);
        dest.writeString(this.name_identity_code);
        dest.writeString(this.icon_url);
        dest.writeString(this.iconStr);
        dest.writeInt(this.status_id);
        // Nested objects go through writeParcelable, which records their class name so
        // readParcelable can recreate them; a null value reads back as null.
        dest.writeParcelable(this.bank_info, flags);
        dest.writeParcelable(this.tutorial, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.esFavorito ? (byte) 1 : (byte) 0);
    }

    protected Bank(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.fullname = in.readString();
        this.identity_code = in.readString();
        this.name_identity_code = in.readString();
        this.icon_url = in.readString();
        this.iconStr = in.readString();
        this.status_id = in.readInt();
        // The class loader of ServiceInfo is passed so the nested object's class can be resolved
        // when unparcelling.
        this.bank_info = in.readParcelable(ServiceInfo.class.getClassLoader());
        this.tutorial = in.readParcelable(Tutorial.class.getClassLoader());
        this.esFavorito = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
