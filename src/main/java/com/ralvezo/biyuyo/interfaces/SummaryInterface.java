/*
 * Callback contract for the summary view: wallet details and the user's Transaction list.
 * noMyTransactions is a separate callback with the failure signature.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Transaction;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public interface SummaryInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onWalletFailure(int httpCode, String reason);
    void onWallet(List<WalletDetail> walletDetailList);
    void onMyTransactionsFailure(int httpCode, String reason);
    void onMyTransactions(List<Transaction> transactionList);
    void noMyTransactions(int httpCode, String reason);
}
