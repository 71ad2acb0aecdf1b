/*
 * Holds the single string monto_deuda_total, kept as text rather than a number, and carries it
 * across components as a Parcelable that writeToParcel writes and CREATOR rebuilds.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviderResponse implements Parcelable {

    String monto_deuda_total;

    public String getMonto_deuda_total() {
        return monto_deuda_total;
    }

    public ProviderResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.monto_deuda_total);
    }

    /**
     * Reads the one string that writeToParcel wrote; a null written there comes back as null.
     */
    protected ProviderResponse(Parcel in) {
        this.monto_deuda_total = in.readString();
    }

    public static final Parcelable.Creator<ProviderResponse> CREATOR = new Parcelable.Creator<ProviderResponse>() {
        @Override
        public ProviderResponse createFromParcel(Parcel source) {
            return new ProviderResponse(source);
        }

        @Override
        public ProviderResponse[] newArray(int size) {
            return new ProviderResponse[size];
        }
    };
}
