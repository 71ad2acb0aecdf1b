/*
 * Runs the HTTP calls of the registration screen: email and username availability checks, account
 * registration, the terms version lookup and a user update. The two availability checks use the
 * callApi builder inherited from CoreManager and send their results straight to the controller,
 * cast to RegisterFragment. That cast fails unless the controller passed in is a RegisterFragment.
 * The other three calls go through a private AsyncTask backed by ClientResponse and report to a
 * RegisterInterface. That task carries a type tag, which onPostExecute uses to map each HTTP
 * status to a success or failure callback.
 */
package com.ralvezo.biyuyo.managers;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.RegisterFragment;
import com.ralvezo.biyuyo.interfaces.RegisterInterface;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Message1;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.services.ClientResponse;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RegisterManager extends CoreManager {

    CoreFragment controller;
    CoreManager.callApi request = null;

    Activity activity;

    final String REGISTER = "REGISTER";
    final String POST = "POST";

    RegisterInterface registerInterface;
    RegisterFragment registerFragment;
    /**
     * Type tag for the terms version task; together with REGISTER it is one of the two tags that
     * onPostExecute acts on.
     */
    final String VERSION = "VERSION";

    public RegisterManager(Activity activity, RegisterInterface registerInterface, CoreFragment controller) {
        this.registerInterface = registerInterface;
        this.activity = activity;
        this.controller = controller;
    }

    public void revisionEmail_one(String email, Map<String, String> header) {

        // The request is stored both in the inherited request field and in this class's own field
        // of the same name, which shadows it.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.EMAILURL + email)
                .build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(() -> {

                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.EMAILURL + email);
                    // status_code is set from the response before OK() and VALID_STATUS_CODE() are
                    // consulted below.
                    status_code = response.getCode();

                    Gson gson = new Gson();

                    Message1 message_exist;
                    try {
                        message_exist = gson.fromJson(response.getResponse(), Message1.class);
                    } catch (Exception e) {
                        message_exist = new Message1();
                    }

                    if (OK()) {
                        ((RegisterFragment) controller).onReturnEmail_one(message_exist.getExist(),message_exist.getEmail());
                    }else  {
                        // This method makes no fragment callback of its own for a non-OK status,
                        // and the boolean result is not used; any handling is left to
                        // VALID_STATUS_CODE().
                        VALID_STATUS_CODE();
                    }
                });

        request.execute("GET");
    }

    public void revisionUser_one(String user, Map<String, String> header) {

        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.USERNAMEURL + user)
                .build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(() -> {

                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.USERNAMEURL + user);

                    // The status is recorded before the branch on OK(), as in revisionEmail_one.
                    status_code = response.getCode();

                    Gson gson = new Gson();

                    Message1 message_exist;
                    try {
                        message_exist = gson.fromJson(response.getResponse(), Message1.class);
                    } catch (Exception e) {
                        message_exist = new Message1();
                    }

                     // The same body is parsed a second time into a separate Message1: the exist
                     // flag is read from the first object and the username from this one.
                     Message1 username;
                    try {
                        username = gson.fromJson(response.getResponse(), Message1.class);
                    } catch (Exception e) {
                        username = new Message1();
                    }

                    if (OK()) {
                        ((RegisterFragment) controller).onReturnUser_one(message_exist.getExist(),username.getUsername());
                    }else {
                        VALID_STATUS_CODE();
                    }
                });

        request.execute("GET");
    }

    public void Register(Map<String, String> params, Map<String, String> header) {
        // The form fields travel in params as the POST body; no StringEntity is used.
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, params, header, UrlVerified(Constants.APIURL) + Constants.REGISTERURL, REGISTER);
        task.execute(POST);
    }

    public void getTermsversion(Map<String, String> header) {
        // The GET carries neither an entity nor params, only headers, and the VERSION tag routes
        // the reply to the terms callbacks.
        myUpdateAsyncTask task = new myUpdateAsyncTask(null, null, header, UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.TERMS_VERSION, VERSION);
        task.execute("GET");
    }

    public void adSaving(StringEntity params, Map<String, String> header) {
        // The type tag here is Constants.USERURL, so onPostExecute only logs the reply and makes
        // no callback unless that constant equals REGISTER or VERSION; a null response also ends
        // silently.
        myUpdateAsyncTask task = new myUpdateAsyncTask(params, null, header, UrlVerified(Constants.APIURL) + Constants.USERURL, Constants.USERURL);
        task.execute("PUT");
    }


    /**
     * Each instance carries one request: the constructor fixes its inputs, doInBackground fills
     * response, and onPostExecute dispatches callbacks on the main thread according to type.
     */
    private class myUpdateAsyncTask extends AsyncTask<String, Integer, Boolean> {

        private Map<String, String> params;
        private Map<String, String> header;
        private String url;
        private String type;
        private StringEntity paramput;
        Response response;

        /**
         * paramput is read only for PUT, and params only for POST and GET.
         */
        public myUpdateAsyncTask(StringEntity paramput, Map<String, String> params, Map<String, String> header, String url, String type) {
            this.paramput = paramput;
            this.params = params;
            this.header = header;
            this.type = type;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(String... methods) {

            Boolean result = false;

            try {

                // The verb passed to execute() chooses the ClientResponse call; an unknown verb
                // leaves response null and result false.
                if (methods[0].equals(POST)) {
                    response = new ClientResponse().isClientPOST(url, params, header);
                    result = true;
                } else if (methods[0].equals("GET")) {
                    response = new ClientResponse().isClientGET(url, params, header);
                    result = true;
                } else if (methods[0].equals("PUT")) {
                    response = new ClientResponse().isClientPUT(url, paramput, header);
                    result = true;
                }

            } catch (Exception e) {
                // After an exception response stays null, which onPostExecute reports as a network
                // failure for the REGISTER and VERSION tags.
                return false;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The result flag is not consulted; only response decides. Tasks with any other tag,
            // such as the PUT from adSaving, return here without a callback.
            if (response == null) {
                if (type.equals(REGISTER)) {
                    registerInterface.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                } else if (type.equals(VERSION)) {
                    registerInterface.onTermsVersionFailure(5000, activity.getString(R.string.network_failure));
                }
                return;
            }
            Utilities.log(response, url);
            if (type.equals(REGISTER)) {
                // Both 200 and 201 count as success, and the body must parse as a User; a parse
                // failure, or a null User from an empty body, is reported as 500.
                if (response.getCode() == 200 || response.getCode() == 201) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        User user = gson.fromJson(response.getResponse(), User.class);
                        registerInterface.onRegister(user.getToken());
                    } catch (Exception e) {
                        registerInterface.onRegisterFailure(500, activity.getString(R.string.error_server));
                    }

                } else if(response.getCode() == 423) {
                    // A 423 and a 403 both map to the info_service text with their real code.
                    registerInterface.onRegisterFailure(response.getCode(), activity.getString(R.string.info_service));
                } else if (response.getCode() == 400) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);

                        // Field errors win over the top-level message, and username wins over
                        // email: a 400 whose errors carry both reports only the username text.
                        if (message.getErrors() != null) {
                            if (message.getErrors().getUsername() != null) {
                                registerInterface.onRegisterFailure(response.getCode(), message.getErrors().getUsername());
                            } else if (message.getErrors().getEmail() != null) {
                                registerInterface.onRegisterFailure(response.getCode(), message.getErrors().getEmail());
                            } else {
                                registerInterface.onRegisterFailure(response.getCode(), activity.getString(R.string.valid_register));
                            }
                        } else {
                            registerInterface.onRegisterFailure(response.getCode(), message.getMessage());
                        }
                    } catch (Exception e) {
                        registerInterface.onRegisterFailure(500, activity.getString(R.string.error_server));
                    }
                } else if (response.getCode() == 404) {
                    registerInterface.onRegisterFailure(response.getCode(), activity.getString(R.string.valid_register));
                } else if (response.getCode() == 500) {
                    registerInterface.onRegisterFailure(response.getCode(), activity.getString(R.string.error_server));
                } else if (response.getCode() == 403){
                    registerInterface.onRegisterFailure(response.getCode(), activity.getString(R.string.info_service));
                } else  {
                    // Unlisted statuses keep their real code here, whereas the VERSION branch
                    // below substitutes 5000.
                    registerInterface.onNetworkFailure(response.getCode(), activity.getString(R.string.network_failure));
                }
            }

            // This is a separate if rather than an else-if, but REGISTER and VERSION are distinct
            // strings, so at most one branch runs.
            if (type.equals(VERSION)) {
                if (response.getCode() == 200) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Terms terms = gson.fromJson(response.getResponse(), Terms.class);
                        registerInterface.onTermsVersion(terms.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a parse failure the raw body is passed as the failure text, together
                        // with the original status.
                        registerInterface.onTermsVersionFailure(response.getCode(), response.getResponse());
                    }
                } else if (response.getCode() == 401  || response.getCode() == 404 || response.getCode() == 403) {
                    // For 401, 403 and 404 the unparsed body is handed over as the message.
                    registerInterface.onTermsVersionFailure(response.getCode(), response.getResponse());
                }  else if (response.getCode() == 400) {
                    registerInterface.onTermsVersionFailure(response.getCode(), activity.getString(R.string.info_server));
                } else if (response.getCode() == 500) {
                    registerInterface.onTermsVersionFailure(response.getCode(), activity.getString(R.string.info_server));
                } else {
                    // Any other status, for example 502, becomes 5000 with the network failure
                    // text.
                    registerInterface.onTermsVersionFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
