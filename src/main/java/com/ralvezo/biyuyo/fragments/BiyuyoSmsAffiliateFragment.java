/*
 * Shows a screen where the user turns an SMS-based service on or off, using a BiyuyoSmsManager
 * that is given this fragment. Once the activity is attached, it shows a spinner and asks the
 * manager for affiliation info. onBiyuyoSmsAffiliationInfo stores the user it receives on the
 * activity, copies the user's SMS flag into the token, styles the button for activating or
 * deactivating, and calls buildScreen to fill in the terms text. Tapping the button runs
 * affiliate, which sends a request to the manager only when the terms box is checked; onAffiliate
 * or onAffiliateFailure then shows a dialog whose button leaves the screen. The token's SMS flag
 * picks the path at each step, and btnDisabled ignores further taps until a dialog or a caught
 * exception resets it.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.ReferredAffiliationBinding;
import com.ralvezo.biyuyo.managers.BiyuyoSmsManager;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.List;
import java.util.Map;

public class BiyuyoSmsAffiliateFragment extends BaseFragment {

    /**
     * Set in onActivityCreated and also copied into the base class's activity field; the handlers
     * below read it inside try blocks, so a null here ends up in their catch.
     */
    public MainActivity activity;


    private LinearLayout progressView, activeContainer;
    private LinearLayout sendContainer;
    private FrameLayout termsCondition;
    private CheckBox policeCheck;
    private Button btnSend;
    private TextView title, information, textCondition;

    /**
     * Becomes true when affiliate accepts a tap and goes back to false only from a dialog button
     * or a catch block; while it is true, affiliate returns at once, so a second request is not
     * sent.
     */
    boolean btnDisabled = false;

    /**
     * Loaded through getToken in onActivityCreated. Its extra info holds the SMS flag that chooses
     * between activate and deactivate, and the token is saved under KEY_ACCESS_TOKEN whenever that
     * flag flips.
     */
    Token token;
    BiyuyoSmsManager biyuyoSmsManager;

    /**
     * Headers from tokenHeader with a form-encoded Content-Type added; the same map goes to every
     * manager call.
     */
    Map<String, String> header;

    Utilities utilities;

    public BiyuyoSmsAffiliateFragment() {
    }

    public static BiyuyoSmsAffiliateFragment newInstance() {
        return new BiyuyoSmsAffiliateFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are kept in fields so the later callbacks can change them after this method
        // returns.
        ReferredAffiliationBinding binding = ReferredAffiliationBinding.inflate(inflater, container, false);

        progressView = binding.progressView;
        sendContainer = binding.sendContainer;
        termsCondition = binding.termsCondition;
        information = binding.information;
        policeCheck = binding.policeCheck;
        title = binding.title;
        textCondition = binding.textCondition;
        btnSend = binding.btnSend;
        activeContainer = binding.activeContainer;

        // Every tap on the checkbox, whether it checks or unchecks it, asks for the SMS
        // permissions.
        binding.policeCheck.setOnClickListener(view -> police_check());
        binding.btnSend.setOnClickListener(view -> affiliate());

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Without isAdded nothing is set up, and the later handlers then hit null fields
            // inside their own try blocks.
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);
                super.activity = activity;

                token = getToken(activity);


                biyuyoSmsManager = new BiyuyoSmsManager(activity, this);
                // The manager is also passed to the base class through its manager field.
                manager = biyuyoSmsManager;

                // The title is the two strings joined by three spaces.
                title.setText(activity.getString(R.string.biyuyo_title) + "   " + activity.getString(R.string.biyuyo_title_offline));

                header = tokenHeader();
                // put replaces any Content-Type value that tokenHeader already set.
                header.put("Content-Type", "application/x-www-form-urlencoded");

                // A zero-delay post on a Handler created on the main thread runs after this
                // lifecycle call returns, so the spinner is shown and the form hidden before the
                // info request is made.
                Handler h = new Handler();
                h.postDelayed(() -> {
                    progressView.setVisibility(View.VISIBLE);
                    sendContainer.setVisibility(View.GONE);
                    termsCondition.setVisibility(View.GONE);
                    biyuyoSmsManager.biyuyoSmsAffiliationInfo(header);
                }, 0);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Joins the body lines of the first Terms entry with a blank line between them. For example,
     * ["a", "b", "c"] becomes "a<br><br>b<br><br>c", with nothing after the last line. If anything
     * throws, such as an empty info list or a null field, the spinner is still hidden and the form
     * is shown.
     */
    public void buildScreen() {
        try {
            Terms terms = activity.biyuyoSmsAffiliationUser.getInfo().get(0);
            List<String> info = terms.getContent().getBody();
            String informationText = "";
            for (int i = 0; i < info.size(); i++) {
                if (i == info.size() - 1) {
                    informationText += info.get(i);
                } else {
                    informationText += info.get(i) + "<br><br>";
                }
            }
            Spanned spanned = Html.fromHtml(informationText);
            information.setText(spanned);

            // This only ever shows activeContainer; when the flag is false the container keeps
            // whatever visibility the layout gave it.
            if (token.getExtra_info().getBiyuyoSmsActived()) {
                activeContainer.setVisibility(View.VISIBLE);
            }

            progressView.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            termsCondition.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            progressView.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            termsCondition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the user on the activity so buildScreen can read its terms, then copies the user's
     * SMS flag into the token.
     */
    public void onBiyuyoSmsAffiliationInfo(BiyuyoPointAffiliationUser user) {
        try {
            activity.biyuyoSmsAffiliationUser = user;
            // If reading or copying the user's flag throws a NullPointerException, the token keeps
            // the flag it was loaded with and the method goes on.
            try {
                Log.i("", String.valueOf(activity.biyuyoSmsAffiliationUser.getSms_actived()));
                token.getExtra_info().setBiyuyoSmsActived(activity.biyuyoSmsAffiliationUser.getSms_actived());
            } catch (NullPointerException ignored) {
            }
            // When inactive, the button offers to affiliate and the SMS terms text is shown. When
            // active, the button offers to deactivate, with red text on the primary square
            // background and the deactivation terms.
            if (!token.getExtra_info().getBiyuyoSmsActived()) {
                textCondition.setText(R.string.text_term_condition_sms);
                btnSend.setText(activity.getString(R.string.affiliate_sms));
            } else {
                btnSend.setText(activity.getString(R.string.deactivate_sms));
                btnSend.setBackground(getResources().getDrawable(R.drawable.bg_button_primary_square));
                btnSend.setTextColor(getResources().getColor(R.color.red));
                textCondition.setText(R.string.text_term_deactivate_condition_sms);
            }
            // buildScreen runs last so the button and terms text are set before the spinner is
            // hidden. If anything above throws, the outer catch skips this call and the spinner
            // from onActivityCreated stays visible.
            buildScreen();
        } catch (Exception ignore) {
        }
    }

    /**
     * Turns off the loading overlay, flips the token's SMS flag, saves the token and shows a
     * confirmation with the checked icon.
     */
    public void onAffiliate() {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            // The dialog button closes the dialog, re-enables the send button and pops this
            // screen. popBackStack sits in its own try block, so an exception there is only
            // logged.
            View.OnClickListener onClickListener = view -> {
                alertDialog.dismiss();
                btnDisabled = false;
                try {
                    getFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };

            String message = "";
            // Inverts the flag: true becomes false and shows the deactivation message; false
            // becomes true and shows the activation message.
            if (token.getExtra_info().getBiyuyoSmsActived()) {
                token.getExtra_info().setBiyuyoSmsActived(false);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                message = getString(R.string.sms_deactivate);
            } else {
                token.getExtra_info().setBiyuyoSmsActived(true);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                message = getString(R.string.sms_activate);
            }

            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            customAlert(message, onClickListener, R.drawable.icon_checked);
        } catch (Exception e) {
            // No dialog button exists to reset the guard if building the dialog failed, so it is
            // reset here.
            btnDisabled = false;
        }
    }

    /**
     * Shows the error with the deferred icon and leaves the token unchanged. The dialog button
     * re-enables sending and pops the screen, as in onAffiliate.
     */
    public void onAffiliateFailure(String errorMessage) {
        try {
            View.OnClickListener onClickListener = v -> {
                alertDialog.dismiss();
                btnDisabled = false;
                try {
                    getFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            customAlert(errorMessage, onClickListener, R.drawable.icon_deferred);
        } catch (Exception e) {
            btnDisabled = false;
        }
    }

    /**
     * Before asking for the three SMS permissions, this sets the activity's controller to this
     * fragment. The request uses code 100, the same code alertPermission uses.
     */
    public void police_check() {
        try {
            activity.controller = this;
            requestPermissions(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS},
                    100);

        } catch (Exception e) {
        }
    }

    public void affiliate() {
        if (btnDisabled) {
            return;
        }
        // The guard is set before any checks, so a tap that arrives while a dialog or request is
        // pending is ignored.
        btnDisabled = true;
        try {
            // If the terms box is unchecked, only an info dialog is shown and its button
            // re-enables sending; no request is made.
            if (!policeCheck.isChecked()) {
                View.OnClickListener onClickListener = view -> {
                    alertDialog.dismiss();
                    btnDisabled = false;
                };
                customAlert(activity.getString(R.string.info_term_biyuyo_point), onClickListener);
            } else {
                // header already holds this value from onActivityCreated, so put just overwrites
                // it with the same value.
                header.put("Content-Type", "application/x-www-form-urlencoded");

                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The current flag picks the direction: active shows the deactivating
                        // overlay and sends deactivate, inactive shows the activating one and
                        // sends activate. btnDisabled stays true until a dialog button or catch
                        // block in onAffiliate or onAffiliateFailure resets it.
                        if (token.getExtra_info().getBiyuyoSmsActived()) {
                            activity.utilities.onLoadingViewOverlayOn(getString(R.string.deactiving));
                            biyuyoSmsManager.deactivate(header);
                        } else {
                            activity.utilities.onLoadingViewOverlayOn(getString(R.string.activing));
                            biyuyoSmsManager.activate(header);
                        }
                    }
                }, 0);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Unchecks the terms box, hides the overlay and shows a dialog explaining that the permissions
     * are needed. The accept button only closes it; the give-permission button repeats the code
     * 100 request for the same three permissions.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    protected void alertPermission() {
        try {
            policeCheck.setChecked(false);
            activity.utilities.onLoadingViewOverlayOff();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            View view2 = this.activity.getLayoutInflater().inflate(R.layout.new_dialog_info, null);
            builder.setView(view2);
            final Button back = view2.findViewById(R.id.back);
            Button send = view2.findViewById(R.id.send);
            TextView info = view2.findViewById(R.id.info);
            info.setText(activity.getString(R.string.for_active_biyuyo_sms));
            back.setText(activity.getString(R.string.accept));
            send.setText(activity.getString(R.string.give_permision));

            back.setOnClickListener(view -> alertDialog.dismiss());

            send.setOnClickListener(view -> {
                alertDialog.dismiss();
                activity.controller = BiyuyoSmsAffiliateFragment.this;
                requestPermissions(
                        new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS},
                        100);
            });

            alertDialog = builder.create();
            // A transparent window background lets only the inflated layout's own background show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps don't close the dialog; only its two buttons do.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
