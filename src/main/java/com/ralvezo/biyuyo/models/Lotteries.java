/*
 * Carries one record through an Android Parcel: text values, two amounts held as doubles,
 * date-time strings, an id and counters, two nested Parcelable objects, and an active flag. The
 * only constructor takes a Parcel, so code outside this package and its subclasses cannot call new
 * Lotteries() and gets instances from CREATOR. writeToParcel and the Parcel constructor walk all
 * sixteen fields in the same order. The Parcel keeps no names, so a new field must be added at the
 * same position on both sides.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Lotteries implements Parcelable {
    private long id;
    private String name;
    /**
     * The amounts travel with writeDouble and readDouble, so the value read back is bit for bit
     * the value that was written.
     */
    private double amount_min;
    private double amount_max;
    /**
     * The four date-time values are plain strings, and nothing in this class parses them or checks
     * their format.
     */
    private String datetime;
    private String datetime_start;
    private String datetime_end;
    private String datetime_update;
    /**
     * status_id and status are stored and parcelled separately, and nothing here keeps the id in
     * step with the nested Status object.
     */
    private long status_id;
    private Status status;
    private long tickets;
    FinishValues finish_values;
    String winner;
    String image_url,image_url_str;
    boolean active;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount_min() {
        return amount_min;
    }

    public void setAmount_min(double amount_min) {
        this.amount_min = amount_min;
    }

    public double getAmount_max() {
        return amount_max;
    }

    public void setAmount_max(double amount_max) {
        this.amount_max = amount_max;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDatetime_start() {
        return datetime_start;
    }

    public void setDatetime_start(String datetime_start) {
        this.datetime_start = datetime_start;
    }

    public String getDatetime_end() {
        return datetime_end;
    }

    public void setDatetime_end(String datetime_end) {
        this.datetime_end = datetime_end;
    }

    public String getDatetime_update() {
        return datetime_update;
    }

    public void setDatetime_update(String datetime_update) {
        this.datetime_update = datetime_update;
    }

    public long getStatus_id() {
        return status_id;
    }

    public void setStatus_id(long status_id) {
        this.status_id = status_id;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getTickets() {
        return tickets;
    }

    public void setTickets(long tickets) {
        this.tickets = tickets;
    }

    public FinishValues getFinish_values() {
        return finish_values;
    }

    public void setFinish_values(FinishValues finish_values) {
        this.finish_values = finish_values;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    /**
     * This accessor pair serves image_url, and image_url_str has its own pair below.
     */
    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url_str() {
        return image_url_str;
    }

    public void setImage_url_str(String image_url_str) {
        this.image_url_str = image_url_str;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    protected Lotteries(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.amount_min = in.readDouble();
        this.amount_max = in.readDouble();
        this.datetime = in.readString();
        this.datetime_start = in.readString();
        this.datetime_end = in.readString();
        this.datetime_update = in.readString();
        this.status_id = in.readLong();
        // Nested Parcelables are read with their own class's loader so the Parcel can resolve the
        // type. A null Status or FinishValues written by writeToParcel reads back as null.
        this.status = in.readParcelable(Status.class.getClassLoader());
        this.tickets = in.readLong();
        this.finish_values = in.readParcelable(FinishValues.class.getClassLoader());
        this.winner = in.readString();
        this.image_url = in.readString();
        this.image_url_str = in.readString();
        // The flag is rebuilt from a single byte: the 1 written for true reads back as true, and
        // the 0 written for false reads back as false.
        this.active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.amount_min);
        dest.writeDouble(this.amount_max);
        dest.writeString(this.datetime);
        dest.writeString(this.datetime_start);
        dest.writeString(this.datetime_end);
        dest.writeString(this.datetime_update);
        dest.writeLong(this.status_id);
        // writeParcelable records the nested object's class name ahead of its data and passes
        // flags through unchanged to the nested writer.
        dest.writeParcelable(this.status, flags);
        dest.writeLong(this.tickets);
        dest.writeParcelable(this.finish_values, flags);
        dest.writeString(this.winner);
        dest.writeString(this.image_url);
        dest.writeString(this.image_url_str);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unparcelling code finds this field by the name CREATOR. newArray only allocates an array
     * filled with nulls.
     */
    public static final Creator<Lotteries> CREATOR = new Creator<Lotteries>() {
        @Override
        public Lotteries createFromParcel(Parcel source) {
            return new Lotteries(source);
        }

        @Override
        public Lotteries[] newArray(int size) {
            return new Lotteries[size];
        }
    };
}
