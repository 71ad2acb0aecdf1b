/*
 * Requests the balance of one service contract and hands the result to a
 * ConsultableServiceFragment. getConsultBalance builds the URL from Constants plus the contract
 * number and service code, attaches the headers, registers a response handler and starts a GET.
 * When the reply arrives, the handler reads the inherited response and status_code and checks OK,
 * NOT_AUTHORIZED and VALID_STATUS_CODE in that order, so the first match decides the callback.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.ConsultableServiceFragment;
import com.ralvezo.biyuyo.models.Message;
import com.ralvezo.biyuyo.models.ServiceConsultation;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class ConsultablesServicesManager extends CoreManager {
    MainActivity activity;
    CoreFragment controller;
    callApi request = null;

    public ConsultablesServicesManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void getConsultBalance(Map<String, String> headers, String contractNumber, String serviceCode) {
        // The same callApi is stored in both the inherited request field and this class's own
        // field; contractNumber and serviceCode are appended to the URL as given.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.CONSULT_BALANCE + Constants.CONTRACT_NUMBER + contractNumber + Constants.SERVICE_CODE + serviceCode).build().setHeaders(headers).setManager(this).onResponse(() -> {
            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.CONSULT_BALANCE + Constants.CONTRACT_NUMBER + contractNumber + Constants.SERVICE_CODE + serviceCode);
            status_code = response.getCode();

            // Only this success branch restarts the activity's logout timer.
            if(OK()){
                activity.restartTimeLogout();

                try{
                    Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
                    // The controller is cast to ConsultableServiceFragment, so it must be one; a
                    // parse error or an exception from onBalances is caught and reported with the
                    // generic server error text.
                    ServiceConsultation consultBalance = gson1.fromJson(response.getResponse(), ServiceConsultation.class);
                    ((ConsultableServiceFragment)controller).onBalances(consultBalance);
                }
                catch(Exception e){
                    ((ConsultableServiceFragment)controller).onFailureBalances(status_code, activity.getString(R.string.error_server));
                }
            }
            else if(NOT_AUTHORIZED()){
                controller.Logout(status_code, response.getResponse());
            }
            else if(VALID_STATUS_CODE()){
                try{
                    Gson gson2 = new GsonBuilder().disableHtmlEscaping().create();
                    // Error replies are expected to carry a JSON Message whose text is shown; an
                    // unreadable body falls back to the generic server error.
                    Message message = gson2.fromJson(response.getResponse(), Message.class);
                    ((ConsultableServiceFragment)controller).onFailureBalances(status_code, message.getMessage());
                }
                catch (Exception e){
                    ((ConsultableServiceFragment)controller).onFailureBalances(status_code, activity.getString(R.string.error_server));
                }

            }
            else{
                // Codes outside the recognised groups pass the real status code and the raw body
                // to the network failure handler.
                controller.onNetworkFailure(status_code, response.getResponse());
            }

        });

        request.execute("GET");
    }

}
