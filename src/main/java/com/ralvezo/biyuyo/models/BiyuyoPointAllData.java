/*
 * Bundles a wallet pair with a list of products so the whole set can travel between Android
 * components as one Parcel. writeToParcel writes the fields one by one, and the protected
 * constructor that CREATOR calls reads them back in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BiyuyoPointAllData extends Item implements Parcelable, Serializable {

    BiyuyoPointWallets wallet;
    List<BiyuyoPointProduct> product;


    public BiyuyoPointWallets getWallet() {
        return wallet;
    }

    public void setWallet(BiyuyoPointWallets wallet) {
        this.wallet = wallet;
    }

    public List<BiyuyoPointProduct> getProduct() {
        return product;
    }

    public void setProduct(List<BiyuyoPointProduct> product) {
        this.product = product;
    }

    public static final Parcelable.Creator<BiyuyoPointAllData> CREATOR = new Parcelable.Creator<BiyuyoPointAllData>() {
        @Override
        public BiyuyoPointAllData createFromParcel(Parcel in) {
            return new BiyuyoPointAllData(in);
        }

        @Override
        public BiyuyoPointAllData[] newArray(int size) {
            return new BiyuyoPointAllData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The wallet goes first and the list second, and the constructor must read them in this
        // order. A null wallet or a null list comes back as null.
        parcel.writeParcelable(wallet, i);
        parcel.writeTypedList(product);
    }

    protected BiyuyoPointAllData(Parcel in) {
        wallet = in.readParcelable(BiyuyoPointWallets.class.getClassLoader());
        product=  in.createTypedArrayList(BiyuyoPointProduct.CREATOR);
    }

}
