/*
 * Groups the ticket-support network calls: loading ticket categories, submitting a ticket,
 * uploading an image, and submitting a ticket from the home screen. Each method builds a
 * CoreManager callApi with endpoint, headers and params, registers a callback and executes it. The
 * callback logs the response, stores its status code and, on success, restarts the logout timer.
 * Failures go to logout, a server-error message or a network failure, but savingImage has no
 * logout branch. Results go to the controller cast to TicketSupportFragment, or to HomeFragment
 * for ticketSupport_restart_questions, so the caller must pass the matching fragment type.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.HomeFragment;
import com.ralvezo.biyuyo.fragments.TicketSupportFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.TicketSupportCategory;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketSupportManager extends CoreManager {

    MainActivity     activity;
    CoreFragment controller;
    /**
     * Every method overwrites this field and the inherited request, so only the most recent call
     * is referenced.
     */
    callApi request = null;

    public TicketSupportManager(MainActivity activity, CoreFragment controller){
        this.controller     = controller;
        this.activity       = activity;
    }

    /**
     * Requests the categories with the ordering path segments appended. The reply body must be a
     * JSON array of TicketSupportCategory.
     */
    public void getCategories(Map<String,String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTCATEGORYURL+ Constants.ORDERBYURL+"/id/type/asc")
                .build()
                .setHeaders(headers)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response,UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTCATEGORYURL+ Constants.ORDERBYURL+"/id/type/asc");
                    int code = status_code = response.getCode();
                    if(OK()){
                        activity.restartTimeLogout();
                        try {
                            // The TypeToken keeps the element type so Gson builds
                            // TicketSupportCategory objects. Any parse or delivery exception
                            // becomes a 500 failure.
                            Type listType = new TypeToken<ArrayList<TicketSupportCategory>>(){}.getType();
                            List<TicketSupportCategory> mList = new Gson().fromJson(response.getResponse(), listType);
                            ((TicketSupportFragment)controller).onCategories(mList);
                        }catch (Exception e){
                            ((TicketSupportFragment)controller).onCategoriesFailure(500,activity.getString(R.string.error_server));
                        }
                    }else {
                       // Here a recognised error code reaches the fragment as 500 with the generic
                       // server-error string, not as the server's own code and message.
                       if(NOT_AUTHORIZED())
                           controller.Logout(code, response.getResponse());
                       else if (VALID_STATUS_CODE())
                           ((TicketSupportFragment)controller).onCategoriesFailure(500,activity.getString(R.string.error_server));
                       else
                           controller.onNetworkFailure(5000,activity.getString(R.string.network_failure));
                    }
                });
        request.execute("GET");
    }

    /**
     * Same flow as TicketEvents.ticketSupport, except that a null parsed Message switches the
     * reported code to 500 instead of keeping the server's code.
     */
    public void ticketSupport(Map<String,String> params, Map<String,String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTURL)
                .build()
                .setHeaders(headers)
                .setParams(params)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response,UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTURL);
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
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                Message message = gson.fromJson(response.getResponse(), Message.class);
                                // An empty error body parses to null, so the fragment receives 500
                                // and the generic error rather than the server's status.
                                if(message == null)
                                    ((TicketSupportFragment)controller).onFailure(500,activity.getString(R.string.error_server));
                                else
                                    ((TicketSupportFragment)controller).onFailure(response.getCode(),message.getMessage());
                            }catch (JsonSyntaxException ex){
                                ((TicketSupportFragment)controller).onFailure(500,activity.getString(R.string.error_server));
                            }
                        }else
                            controller.onNetworkFailure(5000,activity.getString(R.string.network_failure));
                    }
                });
        request.execute("POST");
    }

    /**
     * Posts the params form-urlencoded to an upload host separate from Constants.APIURL, with
     * withOutEnc set on the request. Only the Content-Type header is sent; no caller headers are
     * added.
     */
    public void savingImage(Map<String, String> params) {
        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Type","application/x-www-form-urlencoded");
        super.request = request =  new callApi(UrlVerified("https://api.uploads.example")+Constants.URL_SAVE_IMAGES_TICKET_SUPPORT)
                .build()
                .setHeaders(headers)
                .setParams(params)
                .setManager(this)
                .withOutEnc()
                .onResponse(() -> {
                    Utilities.log(response,UrlVerified("https://api.uploads.example")+Constants.URL_SAVE_IMAGES_TICKET_SUPPORT);
                    int code = status_code = response.getCode();
                    // On success the raw response body, not a parsed object, is handed to
                    // onSavingImage.
                    if(OK()){
                        activity.restartTimeLogout();
                        try {
                            ((TicketSupportFragment)controller).onSavingImage(response.getResponse());
                        }catch (Exception e){
                            // An exception while delivering the result is reported to the fragment
                            // with an empty message.
                            e.printStackTrace();
                            ((TicketSupportFragment)controller).onSavingImageFailure("");
                        }
                    }else {
                        // A 400 is checked first and carries the server's Message text. Other
                        // codes are split only by VALID_STATUS_CODE(), since this call has no
                        // logout branch.
                        if(code==400){
                            try {
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                Message message = gson.fromJson(response.getResponse(), Message.class);
                                ((TicketSupportFragment)controller).onSavingImageFailure(message.getMessage());
                            } catch (JsonSyntaxException ex) {
                                ((TicketSupportFragment)controller).onSavingImageFailure(activity.getString(R.string.error_server));
                            }
                        } else {
                            if (VALID_STATUS_CODE())
                                ((TicketSupportFragment) controller).onSavingImageFailure(activity.getString(R.string.error_server));
                            else
                                controller.onNetworkFailure(5000,activity.getString(R.string.network_failure));
                        }

                    }
                });

        request.execute("POST");
    }

    /**
     * Posts to the same ticket-support endpoint as ticketSupport but reports to a HomeFragment,
     * which the controller must be. Otherwise the casts in the callback, including those inside
     * the catch blocks, throw ClassCastException.
     */
    public void ticketSupport_restart_questions(Map<String,String> params, Map<String,String> headers){
        super.request = request = new callApi(UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTURL)
                .build()
                .setHeaders(headers)
                .setParams(params)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response,UrlVerified(Constants.APIURL)+Constants.TICKETSUPPORTURL);
                    int code = status_code = response.getCode();
                    // On success the logout timer restarts before HomeFragment.onSuccess runs. An
                    // exception there is reported as 500 with the server-error string.
                    if(OK()){
                        activity.restartTimeLogout();
                        try {
                            ((HomeFragment)controller).onSuccess();
                        }catch (Exception e){
                            ((HomeFragment)controller).onFailure(500,activity.getString(R.string.error_server));
                        }
                    }else {
                        if(NOT_AUTHORIZED())
                            controller.Logout(code, response.getResponse());
                        else if (VALID_STATUS_CODE()){
                            try{
                                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                // The server's Message text is passed on with its original status
                                // code. A malformed body falls back to 500 and the generic error.
                                Message message = gson.fromJson(response.getResponse(), Message.class);
                                ((HomeFragment)controller).onFailure(response.getCode(),message.getMessage());
                            }catch (JsonSyntaxException ex){
                                ((HomeFragment)controller).onFailure(500,activity.getString(R.string.error_server));
                            }
                        }else
                            controller.onNetworkFailure(5000,activity.getString(R.string.network_failure));
                    }
                });
        request.execute("POST");
    }
}
