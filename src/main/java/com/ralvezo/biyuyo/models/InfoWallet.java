/*
 * Holds three boolean flags and carries them across Android Parcel boundaries, such as an Intent
 * extra or saved state. writeToParcel and the Parcel constructor must handle the flags in the same
 * order, because a Parcel keeps values by position and not by name. CREATOR is the hook the
 * framework uses to rebuild an instance.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoWallet implements Parcelable {
    boolean summary;
    boolean transfer;
    boolean service;

    public boolean isSummary() {
        return summary;
    }

    public void setSummary(boolean summary) {
        this.summary = summary;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.summary ? (byte) 1 : (byte) 0);
        dest.writeByte(this.transfer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.service ? (byte) 1 : (byte) 0);
    }

    public InfoWallet() {
    }

    protected InfoWallet(Parcel in) {
        // Any nonzero byte reads back as true, so a written 1 restores true and a 0 restores
        // false.
        this.summary = in.readByte() != 0;
        this.transfer = in.readByte() != 0;
        this.service = in.readByte() != 0;
    }

    public static final Creator<InfoWallet> CREATOR = new Creator<InfoWallet>() {
        @Override
        public InfoWallet createFromParcel(Parcel source) {
            return new InfoWallet(source);
        }

        @Override
        public InfoWallet[] newArray(int size) {
            return new InfoWallet[size];
        }
    };
}
