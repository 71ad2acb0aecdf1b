/*
 * Pairs two Wallet objects, point and puya, and parcels them in that order; the protected
 * constructor reads them back the same way through CREATOR. BiyuyoPointAllData embeds this class
 * with writeParcelable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BiyuyoPointWallets extends Item implements Parcelable, Serializable {

    Wallet point;
    Wallet puya;



    public Wallet getPoint() {
        return point;
    }

    public void setPoint(Wallet point) {
        this.point = point;
    }

    public Wallet getPuya() {
        return puya;
    }

    public void setPuya(Wallet puya) {
        this.puya = puya;
    }

    public static final Parcelable.Creator<BiyuyoPointWallets> CREATOR = new Parcelable.Creator<BiyuyoPointWallets>() {
        @Override
        public BiyuyoPointWallets createFromParcel(Parcel in) {
            return new BiyuyoPointWallets(in);
        }

        @Override
        public BiyuyoPointWallets[] newArray(int size) {
            return new BiyuyoPointWallets[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each wallet is written with its class name so readParcelable can rebuild it with
        // Wallet's class loader. A null wallet round-trips as null.
        parcel.writeParcelable(point, i);
        parcel.writeParcelable(puya, i);
    }

    protected BiyuyoPointWallets(Parcel in) {
        point = in.readParcelable(Wallet.class.getClassLoader());
        puya = in.readParcelable(Wallet.class.getClassLoader());
    }
}
