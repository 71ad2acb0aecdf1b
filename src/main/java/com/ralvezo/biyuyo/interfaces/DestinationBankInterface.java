/*
 * Callback contract for destination bank accounts. onBanks and onBankRoute both deliver a List of
 * BankAccountApp, so implementers tell the two results apart by which method is called.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.BankAccountApp;

import java.util.List;

public interface DestinationBankInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onBanksFailure(int httpCode, String reason);
    void onBanks(List<BankAccountApp> bankAccountAppList);
    void onBankRoute(List<BankAccountApp> bankAccountAppList);
    void nonBanks(int httpCode, String reason);
}
