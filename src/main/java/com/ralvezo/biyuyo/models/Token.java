package com.ralvezo.biyuyo.models;

/**
 * Login token. user and intent are set by the app, not by the server: user is the login name and
 * intent counts the failed PIN attempts.
 */
public class Token {

    String access_token;
    String token_type;
    int expires_in;
    ExtraToken extra_info;
    String user;
    int intent;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public ExtraToken getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(ExtraToken extra_info) {
        this.extra_info = extra_info;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getIntent() {
        return intent;
    }

    public void addIntent() {
        intent++;
    }

    public void clearIntent() {
        intent = 0;
    }
}
