/*
 * Carries a PIN string, a player id, two messages and a nullable PIN status flag. It can be passed
 * either as a Parcelable or through Java serialization. On the Parcelable side, the strings and
 * the long use typed calls, the Boolean uses writeValue, and the protected Parcel constructor
 * reads them back in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both Parcelable and Serializable, and the two carry the same fields.
 */
public class PinExchange  implements Parcelable, Serializable {

    String pin;
    long player_id;
    String message;
    String screen_message;
    /**
     * A Boolean object rather than a primitive, so it can hold null as well as true and false.
     */
    Boolean statusPin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public long getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(long player_id) {
        this.player_id = player_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatusPin() {
        return statusPin;
    }

    public void setStatusPin(Boolean statusPin) {
        this.statusPin = statusPin;
    }

    public String getScreen_message() {
        return screen_message;
    }

    public void setScreen_message(String screen_message) {
        this.screen_message = screen_message;
    }

    public PinExchange() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * statusPin is written as a nullable value, so an object rebuilt from a parcel keeps it,
     * as Java serialization does.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pin);
        dest.writeLong(this.player_id);
        dest.writeString(this.message);
        dest.writeString(this.screen_message);
        // writeValue adds a type tag before the value, so the constructor must read this slot with
        // readValue, not a typed read.
        dest.writeValue(this.statusPin);
    }

    protected PinExchange(Parcel in) {
        this.pin = in.readString();
        this.player_id = in.readLong();
        this.message = in.readString();
        this.screen_message = in.readString();
        // The cast is needed because readValue returns Object. The cast also works when the stored
        // value was null.
        this.statusPin = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<PinExchange> CREATOR = new Creator<PinExchange>() {
        @Override
        public PinExchange createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the five values in the order
            // written.
            return new PinExchange(source);
        }

        @Override
        public PinExchange[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new PinExchange[size];
        }
    };
}
