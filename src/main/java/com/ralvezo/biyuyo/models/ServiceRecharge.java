/*
 * Records one service payment or recharge: amount, commission, target number and contract, wallet
 * and service ids, status text, and several nested objects including the full ServiceCompany it
 * was made against. It is a mutable bean with unchecked accessors and can travel as a Parcelable
 * or through Java serialization. writeToParcel and the protected Parcel constructor must keep the
 * same order. Each nested model goes through writeParcelable, so the nested ServiceCompany's whole
 * field sequence is embedded in this parcel and rebuilt by that class's own CREATOR.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Java serialization also serializes the nested objects, so it succeeds only if each non-null
 * nested object's type implements Serializable. ServiceCompany does.
 */
public class ServiceRecharge implements Parcelable, Serializable {
    long id;
    double amount;
    double commission;
    /**
     * number and contract_number are longs, so they hold numeric values only and a textual form
     * with leading zeros is not preserved.
     */
    long number;
    long contract_number;
    long wallet_id;
    long service_id;
    int service_payment_method_id;
    int status_id;
    String datetime;
    String message;
    String category_code;
    String identifier;
    String status;
    String summary;
    /**
     * Holds a whole ServiceCompany, so parcelling a recharge also carries every field of that
     * company.
     */
    ServiceCompany serviceCompany;
    int intent;
    RelatedWallet related_models;
    LotteryTicket lottery_ticket;
    String payment_title_label;
    String value;
    String name;
    ExchangeLabels exchange_labels;
    Consult consult_response;

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIntent() {
        return intent;
    }

    public void setIntent(int intent) {
        this.intent = intent;
    }

    public ServiceCompany getServiceCompany() {
        return serviceCompany;
    }

    public void setServiceCompany(ServiceCompany serviceCompany) {
        this.serviceCompany = serviceCompany;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RelatedWallet getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedWallet related_models) {
        this.related_models = related_models;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public long getContract_number() {
        return contract_number;
    }

    public void setContract_number(long contract_number) {
        this.contract_number = contract_number;
    }

    public long getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(long wallet_id) {
        this.wallet_id = wallet_id;
    }

    public long getService_id() {
        return service_id;
    }

    public void setService_id(long service_id) {
        this.service_id = service_id;
    }

    public int getService_payment_method_id() {
        return service_payment_method_id;
    }

    public void setService_payment_method_id(int service_payment_method_id) {
        this.service_payment_method_id = service_payment_method_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * These accessors are named LotteryTicket while the field is lottery_ticket, unlike the other
     * accessors, which match their field names.
     */
    public LotteryTicket getLotteryTicket() {
        return lottery_ticket;
    }

    public void setLotteryTicket(LotteryTicket lotteryTicket) {
        this.lottery_ticket = lotteryTicket;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExchangeLabels getExchange_labels() {
        return exchange_labels;
    }

    public void setExchange_labels(ExchangeLabels exchange_labels) {
        this.exchange_labels = exchange_labels;
    }

    public Consult getConsult_response() {
        return consult_response;
    }

    public void setConsult_response(Consult consult_response) {
        this.consult_response = consult_response;
    }

    /**
     * The explicit no-arg constructor leaves numbers at 0 and references null.
     */
    public ServiceRecharge() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The types and order here must match the constructor's reads, from id first to
        // consult_response last.
        dest.writeLong(this.id);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.commission);
        dest.writeLong(this.number);
        dest.writeLong(this.contract_number);
        dest.writeLong(this.wallet_id);
        dest.writeLong(this.service_id);
        dest.writeInt(this.service_payment_method_id);
        dest.writeInt(this.status_id);
        dest.writeString(this.datetime);
        dest.writeString(this.message);
        dest.writeString(this.category_code);
        dest.writeString(this.identifier);
        dest.writeString(this.status);
        dest.writeString(this.summary);
        // The nested company is written in its own field order. A change to ServiceCompany's
        // parcel layout therefore changes this layout too, but the pairing still holds as long as
        // that class keeps its own writer and reader matched.
        dest.writeParcelable(this.serviceCompany, flags);
        dest.writeInt(this.intent);
        dest.writeParcelable(this.related_models, flags);
        dest.writeParcelable(this.lottery_ticket, flags);
        dest.writeString(this.payment_title_label);
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeParcelable(this.exchange_labels, flags);
        dest.writeParcelable(this.consult_response, flags);
    }

    /**
     * The reads mirror writeToParcel. A misplaced read, such as readInt before a readDouble,
     * misaligns every field that follows.
     */
    protected ServiceRecharge(Parcel in) {
        this.id = in.readLong();
        this.amount = in.readDouble();
        this.commission = in.readDouble();
        this.number = in.readLong();
        this.contract_number = in.readLong();
        this.wallet_id = in.readLong();
        this.service_id = in.readLong();
        this.service_payment_method_id = in.readInt();
        this.status_id = in.readInt();
        this.datetime = in.readString();
        this.message = in.readString();
        this.category_code = in.readString();
        this.identifier = in.readString();
        this.status = in.readString();
        this.summary = in.readString();
        // Each nested readParcelable passes the class loader of the expected type so the class
        // named in the parcel can be resolved. A nested object written as null comes back null.
        this.serviceCompany = in.readParcelable(ServiceCompany.class.getClassLoader());
        this.intent = in.readInt();
        this.related_models = in.readParcelable(RelatedWallet.class.getClassLoader());
        this.lottery_ticket = in.readParcelable(LotteryTicket.class.getClassLoader());
        this.payment_title_label = in.readString();
        this.value = in.readString();
        this.name = in.readString();
        this.exchange_labels = in.readParcelable(ExchangeLabels.class.getClassLoader());
        this.consult_response = in.readParcelable(Consult.class.getClassLoader());
    }

    /**
     * Must stay public static final and named CREATOR for the platform to find it.
     */
    public static final Parcelable.Creator<ServiceRecharge> CREATOR = new Parcelable.Creator<ServiceRecharge>() {
        @Override
        public ServiceRecharge createFromParcel(Parcel source) {
            return new ServiceRecharge(source);
        }

        @Override
        public ServiceRecharge[] newArray(int size) {
            return new ServiceRecharge[size];
        }
    };
}
