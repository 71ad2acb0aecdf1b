/*
 * Runs the point screen's network calls: the point detail, the user's affiliation info,
 * affiliating, and exchanging a product, plus product image downloads. Each request method builds
 * an asyncTask from the params, the headers and a URL made of UrlVerified(Constants.APIURL) plus a
 * path, keeps it, and executes it with the HTTP verb. The callback lambda reads the inherited
 * response and status_code and tries the branches in a fixed order: OK(), then NOT_AUTHORIZED()
 * leading to Logout, then VALID_STATUS_CODE(), then a network-failure fallback. The controller
 * must be the fragment type that each method casts it to.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.BiyuyoPointAffiliateFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoPointFragment;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliation;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.BiyuyoPointAllData;
import com.ralvezo.biyuyo.models.BiyuyoPointProduct;
import com.ralvezo.biyuyo.models.ExtraToken;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BiyuyoPointManager extends CoreManager {
    CoreFragment controller;
    MainActivity activity;
    /**
     * Holds the most recently started request, so each call replaces the task referenced here.
     */
    asyncTask asyncTask = null;


    public BiyuyoPointManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void biyuyoPointDetail(Map<String, String> headers) {
        // Sets both the inherited asyncTask and this class's field of the same name, which hides
        // it. The params map is empty because this GET sends only headers.
        super.asyncTask = asyncTask = new asyncTask(new HashMap<>(),
                headers,
                UrlVerified(Constants.APIURL) + Constants.URL_BIYUYO_POINT_REFERRED,
                this,
                () -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.URL_BIYUYO_POINT_REFERRED);
                    // Stores the reply code in the inherited status_code, which the Logout call
                    // below also passes on.
                    status_code = response.getCode();
                    if (OK()) {
                        // Only the success branch calls activity.restartTimeLogout().
                        activity.restartTimeLogout();
                        try {
                            // The catch handles both a parse failure and any exception thrown by
                            // onBiyuyoPointData, and it reports code 500 with the generic
                            // server-error text, whatever the real code was.
                            BiyuyoPointAllData biyuyoPointAllData = new Gson().fromJson(response.getResponse(), BiyuyoPointAllData.class);
                            ((BiyuyoPointFragment) controller).onBiyuyoPointData(biyuyoPointAllData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((BiyuyoPointFragment) controller).onBiyuyoPointFailure(500, activity.getString(R.string.error_server));
                        }
                    } else if (NOT_AUTHORIZED()) {
                        // On an unauthorized reply the raw body goes to Logout and no failure
                        // callback runs; a valid error code is reported as 500 with the generic
                        // text, not with the body.
                        controller.Logout(status_code, response.getResponse());
                    } else if (VALID_STATUS_CODE()) {
                        ((BiyuyoPointFragment) controller).onBiyuyoPointFailure(500, activity.getString(R.string.error_server));
                    } else {
                        ((BiyuyoPointFragment) controller).onNetworkFailures(status_code, response.getResponse());
                    }
                });
        // Starting the task is the last step, and the callback runs later; the fragment must be a
        // BiyuyoPointFragment or the casts inside the callback fail.
        this.asyncTask.execute("GET");
    }

    /**
     * Fetches the user's affiliation state for the point program, and the controller must be a
     * BiyuyoPointAffiliateFragment. Unlike biyuyoPointDetail, a valid error code passes the real
     * status_code and raw body to onBiyuyoPointAffiliationInfoFailure, and the fallback goes to
     * the generic controller.onNetworkFailure.
     */
    public void biyuyoPointProductAffiliationInfo(Map<String, String> headers) {
        // The URL is the affiliation path followed by the info suffix. The same concatenation is
        // repeated for the log line, so both must change together.
        this.asyncTask = asyncTask = new asyncTask(new HashMap<>(), headers, UrlVerified(Constants.APIURL) +
                Constants.URL_BIYUYO_POINT_AFFILIATION + Constants.URL_INFO_AFFILIATION_POINT,
                this, () -> {
            Utilities.log(response, UrlVerified(Constants.APIURL) +
                    Constants.URL_BIYUYO_POINT_AFFILIATION + Constants.URL_INFO_AFFILIATION_POINT);
            status_code = response.getCode();
            if (OK()) {
                activity.restartTimeLogout();
                try {
                    // TypeToken gives the reflective Type of the model; for a non-generic class
                    // this parses the same as passing the class itself.
                    Type type = new TypeToken<BiyuyoPointAffiliationUser>() {
                    }.getType();
                    BiyuyoPointAffiliationUser biyuyoPointAffiliationUser = new Gson().fromJson(response.getResponse(), type);
                    ((BiyuyoPointAffiliateFragment) controller).onBiyuyoPointAffiliationInfo(biyuyoPointAffiliationUser);
                } catch (Exception e) {
                    ((BiyuyoPointAffiliateFragment) controller).onBiyuyoPointAffiliationInfoFailure(500, activity.getString(R.string.error_server));
                }
            } else if (NOT_AUTHORIZED()) {
                controller.Logout(status_code, response.getResponse());
            } else if (VALID_STATUS_CODE()) {
                ((BiyuyoPointAffiliateFragment) controller).onBiyuyoPointAffiliationInfoFailure(status_code, response.getResponse());
            } else {
                controller.onNetworkFailure(status_code, response.getResponse());
            }
        });
        this.asyncTask.execute("GET");
    }

    /**
     * Posts the affiliation form held in params. A 400 is tested before VALID_STATUS_CODE(), so it
     * takes its own route even if VALID_STATUS_CODE() would also accept it.
     */
    public void affiliate(Map<String, String> params, Map<String, String> headers) {
        this.asyncTask = asyncTask = new asyncTask(params, headers, UrlVerified(Constants.APIURL)
                + Constants.URL_AFFILIATION_POINT, this, () -> {
            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.URL_AFFILIATION_POINT);
            status_code = response.getCode();

            if (OK()) {
                activity.restartTimeLogout();
                try {
                    Type type = new TypeToken<BiyuyoPointAffiliation>() {
                    }.getType();
                    BiyuyoPointAffiliation biyuyoPointAffiliation = new Gson().fromJson(response.getResponse(), type);
                    ((BiyuyoPointAffiliateFragment) controller).onAffiliate(biyuyoPointAffiliation);
                } catch (Exception e) {
                    ((BiyuyoPointAffiliateFragment) controller).onAffiliateFailure(500, activity.getString(R.string.error_server));
                }

            } else if (NOT_AUTHORIZED()) {
                controller.Logout(status_code, response.getResponse());
            } else if (status_code == 400) {
                try {
                    // The same 400 body is parsed twice, once as Message for the text and once as
                    // ExtraToken for the point data. For example, a body holding both a message
                    // and a point object yields onRepeaterAffiliate(400, that message, that
                    // point). If parsing throws, or an empty body makes Gson return null so a
                    // getter throws, the code calls onAffiliateFailure with the server-error text.
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    Message msg = gson.fromJson(response.getResponse(), Message.class);
                    ExtraToken extraToken = gson.fromJson(response.getResponse(), ExtraToken.class);
                    ((BiyuyoPointAffiliateFragment) controller).onRepeaterAffiliate(status_code, msg.getMessage(), extraToken.getBiyuyoPoint());
                } catch (Exception e) {
                    ((BiyuyoPointAffiliateFragment) controller).onAffiliateFailure(status_code, activity.getString(R.string.error_server));
                }
            } else if (VALID_STATUS_CODE()) {
                // Other valid error codes read the server's message text from the body and pass it
                // on with the real code.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                Message msg = gson.fromJson(response.getResponse(), Message.class);
                ((BiyuyoPointAffiliateFragment) controller).onAffiliateFailure(status_code, msg.getMessage());
            } else {
                controller.onNetworkFailure(status_code, response.getResponse());
            }

        });
        this.asyncTask.execute("POST");
    }

    /**
     * Requests a product exchange. Even a successful reply is parsed as a Message, and its text
     * and status go to onExchange with the reply code. Unlike the other requests, the network
     * fallback stays on onExchangeFailure with the network_failure string.
     */
    public void exchange_product(Map<String, String> params, Map<String, String> headers) {
        this.asyncTask = asyncTask = new asyncTask(params, headers, UrlVerified(Constants.APIURL)
                + Constants.URL_POINT_PRODUCT_EXCHANGE, this, () -> {
            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.URL_POINT_PRODUCT_EXCHANGE);
            status_code = response.getCode();

            if (OK()) {
                activity.restartTimeLogout();
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    Message msg = gson.fromJson(response.getResponse(), Message.class);
                    ((BiyuyoPointFragment) controller).onExchange(status_code, msg.getMessage(), msg.getStatus());
                } catch (Exception e) {
                    ((BiyuyoPointFragment) controller).onExchangeFailure(status_code, activity.getString(R.string.error_server));
                }

            } else if (NOT_AUTHORIZED()) {
                controller.Logout(status_code, response.getResponse());
            } else if (VALID_STATUS_CODE()) {
                // For a valid error code the message from the body is used; if the body cannot be
                // parsed, the generic server-error text is shown.
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    Message msg = gson.fromJson(response.getResponse(), Message.class);
                    ((BiyuyoPointFragment) controller).onExchangeFailure(status_code, msg.getMessage());
                } catch (Exception e) {
                    ((BiyuyoPointFragment) controller).onExchangeFailure(status_code, activity.getString(R.string.error_server));
                }
            } else {
                ((BiyuyoPointFragment) controller).onExchangeFailure(status_code, activity.getString(R.string.network_failure));
            }

        });
        this.asyncTask.execute("POST");
    }


    /**
     * Starts a download of the product's image URL and returns the running ImageDownloader. The
     * controller parameter hides the field of the same name, so the callback reports to the
     * fragment passed in, which must be a BiyuyoPointFragment. The position is passed through to
     * the callback, and a null bitmap triggers onImagenFailure(position).
     */
    public ImageDownloader downloadImage(CoreFragment controller, BiyuyoPointProduct biyuyoPointProduct, int position) {
        ImageDownloader imageDownloader = new ImageDownloader(() -> {
            if (bitmap == null)
                ((BiyuyoPointFragment)controller).onImagenFailure(position);
            else
                ((BiyuyoPointFragment)controller).allocateImage(bitmap, position);
        });
        imageDownloader.execute(biyuyoPointProduct.getImageUrl());

        return imageDownloader;
    }

}
