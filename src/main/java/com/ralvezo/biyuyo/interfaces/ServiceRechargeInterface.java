/*
 * Callback contract for buying or paying a service. It reports service companies and their status,
 * amounts, wallets, recharge, post-paid, event and consult results, commissions, PIN exchange,
 * resets and coupon checks. Company, amount, wallet, recharge, post-paid and commission results
 * have failure callbacks taking a status code and reason. onServiceEvent, onServiceConsult,
 * onCheckCoupon and onServiceStatusCompany have no failure callback declared here.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Amount;
import com.ralvezo.biyuyo.models.Consult;
import com.ralvezo.biyuyo.models.Coupon;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ServiceCommission;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.ServicePostPago;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public interface ServiceRechargeInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onServiceCompany(List<ServiceCompany> companyList);
    void onServiceCompanyFailure(int httpCode, String reason);
    void onAmountList(Amount amount);
    void onAmountListFailure(int httpCode, String reason);
    void onWalletFailure(int httpCode, String reason);
    void onWallet(List<WalletDetail> walletDetailList);
    void onServiceRecharge(ServiceRecharge serviceRecharge);
    void onServicePostPago(ServicePostPago serviceRecharge);
    /**
     * Receives the same ServiceRecharge type as onServiceRecharge, so the method called is what
     * tells the two results apart.
     */
    void onServiceEvent(ServiceRecharge serviceRecharge);
    void onServiceConsult(Consult consult);
    void OnExchange(PinExchange pinExchange, Boolean isExchange);
    void onServiceRechargeFailure(int httpCode, String reason);
    void onServicePostPagoFailure(int httpCode, String reason);
    void onServiceCommission(ServiceCommission commission);
    void onServiceCommissionFailure(int httpCode, String reason);
    void onResetService(String message);
    /**
     * The parameter is a boxed Boolean, so unboxing a null value throws NullPointerException.
     */
    void onResetServiceStatus(Boolean isReset);
    void onCheckCoupon(Coupon coupon);
    void onServiceStatusCompany(List<ServiceCompany> companyList);
}
