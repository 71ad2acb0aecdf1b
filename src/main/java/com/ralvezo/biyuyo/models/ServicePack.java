/*
 * Holds an id and a selling_price and carries them between components as a Parcelable, written as
 * an int followed by a double.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ServicePack implements Parcelable {

    int id;
    double selling_price;

    public int getId() {
        return id;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public ServicePack() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.selling_price);
    }

    /**
     * Must mirror writeToParcel exactly, int first and then double; reading them in another order
     * would give wrong values for both fields.
     */
    protected ServicePack(Parcel in) {
        this.id = in.readInt();
        this.selling_price = in.readDouble();
    }

    public static final Parcelable.Creator<ServicePack> CREATOR = new Parcelable.Creator<ServicePack>() {
        @Override
        public ServicePack createFromParcel(Parcel source) {
            return new ServicePack(source);
        }

        @Override
        public ServicePack[] newArray(int size) {
            return new ServicePack[size];
        }
    };
}
