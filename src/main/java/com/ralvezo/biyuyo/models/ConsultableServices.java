/*
 * Describes one service entry: identifiers, display texts and icons, amount limits, commission
 * settings, several int and boolean switches, and nested company and info objects. Instances are
 * filled through the public empty constructor and setters, or rebuilt from a Parcel through
 * CREATOR and the protected constructor. writeToParcel and that constructor follow one fixed
 * sequence that differs from the order in which the fields are declared. The parcel order, not the
 * declaration order, is what the two must share.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ConsultableServices extends Item implements Parcelable, Serializable {
    /**
     * Declared before id but parcelled after it; writeToParcel holds the order that counts.
     */
    long currency_id;
    long id;
    String code;
    String name;
    String type;
    String description;
    String icon_url;
    String icon_url_str;
    String info;
    String message;
    String message_type;
    String number_name;
    String info_unavailable;

    /**
     * status_id and is_new are plain ints, not booleans, and are written with writeInt.
     */
    int status_id;
    int is_new;
    String datetime;
    /**
     * The limits and both commission values are doubles and round-trip exactly through writeDouble
     * and readDouble. The class itself makes no range or consistency check among min_amount,
     * max_amount and multiple_amount.
     */
    double min_amount;
    double max_amount;
    double multiple_amount;
    /**
     * Commission is stored as a percentage part and a fixed part. This class only keeps them and
     * never combines them itself.
     */
    double percentage_comission;
    double fixed_comission;
    /**
     * These no_required_* fields, and no_required_pack_identification further down, are int flags
     * parcelled with writeInt. By contrast, is_consultable and is_identification_required are
     * booleans parcelled as single bytes.
     */
    int no_required_pre_query;
    int no_required_contract_number;
    RelatedServiceCompany related_models;
    int show_commission;
    /**
     * Declared after show_commission and parcelled right after it as well, as a byte of 1 or 0.
     */
    boolean is_consultable;

    /**
     * This nested Parcelable is written after code_sms, not beside related_models, so any new
     * nested field must be placed at the matching point in both writeToParcel and the constructor.
     */
    ServiceInfo service_info;

    /**
     * code_sms and contract_length sit between other fields in the parcel: code_sms follows
     * related_models, and contract_length follows service_info.
     */
    String code_sms;
    int contract_length;

    String contract_message;
    String payment_title_label;
    String image_detail_url;
    int no_required_pack_identification;
    /**
     * Written last in the parcel, as a byte, so a field appended to the parcel goes after it in
     * both methods.
     */
    boolean is_identification_required;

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

    public String getInfo_unavailable() {
        return info_unavailable;
    }

    public void setInfo_unavailable(String info_unavailable) {
        this.info_unavailable = info_unavailable;
    }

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
     * Leaves numbers at 0, booleans at false and objects at null until the setters run; no field
     * gets a default here.
     */
    public ConsultableServices(){

    }

    public static final Creator<ConsultableServices> CREATOR = new Creator<ConsultableServices>() {
        @Override
        public ConsultableServices createFromParcel(Parcel in) {
            return new ConsultableServices(in);
        }

        @Override
        public ConsultableServices[] newArray(int size) {
            return new ConsultableServices[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(currency_id);
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeString(type);
        parcel.writeString(description);
        parcel.writeString(icon_url);
        parcel.writeString(icon_url_str);
        parcel.writeString(info);
        parcel.writeString(message);
        parcel.writeString(message_type);
        parcel.writeString(number_name);
        parcel.writeString(info_unavailable);
        parcel.writeInt(status_id);
        parcel.writeInt(is_new);
        parcel.writeString(datetime);
        parcel.writeDouble(min_amount);
        parcel.writeDouble(max_amount);
        parcel.writeDouble(multiple_amount);
        parcel.writeDouble(percentage_comission);
        parcel.writeDouble(fixed_comission);
        parcel.writeInt(no_required_pre_query);
        parcel.writeInt(no_required_contract_number);
        // The flags value i is passed on. A null related_models is written as a null marker and
        // read back as null.
        parcel.writeParcelable(related_models, i);
        parcel.writeString(code_sms);
        parcel.writeParcelable(service_info,i);
        parcel.writeInt(contract_length);
        parcel.writeString(contract_message);
        parcel.writeString(payment_title_label);
        parcel.writeString(image_detail_url);
        parcel.writeInt(show_commission);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor maps
        // any non-zero byte back to true.
        parcel.writeByte((byte) (is_consultable ? 1 : 0));
        parcel.writeInt(no_required_pack_identification);
        parcel.writeByte((byte) (is_identification_required ? 1 : 0));
    }

    /**
     * Reads back exactly what writeToParcel wrote. Adding a field means adding it at the same
     * position in both methods, because reading a double where an int was written, for example,
     * shifts every later value.
     */
    protected ConsultableServices(Parcel in) {
        id = in.readLong();
        currency_id = in.readLong();
        code = in.readString();
        name = in.readString();
        type = in.readString();
        description = in.readString();
        icon_url = in.readString();
        icon_url_str = in.readString();
        info = in.readString();
        message = in.readString();
        message_type = in.readString();
        number_name = in.readString();
        info_unavailable = in.readString();
        status_id = in.readInt();
        is_new = in.readInt();
        datetime = in.readString();
        min_amount = in.readDouble();
        max_amount = in.readDouble();
        multiple_amount = in.readDouble();
        percentage_comission = in.readDouble();
        fixed_comission = in.readDouble();
        no_required_pre_query = in.readInt();
        no_required_contract_number = in.readInt();
        // Nested objects are rebuilt with their own class's loader so that their CREATOR can be
        // found.
        related_models = in.readParcelable(RelatedServiceCompany.class.getClassLoader());
        code_sms = in.readString();
        service_info = in.readParcelable(ServiceInfo.class.getClassLoader());
        contract_length = in.readInt();
        contract_message = in.readString();
        payment_title_label =  in.readString();
        image_detail_url = in.readString();
        show_commission = in.readInt();
        // Reads the single byte written for is_consultable: 1 gives true and 0 gives false.
        is_consultable = in.readByte() != 0;
        no_required_pack_identification = in.readInt();
        is_identification_required = in.readByte() != 0;

    }
}
