/*
 * Wraps a list of integer ids so it can be carried in a Parcel; the parcel constructor rebuilds it
 * through CREATOR, while the public constructor leaves the list null.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the banks the user has used. A null list reads back from a parcel as an empty one.
 */
public class BankUseds implements Parcelable {
    List<Integer> list;

    public BankUseds() {
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show in this object.
     */
    public List<Integer> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }

    protected BankUseds(Parcel in) {
        // readList only appends into an existing list, so one must be created before reading.
        this.list = new ArrayList<Integer>();
        in.readList(this.list, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankUseds> CREATOR = new Parcelable.Creator<BankUseds>() {
        @Override
        public BankUseds createFromParcel(Parcel source) {
            return new BankUseds(source);
        }

        @Override
        public BankUseds[] newArray(int size) {
            return new BankUseds[size];
        }
    };
}
