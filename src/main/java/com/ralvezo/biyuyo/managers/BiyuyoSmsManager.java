/*
 * Drives the SMS service screen: it reads the affiliation state, activates the service and
 * deactivates it. Each method builds a callApi for the base URL plus Constants.WALLETURL and a
 * path, attaches the headers and this manager, and registers a response lambda. It then stores the
 * request in both the inherited field and its own field and executes it with GET or POST. The
 * lambda reads the inherited response and status_code and routes the result to the controller,
 * which the casts require to be a BiyuyoSmsAffiliateFragment.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.BiyuyoSmsAffiliateFragment;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class BiyuyoSmsManager extends CoreManager {
    CoreFragment controller;
    MainActivity activity;
    /**
     * The last request started; each call overwrites this field and the hidden superclass field
     * alike.
     */
    callApi request = null;

    public BiyuyoSmsManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * On this info call every outcome other than success or a network failure ends in the
     * argument-less controller.onFailure(). That includes unauthorized replies, which do not log
     * out here, and the fragment gets no code or message.
     */
    public void biyuyoSmsAffiliationInfo(Map<String, String> headers) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.WALLETURL +
                Constants.URL_INFO_AFFILIATION_SMS).build().setHeaders(headers).setManager(this).onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.WALLETURL +
                            Constants.URL_INFO_AFFILIATION_SMS);
                    status_code = response.getCode();

                    if (OK()) {
                        activity.restartTimeLogout();
                        try {
                            Type type = new TypeToken<BiyuyoPointAffiliationUser>() {
                            }.getType();
                            // Parses into the same affiliation-user model that the point program
                            // uses. A parse error, or an exception from the fragment callback,
                            // falls through to onFailure().
                            BiyuyoPointAffiliationUser biyuyoPointAffiliationUser = new Gson().fromJson(response.getResponse(), type);
                            ((BiyuyoSmsAffiliateFragment) controller).onBiyuyoSmsAffiliationInfo(biyuyoPointAffiliationUser);
                        } catch (Exception e) {
                            controller.onFailure();
                        }
                    } else if (NOT_AUTHORIZED()) {
                        controller.onFailure();
                    } else if (VALID_STATUS_CODE()) {
                        controller.onFailure();
                    } else {
                        controller.onNetworkFailure(status_code, response.getResponse());
                    }
                });
        this.request.execute("GET");
    }

    /**
     * Activation is a POST with headers only; no params map is given to the builder. On success no
     * body is parsed, and onAffiliate() is called with no arguments.
     */
    public void activate(Map<String, String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.WALLETURL +
                Constants.URL_BIYUYO_SMS_ACTIVATION).build().setHeaders(headers).setManager(this).onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.WALLETURL +
                            Constants.URL_BIYUYO_SMS_ACTIVATION);
                    status_code = response.getCode();
                    if(OK()){
                        activity.restartTimeLogout();
                        try{
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliate();
                        }catch(Exception e){
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliateFailure(activity.getString(R.string.error_server));
                        }
                    }else if(NOT_AUTHORIZED()){
                        controller.Logout(status_code, response.getResponse());
                    }else if (VALID_STATUS_CODE()) {
                        // Error replies are expected to hold a Message. If parsing fails, or an
                        // empty body makes Gson return null so getMessage() throws, the generic
                        // server-error text is shown.
                        try{
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.disableHtmlEscaping().create();
                            Message msg = gson.fromJson(response.getResponse(), Message.class);
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliateFailure(msg.getMessage());
                        }
                        catch(Exception e){
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliateFailure(activity.getString(R.string.error_server));
                        }
                    }else{
                        // Codes outside the valid set go to the generic network handler with the
                        // raw body.
                        controller.onNetworkFailure(status_code, response.getResponse());
                    }
                }
        );
        this.request.execute("POST");
    }

    /**
     * Mirrors activate with only the path changed. Success also calls onAffiliate(), so the
     * fragment receives the same callback for switching on and for switching off.
     */
    public void deactivate(Map<String, String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.WALLETURL +
                Constants.URL_BIYUYO_SMS_DEACTIVATION).build().setHeaders(headers).setManager(this).onResponse( () -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.WALLETURL +
                            Constants.URL_BIYUYO_SMS_DEACTIVATION);
                    status_code = response.getCode();
                    if(OK()){
                        activity.restartTimeLogout();
                        try{
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliate();
                        }catch(Exception e){
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliateFailure(activity.getString(R.string.error_server));
                        }
                    }else if(NOT_AUTHORIZED()){
                        controller.Logout(status_code, response.getResponse());
                    }else if (VALID_STATUS_CODE()) {
                        try{
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.disableHtmlEscaping().create();
                            Message msg = gson.fromJson(response.getResponse(), Message.class);
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliateFailure(msg.getMessage());
                        }
                        catch(Exception e){
                            ((BiyuyoSmsAffiliateFragment)controller).onAffiliateFailure(activity.getString(R.string.error_server));
                        }
                    }else{
                        controller.onNetworkFailure(status_code, response.getResponse());
                    }
                }
        );
        this.request.execute("POST");
    }

}
