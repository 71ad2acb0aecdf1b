/*
 * Read-only amount and commission doubles plus a Coupon; unset numbers read 0.0 and an unset
 * coupon reads null.
 */
package com.ralvezo.biyuyo.models;

public class ServiceCommission {

    double amount;
    double commission;
    Coupon coupon;

    public double getAmount() {
        return amount;
    }

    public double getCommission() {
        return commission;
    }

    public Coupon getCoupon() {
        return coupon;
    }
}
