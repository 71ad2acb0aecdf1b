/*
 * Sends service-payment HTTP requests in the background and turns each reply into a callback on a
 * ServiceRechargeInterface. Every public request method builds a URL from Constants pieces and
 * starts a new myUpdateAsyncTask, giving it a request-type tag and the HTTP method name. The task
 * runs the matching ClientResponse call on a worker thread. Its onPostExecute then branches on the
 * tag and the status code, parses the body with Gson into a model, and calls the success, failure
 * or Logout callback. The MainActivity and the callback object are shared by every task, so both
 * must be set through the constructor before any request method is called.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.ServiceRechargeInterface;
import com.ralvezo.biyuyo.models.Amount;
import com.ralvezo.biyuyo.models.Consult;
import com.ralvezo.biyuyo.models.Coupon;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.ServiceCommission;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.ServicePostPago;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceRechargeManager extends Thread {

    Response response;

    /**
     * Tags naming what each request is for; onPostExecute compares them with equals to pick the
     * parser and callback. GET and POST are instead the method names passed to execute and read by
     * doInBackground.
     */
    final String RECHARGE = "RECHARGE";
    final String POST = "POST";
    final String GET = "GET";
    final String BALANCE = "BALANCE";
    final String COMPANY = "COMPANY";
    final String AMOUNTLIST = "AMOUNTLIST";
    final String COMMISSION = "COMMISSION";
    final String EVENTS = "EVENTS";
    final String POSTPAGO = "POSTPAGO";
    final String COUPON = "COUPON";

    /**
     * Both status tags are exempt from the network-failure callback, so requests carrying them
     * fail silently.
     */
    final String SERVICESTATUS = "SERVICESTATUS";
    final String SERVICESTATUSSERVICE = "SERVICESTATUSSERVICE";

    final String FREE_FIRE_REDEEM = "FREE_FIRE_REDEEM";
    final String CONSULT = "CONSULT";

    /**
     * Receives every result. It is dereferenced without a null check on the main thread, so it
     * must not be null.
     */
    ServiceRechargeInterface serviceRechargeInterface;

    /**
     * Supplies localized error strings, the logout-timer reset and, for a failed redeem parse, the
     * services fragment. Like the callback, it is used without a null check.
     */
    MainActivity activity;


    /**
     * Returns the URL it is given unchanged, so every request goes to Constants.APIURL plus the
     * path exactly as concatenated.
     */
    String UrlVerified(String URL) {
        return URL;
    }

    public void rechargePost(Map<String, String> params, Map<String, String> headers) {
        // Only the parameter keys are logged, not their values.
        Log.e("Data de pago: ", "" + params.keySet());
        // POST to the payment path; the reply is handled by the RECHARGE branch, where 412 maps to
        // onResetService.
        new myUpdateAsyncTask(params, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEPAYMENTURL, RECHARGE).execute(POST);

    }

    /**
     * POST to the tickets path. A success is parsed as a ServiceRecharge and sent to
     * onServiceEvent, while errors share onServiceRechargeFailure with recharges.
     */
    public void eventPost(Map<String, String> params, Map<String, String> headers) {
        new myUpdateAsyncTask(params, headers, UrlVerified(Constants.APIURL) + Constants.TICKETS, EVENTS).execute(POST);
    }

    /**
     * GET with no body; the BALANCE branch parses the reply as a list of WalletDetail.
     */
    public void balanceDetail(Map<String, String> headers) {
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.WALLETURL, BALANCE).execute(GET);
    }

    public void FreeFireRedeem(Map<String, String> params, Map<String, String> headers) {
        // The FREE_FIRE_REDEEM reply is handled in the second dispatch chain, where only status
        // 201 counts as success.
        new myUpdateAsyncTask(params, headers, UrlVerified(Constants.APIURL) + Constants.FREE_FIRE_REDEEM, FREE_FIRE_REDEEM).execute(POST);
    }


    /**
     * Amount lookup for one service: the id is appended directly after IDURL, and the reply is
     * parsed as a single Amount.
     */
    public void amountList(Map<String, String> headers, long serviceID) {
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEPAYMENTURL + Constants.AVAILABILITYURL + Constants.IDURL + serviceID, AMOUNTLIST).execute(GET);
    }

    public void amountList(Map<String, String> headers, long serviceID, String type) {
        // Same lookup filtered by type. For serviceID 7 and type "X" the path ends with IDURL +
        // "7" + TYPEURL + "/X". The slash is added here, not taken from TYPEURL.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEPAYMENTURL + Constants.AVAILABILITYURL + Constants.IDURL + serviceID + Constants.TYPEURL + "/" + type, AMOUNTLIST).execute(GET);
    }

    public void amountListSimulate(Map<String, String> headers, long serviceID) {
        // Uses the public availability path instead of AVAILABILITYURL, but still reports through
        // the AMOUNTLIST branch.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEPAYMENTURL + Constants.AVAILABILITYPUBLICURL + Constants.IDURL + serviceID, AMOUNTLIST).execute(GET);
    }

    public void serviceCommission(Map<String, String> headers, long serviceID, String amount, long walletID, String coupon) {
        // All five values are appended as given, in a fixed order: wallet, amount, service,
        // coupon. A null coupon becomes the text "null" through string concatenation.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEPAYMENTURL + Constants.DIFFERENTCURRENCYURL + Constants.WALLETIDURL + walletID + Constants.AMOUNTURL + amount + Constants.SERVICEIDURL + serviceID + Constants.COUPON + coupon, COMMISSION).execute(GET);
    }

    public void couponValidation(Map<String, String> headers, long serviceID, String amount, String coupon) {
        // The coupon check reports its errors through onServiceCommissionFailure, not a
        // coupon-specific failure callback.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.PROMOTION_COUPON + Constants.PROMOTION_VALIDATION + Constants.AMOUNTURL + amount + Constants.SERVICEIDURL + serviceID + Constants.COUPON + coupon, COUPON).execute(GET);
    }

    public void servicePostPagoConsult(Map<String, String> headers, String contract_number, long serviceID) {
        // Post-paid balance lookup by contract number and service id; the reply is parsed as a
        // ServicePostPago.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEPAYMENTURL + Constants.SERVICEPOST_CONSULT + Constants.CONTRACT_NUMBER + contract_number + Constants.SERVICEIDURL + serviceID, POSTPAGO).execute(GET);
    }

    public void serviceConsult(Map<String, String> headers, String contract_number) {
        // Contract-only consult with no service id; the reply is parsed as a Consult. Errors again
        // go to onServiceCommissionFailure.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEPAYMENTURL + Constants.PAYALL_SIMPLETV_CONSULT_BALANCE + Constants.CONTRACT_NUMBER + contract_number, CONSULT).execute(GET);
    }

    public void servicesGet(Map<String, String> headers) {
        // Requests at most 100 services, because the limit is fixed in the path.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.LIMITURL + "100", COMPANY).execute(GET);
    }

    public void servicesSimulateGet(Map<String, String> headers) {
        // Uses the simulate path with the same fixed limit of 100 and the same COMPANY handling.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICESIMULATEURL + Constants.LIMITURL + "100", COMPANY).execute(GET);
    }

    public void serviceStatusChange() {
        // Sent with null headers. Only a 200 or 201 reply with a parsable body has an effect,
        // which is a call to onResetServiceStatus.
        new myUpdateAsyncTask(null, null, UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.SERVICE_STATUS, SERVICESTATUS).execute(GET);
    }

    public void servicesStatusGet(Map<String, String> headers) {
        // Same URL as servicesGet, but the different tag sends results to onServiceStatusCompany
        // and drops every failure without a callback.
        new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.LIMITURL + "100", SERVICESTATUSSERVICE).execute(GET);
    }

    /**
     * Neither argument is checked here. Both are used later on the main thread when each task
     * finishes.
     */
    public ServiceRechargeManager(MainActivity activity, ServiceRechargeInterface serviceRechargeInterface) {
        this.serviceRechargeInterface = serviceRechargeInterface;
        this.activity = activity;
    }

    /**
     * One instance per request, so concurrent requests do not share params, headers or the
     * response. Each instance can be executed only once, as AsyncTask allows.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Null for every GET issued by this class; only the POST methods pass a map.
         */
        private Map<String, String> params;
        /**
         * Can be null, as with serviceStatusChange.
         */
        private Map<String, String> header;
        private String type;
        private String url;
        /**
         * Written on the worker thread in doInBackground and read in onPostExecute, which
         * AsyncTask runs afterwards on the main thread. It is set only when doInBackground returns
         * true.
         */
        Response response;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... metodos) {
            try {
                // Every caller passes exactly one method name. With none, the array access throws
                // and the catch below returns false. A name other than GET or POST falls through
                // to the final return false.
                if (metodos[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, params, this.header);
                    return true;
                } else if (metodos[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(url, params, this.header);
                    return true;
                }
            } catch (Exception e) {
                // Any exception from the client call also counts as a transport failure.
                // onPostExecute then reports code 5000 for that case.
                return false;
            }

            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A false result means no response object was produced, so the early return below must
            // come before any use of response.
            super.onPostExecute(result);

            if (!result) {
                // Status checks run quietly, so for those two tags a transport failure produces no
                // callback at all.
                if (!type.equals(SERVICESTATUS) && !type.equals(SERVICESTATUSSERVICE))
                    serviceRechargeInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }

            // Runs for every completed request, before any branch, with the URL that was actually
            // called.
            Utilities.log(response, url);

            // Service list reply. Codes 200/201 parse an ArrayList of ServiceCompany; 401/403 log
            // out with the raw body; 400/404 and 423 give fixed messages. A 500 gives info_server
            // without resetting the logout timer.
            if (type.equals(COMPANY)) {

                // A successful reply restarts the inactivity logout timer before parsing, even if
                // parsing then fails.
                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();

                    try {
                        Type listType = new TypeToken<ArrayList<ServiceCompany>>() {
                        }.getType();
                        List<ServiceCompany> services = new Gson().fromJson(response.getResponse(), listType);
                        serviceRechargeInterface.onServiceCompany(services);
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceCompanyFailure(500, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    // An authorization failure passes the raw body on and deliberately skips the
                    // timer reset.
                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else if (response.getCode() == 404 || response.getCode() == 400) {

                    activity.restartTimeLogout();

                    serviceRechargeInterface.onServiceCompanyFailure(response.getCode(), activity.getString(R.string.valid_transfer));

                } else if (response.getCode() == 423) {

                    activity.restartTimeLogout();

                    serviceRechargeInterface.onServiceCompanyFailure(response.getCode(), activity.getString(R.string.info_service));

                } else if (response.getCode() == 500) {
                    serviceRechargeInterface.onServiceCompanyFailure(response.getCode(), activity.getString(R.string.info_server));
                } else {

                    // For codes not matched above, a body that mentions "host" in any letter case
                    // is reported as a network failure. Any other body becomes a generic 500
                    // error.
                    if (response.getResponse().toLowerCase().contains("host"))
                        serviceRechargeInterface.onNetworkFailure(response.getCode(), activity.getString(R.string.network_failure));
                    else
                        serviceRechargeInterface.onServiceCompanyFailure(500, activity.getString(R.string.error_server));
                }

            } else if (type.equals(BALANCE)) {

                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    try {
                        Type listType = new TypeToken<ArrayList<WalletDetail>>() {
                        }.getType();

                        List<WalletDetail> walletDetail = new Gson().fromJson(response.getResponse(), listType);
                        serviceRechargeInterface.onWallet(walletDetail);

                    } catch (Exception e) {
                        serviceRechargeInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        // HTML escaping is disabled, which only affects serialization; fromJson
                        // reads the Message either way. If the body does not parse into a Message,
                        // the catch reports a generic 500.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onWalletFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        serviceRechargeInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {

                    activity.restartTimeLogout();

                    serviceRechargeInterface.onWalletFailure(response.getCode(), activity.getString(R.string.info_service));

                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();

                    serviceRechargeInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 500) {
                    serviceRechargeInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {

                    if (response.getResponse().toLowerCase().contains("host"))
                        serviceRechargeInterface.onNetworkFailure(response.getCode(), activity.getString(R.string.network_failure));
                    else
                        serviceRechargeInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                }


            } else if (type.equals(RECHARGE)) {
                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();

                    try {
                        ServiceRecharge serviceRecharge = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), ServiceRecharge.class);
                        serviceRechargeInterface.onServiceRecharge(serviceRecharge);
                        Log.e("Service_payment", "Pago de servicio exitoso.");
                    } catch (Exception e) {
                        Log.e("Error en post", "hi" + e);
                        serviceRechargeInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else if (response.getCode() == 412) {

                    // A 412 carries a Message whose text goes to onResetService. If the body
                    // cannot be read, it is reported as a failed recharge with code 500.
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onResetService(message.getMessage());
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }

                } else {

                    // This is the catch-all for codes other than 200, 201, 401, 403 and 412. That
                    // includes 500, which here does reset the logout timer.
                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onServiceRechargeFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }

                }
            } else if (type.equals(EVENTS)) {
                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        ServiceRecharge serviceRecharge = gson.fromJson(response.getResponse(), ServiceRecharge.class);
                        serviceRechargeInterface.onServiceEvent(serviceRecharge);
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else {

                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onServiceRechargeFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceRechargeFailure(500, activity.getString(R.string.error_server_services));
                    }

                }
            } else if (type.equals(AMOUNTLIST)) {
                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();

                    try {
                        // A single Amount object is expected, not a list, so a JSON array body
                        // lands in the catch.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Amount amount = gson.fromJson(response.getResponse(), Amount.class);
                        serviceRechargeInterface.onAmountList(amount);
                    } catch (Exception e) {
                        serviceRechargeInterface.onAmountListFailure(500, activity.getString(R.string.error_server_services));
                    }

                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else {

                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onAmountListFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        if (response.getResponse().toLowerCase().contains("host"))
                            serviceRechargeInterface.onAmountListFailure(response.getCode(), activity.getString(R.string.network_failure));
                        else
                            serviceRechargeInterface.onAmountListFailure(500, activity.getString(R.string.error_server_services));
                    }

                }
            } else if (type.equals(COMMISSION)) {

                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();


                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        ServiceCommission serviceCommission = gson.fromJson(response.getResponse(), ServiceCommission.class);
                        serviceRechargeInterface.onServiceCommission(serviceCommission);
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else {

                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        if (response.getResponse().toLowerCase().contains("host"))
                            serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), activity.getString(R.string.network_failure));
                        else
                            serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }

                }
            } else if (type.equals(COUPON)) {
                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();


                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Coupon coupon = gson.fromJson(response.getResponse(), Coupon.class);
                        serviceRechargeInterface.onCheckCoupon(coupon);
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else {

                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        if (response.getResponse().toLowerCase().contains("host"))
                            serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), activity.getString(R.string.network_failure));
                        else
                            serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }

                }
            } else if (type.equals(POSTPAGO)) {

                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();


                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        ServicePostPago servicePostPago = gson.fromJson(response.getResponse(), ServicePostPago.class);
                        serviceRechargeInterface.onServicePostPago(servicePostPago);

                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else {

                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        if (response.getResponse().toLowerCase().contains("host"))
                            serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), activity.getString(R.string.network_failure));
                        else
                            serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }

                }
            } else if (type.equals(CONSULT)) {

                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();


                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Consult consult = gson.fromJson(response.getResponse(), Consult.class);
                        serviceRechargeInterface.onServiceConsult(consult);
                    } catch (Exception e) {
                        serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    serviceRechargeInterface.Logout(response.getCode(), response.getResponse());

                } else {

                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        if (response.getResponse().toLowerCase().contains("host"))
                            serviceRechargeInterface.onServiceCommissionFailure(response.getCode(), activity.getString(R.string.network_failure));
                        else
                            serviceRechargeInterface.onServiceCommissionFailure(500, activity.getString(R.string.error_server_services));
                    }

                }
            } else if (type.equals(SERVICESTATUS)) {
                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();

                    try {
                        Gson g = new GsonBuilder().disableHtmlEscaping().create();
                        Response r = g.fromJson(response.getResponse(), Response.class);
                        serviceRechargeInterface.onResetServiceStatus(r.getActive());
                    } catch (Exception e) {

                    }

                }
            }


            // This starts a separate if chain, but each tag matches only one branch across both
            // chains. Tags this code does not list reach no branch and produce no callback.
            if (type.equals(SERVICESTATUSSERVICE)) {

                // The service list is parsed the same way as COMPANY, but both error codes and
                // parse errors are silent here.
                if (response.getCode() == 200 || response.getCode() == 201) {

                    activity.restartTimeLogout();

                    try {
                        Type listType = new TypeToken<ArrayList<ServiceCompany>>() {
                        }.getType();
                        List<ServiceCompany> services = new Gson().fromJson(response.getResponse(), listType);
                        serviceRechargeInterface.onServiceStatusCompany(services);
                    } catch (Exception e) {

                    }

                }

            } else if (type.equals(FREE_FIRE_REDEEM)) {

                // Only 201 is treated as success; a 200 reply goes to the failure path below.
                if (response.getCode() == 201) {
                    activity.restartTimeLogout();

                    try {
                        Gson gson = new Gson();
                        PinExchange pin = gson.fromJson(response.getResponse(), PinExchange.class);
                        serviceRechargeInterface.OnExchange(pin, true);
                    } catch (Exception e) {
                        // If a 201 body cannot be parsed, the activity's services fragment shows
                        // the detail of its serviceRechargeEffective with a null second argument,
                        // instead of calling OnExchange.
                        activity.servicesFragment.onServiceDetail(activity.servicesFragment.serviceRechargeEffective, null);
                    }
                } else {
                    // For any other code the body is still read as a PinExchange, so the server's
                    // error fields reach OnExchange with false.
                    try {
                        Gson gson = new Gson();
                        PinExchange pin = gson.fromJson(response.getResponse(), PinExchange.class);
                        serviceRechargeInterface.OnExchange(pin, false);

                    } catch (Exception e) {
                        // If the error body is unreadable, an empty PinExchange is sent instead,
                        // so the callback always receives a non-null object.
                        PinExchange pin = new PinExchange();
                        serviceRechargeInterface.OnExchange(pin, false);
                    }

                }

            }
        }

    }
}
