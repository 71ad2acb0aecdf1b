/*
 * Fetches the logged-in user's deposits one page at a time on an AsyncTask and reports the result
 * through MyDepositsInterface. myDeposits builds the paged URL and starts the task with the GET
 * verb. The task's background step stores the server Response. Its UI-thread step then sorts the
 * result by status code into callbacks for a deposit list, no deposits, logout, failure or network
 * failure. onStop cancels whichever tasks the manager still holds.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.MyDepositsInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.MyDeposit;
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

public class MyDepositsManager extends Thread {
    Response response;
    /**
     * Each field holds the most recent task of its kind, so onStop can reach it; a new call
     * replaces the reference without cancelling the earlier task.
     */
    myUpdateAsyncTask tasDetail = null;
    myUpdateAsyncTask tasTransactions = null;
    /**
     * MYTRANSACTIONS is the type tag that onPostExecute matches to choose the deposit-list
     * handling, and GET is the verb that doInBackground matches before it makes the request.
     */
    final String MYTRANSACTIONS = "MYTRANSACTIONS";
    final String GET = "GET";
    MyDepositsInterface myDepositsInterface = null;
    MainActivity activity = null;

    public MyDepositsManager(MainActivity activity, MyDepositsInterface myDepositsInterface) {
        this.myDepositsInterface = myDepositsInterface;
        this.activity = activity;
    }

    //To Stop all running tasks
    public void onStop() {
        if (tasDetail != null) {
            // cancel(true) may interrupt the background thread, and AsyncTask then calls
            // onCancelled instead of onPostExecute, so no interface callback fires for a cancelled
            // load.
            tasDetail.cancel(true);
        }
        if (tasTransactions != null) {
            tasTransactions.cancel(true);
        }
    }

    /**
     * Returns its argument unchanged; every URL in this class passes through it.
     */
    String UrlVerified(String Url) {
        return Url;
    }

    //This function to load the deposits of user logged
    public void myDeposits(Map<String, String> headers, int Page) {
        // The page size is fixed at 30. For Page 2 the URL is APIURL + DEPOSITURL + MYDEPOSITURL +
        // LIMITURL + "30" + PAGETURL + "2". No params map is sent.
        tasTransactions = new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) +
                Constants.DEPOSITURL + Constants.MYDEPOSITURL + Constants.LIMITURL + "30" + Constants.PAGETURL + Page, MYTRANSACTIONS);
        tasTransactions.execute(GET);
    }

    //Method to call the server in background task
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        private Map<String, String> params;
        private Map<String, String> header;
        private String type;
        private String url;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the value written
         * on the worker thread visible on the UI thread.
         */
        Response response;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Any verb other than GET, or any exception from the client, leaves response null.
                // onPostExecute ignores the returned Boolean and relies on that null check
                // instead.
                if (strings[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, params, header);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);


            // A null response, whether from an exception or an unmatched verb, is reported as a
            // network failure with code 5000.
            if (response == null) {
                myDepositsInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }

            Utilities.log(response, url);

            if (type.equals(MYTRANSACTIONS)) {
                // Codes 200, 201, 404, 423 and 400 restart the logout timer, while 401, 403, 500
                // and unknown codes do not.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Type collectionType = new TypeToken<ArrayList<MyDeposit>>() {
                        }.getType();
                        List<MyDeposit> mydeposits = new Gson().fromJson(response.getResponse(), collectionType);

                        myDepositsInterface.onMyDeposits(mydeposits);
                    } catch (Exception e) {

                        myDepositsInterface.onMyDepositsFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    // For 401 or 403 the raw response body goes to Logout without being parsed.
                    myDepositsInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // A 404 body is read as a Message, and its text goes to noMyDeposits. If
                        // the body is malformed or parses to null, the resulting exception is
                        // reported as a server error with code 500.
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        myDepositsInterface.noMyDeposits(response.getCode(), message.getMessage());
                    } catch (Exception e) {

                        myDepositsInterface.onMyDepositsFailure(500, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();

                    myDepositsInterface.onMyDepositsFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {

                    myDepositsInterface.onMyDepositsFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();

                    myDepositsInterface.onMyDepositsFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {

                    // Any code not matched above, such as 302 or 502, is reported as a network
                    // failure with code 5000, not as a server error.
                    myDepositsInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        }
    }
}
