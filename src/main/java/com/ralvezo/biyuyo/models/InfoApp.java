/*
 * Holds a title and its text, both set through setters; because it is Serializable, it can be put
 * into a Bundle with putSerializable.
 */
package com.ralvezo.biyuyo.models;

import java.io.Serializable;

/**
 * A title and text shown on a dashboard page.
 */
public class InfoApp implements Serializable {
    String title;
    String info;

    public InfoApp() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
