/*
 * Holds two nullable Boolean flags, active and bank_update, with plain accessors; using Boolean
 * wrappers lets each be null as well as true or false.
 */
package com.ralvezo.biyuyo.models;

public class StatusChanger<T> {
    Boolean active;
    Boolean bank_update;

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getBank_update() {
        return bank_update;
    }

    public void setBank_update(Boolean bank_update) {
        this.bank_update = bank_update;
    }
}
