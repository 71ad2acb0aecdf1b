/*
 * Sends account HTTP requests (deposit claims, user image upload, phone and email verification)
 * through CoreManager.callApi and passes each reply to the fragment given to the constructor.
 * Every method builds a request, stores it in both this class's request field and the inherited
 * super.request, registers an onResponse handler, and only then executes it with a fixed HTTP
 * verb. Each handler copies response.getCode() into the shared status_code field before running
 * its OK(), NOT_AUTHORIZED() and VALID_STATUS_CODE() checks. Any status that none of those checks
 * accept falls to a final branch that reports a network failure with code 5000. The controller is
 * cast to CreateClaimDepositFragment in claim and to AccountFragment elsewhere, so callers must
 * pass the matching fragment type.
 */
package com.ralvezo.biyuyo.managers;

import android.util.Log;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.AccountFragment;
import com.ralvezo.biyuyo.fragments.CreateClaimDepositFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.SupportTicketDeposit;
import com.ralvezo.biyuyo.models.UserImages;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * One instance can issue several requests, but it keeps only the activity, the controller and the
 * request most recently built.
 */
public class AccountNewManager extends CoreManager {
    /**
     * Each method overwrites this field and super.request together, so starting a new call
     * replaces the reference to any earlier one.
     */
    CoreManager.callApi request = null;

    CoreFragment controller;
    MainActivity activity;

    /**
     * The activity supplies string resources and restartTimeLogout(); the controller receives
     * every result and failure callback.
     */
    public AccountNewManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * Posts a deposit claim with the caller's form params and headers. A successful reply is
     * parsed into a SupportTicketDeposit and passed to onClaim; any exception during that step
     * becomes onClaimFailure with code 500 and the generic server error text.
     */
    public void claim(Map<String,String> params, Map<String, String>headers){
        super.request = request = new CoreManager.callApi(UrlVerified(Constants.APIURL)+ Constants.URL_POST_DEPOSIT_CLAIMS)
                .build()
                .setHeaders(headers)
                .setParams(params)
                .setManager(this)
                .onResponse(() -> {
                    // The URL is rebuilt from the same constants as the request, so the log entry
                    // names the endpoint that was actually called.
                    Utilities.log(response, UrlVerified(Constants.APIURL)+Constants.URL_POST_DEPOSIT_CLAIMS);
                    status_code = response.getCode();
                    if (OK()) {

                        // The logout timer is reset before the body is parsed, so a successful
                        // reply counts as activity even if its payload then fails to parse.
                        activity.restartTimeLogout();
                        try {
                            // SupportTicketDeposit is not generic, so this TypeToken resolves to
                            // the same type as SupportTicketDeposit.class.
                            Type typeSupportTickeDeposit = new TypeToken<SupportTicketDeposit>(){}.getType();
                            SupportTicketDeposit supportTicketDeposit = new Gson().fromJson(response.getResponse(), typeSupportTickeDeposit);
                            ((CreateClaimDepositFragment)controller).onClaim(supportTicketDeposit);
                        } catch (Exception e) {
                            ((CreateClaimDepositFragment)controller).onClaimFailure(500, activity.getString(R.string.error_server));
                        }
                    }
                    else
                    if (NOT_AUTHORIZED()) {
                        // Unauthorized replies pass the status code and raw body straight to the
                        // controller's Logout, with no parsing.
                        controller.Logout(status_code,response.getResponse());
                    } else if (VALID_STATUS_CODE()) {
                        try {
                            // Other accepted statuses are expected to carry a Message body. If
                            // that body is empty, Gson returns null and getMessage() throws; that
                            // exception, or a syntax error, is caught and turned into the generic
                            // controller.onFailure().
                            Message result = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((CreateClaimDepositFragment)controller).onClaimFailure(response.getCode(),result.getMessage());
                        } catch (Exception e) {
                            controller.onFailure();
                        }
                    } else {
                        ((CreateClaimDepositFragment)controller).onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    }

                });
        // The handler is already attached here, so the reply cannot arrive before there is code to
        // handle it.
        request.execute("POST");
    }

