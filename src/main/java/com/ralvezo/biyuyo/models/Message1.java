package com.ralvezo.biyuyo.models;

/**
 * A reply of the server that says whether an e-mail or username exists, or carries a new user's id.
 */
public class Message1 {
    boolean exist;
    String email;
    String username;
    int user_id;

    public Message1() {
    }

    public boolean getExist() {
        return exist;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public int getUser_id() {
        return user_id;
    }
}
