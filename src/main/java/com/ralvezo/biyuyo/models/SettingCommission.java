/*
 * Title, subtitle and value are read-only strings, while commissions_version is an int that reads
 * 0 until set and is the only field with a setter.
 */
package com.ralvezo.biyuyo.models;

public class SettingCommission {

    String title;
    String subtitle;
    String value;
    int commissions_version;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getValue() {
        return value;
    }

    public int getCommissions_version() {
        return commissions_version;
    }

    public void setCommissions_version(int commissions_version) {
        this.commissions_version = commissions_version;
    }
}
