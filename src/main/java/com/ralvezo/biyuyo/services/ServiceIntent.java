/*
 * Holds an hour number and an info flag, each read and written only through its getter and setter.
 */
package com.ralvezo.biyuyo.services;

public class ServiceIntent {

    int hour;
    boolean info;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public boolean isInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }
}
