/*
 * Sends four kinds of request to the server and reports each outcome to a TransferInterface: a
 * money transfer, a wallet-directory lookup, the wallet balance list, and a pre-transfer check of
 * a destination number and amount. Each public method builds a full URL from Constants, tags the
 * request with a kind string and starts a fresh AsyncTask, passing the HTTP verb to execute. The
 * task calls ClientResponse on a background thread. onPostExecute then runs on the main thread,
 * picks a branch by kind and HTTP status, parses the JSON body with Gson and calls the matching
 * success, failure, logout or network-failure callback. Success, 400, 404 and 423 responses also
 * restart the activity's logout timer.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.TransferInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.Transfer;
import com.ralvezo.biyuyo.models.TransferBefore;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.models.WalletDirectory;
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
 * Holds the activity and the callback that every task started here shares; the activity supplies
 * localized messages and the logout timer.
 */
public class TransferManager extends Thread {

    Response response;
    TransferInterface transferInterface;
    MainActivity activity;
    /**
     * Kind tags. Each request method hands one to its task so onPostExecute can choose the parser
     * and callbacks; POST and GET travel separately as the argument to execute.
     */
    final String TRANSFER = "TRANSFER";
    final String POST = "POST";
    final String GET = "GET";
    final String BALANCE = "BALANCE";
    final String VERIFYNUMBER = "VERIFYNUMBER";
    final String DIRECTORY = "DIRECTORY";

    /**
     * Both references are stored as given and dereferenced in every onPostExecute, so neither may
     * be null.
     */
    public TransferManager(MainActivity mainActivity, TransferInterface transferInterface) {

        this.transferInterface = transferInterface;
        this.activity = mainActivity;

    }

    /**
     * Returns the URL unchanged; every request method passes Constants.APIURL through here before
     * appending its own path.
     */
    String UrlVerified(String url) {
        return url;
    }
    /**
     * POSTs the data map as parameters with the given headers; the parsed Transfer goes to
     * onTransfer, other outcomes to onTransferFailure, Logout or onNetworkFailure.
     */
    public void TransferPost(Map<String, String> data, Map<String, String> header) {
        new myUpdateAsyncTask(data, header, UrlVerified(Constants.APIURL) + Constants.TRANSFERURL, TRANSFER)
                .execute(POST);
    }

    /**
     * POSTs to the wallet directory path; results are parsed as one WalletDirectory, and every
     * non-success outcome goes to onWalletDirectoryFailure.
     */
    public void directoryPost(Map<String, String> data, Map<String, String> header) {
        new myUpdateAsyncTask(data, header, UrlVerified(Constants.APIURL) + Constants.WALLETDIRECTORYURL, DIRECTORY)
                .execute(POST);
    }

