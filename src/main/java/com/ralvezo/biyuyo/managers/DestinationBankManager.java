/*
 * Fetches lists of bank accounts from the API with HTTP GET on a background AsyncTask and reports
 * the outcome to a DestinationBankInterface listener on the UI thread. getBanksApp and
 * getBanksRoute each build a URL and start a private task tagged BANK or BANKROUTE. doInBackground
 * performs the request through ClientResponse, and onPostExecute maps the HTTP status code to a
 * listener callback. Both tags share the same status mapping and differ only in the success
 * callback, onBanks versus onBankRoute. The activity's logout timer is restarted on 200, 201, 404,
 * 423, 400 and 406, but not on 401, 403, 500 or any other code.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.DestinationBankInterface;
import com.ralvezo.biyuyo.models.BankAccountApp;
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

public class DestinationBankManager extends Thread {

    MainActivity activity;

    final String GET = "GET";

    /**
     * Tag passed to each task so onPostExecute can pick which success callback receives the
     * decoded list.
     */
    final String BANK = "BANK";

    final String BANKROUTE = "BANKROUTE";

    Response response;

    DestinationBankInterface destinationBankInterface;

    public DestinationBankManager(MainActivity activity, DestinationBankInterface destinationBankInterface) {
        this.destinationBankInterface = destinationBankInterface;
        this.activity = activity;
    }

    /**
     * Returns its argument unchanged; every request URL in this class is passed through it.
     */
    String UrlVerified(String url) {
        return url;
    }

    /**
     * The URL ends with LIMITURL followed by the literal "25", and no query map is sent because
     * params is null.
     */
    public void getBanksApp(Map<String, String> header) {
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) +
                Constants.BANKACCOUNTAPPURL + Constants.LIMITURL + "25", BANK);
        task.execute(GET);
    }

    /**
     * Method to execute the services required to obtain a list of bank by intermediaries route
     *
     * @param wallet_destiny_id wallet id of destination
     */
    public void getBanksRoute(Map<String, String> header, int wallet_destiny_id) {
        // The destination wallet id is appended directly after BANKACCOUNTROUTEURL, so an id of 7
        // produces APIURL + BANKACCOUNTROUTEURL + "7".
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) +
                Constants.BANKACCOUNTROUTEURL + wallet_destiny_id, BANKROUTE);
        task.execute(GET);
    }

    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        private Map<String, String> params;

        private Map<String, String> header;

        private String type;

        private String url;

        /**
         * Written in doInBackground and read in onPostExecute; it stays null when the request
         * throws or the verb is not "GET".
         */
        Response response;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Only the "GET" verb is handled; any other verb falls through to return false
                // without making a request.
                if (params[0].equals("GET")) {
                    response = new ClientResponse().isClientGET(this.url, this.params, this.header);
                    return true;
                }
            } catch (Exception e) {
                // The exception is swallowed and turned into false; onPostExecute does not branch
                // on this flag and works only from the stored response.
                return false;
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Utilities.log(response, url);
            // A tag other than BANK or BANKROUTE only logs the response and triggers no callback.
            if (type.equals(BANK)) {
                if (response.getCode() == 200 || response.getCode() == 201) {//OK
                    activity.restartTimeLogout();
                    try {
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<BankAccountApp>, so Gson builds typed elements instead of
                        // generic maps.
                        Type listType = new TypeToken<ArrayList<BankAccountApp>>() {
                        }.getType();
                        List<BankAccountApp> bankAccountApps = new Gson().fromJson(response.getResponse(), listType);
                        destinationBankInterface.onBanks(bankAccountApps);
                    } catch (Exception e) {
                        // A body that cannot be parsed is reported as code 500 with the generic
                        // server-error text, not with the real status code.
                        destinationBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        // On 404 the body is read as a Message and its text goes to nonBanks,
                        // treating "not found" as an empty result rather than a failure.
                        Message msg = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        destinationBankInterface.nonBanks(response.getCode(), msg.getMessage());
                    } catch (Exception e) {
                        destinationBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    // 423 is reported with the info_service text instead of the server-error text.
                    destinationBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 401 || response.getCode() == 403) {//Token No Valido
                    // Invalid-token codes pass the raw body to Logout and deliberately skip
                    // restarting the logout timer.
                    destinationBankInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 500) {//Error
                    destinationBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400 || response.getCode() == 406) {
                    activity.restartTimeLogout();
                    destinationBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    // Any code not matched above is reported as a network failure with the fixed
                    // code 5000.
                    destinationBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            } else if (type.equals(BANKROUTE)) {
                if (response.getCode() == 200 || response.getCode() == 201) {//OK
                    activity.restartTimeLogout();
                    try {
                        Type listType = new TypeToken<ArrayList<BankAccountApp>>() {
                        }.getType();
                        List<BankAccountApp> bankAccountApps = new Gson().fromJson(response.getResponse(), listType);
                        destinationBankInterface.onBankRoute(bankAccountApps);
                    } catch (Exception e) {
                        destinationBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message msg = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        destinationBankInterface.nonBanks(response.getCode(), msg.getMessage());
                    } catch (Exception e) {
                        destinationBankInterface.onBanksFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    destinationBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 401 || response.getCode() == 403) {//Token No Valido
                    destinationBankInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 500) {//Error
                    destinationBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400 || response.getCode() == 406) {
                    activity.restartTimeLogout();
                    destinationBankInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    destinationBankInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        }
    }
}
