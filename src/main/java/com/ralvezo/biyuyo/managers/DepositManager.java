/*
 * Sends deposit, wallet, C2P bank, phone-verification and contact-setting requests to the API and
 * turns each reply into a callback on a DepositInterface. Each public method builds a URL from
 * Constants. It wraps the URL, the body or headers, and a type tag in a new myUpdateAsyncTask,
 * then executes the task with an HTTP verb. The task makes the call through ClientResponse in the
 * background. Then onPostExecute picks a branch by type tag and status code, parses the body with
 * Gson into the matching model or a Message, and calls a success, failure, logout or network
 * callback. Many branches also call restartTimeLogout on the activity.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.DepositInterface;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Deposit;
import com.ralvezo.biyuyo.models.DepositC2p;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.VerifyPhone;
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

import org.apache.http.entity.StringEntity;

/**
 * Administradora de depósitos, billetera y verificación de teléfonos
 */
public class DepositManager extends Thread {
    /**
     * Provides restartTimeLogout and the localized fallback messages read through getString. Both
     * are used in onPostExecute, which AsyncTask runs on the main thread.
     */
    MainActivity activity;
    /**
     * DEPOSIT through C2P_BANKS are type tags that onPostExecute compares to choose the parser and
     * callbacks. GET and POST are verbs compared in doInBackground, where PUT is matched as a
     * literal instead.
     */
    final String DEPOSIT = "DEPOSIT";
    final String POST = "POST";
    final String GET = "GET";
    final String BALANCE = "BALANCE";
    final String TO_VERIFY = "TO_VERIFY";
    final String CODE = "CODE";
    final String VERIFY = "VERIFY";
    final String C2P_DEPOSIT = "C2P_DEPOSIT";
    final String C2P_BANKS = "C2P_BANKS";
    Response response;

    // Interfaces a implementar
    DepositInterface depositInterface;

    /**
     * Both collaborators are kept for every task this manager starts, and replies are delivered to
     * depositInterface.
     */
    public DepositManager(MainActivity activity, DepositInterface depositInterface) {
        this.depositInterface = depositInterface;
        this.activity = activity;
    }

    /**
     * Returns its argument unchanged. Callers that wrap only Constants.APIURL and append the path
     * afterwards therefore get the same URL as callers that wrap the full string.
     */
    String UrlVerified(String url) {
        return url;
    }

    /**
     * Allow Deposit
     *
     * @param paramsHash
     */
    public void depositPost(Map<String, String> paramsHash, Map<String, String> headers) {
        // Sends paramsHash as the POST parameters, and the DEPOSIT tag makes a success parse as a
        // Deposit for onDeposit.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask(paramsHash, headers, UrlVerified(Constants.APIURL + Constants.DEPOSITURL), DEPOSIT);
        // Each call needs a fresh task, because an AsyncTask instance can be executed only once.
        updProcess.execute(POST);
    }

    public void depositC2pPost(Map<String, String> paramsHash, Map<String, String> headers) {
        // Uses the depositPost endpoint with Constants.C2P appended. The C2P_DEPOSIT tag makes a
        // success parse as DepositC2p and reach onDepositC2p, while failures share
        // onDepositFailure with plain deposits.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask(paramsHash, headers, UrlVerified(Constants.APIURL + Constants.DEPOSITURL + Constants.C2P), C2P_DEPOSIT);
        updProcess.execute(POST);
    }

    public void getC2pBanks(Map<String, String> headers) {
        // The cast on null selects the Map constructor, since a bare null would match both
        // overloads. The task then has no params, and the C2P_BANKS branch passes even error
        // replies to onC2pBanks when their body parses as BankSave.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.DEPOSITURL + Constants.C2P_BANKS, C2P_BANKS);
        updProcess.execute(GET);
    }

    /**
     * Data of wallet
     *
     * @param headers
     */
    public void balanceDetail(Map<String, String> headers) {
        // The BALANCE branch parses a 200 or 201 body as a JSON array of WalletDetail and hands
        // the list to onWallet.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.WALLETURL, BALANCE);
        updProcess.execute(GET);
    }

