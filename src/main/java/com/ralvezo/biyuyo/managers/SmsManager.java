/*
 * Fetches service companies, deposit commissions, banks, an SMS command and version data from the
 * API, parses each JSON body with Gson and hands the result to the controller fragment. Each
 * method builds a CoreManager callApi, registers a response callback and then runs it with
 * execute("GET"). The callback copies the response code into the inherited status_code field,
 * restarts the activity's logout timer when OK() holds, and deserializes the body. Parse
 * exceptions and non-OK responses both go to the fragment's onServiceFailure. Every method stores
 * its call in the inherited request field, so a newer call replaces the reference to an earlier
 * one.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.DashboardContainerFragment;
import com.ralvezo.biyuyo.fragments.ServicesListOfflineFragment;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.NewDataVersion;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.SmsCommand;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Thin adapter between the API and two screens: the controller must really be a
 * DashboardContainerFragment for getService, getSmsCommand and getVersion, and a
 * ServicesListOfflineFragment for getDepositComission and getBanks, or the cast inside the
 * callback throws ClassCastException.
 */
public class SmsManager extends CoreManager {
    /**
     * Receives every parsed result and failure; it is cast to the concrete fragment type each
     * method expects.
     */
    CoreFragment controller;
    /**
     * Used only to restart the logout timer after an OK response.
     */
    MainActivity activity;

    CoreManager.asyncTask asyncTask = null;

    public SmsManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void getService() {
        // The literal "100" follows LIMITURL, so the limit sent in the URL is fixed at 100 rather
        // than passed by the caller.
        request = new callApi(UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.URL_METHOD_SERVICES_WITHOUT_USER + Constants.LIMITURL + "100")
                .build().setManager(this).onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.URL_METHOD_SERVICES_WITHOUT_USER + Constants.LIMITURL + "100");
                    // OK() takes no arguments and so works on the manager's inherited state, which
                    // is why the response code is copied into status_code before the check.
                    status_code = response.getCode();
                    if (OK()) {
                        // The logout timer is restarted only on OK responses, and before parsing,
                        // so a body that fails to parse still counts as activity.
                        activity.restartTimeLogout();
                        try {
                            // The anonymous TypeToken subclass keeps the generic type
                            // ArrayList<ServiceCompany>, which erasure would otherwise drop, so
                            // Gson can build typed list elements.
                            Type type = new TypeToken<ArrayList<ServiceCompany>>() {
                            }.getType();
                            // A body that does not match the expected JSON shape throws; the catch
                            // below turns that into the same onServiceFailure callback as a bad
                            // status.
                            List<ServiceCompany> serviceCompanies = new Gson().fromJson(response.getResponse(), type);
                            ((DashboardContainerFragment) controller).onServiceCompany(serviceCompanies);
                        } catch (Exception e) {
                            ((DashboardContainerFragment) controller).onServiceFailure();
                        }

                    } else {
                        ((DashboardContainerFragment) controller).onServiceFailure();
                    }
                });
        // The callback is registered before execute, so it is already in place when the response
        // arrives.
        request.execute("GET");
    }

    /**
     * The caller's params map is attached with setParams and travels with the GET.
     */
    public void getDepositComission(Map<String, String> params) {
        request = new callApi(UrlVerified(Constants.APIURL) + Constants.TRANSACTIONCOMMISSIONURL + Constants.URL_METHOD_DEPOSIT_COMISSION_WITHOUT_USER)
                .build().setParams(params).setManager(this).onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.TRANSACTIONCOMMISSIONURL + Constants.URL_METHOD_DEPOSIT_COMISSION_WITHOUT_USER);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();
                        try {
                            Type type = new TypeToken<ArrayList<TransactionCommission>>() {
                            }.getType();
                            List<TransactionCommission> transactionCommissions = new Gson().fromJson(response.getResponse(), type);

                            ((ServicesListOfflineFragment) controller).onTransactionCommission(transactionCommissions);
                        } catch (Exception e) {
                            ((ServicesListOfflineFragment) controller).onServiceFailure();
                        }

                    } else {
                        ((ServicesListOfflineFragment) controller).onServiceFailure();
                    }
                });
        request.execute("GET");
    }

    /**
     * Same flow as getDepositComission, with the same params handling; the parsed bank list goes
     * to ServicesListOfflineFragment.onBanks.
     */
    public void getBanks(Map<String, String> params) {
        request = new callApi(UrlVerified(Constants.APIURL) + Constants.BANKURL + Constants.URL_METHOD_BANK_ALL_WITHOUT_USER)
                .build().setParams(params).setManager(this).onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.BANKURL + Constants.URL_METHOD_BANK_ALL_WITHOUT_USER);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();
                        try {
                            Type type = new TypeToken<ArrayList<Bank>>() {
                            }.getType();
                            List<Bank> banks = new Gson().fromJson(response.getResponse(), type);
                            ((ServicesListOfflineFragment) controller).onBanks(banks);
                        } catch (Exception e) {
                            ((ServicesListOfflineFragment) controller).onServiceFailure();
                        }

                    } else {
                        ((ServicesListOfflineFragment) controller).onServiceFailure();
                    }
                });
        request.execute("GET");
    }

    public void getSmsCommand() {
        request = new callApi(UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.SMS_COMMAND)
                .build().setManager(this).onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.SMS_COMMAND);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();
                        try {
                            // The body is parsed as a single SmsCommand object, not a list, so no
                            // TypeToken is needed.
                            SmsCommand command = new Gson().fromJson(response.getResponse(), SmsCommand.class);
                            ((DashboardContainerFragment) controller).onCommand(command);
                        } catch (Exception e) {
                            ((DashboardContainerFragment) controller).onServiceFailure();
                        }

                    } else {
                        ((DashboardContainerFragment) controller).onServiceFailure();
                    }
                });
        request.execute("GET");
    }

    public void getVersion() {
        request = new callApi(UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.VERSION)
                .build().setManager(this).onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.VERSION);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();
                        try {
                            // Like getSmsCommand, this expects one JSON object, here mapped to
                            // NewDataVersion and passed to onVersions.
                            NewDataVersion newDataVersion = new Gson().fromJson(response.getResponse(), NewDataVersion.class);
                            ((DashboardContainerFragment) controller).onVersions(newDataVersion);
                        } catch (Exception e) {
                            ((DashboardContainerFragment) controller).onServiceFailure();
                        }

                    } else {
                        ((DashboardContainerFragment) controller).onServiceFailure();
                    }
                });
        request.execute("GET");
    }
}
