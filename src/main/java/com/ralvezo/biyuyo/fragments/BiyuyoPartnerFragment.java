/*
 * Shows the user's partner contract. When the activity is ready, it picks a title from the token's
 * partner flag, shows a spinner and asks BiyuyoPartnerManager for the contract. onInfo caches the
 * answer on MainActivity, and buildScreen renders every terms entry as HTML next to the start and
 * end dates. Users the token does not mark as partners also get an update button, which only opens
 * BiyuyoPartnerAffiliateFragment. back and Detour pop the back stack and adjust the token's
 * partner flags.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentPartnerContractBinding;
import com.ralvezo.biyuyo.managers.BiyuyoPartnerManager;
import com.ralvezo.biyuyo.models.ContractBiyuyoPartner;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.List;
import java.util.Map;

public class BiyuyoPartnerFragment extends BaseFragment {

    public MainActivity activity;
    BiyuyoPartnerManager biyuyoPartnerManager;
    Token token;
    /**
     * Filled in onActivityCreated from tokenHeader plus a form-encoded content type, then passed
     * to contractPartner.
     */
    Map<String, String> header;
    Utilities utilities;

    private TextView title;
    private LinearLayout progressView;
    private TextView information;
    private FrameLayout termsCondition;
    private TextView datetimeEnd;
    private TextView datetimeStart;
    private TextView btnSend;
    private LinearLayout updateContainer;

    public static BiyuyoPartnerFragment newInstance() {
        return new BiyuyoPartnerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPartnerContractBinding binding = FragmentPartnerContractBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        title = binding.title;
        progressView = binding.progressView;
        information = binding.information;
        termsCondition = binding.termsCondition;
        datetimeStart = binding.datetimeStart;
        datetimeEnd = binding.datetimeEnd;
        btnSend = binding.btnSend;
        updateContainer = binding.updateContainer;

        binding.btnUpdate.setOnClickListener(v -> affiliate());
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
                manager = biyuyoPartnerManager = new BiyuyoPartnerManager(activity, this);
                token = getToken(activity);
                header = tokenHeader();

                title.setText(activity.getString(R.string.biyuyo_title) + "   " + activity.getString(R.string.biyuyo_partner_title));
                // The old-partner title replaces the current one when the partners flag is false,
                // or when any value in that chain is null and raises NullPointerException.
                try {
                    if (!token.getExtra_info().getPartners())
                        title.setText(activity.getString(R.string.biyuyo_title) + "   " + activity.getString(R.string.biyuyo_partner_old));
                } catch (NullPointerException e) {
                    title.setText(activity.getString(R.string.biyuyo_title) + "   " + activity.getString(R.string.biyuyo_partner_old));
                }

                header.put("Content-Type", "application/x-www-form-urlencoded");
                // The spinner stays visible until buildScreen or the failure callback hides it.
                progressView.setVisibility(View.VISIBLE);
                // Unlike the affiliation screens, the request starts at once, with no Handler
                // post.
                biyuyoPartnerManager.contractPartner(header);
            }
        } catch (Exception e) {
        }
    }

    public void buildScreen() {
        try {
            // A null info list, or a null content or body in any entry, throws into the outer
            // catch before the spinner is hidden, so the spinner stays up.
            List<Terms> bodyTermsList = activity.contractBiyuyoPartner.getInfo();
            String body = "";

            // Every Terms entry is appended. "<br><br>" goes between lines and between entries,
            // so A ["a1","a2"] followed by B ["b1"] gives "a1<br><br>a2<br><br>b1".
            for (Terms terms : bodyTermsList) {
                List<String> bodyList = terms.getContent().getBody();
                // A separator is added between entries only once the text is non-empty, so entry A
                // ["a1","a2"] then B ["b1"] gives "a1<br><br>a2<br><br>b1".
                if (!body.isEmpty()) {
                    body = body + "<br><br>";
                }

                for (int j = 0; j < bodyList.size(); j++) {
                    if (j == bodyList.size() - 1) {
                        body = body + bodyList.get(j);
                    } else {
                        body = body + bodyList.get(j) + "<br><br>";
                    }
                }
            }
            termsCondition.setVisibility(View.VISIBLE);
            datetimeEnd.setText(activity.contractBiyuyoPartner.getDatetimeEnd());
            datetimeStart.setText(activity.contractBiyuyoPartner.getDatetimeStart());

            information.setText(Html.fromHtml(body));
            progressView.setVisibility(View.GONE);

            // The update button appears only when the token says the user is not a partner, or
            // when that flag can't be read.
            try {
                if (!token.getExtra_info().getPartners())
                    updateContainer.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                updateContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    public void onInfo(ContractBiyuyoPartner modelResponse) {
        try {
            // Cached on the activity first, because buildScreen reads the contract from there.
            activity.contractBiyuyoPartner = modelResponse;
            buildScreen();
        } catch (Exception e) {
        }
    }

    /**
     * Hides the spinner and shows a generic server error while keeping this screen open.
     */
    public void onInfoFailure() {
        try {
            progressView.setVisibility(View.GONE);
            utilities.dialogInfo("", activity.getString(R.string.error_server), activity);
        } catch (Exception e) {
        }
    }

    /**
     * Only navigates to the affiliation screen; the affiliation request itself is sent from there.
     */
    public void affiliate() {
        try {
            activity.biyuyoPartnerAffiliateFragment = BiyuyoPartnerAffiliateFragment.newInstance();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.biyuyoPartnerAffiliateFragment, "BiyuyoPartnerAffiliate");
        } catch (Exception e) {
        }
    }

    @Override
    public void back() {
        // These two steps run outside the try, so a null activity, homeFragment or fragment
        // manager throws out of back().
        activity.homeFragment.blockButton = false;
        getFragmentManager().popBackStack();
        try {
            // When both the biyuyoPartner and partners flags are true, biyuyoPartner is cleared
            // and a second pop also removes the entry beneath this screen.
            if (token.getExtra_info().getBiyuyoPartner()) {
                if (token.getExtra_info().getPartners()) {
                    token.getExtra_info().setBiyuyoPartner(false);
                    getFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears blockButton, pops this screen and clears both partner flags on the in-memory token
     * without calling saveObject. It then opens a fresh affiliation screen, and none of these
     * steps is wrapped in try.
     */
    public void Detour() {
        activity.homeFragment.blockButton = false;
        getFragmentManager().popBackStack();
        token.getExtra_info().setBiyuyoPartner(false);
        token.getExtra_info().setPartners(false);
        activity.biyuyoPartnerAffiliateFragment = BiyuyoPartnerAffiliateFragment.newInstance();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.biyuyoPartnerAffiliateFragment, "BiyuyoPartnerAffiliate");
    }
}
