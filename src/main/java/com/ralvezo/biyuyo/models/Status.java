/*
 * Holds an int id, a code and a comments string, each with a getter and a setter, and carries them
 * between components as a Parcelable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {

    int id;
    String code;
    String comments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Status() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, code, comments; the Parcel constructor must read in exactly this order or
     * the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.comments);
    }

    /**
     * A code or comments that writeToParcel wrote as null comes back as null.
     */
    protected Status(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.comments = in.readString();
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
