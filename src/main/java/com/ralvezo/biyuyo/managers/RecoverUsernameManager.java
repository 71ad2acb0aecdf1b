/*
 * Requests username recovery through CoreManager's callApi builder and reports to the
 * RecoverUserFragment held as controller. recoverUsername sends a GET with the email in the path.
 * recoverUsernameSign adds a temporary code and reads a Recovery body. Each method builds a fresh
 * callApi, stores it in both request fields, attaches an onResponse lambda and executes GET. The
 * lambda logs the call, stores the code in status_code and branches on OK(), then
 * VALID_STATUS_CODE(), then neither.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.RecoverUserFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Recovery;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class RecoverUsernameManager extends CoreManager {
    /**
     * Callbacks cast this to RecoverUserFragment, so it must be one at runtime.
     */
    CoreFragment controller;
    MainActivity activity;
    CoreManager.callApi request = null;

    public RecoverUsernameManager(MainActivity instance, CoreFragment _controller) {
        this.controller = _controller;
        this.activity = instance;
    }

    public void recoverUsername(final String email, Map<String, String> header) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.RECOVERUSERNAMEURL+Constants.EMAILURL+email).build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(()->{
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.RECOVERUSERNAMEURL+Constants.EMAILURL+email);
                    int code = response.getCode();
                    status_code = code;
                    // The body is parsed once before the branch is chosen, so the OK and
                    // VALID_STATUS_CODE branches share the same message.
                    Message message;
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    try {
                        message = gson.fromJson(response.getResponse(), Message.class);
                        // Gson returns null for a null body; throwing here routes that case into
                        // the same fallback as a parse error.
                        if (message == null) throw new IllegalStateException();
                    }
                    catch (Exception e) {
                        // The fallback Message carries the error_server text. If the code passes
                        // OK() but the body did not parse, onRecovery receives that error text as
                        // its message.
                        message = new Message();
                        message.setMessage(activity.getString(R.string.error_server));
                    }
                    // The inherited status_code was set above before these checks.
                    if(OK())
                        ((RecoverUserFragment)controller).onRecovery(message.getMessage());
                    else if(VALID_STATUS_CODE())
                        ((RecoverUserFragment)controller).onRecoveryFailure(code, message.getMessage());
                    else {
                        ((RecoverUserFragment)controller).onRecoveryFailure(code, activity.getString(R.string.network_failure));
                    }
                });
                request.execute("GET");
    }

    public void recoverUsernameSign(final String email, final String code, Map<String, String> header) {
        // The URL is APIURL + RECOVERUSERNAMEFROMEMAILURL + EMAILURL + email + CODETMPURL + code,
        // with the values inserted unencoded.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.RECOVERUSERNAMEFROMEMAILURL+Constants.EMAILURL+email+Constants.CODETMPURL+code).build()
                .setHeaders(header)
                .setManager(this)
                .onResponse(()->{
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.RECOVERUSERNAMEFROMEMAILURL+Constants.EMAILURL+email+Constants.CODETMPURL+code);
                    int statusCode = response.getCode();
                    status_code = statusCode;
                    if(OK()){
                        try{
                            // On success the body is parsed as a Recovery, and getMessageUsername
                            // supplies the text shown.
                            Recovery recovery = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Recovery.class);
                            ((RecoverUserFragment)controller).onRecovery(recovery.getMessageUsername());
                        }
                        catch (Exception e){//Server Down
                            ((RecoverUserFragment)controller).onRecoveryFailure(500, activity.getString(R.string.error_server));
                        }
                    }
                    else if(VALID_STATUS_CODE()){
                        try{
                            // On failure codes the Recovery's getMessage text is used instead of
                            // the username.
                            Recovery recovery = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Recovery.class);
                            ((RecoverUserFragment)controller).onRecoveryFailure(statusCode, recovery.getMessage());
                        }
                        catch (Exception e) {//Server Down
                            ((RecoverUserFragment)controller).onRecoveryFailure(500, activity.getString(R.string.error_server));
                        }
                    }
                    else {
                        ((RecoverUserFragment)controller).onRecoveryFailure(statusCode, activity.getString(R.string.network_failure));
                    }
                });
                request.execute("GET");
    }
}
