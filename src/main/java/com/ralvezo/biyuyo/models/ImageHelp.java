/*
 * Holds a help image's name, url and image data as a string, all settable, and carries the three
 * through a Parcel in a fixed order that the CREATOR constructor reads back.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A help image: its name, url and the downloaded image as Base64.
 */
public class ImageHelp implements Parcelable {
    String name;
    String imgUrl;
    String imgStr;

    public ImageHelp() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns null until setImgStr runs or a parcel supplies a value.
     */
    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.imgUrl);
        // The image string is parceled with the rest, so a large encoded image makes the whole
        // parcel large; the reads follow the order name, url, image.
        dest.writeString(this.imgStr);
    }

    protected ImageHelp(Parcel in) {
        this.name = in.readString();
        this.imgUrl = in.readString();
        this.imgStr = in.readString();
    }

    public static final Parcelable.Creator<ImageHelp> CREATOR = new Parcelable.Creator<ImageHelp>() {
        @Override
        public ImageHelp createFromParcel(Parcel source) {
            return new ImageHelp(source);
        }

        @Override
        public ImageHelp[] newArray(int size) {
            return new ImageHelp[size];
        }
    };
}
