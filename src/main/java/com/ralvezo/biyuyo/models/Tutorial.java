/*
 * Holds four read-only strings, title, text, keywords and sms_number, and carries them between
 * components as a Parcelable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Tutorial implements Parcelable {

    String title;
    String text;
    String keywords;
    String sms_number;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSms_number() {
        return sms_number;
    }

    public Tutorial() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in field order, and the Parcel constructor reads them in the same
     * order. Because all four are strings, a mismatch would not fail; it would quietly put values
     * in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.keywords);
        dest.writeString(this.sms_number);
    }

    /**
     * A string written as null comes back as null.
     */
    protected Tutorial(Parcel in) {
        this.title = in.readString();
        this.text = in.readString();
        this.keywords = in.readString();
        this.sms_number = in.readString();
    }

    public static final Parcelable.Creator<Tutorial> CREATOR = new Parcelable.Creator<Tutorial>() {
        @Override
        public Tutorial createFromParcel(Parcel source) {
            return new Tutorial(source);
        }

        @Override
        public Tutorial[] newArray(int size) {
            return new Tutorial[size];
        }
    };
}
