/*
 * Carries the six text results of a service consultation (message, line type, number, line state,
 * balance and total debt) as a Parcelable bean. The setters store values unchanged. writeToParcel
 * and the protected Parcel constructor move the six strings in the same order, and a null string
 * is carried through as null.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceConsultation implements Parcelable {
    String message;
    String typeLine;
    String number;
    String stateLine;
    /**
     * Balance and debt are kept as strings exactly as received, so nothing here parses them or
     * does any arithmetic on them.
     */
    String balance;
    String totalDebtAmount;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTypeLine() {
        return typeLine;
    }

    public void setTypeLine(String typeLine) {
        this.typeLine = typeLine;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStateLine() {
        return stateLine;
    }

    public void setStateLine(String stateLine) {
        this.stateLine = stateLine;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotalDebtAmount() {
        return totalDebtAmount;
    }

    public void setTotalDebtAmount(String totalDebtAmount) {
        this.totalDebtAmount = totalDebtAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six fields are strings, so reordering a write without the matching read raises no
        // error. The values would simply land in the wrong fields.
        dest.writeString(this.message);
        dest.writeString(this.typeLine);
        dest.writeString(this.number);
        dest.writeString(this.stateLine);
        dest.writeString(this.balance);
        dest.writeString(this.totalDebtAmount);
    }

    /**
     * An explicit no-arg constructor is needed because the Parcel constructor suppresses the
     * default one.
     */
    public ServiceConsultation() {
    }

    /**
     * Reads must follow the write order exactly, message first and totalDebtAmount last.
     */
    protected ServiceConsultation(Parcel in) {
        this.message = in.readString();
        this.typeLine = in.readString();
        this.number = in.readString();
        this.stateLine = in.readString();
        this.balance = in.readString();
        this.totalDebtAmount = in.readString();
    }

    public static final Parcelable.Creator<ServiceConsultation> CREATOR = new Parcelable.Creator<ServiceConsultation>() {
        @Override
        public ServiceConsultation createFromParcel(Parcel source) {
            return new ServiceConsultation(source);
        }

        @Override
        public ServiceConsultation[] newArray(int size) {
            return new ServiceConsultation[size];
        }
    };
}
