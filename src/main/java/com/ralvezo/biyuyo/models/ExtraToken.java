/*
 * Holds a user's capability flags, per-operation lists of missing fields, support contacts,
 * version counters, commissions and nested model objects, and lets Android carry them in a Parcel.
 * The getters and setters read and replace single fields without any checks. writeToParcel
 * flattens most of the fields into a Parcel in one fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. The two methods share that order
 * as a contract: a field added, removed or moved in one must be matched in the other, or every
 * later value is read from the wrong bytes.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Implementing Parcelable lets an instance be written to a Parcel and rebuilt from it, for example
 * when it is put into an Intent extra or a Bundle.
 */
public class ExtraToken implements Parcelable {

    /**
     * Neither of these strings is written by writeToParcel, so a copy rebuilt from a Parcel has
     * both as null.
     */
    String country_name, acceso_whatsapp;
    /**
     * Not part of the parcel layout, so it reads back as 0 after a round trip through a Parcel.
     */
    int biyuyo_bot_whatsapp;
    /**
     * Both maps are flattened with writeMap and rebuilt with readHashMap, so a rebuilt copy holds
     * a HashMap, or null if the original map was null, whatever Map type had been set.
     */
    Map<String, String> share_info;
    Map<String, String> paypal_info_button;
    String unavailable_wallet_info;
    String email;
    /**
     * Each parceled boolean travels as one byte. biyuyo_point_actived, biyuyo_sms_actived,
     * biyuyo_partner_actived and partners are not in the parcel layout and come back false in a
     * rebuilt copy.
     */
    boolean email_verific, is_new_user, can_collect, can_pay, can_transfer, can_deposit, can_withdrawal,
            has_pin, can_create_wallet, has_secret_question, biyuyo_point_actived,
            biyuyo_sms_actived, biyuyo_partner_actived, transference_available,
            hold_session, partners, events, service_new_partners ;
    PhoneData phone_data;
    /**
     * user_id is not parceled and comes back 0; expire_pin and person_or_company_id are parceled,
     * after phone_data.
     */
    int user_id, expire_pin, person_or_company_id;
    /**
     * Each list travels through writeStringList and createStringArrayList: a null list stays null,
     * and a non-null one comes back as a new ArrayList with the same strings in the same order.
     */
    List<String> missing_fields_to_collect, missing_fields_to_pay, missing_fields_to_transfer,
            missing_fields_to_deposit, missing_fields_to_withdrawal, missing_fields_to_create_wallet;
    String user_type, name, support_whatsapp, support_phone, support_email,
            message_transference_status;
    /**
     * Written with writeLong and read with readLong, so the full 64-bit range survives; a narrower
     * read would also shift every later value by four bytes.
     */
    long reference_code;
    /**
     * Every int here is parceled, but not in declaration order: the read and write methods place
     * them in several separate groups between the strings, nested objects and maps.
     */
    int app_version, app_version_min, self_try_time, deposit_methods_version,
            withdrawal_methods_version, services_version, wire_transfer_deposit_methods_version,
            pago_movil_deposit_methods_version, paypal_deposit_methods_version,
            venezuela_banks_methods_version, commissions_version,  consultables_services_version,
            bank_c2p_version, validation_data_flag;
    /**
     * These two doubles are written back to back, right after app_version_min, and are read back
     * in the same order.
     */
    double service_percentage_comission, service_fixed_comission;
    /**
     * Nested Parcelable objects are written with writeParcelable, which records the class name so
     * that readParcelable can find the matching CREATOR; a null reference comes back as null.
     */
    News news;
    Help help;
    BankUseds bank_useds;
    BankAccountApplicationUseds bank_account_application_useds;
    String promotion_banner_url_str;
    Lotteries lottery;
    /**
     * Parceled as a string list near the end of the layout, after validation_data_flag.
     */
    List<String> whatsapp_bot_url;
    SmsCommand sms_data;
    String verify_phone_message;

    public boolean getEvents() {
        return events;
    }

    public void setEvents(boolean events) {
        this.events = events;
    }

    public boolean getService_new_partners() {
        return service_new_partners;
    }

