/*
 * Holds a contact's name and phone number as plain strings, both null until set through the
 * setters.
 */
package com.ralvezo.biyuyo.models;

/**
 * A phone contact of the device.
 */
public class Contact {
    String name;
    String number;

    public Contact() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
