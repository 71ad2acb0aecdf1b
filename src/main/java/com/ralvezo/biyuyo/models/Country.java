/*
 * Holds a country's id, name and numeric phone code and carries them through a Parcel:
 * writeToParcel writes the three fields, and the protected constructor, called by CREATOR, reads
 * them back in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country with its phone code.
 */
public class Country implements Parcelable {
    int id;
    String name;
    int phone_code;

    public Country() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPhone_code() {
        return phone_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the parcel constructor (int, string, int); a
        // change on one side alone misaligns every later read.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.phone_code);
    }

    protected Country(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone_code = in.readInt();
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
