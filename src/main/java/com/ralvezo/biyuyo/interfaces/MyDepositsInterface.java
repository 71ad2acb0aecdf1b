/*
 * Callback contract for listing a user's deposits as MyDeposit models. The failure callback and
 * noMyDeposits both take a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.MyDeposit;

import java.util.List;

public interface MyDepositsInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onMyDepositsFailure(int httpCode, String reason);
    void onMyDeposits(List<MyDeposit> depositList);
    void noMyDeposits(int httpCode, String reason);
}
