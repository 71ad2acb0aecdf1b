/*
 * Wraps a single int flag and parcels it as one int.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidationData implements Parcelable {
    int validation_data_flag;

    /**
     * Despite the is prefix, this returns the raw int, not a boolean, so callers compare the value
     * themselves.
     */
    public int isValidation_data_flag() {
        return validation_data_flag;
    }

    public void setValidation_data_flag(int validation_data_flag) {
        this.validation_data_flag = validation_data_flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(validation_data_flag);
    }

    /**
     * Creates an instance whose flag starts at 0.
     */
    public ValidationData() {
    }

    protected ValidationData(Parcel in) {
        validation_data_flag = in.readInt();
    }

    public static final Creator<ValidationData> CREATOR = new Creator<ValidationData>() {
        @Override
        public ValidationData createFromParcel(Parcel in) {
            return new ValidationData(in);
        }

        @Override
        public ValidationData[] newArray(int size) {
            return new ValidationData[size];
        }
    };
}
