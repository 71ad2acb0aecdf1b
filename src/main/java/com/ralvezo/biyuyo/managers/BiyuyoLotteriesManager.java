/*
 * Loads the lottery list with its tickets and downloads lottery images, passing results to a
 * controller that is cast to BiyuyoLotteryFragment. lotteriesDetail builds CoreManager's asyncTask
 * with a callback lambda that reads the inherited response, copies its code into status_code and
 * branches on it. downloadImageLottery starts an ImageDownloader whose callback hands the bitmap,
 * or a failure, to the fragment by list position.
 */
package com.ralvezo.biyuyo.managers;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.fragments.BiyuyoLotteryFragment;
import com.ralvezo.biyuyo.models.BiyuyoLotteriesTickets;
import com.ralvezo.biyuyo.models.Lotteries;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BiyuyoLotteriesManager extends CoreManager {

    CoreManager.asyncTask asyncTask = null;
    CoreFragment controller;
    MainActivity activity;

    public BiyuyoLotteriesManager(MainActivity activity, CoreFragment controller) {
        this.controller = controller;
        this.activity = activity;
    }

    public void lotteriesDetail(Map<String, String> header) {

        Map<String, String> params = new HashMap<String, String>();
        // The new task is stored both in the superclass field and in this class's own field of the
        // same name, so both refer to the same task.
        super.asyncTask = asyncTask = new asyncTask(params, header, UrlVerified(Constants.APIURL) + Constants.LOTTERY + Constants.LOTTERY_AND_TICKETS, this, () -> {

            Utilities.log(response, UrlVerified(Constants.APIURL) + Constants.LOTTERY + Constants.LOTTERY_AND_TICKETS);

            // status_code is set from the response before the branch below.
            status_code = response.getCode();

            if (OK()) {
                activity.restartTimeLogout();
                try {

                    // A parse error and a controller that is not a BiyuyoLotteryFragment both land
                    // in the catch and are reported as a 500 server error.
                    BiyuyoLotteriesTickets tickets = new Gson().fromJson(response.getResponse(), BiyuyoLotteriesTickets.class);
                    BiyuyoLotteryFragment biyuyoLotteryFragment =
                            ((BiyuyoLotteryFragment) controller);
                    biyuyoLotteryFragment
                            .onBiyuyoLotteriesTicket(tickets);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ((BiyuyoLotteryFragment) controller).onBiyuyoLotteriesTicketFailure(500, activity.getString(R.string.error_server));
                }
            } else if (NOT_AUTHORIZED()) {

                // Logout receives the raw response body; the logout timer is not restarted here.
                controller.Logout(status_code, response.getResponse());

            } else if (VALID_STATUS_CODE()) {

                ((BiyuyoLotteryFragment) controller)
                        .onBiyuyoLotteriesTicketFailure(500, activity.getString(R.string.error_server));

            } else {

                ((BiyuyoLotteryFragment) controller)
                        .onNetworkFailures(status_code, response.getResponse());

            }

        });

        asyncTask.execute("GET");
    }

    /**
     * position ties the result to one lottery slot, so allocateImage or onImagenFailure know which
     * entry to update; the started downloader is returned to the caller.
     */
    public ImageDownloader downloadImageLottery(CoreFragment controller, Lotteries lotteries, int position) {

        CoreManager.ImageDownloader imageDownloader = new ImageDownloader(() -> {

            if (bitmap != null) {
                BiyuyoLotteryFragment biyuyoLotteryFragment =
                        ((BiyuyoLotteryFragment) controller);
                biyuyoLotteryFragment
                        .allocateImage(bitmap, position);
            } else {

                ((BiyuyoLotteryFragment) controller)
                        .onImagenFailure(position);
            }
        });

        imageDownloader.execute(lotteries.getImageUrl());

        return imageDownloader;
    }

}
