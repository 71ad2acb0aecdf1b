/*
 * Drives the WhatsApp bot screen, where one GET reads whether the service is active and one POST
 * switches it. Both methods build a callApi from the base URL and a literal path, set the headers
 * and this manager, and route the reply through a lambda that reads the inherited response and
 * status_code. The controller must be a BiyuyoWhatsappAffiliateFragment for the casts to work.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.BiyuyoWhatsappAffiliateFragment;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class BiyuyoWhatsappManager extends CoreManager {
    CoreFragment controller;
    MainActivity activity;
    callApi request = null;

    public BiyuyoWhatsappManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * Any outcome other than success or a network failure ends in controller.onFailure() with no
     * detail. An unauthorized reply does not trigger Logout here.
     */
    public void biyuyoWhatsappManagerInfo(Map<String, String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL) +
                "/service_payment_bot_whatsapp/info_active_whatsapp")
                .build().setHeaders(headers).setManager(this).onResponse(() ->{
                    // The literal path is written twice, once for the request and once for the log
                    // line, so both must change together.
                    Utilities.log(response, UrlVerified(Constants.APIURL) +
                            "/service_payment_bot_whatsapp/info_active_whatsapp");
                    status_code = response.getCode();
                    if(OK()){
                        activity.restartTimeLogout();
                        try {
                            Type type = new TypeToken<BiyuyoPointAffiliationUser>(){}.getType();
                            BiyuyoPointAffiliationUser biyuyoPointAffiliationUser = new Gson().fromJson(response.getResponse(), type);
                            ((BiyuyoWhatsappAffiliateFragment)controller).onBiyuyoWhatsappAffiliationInfo(biyuyoPointAffiliationUser);
                        }catch(Exception e){
                            controller.onFailure();
                        }
                    }else if(NOT_AUTHORIZED()){
                        controller.onFailure();
                    }else if (VALID_STATUS_CODE()) {
                        controller.onFailure();
                    }else{
                        controller.onNetworkFailure(status_code, response.getResponse());
                    }
                }
        );
        this.request.execute("GET");

    }

    /**
     * The same path serves both activation and deactivation. Unlike the SMS manager, success
     * parses a Message and passes its text to onAffiliate.
     */
    public void activate(Map<String, String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL) +
                "/service_payment_bot_whatsapp/activate_deactivate_whatsapp")
                .build().setHeaders(headers).setManager(this).onResponse(() ->{
                    Utilities.log(response, UrlVerified(Constants.APIURL) +
                            "/service_payment_bot_whatsapp/activate_deactivate_whatsapp");
                    status_code = response.getCode();
                    if(OK()){
                        activity.restartTimeLogout();
                        try{
                            // If the success body cannot be parsed, or is empty so Gson yields
                            // null, the code falls back to onAffiliateFailure with the
                            // server-error text.
                            Gson gson = new GsonBuilder().create();
                            Message msg = gson.fromJson(response.getResponse(),Message.class);
                            ((BiyuyoWhatsappAffiliateFragment) controller).onAffiliate((msg.getMessage()));
                        }catch(Exception e){
                            ((BiyuyoWhatsappAffiliateFragment) controller).onAffiliateFailure(activity.getString(R.string.error_server));
                        }
                    }else if(NOT_AUTHORIZED()){
                        controller.Logout(status_code, response.getResponse());
                    }else if (VALID_STATUS_CODE()) {
                        try{
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            Message msg = gson.fromJson(response.getResponse(), Message.class);
                            ((BiyuyoWhatsappAffiliateFragment) controller).onAffiliateFailure(msg.getMessage());
                        }catch (Exception e) {
                            ((BiyuyoWhatsappAffiliateFragment) controller).onAffiliateFailure(activity.getString(R.string.error_server));
                        }
                    }else{
                        // Unrecognised codes go to the generic network handler with the raw body.
                        controller.onNetworkFailure(status_code, response.getResponse());
                    }
                }
        );
        this.request.execute("POST");
    }
}
