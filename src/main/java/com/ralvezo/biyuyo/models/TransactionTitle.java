/*
 * An Item subtype that wraps one mutable title string and nothing more.
 */
package com.ralvezo.biyuyo.models;

public class TransactionTitle extends Item {

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
