/*
 * Carries a set of commission values, all held as strings, plus an integer version number, and
 * moves them between Android components through Parcel. writeToParcel writes the twelve string
 * fields and then the version int in one fixed sequence, and the Parcel constructor reads them
 * back in that sequence, so the two methods must be kept in step. CREATOR is the entry point the
 * platform uses to rebuild an instance. The strings are stored as given, with no parsing or
 * validation, so any numeric meaning is left to the code that reads them.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCommission implements Parcelable {
    String affiliate;
    String maintenance;
    String transference;
    String deposit;
    String service;
    String whitdrawal;
    String transference_send_usd;
    String transference_receive_usd;
    String deposit_pago_movil;
    String deposit_paypal;
    String service_usd;
    String whitdrawal_paypal;
    /**
     * The only non-string field; it is written last, after all twelve strings.
     */
    int commissions_version;

    public int getCommissions_version() {
        return commissions_version;
    }

    public void setCommissions_version(int commissions_version) {
        this.commissions_version = commissions_version;
    }

    public String getTransference_send_usd() {
        return transference_send_usd;
    }

    public void setTransference_send_usd(String transference_send_usd) {
        this.transference_send_usd = transference_send_usd;
    }

    public String getTransference_receive_usd() {
        return transference_receive_usd;
    }

    public void setTransference_receive_usd(String transference_receive_usd) {
        this.transference_receive_usd = transference_receive_usd;
    }

    public String getDeposit_pago_movil() {
        return deposit_pago_movil;
    }

    public void setDeposit_pago_movil(String deposit_pago_movil) {
        this.deposit_pago_movil = deposit_pago_movil;
    }

    public String getDeposit_paypal() {
        return deposit_paypal;
    }

    public void setDeposit_paypal(String deposit_paypal) {
        this.deposit_paypal = deposit_paypal;
    }

    public String getService_usd() {
        return service_usd;
    }

    public void setService_usd(String service_usd) {
        this.service_usd = service_usd;
    }

    public String getWhitdrawal_paypal() {
        return whitdrawal_paypal;
    }

    public void setWhitdrawal_paypal(String whitdrawal_paypal) {
        this.whitdrawal_paypal = whitdrawal_paypal;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public void setAffiliate(String affiliate) {
        this.affiliate = affiliate;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public String getTransference() {
        return transference;
    }

    public void setTransference(String transference) {
        this.transference = transference;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getWhitdrawal() {
        return whitdrawal;
    }

    public void setWhitdrawal(String whitdrawal) {
        this.whitdrawal = whitdrawal;
    }

    /**
     * Leaves every string null and the version at zero until the setters run.
     */
    public AppCommission() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written first, in declaration order, ending with whitdrawal_paypal; null
        // values are allowed and come back as null.
        dest.writeString(this.affiliate);
        dest.writeString(this.maintenance);
        dest.writeString(this.transference);
        dest.writeString(this.deposit);
        dest.writeString(this.service);
        dest.writeString(this.whitdrawal);
        dest.writeString(this.transference_send_usd);
        dest.writeString(this.transference_receive_usd);
        dest.writeString(this.deposit_pago_movil);
        dest.writeString(this.deposit_paypal);
        dest.writeString(this.service_usd);
        dest.writeString(this.whitdrawal_paypal);
        // Written after the strings, so the constructor must read it only after its twelve
        // readString calls.
        dest.writeInt(this.commissions_version);
    }

    /**
     * Mirrors writeToParcel step for step. Adding a field means putting it at the same position in
     * both methods, or every later value shifts.
     */
    protected AppCommission(Parcel in) {
        this.affiliate = in.readString();
        this.maintenance = in.readString();
        this.transference = in.readString();
        this.deposit = in.readString();
        this.service = in.readString();
        this.whitdrawal = in.readString();
        this.transference_send_usd = in.readString();
        this.transference_receive_usd = in.readString();
        this.deposit_pago_movil = in.readString();
        this.deposit_paypal = in.readString();
        this.service_usd = in.readString();
        this.whitdrawal_paypal = in.readString();
        this.commissions_version = in.readInt();
    }

    /**
     * The platform calls createFromParcel with a parcel positioned at this object's data; newArray
     * returns an array of nulls.
     */
    public static final Creator<AppCommission> CREATOR = new Creator<AppCommission>() {
        @Override
        public AppCommission createFromParcel(Parcel source) {
            return new AppCommission(source);
        }

        @Override
        public AppCommission[] newArray(int size) {
            return new AppCommission[size];
        }
    };
}
