/*
 * Mutable holder of the email, name and user_type strings, each with a getter and a setter; all
 * three read null until set.
 */
package com.ralvezo.biyuyo.models;

public class RememberUser {

    String email;
    String name;
    String user_type;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
