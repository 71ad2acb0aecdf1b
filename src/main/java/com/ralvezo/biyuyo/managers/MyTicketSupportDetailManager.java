/*
 * Drives the server calls behind the ticket-support detail screen. It loads a ticket and up to 200
 * of its responses, posts a response, updates a ticket or a response, rates a response, uploads an
 * image and downloads images. Each call method builds a URL, attaches headers and params to a
 * CoreManager callApi, and registers an onResponse lambda. It then executes the call with its HTTP
 * verb. The lambda reads the inherited response and status_code and hands the outcome to the
 * fragment, cast to MyTicketSupportDetailFragment. The fragment passed to the constructor must
 * therefore be of that type, or the callbacks throw ClassCastException.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.MyTicketSupportDetailFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.TicketSupport;
import com.ralvezo.biyuyo.models.TicketSupportResponse;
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

import org.apache.http.entity.StringEntity;

public class MyTicketSupportDetailManager extends CoreManager {
    CoreFragment controller = null;
    MainActivity activity = null;
    /**
     * This field hides CoreManager's request field, so each call method assigns both of them to
     * the same callApi.
     */
    callApi request = null;

    public MyTicketSupportDetailManager(MainActivity activity, CoreFragment fragment) {
        this.controller = fragment;
        this.activity = activity;
    }

    public void getTicketSupportResponse(Map<String, String> headers, int ID) {
        // For ID 7 the URL is APIURL + TICKETSUPPORTRESPONSEURL +
        // "/ticket_support_id/7/limit/200". The same string is rebuilt in the lambda for logging.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTRESPONSEURL +
                "/ticket_support_id/" + ID + "/limit/200").build().setHeaders(headers).setManager(this).onResponse(() -> {

            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTRESPONSEURL +
                    "/ticket_support_id/" + ID + "/limit/200");

            // Stores the response code in the manager's status_code before any of the status
            // checks run.
            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {
                    Type collectionType = new TypeToken<ArrayList<TicketSupportResponse>>() {
                    }.getType();

                    List<TicketSupportResponse> ticketSupports = new Gson().fromJson(response.getResponse(), collectionType);

                    ((MyTicketSupportDetailFragment) controller).onSuccess(ticketSupports);
                } catch (Exception e) {

                    ((MyTicketSupportDetailFragment) controller).onFailure(500, activity.getString(R.string.error_server));
                }
            }else if (NOT_FOUND()){
                ((MyTicketSupportDetailFragment) controller).onSuccess(null);
            } else if (NOT_AUTHORIZED()) {
                // Unauthorized responses pass the raw body to the controller's Logout without a
                // cast.
                controller.Logout(status_code, response.getResponse());
            } else if (VALID_STATUS_CODE()) {

                ((MyTicketSupportDetailFragment) controller).onFailure(500, activity.getString(R.string.error_server));
            } else {
                ((MyTicketSupportDetailFragment) controller).onFailure(5000, activity.getString(R.string.network_failure));
            }
        });
        request.execute("GET");
    }

    public void getMyTicket(Map<String, String> headers, String ID) {
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTURL +
                Constants.MYTICKETSUPPORTURL + "/id/" + ID).build().setHeaders(headers).setManager(this).onResponse(() -> {

            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {
                    Type collectionType = new TypeToken<ArrayList<TicketSupport>>() {
                    }.getType();

                    List<TicketSupport> ticketSupports = new Gson().fromJson(response.getResponse(), collectionType);

                    ((MyTicketSupportDetailFragment) controller).onMyTicket(ticketSupports.get(0));
                } catch (Exception e) {

                    ((MyTicketSupportDetailFragment) controller).onFailure(500, activity.getString(R.string.error_server));
                }
            }else if (NOT_AUTHORIZED()) {
                controller.Logout(status_code, response.getResponse());
            } else if (NOT_FOUND()) {
                ((MyTicketSupportDetailFragment) controller).onFailure(500, activity.getString(R.string.error_server));
            }else if (VALID_STATUS_CODE()) {

                ((MyTicketSupportDetailFragment) controller).onFailure(500, activity.getString(R.string.error_server));
            }else{
                ((MyTicketSupportDetailFragment) controller).onFailure(5000, activity.getString(R.string.network_failure));
            }
        });
        request.execute("GET");
    }

    public void savingImage(Map<String, String> Params) {
        Map<String, String> headerT = new HashMap<String, String>();
        headerT.put("Content-Type", "application/x-www-form-urlencoded");

        // Posts form-urlencoded params to a separate upload host instead of APIURL. It uses
        // withOutEnc, and it sends only the Content-Type header built here, not caller headers.
        super.request = request = new callApi(UrlVerified("https://api.uploads.example") + Constants.URL_SAVE_IMAGES_TICKET_SUPPORT).build().setHeaders(headerT).setParams(Params).setManager(this).withOutEnc().onResponse(() -> {
            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {
                    ((MyTicketSupportDetailFragment) controller).onSavingImage(response.getResponse());
                } catch (Exception e) {
                    ((MyTicketSupportDetailFragment) controller).onFailure();
                }
            } else if (status_code == 400) {

                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // A 400 body carries the server's message. A malformed body throws
                    // JsonSyntaxException. A body that parses to null makes getMessage throw
                    // NullPointerException. Both cases fall back to a server error with code 500.
                    Message mensaje = gson.fromJson(response.getResponse(), Message.class);
                    ((MyTicketSupportDetailFragment) controller).onSavingImageFailure(mensaje.getMessage());
                } catch (JsonSyntaxException | NullPointerException e) {
                    ((MyTicketSupportDetailFragment) controller).onFailure(500, activity.getString(R.string.error_server));
                }

            } else {
                ((MyTicketSupportDetailFragment) controller).onSavingImageFailure("");
            }
        });
        request.execute("POST");
    }

    /**
     * Sends a prebuilt StringEntity body with PUT to the ticket endpoint and reads back a single
     * TicketSupport object, not an array.
     */
    public void putImageTicketSupport(StringEntity Params, Map<String, String> Header) {

        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTURL).build().setHeaders(Header).setParams(Params).setManager(this).onResponse(() -> {
            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {

                    Type collectionType = new TypeToken<TicketSupport>() {
                    }.getType();

                    TicketSupport ratings = new Gson().fromJson(response.getResponse(), collectionType);

                    ((MyTicketSupportDetailFragment) controller).onTicket(ratings);
                } catch (Exception e) {
                    ((MyTicketSupportDetailFragment) controller).onFailure();
                }
            } else {
                if (NOT_AUTHORIZED()) {
                    // Apart from logout, the failure path passes the real status code and the
                    // server's message to onFailure. If the body cannot be read as a Message, it
                    // falls back to the controller's no-argument onFailure.
                    controller.Logout(status_code, response.getResponse());
                } else {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message mensaje = gson.fromJson(response.getResponse(), Message.class);
                        ((MyTicketSupportDetailFragment) controller).onFailure(response.getCode(), mensaje.getMessage());
                    } catch (Exception e) {
                        controller.onFailure();
                    }
                }
            }
        });
        request.execute("PUT");
    }

    /**
     * Uses the same request shape as putImageTicketSupport but targets the response endpoint. The
     * reply is parsed as a TicketSupportResponse and passed to the onTicket overload for that
     * type.
     */
    public void putImageTicketSupportResponse(StringEntity Params, Map<String, String> Header) {

        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTRESPONSEURL).build().setHeaders(Header).setParams(Params).setManager(this).onResponse(() -> {
            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {

                    Type collectionType = new TypeToken<TicketSupportResponse>() {
                    }.getType();

                    TicketSupportResponse ratings = new Gson().fromJson(response.getResponse(), collectionType);

                    ((MyTicketSupportDetailFragment) controller).onTicket(ratings);
                } catch (Exception e) {
                    ((MyTicketSupportDetailFragment) controller).onFailure();
                }
            } else {
                if (NOT_AUTHORIZED()) {
                    controller.Logout(status_code, response.getResponse());
                } else {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message mensaje = gson.fromJson(response.getResponse(), Message.class);
                        ((MyTicketSupportDetailFragment) controller).onFailure(response.getCode(), mensaje.getMessage());
                    } catch (Exception e) {
                        controller.onFailure();
                    }
                }
            }
        });
        request.execute("PUT");
    }

    /**
     * The rating data travels only in body. id is not sent to the server. It is only handed back
     * to onQualification so the fragment knows which item was rated.
     */
    public void qualification(StringEntity body, Map<String, String> Header, int id) {
        String url = UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTRESPONSEURL;

        super.request = request = new callApi(url).build().setHeaders(Header).setParams(body).setManager(this).onResponse(() -> {
            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {

                    Type collectionType = new TypeToken<TicketSupportResponse>() {
                    }.getType();

                    TicketSupportResponse ratings = new Gson().fromJson(response.getResponse(), collectionType);

                    ((MyTicketSupportDetailFragment) controller).onQualification(ratings, id);
                } catch (Exception e) {
                    ((MyTicketSupportDetailFragment) controller).onFailure();
                }
            } else {
                if (NOT_AUTHORIZED()) {
                    controller.Logout(status_code, response.getResponse());
                } else {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message mensaje = gson.fromJson(response.getResponse(), Message.class);
                        ((MyTicketSupportDetailFragment) controller).onFailure(response.getCode(), mensaje.getMessage());
                    } catch (Exception e) {
                        controller.onFailure();
                    }
                }
            }
        });
        // Uses the same URL and PUT verb as putImageTicketSupportResponse; only the callback
        // differs.
        request.execute("PUT");

    }

    /**
     * Unlike the PUT calls, this one posts a params map. A body on a successful reply that cannot
     * be parsed is reported as a server error with code 500, not through the no-argument
     * onFailure.
     */
    public void ticketSupport(Map<String, String> Params, Map<String, String> Header) {

        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTRESPONSEURL).build().setHeaders(Header).setParams(Params).setManager(this).onResponse(() -> {
            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {

                    Type collectionType = new TypeToken<TicketSupportResponse>() {
                    }.getType();

                    TicketSupportResponse ratings = new Gson().fromJson(response.getResponse(), collectionType);

                    ((MyTicketSupportDetailFragment) controller).onTicketSupport(ratings);
                } catch (Exception e) {

                    ((MyTicketSupportDetailFragment) controller).onFailure(500, activity.getString(R.string.error_server));
                }
            } else {

                if (NOT_AUTHORIZED()) {
                    controller.Logout(status_code, response.getResponse());
                } else {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message mensaje = gson.fromJson(response.getResponse(), Message.class);
                        ((MyTicketSupportDetailFragment) controller).onFailure(response.getCode(), mensaje.getMessage());
                    } catch (Exception e) {
                        controller.onFailure();
                    }
                }
            }
        });
        request.execute("POST");
    }

    public ImageDownloader downloadImage(CoreFragment fragment, String ImageUrl, int type, int position) {
        // The callback receives the downloaded bitmap. type and position are passed back unchanged
        // so the fragment can place the image. A null bitmap is reported as a network failure.
        ImageDownloader imageDownloader = new ImageDownloader(() -> {
            if (bitmap != null) {
                ((MyTicketSupportDetailFragment) fragment).allocateImage(type, bitmap, position);
            } else {
                ((MyTicketSupportDetailFragment) fragment).onNetworkFailure(activity.getString(R.string.network_failure));
            }
        });
        imageDownloader.execute(ImageUrl);
        // The downloader is returned so the caller can keep a reference to it, for example to
        // cancel it.
        return imageDownloader;
    }
}
