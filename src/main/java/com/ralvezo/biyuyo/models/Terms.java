/*
 * Holds a title, a double version and a nested Content, all read-only, and carries them between
 * components as a Parcelable in the order title, version, content.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Terms implements Parcelable {

    String title;
    double version;
    Content content;

    public String getTitle() {
        return title;
    }

    public double getVersion() {
        return version;
    }

    public Content getContent() {
        return content;
    }

    public Terms() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeDouble(this.version);
        // writeParcelable records the Content's class name ahead of its data, which is why the
        // reading side supplies a class loader; a null content is written as a null marker.
        dest.writeParcelable(this.content, flags);
    }

    protected Terms(Parcel in) {
        this.title = in.readString();
        this.version = in.readDouble();
        // Content's class loader resolves the class named in the parcel; a content written as null
        // comes back null.
        this.content = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Parcelable.Creator<Terms> CREATOR = new Parcelable.Creator<Terms>() {
        @Override
        public Terms createFromParcel(Parcel source) {
            return new Terms(source);
        }

        @Override
        public Terms[] newArray(int size) {
            return new Terms[size];
        }
    };

    /**
     * The "content" object of a term: its paragraphs, in order.
     */
    public static class Content implements Parcelable {

        List<String> body;

        public List<String> getBody() {
            return body;
        }

        public Content() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Read back with createStringArrayList, so the body becomes an ArrayList, and a null
            // body stays null.
            dest.writeStringList(this.body);
        }

        protected Content(Parcel in) {
            this.body = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