    /**
     * Uploads image data as form-urlencoded params to a separate image host instead of
     * Constants.APIURL. On success it hands the returned img_data and the caller's jsonObject,
     * passed through unchanged, to AccountFragment.onSavingImage.
     */
    public void savingImage(Map<String,String> params, JSONObject jsonObject){
        HashMap<String,String> headers = new HashMap<>();
        // The headers are built locally; this method takes no caller headers, so no other headers
        // are sent.
        headers.put("Content-Type","application/x-www-form-urlencoded");
        // withOutEnc() is called only here among this class's requests.
        super.request = request = new CoreManager.callApi(UrlVerified("https://api2.images.example")+ Constants.URL_USER_FILES)
                .build()
                .setHeaders(headers)
                .setParams(params)
                .setManager(this)
                .withOutEnc()
                .onResponse(() -> {
                    Utilities.log(response, UrlVerified("https://api2.images.example")+Constants.URL_USER_FILES);
                    status_code = response.getCode();
                    // This handler has no NOT_AUTHORIZED branch. A 400 is tested before
                    // VALID_STATUS_CODE(), so the server's own message is shown for 400, while
                    // other accepted statuses get the generic server error text.
                    if (OK()) {
                        activity.restartTimeLogout();
                        try {
                            UserImages userImages = new Gson().fromJson(response.getResponse(), UserImages.class);
                            ((AccountFragment)controller).onSavingImage(userImages.getImg_data(), jsonObject);
                        } catch (Exception e) {
                            // A parse failure on success prints the stack trace and falls back to
                            // the generic server error message.
                            e.printStackTrace();
                            ((AccountFragment)controller).onSavingImageFailure(activity.getString(R.string.error_server));
                        }
                    } else if (status_code == 400) {
                        // Only JsonSyntaxException and NullPointerException are caught here. For
                        // example, an empty 400 body parses to a null Message, and the NPE from
                        // getMessage() lands in this catch.
                        try {
                            Message result = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((AccountFragment)controller).onSavingImageFailure(result.getMessage());
                        }catch (JsonSyntaxException | NullPointerException jsonSyntaxException){
                            ((AccountFragment)controller).onSavingImageFailure(activity.getString(R.string.error_server));
                        }
                    } else if (VALID_STATUS_CODE()) {
                        ((AccountFragment)controller).onSavingImageFailure(activity.getString(R.string.error_server));
                    } else {
                        // This network failure goes through the base controller's
                        // onNetworkFailure, not through an AccountFragment cast.
                        controller.onNetworkFailure(5000, activity.getString(R.string.network_failure));
                    }

                });
        request.execute("POST");
        Log.i("POST","POST");
    }

