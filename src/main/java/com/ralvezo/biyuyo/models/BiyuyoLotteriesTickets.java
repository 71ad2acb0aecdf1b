/*
 * Groups a list of Lotteries, a button text, a tc string and a list of ticket strings, and moves
 * them through Parcel. The typed list is written first and rebuilt with Lotteries.CREATOR, then
 * come the two strings, then the string list, so both methods must keep that order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BiyuyoLotteriesTickets extends Item implements Parcelable, Serializable {
    List<Lotteries> lotteries;
    String btn_tickets_text;
    String tc;
    List<String> tickets;

    public List<Lotteries> getLotteries() {
        return lotteries;
    }

    public void setLotteries(List<Lotteries> lotteries) {
        this.lotteries = lotteries;
    }

    public List<String> getTickets() {
        return tickets;
    }

    public String getBtn_tickets_text() {
        return btn_tickets_text;
    }

    public void setBtn_tickets_text(String btn_tickets_text) {
        this.btn_tickets_text = btn_tickets_text;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public void setTickets(List<String> tickets) {
        this.tickets = tickets;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list and createTypedArrayList returns null for it, so an
        // unset list round-trips as null; each element is written through its own writeToParcel.
        dest.writeTypedList(this.lotteries);
        dest.writeString(this.btn_tickets_text);
        dest.writeString(this.tc);
        dest.writeStringList(this.tickets);
    }

    /**
     * Lotteries.CREATOR must be the creator for the element type written above, or the list cannot
     * be rebuilt.
     */
    protected BiyuyoLotteriesTickets(Parcel in) {
        this.lotteries = in.createTypedArrayList(Lotteries.CREATOR);
        this.btn_tickets_text = in.readString();
        this.tc = in.readString();
        this.tickets = in.createStringArrayList();
    }

    public static final Creator<BiyuyoLotteriesTickets> CREATOR = new Creator<BiyuyoLotteriesTickets>() {
        @Override
        public BiyuyoLotteriesTickets createFromParcel(Parcel source) {
            return new BiyuyoLotteriesTickets(source);
        }

        @Override
        public BiyuyoLotteriesTickets[] newArray(int size) {
            return new BiyuyoLotteriesTickets[size];
        }
    };
}
