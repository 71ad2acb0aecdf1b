/*
 * Holds a news item's title, text, image url, link and button label, plus the local display count
 * and image string, and carries all seven through a Parcel so they survive being passed between
 * components.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * News shown in a dialog. cont counts how often it was shown and imgStr holds the downloaded
 * image as Base64; neither comes from the server.
 */
public class News implements Parcelable {
    String title;
    String description;
    String url_image;
    String url_news;
    String button_name;
    /**
     * Starts at 0 in a new object and changes only through setCont; the parcel keeps it, so a
     * count set before passing the item on is not lost.
     */
    int cont;
    String imgStr;

    public News() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl_image() {
        return url_image;
    }

    public String getUrl_news() {
        return url_news;
    }

    public String getButton_name() {
        return button_name;
    }

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }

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
        // Seven values go in a fixed order (five strings, an int, then a string), and the
        // constructor reads them the same way, so any new field must be added at the same position
        // on both sides.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url_image);
        dest.writeString(this.url_news);
        dest.writeString(this.button_name);
        dest.writeInt(this.cont);
        dest.writeString(this.imgStr);
    }

    protected News(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.url_image = in.readString();
        this.url_news = in.readString();
        this.button_name = in.readString();
        this.cont = in.readInt();
        this.imgStr = in.readString();
    }

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
