/*
 * Holds nineteen integer version numbers as a plain bean with a getter and setter for each, and
 * moves them between Android components as a Parcelable. writeToParcel writes every field as one
 * int in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence. CREATOR is the entry point the framework calls to rebuild an instance or to allocate
 * an array of them. No value is checked or derived, so a newly constructed instance holds zero in
 * every field until setters run.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewDataVersion implements Parcelable{

    /**
     * Each int defaults to 0 when the no-argument constructor is used, so a stored 0 cannot be
     * told apart from a value that was never set.
     */
    int app_version;
    int app_version_min;
    int commission_version;
    int deposit_methods_version;
    int global_app_version;
    int global_app_version_min;
    int lite_app_version;
    int lite_app_version_min;
    int pago_movil_deposit_methods_version;
    int paypal_deposit_methods_version;
    int services_version;
    int venezuela_banks_methods_version;
    int wire_transfer_deposit_methods_version;
    int withdrawal_methods_version;
    /**
     * service_sms_version and bank_sms_version are declared before sms_version, but the parcel
     * carries sms_version first. Declaration order has no bearing on the parcel layout; only the
     * order of the write and read calls matters.
     */
    int service_sms_version;
    int bank_sms_version;
    int sms_version;

    /**
     * These two are the last ints in the parcel. A new field has to go at the same position in
     * both writeToParcel and the Parcel constructor, or every later read gets the wrong value.
     */
    int consultables_services_version;
    int bank_c2p_version;

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public int getApp_version_min() {
        return app_version_min;
    }

    public void setApp_version_min(int app_version_min) {
        this.app_version_min = app_version_min;
    }

    public int getCommission_version() {
        return commission_version;
    }

    public void setCommission_version(int commission_version) {
        this.commission_version = commission_version;
    }

    public int getDeposit_methods_version() {
        return deposit_methods_version;
    }

    public void setDeposit_methods_version(int deposit_methods_version) {
        this.deposit_methods_version = deposit_methods_version;
    }

    public int getGlobal_app_version() {
        return global_app_version;
    }

    public void setGlobal_app_version(int global_app_version) {
        this.global_app_version = global_app_version;
    }

    public int getGlobal_app_version_min() {
        return global_app_version_min;
    }

    public void setGlobal_app_version_min(int global_app_version_min) {
        this.global_app_version_min = global_app_version_min;
    }

    public int getLite_app_version() {
        return lite_app_version;
    }

    public void setLite_app_version(int lite_app_version) {
        this.lite_app_version = lite_app_version;
    }

    public int getLite_app_version_min() {
        return lite_app_version_min;
    }

    public void setLite_app_version_min(int lite_app_version_min) {
        this.lite_app_version_min = lite_app_version_min;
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

    public int getWithdrawal_methods_version() {
        return withdrawal_methods_version;
    }

    public void setWithdrawal_methods_version(int withdrawal_methods_version) {
        this.withdrawal_methods_version = withdrawal_methods_version;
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

    public int getConsultables_services_version() {
        return consultables_services_version;
    }

    public void setConsultables_services_version(int consultables_services_version) {
        this.consultables_services_version = consultables_services_version;
    }

    public int getBank_c2p_version() {
        return bank_c2p_version;
    }

    public void setBank_c2p_version(int bank_c2p_version) {
        this.bank_c2p_version = bank_c2p_version;
    }

    /**
     * Leaves every version at 0; values are filled in through the setters.
     */
    public NewDataVersion() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 19 ints in a fixed order, and the Parcel constructor must read them back in
        // exactly that order. A Parcel stores no field names, so swapping two lines here but not
        // there would silently put, for example, the app_version_min value into app_version.
        dest.writeInt(this.app_version);
        dest.writeInt(this.app_version_min);
        dest.writeInt(this.commission_version);
        dest.writeInt(this.deposit_methods_version);
        dest.writeInt(this.global_app_version);
        dest.writeInt(this.global_app_version_min);
        dest.writeInt(this.lite_app_version);
        dest.writeInt(this.lite_app_version_min);
        dest.writeInt(this.pago_movil_deposit_methods_version);
        dest.writeInt(this.paypal_deposit_methods_version);
        dest.writeInt(this.services_version);
        dest.writeInt(this.venezuela_banks_methods_version);
        dest.writeInt(this.wire_transfer_deposit_methods_version);
        dest.writeInt(this.withdrawal_methods_version);
        // sms_version is written before service_sms_version and bank_sms_version, the reverse of
        // their declaration order. The reader follows this written order.
        dest.writeInt(this.sms_version);
        dest.writeInt(this.service_sms_version);
        dest.writeInt(this.bank_sms_version);
        dest.writeInt(this.consultables_services_version);
        dest.writeInt(this.bank_c2p_version);
    }

    protected NewDataVersion(Parcel in) {
        // Reads are positional: the first int read becomes app_version because it was written
        // first, and so on down to bank_c2p_version. One missing or extra read would shift every
        // field after it.
        this.app_version = in.readInt();
        this.app_version_min = in.readInt();
        this.commission_version = in.readInt();
        this.deposit_methods_version = in.readInt();
        this.global_app_version = in.readInt();
        this.global_app_version_min = in.readInt();
        this.lite_app_version = in.readInt();
        this.lite_app_version_min = in.readInt();
        this.pago_movil_deposit_methods_version = in.readInt();
        this.paypal_deposit_methods_version = in.readInt();
        this.services_version = in.readInt();
        this.venezuela_banks_methods_version = in.readInt();
        this.wire_transfer_deposit_methods_version = in.readInt();
        this.withdrawal_methods_version = in.readInt();
        this.sms_version = in.readInt();
        this.service_sms_version = in.readInt();
        this.bank_sms_version = in.readInt();
        this.consultables_services_version = in.readInt();
        this.bank_c2p_version = in.readInt();
    }

    /**
     * The framework looks up this field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<NewDataVersion> CREATOR = new Creator<NewDataVersion>() {
        @Override
        public NewDataVersion createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads exactly the 19 ints that
            // writeToParcel wrote.
            return new NewDataVersion(source);
        }

        @Override
        public NewDataVersion[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // requires for unparcelling typed arrays.
            return new NewDataVersion[size];
        }
    };
}
