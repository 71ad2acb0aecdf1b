/*
 * Fetches a wallet's bank accounts page by page and deletes bank accounts over HTTP, reporting
 * each outcome to a BanksInterface callback. Each public method builds a URL from Constants and
 * starts a new myUpdateAsyncTask, passing the HTTP verb to execute and a separate type tag (BANK
 * or DELETE) to the constructor. doInBackground performs the request through ClientResponse and
 * keeps the Response. onPostExecute then maps the status code to a callback, and on several codes
 * also restarts the activity's logout timer.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.BanksInterface;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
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

public class BanksManager extends Thread {

    /**
     * GET and PUT are matched against the verb given to execute, while BANK and DELETE only tag
     * which result handling runs; a deletion is sent as PUT and handled under DELETE.
     */
    final String
            GET = "GET",
            BANK = "BANK",
            PUT = "PUT",
            DELETE = "DELETE";
    BanksInterface banksInterface;
    Response response;
    MainActivity activity;

    public BanksManager(MainActivity activity, BanksInterface banksInterface) {
        this.banksInterface = banksInterface;
        this.activity = activity;
    }

    /**
     * Returns the URL unchanged, so both request methods get exactly the string they build.
     */
    String UrlVerified(String Url) {
        return Url;
    }

    /**
     * With walletId 7 and page 2, the URL is APIURL + BANKACCOUNTURL + WALLETIDURL + "7" +
     * PAGETURL + "2". The null is cast to Map so the Map constructor is chosen over the
     * StringEntity one; a bare null would match both.
     */
    public void getBanks(Map<String, String> header,
                                int page, long walletId) {

        new myUpdateAsyncTask((Map<String, String>) null, header,
                UrlVerified(Constants.APIURL) +
                        Constants.BANKACCOUNTURL +
                        Constants.WALLETIDURL + walletId + Constants.PAGETURL + page, BANK)
                .execute(GET);
    }

    /**
     * The request body is the given StringEntity, sent by PUT to the deleted-account URL.
     */
    public void deleteBank(StringEntity params, Map<String, String> header) {

        new myUpdateAsyncTask(params, header,
                UrlVerified(Constants.APIURL +
                        Constants.BANKACCOUNTURL + Constants.DELETEDURL), DELETE).execute(PUT);

    }

    /**
     * Runs one request off the UI thread and handles its result on the UI thread. Each constructor
     * fills only one of params or paramPut, leaving the other null, and the type tag picks the
     * branch in onPostExecute.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        private Map<String, String> header, params;

        private StringEntity paramPut;
        private String url;
        private String type;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String URL, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            url = URL;
        }

        public myUpdateAsyncTask(StringEntity params, Map<String, String> header, String URL, String type) {
            this.paramPut = params;
            this.header = header;
            url = URL;
            this.type = type;
        }

        Response response;

        /**
         * opt[0] selects the client call; any other verb, or any exception from the client,
         * returns false, which onPostExecute reports as a network failure.
         */
        @Override
        protected Boolean doInBackground(String... opt) {


            try {

                if (opt[0].equals(PUT)) {
                    response = new ClientResponse().isClientPUT(url, paramPut, header);
                    return true;
                } else if (opt[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, params, header);
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // A false result or a missing response are both reported as code 5000 with the
            // network_failure string, before any status code is read.
            if (!result || response == null) {
                banksInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }

            Utilities.log(response, url);

            // Bank list results: 200 and 201 parse the list, 404 passes the server's message to
            // nonBanks, 401 and 403 log out with the raw body, 400, 423 and 500 report fixed
            // strings, and any other code counts as a network failure.
            if (type.equals(BANK)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        // The anonymous TypeToken subclass keeps the generic
                        // ArrayList<BankAccount> type at runtime, which Gson needs to build
                        // BankAccount elements instead of plain maps.
                        Type listType = new TypeToken<ArrayList<BankAccount>>() {
                        }.getType();
                        List<BankAccount> banks = new Gson().fromJson(response.getResponse(), listType);

                        banksInterface.onBanks(banks);
                    } catch (Exception e) {
                        banksInterface.onBanksFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    try {
                        activity.restartTimeLogout();

                        // If the 404 body is not a readable Message, the catch reports a 500
                        // server error instead.
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);

                        banksInterface.nonBanks(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        banksInterface.onBanksFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    // Logout receives the raw response body, and the logout timer is not restarted
                    // on this branch.
                    banksInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();

                    banksInterface.onBanksFailure(response.getCode(), activity.getString(R.string.info_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    banksInterface.onBanksFailure(response.getCode(), activity.getString(R.string.info_service));

                } else if (response.getCode() == 500) {

                    banksInterface.onBanksFailure(response.getCode(), activity.getString(R.string.info_server));
                } else {

                    banksInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(DELETE)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();

                    // Success carries no data from the response; the fixed string "ok" is passed.
                    banksInterface.onDeletedBank("ok");
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    banksInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 406) {


                    activity.restartTimeLogout();

                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);

                        banksInterface.onDeletedBankFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {

                        banksInterface.onDeletedBankFailure(500, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 423 || response.getCode() == 404) {
                    activity.restartTimeLogout();
                    banksInterface.onDeletedBankFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    // Unlike 400, a 500 reply does not restart the logout timer.
                    banksInterface.onDeletedBankFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400) {

                    activity.restartTimeLogout();
                    banksInterface.onDeletedBankFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    banksInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        }
    }

}
