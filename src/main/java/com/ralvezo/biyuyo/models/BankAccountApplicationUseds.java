/*
 * Wraps a list of integer ids and carries it across Android components as a Parcelable, writing
 * and reading the whole list in one call.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the application bank accounts the user has already used. A null list reads back from a
 * parcel as an empty one.
 */
public class BankAccountApplicationUseds implements Parcelable {
    List<Integer> list;

    public BankAccountApplicationUseds() {
    }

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

    protected BankAccountApplicationUseds(Parcel in) {
        // readList appends into the list it is given, so an empty ArrayList must exist first. The
        // Integer class loader lets each boxed element be read back.
        this.list = new ArrayList<Integer>();
        in.readList(this.list, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<BankAccountApplicationUseds> CREATOR = new Parcelable.Creator<BankAccountApplicationUseds>() {
        @Override
        public BankAccountApplicationUseds createFromParcel(Parcel source) {
            return new BankAccountApplicationUseds(source);
        }

        @Override
        public BankAccountApplicationUseds[] newArray(int size) {
            return new BankAccountApplicationUseds[size];
        }
    };
}
