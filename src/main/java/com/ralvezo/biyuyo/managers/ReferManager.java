/*
 * Sends a refer request to the API and turns the reply into callbacks on a ReferInterface.
 * postRefer builds the endpoint from Constants and starts a private AsyncTask, which performs the
 * POST through ClientResponse off the main thread. When the task finishes, onPostExecute sorts the
 * result by HTTP status. A 201 is parsed into a ReferenceCode, 401 and 403 go to Logout, and other
 * outcomes become onReferFailure calls with a code and a text from the activity's string
 * resources.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.ReferInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.ReferenceCode;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class ReferManager extends Thread {

    final String POST = "POST";
    final String REFER = "REFER";

    ReferInterface referInterface;
    /**
     * Supplies the failure texts from string resources, and its logout timer is restarted for 201,
     * 404, 450, 400 and 500 replies.
     */
    MainActivity activity;

    Response response;

    public ReferManager(MainActivity activity, ReferInterface referInterface) {
        this.referInterface = referInterface;
        this.activity = activity;
    }

    /**
     * Returns the URL unchanged; the base API URL passes through it before Constants.REFERURL is
     * appended.
     */
    String UrlVerified(String url) {

        return url;
    }

    public void postRefer(Map<String, String> header) {
        // No body parameters are sent (params is null), and the REFER tag selects the status
        // handling in onPostExecute.
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, header, UrlVerified(Constants.APIURL) + Constants.REFERURL, REFER);
        task.execute(POST);
    }

    /**
     * Holds one request: the constructor fixes its inputs, doInBackground fills response, and
     * onPostExecute turns response into interface callbacks on the main thread.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        private Map<String, String> params;
        private Map<String, String> header;
        private String url;
        private String type;
        Response response;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... methods) {

            Boolean result = false;

            try {

                // Only POST is handled; any other verb leaves response null, which onPostExecute
                // reports as a network failure.
                if (methods[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(url, params, header);
                    result = true;
                }
            } catch (Exception e) {
                // An exception also leaves response null, so the returned flag never changes the
                // outcome, because onPostExecute looks only at response.
                return false;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A null response covers both a thrown exception and an unhandled verb; code 5000
            // marks this local failure and is not an HTTP status.
            if (response == null) {
                referInterface.onReferFailure(5000, activity.getString(R.string.network_failure));
                return;
            }
            Utilities.log(response, url);
            if (type.equals(REFER)) {
                if (response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        ReferenceCode code = gson.fromJson(response.getResponse(), ReferenceCode.class);
                        referInterface.onRefer(code);
                    } catch (Exception e) {
                        referInterface.onReferFailure(500, activity.getString(R.string.error_server));
                    }

                } else if (response.getCode() == 401 || response.getCode() == 403) {
                    // The raw body is handed over unparsed, together with the status code.
                    referInterface.Logout(response.getCode(), response.getResponse());
                } else if (response.getCode() == 404 || response.getCode() == 450) {
                    activity.restartTimeLogout();
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // For an empty body Gson yields null, so message.getMessage() throws and
                        // the catch reports 500 with the generic server error text.
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        referInterface.onReferFailure(response.getCode(), message.getMessage());
                    } catch (Exception e) {
                        referInterface.onReferFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 400 || response.getCode() == 500) {
                    activity.restartTimeLogout();
                    referInterface.onReferFailure(response.getCode(), activity.getString(R.string.error_server));
                } else {
                    // Any status not listed, for example 502, is reported as 5000 with the network
                    // failure text instead of its own code.
                    referInterface.onReferFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
