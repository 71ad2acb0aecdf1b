/*
 * Wraps a single ProviderResponse so it can be parcelled. The writer and the Parcel constructor
 * move only that one nested object, which may be null.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ServicePostPago implements Parcelable {
    ProviderResponse provider_response;

    public ProviderResponse getResponse() {
        return provider_response;
    }

    public void setResponse(ProviderResponse provider_response) {
        this.provider_response = provider_response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.provider_response, flags);
    }

    /**
     * This is the only constructor, so code outside this package and its subclasses gets instances
     * from a Parcel through CREATOR.
     */
    protected ServicePostPago(Parcel in) {
        this.provider_response = in.readParcelable(ProviderResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<ServicePostPago> CREATOR = new Parcelable.Creator<ServicePostPago>() {
        @Override
        public ServicePostPago createFromParcel(Parcel source) {
            return new ServicePostPago(source);
        }

        @Override
        public ServicePostPago[] newArray(int size) {
            return new ServicePostPago[size];
        }
    };
}
