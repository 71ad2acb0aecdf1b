/*
 * Holds one service company's display text, amount limits, commission rates and requirement flags
 * as a mutable bean. It can be passed between Android components as a Parcelable or stored through
 * Java serialization. Every getter and setter returns or stores the value unchanged, with no
 * checks. writeToParcel and the protected Parcel constructor work as a pair: the constructor reads
 * the primitives, strings and three nested Parcelables back in exactly the order they were
 * written. CREATOR is the hook the platform calls to run that constructor.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Because the class is also Serializable, Java serialization walks the nested related_models,
 * service_info and exchange_labels objects as well. It throws NotSerializableException if any
 * non-null one is of a type that does not implement Serializable.
 */
public class ServiceCompany extends Item implements Parcelable, Serializable {
    long id;
    long currency_id;
    String code;
    String name;
    String number_name;
    /**
     * A real boolean in memory, but it crosses the parcel as a single byte, 1 or 0.
     */
    boolean is_consultable;
    String type;
    String description;
    String icon_url;
    String icon_url_str;
    String info;
    String message;
    String message_type;
    String info_unavailable;
    int status_id;
    int is_new;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    String datetime;
    /**
     * The setters accept any double, including negative values or NaN, and nothing here enforces
     * min_amount <= max_amount or that amounts fit multiple_amount.
     */
    double min_amount;
    double max_amount;
    double multiple_amount;
    /**
     * The percentage and fixed commission are stored independently, and this class never combines
     * them into a total.
     */
    double percentage_comission;
    double fixed_comission;
    /**
     * The no_required_* fields are ints rather than booleans, and writeInt keeps the exact value,
     * so a value other than 0 or 1 survives a parcel round trip unchanged.
     */
    int no_required_pre_query;
    int no_required_contract_number;
    int no_required_pack_identification;
    /**
     * The nested models may be null; writeParcelable and readParcelable carry a null through as
     * null.
     */
    RelatedServiceCompany related_models;
    ServiceInfo service_info;
    String code_sms;
    int contract_length;
    boolean is_identification_required;
    int show_commission;
    String contract_message;
    String payment_title_label;
    String image_detail_url;
    boolean pin_exchange;
    ExchangeLabels exchange_labels;

    public int getShow_commission() {
        return show_commission;
    }

    public void setShow_commission(int show_commission) {
        this.show_commission = show_commission;
    }


    public boolean getIs_consultable() {
        return is_consultable;
    }

    public void setIs_consultable(boolean is_consultable) {
        this.is_consultable = is_consultable;
    }

