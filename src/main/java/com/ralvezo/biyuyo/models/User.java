/*
 * Holds an id, an email, an int verified_email, a RelatedUser and a Token, all read-only through
 * getters, and carries them between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the first four fields in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The token is not written to the parcel.
 */
public class User implements Parcelable {

    int id;
    String email;
    int verified_email;
    /**
     * Parcelled through writeParcelable, which stores the class name, so the constructor reads it
     * with RelatedUser's class loader; null round-trips as null.
     */
    RelatedUser related_models;
    /**
     * After a parcel round trip this field is null, because the Parcel constructor never sets it.
     */
    Token token;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public int getVerified_email() {
        return verified_email;
    }

    public RelatedUser getRelated_models() {
        return related_models;
    }

    public Token getToken() {
        return token;
    }

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.email);
        dest.writeInt(this.verified_email);
        dest.writeParcelable(this.related_models, flags);
    }

    protected User(Parcel in) {
        this.id = in.readInt();
        this.email = in.readString();
        this.verified_email = in.readInt();
        this.related_models = in.readParcelable(RelatedUser.class.getClassLoader());
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
