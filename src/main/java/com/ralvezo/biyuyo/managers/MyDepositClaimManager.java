/*
 * Drives the deposit-claim screens through CoreManager: paging claims, creating a claim, uploading
 * an image, listing deposits and downloading an image. Each request method builds a
 * CoreManager.callApi with a builder chain and registers this manager with setManager. It attaches
 * a lambda that reads the inherited response and status_code when the call ends, then starts the
 * call with a verb. Several fragments share this manager, so each lambda casts controller to the
 * one fragment type that method expects. Calling a method with a different fragment fails with
 * ClassCastException.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.ClaimDetailDepositFragment;
import com.ralvezo.biyuyo.fragments.CreateClaimDepositFragment;
import com.ralvezo.biyuyo.fragments.MyDepositClaimFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.MyDeposit;
import com.ralvezo.biyuyo.models.SupportTicketDeposit;
import com.ralvezo.biyuyo.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDepositClaimManager extends CoreManager {
    CoreFragment controller;
    MainActivity activity;
    /**
     * Shadows the CoreManager field of the same name, so every request method assigns both through
     * super.request = request.
     */
    CoreManager.callApi request = null;
    public MyDepositClaimManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }
    /**
     * Pages hold 30 items; for Page 3 the URL ends with LIMITURL + "30" + PAGETURL + "3".
     */
    public void getDepositClaim(Map<String, String> headers, int Page) {
        String url = UrlVerified(Constants.APIURL) + Constants.URL_DEPOSIT_CLAIMS + Constants.LIMITURL + "30" + Constants.PAGETURL + Page;
        super.request = request =  new CoreManager.callApi(url).build().setHeaders(headers).setManager(this)
        .onResponse(() -> {
            // The code is copied into the inherited status_code first, and the later branches
            // compare against it.
            status_code = response.getCode();
            if(OK()){
                activity.restartTimeLogout();
                try {
                    Type listType = new TypeToken<ArrayList<SupportTicketDeposit>>() {}.getType();
                    Gson gson = new Gson();
                    List<SupportTicketDeposit> mydeposit = gson.fromJson(response.getResponse(), listType);
                    ((MyDepositClaimFragment) controller).onMyClaims(mydeposit);
                } catch (Exception e) {
                    ((MyDepositClaimFragment) controller).onMyClaimsFailure(500, activity.getString(R.string.error_server));
                }
            } else if(NOT_AUTHORIZED()){
                // Unauthorized replies trigger a logout and pass along the raw body.
                controller.Logout(status_code, response.getResponse());
            } else if(status_code == 404 || status_code == 400){
                ((MyDepositClaimFragment) controller).noClaims();
            } else {
                // A valid code on page 1 shows a server error, and a code above 500 on any page
                // reports a network failure. Any other case, such as a valid code of 500 or below
                // on a later page, sends no callback.
                if(VALID_STATUS_CODE() && Page == 1){
                    ((MyDepositClaimFragment) controller).onMyClaimsFailure(500, activity.getString(R.string.error_server));
                } else if(status_code > 500) {
                    ((MyDepositClaimFragment) controller).onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        });
        request.execute("GET");
    }

    /**
     * Posts params to create a deposit claim; on success the body is decoded as a single
     * SupportTicketDeposit, not a list.
     */
    public void claim(Map<String, String> params, Map<String, String> headers) {
        String url = UrlVerified(Constants.APIURL) + Constants.URL_POST_DEPOSIT_CLAIMS;
        super.request = request =  new CoreManager.callApi(url).build().setHeaders(headers).setParams(params).setManager(this)
                .onResponse(() -> {
            status_code = response.getCode();
            if(OK()){
                activity.restartTimeLogout();
                try {
                    Type listType = new TypeToken<SupportTicketDeposit>() {}.getType();
                    Gson gson = new Gson();
                    SupportTicketDeposit supportTicket = gson.fromJson(response.getResponse(), listType);
                    ((CreateClaimDepositFragment) controller).onClaim(supportTicket);
                } catch (Exception e) {
                    ((CreateClaimDepositFragment) controller).onClaimFailure(500, activity.getString(R.string.error_server));
                }
            } else if(NOT_AUTHORIZED()){
                controller.Logout(status_code, response.getResponse());
            } else {
                // Recognized error codes carry a JSON Message whose text is shown with the real
                // code. Unrecognized codes become a network failure with code 5000.
                if(VALID_STATUS_CODE()) {
                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        Message message = gson.fromJson(response.getResponse(), Message.class);
                        ((CreateClaimDepositFragment) controller).onClaimFailure(response.getCode(), message.getMessage());
                    }catch (Exception e){
                        ((CreateClaimDepositFragment) controller).onClaimFailure(500, activity.getString(R.string.error_server));
                    }
                }else {
                    ((CreateClaimDepositFragment) controller).onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        });
        request.execute("POST");
    }

    /**
     * Sends the image data as a form-urlencoded POST to the media host with withOutEnc set. The
     * fixed Content-Type is the only header, and on success the raw body string goes to
     * onSavingImage.
     */
    public void savingImage(Map<String, String> params) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        String url = UrlVerified("https://media.example") + Constants.URL_SAVE_IMAGES;
        super.request = request =  new CoreManager.callApi(url).build().setHeaders(headers).setParams(params).setManager(this).withOutEnc()
                .onResponse(() -> {
            status_code = response.getCode();
            if(OK()){
                activity.restartTimeLogout();
                try {
                    ((CreateClaimDepositFragment) controller).onSavingImage(response.getResponse());
                }catch (Exception e){
                    e.printStackTrace();
                    ((CreateClaimDepositFragment) controller).onSavingImageFailure();
                }
            } else {
                if(VALID_STATUS_CODE()) {
                    ((CreateClaimDepositFragment) controller).onSavingImageFailure();
                } else {
                    ((CreateClaimDepositFragment) controller).onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        });
        request.execute("POST");
    }

    /**
     * Lists the deposits for ClaimDetailDepositFragment. Every non-OK code, unauthorized ones
     * included, ends in onMyDepositFailed with no logout.
     */
    public void getDeposit(Map<String, String> params, Map<String, String> headers) {
        String url = UrlVerified(Constants.APIURL) + Constants.DEPOSITURL + Constants.MYDEPOSITURL;
        super.request = request = new CoreManager.callApi(url).build().setHeaders(headers).setParams(params).setManager(this).onResponse(() -> {
            status_code = response.getCode();
            if (OK()) {
                activity.restartTimeLogout();
                try {
                    Type listType = new TypeToken<ArrayList<MyDeposit>>() {}.getType();
                    Gson gson = new Gson();
                    List<MyDeposit> myDeposit = gson.fromJson(response.getResponse(), listType);
                    ((ClaimDetailDepositFragment) controller).onMyDeposit(myDeposit);
                } catch (Exception e) {
                    ((ClaimDetailDepositFragment) controller).onMyDepositFailed();
                }
            } else {
                ((ClaimDetailDepositFragment) controller).onMyDepositFailed();
            }
        });
        request.execute("GET");
    }
    /**
     * The controller parameter shadows the field, so the result goes to the fragment passed in.
     * The callback reads the inherited bitmap and reports null as a network failure. The task is
     * returned so the caller can cancel it.
     */
    public CoreManager.ImageDownloader downloadImage(CoreFragment controller, String URL) {
        CoreManager.ImageDownloader task = new CoreManager.ImageDownloader(() -> {
            if(bitmap != null){
                ((ClaimDetailDepositFragment) controller).allocateImage(bitmap);
            } else {
                ((ClaimDetailDepositFragment) controller).onNetworkFailure(activity.getString(R.string.network_failure));
            }
        });
        task.execute(URL);
        return task;
    }
}
