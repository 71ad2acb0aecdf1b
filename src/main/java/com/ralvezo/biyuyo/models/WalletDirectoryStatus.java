/*
 * Parcelable marker with no fields. writeToParcel and the Parcel constructor are both empty, so
 * CREATOR hands back a new blank instance every time.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletDirectoryStatus implements Parcelable {

    public WalletDirectoryStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty on purpose of content: a field added later needs a write here and a read in the
     * constructor, kept in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected WalletDirectoryStatus(Parcel in) {
    }

    public static final Parcelable.Creator<WalletDirectoryStatus> CREATOR = new Parcelable.Creator<WalletDirectoryStatus>() {
        @Override
        public WalletDirectoryStatus createFromParcel(Parcel source) {
            return new WalletDirectoryStatus(source);
        }

        @Override
        public WalletDirectoryStatus[] newArray(int size) {
            return new WalletDirectoryStatus[size];
        }
    };
}
