/*
 * Fetches the terms-and-conditions list for a TermsConditionFragment through CoreManager's
 * asyncTask support and routes the outcome back to that fragment. getTerms builds a GET task whose
 * callback logs the response and records its status. It then either parses a JSON array of Terms
 * or picks a failure path: logout on an unauthorized code, a server-error message on other
 * recognised codes, or a network-failure message otherwise. The controller must be a
 * TermsConditionFragment, because every result except logout is delivered through a cast to that
 * type.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.TermsConditionFragment;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermsConditionManager extends CoreManager {
    MainActivity activity;
    asyncTask asyncTask = null;
    CoreFragment controller;

    public TermsConditionManager(MainActivity activity, CoreFragment controller){
        this.controller = controller;
        this.activity = activity;
    }

    public void getTerms(Map<String, String> header){
        super.asyncTask = asyncTask = new asyncTask(new HashMap<String, String>(),header, UrlVerified(Constants.APIURL)+Constants.TERMURL+"/json_format", this,() ->{
            Utilities.log(response,UrlVerified(Constants.APIURL)+Constants.TERMURL+"/json_format");
            // The code is stored in the inherited status_code before the checks below run, since
            // OK(), NOT_AUTHORIZED() and VALID_STATUS_CODE() take no arguments.
            int code = status_code = response.getCode();
            if(OK()){
                activity.restartTimeLogout();
                try {
                    // TypeToken keeps the generic ArrayList<Terms> type so Gson builds Terms
                    // elements instead of raw maps. Any parse or delivery exception is reported as
                    // 500 with the server-error string.
                    Type listType = new TypeToken<ArrayList<Terms>>(){}.getType();
                    List<Terms> terms = new Gson().fromJson(response.getResponse(), listType);
                    ((TermsConditionFragment)controller).onTerms(terms);
                }catch (Exception e){
                    ((TermsConditionFragment)controller).onTermsFailure(500,activity.getString(R.string.error_server));
                }
            }else {
                if(NOT_AUTHORIZED())
                    controller.Logout(code, response.getResponse());
                else if (VALID_STATUS_CODE())
                    ((TermsConditionFragment)controller).onTermsFailure(code,activity.getString(R.string.error_server));
                else
                    ((TermsConditionFragment)controller).onTermsFailure(code,activity.getString(R.string.network_failure));
            }
        });
        asyncTask.execute("GET");
    }
}
