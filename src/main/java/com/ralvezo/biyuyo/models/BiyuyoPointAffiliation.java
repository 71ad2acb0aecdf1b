package com.ralvezo.biyuyo.models;

/**
 * Reply to a Biyuyo point affiliation.
 */
public class BiyuyoPointAffiliation {
    String info;

    public BiyuyoPointAffiliation() {
    }

    public String getInfo() {
        return info;
    }
}
