/*
 * Describes one kind of identification document with a long id, name, prefix, field and type, and
 * carries these through a Parcel; writeToParcel and the parcel constructor used by CREATOR handle
 * the five values in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A kind of identification document. field tells whether the number is "numeric" or
 * "alphanumeric".
 */
public class IdentificationCategory implements Parcelable {
    long id;
    String name;
    String prefix;
    String field;
    String type;

    public IdentificationCategory() {
    }

    public long getId() {
        return id;
    }

    /**
     * The id is the only value that can be set after construction; the others come from a parcel
     * or stay null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getField() {
        return field;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One long followed by four strings; since the four strings share a type, reordering them
        // on one side only would swap their contents without any error.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.prefix);
        dest.writeString(this.field);
        dest.writeString(this.type);
    }

    protected IdentificationCategory(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.prefix = in.readString();
        this.field = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<IdentificationCategory> CREATOR = new Parcelable.Creator<IdentificationCategory>() {
        @Override
        public IdentificationCategory createFromParcel(Parcel source) {
            return new IdentificationCategory(source);
        }

        @Override
        public IdentificationCategory[] newArray(int size) {
            return new IdentificationCategory[size];
        }
    };
}
