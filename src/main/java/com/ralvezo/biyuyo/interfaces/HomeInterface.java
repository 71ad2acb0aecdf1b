/*
 * Callback contract for the home screen, the broadest here. It gathers results for wallets, user
 * data, currencies, AddresState lists, banks, commissions, services, verification, version and
 * lottery progress. Several members repeat methods of narrower interfaces with identical
 * signatures, such as onCommission from CommissionInterface and onC2pBanks from DepositInterface.
 * A class implementing both interfaces therefore writes each of these methods only once.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.ConsultableServices;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.FinishValues;
import com.ralvezo.biyuyo.models.LastSuccessfulDeposit;
import com.ralvezo.biyuyo.models.NewDataVersion;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.SettingCommission;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.VerifyPin;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public interface HomeInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onWalletFailure(int httpCode, String reason);
    void onWallet(List<WalletDetail> walletDetailList);
    void onUserFailure(int httpCode, String reason);
    /**
     * The second string is named nextActivity here and nextActionType in AccountInterface.
     */
    void onUser(User user, String nextActivity);
    void onCurrency(List<Currency> currencyList);
    void onAddresFailure(int httpCode, String reason);
    void onAddres(List<AddresState> addresList);
    void onWithdrawalCommissionFailure(int httpCode, String reason);
    void onWithdrawalCommission(List<TransactionCommission> transactionCommissionList);
    void onFailureHome(int httpCode, String reason);
    /**
     * Takes no arguments, so it signals only that the event happened.
     */
    void onGetCodeEmail();
    void onVerified(String message);
    void onFailureVerified(int httpCode, String reason);
    void onVerifyPinFailure(int httpCode, String reason);
    void onVerifyPin(VerifyPin verifyPin);
    /**
     * Receives only a bare int named consult, with no model attached.
     */
    void onValidation(int consult);
    void onBanksFailure(int httpCode, String reason);
    void onBanks(List<Bank> bankList);
    void nonBanks(int httpCode, String reason);
    void onC2pBanks(BankSave bank);
    void onFailureC2pBanks(int httpCode, String reason);
    void onServiceCompanies(List<ServiceCompany> serviceCompanyList);
    void onPhone(PhoneData phoneData);
    void onLastC2p(LastSuccessfulDeposit depositDetail);
    /**
     * Unlike onFailureVerified and DepositInterface's variant, this one receives the server's
     * message, not a status and reason.
     */
    void onVerifiedFailed(String message);
    void onLotteryProgress(FinishValues lotteryResult);
    void onCommissionFailure(int httpCode, String reason);
    void onCommission(List<SettingCommission> commissionList);
    void onTransactionCommissionFailure(int httpCode, String reason);
    void onTransactionCommission(List<TransactionCommission> transactionCommissionList);
    void onVersion(NewDataVersion newDataVersion);
    /**
     * Has no parameters, unlike most failure callbacks in this interface, which take a status code
     * and reason.
     */
    void onFailureConsultableServicesList();
    void onConsultableServicesList(List<ConsultableServices> consultableServicesList);
}
