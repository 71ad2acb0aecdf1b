/*
 * Holds a list of Terms, an int activation value and an SMS flag, and passes them through Parcel:
 * the typed list first, then the int, then the flag as one byte.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BiyuyoPointAffiliationUser implements Parcelable {
    List<Terms> info;
    int actived;
    boolean sms_actived;

    public BiyuyoPointAffiliationUser() {
    }

    public boolean getSms_actived() {
        return sms_actived;
    }

    /**
     * Assigns sms_actived, the field that getSms_actived returns.
     */
    public void setSms_active(boolean sms_actived) {
        this.sms_actived = sms_actived;
    }

    /**
     * Returns the int field actived unchanged; being an int, it can hold any value, not only 0 or
     * 1.
     */
    public int getActive() {
        return actived;
    }

    public void setActive(int active) {
        this.actived = active;
    }

    public List<Terms> getInfo() {
        return info;
    }

    public void setInfo(List<Terms> info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.info);
        dest.writeInt(this.actived);
        dest.writeByte(this.sms_actived ? (byte) 1 : (byte) 0);
    }

    protected BiyuyoPointAffiliationUser(Parcel in) {
        // Terms.CREATOR rebuilds each element; a null list written above comes back as null.
        this.info = in.createTypedArrayList(Terms.CREATOR);
        this.actived = in.readInt();
        this.sms_actived = in.readByte() != 0;
    }

    public static final Creator<BiyuyoPointAffiliationUser> CREATOR = new Creator<BiyuyoPointAffiliationUser>() {
        @Override
        public BiyuyoPointAffiliationUser createFromParcel(Parcel source) {
            return new BiyuyoPointAffiliationUser(source);
        }

        @Override
        public BiyuyoPointAffiliationUser[] newArray(int size) {
            return new BiyuyoPointAffiliationUser[size];
        }
    };
}
