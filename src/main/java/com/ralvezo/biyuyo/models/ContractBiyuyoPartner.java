/*
 * Holds a contract's start and end datetime strings plus a list of Terms, and carries them as one
 * Parcelable or Serializable object. writeToParcel and the Parcel constructor must keep the same
 * order (end, start, then the list), because a Parcel is read back by position; CREATOR is what
 * the framework calls to rebuild instances.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ContractBiyuyoPartner extends Item implements Parcelable, Serializable {

    String datetime_end;
    String datetime_start;
    List<Terms> info;

    public List<Terms> getInfo() {
        return info;
    }

    public void setInfo(List<Terms> info) {
        this.info = info;
    }

    public String getDatetimeStart() {
        return datetime_start;
    }

    public void setDatetimeStart(String datetime_start) {
        this.datetime_start = datetime_start;
    }

    public String getDatetimeEnd() {
        return datetime_end;
    }

    public void setDatetimeEnd(String datetime_end) {
        this.datetime_end = datetime_end;
    }

    public ContractBiyuyoPartner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor below; swapping the two strings would
        // silently exchange start and end on the receiving side.
        dest.writeString(this.datetime_end);
        dest.writeString(this.datetime_start);
        dest.writeTypedList(this.info);
    }

    protected ContractBiyuyoPartner(Parcel in) {
        this.datetime_end = in.readString();
        this.datetime_start = in.readString();
        // writeTypedList marks a null list as -1, and createTypedArrayList turns that back into
        // null rather than an empty list.
        this.info = in.createTypedArrayList(Terms.CREATOR);
    }

    public static final Creator<ContractBiyuyoPartner> CREATOR = new Creator<ContractBiyuyoPartner>() {
        @Override
        public ContractBiyuyoPartner createFromParcel(Parcel source) {
            return new ContractBiyuyoPartner(source);
        }

        @Override
        public ContractBiyuyoPartner[] newArray(int size) {
            return new ContractBiyuyoPartner[size];
        }
    };
}
