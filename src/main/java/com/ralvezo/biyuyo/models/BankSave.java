package com.ralvezo.biyuyo.models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bank list as received from the server and as saved in shared preferences (Gson), with the
 * catalogue version and the app version it was saved with. Lists can also be kept per payment
 * method code.
 */
public class BankSave {
    List<Bank> banks;
    Map<String, List<Bank>> banksMethod;
    String message;
    int version;
    int appVersion;

    public BankSave() {
    }

    public List<Bank> getBanks() {
        return banks;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    /**
     * The bank list saved for one payment method code, or null when none was saved for it.
     */
    public List<Bank> getBanks(String code) {
        if (banksMethod == null) {
            return null;
        }
        return banksMethod.get(code);
    }

    public void setBanks(String code, List<Bank> banks) {
        if (banksMethod == null) {
            banksMethod = new HashMap<>();
        }
        banksMethod.put(code, banks);
    }

    public String getMessage() {
        return message;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
