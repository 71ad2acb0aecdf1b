/*
 * Callback contract for deposit flows. It reports a Deposit or DepositC2p result, the person or
 * company record, wallet details, a saved C2p bank and phone verification. Each of these has a
 * failure callback that takes a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.DepositC2p;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.VerifyPhone;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public interface DepositInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onDepositFailure(int httpCode, String reason);
    void onDeposit(Deposit deposit);
    void onDepositC2p(DepositC2p deposit);
    void onPerson(Person person);
    void onCompany(Company company);
    void onFailurePerson_Company(int httpCode, String reason);
    void onWallet(List<WalletDetail> walletList);
    void onWalletFailure(int httpCode, String reason);
    void onC2pBanks(BankSave bank);
    void onFailureC2pBanks(int httpCode, String reason);
    void onVerified(VerifyPhone verifyPhone);
    void onVerifiedFailed(int httpCode, String reason);
}
