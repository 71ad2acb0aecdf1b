/*
 * Wraps a single LastSuccessfulC2p so it can travel through a Parcel as one object. Writing and
 * reading hand the nested value to its own Parcelable code.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LastSuccessfulDeposit implements Parcelable {
    LastSuccessfulC2p last_sucessful_c2p_deposit;

    public LastSuccessfulC2p getLast_sucessful_c2p_deposit() {
        return last_sucessful_c2p_deposit;
    }

    public void setLast_sucessful_c2p_deposit(LastSuccessfulC2p last_sucessful_c2p_deposit) {
        this.last_sucessful_c2p_deposit = last_sucessful_c2p_deposit;
    }

    public LastSuccessfulDeposit() {
    }

    protected LastSuccessfulDeposit(Parcel in) {
        // The class loader of LastSuccessfulC2p lets the Parcel locate that type while rebuilding
        // it. A null field written by writeToParcel comes back as null.
        this.last_sucessful_c2p_deposit = in.readParcelable(LastSuccessfulC2p.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.last_sucessful_c2p_deposit, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LastSuccessfulDeposit> CREATOR = new Creator<LastSuccessfulDeposit>() {
        @Override
        public LastSuccessfulDeposit createFromParcel(Parcel source) {
            return new LastSuccessfulDeposit(source);
        }

        @Override
        public LastSuccessfulDeposit[] newArray(int size) {
            return new LastSuccessfulDeposit[size];
        }
    };
}
