/*
 * Holds an identification document's id, number, category id and issuing country id, keeping the
 * category and country as numeric ids rather than objects. It passes through a Parcel, with
 * writeToParcel and the CREATOR constructor handling the same four values in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An identification document of a person or company.
 */
public class Identification implements Parcelable {
    int id;
    String number;
    int identification_category_id;
    int issue_country_id;

    public Identification() {
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getIdentification_category_id() {
        return identification_category_id;
    }

    public int getIssue_country_id() {
        return issue_country_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, int, int, and the reads must follow it exactly; since three
        // fields are ints, swapping two of them would not fail but would silently exchange their
        // values.
        dest.writeInt(this.id);
        dest.writeString(this.number);
        dest.writeInt(this.identification_category_id);
        dest.writeInt(this.issue_country_id);
    }

    protected Identification(Parcel in) {
        this.id = in.readInt();
        this.number = in.readString();
        this.identification_category_id = in.readInt();
        this.issue_country_id = in.readInt();
    }

    public static final Parcelable.Creator<Identification> CREATOR = new Parcelable.Creator<Identification>() {
        @Override
        public Identification createFromParcel(Parcel source) {
            return new Identification(source);
        }

        @Override
        public Identification[] newArray(int size) {
            return new Identification[size];
        }
    };
}
