/*
 * Carries a first name, a wallet number, a flag saying whether security layers are required, the
 * list of those layers, and a commission. It parcels these five values in the order they are
 * declared and is also Serializable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TransferBefore implements Parcelable, Serializable {
    String first_name, wallet_number;
    boolean security_layer_is_required;
    /**
     * Names of the required security layers, kept apart from the yes/no flag above.
     */
    List<String> security_layer_required;
    double commission;

    public String getWallet_number() {
        return wallet_number;
    }

    public void setWallet_number(String wallet_number) {
        this.wallet_number = wallet_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public boolean isSecurity_layer_is_required() {
        return security_layer_is_required;
    }

    public void setSecurity_layer_is_required(boolean security_layer_is_required) {
        this.security_layer_is_required = security_layer_is_required;
    }

    public List<String> getSecurity_layer_required() {
        return security_layer_required;
    }

    public void setSecurity_layer_required(List<String> security_layer_required) {
        this.security_layer_required = security_layer_required;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public TransferBefore() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(first_name);
        parcel.writeString(wallet_number);
        // The flag is written as a byte, 1 or 0, and the constructor reads any nonzero byte back
        // as true.
        parcel.writeByte((byte) (security_layer_is_required ? 1 : 0));
        // writeStringList writes the size and then each string. A null list is written as -1, and
        // createStringArrayList turns that back into null, while an empty list stays empty.
        parcel.writeStringList(security_layer_required);
        parcel.writeDouble(commission);

    }

    protected TransferBefore(Parcel in) {
        first_name = in.readString();
        wallet_number = in.readString();
        security_layer_is_required = in.readByte() != 0;
        security_layer_required = in.createStringArrayList();
        commission = in.readDouble();

    }

    public static final Creator<TransferBefore> CREATOR = new Creator<TransferBefore>() {
        @Override
        public TransferBefore createFromParcel(Parcel in) {
            return new TransferBefore(in);
        }

        @Override
        public TransferBefore[] newArray(int size) {
            return new TransferBefore[size];
        }
    };


}
