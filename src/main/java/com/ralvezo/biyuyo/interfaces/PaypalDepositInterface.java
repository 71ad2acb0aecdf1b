/*
 * Callback contract for this deposit flow: the Deposit result, wallet details, and the bank route
 * as a BankAccountApp list. Each failure callback takes a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public interface PaypalDepositInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onDepositFailure(int httpCode, String reason);
    void onDeposit(Deposit deposit);
    void onWallet(List<WalletDetail> walletDetailList);
    void onWalletFailure(int httpCode, String reason);
    void onBanksFailure(int httpCode, String reason);
    void onBankRoute(List<BankAccountApp> bankAccountAppList);
    void nonBanks(int httpCode, String reason);
}
