package com.ralvezo.biyuyo.models;

/**
 * Local settings saved in shared preferences (Gson).
 */
public class Config {
    boolean biyuyoSmsUsed;

    public Config() {
    }

    public void setbiyuyoSmsUsed(boolean biyuyoSmsUsed) {
        this.biyuyoSmsUsed = biyuyoSmsUsed;
    }
}
