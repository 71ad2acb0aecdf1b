/*
 * Two read-only strings, message and message_username; the second getter's name drops the
 * underscore.
 */
package com.ralvezo.biyuyo.models;

public class Recovery {

    String message;
    String message_username;

    public String getMessage() {
        return message;
    }

    public String getMessageUsername() {
        return message_username;
    }
}
