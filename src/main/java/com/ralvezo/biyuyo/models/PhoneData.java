/*
 * Groups three phones and their three statuses into one Parcelable, with a getter and setter for
 * each slot. Nothing in the code ties a phone to its status. writeToParcel writes all three
 * statuses before all three phones, and the protected Parcel constructor reads them in that same
 * order. Each nested object is handled by its own Parcelable code, and a null slot is written as a
 * marker and comes back as null.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneData implements Parcelable {

    Phone main_phone;
    Phone second_phone;
    Phone third_phone;

    Status main_phone_status;
    Status second_phone_status;
    Status third_phone_status;

    public Phone getMain_phone() {
        return main_phone;
    }

    public void setMain_phone(Phone main_phone) {
        this.main_phone = main_phone;
    }

    public Phone getSecond_phone() {
        return second_phone;
    }

    public void setSecond_phone(Phone second_phone) {
        this.second_phone = second_phone;
    }

    public Phone getThird_phone() {
        return third_phone;
    }

    public void setThird_phone(Phone third_phone) {
        this.third_phone = third_phone;
    }

    public Status getMain_phone_status() {
        return main_phone_status;
    }

    public void setMain_phone_status(Status main_phone_status) {
        this.main_phone_status = main_phone_status;
    }

    public Status getSecond_phone_status() {
        return second_phone_status;
    }

    public void setSecond_phone_status(Status second_phone_status) {
        this.second_phone_status = second_phone_status;
    }

    public Status getThird_phone_status() {
        return third_phone_status;
    }

    public void setThird_phone_status(Status third_phone_status) {
        this.third_phone_status = third_phone_status;
    }

    public PhoneData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Statuses go first here even though the phone fields are declared first. If the two
        // groups were swapped on only one side, objects written as Status would be read into Phone
        // fields, and the other way round.
        dest.writeParcelable(this.main_phone_status, flags);
        dest.writeParcelable(this.second_phone_status, flags);
        dest.writeParcelable(this.third_phone_status, flags);
        dest.writeParcelable(this.main_phone, flags);
        dest.writeParcelable(this.second_phone, flags);
        dest.writeParcelable(this.third_phone, flags);
    }

    protected PhoneData(Parcel in) {
        // Mirrors the write order, passing each type's own class loader so the class names written
        // by writeParcelable can be resolved.
        this.main_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.second_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.third_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.main_phone = in.readParcelable(Phone.class.getClassLoader());
        this.second_phone = in.readParcelable(Phone.class.getClassLoader());
        this.third_phone = in.readParcelable(Phone.class.getClassLoader());
    }

    public static final Creator<PhoneData> CREATOR = new Creator<PhoneData>() {
        @Override
        public PhoneData createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor.
            return new PhoneData(source);
        }

        @Override
        public PhoneData[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new PhoneData[size];
        }
    };
}
