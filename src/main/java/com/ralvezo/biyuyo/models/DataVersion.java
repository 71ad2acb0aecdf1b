/*
 * Collects version counters, commission lists, bank lists, service catalogs and per-code pagoMovil
 * data in one object, exposed through plain getters and setters. The two pagoMovil maps are keyed
 * by a code string and are created together by newPagoMovilBanks. The no-arg constructor calls it,
 * and the pagoMovil getters call it lazily when a map is null. Parceling writes a fixed sequence
 * of ints, strings, typed lists and nested Parcelables, which the Parcel constructor reads back in
 * the same order. Fields outside that sequence, including both maps, keep Java defaults after
 * unparceling, so the maps start null there.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class DataVersion implements Parcelable {
    /**
     * The int version fields default to 0 until they are set or unparceled.
     */
    int transactionVersion;
    int withdrawalVersion;
    int servicesVersion;
    int appVersionService;
    int wireTransferDepositVersion;
    List<Currency> currencies;
    /**
     * Maps a code to its bank list; it is read and written only through the code-keyed accessors
     * below, never as a whole.
     */
    HashMap<String, List<BankAccountApp>> pagoMovilBanks;
    int paypalDepositVersion;
    List<TransactionCommission> transactionCommissions;
    List<TransactionCommission> withdrawalCommissions;
    List<ServiceCompany> serviceCompanies;
    List<ServiceCompany> serviceCompaniesSms;
    List<BankAccountApp> paypalBanks;
    List<BankAccountApp> wireTransferBanks;
    /**
     * Maps the same kind of code to a version number; a missing key reads as -1 through
     * getPagoMovilDepositVersion.
     */
    HashMap<String, Integer> pagoMovilDepositVersion;
    boolean mypartner;
    List<AddresState> addresStates;

    int userId;
    SmsCommand smsCommand;
    int sms_version;
    int service_sms_version;
    int bank_sms_version;
    List<ConsultableServices> consultableServices;
    String environment_rute;
    Environment environment;
    int consultables_services_version;
    BiyuyoPointAllData biyuyoPointAllData;
    List<SocialNetworks> socialNetworks;
    int bank_c2p_version;

    List<Support> supports;

    public List<AddresState> getAddresStates() {
        return addresStates;
    }

    public void setAddresStates(List<AddresState> addresStates) {
        this.addresStates = addresStates;
    }

    public boolean getMypartner() {
        return mypartner;
    }

    public void setMypartner(boolean mypartner) {
        this.mypartner = mypartner;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }

    public int getAppVersionService() {
        return appVersionService;
    }

    public void setAppVersionService(int appVersionService) {
        this.appVersionService = appVersionService;
    }

    public List<BankAccountApp> getWireTransferBanks() {
        return wireTransferBanks;
    }

    public void setWireTransferBanks(List<BankAccountApp> wireTransferBanks) {
        this.wireTransferBanks = wireTransferBanks;
    }

    /**
     * Replaces both maps with new empty ones, so calling it also discards every entry already
     * stored in either map.
     */
    public void newPagoMovilBanks() {
        this.pagoMovilBanks = new HashMap<>();
        this.pagoMovilDepositVersion = new HashMap<>();
    }

    /**
     * On a null map this creates both maps and returns null without looking up code, so the first
     * call after unparceling yields null for any code. Otherwise it returns the stored list, or
     * null when code has no entry.
     */
    public List<BankAccountApp> getPagoMovilBanks(String code) {
        if (this.pagoMovilBanks == null) {
            newPagoMovilBanks();
            return null;
        }else{
            return this.pagoMovilBanks.get(code);
        }
    }

    /**
     * Requires the map to exist, as it does after the no-arg constructor or any pagoMovil getter
     * call; a list already stored under code is replaced.
     */
    public void setPagoMovilBanks(String code, List<BankAccountApp> pagoMovilBanks) {
        this.pagoMovilBanks.put(code, pagoMovilBanks);
    }

    public List<BankAccountApp> getPaypalBanks() {
        return paypalBanks;
    }

    public void setPaypalBanks(List<BankAccountApp> paypalBanks) {
        this.paypalBanks = paypalBanks;
    }

    public int getWireTransferDepositVersion() {
        return wireTransferDepositVersion;
    }

    public void setWireTransferDepositVersion(int wireTransferDepositVersion) {
        this.wireTransferDepositVersion = wireTransferDepositVersion;
    }

    /**
     * Creates the maps when missing, then turns an absent key into -1, so callers always get a
     * number to compare against. For example, before any set for code "A" this returns -1; after
     * setPagoMovilDepositVersion("A", 4) it returns 4.
     */
    public Integer getPagoMovilDepositVersion(String code) {
        if (this.pagoMovilDepositVersion == null) newPagoMovilBanks();
        if (this.pagoMovilDepositVersion.get(code) == null)
            return -1;
        else
            return this.pagoMovilDepositVersion.get(code);
    }

    /**
     * Like setPagoMovilBanks, this needs the map to exist first; the int is boxed into the map and
     * overwrites any earlier value for code.
     */
    public void setPagoMovilDepositVersion(String code, int pagoMovilDepositVersion) {
        this.pagoMovilDepositVersion.put(code, pagoMovilDepositVersion);
    }

    public int getPaypalDepositVersion() {
        return paypalDepositVersion;
    }

    public void setPaypalDepositVersion(int paypalDepositVersion) {
        this.paypalDepositVersion = paypalDepositVersion;
    }

    public int getServicesVersion() {
        return servicesVersion;
    }

    public void setServicesVersion(int servicesVersion) {
        this.servicesVersion = servicesVersion;
    }

    public List<ServiceCompany> getServiceCompanies() {
        return serviceCompanies;
    }

    public void setServiceCompanies(List<ServiceCompany> serviceCompanies) {
        this.serviceCompanies = serviceCompanies;
    }

    public List<ServiceCompany> getServiceCompaniesSms() {
        return serviceCompaniesSms;
    }

    public void setServiceCompaniesSms(List<ServiceCompany> serviceCompaniesSms) {
        this.serviceCompaniesSms = serviceCompaniesSms;
    }

    public int getTransactionVersion() {
        return transactionVersion;
    }

    public void setTransactionVersion(int transactionVersion) {
        this.transactionVersion = transactionVersion;
    }

    public int getWithdrawalVersion() {
        return withdrawalVersion;
    }

    public void setWithdrawalVersion(int withdrawalVersion) {
        this.withdrawalVersion = withdrawalVersion;
    }

    public List<TransactionCommission> getTransactionCommissions() {
        return transactionCommissions;
    }

    public void setTransactionCommissions(List<TransactionCommission> transactionCommissions) {
        this.transactionCommissions = transactionCommissions;
    }

    public List<TransactionCommission> getWithdrawalCommissions() {
        return withdrawalCommissions;
    }

    public void setWithdrawalCommissions(List<TransactionCommission> withdrawalCommissions) {
        this.withdrawalCommissions = withdrawalCommissions;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SmsCommand getSmsCommand() {
        return smsCommand;
    }

    public void setSmsCommand(SmsCommand smsCommand) {
        this.smsCommand = smsCommand;
    }

    public int getSms_version() {
        return sms_version;
    }

    public void setSms_version(int sms_version) {
        this.sms_version = sms_version;
    }

    public int getService_sms_version() {
        return service_sms_version;
    }

    public void setService_sms_version(int service_sms_version) {
        this.service_sms_version = service_sms_version;
    }

    public int getBank_sms_version() {
        return bank_sms_version;
    }

    public void setBank_sms_version(int bank_sms_version) {
        this.bank_sms_version = bank_sms_version;
    }

    public List<ConsultableServices> getConsultableServices() {
        return consultableServices;
    }

    public void setConsultableServices(List<ConsultableServices> consultableServices) {
        this.consultableServices = consultableServices;
    }

    public String getEnvironment_rute() {
        return environment_rute;
    }

    public void setEnvironment_rute(String environment_rute) {
        this.environment_rute = environment_rute;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public int getConsultables_services_version() {
        return consultables_services_version;
    }

    public void setConsultables_services_version(int consultables_services_version) {
        this.consultables_services_version = consultables_services_version;
    }

    public BiyuyoPointAllData getBiyuyoPointAllData() {
        return biyuyoPointAllData;
    }

    public void setBiyuyoPointAllData(BiyuyoPointAllData biyuyoPointAllData) {
        this.biyuyoPointAllData = biyuyoPointAllData;
    }

    public List<SocialNetworks> getSocialNetworks() {
        return socialNetworks;
    }

    public void setSocialNetworks(List<SocialNetworks> socialNetworks) {
        this.socialNetworks = socialNetworks;
    }

    public int getBank_c2p_version() {
        return bank_c2p_version;
    }

    public void setBank_c2p_version(int bank_c2p_version) {
        this.bank_c2p_version = bank_c2p_version;
    }

    public List<Support> getSupports() {
        return supports;
    }

    public void setSupports(List<Support> supports) {
        this.supports = supports;
    }

    /**
     * Starts both pagoMovil maps empty so the code-keyed setters work right away.
     */
    public DataVersion() {
        newPagoMovilBanks();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Every write here has a matching read at the same position in the Parcel constructor.
     * Inserting, removing or reordering one entry without the other shifts all later reads and
     * corrupts the rebuilt object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.transactionVersion);
        dest.writeInt(this.withdrawalVersion);
        dest.writeInt(this.servicesVersion);
        dest.writeInt(this.appVersionService);
        dest.writeInt(this.wireTransferDepositVersion);
        dest.writeInt(this.paypalDepositVersion);
        // writeTypedList records a null list as -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.transactionCommissions);
        dest.writeTypedList(this.withdrawalCommissions);
        dest.writeTypedList(this.serviceCompanies);
        dest.writeTypedList(this.serviceCompaniesSms);
        dest.writeTypedList(this.paypalBanks);
        dest.writeTypedList(this.wireTransferBanks);
        dest.writeTypedList(this.addresStates);
        dest.writeInt(this.userId);
        // writeParcelable stores the class name before the contents, and stores a null value as a
        // marker that readParcelable returns as null.
        dest.writeParcelable(this.smsCommand, flags);
        dest.writeInt(this.sms_version);
        dest.writeInt(this.service_sms_version);
        dest.writeInt(this.bank_sms_version);
        dest.writeTypedList(this.consultableServices);
        dest.writeString(this.environment_rute);
        dest.writeParcelable(this.environment, flags);
        dest.writeInt(this.consultables_services_version);
        dest.writeParcelable(this.biyuyoPointAllData, flags);
        dest.writeTypedList(this.socialNetworks);
        dest.writeInt(this.bank_c2p_version);
        dest.writeTypedList(this.supports);
    }

    /**
     * Reads in exactly the write order above. Fields not in that sequence keep Java defaults, so
     * the pagoMovil maps stay null until a pagoMovil getter or newPagoMovilBanks creates them.
     */
    protected DataVersion(Parcel in) {
        this.transactionVersion = in.readInt();
        this.withdrawalVersion = in.readInt();
        this.servicesVersion = in.readInt();
        this.appVersionService = in.readInt();
        this.wireTransferDepositVersion = in.readInt();
        this.paypalDepositVersion = in.readInt();
        this.transactionCommissions = in.createTypedArrayList(TransactionCommission.CREATOR);
        this.withdrawalCommissions = in.createTypedArrayList(TransactionCommission.CREATOR);
        this.serviceCompanies = in.createTypedArrayList(ServiceCompany.CREATOR);
        this.serviceCompaniesSms = in.createTypedArrayList(ServiceCompany.CREATOR);
        this.paypalBanks = in.createTypedArrayList(BankAccountApp.CREATOR);
        this.wireTransferBanks = in.createTypedArrayList(BankAccountApp.CREATOR);
        this.addresStates = in.createTypedArrayList(AddresState.CREATOR);
        this.userId = in.readInt();
        // The class loader lets readParcelable resolve the class name written by writeParcelable
        // into this app's SmsCommand type; the same applies to the other readParcelable calls
        // below.
        this.smsCommand = in.readParcelable(SmsCommand.class.getClassLoader());
        this.sms_version = in.readInt();
        this.service_sms_version = in.readInt();
        this.bank_sms_version = in.readInt();
        this.consultableServices = in.createTypedArrayList(ConsultableServices.CREATOR);
        this.environment_rute = in.readString();
        this.environment = in.readParcelable(Environment.class.getClassLoader());
        this.consultables_services_version = in.readInt();
        this.biyuyoPointAllData = in.readParcelable(BiyuyoPointAllData.class.getClassLoader());
        this.socialNetworks = in.createTypedArrayList(SocialNetworks.CREATOR);
        this.bank_c2p_version = in.readInt();
        this.supports = in.createTypedArrayList(Support.CREATOR);
    }

    /**
     * The Android framework uses createFromParcel to rebuild a DataVersion from a Parcel, and
     * newArray to allocate arrays of them.
     */
    public static final Parcelable.Creator<DataVersion> CREATOR = new Parcelable.Creator<DataVersion>() {
        @Override
        public DataVersion createFromParcel(Parcel source) {
            return new DataVersion(source);
        }

        @Override
        public DataVersion[] newArray(int size) {
            return new DataVersion[size];
        }
    };
}
