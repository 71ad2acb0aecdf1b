/*
 * An Item subtype holding an icon, a url and an icon_string, carried between components as a
 * Parcelable. icon_string is the only field with a setter, so it can be replaced after the object
 * is built.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialNetworks extends Item implements Parcelable {

    String icon;
    String url;
    String icon_string;

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon_string() {
        return icon_string;
    }

    public void setIcon_string(String icon_string) {
        this.icon_string = icon_string;
    }

    public SocialNetworks() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes icon, url and icon_string in that order. The Parcel constructor below reads them back
     * in the same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.icon_string);
    }

    protected SocialNetworks(Parcel in) {
        this.icon = in.readString();
        this.url = in.readString();
        this.icon_string = in.readString();
    }

    public static final Parcelable.Creator<SocialNetworks> CREATOR = new Parcelable.Creator<SocialNetworks>() {
        @Override
        public SocialNetworks createFromParcel(Parcel source) {
            return new SocialNetworks(source);
        }

        @Override
        public SocialNetworks[] newArray(int size) {
            return new SocialNetworks[size];
        }
    };
}
