/*
 * Sends a PIN recovery answer and fetches the user's own security questions, each on a background
 * AsyncTask, and reports the results to RecoveryPinInterface. putPin issues a PUT with a
 * StringEntity body, and questionsGet issues a GET with no query parameters. The inner task
 * chooses the client call from the verb passed to execute and the result handling from the type
 * tag given to its constructor. onPostExecute first treats a null response as a network failure
 * and then maps status codes per type. The logout timer is restarted for PIN codes 200/201,
 * 400/404 and 423, and for QUESTION codes 200/201 only.
 */
package com.ralvezo.biyuyo.managers;

import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.RecoveryPinInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Question;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.User;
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

public class RecoveryPinManager extends Thread {
    MainActivity activity;
    RecoveryPinInterface recoveryPinInterface;
    Response response;
    /**
     * PIN and QUESTION are only compared with the task's type field, so their text matters only in
     * being distinct from each other.
     */
    final String PIN = "OIN";
    final String PUT = "PUT";
    final String GET = "GET";
    final String QUESTION = "QUESTION";

    public RecoveryPinManager(MainActivity activity, RecoveryPinInterface recoveryPinInterface) {
        this.recoveryPinInterface = recoveryPinInterface;
        this.activity = activity;
    }

    /**
     * Returns its argument unchanged.
     */
    String UrlVerified(String url) {
        return url;
    }

    public void putPin(StringEntity params, Map<String, String> header) {
        // The URL is APIURL + USERURL + RECOVERYPINURL, and the entity becomes the PUT body.
        new myUpdateAsyncTask(params, header, UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.RECOVERYPINURL, PIN).execute(PUT);
    }

    public void questionsGet(Map<String, String> header) {
        // Casting null to Map selects the Map constructor; a bare null would be ambiguous between
        // the StringEntity and Map overloads and would not compile.
        new myUpdateAsyncTask((Map<String, String>) null, header, UrlVerified(Constants.APIURL) + Constants.QUESTIONRURL + Constants.MINEURL, QUESTION).execute(GET);
    }

    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private String url;
        private Map<String, String> header;
        /**
         * Set only by the StringEntity constructor and read only for PUT. paramGet is its
         * counterpart for the Map constructor and GET, so the field a constructor does not set
         * stays null.
         */
        private StringEntity paramPut;
        private String type;
        Response response;

        public myUpdateAsyncTask(StringEntity Params, Map<String, String> Header,String URL, String type) {
            this.paramPut = Params;
            this.header = Header;
            this.url = URL;
            this.type = type;
        }

        private Map<String, String> paramGet;

        public myUpdateAsyncTask(Map<String, String> Params, Map<String, String> Header,String URL, String type) {
            this.paramGet = Params;
            this.header = Header;
            this.type = type;
            this.url = URL;

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                if (params[0].equals(PUT)) {
                    response = new ClientResponse().isClientPUT(url, this.paramPut, this.header);
                    return true;
                }
                if (params[0].equals(GET)) {
                    response = new ClientResponse().isClientGET(url, this.paramGet, this.header);
                    return true;
                }
            } catch (Exception e) {
                // When the client call throws, response stays null, and onPostExecute reports that
                // case as a network failure.
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Checked before logging and branching so that neither one dereferences a null
            // response.
            if (response == null) {//Connection failure
                recoveryPinInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                return;
            }
            Utilities.log(response, url);
            if (type.equals(PIN)) {
                if (response.getCode() == 200 || response.getCode() == 201) {
                    activity.restartTimeLogout();
                    try{
                        // A successful PIN answer body is parsed as a User and passed to
                        // onRecoveryPin.
                        User user = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), User.class);
                        recoveryPinInterface.onRecoveryPin(user);

                    }catch (Exception e){//Server Down
                        recoveryPinInterface.onRecoveryPinFailure(500, activity.getString(R.string.error_server));
                    }
                } else {
                    // Both 400 and 404 show the local wrong_answer text; the response body is not
                    // read.
                    if (response.getCode() == 400 || response.getCode() == 404) {//Bad Request | Not Found
                        activity.restartTimeLogout();
                        recoveryPinInterface.onRecoveryPinFailure(response.getCode(), activity.getString(R.string.wrong_answer));
                    } else {
                        if (response.getCode() == 423) {//Locked
                            activity.restartTimeLogout();
                            recoveryPinInterface.onRecoveryPinFailure(response.getCode(), activity.getString(R.string.info_service));
                        } else {
                            if (response.getCode() == 500) {//Server Down
                                recoveryPinInterface.onRecoveryPinFailure(response.getCode(), activity.getString(R.string.error_server));
                            } else {
                                if (response.getCode() == 401 || response.getCode() == 403) {//Token invalid | Unauthorized
                                    // The raw body goes to Logout, and the logout timer is not
                                    // restarted.
                                    recoveryPinInterface.Logout(response.getCode(), response.getResponse());
                                } else {//Connection failure or any other code
                                    recoveryPinInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                                }
                            }
                        }
                    }
                }
            } else {
                if (type.equals(QUESTION)) {
                    if (response.getCode() == 200 || response.getCode() == 201) {
                        activity.restartTimeLogout();
                        try{
                            // The TypeToken keeps the Question element type through erasure, so
                            // Gson builds Question objects.
                            Type questionType = new TypeToken<ArrayList<Question>>() {}.getType();
                            List<Question> questions = new Gson().fromJson(response.getResponse(), questionType);
                            recoveryPinInterface.onQuestionMine(questions);

                        }catch (Exception e){//Server Down
                            recoveryPinInterface.onQuestionMineFailure(500, activity.getString(R.string.error_server));
                        }
                    } else {
                        // A 404 body is read as a Message; a parse failure or null body is
                        // reported as 500. This branch does not restart the logout timer.
                        if (response.getCode() == 404) {//Not Found
                            try {
                                Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                                recoveryPinInterface.onQuestionMineFailure(response.getCode(), message.getMessage());
                            } catch (Exception e) {
                                recoveryPinInterface.onQuestionMineFailure(500, activity.getString(R.string.error_server));
                            }
                        } else {
                            // For example, code 400 makes the inner test true, so the negation is
                            // false and the else below reports 400 with error_server. Code 423
                            // passes the negation and is handled first inside.
                            if (!(response.getCode() == 400 || response.getCode() == 500)) {//Neither Bad Request nor Server Down
                                if (response.getCode() == 423) {//Locked
                                    recoveryPinInterface.onQuestionMineFailure(response.getCode(), activity.getString(R.string.info_service));
                                } else {
                                    if (response.getCode() == 401 || response.getCode() == 403) {//Token invalid | Unauthorized
                                        recoveryPinInterface.Logout(response.getCode(), response.getResponse());
                                    } else {//Connection failure or any other code
                                        recoveryPinInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                                    }
                                }
                            } else {
                                recoveryPinInterface.onQuestionMineFailure(response.getCode(), activity.getString(R.string.error_server));
                            }
                        }
                    }
                } else {
                    // Fallback for any other type tag, reported with the received code; putPin and
                    // questionsGet pass only PIN or QUESTION.
                    recoveryPinInterface.onQuestionMineFailure(response.getCode(), activity.getString(R.string.network_failure));
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
