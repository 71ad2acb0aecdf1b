/*
 * Fetches wallet details and looks up a Webpay deposit by buy order, reporting to a
 * WebpayFragment. Each public method builds a URL and creates the inherited asyncTask with an
 * empty query map, the caller's headers, this manager and a handler, then starts a GET. The
 * handler reads the inherited response and status_code and checks OK, NOT_AUTHORIZED, NOT_FOUND
 * and VALID_STATUS_CODE in that order, falling back to a network failure with code 5000. OK and
 * NOT_FOUND replies restart the activity's logout timer.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.WebpayFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.MyDepositWebpay;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositWebpayManager extends CoreManager {
    CoreFragment controller;
    MainActivity activity;
    asyncTask asyncTask = null;

    public DepositWebpayManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void balanceDetail(Map<String, String> headers) {
        // The new task is kept in both the inherited asyncTask field and this class's own field.
        super.asyncTask = asyncTask = new asyncTask(new HashMap<String, String>(), headers, UrlVerified(Constants.APIURL) + Constants.WALLETURL, this, () -> {
            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.WALLETURL);
            status_code = response.getCode();

            if(OK()){
                activity.restartTimeLogout();
                try{
                    Type listType = new TypeToken<ArrayList<WalletDetail>>(){}.getType();
                    // A success reply holds a JSON array, which the TypeToken lets Gson parse into
                    // WalletDetail objects.
                    List<WalletDetail> wallet = new Gson().fromJson(response.getResponse(), listType);
                    ((WebpayFragment)controller).onWallet(wallet);
                }
                catch (Exception e){
                    ((WebpayFragment)controller).onWalletFailure(500, activity.getString(R.string.error_server));
                }
            }
            else if(NOT_AUTHORIZED()){
                controller.Logout(status_code, response.getResponse());
            }
            else if(NOT_FOUND()){
                activity.restartTimeLogout();
                try {
                    Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
                    // A NOT_FOUND reply's Message text is shown with the real status code; a body
                    // that does not parse becomes a 500 with the generic error.
                    Message message = gson1.fromJson(response.getResponse(), Message.class);
                    ((WebpayFragment)controller).onWalletFailure(response.getCode(), message.getMessage());
                } catch (Exception e) {
                    ((WebpayFragment)controller).onWalletFailure(500, activity.getString(R.string.error_server));
                }
            }
            else if(VALID_STATUS_CODE()){
                ((WebpayFragment)controller).onWalletFailure(500, activity.getString(R.string.error_server));
            }
            else{
                // Reached only when none of the four checks match; the fixed code 5000 is reported
                // instead of the real status.
                controller.onNetworkFailure(5000, activity.getString(R.string.network_failure));
            }

        });
        asyncTask.execute("GET");
    }

    public void getMyDeposit(Map<String, String> headers, String buyOrder, String TNumber, String amount) {
        // Only buyOrder goes into the URL; TNumber and amount are not sent and are handed back
        // unchanged to onDepositWebpay together with the parsed deposit.
        super.asyncTask = asyncTask = new asyncTask(new HashMap<String, String>(), headers, UrlVerified(Constants.APIURL) + Constants.DEPOSITWEBPAYURL + Constants.MYDEPOSITWEBPAYURL + "/buy_order/" + buyOrder, this, () -> {
            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.DEPOSITWEBPAYURL + Constants.MYDEPOSITWEBPAYURL + "/buy_order/" + buyOrder);
            status_code = response.getCode();

            if(OK()){
                activity.restartTimeLogout();

                try {
                    Type listType = new TypeToken<MyDepositWebpay>() {
                    }.getType();
                    // The reply is a single JSON object, so the TypeToken resolves to
                    // MyDepositWebpay itself.
                    MyDepositWebpay webpayDeposit = new Gson().fromJson(response.getResponse(), listType);

                    ((WebpayFragment)controller).onDepositWebpay(webpayDeposit, TNumber, amount);
                } catch (Exception e) {
                    // Failures in this lookup call the controller's generic onFailure, which
                    // carries no code or message; the one exception is a readable NOT_FOUND body.
                    controller.onFailure();
                }
            }
            else if(NOT_AUTHORIZED()){
                controller.Logout(status_code, response.getResponse());
            }
            else if(NOT_FOUND()){
                activity.restartTimeLogout();
                try {
                    Gson gson2 = new GsonBuilder().disableHtmlEscaping().create();
                    // A NOT_FOUND reply with a readable Message goes to onWalletFailure, the same
                    // callback the wallet request uses, with the server's message.
                    Message message = gson2.fromJson(response.getResponse(), Message.class);
                    ((WebpayFragment)controller).onWalletFailure(response.getCode(), message.getMessage());
                } catch (Exception e) {
                    controller.onFailure();
                }
            }
            else if(VALID_STATUS_CODE()){
                controller.onFailure();
            }
            else{
                controller.onNetworkFailure(5000, activity.getString(R.string.network_failure));
            }
        });

        asyncTask.execute("GET");
    }

}
