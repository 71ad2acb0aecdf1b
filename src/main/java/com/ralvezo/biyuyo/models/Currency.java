/*
 * Holds a currency's long id, name, symbol and code, and rebuilds them from a Parcel through
 * CREATOR, reading in the order writeToParcel writes.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A currency.
 */
public class Currency implements Parcelable {
    long id;
    String name;
    String symbol;
    String code;

    public Currency() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is a long, so it is written with writeLong and must be read with readLong; mixing
        // the widths would misalign the three strings read after it.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.symbol);
        dest.writeString(this.code);
    }

    protected Currency(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.symbol = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            return new Currency(source);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };
}
