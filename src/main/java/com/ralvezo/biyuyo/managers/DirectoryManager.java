/*
 * Loads the wallet directory from the API and deletes entries from it, using AsyncTask requests
 * whose results go to a DirectoryInterface listener on the UI thread. myDirectoy sends a GET
 * tagged DIRECTORY, and deleteDIrectory sends a StringEntity body with PUT, tagged DELETE. Both
 * store their task in tasTransactions, so onStop cancels only the most recently started request.
 * onPostExecute first turns a missing response into a 500 failure for the matching tag, then maps
 * each status code to a callback. Codes it does not recognise are reported as network failures
 * when the body mentions "host" and as server errors otherwise.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.DirectoryInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.WalletDirectory;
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

import org.apache.http.entity.StringEntity;

public class DirectoryManager extends Thread {

    MainActivity activity;

    myUpdateAsyncTask tasDetail = null;

    myUpdateAsyncTask tasTransactions = null;

    final String DIRECTORY = "DIRECTORY";

    final String GET = "GET";

    final String PUT = "PUT";

    final String DELETE = "DELETE";

    Response response;

    DirectoryInterface directoryInterface;

    public DirectoryManager(MainActivity activity, DirectoryInterface directoryInterface) {
        this.directoryInterface = directoryInterface;
        this.activity = activity;
    }

    /**
     * cancel(true) may interrupt the running request, and a cancelled AsyncTask does not run
     * onPostExecute, so no listener callback follows a stop.
     */
    public void onStop() {
        if (tasDetail != null) {
            tasDetail.cancel(true);
        }
        if (tasTransactions != null) {
            tasTransactions.cancel(true);
        }
    }

    String UrlVerified(String url) {
        return url;
    }

    public void myDirectoy(Map<String, String> header) {
        // The (Map) cast on null selects the GET constructor, because a bare null would be
        // ambiguous between the two constructors. The URL chains the order-by, alias, type,
        // ascending and limit segments onto WALLETDIRECTORYURL.
        tasTransactions = new myUpdateAsyncTask((Map<String, String>) null, header, UrlVerified(Constants.APIURL) +
                Constants.WALLETDIRECTORYURL + Constants.ORDERBYURL + Constants.ALIASURL + Constants.TYPEURL +
                Constants.ASCURL + Constants.LIMITURL + Constants.ALLURL, DIRECTORY);
        tasTransactions.execute(GET);
    }

    public void deleteDIrectory(StringEntity data, Map<String, String> header) {
        // The DELETE tag only selects how the response is handled; the request itself is sent with
        // PUT to the deleted endpoint. Here UrlVerified wraps the whole concatenated URL.
        tasTransactions = new myUpdateAsyncTask(data, header, UrlVerified(Constants.APIURL + Constants.WALLETDIRECTORYURL + Constants.DELETEDURL), DELETE);
        tasTransactions.execute(PUT);
    }

    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Body for PUT requests; set only by the StringEntity constructor and null otherwise.
         */
        private StringEntity params;

        /**
         * Query map for GET requests; set only by the Map constructor and null otherwise.
         */
        private Map<String, String> paramGet;

        private Map<String, String> header = null;

        private String type;

        private String url;

        Response response;

        public myUpdateAsyncTask(StringEntity params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.url = url;
            this.type = type;
        }

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.paramGet = params;
            this.header = header;
            this.type = type;
            this.url = url;

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The verb chooses which of the two parameter fields is sent, so it must match the
                // constructor that was used.
                if (params[0].equals(PUT)) {
                    response = new ClientResponse().isClientPUT(this.url, this.params, this.header);
                    return true;
                }else if (params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(this.url, this.paramGet, this.header);
                    return true;
                }
            } catch (Exception e) {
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
            // A null response means the request threw or the verb was not handled. It is reported
            // as a 500 failure for the matching tag and the method returns early, so Utilities.log
            // is never handed null.
            if (response == null) {
                if (type.equals(DIRECTORY)) {
                    directoryInterface.onMyDirectoryFailure(500, activity.getString(R.string.error_server));
                } else if (type.equals(DELETE)) {
                    directoryInterface.onDeletedDirectoryFailure(500, activity.getString(R.string.error_server));
                }
                return;
            }
            Utilities.log(response, url);
            if (type.equals(DIRECTORY)) {
                if (response.getCode() == 200 || response.getCode() == 201) {//OK
                    activity.restartTimeLogout();
                    try {
                        Type listType = new TypeToken<ArrayList<WalletDirectory>>() {
                        }.getType();
                        List<WalletDirectory> walletDirectories = new Gson().fromJson(response.getResponse(), listType);
                        directoryInterface.onMyDirectory(walletDirectories);
                    } catch (Exception e) {
                        directoryInterface.onMyDirectoryFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {//Token No Valido
                    directoryInterface.Logout(response.getCode(), response.getResponse());
                }else if (response.getCode() == 404) {//Inexistente
                    activity.restartTimeLogout();
                    try {
                        Message msg = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        // On 404 the server's Message text is passed to noMyDirectory, treating
                        // "not found" as an empty directory rather than a failure.
                        directoryInterface.noMyDirectory(response.getCode(), msg.getMessage());
                    } catch (Exception e) {
                        directoryInterface.onMyDirectoryFailure(500, activity.getString(R.string.error_server));
                    }
                }else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    directoryInterface.onMyDirectoryFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {//Error
                    directoryInterface.onMyDirectoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    directoryInterface.onMyDirectoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    // Fallback for unmatched codes: if the body contains "host" in any letter
                    // case, it goes to onNetworkFailure with code 5000; otherwise it is reported
                    // as a 500 server error.
                    if (response.getResponse().toLowerCase().contains("host")) {
                        directoryInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    } else {
                        directoryInterface.onMyDirectoryFailure(500, activity.getString(R.string.error_server));
                    }
                }
            } else if (type.equals(DELETE)) {
                if (response.getCode() == 200 || response.getCode() == 201) {//OK
                    activity.restartTimeLogout();
                    try {
                        // A successful delete returns a single WalletDirectory, not a list.
                        WalletDirectory walletDirectory = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), WalletDirectory.class);
                        directoryInterface.onDeletedDirectory(walletDirectory);
                    } catch (Exception e) {
                        // A body that cannot be parsed is still reported as a successful delete,
                        // with null, so listeners must accept a null entry.
                        directoryInterface.onDeletedDirectory(null);
                    }
                } else if (response.getCode() == 401 || response.getCode() == 403) {//Token No Valido
                    directoryInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 406) {
                    activity.restartTimeLogout();
                    try {
                        Message msg = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                        // On 406 the server's own message is passed on; if the body is not a
                        // Message, the fallback is code 500 with the generic text.
                        directoryInterface.onDeletedDirectoryFailure(response.getCode(), msg.getMessage());
                    } catch (Exception e) {
                        directoryInterface.onDeletedDirectoryFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 423) {
                    activity.restartTimeLogout();
                    directoryInterface.onDeletedDirectoryFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 404) {//Inexistente
                    activity.restartTimeLogout();
                    // Unlike the DIRECTORY branch, a 404 on delete does not parse the body and
                    // uses the info_service text.
                    directoryInterface.onDeletedDirectoryFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 500) {//Error
                    directoryInterface.onDeletedDirectoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 400) {
                    activity.restartTimeLogout();
                    directoryInterface.onDeletedDirectoryFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    if (response.getResponse().toLowerCase().contains("host")) {
                        directoryInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    } else {
                        directoryInterface.onDeletedDirectoryFailure(500, activity.getString(R.string.error_server));
                    }
                }
            }
        }
    }
}
