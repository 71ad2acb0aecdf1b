/*
 * Root callback contract that the screen interfaces extend, so each of their implementers must
 * also handle onNetworkFailure with a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

public interface BaseInterface {
    void onNetworkFailure(int httpCode, String reason);
}