    /**
     * Allow Get SMS Verification
     *
     * @param headers
     * @param phoneId
     */
    public void getCode(Map<String, String> headers, int phoneId, String typeId) {
        // Path parameters are joined by string concatenation. For example, a phoneId of 7 appears
        // as the text 7 right after Constants.PHONE_ID, and typeId follows Constants.TYPEURL.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_GET_VERIFY_SMS_CODE + Constants.PHONE_ID + phoneId + Constants.TYPEURL + typeId, CODE);
        updProcess.execute(GET);
    }

    /**
     * Allow SMS Verification
     *
     * @param headers
     */
    public void verifyPhone(Map<String, String> headers, StringEntity paramPut) {
        // PUT tasks must come from the StringEntity constructor, because doInBackground sends
        // paramPut for PUT. In the VERIFY branch a 400 goes to onVerifiedFailed, while 404 and 500
        // go to onDepositFailure.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask(paramPut, headers, UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_VERIFY_SMS_CODE, VERIFY);
        updProcess.execute("PUT");
    }

    /**
     * Allow verify phone
     *
     * @param headers
     */
    public void toVerifyPhone(Map<String, String> headers, StringEntity paramPut) {
        // Shares the VERIFY branch, so a success also arrives as a VerifyPhone through onVerified.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask(paramPut, headers, UrlVerified(Constants.APIURL) + Constants.PHONEURL + Constants.TO_VERIFY, TO_VERIFY);
        updProcess.execute("PUT");
    }

    /**
     * Allow register medio de contacto use for deposit for Company
     *
     * @param headers
     * @param paramPut
     */
    public void putCompany(StringEntity paramPut, Map<String, String> headers) {
        final String url = UrlVerified(Constants.APIURL + Constants.COMPANYURL);
        // The tag is a literal that must match the SETTINGCOMPANY comparison in onPostExecute. A
        // success is parsed as a Company and passed to onCompany.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask(paramPut, headers, url, "SETTINGCOMPANY");
        updProcess.execute("PUT");
    }

    /**
     * Allow register medio de contacto use for deposit for Person
     *
     * @param headers
     * @param paramPut
     */
    public void putPerson(StringEntity paramPut, Map<String, String> headers) {
        final String url = UrlVerified(Constants.APIURL + Constants.PERSONURL);
        // A SETTING success is parsed as a Person for onPerson. As with putCompany, failures other
        // than 401 and 403 go to onFailurePerson_Company.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask(paramPut, headers, url, "SETTING");
        updProcess.execute("PUT");
    }

    /**
     * Allow state verify a contact
     *
     * @param headers
     * @param paramPut
     */
    public void onVerified(StringEntity paramPut, Map<String, String> headers) {
        String url = UrlVerified(Constants.APIURL + Constants.PHONEURL + Constants.ONE_VERIFIED);
        // Tagged Constants.PHONE, which the separate if after the main chain handles. A success
        // yields a VerifyPhone through onVerified, but failures other than 401 and 403 go to
        // onFailurePerson_Company, including unmatched codes.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask(paramPut, headers, url, Constants.PHONE);
        updProcess.execute("PUT");
    }

    /**
     * Allow get deposit data
     *
     * @param headers
     */
    public void getDepositPhone(Map<String, String> headers) {
        // Gets the same Constants.PHONE handling as onVerified, but is issued as a GET with no
        // params.
        myUpdateAsyncTask updProcess = new myUpdateAsyncTask((Map<String, String>) null, headers, UrlVerified(Constants.APIURL + Constants.USERURL + Constants.PHONE_DATA), Constants.PHONE);
        updProcess.execute(GET);
    }

    /**
     * Subclass of AsyncTask
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Only one constructor sets each body field: params for GET and POST tasks, paramPut for
         * PUT tasks. The other stays null.
         */
        private Map<String, String> params;
        private Map<String, String> header;
        StringEntity paramPut;
        private String type;
        private String url;
        /**
         * doInBackground fills this field and onPostExecute reads it. Dispatch uses this field,
         * not the outer class's field of the same name.
         */
        Response response;

        /**
         * Builds GET and POST tasks and leaves paramPut null.
         */
        public myUpdateAsyncTask(Map<String, String> paramsHash, Map<String, String> headers, String url, String type) {
            this.params = paramsHash;
            this.header = headers;
            this.type = type;
            this.url = url;
        }

