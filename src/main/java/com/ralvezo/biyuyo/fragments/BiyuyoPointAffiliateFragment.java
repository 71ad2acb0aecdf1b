/*
 * Runs the sign-up screen for the point program on the same layout as the partner sign-up. The
 * terms text comes from activity.biyuyoPointAffiliationUser when it is cached; otherwise
 * BiyuyoPointManager fetches it behind a spinner. Sending is guarded by btnDisabled and posts a
 * "normal" affiliation. Three outcomes are handled. onAffiliate, and onRepeaterAffiliate when
 * temporal is true, wait for the user to dismiss the alert, then mark the token as a point member,
 * save it and open BiyuyoPointFragment. Any other failure only shows an alert.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.ReferredAffiliationBinding;
import com.ralvezo.biyuyo.managers.BiyuyoPointManager;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliation;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiyuyoPointAffiliateFragment extends BaseFragment {
    public MainActivity activity;
    BiyuyoPointManager biyuyoPointManager;
    Token token;
    Map<String, String> header;
    Utilities utilities;

    private LinearLayout sendContainer;
    private FrameLayout termsCondition;
    private LinearLayout progressView;
    private TextView information;
    private CheckBox policeCheck;
    
    /**
     * Set true as soon as send is tapped, and cleared when the terms check fails, when a result
     * alert is dismissed, or in the callbacks' catch blocks, so a second tap is ignored while a
     * request or its alert is pending.
     */
    boolean btnDisabled = false;


    public static BiyuyoPointAffiliateFragment newInstance() {
        return new BiyuyoPointAffiliateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReferredAffiliationBinding binding = ReferredAffiliationBinding.inflate(inflater, container, false);

        progressView = binding.progressView;
        sendContainer = binding.sendContainer;
        termsCondition = binding.termsCondition;
        information = binding.information;
        policeCheck = binding.policeCheck;

        binding.btnSend.setOnClickListener(v -> affiliate());
        binding.back.setOnClickListener(v -> back());
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);
                super.activity = activity;
                token = getToken(activity);
                manager = biyuyoPointManager = new BiyuyoPointManager(activity, this);
                header = tokenHeader();
                header.put("Content-Type", "application/x-www-form-urlencoded");

                // A previous visit's terms are reused from the activity, which skips the network
                // call; only when nothing is cached is the form hidden and the data fetched.
                if (activity.biyuyoPointAffiliationUser == null) {
                    // A zero-delay post defers the view switch and the request until after
                    // onActivityCreated returns.
                    new Handler().postDelayed(() -> {
                        progressView.setVisibility(View.VISIBLE);
                        sendContainer.setVisibility(View.GONE);
                        termsCondition.setVisibility(View.GONE);
                        biyuyoPointManager.biyuyoPointProductAffiliationInfo(header);
                    }, 0);
                } else {
                    buildScreen();
                }
            }
        } catch (Exception e) {

        }
    }

    public void buildScreen() {
        try {
            // Only the first terms entry is used, and an empty or null list throws into the catch
            // below.
            List<String> bodyList = activity.biyuyoPointAffiliationUser.getInfo().get(0).getContent().getBody();

            String body = "";
            for (int j = 0; j < bodyList.size(); j++) {
                if (j == bodyList.size() - 1) {
                    body = body + bodyList.get(j);
                } else {
                    // Lines are joined as plain text with blank lines between them, so ["a","b"]
                    // gives "a\n\nb", and setText shows them without HTML parsing.
                    body = body + bodyList.get(j) + "\n\n";
                }
            }

            information.setText(body);
            progressView.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            termsCondition.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    public void onBiyuyoPointAffiliationInfo(BiyuyoPointAffiliationUser modelResponse) {
        try {
            // Cached on the activity so buildScreen, and any later visit to this screen, can read
            // it.
            activity.biyuyoPointAffiliationUser = modelResponse;
            buildScreen();
        } catch (Exception e) {
        }
    }

    public void onBiyuyoPointAffiliationInfoFailure(int code, String msg) {
        try {
            // Shows the server's message, and dismissing it leaves the screen through back().
            customAlert(msg, view -> {
                alertDialog.dismiss();
                back();
            });
        } catch (Exception e) {
        }
    }

    public void onAffiliate(final BiyuyoPointAffiliation response) {
        try {
            // Navigation waits until the user dismisses the success alert; btnDisabled is cleared
            // first so the screen would accept input if navigation failed.
            View.OnClickListener ok = view -> {
                alertDialog.dismiss();
                btnDisabled = false;
                try {
                    getFragmentManager().popBackStack();
                    // The token's point flag is set and saved under KEY_ACCESS_TOKEN before the
                    // point screen replaces this one.
                    token.getExtra_info().setBiyuyoPoint(true);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                    activity.biyuyoPointFragment = new BiyuyoPointFragment();
                    activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.biyuyoPointFragment, "BiyuyoPoint");
                } catch (Exception e) {
                }
            };
            // The response's info text is the alert body; if the alert can't be built, the catch
            // re-enables the send button.
            customAlert(response.getInfo(), ok);
        } catch (Exception e) {
            btnDisabled = false;
        }
    }

    public void onAffiliateFailure(int code, String msg) {
        try {
            customAlert(msg, view -> {
                alertDialog.dismiss();
                btnDisabled = false;
            });
        } catch (Exception e) {
            btnDisabled = false;
        }
    }

    public void onRepeaterAffiliate(int code, String msg, boolean temporal) {
        try {
            // A temporal result counts as a completed affiliation and runs the same steps as
            // onAffiliate's dismiss handler. Those steps run at click time, so this method's catch
            // only covers building the alert.
            if (temporal) {
                Log.i("BoolenPoint", String.valueOf(temporal));
                View.OnClickListener ok = view -> {
                    alertDialog.dismiss();
                    btnDisabled = false;
                    getFragmentManager().popBackStack();

                    token.getExtra_info().setBiyuyoPoint(true);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                    activity.biyuyoPointFragment = new BiyuyoPointFragment();
                    activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.biyuyoPointFragment, "BiyuyoPoint");
                };
                customAlert(msg, ok);
            } else {
                // A non-temporal result falls through to the ordinary failure alert, which
                // re-enables sending when dismissed.
                onAffiliateFailure(code, msg);
            }

        } catch (Exception e) {
            btnDisabled = false;
            e.printStackTrace();
        }
    }

    public void affiliate() {
        try {
            if (btnDisabled)
                return;

            btnDisabled = true;

            // The flag is raised before the terms check, so an unticked checkbox must lower it
            // again or the button would stay locked.
            if (!policeCheck.isChecked()) {
                utilities.dialogInfo("", getString(R.string.info_term_biyuyo_point), activity);
                btnDisabled = false;
                return;
            }
            HashMap dicMap = new HashMap<String, String>();
            // The only form field is type_code, set to "normal" here and to "yearly" in the
            // partner affiliation screen.
            dicMap.put("type_code", "normal");
            header.put("Content-Type", "application/x-www-form-urlencoded");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Turns on the blocking overlay before the request is sent.
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_membership));
                    biyuyoPointManager.affiliate(dicMap, header);
                }
            }, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void back() {
        try {
            // Clears the home screen's blockButton before popping, so its buttons respond again.
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
}
