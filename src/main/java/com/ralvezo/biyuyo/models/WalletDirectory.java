/*
 * An Item subtype with a read-only int id, an alias and a number_wallet string; it has no setters.
 */
package com.ralvezo.biyuyo.models;

public class WalletDirectory extends Item {

    int id;
    String alias;
    String number_wallet;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getNumber_wallet() {
        return number_wallet;
    }
}
