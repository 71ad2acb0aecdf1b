/*
 * Carries a message, a reference string and a nested Deposit as one Parcelable. The two strings
 * are written first and the Deposit last, and the Parcel constructor reads them in that same
 * order. Deposit must itself be Parcelable, since it is written with writeParcelable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositC2p implements Parcelable {
    String message;
    String reference;
    Deposit deposit_info;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Deposit getDeposit_info() {
        return deposit_info;
    }

    public void setDeposit_info(Deposit deposit_info) {
        this.deposit_info = deposit_info;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.reference);
        // A null deposit_info is written as a null marker and read back as null.
        dest.writeParcelable(this.deposit_info, flags);
    }

    public DepositC2p() {
    }

    protected DepositC2p(Parcel in) {
        this.message = in.readString();
        this.reference = in.readString();
        // Deposit's class loader resolves the class name that writeParcelable stored.
        this.deposit_info = in.readParcelable(Deposit.class.getClassLoader());
    }

    public static final Parcelable.Creator<DepositC2p> CREATOR = new Parcelable.Creator<DepositC2p>() {
        @Override
        public DepositC2p createFromParcel(Parcel source) {
            return new DepositC2p(source);
        }

        @Override
        public DepositC2p[] newArray(int size) {
            return new DepositC2p[size];
        }
    };
}
