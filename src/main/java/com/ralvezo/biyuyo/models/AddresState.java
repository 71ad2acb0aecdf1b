/*
 * Carries one address-catalogue state (its id, name and municipality list) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, because the parcel is read back by position.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A state of the address catalogue with its municipalities.
 */
public class AddresState implements Parcelable {
    int id;
    String state;
    List<Municipality> municipality;

    public AddresState() {
    }

    public int getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public List<Municipality> getMunicipality() {
        return municipality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.state);
        dest.writeTypedList(this.municipality);
    }

    protected AddresState(Parcel in) {
        this.id = in.readInt();
        this.state = in.readString();
        // Municipality.CREATOR rebuilds each element. A null list written by writeTypedList comes
        // back as null, not as an empty list.
        this.municipality = in.createTypedArrayList(Municipality.CREATOR);
    }

    public static final Parcelable.Creator<AddresState> CREATOR = new Parcelable.Creator<AddresState>() {
        @Override
        public AddresState createFromParcel(Parcel source) {
            return new AddresState(source);
        }

        @Override
        public AddresState[] newArray(int size) {
            return new AddresState[size];
        }
    };
}
