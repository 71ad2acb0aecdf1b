/*
 * Runs the partner-program sign-up screen. When the activity is ready, it builds the auth header,
 * hides the form behind a spinner and asks BiyuyoPartnerManager for the terms text. The manager is
 * built with this fragment, and the answer arrives through onBiyuyoPartnerAffiliationInfo or its
 * failure twin. The answer is cached on MainActivity and rendered by buildScreen. Sending needs
 * the terms checkbox ticked and posts a "yearly" affiliation. On success, onAffiliate marks the
 * stored token as partner and point member, saves it, asks the home screen for commission deposits
 * and opens BiyuyoPartnerFragment.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import com.ralvezo.biyuyo.managers.BiyuyoPartnerManager;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiyuyoPartnerAffiliateFragment extends BaseFragment {
    public MainActivity activity;
    BiyuyoPartnerManager biyuyoPartnerManager;
    Token token;
    /**
     * Built once in onActivityCreated and shared by the info and affiliate requests, so affiliate
     * depends on that setup having run; before it, affiliate hits a null and its catch silently
     * drops the tap.
     */
    Map<String, String> header;
    Utilities utilities;

    private LinearLayout sendContainer;
    private FrameLayout termsCondition;
    private LinearLayout progressView;
    private TextView information;
    private CheckBox policeCheck;
    private TextView title;
    private TextView textCondition;

    public static BiyuyoPartnerAffiliateFragment newInstance() {
        return new BiyuyoPartnerAffiliateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReferredAffiliationBinding binding = ReferredAffiliationBinding.inflate(inflater, container, false);

        progressView = binding.progressView;
        sendContainer = binding.sendContainer;
        termsCondition = binding.termsCondition;
        information = binding.information;
        policeCheck = binding.policeCheck;
        title = binding.title;
        textCondition = binding.textCondition;

        binding.btnSend.setOnClickListener(v -> affiliate());
        binding.back.setOnClickListener(v -> back());
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any failure during setup is swallowed, which leaves the views as inflated with no
        // request sent.
        try {
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);
                super.activity = activity;
                token = getToken(activity);
                // The same manager goes into the inherited manager field and the typed field used
                // by the request calls below.
                manager = biyuyoPartnerManager = new BiyuyoPartnerManager(activity, this);

                title.setText(activity.getString(R.string.biyuyo_title) + "   " + activity.getString(R.string.biyuyo_partner_title));
                textCondition.setText(R.string.text_term_condition_partner);

                header = tokenHeader();
                header.put("Content-Type", "application/x-www-form-urlencoded");

                // A zero-delay post on the current looper defers the view switch and the request
                // until after onActivityCreated returns.
                new Handler().postDelayed(() -> {
                    progressView.setVisibility(View.VISIBLE);
                    sendContainer.setVisibility(View.GONE);
                    termsCondition.setVisibility(View.GONE);
                    biyuyoPartnerManager.biyuyoPartnerAffiliationInfo(header);
                }, 0);
            }
        } catch (Exception e) {
        }
    }

    public void buildScreen() {
        try {
            // Only the first Terms entry is shown. An empty or null info list throws here; the
            // catch still hides the spinner and shows the form.
            List<String> bodyList = activity.biyuyoPartnerAffiliationUser.getInfo().get(0).getContent().getBody();

            // Joins the body lines with "<br><br>" between them only, so ["a","b","c"] becomes
            // "a<br><br>b<br><br>c" and an empty list becomes "".
            String body = "";
            for (int j = 0; j < bodyList.size(); j++) {
                if (j == bodyList.size() - 1) {
                    body = body + bodyList.get(j);
                } else {
                    body = body + bodyList.get(j) + "<br><br>";
                }
            }

            // Html.fromHtml renders the joined string, so markup inside the server lines shows as
            // formatting rather than tags.
            information.setText(Html.fromHtml(body));
            progressView.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            termsCondition.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Even without the terms text, the spinner is hidden and the form shown so the user
            // can still accept and send.
            progressView.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            termsCondition.setVisibility(View.VISIBLE);
        }
    }

    public void onBiyuyoPartnerAffiliationInfo(BiyuyoPointAffiliationUser modelResponse) {
        try {
            // The response is cached on the activity first, because buildScreen reads it from
            // there and not from a parameter.
            activity.biyuyoPartnerAffiliationUser = modelResponse;
            buildScreen();
        } catch (Exception e) {
        }
    }

    public void onBiyuyoPartnerAffiliationInfoFailure(int code, String msg) {
        try {
            // Dismissing the server-error alert also leaves the screen through back().
            View.OnClickListener ok = view -> {
                alertDialog.dismiss();
                back();
            };
            customAlert(activity.getString(R.string.error_server), ok);
        } catch (Exception e) {
        }
    }

    public void onAffiliate() {
        try {
            // Turns off the overlay that affiliate's posted runnable turned on.
            activity.utilities.onLoadingViewOverlayOff();
            // Pops this screen before the partner screen replaces the content area.
            getFragmentManager().popBackStack();
            // Both membership flags are set on the cached token, which is then saved under
            // KEY_ACCESS_TOKEN.
            token.getExtra_info().setBiyuyoPoint(true);
            token.getExtra_info().setPartners(true);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

            if (token.getExtra_info().getPartners()) {
                String user_type;
                // User types that upper-case to Constants.NATURAL send "P"; every other value
                // sends "E". A null user type throws, so the deposit lookup and navigation are
                // skipped.
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    user_type = "P"; // Para Personas
                } else {
                    user_type = "E"; // Para Empresas
                }
                // The home fragment holds its own token object, so its partner flag is set
                // separately before its manager asks for the commission deposit.
                activity.homeFragment.token.getExtra_info().setPartners(true);
                activity.homeFragment.homeManager.getCommissionDeposit(activity.homeFragment.header, user_type);
            }

            // A new partner screen is created each time and stored on the activity so other
            // screens can reach it.
            activity.biyuyoPartnerFragment = new BiyuyoPartnerFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.biyuyoPartnerFragment, "BiyuyoPartner");
        } catch (Exception e) {

        }
    }

    public void onAffiliateFailure(String msg) {
        try {
            // Shows the failure message with a cancel icon; dismissing it keeps this screen open
            // so the user can send again.
            customAlert(msg, view -> alertDialog.dismiss(), R.drawable.icon_cancel);
        } catch (Exception e) {
        }
    }

    public void affiliate() {
        try {
            // With the terms unticked, only an info dialog appears and no request is made.
            if (!policeCheck.isChecked()) {
                utilities.dialogInfo("", getString(R.string.info_term_biyuyo_point), activity);
                return;
            }
            // The only form field sent is type_code, set to "yearly" here and to "normal" in the
            // point affiliation screen.
            HashMap dicMap = new HashMap<String, String>();
            dicMap.put("type_code", "yearly");
            header.put("Content-Type", "application/x-www-form-urlencoded");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_membership));
                    biyuyoPartnerManager.affiliate(dicMap, header);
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
