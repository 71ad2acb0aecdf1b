/*
 * Loads wallet details and a paged transaction history for a summary screen and reports the
 * results through SummaryInterface. walletDetail and myTransactions each start a myUpdateAsyncTask
 * and keep it in tasDetail or tasTransactions, so that onStop can cancel both. Each task makes a
 * GET in the background, and its onPostExecute maps the status code to a callback: parsed data on
 * 200 or 201, Logout on 401 or 403, a server message on 404, and fixed string resources for 400,
 * 423, 500 and parse errors. Any other code becomes onNetworkFailure with 5000.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.SummaryInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.Transaction;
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

public class SummaryManager extends Thread {

    /**
     * Receives every result and error; it is set once in the constructor.
     */
    SummaryInterface summaryInterface = null;
    Response response;
    /**
     * Holds the latest wallet task; a new walletDetail call replaces the reference, so onStop
     * cancels only the most recent one.
     */
    myUpdateAsyncTask tasDetail = null;
    myUpdateAsyncTask tasTransactions = null;
    /**
     * Type tags compared in onPostExecute to choose the wallet branch or the transactions branch.
     */
    final String WALLET = "WALLET";
    final String MYTRANSACTIONS = "MYTRANSACTIONS";
    final String GET = "GET";
    MainActivity activity;

    public SummaryManager(MainActivity activity, SummaryInterface summaryInterface) {
        this.summaryInterface = summaryInterface;
        this.activity = activity;
    }

    /**
     * cancel(true) may interrupt a running request; AsyncTask then calls onCancelled instead of
     * onPostExecute, so no callback fires for a cancelled task.
     */
    public void onStop() {
        if (tasDetail != null)
            tasDetail.cancel(true);
        if (tasTransactions != null)
            tasTransactions.cancel(true);
    }

    /**
     * Returns url unchanged; this class extends Thread rather than CoreManager, so it supplies its
     * own helper.
     */
    String UrlVerified(String url) {
        return url;
    }

    public void walletDetail(Map<String, String> headers) {
        tasDetail = new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.WALLETURL, WALLET);
        tasDetail.execute(GET);
    }

    public void myTransactions(Map<String, String> headers, int page, long id) {
        // The page size is fixed at 30; for id 7 and page 2 the URL ends IDURL + "7" + LIMITURL +
        // "30" + PAGETURL + "2".
        tasTransactions = new myUpdateAsyncTask(null, headers, UrlVerified(Constants.APIURL) + Constants.WALLETURL + Constants.MYTRANSACTIONSURL + Constants.IDURL + id +Constants.LIMITURL + 30 + Constants.PAGETURL + page, MYTRANSACTIONS);
        tasTransactions.execute(GET);
    }


    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private Map<String, String> params;
        private Map<String, String> header;
        Response response;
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
            Boolean resul = false;
            try {
                // GET is the only mode handled; any other execute argument leaves response null
                // and resul false.
                if (params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, this.params, header);
                    resul = true;
                }
            } catch (Exception e) {

            }
            return resul;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Utilities.log(response, url);
            //WALLET
            if (type.equals(WALLET)) {
                // Success and the 404, 400 and 423 branches restart the logout timer; 401, 403,
                // 500 and the fallback branch do not.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Type listType = new TypeToken<ArrayList<WalletDetail>>() {}.getType();
                        List<WalletDetail> walletDetails = new Gson().fromJson(response.getResponse(), listType);
                        summaryInterface.onWallet(walletDetails);
                    } catch (Exception e) {
                        // A body that fails to parse is reported as a 500 with the generic
                        // server-error text, not with the real status.
                        summaryInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                } else if(response.getCode() == 401 || response.getCode() == 403) {
                    summaryInterface.Logout(response.getCode(), response.getResponse());
                } else if(response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        // For 404 the server's JSON message text is shown to the user instead of a
                        // local string.
                        summaryInterface.onWalletFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        summaryInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                } else if(response.getCode() == 400) {
                    activity.restartTimeLogout();
                    summaryInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    summaryInterface.onWalletFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    summaryInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    try {
                        // The activity's walletDetailLoading flag is cleared only in this fallback
                        // branch; 5000 marks a failure that matched none of the handled HTTP
                        // codes.
                        activity.walletDetailLoading = false;
                        summaryInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    } catch (Exception e) {
                        summaryInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    }
                }
                //myTransactions
            } else if (type.equals(MYTRANSACTIONS)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Type listType = new TypeToken<ArrayList<Transaction>>() {}.getType();
                        List<Transaction> transactions = new Gson().fromJson(response.getResponse(), listType);
                        summaryInterface.onMyTransactions(transactions);
                    } catch (Exception e) {
                        summaryInterface.onMyTransactionsFailure(500, activity.getString(R.string.error_server));
                    }
                } else if(response.getCode() == 401 || response.getCode() == 403) {
                    summaryInterface.Logout(response.getCode(), response.getResponse());
                } else if(response.getCode() == 404) {
                    activity.restartTimeLogout();
                    try {
                        Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        // A 404 for transactions goes to noMyTransactions, separate from the
                        // failure callback, and carries the server's message.
                        summaryInterface.noMyTransactions(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        summaryInterface.onMyTransactionsFailure( 500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    summaryInterface.onMyTransactionsFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {
                    summaryInterface.onMyTransactionsFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    summaryInterface.onMyTransactionsFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    // Transactions have no try around the fallback, unlike the wallet branch; both
                    // report code 5000 with the network-failure text.
                    summaryInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
