/*
 * Requests a user's partner affiliation info, submits an affiliation, and fetches partner contract
 * info, reporting results to a controller fragment. Each method builds a callApi through a chain
 * of build, setHeaders, optionally setParams, setManager(this) and an onResponse lambda, stores it
 * in both request fields, and executes it with the HTTP verb. Each lambda copies the response code
 * into status_code and branches in order: OK, then NOT_AUTHORIZED, then VALID_STATUS_CODE, then a
 * network failure. The affiliation methods cast the controller to BiyuyoPartnerAffiliateFragment,
 * while contractPartner casts it to BiyuyoPartnerFragment.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.BiyuyoPartnerAffiliateFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoPartnerFragment;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.ContractBiyuyoPartner;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class BiyuyoPartnerManager extends CoreManager {

    callApi request = null;
    CoreFragment controller;
    MainActivity activity;

    public BiyuyoPartnerManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void biyuyoPartnerAffiliationInfo(Map<String, String> header) {
        // Unlike the other two methods, this response is not passed to Utilities.log.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.URL_BIYUYO_POINT_AFFILIATION + Constants.URL_INFO_AFFILIATION_PARTNER).
                build().setHeaders(header).setManager(this).onResponse(() -> {

            status_code = response.getCode();

            if (OK()) {
                activity.restartTimeLogout();
                try {

                    // The token names a plain class, so it resolves to the same type as
                    // BiyuyoPointAffiliationUser.class.
                    Type listType = new TypeToken<BiyuyoPointAffiliationUser>() {
                    }.getType();
                    BiyuyoPointAffiliationUser info = new Gson().fromJson(response.getResponse(), listType);
                    BiyuyoPartnerAffiliateFragment biyuyoPartnerAffiliateFragment =
                            ((BiyuyoPartnerAffiliateFragment) controller);
                    biyuyoPartnerAffiliateFragment.onBiyuyoPartnerAffiliationInfo(info);
                } catch (Exception ex) {
                    BiyuyoPartnerAffiliateFragment biyuyoPartnerAffiliateFragment =
                            ((BiyuyoPartnerAffiliateFragment) controller);
                    biyuyoPartnerAffiliateFragment.onBiyuyoPartnerAffiliationInfoFailure(500, activity.getString(R.string.error_server));
                }
            } else if (NOT_AUTHORIZED()) {

                controller.Logout(status_code, response.getResponse());
            } else if (VALID_STATUS_CODE()) {

                BiyuyoPartnerAffiliateFragment biyuyoPartnerAffiliateFragment =
                        ((BiyuyoPartnerAffiliateFragment) controller);
                // Here the raw response body is passed as the message, while affiliate parses a
                // Message out of it.
                biyuyoPartnerAffiliateFragment.onBiyuyoPartnerAffiliationInfoFailure(status_code, response.getResponse());
            } else {

                controller.onNetworkFailure(status_code, response.getResponse());
            }

        });

        request.execute("GET");
    }

    public void affiliate(Map<String, String> param, Map<String, String> header) {
        // The param map goes along as request parameters and is sent with POST.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.URL_BIYUYO_POINT_AFFILIATION).
                build().setHeaders(header).setParams(param)
                .setManager(this).onResponse(() -> {

            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.URL_BIYUYO_POINT_AFFILIATION);

            status_code = response.getCode();

            if (OK()) {
                activity.restartTimeLogout();
                try {
                    BiyuyoPartnerAffiliateFragment biyuyoPartnerAffiliateFragment =
                            ((BiyuyoPartnerAffiliateFragment) controller);
                    // Success carries no data from the body; onAffiliate only signals that the
                    // call succeeded.
                    biyuyoPartnerAffiliateFragment.onAffiliate();
                } catch (Exception ex) {
                    controller.onFailure();
                }
            } else if (NOT_AUTHORIZED()) {

                controller.Logout(status_code, response.getResponse());

            } else if (VALID_STATUS_CODE()) {

                try {

                    // If the error body does not parse as a Message, or the cast fails, the catch
                    // falls back to the controller's generic onFailure.
                    Message message = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                    BiyuyoPartnerAffiliateFragment biyuyoPartnerAffiliateFragment =
                            ((BiyuyoPartnerAffiliateFragment) controller);
                    biyuyoPartnerAffiliateFragment.onAffiliateFailure(message.getMessage());
                } catch (Exception ex) {
                    controller.onFailure();
                }

            } else {

                controller.onNetworkFailure(status_code, response.getResponse());
            }

        });

        request.execute("POST");
    }

    public void contractPartner(Map<String, String> header) {
        Utilities.isConnected(activity);
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.URL_AFFILIATION_POINT + Constants.URL_INFO_PARTNER).
                build().setHeaders(header).setManager(this)
                .onResponse(() -> {

                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.URL_AFFILIATION_POINT + Constants.URL_INFO_PARTNER);

                    status_code = response.getCode();

                    if (OK()) {
                        activity.restartTimeLogout();
                        try {

                            // A parse error or a wrong controller type falls to onFailure after
                            // the stack trace is printed.
                            ContractBiyuyoPartner info = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), ContractBiyuyoPartner.class);
                            BiyuyoPartnerFragment biyuyoPartnerFragment = ((BiyuyoPartnerFragment) controller);
                            biyuyoPartnerFragment.onInfo(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                            controller.onFailure();
                        }


                    } else if (NOT_FOUND()) {

                        // NOT_FOUND is tested before NOT_AUTHORIZED and VALID_STATUS_CODE, so in
                        // an else-if chain it wins whenever it matches. Detour is then called, and
                        // if the cast fails it becomes a network failure.
                        try {
                            BiyuyoPartnerFragment biyuyoPartnerFragment = ((BiyuyoPartnerFragment) controller);
                            biyuyoPartnerFragment.Detour();
                        } catch (Exception ex) {
                            controller.onNetworkFailure(status_code, response.getResponse());
                        }
                    } else if (NOT_AUTHORIZED()) {

                        controller.Logout(status_code, response.getResponse());

                    } else if (VALID_STATUS_CODE()) {

                        // onInfoFailure takes no code or message, so the server's body is dropped
                        // on this branch.
                        try {
                            BiyuyoPartnerFragment biyuyoPartnerFragment = ((BiyuyoPartnerFragment) controller);
                            biyuyoPartnerFragment.onInfoFailure();
                        } catch (Exception ex) {
                            controller.onNetworkFailure(status_code, response.getResponse());
                        }
                    } else {

                        controller.onNetworkFailure(status_code, response.getResponse());
                    }
                });

        // The callback runs only after this execute starts the request.
        request.execute("GET");

    }
}