    public void setService_new_partners(boolean service_new_partners) {
        this.service_new_partners = service_new_partners;
    }

    public String getUnavailableWalletInfo() {
        return unavailable_wallet_info;
    }

    public int getUserId() {
        return user_id;
    }

    public Help getHelp() {
        return help;
    }

    public String getCountryName() {
        return country_name;
    }

    public void setHelp(Help help) {
        this.help = help;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public int getCommissions_version() {
        return commissions_version;
    }

    public void setCommissions_version(int commissions_version) {
        this.commissions_version = commissions_version;
    }

    public boolean getPartners() {
        return partners;
    }

    public void setPartners(boolean partners) {
        this.partners = partners;
    }

    public int getVenezuela_banks_methods_version() {
        return venezuela_banks_methods_version;
    }

    public void setVenezuela_banks_methods_version(int venezuela_banks_methods_version) {
        this.venezuela_banks_methods_version = venezuela_banks_methods_version;
    }

    public int getWire_transfer_deposit_methods_version() {
        return wire_transfer_deposit_methods_version;
    }

    public void setWire_transfer_deposit_methods_version(int wire_transfer_deposit_methods_version) {
        this.wire_transfer_deposit_methods_version = wire_transfer_deposit_methods_version;
    }

    public int getPago_movil_deposit_methods_version() {
        return pago_movil_deposit_methods_version;
    }

    public void setPago_movil_deposit_methods_version(int pago_movil_deposit_methods_version) {
        this.pago_movil_deposit_methods_version = pago_movil_deposit_methods_version;
    }

    public int getPaypal_deposit_methods_version() {
        return paypal_deposit_methods_version;
    }

    public void setPaypal_deposit_methods_version(int paypal_deposit_methods_version) {
        this.paypal_deposit_methods_version = paypal_deposit_methods_version;
    }

    public int getServices_version() {
        return services_version;
    }

    public void setServices_version(int services_version) {
        this.services_version = services_version;
    }

    public int getDeposit_methods_version() {
        return deposit_methods_version;
    }

    public void setDeposit_methods_version(int deposit_methods_version) {
        this.deposit_methods_version = deposit_methods_version;
    }

    public int getWithdrawal_methods_version() {
        return withdrawal_methods_version;
    }

    public void setWithdrawal_methods_version(int withdrawal_methods_version) {
        this.withdrawal_methods_version = withdrawal_methods_version;
    }

    public boolean isHold_session() {
        return hold_session;
    }

    public void setHold_session(boolean hold_session) {
        this.hold_session = hold_session;
    }

    public int getSelf_try_time() {
        return self_try_time;
    }

    public void setSelf_try_time(int self_try_time) {
        this.self_try_time = self_try_time;
    }

    public int getApp_version_min() {
        return app_version_min;
    }

    public void setApp_version_min(int app_version_min) {
        this.app_version_min = app_version_min;
    }

    public String getSupport_whatsapp() {
        return support_whatsapp;
    }

    public void setSupport_whatsapp(String support_whatsapp) {
        this.support_whatsapp = support_whatsapp;
    }

    public String getSupport_phone() {
        return support_phone;
    }

    public void setSupport_phone(String support_phone) {
        this.support_phone = support_phone;
    }

    public String getSupport_email() {
        return support_email;
    }

    public void setSupport_email(String support_email) {
        this.support_email = support_email;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public double getService_percentage_comission() {
        return service_percentage_comission;
    }

    public void setService_percentage_comission(double service_percentage_comission) {
        this.service_percentage_comission = service_percentage_comission;
    }

    public double getService_fixed_comission() {
        return service_fixed_comission;
    }

    public void setService_fixed_comission(double service_fixed_comission) {
        this.service_fixed_comission = service_fixed_comission;
    }

    public boolean isHas_secret_question() {
        return has_secret_question;
    }

    public void setHas_secret_question(boolean has_secret_question) {
        this.has_secret_question = has_secret_question;
    }

    public long getReference_code() {
        return reference_code;
    }

    public void setReference_code(long reference_code) {
        this.reference_code = reference_code;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * change this object's state.
     */
    public List<String> getMissing_fields_to_create_wallet() {
        return missing_fields_to_create_wallet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setMissing_fields_to_create_wallet(List<String> missing_fields_to_create_wallet) {
        this.missing_fields_to_create_wallet = missing_fields_to_create_wallet;
    }

    public boolean isCan_create_wallet() {
        return can_create_wallet;
    }

    public void setCan_create_wallet(boolean can_create_wallet) {
        this.can_create_wallet = can_create_wallet;
    }

    public boolean isHas_pin() {
        return has_pin;
    }

    public void setHas_pin(boolean has_pin) {
        this.has_pin = has_pin;
    }

    public boolean isCan_collect() {
        return can_collect;
    }

    public void setCan_collect(boolean can_collect) {
        this.can_collect = can_collect;
    }

    public boolean isCan_pay() {
        return can_pay;
    }

    public void setCan_pay(boolean can_pay) {
        this.can_pay = can_pay;
    }

    public boolean isCan_transfer() {
        return can_transfer;
    }

    public void setCan_transfer(boolean can_transfer) {
        this.can_transfer = can_transfer;
    }

    public boolean isCan_deposit() {
        return can_deposit;
    }

    public void setCan_deposit(boolean can_deposit) {
        this.can_deposit = can_deposit;
    }

    public boolean isCan_withdrawal() {
        return can_withdrawal;
    }

    public void setCan_withdrawal(boolean can_withdrawal) {
        this.can_withdrawal = can_withdrawal;
    }

    /**
     * Like the other list getters, this hands out the live list held in the field; setting null or
     * an empty list keeps that distinction through a parcel round trip.
     */
    public List<String> getMissing_fields_to_collect() {
        return missing_fields_to_collect;
    }

    public void setMissing_fields_to_collect(List<String> missing_fields_to_collect) {
        this.missing_fields_to_collect = missing_fields_to_collect;
    }

    public List<String> getMissing_fields_to_pay() {
        return missing_fields_to_pay;
    }

    public void setMissing_fields_to_pay(List<String> missing_fields_to_pay) {
        this.missing_fields_to_pay = missing_fields_to_pay;
    }

    public List<String> getMissing_fields_to_transfer() {
        return missing_fields_to_transfer;
    }

    public void setMissing_fields_to_transfer(List<String> missing_fields_to_transfer) {
        this.missing_fields_to_transfer = missing_fields_to_transfer;
    }

    public List<String> getMissing_fields_to_deposit() {
        return missing_fields_to_deposit;
    }

    public void setMissing_fields_to_deposit(List<String> missing_fields_to_deposit) {
        this.missing_fields_to_deposit = missing_fields_to_deposit;
    }

    public List<String> getMissing_fields_to_withdrawal() {
        return missing_fields_to_withdrawal;
    }

    public void setMissing_fields_to_withdrawal(List<String> missing_fields_to_withdrawal) {
        this.missing_fields_to_withdrawal = missing_fields_to_withdrawal;
    }

    public boolean getBiyuyoPoint() {
        return biyuyo_point_actived;
    }

    public void setBiyuyoPoint(boolean biyuyo_point_actived) {
        this.biyuyo_point_actived = biyuyo_point_actived;
    }

    public boolean getBiyuyoPartner() {
        return biyuyo_partner_actived;
    }

    public void setBiyuyoPartner(boolean biyuyo_partner_actived) {
        this.biyuyo_partner_actived = biyuyo_partner_actived;
    }

    public boolean getTransference_available() {
        return transference_available;
    }

    public void setTransference_available(boolean transference_available) {
        this.transference_available = transference_available;
    }

    public String getMessage_transference_status() {
        return message_transference_status;
    }

    public void setMessage_transference_status(String message_transference_status) {
        this.message_transference_status = message_transference_status;
    }

    public String getAcceso_whatsapp() {
        return acceso_whatsapp;
    }

    public void setAcceso_whatsapp(String acceso_whatsapp) {
        this.acceso_whatsapp = acceso_whatsapp;
    }

    public boolean getBiyuyoSmsActived() {
        return biyuyo_sms_actived;
    }

    public void setBiyuyoSmsActived(boolean biyuyo_sms_actived) {
        this.biyuyo_sms_actived = biyuyo_sms_actived;
    }

    public int getBiyuyo_bot_whatsapp() {
        return biyuyo_bot_whatsapp;
    }

    public void setBiyuyo_bot_whatsapp(int biyuyo_bot_whatsapp) {
        this.biyuyo_bot_whatsapp = biyuyo_bot_whatsapp;
    }

    public BankAccountApplicationUseds getBank_account_application_useds() {
        return bank_account_application_useds;
    }

    public void setBank_account_application_useds(BankAccountApplicationUseds bank_account_application_useds) {
        this.bank_account_application_useds = bank_account_application_useds;
    }

    public BankUseds getBank_useds() {
        return bank_useds;
    }

    public void setBank_useds(BankUseds bank_useds) {
        this.bank_useds = bank_useds;
    }

    /**
     * Leaves every field at its Java default (null, false, 0 or 0.0) until the setters fill them
     * in.
     */
    public ExtraToken() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading each value in exactly
     * the order it was written; a Parcel with any other layout gives misaligned values or a read
     * error.
     */
    protected ExtraToken(Parcel in) {
        // A flag comes back true for any nonzero byte, so a written 1 gives true and a written 0
        // gives false.
        can_collect = in.readByte() != 0;
        can_pay = in.readByte() != 0;
        events = in.readByte() != 0;
        can_transfer = in.readByte() != 0;
        can_deposit = in.readByte() != 0;
        can_withdrawal = in.readByte() != 0;
        has_pin = in.readByte() != 0;
        can_create_wallet = in.readByte() != 0;
        has_secret_question = in.readByte() != 0;
        transference_available = in.readByte() != 0;
        service_new_partners = in.readByte() != 0;
        // createStringArrayList returns null when the writer stored a null list, so null and empty
        // lists stay distinct.
        missing_fields_to_collect = in.createStringArrayList();
        missing_fields_to_pay = in.createStringArrayList();
        missing_fields_to_transfer = in.createStringArrayList();
        missing_fields_to_deposit = in.createStringArrayList();
        missing_fields_to_withdrawal = in.createStringArrayList();
        missing_fields_to_create_wallet = in.createStringArrayList();
        // readString returns null where writeString was given null, so absent strings survive the
        // round trip.
        user_type = in.readString();
        name = in.readString();
        support_whatsapp = in.readString();
        support_phone = in.readString();
        support_email = in.readString();
        message_transference_status = in.readString();
        // reference_code sits between the strings and the first int group, matching the position
        // of its writeLong.
        reference_code = in.readLong();
        app_version = in.readInt();
        app_version_min = in.readInt();
        service_percentage_comission = in.readDouble();
        service_fixed_comission = in.readDouble();
        self_try_time = in.readInt();
        deposit_methods_version = in.readInt();
        withdrawal_methods_version = in.readInt();
        services_version = in.readInt();
        // Each class loader is used to find the nested type's CREATOR. The order news, help,
        // bank_account_application_useds, bank_useds must match writeToParcel and is not the
        // declaration order of the fields.
        news = in.readParcelable(News.class.getClassLoader());
        help = in.readParcelable(Help.class.getClassLoader());
        bank_account_application_useds = in.readParcelable(BankAccountApplicationUseds.class.getClassLoader());
        bank_useds = in.readParcelable(BankUseds.class.getClassLoader());

        // These five version ints come after the nested objects rather than with the earlier int
        // group, mirroring the write sequence.
        wire_transfer_deposit_methods_version = in.readInt();
        pago_movil_deposit_methods_version = in.readInt();
        paypal_deposit_methods_version = in.readInt();
        venezuela_banks_methods_version = in.readInt();
        commissions_version = in.readInt();
        // hold_session is read here, after the version ints, not with the flag bytes at the start
        // of the parcel.
        hold_session = in.readByte() != 0;
        // readHashMap builds a new HashMap and uses the given loader to resolve value classes;
        // String keys and values need no custom loader.
        share_info = in.readHashMap(Map.class.getClassLoader());
        paypal_info_button = in.readHashMap(Map.class.getClassLoader());

        // Everything from here on follows the two maps in both methods, and a field added at the
        // end of both keeps every earlier position unchanged.
        unavailable_wallet_info = in.readString();
        email = in.readString();
        email_verific = in.readByte() != 0;
        is_new_user = in.readByte() != 0;
        // phone_data is a nested Parcelable placed between the two email flags and the expire_pin
        // and person_or_company_id ints.
        phone_data = in.readParcelable(PhoneData.class.getClassLoader());
        expire_pin = in.readInt();
        person_or_company_id = in.readInt();

        // This last group mixes ints, strings, nested objects and a list; its order must stay in
        // step with the tail of writeToParcel.
        consultables_services_version = in.readInt();
        promotion_banner_url_str = in.readString();
        lottery = in.readParcelable(Lotteries.class.getClassLoader());
        bank_c2p_version = in.readInt();
        validation_data_flag = in.readInt();
        whatsapp_bot_url = in.createStringArrayList();
        sms_data = in.readParcelable(SmsCommand.class.getClassLoader());
        verify_phone_message = in.readString();
    }



    /**
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns a typed array whose slots are all
     * null.
     */
    public static final Creator<ExtraToken> CREATOR = new Creator<ExtraToken>() {
        @Override
        public ExtraToken createFromParcel(Parcel in) {
            return new ExtraToken(in);
        }

        @Override
        public ExtraToken[] newArray(int size) {
            return new ExtraToken[size];
        }
    };

    /**
     * Returns the stored map reference directly, so edits through it change this object; after a
     * parcel round trip it is a HashMap.
     */
    public Map<String, String> getShareInfo() {
        return share_info;
    }

    /**
     * Returns the same map reference held in paypal_info_button; it is parceled right after
     * share_info.
     */
    public Map<String, String> getPayPalInfo() {
        return paypal_info_button;
    }

    public void setShareInfo(Map<String, String> share_info) {
        this.share_info = share_info;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmail_verific() {
        return email_verific;
    }

    public void setEmail_verific(boolean email_verific) {
        this.email_verific = email_verific;
    }

    public boolean getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public PhoneData getPhone_data() {
        return phone_data;
    }

    public void setPhone_data(PhoneData phone_data) {
        this.phone_data = phone_data;
    }

    public int getExpire_pin() {
        return expire_pin;
    }

    public void setExpire_pin(int expire_pin) {
        this.expire_pin = expire_pin;
    }

    public int getPerson_or_company_id() {
        return person_or_company_id;
    }

    public void setPerson_or_company_id(int person_or_company_id) {
        this.person_or_company_id = person_or_company_id;
    }

    public int getConsultables_services_version() {
        return consultables_services_version;
    }

    public void setConsultables_services_version(int consultables_services_version) {
        this.consultables_services_version = consultables_services_version;
    }



    public String getPromotion_banner_url_str() {
        return promotion_banner_url_str;
    }

    public void setPromotion_banner_url_str(String promotion_banner_url_str) {
        this.promotion_banner_url_str = promotion_banner_url_str;
    }

    public Lotteries getLottery() {
        return lottery;
    }

    public int getBank_c2p_version() {
        return bank_c2p_version;
    }

    public void setBank_c2p_version(int bank_c2p_version) {
        this.bank_c2p_version = bank_c2p_version;
    }

    /**
     * Returns the stored int as it is, with no conversion to a boolean.
     */
    public int isValidation_data_flag() {
        return validation_data_flag;
    }

    public void setValidation_data_flag(int validation_data_flag) {
        this.validation_data_flag = validation_data_flag;
    }

    public List<String> getWhatsapp_bot_url() {
        return whatsapp_bot_url;
    }

    public void setWhatsapp_bot_url(List<String> whatsapp_bot_url) {
        this.whatsapp_bot_url = whatsapp_bot_url;
    }

    public SmsCommand getSms_data() {
        return sms_data;
    }

    public void setSms_data(SmsCommand sms_data) {
        this.sms_data = sms_data;
    }

    public String getVerify_phone_message() {
        return verify_phone_message;
    }

    public void setVerify_phone_message(String verify_phone_message) {
        this.verify_phone_message = verify_phone_message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte: true is written as 1 and false as 0, which the reader turns
        // back with a nonzero test.
        dest.writeByte((byte) (can_collect ? 1 : 0));
        dest.writeByte((byte) (can_pay ? 1 : 0));
        dest.writeByte((byte) ( events ? 1 : 0));
        dest.writeByte((byte) (can_transfer ? 1 : 0));
        dest.writeByte((byte) (can_deposit ? 1 : 0));
        dest.writeByte((byte) (can_withdrawal ? 1 : 0));
        dest.writeByte((byte) (has_pin ? 1 : 0));
        dest.writeByte((byte) (can_create_wallet ? 1 : 0));
        dest.writeByte((byte) (has_secret_question ? 1 : 0));
        dest.writeByte((byte) (transference_available ? 1 : 0));
        dest.writeByte((byte) ( service_new_partners ? 1 : 0));
        // writeStringList writes a length of -1 for a null list, which createStringArrayList turns
        // back into null.
        dest.writeStringList(missing_fields_to_collect);
        dest.writeStringList(missing_fields_to_pay);
        dest.writeStringList(missing_fields_to_transfer);
        dest.writeStringList(missing_fields_to_deposit);
        dest.writeStringList(missing_fields_to_withdrawal);
        dest.writeStringList(missing_fields_to_create_wallet);
        // Null strings are allowed here; writeString records them so that readString returns null.
        dest.writeString(user_type);
        dest.writeString(name);
        dest.writeString(support_whatsapp);
        dest.writeString(support_phone);
        dest.writeString(support_email);
        dest.writeString(message_transference_status);
        dest.writeLong(reference_code);
        dest.writeInt(app_version);
        dest.writeInt(app_version_min);
        dest.writeDouble(service_percentage_comission);
        dest.writeDouble(service_fixed_comission);
        dest.writeInt(self_try_time);
        dest.writeInt(deposit_methods_version);
        dest.writeInt(withdrawal_methods_version);
        dest.writeInt(services_version);
        // writeParcelable writes the class name first and then the object's own data, or only a
        // null marker when the field is null.
        dest.writeParcelable(news, flags);
        dest.writeParcelable(help, flags);
        dest.writeParcelable(bank_account_application_useds, flags);
        dest.writeParcelable(bank_useds, flags);
        // This second int group must stay after the four nested objects to match the read side.
        dest.writeInt(wire_transfer_deposit_methods_version);
        dest.writeInt(pago_movil_deposit_methods_version);
        dest.writeInt(paypal_deposit_methods_version);
        dest.writeInt(venezuela_banks_methods_version);
        dest.writeInt(commissions_version);
        // hold_session is written separately from the other flag bytes, right after
        // commissions_version.
        dest.writeByte((byte) (hold_session ? 1 : 0));
        // writeMap writes a size of -1 for a null map; otherwise it writes each key and value with
        // writeValue, which handles String entries.
        dest.writeMap(share_info);
        dest.writeMap(paypal_info_button);

        // From this point the write order continues with strings, two flag bytes and phone_data,
        // exactly as the constructor reads them.
        dest.writeString(unavailable_wallet_info);
        dest.writeString(email);
        dest.writeByte((byte) (email_verific ? 1 : 0));
        dest.writeByte((byte) (is_new_user ? 1 : 0));
        dest.writeParcelable(phone_data, flags);
        dest.writeInt(expire_pin);
        dest.writeInt(person_or_company_id);

        // The remaining values close the layout; a new field should be appended after
        // verify_phone_message here and after its read in the constructor.
        dest.writeInt(consultables_services_version);
        dest.writeString(promotion_banner_url_str);
        dest.writeParcelable(lottery, flags);
        dest.writeInt(bank_c2p_version);
        dest.writeInt(validation_data_flag);
        dest.writeStringList(whatsapp_bot_url);
        dest.writeParcelable(sms_data, flags);
        // This is the last value written, and the constructor also reads it last.
        dest.writeString(verify_phone_message);
    }
}
