/*
 * String constants that label a request as ENCRYPTED or NORMAL.
 */
package com.ralvezo.biyuyo.utils;

public class RequestType {
    public static final String ENCRYPTED = "ENCRYPTED";
    public static final String NORMAL = "NORMAL";

}
