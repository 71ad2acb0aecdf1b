/*
 * Describes one product entry with two long amounts, several text fields, two image strings and an
 * active flag, and carries it across a Parcel. BiyuyoPointAllData parcels lists of it through this
 * CREATOR.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The parcel layout is id, amount, image_url, footer, title, datetime, description, amount_py,
 * image_url_str, active. The Parcel constructor consumes the same sequence.
 */
public class BiyuyoPointProduct extends Item implements Parcelable, Serializable {

    int id;
    boolean active;
    long amount_py;
    String image_url_str;
    long amount;
    String footer;
    String image_url;
    String title;
    /**
     * datetime has no accessor here; the Parcel constructor sets it and writeToParcel passes it
     * on.
     */
    String datetime;
    String description;


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This class offers no setter for id; the Parcel constructor fills it.
     */
    public int getId() {
        return id;

    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount_py() {
        return amount_py;
    }

    public void setAmount_py(long amount_py) {
        this.amount_py = amount_py;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url_str() {
        return image_url_str;
    }

    public void setImage_url_str(String image_url_str) {
        this.image_url_str = image_url_str;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static final Parcelable.Creator<BiyuyoPointProduct> CREATOR = new Parcelable.Creator<BiyuyoPointProduct>() {
        @Override
        public BiyuyoPointProduct createFromParcel(Parcel in) {
            return new BiyuyoPointProduct(in);
        }

        @Override
        public BiyuyoPointProduct[] newArray(int size) {
            return new BiyuyoPointProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeLong(amount);
        parcel.writeString(image_url);
        parcel.writeString(footer);
        parcel.writeString(title);
        parcel.writeString(datetime);
        parcel.writeString(description);
        parcel.writeLong(amount_py);
        parcel.writeString(image_url_str);
        // The boolean goes out as an int, 1 for true and 0 for false. The constructor treats any
        // non-zero int as true.
        parcel.writeInt(active ? 1 : 0);

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads of the
     * same type, for example two strings, would not fail but would put values in the wrong fields.
     */
    protected BiyuyoPointProduct(Parcel in) {
        id =  in.readInt();
        amount = in.readLong();
        image_url = in.readString();
        footer = in.readString();
        title = in.readString();
        datetime = in.readString();
        description = in.readString();
        amount_py = in.readLong();
        image_url_str = in.readString();
        active = in.readInt() != 0;
    }
}