        public myUpdateAsyncTask(StringEntity paramPut, Map<String, String> headers, String url, String type) {
            this.paramPut = paramPut;
            this.header = headers;
            this.url = url;
            this.type = type;
        }

        /**
         * Runs on a background thread, and action[0] picks the ClientResponse call. Any other
         * verb, or any exception thrown by the call, makes the task return false.
         */
        @Override
        protected Boolean doInBackground(String... action) {
            try {
                if (action[0].equals(GET)) {
                    // GET passes params to isClientGET, and params is null for every GET started
                    // in this class.
                    response = new ClientResponse().isClientGET(url, params, header);
                    return true;
                } else if (action[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(url, params, header);
                    return true;
                } else if (action[0].equals("PUT")) {
                    // PUT sends the StringEntity body instead of the params map.
                    response = new ClientResponse().isClientPUT(url, paramPut, header);
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Runs on the main thread after doInBackground, and dispatch depends only on type and
         * response.getCode(), not on result. The branches repeat one pattern. A 200 or 201 parses
         * the model and calls the success callback. A 401 or 403 goes to Logout without restarting
         * the logout timer. A 400 or 404 usually parses a server Message, and a 423 uses
         * info_service. A Gson failure is reported with code 500 and a local string.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Logs the reply together with its URL before any branch runs.
            Utilities.log(response, this.url);
            if (type.equals(BALANCE)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        // The anonymous TypeToken subclass keeps the generic
                        // ArrayList<WalletDetail> type, which a plain class literal would lose to
                        // erasure.
                        Type listType = new TypeToken<ArrayList<WalletDetail>>() {
                        }.getType();
                        List<WalletDetail> values = new Gson().fromJson(response.getResponse(), listType);
                        depositInterface.onWallet(values);
                    } catch (Exception e) {
                        depositInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    // Hands Logout the raw body, not a parsed Message.
                    depositInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404) {
                    // In BALANCE only a 404 body is parsed as a Message, while a 400 below gets
                    // the local error_server text.
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onWalletFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    depositInterface.onWalletFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    depositInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 500) {
                    // Unlike a 400, a 500 here does not restart the logout timer.
                    depositInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    // Any other code, for example 502, reaches onNetworkFailure with 5000 in place
                    // of the real code.
                    depositInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(DEPOSIT)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Deposit deposit = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Deposit.class);
                        depositInterface.onDeposit(deposit);
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    depositInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404 || response.getCode() == 400) {
                    // Unlike BALANCE, DEPOSIT parses a 400 like a 404, so the server's message
                    // reaches onDepositFailure.
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onDepositFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    depositInterface.onDepositFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    // For deposits a 500 body is also parsed as a Message, and only a parse
                    // failure falls back to error_server_deposit.
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onDepositFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                    }
                } else {
                    // Unmatched codes use the deposit error text rather than network_failure, but
                    // still go through onNetworkFailure with 5000.
                    depositInterface.onNetworkFailure(5000, activity.getString(R.string.error_server_deposit));
                }
            } else if (type.equals(C2P_DEPOSIT)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        // A success yields a DepositC2p for onDepositC2p. Each other status below
                        // is handled exactly as in the DEPOSIT branch.
                        DepositC2p depositC2p = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), DepositC2p.class);
                        depositInterface.onDepositC2p(depositC2p);
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    depositInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404 || response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onDepositFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    depositInterface.onDepositFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onDepositFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server_deposit));
                    }
                } else {
                    depositInterface.onNetworkFailure(5000, activity.getString(R.string.error_server_deposit));
                }
            } else if (type.equals("SETTING")) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Person person = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Person.class);
                        depositInterface.onPerson(person);
                    } catch (Exception e) {
                        depositInterface.onFailurePerson_Company(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    depositInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404 || response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onFailurePerson_Company(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onFailurePerson_Company(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    depositInterface.onFailurePerson_Company(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    depositInterface.onFailurePerson_Company(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    // Unmatched codes are reported with 5000 through onFailurePerson_Company, not
                    // onNetworkFailure.
                    depositInterface.onFailurePerson_Company(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals("SETTINGCOMPANY")) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Company company = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Company.class);
                        depositInterface.onCompany(company);
                    } catch (Exception e) {
                        depositInterface.onFailurePerson_Company(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    depositInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404 || response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onFailurePerson_Company(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        // Unlike SETTING, a Message parse failure here keeps the real 400 or 404
                        // code and sends the info_server text.
                        depositInterface.onFailurePerson_Company(response.getCode(), activity.getString(R.string.info_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    depositInterface.onFailurePerson_Company(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    depositInterface.onFailurePerson_Company(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    depositInterface.onFailurePerson_Company(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(VERIFY) || type.equals(TO_VERIFY) || type.equals(CODE)) {
                // VERIFY, TO_VERIFY and CODE replies share this branch, and on success all of them
                // parse as a VerifyPhone.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        activity.restartTimeLogout();
                        VerifyPhone verifyPhone = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), VerifyPhone.class);
                        depositInterface.onVerified(verifyPhone);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A VerifyPhone parse failure is reported through onDepositFailure with
                        // 500, not through a verification callback.
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    depositInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        // Only a 400 reaches onVerifiedFailed, while 404 and 500 go to
                        // onDepositFailure with the server's message.
                        depositInterface.onVerifiedFailed(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onDepositFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onDepositFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 500) {
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onDepositFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        // A 500 whose body does not parse as a Message falls back to the
                        // network_failure text, not error_server.
                        depositInterface.onDepositFailure(500, activity.getString(R.string.network_failure));
                    }
                } else {
                    depositInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(C2P_BANKS)) {
                // In C2P_BANKS only a 200 or 201 restarts the logout timer, and no status is sent
                // to Logout.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        BankSave bankSave = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), BankSave.class);
                        depositInterface.onC2pBanks(bankSave);
                    } catch (Exception e) {
                        depositInterface.onFailureC2pBanks(response.getCode(), activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403 || response.getCode() == 404) {
                    // Error statuses are still parsed as BankSave and passed to onC2pBanks, so the
                    // body itself must carry any error. onFailureC2pBanks runs only when parsing
                    // throws, and every such call keeps the real status code.
                    try {
                        BankSave bankSave = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), BankSave.class);
                        depositInterface.onC2pBanks(bankSave);
                    } catch (Exception e) {
                        depositInterface.onFailureC2pBanks(response.getCode(), activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400) {
                    try {
                        BankSave bankSave = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), BankSave.class);
                        depositInterface.onC2pBanks(bankSave);
                    } catch (Exception e) {
                        depositInterface.onFailureC2pBanks(response.getCode(), activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 500) {
                    try {
                        BankSave bankSave = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), BankSave.class);
                        depositInterface.onC2pBanks(bankSave);
                    } catch (Exception e) {
                        depositInterface.onFailureC2pBanks(response.getCode(), activity.getString(R.string.error_server));
                    }
                } else {
                    // Unmatched codes take the same parse-first path, with info_server as the
                    // fallback text.
                    try {
                        BankSave bankSave = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), BankSave.class);
                        depositInterface.onC2pBanks(bankSave);
                    } catch (Exception e) {
                        depositInterface.onFailureC2pBanks(response.getCode(), activity.getString(R.string.info_server));
                    }
                }
            }

            // This is a separate if rather than another else-if, so it is tested for every reply
            // after the chain above. It handles the Constants.PHONE tag used by onVerified and
            // getDepositPhone.
            if (type.equals(Constants.PHONE)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        VerifyPhone verifyPhone = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), VerifyPhone.class);
                        // A success is delivered as a VerifyPhone, as in the VERIFY branch, but
                        // parse errors go to onFailurePerson_Company.
                        depositInterface.onVerified(verifyPhone);
                    } catch (Exception e) {
                        e.printStackTrace();
                        depositInterface.onFailurePerson_Company(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    depositInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onFailurePerson_Company(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onFailurePerson_Company(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onFailurePerson_Company(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onFailurePerson_Company(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 500) {
                    try {
                        // A 500 body is parsed for the server's message. If parsing fails, the
                        // network_failure text is sent with 500.
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        depositInterface.onFailurePerson_Company(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositInterface.onFailurePerson_Company(500, activity.getString(R.string.network_failure));
                    }
                } else {
                    // Unmatched codes end with 5000 on onFailurePerson_Company rather than
                    // onNetworkFailure.
                    depositInterface.onFailurePerson_Company(5000, activity.getString(R.string.network_failure));
                }
            }
        }
    }
}
