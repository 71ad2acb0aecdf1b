package com.ralvezo.biyuyo.models;

/**
 * A message reply of the server. errors holds the field errors of a registration.
 */
public class Message {
    String message;
    String status;
    Message1 errors;

    public Message() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public Message1 getErrors() {
        return errors;
    }
}
