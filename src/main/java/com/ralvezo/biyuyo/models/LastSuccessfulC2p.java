/*
 * Holds five strings named for a bank code, an identification card type and number, and a contract
 * number with its prefix, and moves them through an Android Parcel. The Parcel constructor reads
 * the strings back in exactly the order writeToParcel writes them. A Parcel stores values by
 * position only, so swapping two lines on one side silently swaps two values instead of failing.
 * LastSuccessfulDeposit nests one of these objects.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LastSuccessfulC2p implements Parcelable {
    String bank_number_code;
    String identification_card_type;
    String identification_card;
    String contract_number_prefix;
    String contract_number;

    public String getBank_number_code() {
        return bank_number_code;
    }

    public void setBank_number_code(String bank_number_code) {
        this.bank_number_code = bank_number_code;
    }

    public String getIdentification_card_type() {
        return identification_card_type;
    }

    public void setIdentification_card_type(String identification_card_type) {
        this.identification_card_type = identification_card_type;
    }

    public String getIdentification_card() {
        return identification_card;
    }

    public void setIdentification_card(String identification_card) {
        this.identification_card = identification_card;
    }

    public String getContract_number_prefix() {
        return contract_number_prefix;
    }

    public void setContract_number_prefix(String contract_number_prefix) {
        this.contract_number_prefix = contract_number_prefix;
    }

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    /**
     * Every field stays null until a setter fills it.
     */
    public LastSuccessfulC2p() {
    }

    protected LastSuccessfulC2p(Parcel in) {
        // writeString and readString carry null as well, so a field that was never set comes back
        // null rather than empty.
        this.bank_number_code = in.readString();
        this.identification_card_type = in.readString();
        this.identification_card = in.readString();
        this.contract_number_prefix = in.readString();
        this.contract_number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bank_number_code);
        dest.writeString(this.identification_card_type);
        dest.writeString(this.identification_card);
        dest.writeString(this.contract_number_prefix);
        dest.writeString(this.contract_number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When unparcelling, the framework looks up this field by the name CREATOR, so it must keep
     * that name and stay public static final.
     */
    public static final Creator<LastSuccessfulC2p> CREATOR = new Creator<LastSuccessfulC2p>() {
        @Override
        public LastSuccessfulC2p createFromParcel(Parcel source) {
            return new LastSuccessfulC2p(source);
        }

        @Override
        public LastSuccessfulC2p[] newArray(int size) {
            return new LastSuccessfulC2p[size];
        }
    };
}
