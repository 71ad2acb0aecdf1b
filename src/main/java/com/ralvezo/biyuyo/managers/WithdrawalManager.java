/*
 * Sends three kinds of request and reports each outcome to a WithdrawalInterface: a withdrawal,
 * the wallet balance list, and a commission quote for a planned withdrawal. Each public method
 * builds its URL from Constants, tags the request with a kind string and starts a new AsyncTask,
 * passing the HTTP verb to execute. The task calls ClientResponse on a background thread.
 * onPostExecute runs on the main thread, logs the reply, then branches on kind and HTTP status to
 * parse the body with Gson and call the success, failure or Logout callback. Success, 400, 404 and
 * 423 replies restart the activity's logout timer.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.WithdrawalInterface;
import com.ralvezo.biyuyo.models.Commission;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.models.Withdrawal;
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

/**
 * Keeps the activity, used for strings and the logout timer, and the callback shared by every task
 * it starts.
 */
public class WithdrawalManager extends Thread {

    Response response;
    WithdrawalInterface withdrawalInterface;
    MainActivity activity;
    /**
     * Kind tags passed to each task to choose its parser and callbacks; POST and GET are passed to
     * execute as the verb.
     */
    final String WITHDRAWAL = "WITHDRAWAL";
    final String POST = "POST";
    final String GET = "GET";
    final String BALANCE = "BALANCE";
    final String COMMISSION = "COMMISSION";

    /**
     * Stores both references unchecked; every onPostExecute dereferences them.
     */
    public WithdrawalManager(MainActivity mainActivity, WithdrawalInterface withdrawalInterface) {

        this.withdrawalInterface = withdrawalInterface;
        this.activity = mainActivity;

    }

    /**
     * Returns its argument unchanged; every request method passes the base URL through it.
     */
    String UrlVerified(String url) {
        return url;
    }
    /**
     * POSTs the data map with the headers; a parsed Withdrawal goes to onWithdrawal, other
     * outcomes to onWithdrawalFailure or Logout.
     */
    public void withdrawalPost(Map<String, String> data, Map<String, String> header) {
        new myUpdateAsyncTask(data, header, UrlVerified(Constants.APIURL) + Constants.WITHDRAWALURL, WITHDRAWAL)
                .execute(POST);
    }


