/*
 * Fetches the wallet detail list from the API on a background task and passes the outcome to a
 * PaypalInfoInterface callback. walletDetail builds the URL and starts a new inner AsyncTask with
 * the GET verb. Its doInBackground runs the request through ClientResponse off the UI thread, and
 * onPostExecute maps the status code to exactly one interface call on the UI thread. Codes
 * 200/201, 404, 400 and 423 also restart the activity's logout timer through restartTimeLogout;
 * 401/403, 500 and all other codes do not.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.PaypalInfoInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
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

public class PaypalInfoManager extends Thread {

    /**
     * Supplies the localized strings for failure messages and the restartTimeLogout hook;
     * paypalInfoInterface receives every result.
     */
    MainActivity activity;
    PaypalInfoInterface paypalInfoInterface;
    Response response;
    /**
     * GET selects the request verb in doInBackground, and WALLET selects the response branch in
     * onPostExecute.
     */
    final String GET = "GET";
    final String WALLET = "WALLET";

    public PaypalInfoManager(MainActivity activity, PaypalInfoInterface paypalInfoInterface) {
        this.paypalInfoInterface = paypalInfoInterface;
        this.activity = activity;
    }

    /**
     * Returns its argument unchanged, so every URL built here is exactly Constants.APIURL followed
     * by the endpoint constant.
     */
    String UrlVerified(String url) {
        return url;
    }

    /**
     * Sends no request parameters (null) and forwards the header map as given. The method returns
     * at once, and the result arrives later through the interface callbacks.
     */
    public void walletDetail(Map<String, String> header) {
        new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) + Constants.WALLETURL, WALLET).execute(GET);
    }

    /**
     * A new task is created for each call because an AsyncTask instance can be executed only once.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private String url;
        private Map<String, String> header;
        private Map<String, String> params;
        private String type;
        /**
         * Written on the background thread in doInBackground and read in onPostExecute. AsyncTask
         * runs onPostExecute after doInBackground finishes, so the value is set by then unless the
         * request threw.
         */
        Response response;
        public myUpdateAsyncTask(Map<String, String> Params, Map<String, String> Header,String URL, String type) {
            this.params = Params;
            this.header = Header;
            this.type = type;
            this.url = URL;

        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // Only the GET verb issues a request; any other verb returns false without one.
                if (params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, this.params, this.header);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Utilities.log(response, url);
            if (type.equals(WALLET)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try{
                        // The TypeToken keeps the generic element type, which erasure would
                        // otherwise drop, so Gson builds WalletDetail objects rather than maps.
                        Type paypalType = new TypeToken<ArrayList<WalletDetail>>() {}.getType();
                        List<WalletDetail> walletDetails = new Gson().fromJson(response.getResponse(), paypalType);
                        // For example, a body of [] yields an empty list, which is still delivered
                        // through onWallet.
                        paypalInfoInterface.onWallet(walletDetails);

                    }catch (Exception e){//Server Down
                        // A body that does not parse is reported as 500 even though the HTTP code
                        // was 200 or 201.
                        paypalInfoInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                } else {
                    if (response.getCode() == 401 || response.getCode() == 403) {//Token invalid | Unauthorized
                        // The raw response body is passed to Logout, and the logout timer is not
                        // restarted.
                        paypalInfoInterface.Logout(response.getCode(), response.getResponse());
                    } else {
                        if (response.getCode() == 404) {//Not Found
                            activity.restartTimeLogout();
                            try {
                                // A 404 body is expected to be a JSON Message, and its text is
                                // forwarded with the 404 code. A null body makes message null, and
                                // the resulting exception falls into the 500 catch below.
                                Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                                paypalInfoInterface.onWalletFailure(response.getCode(), message.getMessage());
                            } catch (Exception e) {
                                paypalInfoInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                            }
                        } else {
                            if (response.getCode() == 400) {//Bad Request
                                activity.restartTimeLogout();
                                // The body of a 400 response is ignored, and the generic server
                                // error text is shown instead.
                                paypalInfoInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                            } else {
                                if (response.getCode() == 423) {//Locked
                                    activity.restartTimeLogout();
                                    paypalInfoInterface.onWalletFailure(response.getCode(), activity.getString(R.string.info_service));
                                } else {
                                    if (response.getCode() == 500) {//Server Down
                                        paypalInfoInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                                    } else {//Connection failure or any other code
                                        // Reported with the fixed code 5000 rather than the code
                                        // that was received.
                                        paypalInfoInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
