/*
 * Submits a support ticket by POSTing the caller's params and headers to the ticket-support
 * endpoint through CoreManager's callApi builder, and reports the result to a
 * TicketSupportFragment. On success the logout timer restarts and the fragment's onSuccess runs.
 * An unauthorized code logs the controller out. Other recognised codes show the server's JSON
 * Message text, falling back to a server-error string. Anything else is a network failure.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.TicketSupportFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

public class TicketEvents extends CoreManager {

    MainActivity     activity;
    CoreFragment controller;
    callApi request = null;

    public TicketEvents(MainActivity activity, CoreFragment controller){
        this.controller     = controller;
        this.activity       = activity;
    }

    public void ticketSupport(Map<String,String> params, Map<String,String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTURL)
                .build()
                .setHeaders(headers)
                .setParams(params)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response,UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTURL);
                    // The status must be stored before OK(), NOT_AUTHORIZED() and
                    // VALID_STATUS_CODE() run, because those checks take no arguments.
                    int code = status_code = response.getCode();
                    if(OK()){
                        activity.restartTimeLogout();
                        try {
                           ((TicketSupportFragment)controller).onSuccess();
                        }catch (Exception e){
                            ((TicketSupportFragment)controller).onFailure(500,activity.getString(R.string.error_server));
                        }
                    }else {
                        if(NOT_AUTHORIZED())
                            controller.Logout(code, response.getResponse());
                        else if (VALID_STATUS_CODE()){
                            try{
                                // Disabling HTML escaping changes only how Gson writes JSON, so
                                // parsing the body works the same as with a default Gson.
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                // Gson returns null for an empty body. In that case the fragment
                                // gets the generic server-error string but still receives the real
                                // status code. Malformed JSON instead yields 500.
                                Message message = gson.fromJson(response.getResponse(), Message.class);
                                ((TicketSupportFragment)controller).onFailure(response.getCode(),message != null ? message.getMessage() : activity.getString(R.string.error_server));
                            }catch (JsonSyntaxException ex){
                                ((TicketSupportFragment)controller).onFailure(500,activity.getString(R.string.error_server));
                            }
                        }else
                            controller.onNetworkFailure(5000,activity.getString(R.string.network_failure));
                    }
                });
        request.execute("POST");
    }
}
