/*
 * Adds a text string, null until set, to what Item holds.
 */
package com.ralvezo.biyuyo.models;

public class Paragraph extends Item {

    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
