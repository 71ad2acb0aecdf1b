/*
 * Holds one deposit's payment response record as plain fields with getters and setters, and lets
 * Android pass it between components as a Parcelable. The only constructor rebuilds an instance
 * from a Parcel and is reached through CREATOR. writeToParcel emits the same seventeen fields in
 * the same fixed sequence, so the two methods form one wire format that must always change
 * together.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositWebpay implements Parcelable {

    /**
     * Fields are package-private and unvalidated. Their declaration order here is not the parcel
     * order, which is set only by writeToParcel and the Parcel constructor.
     */
    int accounting_date;
    String authorization_code;
    int deposit_id;
    int deposit_webpay_response_id;
    int payment_type_id;
    int status_id;
    int vci_id;
    String datetime;
    String card_expiration_date;
    String card_number;
    String commerce_code;
    String session_id;
    /**
     * amount is the only floating-point field and crosses the parcel through writeDouble and
     * readDouble.
     */
    double amount;
    String shares_number;
    int id;
    String buy_order;
    String transaction_date;
    public String getDatetime() {
        return datetime;
    }

    public int getId() {
        return id;
    }

    public String getBuy_order() {
        return buy_order;
    }

    public int getAccounting_date() {
        return accounting_date;
    }

    public double getAmount() {
        return amount;
    }

    public String getAuthorization_code() {
        return authorization_code;
    }

    public int getDeposit_id() {
        return deposit_id;
    }

    public int getDeposit_webpay_response_id() {
        return deposit_webpay_response_id;
    }

    public int getPayment_type_id() {
        return payment_type_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public int getVci_id() {
        return vci_id;
    }

    public String getCard_expiration_date() {
        return card_expiration_date;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getCommerce_code() {
        return commerce_code;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getShares_number() {
        return shares_number;
    }

    public String getTransaction_date() {
        return transaction_date;
    }



    public void setId(int id) {
        this.id = id;
    }

    public void setAccounting_date(int accounting_date) {
        this.accounting_date = accounting_date;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAuthorization_code(String authorization_code) {
        this.authorization_code = authorization_code;
    }

    public void setBuy_order(String buy_order) {
        this.buy_order = buy_order;
    }

    public void setDeposit_id(int deposit_id) {
        this.deposit_id = deposit_id;
    }

    public void setDeposit_webpay_response_id(int deposit_webpay_response_id) {
        this.deposit_webpay_response_id = deposit_webpay_response_id;
    }

    public void setPayment_type_id(int payment_type_id) {
        this.payment_type_id = payment_type_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public void setVci_id(int vci_id) {
        this.vci_id = vci_id;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setCard_expiration_date(String card_expiration_date) {
        this.card_expiration_date = card_expiration_date;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCommerce_code(String commerce_code) {
        this.commerce_code = commerce_code;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setShares_number(String shares_number) {
        this.shares_number = shares_number;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }


    /**
     * Android looks up this static field by name when unparceling. createFromParcel hands the
     * stream to the protected constructor, and newArray only allocates an array of nulls of the
     * requested length.
     */
    public static final Creator<DepositWebpay> CREATOR = new Creator<DepositWebpay>() {
        @Override
        public DepositWebpay createFromParcel(Parcel in) {
            return new DepositWebpay(in);
        }

        @Override
        public DepositWebpay[] newArray(int size) {
            return new DepositWebpay[size];
        }
    };


    /**
     * Reads fields back in exactly the order writeToParcel wrote them, because values in the
     * stream carry no names. Swapping two int reads, such as vci_id and deposit_id, would silently
     * give each the other's value. Misaligning an int against a string would shift and corrupt
     * every field after it. As this is the only constructor, instances come from a Parcel or from
     * a subclass.
     */
    protected DepositWebpay(Parcel in) {
        id = in.readInt();
        accounting_date = in.readInt();
        authorization_code = in.readString();
        payment_type_id = in.readInt();
        deposit_webpay_response_id = in.readInt();
        vci_id = in.readInt();
        deposit_id = in.readInt();
        status_id = in.readInt();

        // buy_order begins the block that follows the six int fields after authorization_code,
        // matching the write side, with amount read between it and the card strings.
        buy_order = in.readString();
        amount = in.readDouble();
        card_expiration_date = in.readString();
        card_number = in.readString();
        shares_number = in.readString();
        commerce_code = in.readString();
        session_id = in.readString();
        transaction_date = in.readString();
        datetime = in.readString();
    }

    /**
     * Starts with id and then mixes ints, strings and one double. A new field must be added at the
     * same position here and in the constructor. Null strings survive the round trip, because
     * Parcel.writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(accounting_date);
        dest.writeString(authorization_code);
        dest.writeInt(payment_type_id);
        dest.writeInt(deposit_webpay_response_id);
        dest.writeInt(vci_id);
        dest.writeInt(deposit_id);
        dest.writeInt(status_id);
        dest.writeString(buy_order);
        dest.writeDouble(amount);
        dest.writeString(card_expiration_date);
        dest.writeString(card_number);
        dest.writeString(shares_number);
        dest.writeString(commerce_code);
        dest.writeString(session_id);
        dest.writeString(transaction_date);
        dest.writeString(datetime);
    }

    /**
     * Zero declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