    /**
     * GET with no parameters; a success body is parsed as a JSON array of WalletDetail and passed
     * to onWallet.
     */
    public void balanceDetail(Map<String, String> header) {
        new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) + Constants.WALLETURL, BALANCE)
                .execute(GET);
    }

    /**
     * Builds the path by plain concatenation, so number and amount are inserted as given: number
     * "555", amount "10.00" and walletId 7 give APIURL + TRANSFERURL + BEFORECREATEURL + WALLETURL
     * + "/555" + AMOUNTURL + "10.00" + WALLETIDURL + "7".
     */
    public void verifyNumber(Map<String, String> header, String number, String amount, long walletId) {
        new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) + Constants.TRANSFERURL + Constants.BEFORECREATEURL + Constants.WALLETURL +"/"+ number + Constants.AMOUNTURL + amount + Constants.WALLETIDURL + walletId, VERIFYNUMBER)
                .execute(GET);
    }

    /**
     * One instance per request, since an AsyncTask can be executed only once; its url, kind and
     * response therefore never mix with those of concurrent requests.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Set by doInBackground and read by onPostExecute; it stays null when the client call
         * throws.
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
                // types[0] is the verb given to execute; any other verb makes no request and
                // leaves response null.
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

            // Reached only when ClientResponse throws; the exception is dropped, and onPostExecute
            // sees the null response.
            return false;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * The Boolean result is not consulted; the null check on response is what separates a
         * failed call from a server reply.
         */
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (response == null) {
                // 5000 lies outside the HTTP status range and marks a failure with no server
                // reply.
                transferInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }
            Utilities.log(response,url);

            if (type.equals(VERIFYNUMBER)) {
                // Both 200 and 201 count as success.
                if (response.getCode()==HttpURLConnection.HTTP_OK||response.getCode()==HttpURLConnection.HTTP_CREATED){
                    activity.restartTimeLogout();
                    try{
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // The callback runs inside the try, so an exception thrown by
                        // onTransferBefore is also caught and reported as onTransferBeforeFailure
                        // with 500.
                        final TransferBefore transfers = gson.fromJson(response.getResponse(), TransferBefore.class);
                        transferInterface.onTransferBefore(transfers);
                    }catch (Exception e){
                        transferInterface.onTransferBeforeFailure(500, activity.getString(R.string.error_server));
                    }
                } else {
                    // 401 and 403 hand the raw body to Logout without restarting the logout timer.
                    if (response.getCode()==HttpURLConnection.HTTP_UNAUTHORIZED  || response.getCode()==HttpURLConnection.HTTP_FORBIDDEN ) {
                        transferInterface.Logout(response.getCode(),response.getResponse());
                    } else if (response.getCode()==HttpURLConnection.HTTP_NOT_FOUND|| response.getCode()==HttpURLConnection.HTTP_BAD_REQUEST) {
                        activity.restartTimeLogout();
                        transferInterface.onTransferBeforeFailure(response.getCode(), activity.getString(R.string.valid_transfer));
                    } else if (response.getCode()==423) {
                        activity.restartTimeLogout();
                        transferInterface.onTransferBeforeFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if(response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        // A 500 is reported without restarting the logout timer.
                        transferInterface.onTransferBeforeFailure(response.getCode(), activity.getString(R.string.info_server));
                    } else {
                        // Any unlisted status, such as 502 or 503, is reported as a network
                        // failure with code 5000.
                        transferInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    }
                }

            } else if (type.equals(BALANCE)) {
                if (response.getCode()==HttpURLConnection.HTTP_OK || response.getCode()==HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try{
                        // A TypeToken is needed because the generic element type of ArrayList is
                        // erased at runtime and Gson could not otherwise build WalletDetail items.
                        Type idType = new TypeToken<ArrayList<WalletDetail>>(){}.getType();
                        Gson gson = new Gson();
                        List<WalletDetail> balance = gson.fromJson(response.getResponse(), idType);
                        transferInterface.onWallet(balance);
                    }catch (Exception e){
                        transferInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                    }
                }else {
                    if (response.getCode()==HttpURLConnection.HTTP_UNAUTHORIZED  || response.getCode()==HttpURLConnection.HTTP_FORBIDDEN ) {
                        transferInterface.Logout(response.getCode(),response.getResponse());
                    } else if (response.getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        activity.restartTimeLogout();
                        try{
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            final Message info = gson.fromJson(response.getResponse(), Message.class);
                            transferInterface.onWalletFailure(response.getCode(), info.getMessage());
                        }catch (Exception e){
                            transferInterface.onWalletFailure(500, activity.getString(R.string.error_server));
                        }
                    } else if (response.getCode()==HttpURLConnection.HTTP_BAD_REQUEST) {
                        activity.restartTimeLogout();
                        transferInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                    } else if (response.getCode()==423) {
                        activity.restartTimeLogout();
                        transferInterface.onWalletFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if (response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        transferInterface.onWalletFailure(response.getCode(), activity.getString(R.string.error_server));
                    }else {
                        transferInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    }
                }
            }else if (type.equals(TRANSFER)) {
                if (response.getCode()==HttpURLConnection.HTTP_OK || response.getCode()==HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try{
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        final Transfer transfers = gson.fromJson(response.getResponse(), Transfer.class);
                        transferInterface.onTransfer(transfers);
                    }catch (Exception e){
                        transferInterface.onTransferFailure(500, activity.getString(R.string.error_server_summary));
                    }
                } else {
                    if (response.getCode()==HttpURLConnection.HTTP_UNAUTHORIZED  || response.getCode()==HttpURLConnection.HTTP_FORBIDDEN ) {
                        transferInterface.Logout(response.getCode(),response.getResponse());
                    } else if (response.getCode()==HttpURLConnection.HTTP_NOT_FOUND|| response.getCode()==HttpURLConnection.HTTP_BAD_REQUEST) {
                        activity.restartTimeLogout();

                        try{
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            final Message info = gson.fromJson(response.getResponse(), Message.class);
                            transferInterface.onTransferFailure(response.getCode(), info.getMessage());
                        }catch (Exception e) {
                            transferInterface.onTransferFailure(500, activity.getString(R.string.error_server_summary));
                        }
                    } else if (response.getCode() == 423) {
                        activity.restartTimeLogout();
                        transferInterface.onTransferFailure(response.getCode(), activity.getString(R.string.error_server_summary));
                    } else if(response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        transferInterface.onTransferFailure(response.getCode(), activity.getString(R.string.error_server_summary));
                    } else {
                        // Even the network-failure callback receives error_server_summary rather
                        // than network_failure for a transfer.
                        transferInterface.onNetworkFailure(5000, activity.getString(R.string.error_server_summary));
                    }
                }
            } else if (type.equals(DIRECTORY)) {
                if (response.getCode()==HttpURLConnection.HTTP_OK || response.getCode()==HttpURLConnection.HTTP_CREATED) {
                    activity.restartTimeLogout();
                    try{
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        final WalletDirectory walletDirectory = gson.fromJson(response.getResponse(), WalletDirectory.class);
                        transferInterface.onWalletDirectory(walletDirectory);
                    }catch (Exception e){
                        transferInterface.onWalletDirectoryFailure(500, activity.getString(R.string.error_server));
                    }
                } else {
                    // Directory requests send 401 and 403 to onWalletDirectoryFailure with the raw
                    // body instead of calling Logout.
                    if (response.getCode()==HttpURLConnection.HTTP_UNAUTHORIZED  || response.getCode()==HttpURLConnection.HTTP_FORBIDDEN ) {
                        transferInterface.onWalletDirectoryFailure(response.getCode(), response.getResponse());
                    } else if (response.getCode()==HttpURLConnection.HTTP_NOT_FOUND|| response.getCode()==HttpURLConnection.HTTP_BAD_REQUEST) {
                        activity.restartTimeLogout();
                        try{
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            final Message info = gson.fromJson(response.getResponse(), Message.class);
                            transferInterface.onWalletDirectoryFailure(response.getCode(), info.getMessage());
                        }catch (Exception e){
                            transferInterface.onWalletDirectoryFailure(500, activity.getString(R.string.error_server));

                        }
                    } else if (response.getCode() == 423) {
                        activity.restartTimeLogout();
                        transferInterface.onWalletDirectoryFailure(response.getCode(), activity.getString(R.string.info_service));
                    } else if(response.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        transferInterface.onWalletDirectoryFailure(response.getCode(), activity.getString(R.string.error_server));
                    } else {
                        // Unlisted statuses stay on the directory failure callback with code 5000
                        // and never reach onNetworkFailure.
                        transferInterface.onWalletDirectoryFailure(5000, activity.getString(R.string.network_failure));
                    }
                }

            }
        }
    }
}
