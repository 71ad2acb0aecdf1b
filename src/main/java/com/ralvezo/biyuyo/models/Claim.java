/*
 * Holds one claim's number, text, status, result and time, plus the service payment it concerns;
 * this class has no setters, so its no-arg constructor leaves every field null.
 */
package com.ralvezo.biyuyo.models;

import java.io.Serializable;

/**
 * A claim on a service payment.
 */
public class Claim extends Item implements Serializable {
    String number;
    String description;
    String status;
    String result;
    String datetime;
    /**
     * Java serialization of a Claim also writes this object, so its type must be Serializable
     * whenever the field is set.
     */
    MyService service_payment;

    public Claim() {
    }

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getDatetime() {
        return datetime;
    }

    public MyService getService_payment() {
        return service_payment;
    }
}
