/*
 * An Item subtype holding a ticket's ids, text fields, image URL and an image Bitmap; it
 * implements both Parcelable and Serializable. The Parcelable path writes the eight non-bitmap
 * fields in a fixed order that the Parcel constructor reads back. image_url and image are the only
 * fields with setters.
 */
package com.ralvezo.biyuyo.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The image bitmap is not written to the parcel.
 */
public class TicketSupport extends Item implements Parcelable, Serializable {

    int id;
    int user_id;
    String number;
    String subject;
    String status;
    String datetime;
    String message;
    String image_url;
    /**
     * After a parcel round trip this field is null; setImage is the way to fill it again.
     */
    Bitmap image;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNumber() {
        return number;
    }

    public String getSubject() {
        return subject;
    }

    public String getStatus() {
        return status;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getMessage() {
        return message;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public TicketSupport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints come first, then six strings, and the Parcel constructor reads the same
        // sequence. A new field must go in at the same position on both sides.
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeString(this.number);
        dest.writeString(this.subject);
        dest.writeString(this.status);
        dest.writeString(this.datetime);
        dest.writeString(this.message);
        dest.writeString(this.image_url);
    }

    /**
     * image_url is last on both sides; a string written as null comes back as null.
     */
    protected TicketSupport(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.number = in.readString();
        this.subject = in.readString();
        this.status = in.readString();
        this.datetime = in.readString();
        this.message = in.readString();
        this.image_url = in.readString();
    }

    public static final Parcelable.Creator<TicketSupport> CREATOR = new Parcelable.Creator<TicketSupport>() {
        @Override
        public TicketSupport createFromParcel(Parcel source) {
            return new TicketSupport(source);
        }

        @Override
        public TicketSupport[] newArray(int size) {
            return new TicketSupport[size];
        }
    };
}
