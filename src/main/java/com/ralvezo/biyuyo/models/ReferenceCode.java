/*
 * Wraps one long number with a getter and a setter; it reads 0 until set.
 */
package com.ralvezo.biyuyo.models;

public class ReferenceCode {

    long number;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
