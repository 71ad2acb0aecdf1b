package com.ralvezo.biyuyo.models;

/**
 * A commission quoted for a withdrawal.
 */
public class Commission {
    double commission;

    public Commission() {
    }

    public double getCommission() {
        return commission;
    }
}
