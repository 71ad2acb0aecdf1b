/*
 * Wraps a list of ImageHelp objects so the whole list can travel as one Parcelable. The list is
 * written with writeTypedList and rebuilt through ImageHelp.CREATOR in the Parcel constructor.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataImgHelp implements Parcelable {
    List<ImageHelp> imageHelps;

    public List<ImageHelp> getImageHelps() {
        return imageHelps;
    }

    public void setImageHelps(List<ImageHelp> imageHelps) {
        this.imageHelps = imageHelps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.imageHelps);
    }

    public DataImgHelp() {
    }

    protected DataImgHelp(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.imageHelps = in.createTypedArrayList(ImageHelp.CREATOR);
    }

    public static final Parcelable.Creator<DataImgHelp> CREATOR = new Parcelable.Creator<DataImgHelp>() {
        @Override
        public DataImgHelp createFromParcel(Parcel source) {
            return new DataImgHelp(source);
        }

        @Override
        public DataImgHelp[] newArray(int size) {
            return new DataImgHelp[size];
        }
    };
}
