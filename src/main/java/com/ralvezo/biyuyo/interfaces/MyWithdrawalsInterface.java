/*
 * Callback contract for listing withdrawals, which reuses the MyDeposit model for each entry.
 * noMyWithdrawals and the failure callback both take a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.MyDeposit;

import java.util.List;

public interface MyWithdrawalsInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onMyWithdrawalsFailure(int httpCode, String reason);
    void onMyWithdrawals(List<MyDeposit> withdrawalList);
    void noMyWithdrawals(int httpCode, String reason);
}
