/*
 * Reads reference data, namely currencies and service companies, from the API on top of
 * CoreManager's task plumbing. Each public method builds an asyncTask with an empty parameter map,
 * the auth header, a URL, this manager and a lambda that runs once the response is available. The
 * lambda copies the response code into status_code, calls OK() and on success hands the decoded
 * list to the controller cast to HomeFragment. Every failure path goes to
 * controller.onNetworkFailure with the real status code.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.HomeFragment;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Consult general information from the server
 */
public class GeneralManager extends CoreManager {

    asyncTask asyncTask = null;
    MainActivity activity;
    CoreFragment controller;

    public GeneralManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * consult all the currencies available in the server
     *
     * @param header Headers for authentication
     */
    public void getCurrencies(Map<String, String> header) {
        // The task is assigned to both this class's field and CoreManager's field, so both refer
        // to the same running request.
        super.asyncTask = asyncTask = new asyncTask(new HashMap<>(), header, UrlVerified(Constants.APIURL) +
                Constants.URL_CURRENCY + Constants.LIMITURL + Constants.ALLURL, this, () -> {
            // The URL is rebuilt here only for logging, so it must be kept identical to the
            // request URL above.
            Utilities.log(response, UrlVerified(Constants.APIURL) +
                    Constants.URL_CURRENCY + Constants.LIMITURL + Constants.ALLURL);
            int code = response.getCode();
            // status_code is stored before OK() is called.
            status_code = code;
            if (OK()) {
                activity.restartTimeLogout();
                // If controller is not a HomeFragment, or the body fails to parse, it is reported
                // as a network failure with the original code.
                try {
                    Type type = new TypeToken<List<Currency>>() {
                    }.getType();
                    List<Currency> currencies = new Gson().fromJson(response.getResponse(), type);
                    ((HomeFragment) controller).onCurrency(currencies);
                } catch (Exception e) {
                    controller.onNetworkFailure(code, activity.getString(R.string.network_failure));
                }
            } else {
                controller.onNetworkFailure(code, activity.getString(R.string.network_failure));
            }
        });
        asyncTask.execute("GET");
    }

    /**
     * query all available service companies on the server
     *
     * @param header Headers for authentication
     */
    public void getServices(Map<String, String> header) {
        super.asyncTask = asyncTask = new asyncTask(new HashMap<>(), header, UrlVerified(Constants.APIURL) +
                Constants.SERVICEURL + Constants.LIMITURL + "100", this, () -> {
            // Unlike getCurrencies, a successful response here does not restart the activity's
            // logout timer.
            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.SERVICEURL + Constants.LIMITURL + "100");
            int code = response.getCode();
            status_code = code;
            if (OK()) {
                try {
                    // The TypeToken keeps the ArrayList<ServiceCompany> element type so Gson
                    // builds ServiceCompany objects.
                    Type type = new TypeToken<ArrayList<ServiceCompany>>() {
                    }.getType();
                    List<ServiceCompany> serviceCompanyList = new Gson().fromJson(response.getResponse(), type);
                    ((HomeFragment) controller).onServiceCompanies(serviceCompanyList);
                } catch (Exception e) {
                    controller.onNetworkFailure(code, activity.getString(R.string.network_failure));
                }
            } else {
                controller.onNetworkFailure(code, activity.getString(R.string.network_failure));
            }
        });
        asyncTask.execute("GET");
    }
}
