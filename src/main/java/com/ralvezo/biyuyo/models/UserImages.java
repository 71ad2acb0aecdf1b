/*
 * Wraps a list of ImageData entries and parcels it as a typed list.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserImages implements Parcelable {
    List<ImageData> img_data;

    public List<ImageData> getImg_data() {
        return img_data;
    }

    public void setImg_data(List<ImageData> img_data) {
        this.img_data = img_data;
    }

    public UserImages() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes the count and then each element's data without class names, so
        // every entry must be an ImageData. A null list is written as -1, and
        // createTypedArrayList, using ImageData.CREATOR, turns that back into null.
        parcel.writeTypedList(img_data);
    }

    protected UserImages(Parcel in) {
        img_data = in.createTypedArrayList(ImageData.CREATOR);
    }

    public static final Creator<UserImages> CREATOR = new Creator<UserImages>() {
        @Override
        public UserImages createFromParcel(Parcel in) {
            return new UserImages(in);
        }

        @Override
        public UserImages[] newArray(int size) {
            return new UserImages[size];
        }
    };
}
