/*
 * Holds a status and a message string and carries both between components as a Parcelable that
 * writeToParcel writes and CREATOR rebuilds.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceInfo implements Parcelable {

    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ServiceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Status is written before message, and the Parcel constructor reads them in the same order;
     * changing the order on one side would swap the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.message);
    }

    protected ServiceInfo(Parcel in) {
        this.status = in.readString();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ServiceInfo> CREATOR = new Parcelable.Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel source) {
            return new ServiceInfo(source);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };
}
