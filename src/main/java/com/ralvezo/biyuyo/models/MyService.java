/*
 * Carries twenty values and flattens them into an Android Parcel through writeToParcel, then back
 * through the protected constructor that CREATOR calls. The values are ten strings, four longs, an
 * int, a double amount, a boolean, and three nested objects of types Coupon, RelatedServiceCompany
 * and Status. Both methods must walk the fields in the same order with matching types. That means
 * readLong for each writeLong, readDouble for amount, a byte for the boolean and readParcelable
 * for each nested object. A mismatch does not stop at one field: every later read takes bytes from
 * the wrong position.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyService extends Item implements Parcelable, Serializable {

    String name;
    String status;
    String datetime;
    String contract_number;
    String currency_symbol;
    String identifier;
    long number;
    long service_id;
    long id;
    /**
     * An int rather than a boolean; it is parceled with writeInt and no range is checked.
     */
    int is_support_ticket;
    /**
     * The amount here is a double, unlike the string amount in the other models, and it is
     * parceled with writeDouble.
     */
    double amount;
    String summary;
    /**
     * Each of the three nested objects may be null: writeParcelable records a null, and
     * readParcelable then returns null.
     */
    Coupon coupon;
    /**
     * Parceled as a single byte, because the write and read methods use writeByte and readByte for
     * it.
     */
    boolean need_render_html;
    String payment_title_label;
    String value;
    long player_id;
    RelatedServiceCompany service;
    Status free_fire_redeem_status;
    String day;

    public long getService_id() {
        return service_id;
    }

    public void setService_id(long service_id) {
        this.service_id = service_id;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public int getIs_support_ticket() {
        return is_support_ticket;
    }

    public void setIs_support_ticket(int is_support_ticket) {
        this.is_support_ticket = is_support_ticket;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isNeed_render_html() {
        return need_render_html;
    }

    public void setNeed_render_html(boolean need_render_html) {
        this.need_render_html = need_render_html;
    }

    public String getPayment_title_label() {
        return payment_title_label;
    }

    public void setPayment_title_label(String payment_title_label) {
        this.payment_title_label = payment_title_label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(long player_id) {
        this.player_id = player_id;
    }

    public RelatedServiceCompany getService() {
        return service;
    }

    public void setService(RelatedServiceCompany service) {
        this.service = service;
    }

    public Status getFree_fire_redeem_status() {
        return free_fire_redeem_status;
    }

    public void setFree_fire_redeem_status(Status free_fire_redeem_status) {
        this.free_fire_redeem_status = free_fire_redeem_status;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Leaves the strings and nested objects null and the numbers and flag at zero or false.
     */
    public MyService() {
    }

    public static final Creator<MyService> CREATOR = new Creator<MyService>() {
        @Override
        public MyService createFromParcel(Parcel in) {
            return new MyService(in);
        }

        @Override
        public MyService[] newArray(int size) {
            return new MyService[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(datetime);
        dest.writeString(contract_number);
        dest.writeString(currency_symbol);
        dest.writeString(identifier);
        dest.writeLong(number);
        dest.writeLong(service_id);
        dest.writeLong(id);
        dest.writeInt(is_support_ticket);
        dest.writeDouble(amount);
        dest.writeString(summary);
        // writeParcelable stores the object's class name before its data, so the reading side
        // needs a class loader that can find Coupon.
        dest.writeParcelable(coupon, flags);
        // True becomes byte 1 and false byte 0; the read side treats any nonzero byte as true.
        dest.writeByte((byte) (need_render_html ? 1 : 0));
        dest.writeString(payment_title_label);
        dest.writeString(value);
        dest.writeLong(player_id);
        dest.writeParcelable(service, flags);
        dest.writeParcelable(free_fire_redeem_status, flags);
        dest.writeString(day);
    }


    protected MyService(Parcel in) {
        name = in.readString();
        status = in.readString();
        datetime = in.readString();
        contract_number = in.readString();
        currency_symbol = in.readString();
        identifier = in.readString();
        number = in.readLong();
        service_id = in.readLong();
        id = in.readLong();
        is_support_ticket = in.readInt();
        // amount is the eleventh value in the layout, counting name, status, datetime,
        // contract_number, currency_symbol, identifier, number, service_id, id and
        // is_support_ticket before it.
        amount = in.readDouble();
        summary = in.readString();
        // The class loader is passed so that the class name stored by writeParcelable can be
        // resolved to Coupon.
        coupon = in.readParcelable(Coupon.class.getClassLoader());
        // For example, a stored byte 1 gives true and a stored 0 gives false.
        need_render_html = in.readByte() != 0;
        payment_title_label = in.readString();
        value = in.readString();
        player_id = in.readLong();
        // The nested objects are read in the same order they were written: the service first, then
        // the status.
        service = in.readParcelable(RelatedServiceCompany.class.getClassLoader());
        free_fire_redeem_status = in.readParcelable(Status.class.getClassLoader());
        day = in.readString();
    }
}