    /**
     * Sends the caller's StringEntity as the body of a PUT to the PHONEURL plus TO_VERIFY path.
     * The parsed Phone from a successful reply goes to AccountFragment.onToVerify.
     */
    public void toVerifyPhone(Map<String,String> headers, StringEntity stringEntity){
        super.request = request = new CoreManager.callApi(UrlVerified(Constants.APIURL) + Constants.PHONEURL + Constants.TO_VERIFY)
                .build()
                .setParams(stringEntity)
                .setHeaders(headers)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.PHONEURL + Constants.TO_VERIFY);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();
                        // Unlike the other success paths here, this parse is not wrapped in a try
                        // block.
                        Phone result = new Gson().fromJson(response.getResponse(), Phone.class);
                        ((AccountFragment)controller).onToVerify(result);

                    } else if (NOT_AUTHORIZED()) {
                        controller.Logout(status_code,response.getResponse());
                    } else if (VALID_STATUS_CODE()) {
                        try {
                            Message result = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            if (status_code == 400) {
                                ((AccountFragment)controller).onFailure(result.getMessage());
                            } else {
                                ((AccountFragment)controller).onFailure(result.getMessage());
                            }
                        } catch (Exception e) {
                            // A body that cannot be read as a Message falls back to the
                            // no-argument onFailure.
                            controller.onFailure();
                        }
                    } else {
                        ((AccountFragment)controller).onNetworkFailure(5000,  activity.getString(R.string.network_failure));
                    }

                });
        // The verb is passed as a string. toVerifyPhone, verifyPhone and verifyEmail use PUT,
        // claim and savingImage use POST, and getCodeEmail uses GET.
        request.execute("PUT");
    }

    /**
     * Submits a verification body with PUT to the USERURL plus URL_VERIFY_SMS_CODE path. On
     * success the server message goes to onVerified with type 1.
     */
    public void verifyPhone(Map<String,String> headers, StringEntity stringEntity){
        super.request = request = new CoreManager.callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_VERIFY_SMS_CODE)
                .build()
                .setParams(stringEntity)
                .setHeaders(headers)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_VERIFY_SMS_CODE);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();
                        try {
                            // Even the success body is parsed as a Message so its text can be
                            // shown; if parsing fails there, the generic controller.onFailure()
                            // runs instead.
                            Message result = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            ((AccountFragment)controller).onVerified(result.getMessage(),1);
                        } catch (Exception e) {
                            controller.onFailure();
                        }

                    } else if (NOT_AUTHORIZED()) {
                        controller.Logout(status_code,response.getResponse());
                    } else if (VALID_STATUS_CODE()) {
                        try {
                            Message result = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            // A 400 goes to onVerifiedFailed, while other accepted statuses go to
                            // onFailure with the server's message.
                            if (status_code == 400) {
                                ((AccountFragment)controller).onVerifiedFailed(result.getMessage());
                            } else {
                                ((AccountFragment)controller).onFailure(result.getMessage());
                            }
                        } catch (Exception e) {
                            controller.onFailure();
                        }
                    } else {
                        ((AccountFragment)controller).onNetworkFailure(5000,  activity.getString(R.string.network_failure));
                    }

                });
        request.execute("PUT");
    }

    /**
     * Requests an email code with a GET and no body. On success and on other accepted statuses the
     * reply body is never read; only the status code decides which callback fires.
     */
    public void getCodeEmail(Map<String,String> headers){
        super.request = request = new CoreManager.callApi(UrlVerified(Constants.APIURL)+Constants.USERURL + Constants.URL_GET_VERIFY_EMAIL_CODE)
                .build()
                .setHeaders(headers)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL)+Constants.USERURL + Constants.URL_GET_VERIFY_EMAIL_CODE);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();

                        ((AccountFragment)controller).onGetCodeEmail();

                    } else if (NOT_AUTHORIZED()) {
                        controller.Logout(status_code,response.getResponse());
                    } else if (VALID_STATUS_CODE()) {
                        ((AccountFragment)controller).onFailure();
                    } else {
                        ((AccountFragment)controller).onNetworkFailure(5000,  activity.getString(R.string.network_failure));
                    }

                });
        request.execute("GET");
    }

    /**
     * Follows the same flow as verifyPhone, but on success it does not parse the body. It passes
     * the local message_verify_email string with type 2 to onVerified.
     */
    public void verifyEmail(Map<String,String> headers, StringEntity stringEntity){
        super.request = request = new CoreManager.callApi(UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_VERIFY_EMAIL_CODE)
                .build()
                .setParams(stringEntity)
                .setHeaders(headers)
                .setManager(this)
                .onResponse(() -> {
                    Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.USERURL + Constants.URL_VERIFY_EMAIL_CODE);
                    status_code = response.getCode();
                    if (OK()) {
                        activity.restartTimeLogout();
                        ((AccountFragment)controller).onVerified(activity.getString(R.string.message_verify_email), 2);

                    } else if (NOT_AUTHORIZED()) {
                        controller.Logout(status_code,response.getResponse());
                    } else if (VALID_STATUS_CODE()) {
                        try {
                            Message result = new GsonBuilder().disableHtmlEscaping().create().fromJson(response.getResponse(), Message.class);
                            // As in verifyPhone, a 400 goes to onVerifiedFailed with the server's
                            // message, while other accepted statuses go to onFailure.
                            if (status_code == 400) {
                                ((AccountFragment)controller).onVerifiedFailed(result.getMessage());
                            } else {
                                ((AccountFragment)controller).onFailure(result.getMessage());
                            }
                        } catch (Exception e) {
                            controller.onFailure();
                        }
                    } else {
                        ((AccountFragment)controller).onNetworkFailure(5000,  activity.getString(R.string.network_failure));
                    }

                });
        request.execute("PUT");
    }

}
