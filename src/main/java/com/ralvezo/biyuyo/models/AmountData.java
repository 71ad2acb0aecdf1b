/*
 * Holds one amount entry as a mutable bean of text fields, numeric amounts and ticket identifiers,
 * and passes it between Android components through Parcel. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same sequence: four doubles, three ints, then six
 * strings. CREATOR feeds that constructor when the platform unflattens an instance. The icon URL
 * and the Bitmap are never written, so an instance rebuilt from a parcel holds null for both until
 * they are set again.
 */
package com.ralvezo.biyuyo.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class AmountData implements Parcelable {
    String label;
    String value;
    String value_with_icon;
    String amount_icon;
    String amount_icon_url;
    /**
     * Kept only in memory: writeToParcel does not write it, so it is lost on any parcel round
     * trip, as is amount_icon_url above.
     */
    Bitmap amount_icon_bitmap;
    String value_currency;
    String diamonds;
    double amount;
    int quantity;
    int tickets_sale_id;
    int tickets_category_id;
    double amount_usd;
    double amount_bs;
    double commission_bs;

    public double getCommission_bs() {
        return commission_bs;
    }

    public void setCommission_bs(double commission_bs) {
        this.commission_bs = commission_bs;
    }

    public double getAmount_bs() {
        return amount_bs;
    }

    public void setAmount_bs(double amount_bs) {
        this.amount_bs = amount_bs;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getAmount_usd() {
        return amount_usd;
    }

    public void setAmount_usd(double amount_usd) {
        this.amount_usd = amount_usd;
    }

    public int getTickets_sale_id() {
        return tickets_sale_id;
    }

    public void setTickets_sale_id(int tickets_sale_id) {
        this.tickets_sale_id = tickets_sale_id;
    }

    public int getTickets_category_id() {
        return tickets_category_id;
    }

    public void setTickets_category_id(int tickets_category_id) {
        this.tickets_category_id = tickets_category_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public String getValue_with_icon() {
        return value_with_icon;
    }

    public void setValue_with_icon(String value_with_icon) {
        this.value_with_icon = value_with_icon;
    }

    public String getAmount_icon() {
        return amount_icon;
    }

    public void setAmount_icon(String amount_icon) {
        this.amount_icon = amount_icon;
    }

    public String getAmount_icon_url() {
        return amount_icon_url;
    }

    public void setAmount_icon_url(String amount_icon_url) {
        this.amount_icon_url = amount_icon_url;
    }

    public String getValue_currency() {
        return value_currency;
    }

    public void setValue_currency(String value_currency) {
        this.value_currency = value_currency;
    }

    public Bitmap getAmount_icon_bitmap() {
        return amount_icon_bitmap;
    }

    public void setAmount_icon_bitmap(Bitmap amount_icon_bitmap) {
        this.amount_icon_bitmap = amount_icon_bitmap;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents flags; none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout: amount, commission_bs, amount_bs and amount_usd as
        // doubles, then quantity, sale id and category id as ints, then the strings. Reordering or
        // inserting a field here without the same change in the Parcel constructor shifts every
        // later read and corrupts the copy.
        dest.writeDouble(this.amount);
        dest.writeDouble(this.commission_bs);
        dest.writeDouble(this.amount_bs);
        dest.writeDouble(this.amount_usd);
        dest.writeInt(this.quantity);
        dest.writeInt(this.tickets_sale_id);
        dest.writeInt(this.tickets_category_id);
        // writeString accepts null, so any of these text fields may be unset and still round-trips
        // as null.
        dest.writeString(this.diamonds);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.value_with_icon);
        dest.writeString(this.amount_icon);
        dest.writeString(this.value_currency);
    }

    /**
     * Leaves every number at zero and every reference null; callers fill the object through the
     * setters.
     */
    public AmountData() {
    }

    /**
     * Reads back in the exact order writeToParcel wrote; a type or position mismatch would
     * misassign every following field.
     */
    protected AmountData(Parcel in) {
        this.amount = in.readDouble();
        this.commission_bs = in.readDouble();
        this.amount_bs = in.readDouble();
        this.amount_usd = in.readDouble();
        this.quantity = in.readInt();
        this.tickets_sale_id = in.readInt();
        this.tickets_category_id = in.readInt();
        this.diamonds = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.value_with_icon = in.readString();
        this.amount_icon = in.readString();
        this.value_currency = in.readString();
    }

    /**
     * Used by the platform to rebuild instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<AmountData> CREATOR = new Creator<AmountData>() {
        @Override
        public AmountData createFromParcel(Parcel source) {
            return new AmountData(source);
        }

        @Override
        public AmountData[] newArray(int size) {
            return new AmountData[size];
        }
    };
}
