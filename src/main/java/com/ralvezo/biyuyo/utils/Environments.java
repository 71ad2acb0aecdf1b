/*
 * String constants naming the two environments; Helpers.Log compares Constants.ENVIRONMENT against
 * DEVELOPMENT.
 */
package com.ralvezo.biyuyo.utils;

public class Environments {
    public static final String DEVELOPMENT = "DEVELOPMENT";
    public static final String PRODUCTION = "PRODUCTION";

}
