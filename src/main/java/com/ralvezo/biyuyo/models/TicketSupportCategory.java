/*
 * Read-only id and name pair with getters only.
 */
package com.ralvezo.biyuyo.models;

public class TicketSupportCategory {

    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