    /**
     * GET without parameters; the reply is read as a JSON array of WalletDetail.
     */
    public void balanceDetail(Map<String, String> header) {
        new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) + Constants.WALLETURL, BALANCE)
                .execute(GET);
    }

    /**
     * Path parts are concatenated in a fixed order: walletid 7, amount "50", withdrawalTypeId 1
     * and bankaccountTypeid 2 give APIURL + WITHDRAWALURL + BEFOREURL + WALLETIDURL + "7" +
     * AMOUNTURL + "50" + WITHDRAWALTYPEIDURL + "1" + BANKACCOUNTIDURL + "2".
     */
    public void commission(Map<String, String> header, long walletid, String amount, int withdrawalTypeId,  int bankaccountTypeid) {

        new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) + Constants.WITHDRAWALURL + Constants.BEFOREURL + Constants.WALLETIDURL + walletid + Constants.AMOUNTURL + amount + Constants.WITHDRAWALTYPEIDURL + withdrawalTypeId +Constants.BANKACCOUNTIDURL + bankaccountTypeid , COMMISSION)
                .execute(GET);
    }

    /**
     * Created fresh for every request because an AsyncTask runs only once, which keeps each
     * request's url, kind and reply separate.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Written by doInBackground on the worker thread and read by onPostExecute on the main
         * thread.
         */
        Response response;
        private String url;
        private String type;
        private Map<String, String> params;
        private Map<String, String> header;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;

        }

        @Override
        protected Boolean doInBackground(String... types) {
            try {
                // types[0] is the verb given to execute; an unknown verb sends nothing.
                if (types[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, params, header);
                    return true;
                } else if (types[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(url, params, header);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {}

            // Reached when the client call throws; the exception is discarded and response keeps
            // its prior value.
            return false;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * The Boolean result is ignored; dispatch depends only on the kind tag and the response
         * code.
         */
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            Utilities.log(response,url);
            if (type.equals(COMMISSION)) {
                if (response.getCode()==HttpURLConnection.HTTP_OK || response.getCode()==HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try{
                        // A TypeToken keeps the Commission element type that erasure would drop
                        // from ArrayList, so Gson builds real Commission objects.
                        Type idType = new TypeToken<ArrayList<Commission>>(){}.getType();
                        Gson gson = new Gson();
                        List<Commission> commissions = gson.fromJson(response.getResponse(), idType);
                        // The callback sits inside the try, so an exception it throws is reported
                        // as onCommissionFailure with 500.
                        withdrawalInterface.onCommission(commissions);
                    }catch (Exception e){
                        withdrawalInterface.onCommissionFailure(500, activity.getString(R.string.error_server));
                    }
                }else {
                    // 401 and 403 pass the raw body to Logout and leave the logout timer alone.
                    // Unlisted statuses, such as 502, reach onCommissionFailure with that real
                    // code and the network_failure text.
                    if (response.getCode()==HttpURLConnection.HTTP_UNAUTHORIZED  || response.getCode()==HttpURLConnection.HTTP_FORBIDDEN ) {
                        withdrawalInterface.Logout(response.getCode(),response.getResponse());
                    } else if (response.getCode()==HttpURLConnection.HTTP_NOT_FOUND|| response.getCode()==HttpURLConnection.HTTP_BAD_REQUEST) {
                        activity.restartTimeLogout();

                        try{
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            // If the body is empty, Gson returns null and getMessage throws, so
                            // the fixed error_server text is used instead.
                            final Message info = gson.fromJson(response.getResponse(), Message.class);
                            withdrawalInterface.onCommissionFailure(response.getCode(), info.getMessage());
                        }catch (Exception e){
                            withdrawalInterface.onCommissionFailure(500, activity.getString(R.string.error_server));
                        }
                    } else if (response.getCode()==423) {
                        activity.restartTimeLogout();
                        withdrawalInterface.onCommissionFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if(response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        // A 500 is reported without restarting the logout timer.
                        withdrawalInterface.onCommissionFailure(response.getCode(), activity.getString(R.string.error_server));
                    }else
                        withdrawalInterface.onCommissionFailure(response.getCode(), activity.getString(R.string.network_failure));
                }

            } else if (type.equals(BALANCE)) {
                if (response.getCode()==HttpURLConnection.HTTP_OK || response.getCode()==HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try{
                        Type idType = new TypeToken<ArrayList<WalletDetail>>(){}.getType();
                        Gson gson = new Gson();
                        List<WalletDetail> balance = gson.fromJson(response.getResponse(), idType);
                        withdrawalInterface.onWallet(balance);
                    }catch (Exception e){
                        withdrawalInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                }else {
                    if (response.getCode()==HttpURLConnection.HTTP_UNAUTHORIZED  || response.getCode()==HttpURLConnection.HTTP_FORBIDDEN ) {
                        withdrawalInterface.Logout(response.getCode(),response.getResponse());
                    } else if (response.getCode()==HttpURLConnection.HTTP_NOT_FOUND|| response.getCode()==HttpURLConnection.HTTP_BAD_REQUEST) {
                        activity.restartTimeLogout();

                        try{
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            final Message info = gson.fromJson(response.getResponse(), Message.class);
                            withdrawalInterface.onWalletFailure(response.getCode(), info.getMessage());
                        }catch (Exception e){
                            withdrawalInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                        }
                    } else if (response.getCode()==423) {
                        activity.restartTimeLogout();
                        withdrawalInterface.onWalletFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if (response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        // An unlisted status such as 502 reaches onWalletFailure with its real
                        // code and the network_failure text.
                        withdrawalInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                    }else
                        withdrawalInterface.onWalletFailure(response.getCode(), activity.getString(R.string.network_failure));
                }

            } else if (type.equals(WITHDRAWAL)) {
                if (response.getCode()==HttpURLConnection.HTTP_OK || response.getCode()==HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try{
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // A parse failure, or an exception thrown by onWithdrawal, is reported
                        // with 500 and the error_server_withdrawal text.
                        final Withdrawal withdrawal = gson.fromJson(response.getResponse(), Withdrawal.class);
                        withdrawalInterface.onWithdrawal(withdrawal);
                    }catch (Exception e){
                        withdrawalInterface.onWithdrawalFailure(500, activity.getString(R.string.error_server_withdrawal));
                    }
                } else {
                    if (response.getCode()==HttpURLConnection.HTTP_UNAUTHORIZED  || response.getCode()==HttpURLConnection.HTTP_FORBIDDEN ) {
                        withdrawalInterface.Logout(response.getCode(),response.getResponse());
                    } else if (response.getCode()==HttpURLConnection.HTTP_NOT_FOUND) {
                        activity.restartTimeLogout();
                        withdrawalInterface.onWithdrawalFailure(response.getCode(), activity.getString(R.string.error_server_withdrawal));
                    } else if  (response.getCode()==HttpURLConnection.HTTP_BAD_REQUEST) {
                        activity.restartTimeLogout();
                        try{
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            final Message info = gson.fromJson(response.getResponse(), Message.class);
                            withdrawalInterface.onWithdrawalFailure(response.getCode(), info.getMessage());
                        }catch (Exception e){
                            withdrawalInterface.onWithdrawalFailure(500, activity.getString(R.string.error_server_withdrawal));
                        }
                    } else if (response.getCode() == 423) {
                        activity.restartTimeLogout();
                        withdrawalInterface.onWithdrawalFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if (response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        // A 500 and any unlisted status both give error_server_withdrawal, with
                        // their actual codes.
                        withdrawalInterface.onWithdrawalFailure(response.getCode(), activity.getString(R.string.error_server_withdrawal));
                    } else
                        withdrawalInterface.onWithdrawalFailure(response.getCode(), activity.getString(R.string.error_server_withdrawal));
                }
            }
        }
    }

}
