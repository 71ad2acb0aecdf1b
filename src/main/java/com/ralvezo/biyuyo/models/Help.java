/*
 * Groups three Support entries for email, phone and WhatsApp contact and carries them through a
 * Parcel. It writes each one as a nested Parcelable in that order and reads them back in the same
 * order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/*
Class: Help
Used by: Extra Token
*/
public class Help implements Parcelable {

    /**
     * Each Support may be null; writeParcelable and readParcelable keep a null reference as null.
     */
    Support support_email;
    Support support_phone;
    Support support_whatsapp;

    public Support getSupport_email() {
        return support_email;
    }

    public void setSupport_email(Support support_email) {
        this.support_email = support_email;
    }

    public Support getSupport_phone() {
        return support_phone;
    }

    public void setSupport_phone(Support support_phone) {
        this.support_phone = support_phone;
    }

    public Support getSupport_whatsapp() {
        return support_whatsapp;
    }

    public void setSupport_whatsapp(Support support_whatsapp) {
        this.support_whatsapp = support_whatsapp;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The email, phone, WhatsApp order here must match the three reads in the Parcel
        // constructor, or the values land in the wrong fields.
        dest.writeParcelable(support_email, flags);
        dest.writeParcelable(support_phone, flags);
        dest.writeParcelable(support_whatsapp, flags);
    }

    public static final Creator<Help> CREATOR = new Creator<Help>() {
        @Override
        public Help createFromParcel(Parcel in) {
            return new Help(in);
        }

        @Override
        public Help[] newArray(int size) {
            return new Help[size];
        }
    };

    public Help() {
    }

    /**
     * Reads the three Support values in the order they were written. The Support class loader is
     * used to find the nested CREATOR for each one.
     */
    protected Help(Parcel in) {
        support_email = in.readParcelable(Support.class.getClassLoader());
        support_phone = in.readParcelable(Support.class.getClassLoader());
        support_whatsapp = in.readParcelable(Support.class.getClassLoader());
    }
}
