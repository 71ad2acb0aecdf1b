/*
 * Callback contract for withdrawals: wallet details, the Withdrawal result and a Commission list,
 * each with a failure callback taking a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Commission;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.models.Withdrawal;

import java.util.List;

public interface WithdrawalInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onWalletFailure(int httpCode, String reason);
    void onWallet(List<WalletDetail> walletDetailList);
    void onWithdrawalFailure(int httpCode, String reason);
    void onWithdrawal(Withdrawal withdrawal);
    void onCommissionFailure(int httpCode, String reason);
    /**
     * Takes Commission elements, whereas CommissionInterface and HomeInterface take
     * SettingCommission. Because both erase to onCommission(List), one class cannot implement this
     * interface together with either of those.
     */
    void onCommission(List<Commission> commissions);
}
