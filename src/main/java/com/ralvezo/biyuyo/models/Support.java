/*
 * An Item subtype holding display strings, a destination, a list of modules strings, an int
 * is_available and msg_unavailable, carried between components as a Parcelable. destination and
 * icon_string are the only fields with setters. writeToParcel and the Parcel constructor go
 * through all nine fields in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Support extends Item implements Parcelable {

    String name;
    String title;
    String destination;
    String icon;
    String icon_string;
    String message_communication;
    /**
     * Written with writeStringList and read back with createStringArrayList, so after a round trip
     * it is an ArrayList, and a null list stays null.
     */
    List<String> modules;
    /**
     * Stored as an int rather than a boolean and parcelled with writeInt and readInt.
     */
    int is_available;
    String msg_unavailable;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_string() {
        return icon_string;
    }

    public void setIcon_string(String icon_string) {
        this.icon_string = icon_string;
    }

    public String getMessage_communication() {
        return message_communication;
    }

    public List<String> getModules() {
        return modules;
    }

    public int getIs_available() {
        return is_available;
    }

    public String getMsg_unavailable() {
        return msg_unavailable;
    }

    public Support() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.destination);
        dest.writeString(this.icon);
        dest.writeString(this.icon_string);
        dest.writeString(this.message_communication);
        // The list sits between message_communication and is_available. Moving it here without
        // moving createStringArrayList in the constructor would misalign every field that follows.
        dest.writeStringList(this.modules);
        dest.writeInt(this.is_available);
        dest.writeString(this.msg_unavailable);
    }

    protected Support(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.destination = in.readString();
        this.icon = in.readString();
        this.icon_string = in.readString();
        this.message_communication = in.readString();
        this.modules = in.createStringArrayList();
        this.is_available = in.readInt();
        this.msg_unavailable = in.readString();
    }

    public static final Parcelable.Creator<Support> CREATOR = new Parcelable.Creator<Support>() {
        @Override
        public Support createFromParcel(Parcel source) {
            return new Support(source);
        }

        @Override
        public Support[] newArray(int size) {
            return new Support[size];
        }
    };
}
