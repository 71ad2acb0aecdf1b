/*
 * Carries fourteen values, twelve strings plus a long id and an int recurrent, as plain fields
 * with getters and setters, and copies them into and out of an Android Parcel. The platform
 * rebuilds an instance through CREATOR, whose createFromParcel hands the Parcel to the protected
 * constructor. That constructor reads the values back in exactly the order writeToParcel wrote
 * them. Any field that is added, removed or moved must change both methods the same way. Java
 * serialization, offered through Serializable, does not use this Parcel layout.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyProgrammerService extends Item implements Parcelable , Serializable {

    String name;
    String status;
    String datetime;
    /**
     * contract_number and number_contract are two separate fields, each parceled at its own
     * position; setting one never changes the other.
     */
    String contract_number;
    long id;
    /**
     * The amount is held as text, so nothing here parses, checks or rounds it; whatever string is
     * set is parceled unchanged.
     */
    String amount;
    String day_to_pay;
    String type_recurrency;
    /**
     * Stored as an int, not a boolean, and parceled with writeInt and readInt; the code puts no
     * range on it.
     */
    int recurrent;
    String number_contract;
    String type_days;
    String week_or_month;
    String next_payment;
    String service_name;

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getNext_payment() {
        return next_payment;
    }

    public void setNext_payment(String next_payment) {
        this.next_payment = next_payment;
    }

    public String getWeek_or_month() {
        return week_or_month;
    }

    public void setWeek_or_month(String week_or_month) {
        this.week_or_month = week_or_month;
    }

    public String getType_days() {
        return type_days;
    }

    public void setType_days(String type_days) {
        this.type_days = type_days;
    }

    public String getNumber_contract() {
        return number_contract;
    }

    public void setNumber_contract(String number_contract) {
        this.number_contract = number_contract;
    }

    public int getRecurrent() {
        return recurrent;
    }

    public void setRecurrent(int recurrent) {
        this.recurrent = recurrent;
    }

    public String getDay_to_pay() {
        return day_to_pay;
    }

    public void setDay_to_pay(String day_to_pay) {
        this.day_to_pay = day_to_pay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType_recurrency() {
        return type_recurrency;
    }

    public void setType_recurrency(String type_recurrency) {
        this.type_recurrency = type_recurrency;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Leaves every String null and both id and recurrent at 0 until the setters fill them.
     */
    public MyProgrammerService() {
    }

    public static final Creator<MyProgrammerService> CREATOR = new Creator<MyProgrammerService>() {
        @Override
        public MyProgrammerService createFromParcel(Parcel in) {
            return new MyProgrammerService(in);
        }

        @Override
        public MyProgrammerService[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the platform fills
            // them afterwards.
            return new MyProgrammerService[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records a null, and the matching readString
        // returns null, so unset fields come back as null.
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(datetime);
        dest.writeString(contract_number);
        // The id is written as a long in the fifth slot; reading it with anything other than
        // readLong would shift every value after it.
        dest.writeLong(id);
        dest.writeString(amount);
        dest.writeString(day_to_pay);
        dest.writeString(type_recurrency);
        dest.writeInt(recurrent);
        dest.writeString(number_contract);
        dest.writeString(type_days);
        dest.writeString(week_or_month);
        dest.writeString(next_payment);
        dest.writeString(service_name);
    }

    protected MyProgrammerService(Parcel in) {
        name = in.readString();
        status = in.readString();
        datetime = in.readString();
        contract_number = in.readString();
        id = in.readLong();
        amount = in.readString();
        day_to_pay = in.readString();
        type_recurrency = in.readString();
        // Reads recurrent as an int in the ninth slot, matching the writeInt in writeToParcel.
        recurrent = in.readInt();
        number_contract = in.readString();
        type_days = in.readString();
        week_or_month = in.readString();
        next_payment = in.readString();
        service_name = in.readString();
    }

}