    public RelatedServiceCompany getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedServiceCompany related_models) {
        this.related_models = related_models;
    }

    public double getPercentage_comission() {
        return percentage_comission;
    }

    public void setPercentage_comission(double percentage_comission) {
        this.percentage_comission = percentage_comission;
    }

    public double getFixed_comission() {
        return fixed_comission;
    }

    public void setFixed_comission(double fixed_comission) {
        this.fixed_comission = fixed_comission;
    }

    public int getNo_required_pre_query() {
        return no_required_pre_query;
    }

    public void setNo_required_pre_query(int no_required_pre_query) {
        this.no_required_pre_query = no_required_pre_query;
    }

    public int getNo_required_contract_number() {
        return no_required_contract_number;
    }

    public void setNo_required_contract_number(int no_required_contract_number) {
        this.no_required_contract_number = no_required_contract_number;
    }

    public long getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(long currency_id) {
        this.currency_id = currency_id;
    }

    public String getCode_sms() {
        return code_sms;
    }

    public void setCode_sms(String code_sms) {
        this.code_sms = code_sms;
    }

    public String getInfo_unavailable() { return info_unavailable; }

    public void setInfo_unavailable(String info_unavailable) {this.info_unavailable = info_unavailable;}

    public String getMessage() {
        return message;
    }

    public String getNumber_name() {
        return number_name;
    }

    public void setNumber_name(String number_name) {
        this.number_name = number_name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getIcon_url_str() {
        return icon_url_str;
    }

    public void setIcon_url_str(String icon_url_str) {
        this.icon_url_str = icon_url_str;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public double getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(double min_amount) {
        this.min_amount = min_amount;
    }

    public double getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(double max_amount) {
        this.max_amount = max_amount;
    }

    public double getMultiple_amount() {
        return multiple_amount;
    }

    public void setMultiple_amount(double multiple_amount) {
        this.multiple_amount = multiple_amount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getNo_required_pack_identification() {
        return no_required_pack_identification;
    }

    public void setNo_required_pack_identification(int no_required_pack_identification) {
        this.no_required_pack_identification = no_required_pack_identification;
    }

    public boolean getIs_identification_required() {
        return is_identification_required;
    }

    public void setIs_identification_required(boolean is_identification_required) {
        this.is_identification_required = is_identification_required;
    }

    public ServiceInfo getService_info() {
        return service_info;
    }

    public void setService_info(ServiceInfo service_info) {
        this.service_info = service_info;
    }

    public int getContract_length() {
        return contract_length;
    }

    public void setContract_length(int contract_length) {
        this.contract_length = contract_length;
    }

    public String getContract_message() {
        return contract_message;
    }

    public void setContract_message(String contract_message) {
        this.contract_message = contract_message;
    }

    public String getPayment_title_label() {
        return payment_title_label;
    }

    public void setPayment_title_label(String payment_title_label) {
        this.payment_title_label = payment_title_label;
    }

    public String getImage_detail_url() {
        return image_detail_url;
    }

    public void setImage_detail_url(String image_detail_url) {
        this.image_detail_url = image_detail_url;
    }

    /**
     * This is the only accessor here that uses the is prefix; the other boolean getters are named
     * getIs_*.
     */
    public boolean isPin_exchange() {
        return pin_exchange;
    }

    public ExchangeLabels getExchange_labels() {
        return exchange_labels;
    }

    public void setExchange_labels(ExchangeLabels exchange_labels) {
        this.exchange_labels = exchange_labels;
    }

    public void setPin_exchange(boolean pin_exchange) {
        this.pin_exchange = pin_exchange;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one is
     * needed for plain creation. It leaves numbers at 0, booleans false and references null.
     */
    public ServiceCompany() {}

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must mirror exactly.
     * is_consultable, show_commission, no_required_pack_identification, is_identification_required
     * and pin_exchange are written last, after the nested models.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The types and order written here must match the reads in the Parcel constructor one for
        // one.
        dest.writeLong(this.id);
        dest.writeLong(this.currency_id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeString(this.icon_url);
        dest.writeString(this.icon_url_str);
        dest.writeString(this.info);
        dest.writeString(this.message);
        dest.writeString(this.message_type);
        dest.writeString(this.number_name);
        dest.writeString(this.info_unavailable);
        dest.writeInt(this.status_id);
        dest.writeInt(this.is_new);
        dest.writeString(this.datetime);
        dest.writeDouble(this.min_amount);
        dest.writeDouble(this.max_amount);
        dest.writeDouble(this.multiple_amount);
        dest.writeDouble(this.percentage_comission);
        dest.writeDouble(this.fixed_comission);
        dest.writeInt(this.no_required_pre_query);
        dest.writeInt(this.no_required_contract_number);
        // writeParcelable records the nested object's class name before its contents, which lets
        // readParcelable rebuild the right type.
        dest.writeParcelable(this.related_models, flags);
        dest.writeString(this.code_sms);
        dest.writeParcelable(this.service_info, flags);
        dest.writeInt(this.contract_length);
        dest.writeString(this.contract_message);
        dest.writeString(this.payment_title_label);
        dest.writeString(this.image_detail_url);
        dest.writeParcelable(this.exchange_labels,flags);
        // The four booleans are encoded as bytes 1 or 0, matching the readByte() != 0 decoding in
        // the constructor.
        dest.writeByte(this.is_consultable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.show_commission);
        dest.writeInt(this.no_required_pack_identification);
        dest.writeByte(this.is_identification_required ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pin_exchange ? (byte) 1 : (byte) 0);
    }

    /**
     * The reads must mirror writeToParcel exactly. For example, if a new string were written after
     * code_sms but not read here, readParcelable for service_info would consume that string's
     * bytes, and every later field would be misread.
     */
    protected ServiceCompany(Parcel in) {
        this.id = in.readLong();
        this.currency_id = in.readLong();
        this.code = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        this.icon_url = in.readString();
        this.icon_url_str = in.readString();
        this.info = in.readString();
        this.message = in.readString();
        this.message_type = in.readString();
        this.number_name = in.readString();
        this.info_unavailable = in.readString();
        this.status_id = in.readInt();
        this.is_new = in.readInt();
        this.datetime = in.readString();
        this.min_amount = in.readDouble();
        this.max_amount = in.readDouble();
        this.multiple_amount = in.readDouble();
        this.percentage_comission = in.readDouble();
        this.fixed_comission = in.readDouble();
        this.no_required_pre_query = in.readInt();
        this.no_required_contract_number = in.readInt();
        // The class loader is used to resolve the concrete class named in the parcel.
        this.related_models = in.readParcelable(RelatedServiceCompany.class.getClassLoader());
        this.code_sms = in.readString();
        this.service_info = in.readParcelable(ServiceInfo.class.getClassLoader());
        this.contract_length = in.readInt();
        this.contract_message = in.readString();
        this.payment_title_label = in.readString();
        this.image_detail_url = in.readString();
        this.exchange_labels = in.readParcelable(ExchangeLabels.class.getClassLoader());
        // Any non-zero byte decodes as true.
        this.is_consultable = in.readByte() != 0;
        this.show_commission = in.readInt();
        this.no_required_pack_identification = in.readInt();
        this.is_identification_required = in.readByte() != 0;
        this.pin_exchange = in.readByte() != 0;
    }

    /**
     * Android locates this object by reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<ServiceCompany> CREATOR = new Parcelable.Creator<ServiceCompany>() {
        @Override
        public ServiceCompany createFromParcel(Parcel source) {
            return new ServiceCompany(source);
        }

        @Override
        public ServiceCompany[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ServiceCompany[size];
        }
    };
}
