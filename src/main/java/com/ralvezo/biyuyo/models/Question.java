/*
 * Id and description pair exposed through getters only, with no setters.
 */
package com.ralvezo.biyuyo.models;

public class Question {

    int id;
    String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
