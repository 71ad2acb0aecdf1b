/*
 * Shows the user's referral code and lets them share it by email. On activity creation the code
 * comes from the stored token's extra info when it is above 0. Otherwise postRefer asks
 * ReferManager for one, and onRefer receives it through ReferInterface and saves it into the
 * token. The send button either repeats that request or passes the known code to onReferData,
 * which fills the share template and opens an email. btnDisabled blocks repeated taps until a
 * callback or onReferData clears it.
 */
package com.ralvezo.biyuyo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentReferBinding;
import com.ralvezo.biyuyo.interfaces.ReferInterface;
import com.ralvezo.biyuyo.managers.ReferManager;
import com.ralvezo.biyuyo.models.ReferenceCode;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.HashMap;
import java.util.Map;

public class ReferFragment extends BaseFragment implements ReferInterface {

    Map<String, String> header;
    MainActivity activity;
    Utilities utilities;
    TextView refer;
    TextView centralText;

    ReferenceCode referenceCode = null;

    ReferManager referManager;
    Token token;

    // Blocking Bottons in Fragments and Dialogs
    public boolean btnDisabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentReferBinding binding = FragmentReferBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();

        // Fragment
        refer = binding.refer;
        centralText = binding.centralText;

        binding.back.setOnClickListener(v -> back());
        binding.btnSend.setOnClickListener(v -> btn_send());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            token = getToken(activity);
            referManager = new ReferManager(activity, this);

            header = new HashMap<>();

            // Without a token or its extra info there is nothing to show, so the fragment closes
            // at once.
            if (token != null && token.getExtra_info() != null) {
                if (token.getExtra_info().getReference_code() > 0) {
                    referenceCode = new ReferenceCode();
                    referenceCode.setNumber(token.getExtra_info().getReference_code());
                    refer.setText(getString(R.string.refer) + " " + referenceCode.getNumber());
                    try {
                        centralText.setText(token.getExtra_info().getShareInfo().get("central_text"));
                    } catch (Exception e){}
                } else {
                    header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                    utilities.onLoadingViewOverlayOn(getString(R.string.loading_code));
                    referManager.postRefer(header);
                }
            } else {
                back();
            }
        }
    }

    /**
     * Clears the home fragment's blockButton before popping, so the home screen's buttons respond
     * again.
     */
    @Override
    public void back() {
        if (activity.homeFragment != null) {
            activity.homeFragment.blockButton = false;
        }
        this.getFragmentManager().popBackStack();
    }

    /**
     * With no code yet the request is repeated. Once a code is known, the email is built directly
     * without a network call.
     */
    public void btn_send() {
        if (btnDisabled) return;
        btnDisabled = true;

        if (referenceCode == null) {
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            utilities.onLoadingViewOverlayOn(getString(R.string.loading_code));
            referManager.postRefer(header);
        } else {
            utilities.onLoadingViewOverlayOn(getString(R.string.loading_code));
            // onReferData switches the overlay off again immediately, so it only flashes while the
            // email is prepared.
            onReferData(referenceCode);
        }
    }

    @Override
    public void onRefer(ReferenceCode referCode) {
        btnDisabled = false;
        utilities.onLoadingViewOverlayOff();
        referenceCode = referCode;
        // Only a stored code of 0 or less is overwritten and persisted. A code already in the token is
        // kept as is.
        if (token.getExtra_info().getReference_code() <= 0) {
            token.getExtra_info().setReference_code(referenceCode.getNumber());
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
        }
        // The label shows the token's code, which differs from the one just received when the
        // token already held a positive code.
        ReferenceCode storedCode = new ReferenceCode();
        storedCode.setNumber(token.getExtra_info().getReference_code());
        refer.setText(getString(R.string.refer) + " " + storedCode.getNumber());
        try {
            centralText.setText(token.getExtra_info().getShareInfo().get("central_text"));
        } catch (Exception e){}
    }

    /**
     * Only a stored code of exactly 0 is replaced here, while onRefer replaces any code of 0 or
     * less. The {referred_number} placeholder in the share text is replaced with the code; for
     * example, code 1234 puts 1234 in its place. A missing share text or share info throws and
     * ends in onFailure.
     */
    public void onReferData(ReferenceCode referCode) {
        utilities.onLoadingViewOverlayOff();
        referenceCode = referCode;
        if (token.getExtra_info().getReference_code() == 0) {
            token.getExtra_info().setReference_code(referenceCode.getNumber());
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
        }
        refer.setText(getString(R.string.refer) + " " + referenceCode.getNumber());

        String subject = getString(R.string.share) + " " + getString(R.string.app_name);
        try {
            String message = token.getExtra_info().getShareInfo().get("share_text");
            message = message.replace("{referred_number}", "" + referenceCode.getNumber());
            utilities.sendEmail("", subject, message);
            btnDisabled = false;
        } catch (Exception e) {
            btnDisabled = false;
            onFailure();
        }
    }

    /**
     * Removes the loading overlay, shows the server's error in a dialog and re-enables the send
     * button.
     */
    @Override
    public void onReferFailure(int statusCode, String descriptionError) {
        btnDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfo("", descriptionError, activity);
        }catch (Exception e){}
    }
}
