/*
 * Mutable date string and int secondLimit, each with a getter and a setter; date reads null and
 * secondLimit reads 0 until set.
 */
package com.ralvezo.biyuyo.models;

public class TimeSesion {

    String date;
    int secondLimit;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSecondLimit() {
        return secondLimit;
    }

    public void setSecondLimit(int secondLimit) {
        this.secondLimit = secondLimit;
    }
}
