/*
 * Drives three password recovery requests through CoreManager's callApi builder and reports each
 * result to the ForgotFragment held as controller. recoverPassword and recoverPasswordSign send
 * GET requests with the email and code appended directly to the URL path. changePassword sends a
 * PUT with a JSON entity body. Each call builds a fresh callApi, stores it in both the inherited
 * request field and this class's field, and attaches an onResponse lambda before executing. The
 * lambda stores the code in status_code and branches on OK(), then VALID_STATUS_CODE(), then
 * neither.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.ForgotFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RecoverPasswordManager extends CoreManager {

    /**
     * Every callback casts this to ForgotFragment, so any other CoreFragment passed in fails with
     * ClassCastException when a response arrives.
     */
    CoreFragment controller;
    MainActivity activity;
    /**
     * Shadows the inherited request field; each method assigns the same callApi object to both.
     */
    CoreManager.callApi request = null;

    public RecoverPasswordManager(MainActivity instance, CoreFragment _controller) {
        this.controller = _controller;
        this.activity = instance;
    }

    /**
     * The email is concatenated into the path exactly as given, with nothing encoded.
     */
    public void recoverPassword(final String email, Map<String, String> header) {
        // The onResponse lambda is attached in the chain before request.execute is called, and it
        // reads the inherited response field.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.RECOVERPASSWORDURL+Constants.EMAILURL+email).build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(()->{
                    // Logs against a URL rebuilt with the same concatenation used for the request.
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.RECOVERPASSWORDURL+Constants.EMAILURL+email);
                    int code = response.getCode();
                    // The inherited status_code is assigned before the OK() and
                    // VALID_STATUS_CODE() checks run.
                    status_code = code;
                    if(OK()){
                        try {
                            // A successful body is parsed as a Message, and its text goes to
                            // onForgot. A null body gives a null message, so getMessage throws and
                            // the catch reports error_server with the received code.
                            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((ForgotFragment)controller).onForgot(message.getMessage());
                        }catch (Exception e){
                            ((ForgotFragment)controller).onForgotFailure(response.getCode(), activity.getString(R.string.error_server));
                        }
                    }
                    else if(VALID_STATUS_CODE()){
                        try {
                            // For codes accepted by VALID_STATUS_CODE() but not OK(), the server's
                            // own message text is shown with that code.
                            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((ForgotFragment)controller).onForgotFailure(code, message.getMessage());
                        }
                        catch (Exception e){
                            ((ForgotFragment)controller).onForgotFailure(response.getCode(), activity.getString(R.string.error_server));
                        }
                    }
                    else {
                        ((ForgotFragment)controller).onForgotFailure(code, activity.getString(R.string.network_failure));
                    }
                });
                request.execute("GET");
    }

    public void recoverPasswordSign(String username, String email, String code, Map<String, String> header) {
        // The URL is APIURL + RECOVERPASSWORDFROMEMAILURL + EMAILURL + email + CODETMPURL + code,
        // with both values inserted unencoded.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.RECOVERPASSWORDFROMEMAILURL+Constants.EMAILURL+email+Constants.CODETMPURL+code).build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(()->{
                    // This lambda logs nothing and keeps the code in a local variable for every
                    // callback.
                    int statusCode = response.getCode();
                    status_code = statusCode;
                    if(OK()){
                        try {
                            // Only JsonSyntaxException is caught in this success branch.
                            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((ForgotFragment)controller).onForgot(message.getMessage());
                        }catch (JsonSyntaxException e){
                            ((ForgotFragment)controller).onForgotFailure(statusCode, activity.getString(R.string.error_server));
                        }
                    }
                    else if(VALID_STATUS_CODE()){
                        try {
                            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((ForgotFragment)controller).onForgotFailure(statusCode, message.getMessage());}
                        catch (Exception e){
                            ((ForgotFragment)controller).onForgotFailure(statusCode, activity.getString(R.string.error_server));
                        }
                    }
                    else
                        ((ForgotFragment)controller).onForgotFailure(statusCode, activity.getString(R.string.network_failure));
                });
                request.execute("GET");
    }

    /**
     * Sends the JSON entity as the PUT body through setParams.
     */
    public void changePassword(StringEntity JSON, Map<String, String> header) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.CHANGEPASSWORDFROMEMAILURL).build()
                .setHeaders(header)
                .setParams(JSON)
                .setManager(this)
                .onResponse(()->{
                    // The chained assignment stores the code in both the local variable and the
                    // inherited status_code.
                    int code = status_code = response.getCode();
                    // On success the response body is ignored, and the fixed local string
                    // forgot_password_success is shown.
                    if(OK())
                        ((ForgotFragment)controller).onForgot(activity.getString(R.string.forgot_password_success));
                    else if(VALID_STATUS_CODE()){
                        try{
                            Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((ForgotFragment)controller).onForgotFailure(response.getCode(),message.getMessage());
                        }catch (Exception e){ //Server Down
                            ((ForgotFragment)controller).onForgotFailure(response.getCode(), activity.getString(R.string.error_server));
                        }
                    }
                    else {
                        ((ForgotFragment)controller).onForgotFailure(code, activity.getString(R.string.network_failure));
                    }
        });
        // PUT here, unlike the GET used by the two lookups above.
        request.execute("PUT");
    }
}
