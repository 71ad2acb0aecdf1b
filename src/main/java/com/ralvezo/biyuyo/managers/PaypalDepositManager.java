/*
 * Runs three API calls for the deposit screen: posting a deposit, fetching wallet details, and
 * fetching bank accounts for a route. Results or errors go to a PaypalDepositInterface on the main
 * thread. Each public method starts a new AsyncTask tagged DEPOSIT, WALLET or BANKROUTE and
 * executes it with POST or GET. doInBackground picks the ClientResponse call by that verb, and
 * onPostExecute picks a status table by the tag. The three tables differ: 406 appears only for
 * bank routes, and only 404 for banks uses a separate no-data callback.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.PaypalDepositInterface;
import com.ralvezo.biyuyo.models.BankAccountApp;
import com.ralvezo.biyuyo.models.Deposit;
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

public class PaypalDepositManager  extends Thread{
    Response response;
    /**
     * The verb constants choose the ClientResponse call in doInBackground; the tag constants
     * choose the status handling in onPostExecute.
     */
    final String POST="POST";
    final String DEPOSIT="DEPOSIT";

    PaypalDepositInterface paypalDepositInterface;
    final String GET="GET";
    final String WALLET="WALLET";
    MainActivity activity;
    final String BANKROUTE="BANKROUTE";
    public PaypalDepositManager(MainActivity activity, PaypalDepositInterface paypalDepositInterface) {
        this.paypalDepositInterface=paypalDepositInterface;
        this.activity=activity;
    }

    /**
     * Returns its argument unchanged. So wrapping the whole URL in depositPost, and only APIURL
     * elsewhere, yields the same strings.
     */
    String UrlVerified(String url) {
        return url;
    }

    /**
     * params are sent as the POST body fields. The task is not kept, so this class has no way to
     * cancel it.
     */
    public void depositPost(Map<String, String> params, Map<String,String> header) {
        new myUpdateAsyncTask(params,header, UrlVerified(Constants.APIURL+Constants.DEPOSITURL) ,DEPOSIT).execute(POST);


    }
    public void walletDetail(Map<String,String> header) {
        new myUpdateAsyncTask(null,header, UrlVerified(Constants.APIURL)+Constants.WALLETURL,WALLET).execute(GET);


    }

    public void getBanksRoute(Map<String,String> header,int banks) {
        // banks is appended as decimal text, so banks 7 gives APIURL + BANKACCOUNTROUTEURL + "7".
        new myUpdateAsyncTask(null,header, UrlVerified(Constants.APIURL)+Constants.BANKACCOUNTROUTEURL+banks,BANKROUTE).execute(GET);


    }

    /**
     * One-shot task holding the request inputs. Its own response field carries the reply from
     * doInBackground to onPostExecute.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        Response response;
        private Map<String, String> params, header;
        private String type, url;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;


        }

        /**
         * GET and POST are the only verbs. Any other verb, or any exception, leaves response null,
         * and onPostExecute reports that as a network failure because it ignores the Boolean
         * result.
         */
        @Override
        protected Boolean doInBackground(String... param) {

            try {
                if (param[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, params, header);
                    return true;
                } else if (param[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(url, params, header);
                    return true;
                }
            } catch (Exception ex) {
                return false;
            }

            return false;

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A null response covers both a failed call and an unknown verb. Code 5000 is passed
            // with the network_failure text.
            if (response == null) {
                paypalDepositInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }
            Utilities.log(response, url);
            // Wallet: 200 or 201 is parsed as a JSON array of WalletDetail. 404 passes the
            // server's message to onWalletFailure, while 400 and 500 use the generic server error
            // text.
            if (type.equals(WALLET)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    // success
                    activity.restartTimeLogout();
                    // Any exception in this try, whether from parsing or from the listener, is
                    // reported as a 500 failure.
                    try {
                        Type listType = new TypeToken<ArrayList<WalletDetail>>() {
                        }.getType();
                        List<WalletDetail> data = new Gson().fromJson(response.getResponse(), listType);
                        paypalDepositInterface.onWallet(data);

                    } catch (Exception e) {
                        paypalDepositInterface.onWalletFailure(500, activity.getString(R.string.error_server));

                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    // In all three tags, 401 and 403 go to Logout with the raw body and skip the
                    // logout timer restart that success, 400, 404 and 423 perform.
                    paypalDepositInterface.Logout(response.getCode(), response.getResponse());

                } else if (response.getCode() == 404) {
                    activity.restartTimeLogout();

                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    try {
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        paypalDepositInterface.onWalletFailure(response.getCode(), message.getMessage());


                    } catch (Exception e) {
                        paypalDepositInterface.onWalletFailure(500, activity.getString(R.string.error_server));

                    }
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();

                    paypalDepositInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));

                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    paypalDepositInterface.onWalletFailure(response.getCode(), activity.getString(R.string.info_service));

                } else if (response.getCode() == 500) {

                    paypalDepositInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {

                    // In every tag, a status not listed is reported as a code 5000 network
                    // failure.
                    paypalDepositInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if (type.equals(BANKROUTE)) {
                // Bank routes: success yields a list of BankAccountApp. 404 means no banks and
                // goes to nonBanks with the server's message.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    // success
                    activity.restartTimeLogout();
                    try {
                        Type listType = new TypeToken<ArrayList<BankAccountApp>>() {
                        }.getType();
                        List<BankAccountApp> data = new Gson().fromJson(response.getResponse(), listType);
                        paypalDepositInterface.onBankRoute(data);

                    } catch (Exception e) {
                        paypalDepositInterface.onBanksFailure(500, activity.getString(R.string.error_server));

                    }


                }  else if (response.getCode() == 404) {
                    activity.restartTimeLogout();

                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    try {
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        paypalDepositInterface.nonBanks(response.getCode(), message.getMessage());


                    } catch (Exception e) {
                        paypalDepositInterface.onBanksFailure(500, activity.getString(R.string.error_server));

                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    paypalDepositInterface.onBanksFailure(response.getCode(), activity.getString(R.string.info_service));

                } else  if (response.getCode() == 401 || response.getCode() == 403) {
                    // Here 423 is checked before 401 and 403. The codes are distinct, so the order
                    // does not change the outcome.
                    paypalDepositInterface.Logout(response.getCode(), response.getResponse());

                } else if (response.getCode() == 500) {

                    paypalDepositInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400||response.getCode() == 406) {
                    // 406 is grouped with 400 only for bank routes, and both get the generic
                    // server error text.
                    activity.restartTimeLogout();

                    paypalDepositInterface.onBanksFailure(response.getCode(), activity.getString(R.string.error_server));

                } else {

                    paypalDepositInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }else if (type.equals(DEPOSIT)) {
                // Deposit: success is one Deposit object rather than a list. 400 and 404 pass the
                // server's own message to onDepositFailure.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    // success
                    activity.restartTimeLogout();
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Deposit dataBank = gson.fromJson(response.getResponse(), Deposit.class);
                        paypalDepositInterface.onDeposit(dataBank);

                    } catch (Exception e) {
                        paypalDepositInterface.onDepositFailure(500, activity.getString(R.string.error_server));

                    }


                } else if (response.getCode() == 401 || response.getCode() == 403) {

                    paypalDepositInterface.Logout(response.getCode(), response.getResponse());

                }  else if (response.getCode() == 400||response.getCode() == 404) {
                    activity.restartTimeLogout();
                    // A body that does not parse, or parses to null so getMessage throws, is
                    // reported as a 500 failure.
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        paypalDepositInterface.onDepositFailure(response.getCode(), message.getMessage());

                    } catch (Exception e) {
                        paypalDepositInterface.onDepositFailure(500, activity.getString(R.string.error_server));

                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    paypalDepositInterface.onDepositFailure(response.getCode(), activity.getString(R.string.info_service));

                } else if (response.getCode() == 500) {

                    // 500 does not restart the logout timer, unlike 423 just above.
                    paypalDepositInterface.onDepositFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {

                    paypalDepositInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }



        }
    }
}
