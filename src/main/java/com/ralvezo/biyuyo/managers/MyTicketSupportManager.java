/*
 * Loads the user's support tickets, 30 per page, through CoreManager's callApi and reports the
 * result to the ticket list fragment. getMyTickets builds the paged URL, registers a response
 * handler and executes a GET. The handler parses the ticket list on success, logs out on
 * unauthorized responses, and otherwise chooses a callback by status code and page number. The
 * controller must be a MyTicketSupportFragment, because the callbacks cast it to that type.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.MyTicketSupportFragment;
import com.ralvezo.biyuyo.models.TicketSupport;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTicketSupportManager extends CoreManager {
    CoreFragment controller = null;
    MainActivity activity = null;
    callApi request = null;

    public MyTicketSupportManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void getMyTickets(Map<String, String> Header, int Page) {

        // For Page 3 the URL ends with LIMITURL + "30" + PAGETURL + "3". The same string is
        // rebuilt in the handler for logging.
        super.request = request = new callApi(UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTURL +
                Constants.MYTICKETSUPPORTURL + Constants.LIMITURL + "30" + Constants.PAGETURL + Page).build().setHeaders(Header).setManager(this).onResponse(() -> {

            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.TICKETSUPPORTURL +
                    Constants.MYTICKETSUPPORTURL + Constants.LIMITURL + "30" + Constants.PAGETURL + Page);

            status_code = response.getCode();

            if (OK()) {

                activity.restartTimeLogout();

                try {
                    Type collectionType = new TypeToken<ArrayList<TicketSupport>>() {
                    }.getType();

                    List<TicketSupport> ticketSupports = new Gson().fromJson(response.getResponse(), collectionType);

                    ((MyTicketSupportFragment) controller).onSuccess(ticketSupports);
                } catch (Exception e) {

                    ((MyTicketSupportFragment) controller).onFailure(500, activity.getString(R.string.error_server));
                }

            } else {

                if (NOT_AUTHORIZED()) {
                    controller.Logout(status_code, response.getResponse());
                } else if (status_code == 404 || status_code == 400) {
                    ((MyTicketSupportFragment) controller).noTickets();

                } else if (VALID_STATUS_CODE() && Page == 1) {
                    ((MyTicketSupportFragment) controller).onFailure(500, activity.getString(R.string.error_server));
                }else if (status_code > 500) {
                    ((MyTicketSupportFragment) controller).onNetworkFailure(5000, activity.getString(R.string.network_failure));
                }
            }
        });
        request.execute("GET");
    }
}
