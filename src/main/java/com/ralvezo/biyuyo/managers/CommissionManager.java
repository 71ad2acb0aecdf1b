/*
 * Fetches the commission settings list from the server on a background task and reports the
 * outcome to a CommissionInterface on the main thread. getCommission builds the URL and starts a
 * myUpdateAsyncTask tagged COMM. doInBackground performs the GET through ClientResponse, and
 * onPostExecute maps the HTTP status to exactly one callback: onCommission with the parsed list,
 * onCommissionFailure or onNetworkFailure. The MainActivity supplies the error strings and, for a
 * 400 reply, has its logout timer restarted.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.CommissionInterface;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.SettingCommission;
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

public class CommissionManager extends Thread {
    Response response;
    MainActivity activity;
    final String GET = "GET";
    final String COMM = "COMM";
    CommissionInterface commissionInterface;

    public CommissionManager(MainActivity activity, CommissionInterface commissionInterface) {
        this.commissionInterface = commissionInterface;
        this.activity = activity;
    }

    /**
     * Returns its argument unchanged, so the URL is used exactly as built from Constants.
     */
    String UrlVerified(String s) {
        return s;
    }

    public void getCommission() {
        new myUpdateAsyncTask(null, null, UrlVerified(Constants.APIURL) + Constants.SETTINGURL + Constants.COMMISSIONSNEWURL, COMM).execute(GET);
    }


    /**
     * Each instance serves one request, and the type tag chosen at construction decides how
     * onPostExecute handles the reply; only COMM has a branch here.
     */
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
                // In this method the bare params is the varargs action list, while this.params is
                // the query map from the constructor; only the action GET issues a request, and
                // any exception is swallowed with false returned.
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

            // The success flag is not consulted; every branch reads the status code from response.
            if (type.equals(COMM)) {
                if (response.getCode() == HttpURLConnection.HTTP_OK) {
                    try {
                        // Instance GSON
                        Gson gson = new GsonBuilder()
                                .disableHtmlEscaping()
                                .create();

                        // A TypeToken is needed because the reply is a JSON array and Gson must
                        // know the element type SettingCommission to build the list.
                        Type listType = new TypeToken<ArrayList<SettingCommission>>() {
                        }.getType();

                        List<SettingCommission> commissionList = gson.fromJson(response.getResponse(), listType);
                        commissionInterface.onCommission(commissionList);

                    } catch (Exception ignored) {
                        // A body that fails to parse, or an exception thrown by onCommission
                        // itself, is reported as a 500 with the generic server error text.
                        commissionInterface.onCommissionFailure(HttpURLConnection.HTTP_INTERNAL_ERROR, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED || response.getCode() == HttpURLConnection.HTTP_FORBIDDEN || response.getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    // For 401, 403 and 404 the raw response body is passed through as the message.
                    commissionInterface.onCommissionFailure(response.getCode(), response.getResponse());
                } else if (response.getCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    activity.restartTimeLogout();
                    commissionInterface.onCommissionFailure(response.getCode(), activity.getString(R.string.info_server));
                } else if (response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    commissionInterface.onCommissionFailure(response.getCode(), activity.getString(R.string.info_server));
                } else {
                    // Any code not matched above, such as 502, is reported as a connectivity
                    // problem with the fixed code 5000.
                    commissionInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
