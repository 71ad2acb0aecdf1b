/*
 * Loads the bank list for a country and the banks' service status from the server, delivering the
 * results to a DepositBankInterface on the main thread. getBanks and statusChange each start a
 * myUpdateAsyncTask with a type tag. doInBackground performs the GET through ClientResponse, and
 * onPostExecute picks a branch by that tag. The BANK branch maps every status code to a callback,
 * while NEWSTATUS and STATUSCHANGE call back only when the body parses, and a tag matching none of
 * the three constants only logs. The MainActivity supplies the error strings and has its logout
 * timer restarted on several replies.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.DepositBankInterface;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.StatusChanger;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DepositBankManager extends Thread {
    Response response;
    MainActivity activity;
    final String GET = "GET";
    final String BANK = "BANK";
    final String STATUSCHANGE = "STATUSCHANGE";
    final String NEWSTATUS = "NEWSTATUS";
    DepositBankInterface depositBankInterface;

    public DepositBankManager(MainActivity activity, DepositBankInterface depositBankInterface) {
        this.depositBankInterface = depositBankInterface;
        this.activity = activity;
    }

    /**
     * Returns its argument unchanged, so the URL is used exactly as concatenated.
     */
    String UrlVerified(String s) {
        return s;
    }


    /**
     * The caller's type selects the handling branch: BANK gets the full list handling and
     * NEWSTATUS the status handling. The country id and the ordering by name are encoded in the
     * URL.
     */
    public void getBanks(Map<String, String> header, long countryId, String type) {
        new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL + Constants.BANKURL + Constants.GETALLURL + Constants.COUNTRYIDINURL + countryId + Constants.ORDERBYURL + Constants.NAMEURL), type).execute(GET);
    }

    public void statusChange() {
        // Sent without headers and tagged STATUSCHANGE.
        new myUpdateAsyncTask(null, null, UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.SERVICE_STATUS, STATUSCHANGE).execute(GET);
    }


    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        Response response;
        private Map<String, String> params;
        private Map<String, String> header;
        private String url;
        private String type;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Here params is the varargs action list and this.params is the constructor's
                // query map; only GET issues a request, and any exception is swallowed with false
                // returned.
                if (params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, this.params, this.header);
                    return true;
                }
            } catch (Exception ex) {
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            Utilities.log(response, url);

            if (type.equals(BANK)) {
                // Both 200 and 201 count as success and restart the logout timer before the JSON
                // array is parsed into Bank objects.
                if (response.getCode() == HttpURLConnection.HTTP_OK || response.getCode() == HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try {
                        // Instance GSON
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<Bank>>() {
                        }.getType();

                        List<Bank> banks = gson.fromJson(response.getResponse(), listType);
                        depositBankInterface.onBanks(banks);

                    } catch (Exception ignored) {
                        depositBankInterface.onBanksFailure(HttpURLConnection.HTTP_INTERNAL_ERROR, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    activity.restartTimeLogout();
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        // A 404 is not treated as a failure: its Message text goes to nonBanks,
                        // while an unreadable body becomes a 500 failure.
                        depositBankInterface.nonBanks(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        depositBankInterface.onBanksFailure(HttpURLConnection.HTTP_INTERNAL_ERROR, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    // HttpURLConnection has no named constant for 423, hence the literal; this
                    // code is reported with the info_service text.
                    depositBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED || response.getCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    // 401 and 403 route to Logout with the raw body and do not restart the logout
                    // timer.
                    depositBankInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    depositBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    activity.restartTimeLogout();
                    depositBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    // Remaining codes are told apart by the body text. A body such as Unable to
                    // resolve Host lowercases to contain host and is reported as a network failure
                    // with code 5000; any other body is reported as a server error with the real
                    // code.
                    if (response.getResponse().toLowerCase().contains("host")) {
                        depositBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    } else {
                        depositBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                    }

                }
            } else if (type.equals(NEWSTATUS)) {
                // This branch checks no status code: a body that parses as a Bank array goes to
                // onBanksStatus, and a parse failure is only printed, with no callback.
                activity.restartTimeLogout();
                try {
                    // Instance GSON
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<Bank>>() {
                    }.getType();

                    List<Bank> banks = gson.fromJson(response.getResponse(), listType);
                    depositBankInterface.onBanksStatus(banks);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (type.equals(STATUSCHANGE)) {
                if (response.getCode() == HttpURLConnection.HTTP_OK || response.getCode() == HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        StatusChanger status = gson.fromJson(response.getResponse(), StatusChanger.class);
                        // Only the bank_update part of the parsed StatusChanger reaches the
                        // listener; codes other than 200 or 201, and parse failures, produce no
                        // callback.
                        depositBankInterface.onResetBanksStatus(status.getBank_update());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

}
