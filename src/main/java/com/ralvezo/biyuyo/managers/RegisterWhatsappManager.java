/*
 * Drives a WhatsApp-based sign-up against the API. It checks whether an email or username is
 * available, sends a code to a phone number, completes the registration, fetches the terms version
 * and the country list, and sends a user update that reports nothing back. Each method builds a
 * CoreManager callApi with headers, plus a body where one is given, and registers this manager.
 * The attached response handler sets status_code from the response and then branches on the
 * inherited OK() and VALID_STATUS_CODE() checks. Results go to the controller cast to
 * RegisterWhatsappFragment, so the controller passed in must be of that type.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.RegisterWhatsappFragment;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Message1;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RegisterWhatsappManager extends CoreManager {

    CoreFragment controller;
    CoreManager.callApi request = null;

    MainActivity activity;

    public RegisterWhatsappManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void revisionEmail(String email, Map<String, String> header) {

        // The request is assigned to both the inherited request field and this class's shadowing
        // field of the same name.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.EMAILURL + email)
                .build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(() -> {

                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.EMAILURL + email);
                    // The chained assignment also keeps the status in a local, so the failure
                    // callback below can pass it on.
                    int code = status_code = response.getCode();

                    Gson gson = new Gson();

                    Message1 message_exist;
                    try {
                        message_exist = gson.fromJson(response.getResponse(), Message1.class);
                    } catch (Exception e) {
                        // An unparsable body falls back to an empty Message1 instead of aborting
                        // the handler.
                        message_exist = new Message1();
                    }

                    // When VALID_STATUS_CODE() returns true, no fragment callback is made here;
                    // only a false result produces the network failure callback with the real
                    // status.
                    if (OK()) {
                        ((RegisterWhatsappFragment) controller).onReturnEmail(message_exist.getExist(), message_exist.getEmail());
                    } else if (!VALID_STATUS_CODE()) {
                        ((RegisterWhatsappFragment) controller).onRecoveryFailure(code, activity.getString(R.string.network_failure));
                    }
                });

        request.execute("GET");
    }

    public void revisionUser(String user, Map<String, String> header) {

        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.USERNAMEURL + user)
                .build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(() -> {

                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.USERURL + "/r3g12t3r_c43c4_4pp" + Constants.USERNAMEURL + user);

                    // Same status handling as revisionEmail: OK reports exist and username, and
                    // only a failed VALID_STATUS_CODE() produces onRecoveryFailure.
                    int code = status_code = response.getCode();

                    Gson gson = new Gson();

                    Message1 message_exist;
                    try {
                        message_exist = gson.fromJson(response.getResponse(), Message1.class);
                    } catch (Exception e) {
                        message_exist = new Message1();
                    }

                    if (OK()) {
                        ((RegisterWhatsappFragment) controller).onReturnUser(message_exist.getExist(), message_exist.getUsername());
                    } else if (!VALID_STATUS_CODE()) {
                        ((RegisterWhatsappFragment) controller).onRecoveryFailure(code, activity.getString(R.string.network_failure));
                    }
                });

        request.execute("GET");
    }

    public void confirmePhone(String phone, Map<String, String> header) {

        super.request = request = new callApi(UrlVerified(Constants.APIURL) + "/register_user_whatsapp/g3n3r4t3_c0d3/phone/" + phone)
                .build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(() -> {

                    Utilities.log(response, UrlVerified(Constants.APIURL) + "/register_user_whatsapp/g3n3r4t3_c0d3/phone/" + phone);

                    int code = status_code = response.getCode();

                    Gson gson = new Gson();

                    Message message;
                    try {
                        message = gson.fromJson(response.getResponse(), Message.class);
                    } catch (Exception e) {
                        // A parse failure and a null result (Gson returns null for an empty body)
                        // both yield a Message carrying the server error text, so message is never
                        // null after this point.
                        message = new Message();
                        message.setMessage(activity.getString(R.string.error_server));
                    }
                    if (message == null) {
                        message = new Message();
                        message.setMessage(activity.getString(R.string.error_server));
                    }

                    Message1 user_id;
                    try {
                        // The user id is read from the same body through Message1, which again
                        // falls back to an empty object on failure or null.
                        user_id = gson.fromJson(response.getResponse(), Message1.class);

                    } catch (Exception e) {
                        user_id = new Message1();
                    }
                    if (user_id == null) {
                        user_id = new Message1();
                    }

                    // OK hands over the server message and the user id, a valid non-OK status
                    // shows the server's own message, and any other status shows the network
                    // failure text.
                    if (OK()) {
                        ((RegisterWhatsappFragment) controller).OnConfirmedPhone(message.getMessage(), user_id.getUser_id());

                   }else if(VALID_STATUS_CODE()){
                        ((RegisterWhatsappFragment) controller).onRecoveryFailure(code, message.getMessage());
                    }else{
                      ((RegisterWhatsappFragment) controller).onRecoveryFailure(code, activity.getString(R.string.network_failure));
                  }
                });

        request.execute("GET");
    }

    public void finishRegister(StringEntity params, Map<String, String> header) {
        // Any exception thrown while building or starting the request is caught below and ignored,
        // leaving the fragment with no callback; unlike the lookups, this handler also does not
        // log the response.
        try {
            super.request = request = new callApi(UrlVerified(Constants.APIURL) + "/register_user_whatsapp/3d17_u23r")
                    .build()
                    .setHeaders(header)
                    .setParams(params)
                    .setManager(this)
                    .onResponse(() -> {

                        // The status is stored before OK() and VALID_STATUS_CODE() decide the
                        // branch.
                        int code = status_code = response.getCode();

                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message;
                        User user;

                        if(OK()){

                            try {
                              // Both objects come from the same body; a null from Gson for an
                              // empty body makes a getter throw, which the catch reports as 500
                              // with error_server.
                              message = gson.fromJson(response.getResponse(), Message.class);
                              user = gson.fromJson(response.getResponse(), User.class);
                              ((RegisterWhatsappFragment) controller).onRegister(message.getMessage(), user.getToken());
                            } catch (Exception e) {
                              ((RegisterWhatsappFragment) controller).onRecoveryFailure(500, activity.getString(R.string.error_server));
                            }

                        }else if(VALID_STATUS_CODE()){

                            try {
                                // A JsonSyntaxException or an empty body falls back to the error_server text.
                                Message res_message = gson.fromJson(response.getResponse(), Message.class);
                               ((RegisterWhatsappFragment)controller).onRecoveryFailure(response.getCode(), res_message != null ? res_message.getMessage() : activity.getString(R.string.error_server));
                            }catch (JsonSyntaxException e){
                                ((RegisterWhatsappFragment)controller).onRecoveryFailure(response.getCode(), activity.getString(R.string.error_server));
                            }
                        }else{
                           ((RegisterWhatsappFragment) controller).onRecoveryFailure(code, activity.getString(R.string.network_failure));
                       }
                    });
            request.execute("PUT");
        } catch (Exception e) {
        }
    }

    public void getTermsversion(StringEntity param, Map<String, String> header) {
        // Exceptions while building or starting the request are swallowed here as well, and the
        // StringEntity is attached to the GET through setParams.
        try {
            super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.TERMS_VERSION)
                    .build()
                    .setHeaders(header)
                    .setParams(param)
                    .setManager(this)
                    .onResponse(() -> {

                        status_code = response.getCode();
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

                        if(OK()){
                          try{
                            // An empty body makes Gson return null and the getter throw, which the
                            // catch reports as 500 with info_server.
                            Terms terms = gson.fromJson(response.getResponse(), Terms.class);
                            ((RegisterWhatsappFragment) controller).onTermsVersion(terms.getVersion());

                          }catch(Exception e){
                            ((RegisterWhatsappFragment) controller).onTermsVersionFailure(500, activity.getString(R.string.info_server));
                          }

                        }else if(VALID_STATUS_CODE()){
                           ((RegisterWhatsappFragment) controller).onTermsVersionFailure(response.getCode(), activity.getString(R.string.info_server));
                        }else{
                            ((RegisterWhatsappFragment) controller).onTermsVersionFailure(response.getCode(), activity.getString(R.string.error_server));
                        }
                    });
            request.execute("GET");
        } catch (Exception e) {
        }
    }

    public void countries(StringEntity param, Map<String, String> header)  {

        try {
            super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.COUNTRYURL + Constants.ORDERBYURL + Constants.NAMEURL + Constants.TYPEURL + Constants.ASCURL + Constants.LIMITURL + Constants.ALLURL)
                    .build()
                    .setHeaders(header)
                    .setParams(param)
                    .setManager(this)
                    .onResponse(() -> {

                        status_code = response.getCode();
                        if(OK()){

                                try{
                                  // A TypeToken keeps the generic element type, which erasure
                                  // would otherwise hide from Gson, so the JSON array becomes
                                  // Country objects rather than generic maps.
                                  Type type = new TypeToken<ArrayList<Country>>(){}.getType();
                                  Gson gson = new Gson();
                                  // An empty body yields null without an exception, and that null
                                  // is passed to onCountry as it is.
                                  List<Country> countries = gson.fromJson(response.getResponse(),type);
                                  ((RegisterWhatsappFragment) controller).onCountry(countries);

                                }catch(Exception e){
                                    ((RegisterWhatsappFragment) controller).onCountryFailure(500, activity.getString(R.string.info_server));
                                }
                        }else if(VALID_STATUS_CODE()){
                            ((RegisterWhatsappFragment) controller).onCountryFailure(response.getCode(), activity.getString(R.string.info_server));
                        }else{
                            ((RegisterWhatsappFragment) controller).onCountryFailure(response.getCode(), activity.getString(R.string.error_server));
                        }
                    });
            request.execute("GET");
        } catch (Exception e) {
        }

    }

    public void adSaving(StringEntity param, Map<String, String> header) {

        try {
            super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.USERURL)
                    .build()
                    .setHeaders(header)
                    .setParams(param)
                    .setManager(this)
                    .onResponse(() -> status_code = response.getCode());
            request.execute("PUT");
        } catch (Exception e) {
        }
    }

}
