/*
 * Represents one referral between a referring user and a referred user, with earned and subtracted
 * balances. It reads the related person's or company's name through related_models and moves
 * between components as a Parcelable. writeToParcel and the protected Parcel constructor use the
 * same field order, and related_models goes last, handled by its own Parcelable code.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Referred  implements Parcelable {

    int id;
    long referring_user_id;
    long referred_user_id;
    long balance_earned;
    long balance_subtracted;
    String datetime;

    RelatedBiyuyoPointDetail related_models;

    public Referred() {
    }

    /**
     * Reaches through related_models into its Person field, so both must be non-null or the call
     * throws NullPointerException.
     */
    public String getNamePerson() {
        return this.related_models.Person.first_name;
    }
    /**
     * Requires related_models and its Company field to be non-null; otherwise it throws
     * NullPointerException.
     */
    public String getNameCompany() {
        return this.related_models.Company.legal_name;
    }
    /**
     * Writes the name into the related Person object itself, so the change is visible to anything
     * else that holds that object.
     */
    public void setName(String name) {
        this.related_models.Person.first_name = name;
    }
    /**
     * getGained and setGained read and write balance_earned, and getReturned and setReturned do
     * the same for balance_subtracted.
     */
    public long getGained() {
        return this.balance_earned;
    }
    public void setGained(long gained) {
        this.balance_earned = gained;
    }
    public long getReturned() {
        return this.balance_subtracted;
    }
    public void setReturned(long returned) {
        this.balance_subtracted = returned;
    }
    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.referring_user_id);
        dest.writeLong(this.referred_user_id);
        dest.writeLong(this.balance_earned);
        dest.writeLong(this.balance_subtracted);
        dest.writeString(this.datetime);
        // A null related_models is written as a null marker and read back as null, but the name
        // getters would then throw.
        dest.writeParcelable(this.related_models, flags);
    }

    protected Referred(Parcel in) {
        this.id = in.readInt();
        this.referring_user_id = in.readLong();
        this.referred_user_id = in.readLong();
        this.balance_earned = in.readLong();
        this.balance_subtracted = in.readLong();
        this.datetime = in.readString();
        // Uses the class loader of RelatedBiyuyoPointDetail so the class name written by
        // writeParcelable can be resolved.
        this.related_models = in.readParcelable(RelatedBiyuyoPointDetail.class.getClassLoader());
    }

    public static final Creator<Referred> CREATOR = new Creator<Referred>() {
        @Override
        public Referred createFromParcel(Parcel source) {
            return new Referred(source);
        }

        @Override
        public Referred[] newArray(int size) {
            return new Referred[size];
        }
    };
}
