/*
 * A Parcelable with no fields: writeToParcel adds nothing and the Parcel constructor reads
 * nothing, so an instance rebuilt through CREATOR carries only its type.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonStatus implements Parcelable {

    public PersonStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to this class must be written here and read back by the Parcel constructor in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PersonStatus(Parcel in) {
    }

    public static final Parcelable.Creator<PersonStatus> CREATOR = new Parcelable.Creator<PersonStatus>() {
        @Override
        public PersonStatus createFromParcel(Parcel source) {
            return new PersonStatus(source);
        }

        @Override
        public PersonStatus[] newArray(int size) {
            return new PersonStatus[size];
        }
    };
}
