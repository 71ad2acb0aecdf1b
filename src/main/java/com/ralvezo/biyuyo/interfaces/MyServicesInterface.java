/*
 * Callback contract for a user's services. It delivers service lists, MyProgrammerService lists
 * and single entries, reset and exchange outcomes, and recharge results, with failures given as a
 * status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.MyProgrammerService;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ServiceRecharge;

import java.util.List;

public interface MyServicesInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onMyServicesFailure(int httpCode, String reason);
    void onMyServices(List<MyService> serviceList);
    void onMyServicesALL(List<MyService> serviceList);
    void onMyProgrammerServices(List<MyProgrammerService> serviceList);
    void onNewProgrammerServices(MyProgrammerService myProgrammerService);
    void onProgrammerFailure(int httpCode, String reason);
    /**
     * Success here carries only a string named reason, not a model.
     */
    void onProgrammer(String reason);
    void onResetService(String message);
    void noMyServices(int httpCode, String reason);
    /**
     * ServiceRechargeInterface declares this with the same signature. Its boxed Boolean can be
     * null, and unboxing null throws NullPointerException.
     */
    void OnExchange(PinExchange pinExchange, Boolean isExchange);
    void onServiceRechargeFailure(int httpCode, String reason);
    void onServiceRecharge(ServiceRecharge serviceRecharge);
}
