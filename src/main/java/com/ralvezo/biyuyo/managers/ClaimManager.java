/*
 * Sends a support claim through its own AsyncTask instead of CoreManager's helpers. claimPost
 * builds a task from the params, the headers and the support ticket URL, tags it CLAIM, and runs
 * it as POST. The background step picks ClientResponse's GET or POST call by the verb. The
 * UI-thread step then logs the reply and reports the outcome to the ClaimInterface.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.ClaimInterface;
import com.ralvezo.biyuyo.models.Claim;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class ClaimManager extends Thread {

    ClaimInterface claimInterface;
    Response response;
    private final String CLAIM = "CLAIM";
    private final String POST = "POST";
    private final String GET = "GET";
    MainActivity activity;

    public ClaimManager(MainActivity activity, ClaimInterface claimInterface) {
        this.claimInterface = claimInterface;
        this.activity = activity;
    }

    /**
     * Returns the URL unchanged.
     */
    String UrlVerified(String url){
        return url;
    }

    public void claimPost(Map<String, String> params, Map<String, String> headerParams) {
        myUpdateAsyncTask mTask = new myUpdateAsyncTask(params, headerParams, UrlVerified(Constants.APIURL) + Constants.SUPPORTTICKETURL, CLAIM);
        mTask.execute(POST);
    }

    /**
     * The Boolean result only marks whether a request was made; onPostExecute does not branch on
     * it and reads response directly.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        Response response;
        private Map<String, String> params;
        private Map<String, String> header;
        private String type;
        private String url;

        public myUpdateAsyncTask(Map<String, String> params, Map<String, String> header, String url, String type) {
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // params[0] is the verb passed to execute. A verb other than GET or POST, or any
                // exception, returns false and leaves response unset.
                if (params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(this.url, this.params, this.header);
                    return true;
                } else if (params[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(this.url, this.params, this.header);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Boolean centinel) {

            super.onPostExecute(centinel);
            Utilities.log(response, url);
            // Only CLAIM tasks are handled, and claimPost, the only code here that creates a task,
            // always tags it CLAIM.
            if (type.equals(CLAIM)) {
                // Codes 200 and 201 count as success, 401 and 403 lead to Logout, and every other
                // code is a claim failure.
                if (response.getCode() != 200 && response.getCode() != 201) {
                    if (response.getCode() != 401 && response.getCode() != 403) {
                        // Here restartTimeLogout also runs for error codes other than 401 and 403,
                        // not only on success.
                        activity.restartTimeLogout();
                        try {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.disableHtmlEscaping().create();
                            Message msg = gson.fromJson(response.getResponse(), Message.class);
                            claimInterface.onClaimFailure(response.getCode(), msg.getMessage());
                        } catch (Exception e) {
                            // When the error body is not a parseable Message, text containing
                            // "host" in any letter case marks a network failure. For example, a
                            // 500 whose body reads "Unable to resolve host" goes to
                            // onNetworkFailure with the network_failure string, while any other
                            // text gives 500 with the server-error string.
                            if (response.getResponse().toLowerCase().contains("host"))
                                claimInterface.onNetworkFailure(response.getCode(), activity.getString(R.string.network_failure));
                            else
                                claimInterface.onClaimFailure(500, activity.getString(R.string.error_server));
                        }
                    } else {
                        claimInterface.Logout(response.getCode(), response.getResponse());
                    }
                } else {
                    activity.restartTimeLogout();
                    try {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.disableHtmlEscaping().create();
                        // Success bodies are parsed as a Claim; a parse failure, or an exception
                        // inside onClaim, reports code 500.
                        Claim claim = gson.fromJson(response.getResponse(), Claim.class);
                        claimInterface.onClaim(claim);
                    } catch (Exception e) {
                        claimInterface.onClaimFailure(500, activity.getString(R.string.error_server));
                    }
                }
            }
        }
    }
}
