/*
 * Holds a related user's account data and carries it between Android components as a Parcelable:
 * three Status values, a list of wallet details, an identification with its category, two
 * addresses and three phones. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order. The wallet list is stored as a typed list rather
 * than as a single Parcelable. The class declares only the Parcel constructor, so it has no
 * no-argument constructor.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RelatedUserData implements Parcelable {

    Status User_status;
    Status Access_device_type;
    Status Identification_status;
    private List<WalletDetail> Wallet;
    private IdentificationCategory Identification_category;
    private Identification Identification;
    private AddresState Main_address;
    private AddresState Second_address;
    private Phone Main_phone;
    private Phone Second_phone;
    private Phone Third_phone;

    public Status getUser_status() {
        return User_status;
    }

    public void setUser_status(Status user_status) {
        User_status = user_status;
    }

    public Status getAccess_device_type() {
        return Access_device_type;
    }

    public void setAccess_device_type(Status access_device_type) {
        Access_device_type = access_device_type;
    }

    public Status getIdentification_status() {
        return Identification_status;
    }

    public void setIdentification_status(Status identification_status) {
        Identification_status = identification_status;
    }

    public List<WalletDetail> getWallet() {
        return Wallet;
    }

    public void setWallet(List<WalletDetail> wallet) {
        Wallet = wallet;
    }

    public IdentificationCategory getIdentification_category() {
        return Identification_category;
    }

    public void setIdentification_category(IdentificationCategory identification_category) {
        Identification_category = identification_category;
    }

    public com.ralvezo.biyuyo.models.Identification getIdentification() {
        return Identification;
    }

    public void setIdentification(com.ralvezo.biyuyo.models.Identification identification) {
        Identification = identification;
    }

    public AddresState getMain_address() {
        return Main_address;
    }

    public void setMain_address(AddresState main_address) {
        Main_address = main_address;
    }

    public AddresState getSecond_address() {
        return Second_address;
    }

    public void setSecond_address(AddresState second_address) {
        Second_address = second_address;
    }

    public Phone getMain_phone() {
        return Main_phone;
    }

    public void setMain_phone(Phone main_phone) {
        Main_phone = main_phone;
    }

    public Phone getSecond_phone() {
        return Second_phone;
    }

    public void setSecond_phone(Phone second_phone) {
        Second_phone = second_phone;
    }

    public Phone getThird_phone() {
        return Third_phone;
    }

    public void setThird_phone(Phone third_phone) {
        Third_phone = third_phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.User_status, flags);
        dest.writeParcelable(this.Access_device_type, flags);
        dest.writeParcelable(this.Identification_status, flags);
        // writeTypedList writes the list size, then each WalletDetail's own contents without a
        // class name, or -1 for a null list; element order is kept. Because no class name is
        // recorded, the matching createTypedArrayList call must name WalletDetail.CREATOR to
        // rebuild the elements.
        dest.writeTypedList(this.Wallet);
        dest.writeParcelable(this.Identification_category, flags);
        dest.writeParcelable(this.Identification, flags);
        dest.writeParcelable(this.Main_address, flags);
        dest.writeParcelable(this.Second_address, flags);
        dest.writeParcelable(this.Main_phone, flags);
        dest.writeParcelable(this.Second_phone, flags);
        dest.writeParcelable(this.Third_phone, flags);
    }

    /**
     * Reads eleven values in the order they were written: three statuses, the wallet list, the
     * category, the identification, two addresses and three phones. A change to the order in
     * either method has to be mirrored in the other.
     */
    protected RelatedUserData(Parcel in) {
        this.User_status = in.readParcelable(Status.class.getClassLoader());
        this.Access_device_type = in.readParcelable(Status.class.getClassLoader());
        this.Identification_status = in.readParcelable(Status.class.getClassLoader());
        // createTypedArrayList returns null when the stored size is -1, so a null Wallet stays
        // null after the round trip. Otherwise it returns a new ArrayList of the same length built
        // with WalletDetail.CREATOR; for example, a two-element list comes back as an ArrayList of
        // two WalletDetail objects in the same order.
        this.Wallet = in.createTypedArrayList(WalletDetail.CREATOR);
        this.Identification_category = in.readParcelable(IdentificationCategory.class.getClassLoader());
        this.Identification = in.readParcelable(Identification.class.getClassLoader());
        this.Main_address = in.readParcelable(AddresState.class.getClassLoader());
        this.Second_address = in.readParcelable(AddresState.class.getClassLoader());
        this.Main_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Second_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Third_phone = in.readParcelable(Phone.class.getClassLoader());
    }

    /**
     * Android uses this field to rebuild the type, including when an enclosing object reads it
     * with readParcelable. newArray returns an array of nulls.
     */
    public static final Creator<RelatedUserData> CREATOR = new Creator<RelatedUserData>() {
        @Override
        public RelatedUserData createFromParcel(Parcel source) {
            return new RelatedUserData(source);
        }

        @Override
        public RelatedUserData[] newArray(int size) {
            return new RelatedUserData[size];
        }
    };
}
