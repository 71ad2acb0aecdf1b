/*
 * A Parcelable with no state: nothing is written or read, so CREATOR yields a fresh empty instance
 * whose type is all it conveys.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionType implements Parcelable {

    public TransactionType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no bytes; any field added to the class needs a matching read, in the same order, in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected TransactionType(Parcel in) {
    }

    public static final Parcelable.Creator<TransactionType> CREATOR = new Parcelable.Creator<TransactionType>() {
        @Override
        public TransactionType createFromParcel(Parcel source) {
            return new TransactionType(source);
        }

        @Override
        public TransactionType[] newArray(int size) {
            return new TransactionType[size];
        }
    };
}
