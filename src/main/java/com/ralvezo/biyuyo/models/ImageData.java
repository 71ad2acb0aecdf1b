/*
 * Holds an image's name and url and carries them through a Parcel as two strings, read back by the
 * CREATOR constructor in the order written.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded image: its name and url.
 */
public class ImageData implements Parcelable {
    String name;
    String url;

    public ImageData() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the url and must be read first too; since both are strings, a
        // mismatch would swap them silently rather than fail.
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected ImageData(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ImageData> CREATOR = new Parcelable.Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel source) {
            return new ImageData(source);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
