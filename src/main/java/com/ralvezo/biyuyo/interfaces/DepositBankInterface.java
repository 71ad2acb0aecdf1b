/*
 * Callback contract for the bank lists used in deposits, with a separate bank-status list and a
 * reset notice.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Bank;

import java.util.List;

public interface DepositBankInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onBanksFailure(int httpCode, String reason);
    void onBanks(List<Bank> bankList);
    void onBanksStatus(List<Bank> bankList);
    /**
     * The parameter is a boxed Boolean, so an implementation that unboxes a null value throws
     * NullPointerException.
     */
    void onResetBanksStatus(Boolean isReset);
    void nonBanks(int httpCode, String reason);
}
