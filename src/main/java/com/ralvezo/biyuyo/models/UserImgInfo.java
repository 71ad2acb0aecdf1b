/*
 * Holds three ArchiveStatus objects, for file_url, photo_url and file_second_url, and parcels them
 * as nested Parcelables in that order. Only the protected Parcel constructor is declared, so there
 * is no no-arg constructor.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserImgInfo implements Parcelable {
    ArchiveStatus file_url, photo_url, file_second_url;

    public ArchiveStatus getFile_url() {
        return file_url;
    }

    public void setFile_url(ArchiveStatus file_url) {
        this.file_url = file_url;
    }

    public ArchiveStatus getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(ArchiveStatus photo_url) {
        this.photo_url = photo_url;
    }

    public ArchiveStatus getFile_second_url() {
        return file_second_url;
    }

    public void setFile_second_url(ArchiveStatus file_second_url) {
        this.file_second_url = file_second_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each writeParcelable stores the class name before the data, so any of the three may be
        // null. Reads must keep this order; otherwise photo_url would receive file_url's value.
        parcel.writeParcelable(file_url, i);
        parcel.writeParcelable(photo_url, i);
        parcel.writeParcelable(file_second_url, i);
    }

    protected UserImgInfo(Parcel in) {
        // ArchiveStatus's class loader lets the Parcel find that class for all three reads.
        file_url = in.readParcelable(ArchiveStatus.class.getClassLoader());
        photo_url = in.readParcelable(ArchiveStatus.class.getClassLoader());
        file_second_url = in.readParcelable(ArchiveStatus.class.getClassLoader());
    }

    public static final Creator<UserImgInfo> CREATOR = new Creator<UserImgInfo>() {
        @Override
        public UserImgInfo createFromParcel(Parcel in) {
            return new UserImgInfo(in);
        }

        @Override
        public UserImgInfo[] newArray(int size) {
            return new UserImgInfo[size];
        }
    };
}
