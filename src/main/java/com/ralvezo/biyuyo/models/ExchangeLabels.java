/*
 * Holds five display strings as an Item subtype that can travel as a Parcelable or be
 * Java-serialized. writeToParcel and the Parcel constructor share one fixed order for the five
 * strings, and CREATOR connects the framework to that constructor.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ExchangeLabels extends Item implements Parcelable, Serializable {

    /**
     * Declaration order differs from the parcel order, which begins with checkbox_text.
     */
    String info_player_id;
    String checkbox_text;
    String input_placeholder;
    String label_player_id;
    String warning_message;

    public String getCheckbox_text() {
        return checkbox_text;
    }

    public void setCheckbox_text(String checkbox_text) {
        this.checkbox_text = checkbox_text;
    }

    public String getInput_placeholder() {
        return input_placeholder;
    }

    public void setInput_placeholder(String input_placeholder) {
        this.input_placeholder = input_placeholder;
    }

    public String getInfo_player_id() {
        return info_player_id;
    }

    public void setInfo_player_id(String info_player_id) {
        this.info_player_id = info_player_id;
    }

    public String getLabel_player_id() {
        return label_player_id;
    }

    public void setLabel_player_id(String label_player_id) {
        this.label_player_id = label_player_id;
    }

    public String getWarning_message() {
        return warning_message;
    }

    public void setWarning_message(String warning_message) {
        this.warning_message = warning_message;
    }

    /**
     * The framework finds this field by name. It rebuilds an instance through the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<ExchangeLabels> CREATOR = new Creator<ExchangeLabels>() {
        @Override
        public ExchangeLabels createFromParcel(Parcel in) {
            return new ExchangeLabels(in);
        }

        @Override
        public ExchangeLabels[] newArray(int size) {
            return new ExchangeLabels[size];
        }
    };

    /**
     * Writes only this class's five strings, in the order checkbox_text, input_placeholder,
     * info_player_id, label_player_id, warning_message. Any state held by Item is not written
     * here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkbox_text);
        dest.writeString(input_placeholder);
        dest.writeString(info_player_id);
        dest.writeString(label_player_id);
        dest.writeString(warning_message);
    }

    /**
     * Must read in the same order as writeToParcel. Every value is a String, so a swapped pair
     * would not fail but would put, for example, the placeholder text into checkbox_text.
     */
    protected ExchangeLabels(Parcel in) {
        checkbox_text = in.readString();
        input_placeholder = in.readString();
        info_player_id = in.readString();
        label_player_id = in.readString();
        warning_message = in.readString();
    }


    /**
     * Zero declares that no file descriptors are carried in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
