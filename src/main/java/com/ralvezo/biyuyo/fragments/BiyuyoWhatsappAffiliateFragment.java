/*
 * Shows a screen where the user turns a WhatsApp bot service on or off, using the same layout as
 * the SMS screen and a BiyuyoWhatsappManager that is given this fragment. Once the activity is
 * attached, it shrinks the title on small screens, shows a spinner and asks the manager for info.
 * onBiyuyoWhatsappAffiliationInfo stores the user on the activity, copies the user's active value
 * into the token, shows the form, styles the button and then fills in the terms text through
 * buildScreen. Tapping the button runs affiliate, which sends a request to the manager only when
 * the terms box is checked; onAffiliate or onAffiliateFailure then shows a dialog whose button
 * leaves through back. The token's integer bot flag, where 1 means active, decides each branch,
 * and btnDisabled ignores taps until a dialog or a caught exception resets it.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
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
import com.ralvezo.biyuyo.managers.BiyuyoWhatsappManager;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.List;
import java.util.Map;

public class BiyuyoWhatsappAffiliateFragment extends BaseFragment {
    /**
     * Screen size in pixels, read in onActivityCreated and used only to size the title.
     */
    int DeviceTotalWidth;
    int DeviceTotalHeight;
    SharedPreferences mPrefs;

    public MainActivity activity;


    private LinearLayout progressView, activeContainer;
    private LinearLayout sendContainer;
    private FrameLayout termsCondition;
    private CheckBox policeCheck;
    private Button btnSend;
    private TextView title, information, textCondition;

    /**
     * Blocks repeated taps in affiliate. It becomes true when a tap is accepted and goes back to
     * false only from a dialog button or a catch block.
     */
    boolean btnDisabled = false;

    /**
     * Loaded through getToken. Its extra info's integer bot flag counts as active only when it
     * equals 1; any other value takes the inactive branches.
     */
    Token token;
    BiyuyoWhatsappManager biyuyoWhatsappManager;

    Map<String, String> header;

    Utilities utilities;

    public BiyuyoWhatsappAffiliateFragment() {
    }

    public static BiyuyoWhatsappAffiliateFragment newInstance() {
        return new BiyuyoWhatsappAffiliateFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReferredAffiliationBinding binding = ReferredAffiliationBinding.inflate(inflater, container, false);

        binding.getRoot();
        progressView = binding.progressView;
        sendContainer = binding.sendContainer;
        termsCondition = binding.termsCondition;
        information = binding.information;
        policeCheck = binding.policeCheck;
        title = binding.title;
        textCondition = binding.textCondition;
        btnSend = binding.btnSend;
        activeContainer = binding.activeContainer;

        binding.policeCheck.setOnClickListener(view -> police_check());
        binding.btnSend.setOnClickListener(view -> affiliate());
        // The layout's back control leaves through back, which also clears the home fragment's
        // blockButton.
        binding.back.setOnClickListener(view -> back());

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Without isAdded none of the fields below are set, and the later handlers fail inside
            // their own try blocks.
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                utilities = new Utilities(activity);
                super.activity = activity;

                token = getToken(activity);

                biyuyoWhatsappManager = new BiyuyoWhatsappManager(activity, this);
                manager = biyuyoWhatsappManager;

                // The title is the two strings joined by three spaces.
                title.setText(activity.getString(R.string.biyuyo_title) + "   " + activity.getString(R.string.biyuyo_title_whatsapp));

                DisplayMetrics metrics = this.getResources().getDisplayMetrics();
                DeviceTotalWidth = metrics.widthPixels;
                DeviceTotalHeight = metrics.heightPixels;
                Log.i("Calculo de ancho y largo", String.valueOf(DeviceTotalHeight));
                Log.i("Calculo de ancho y largo", String.valueOf(DeviceTotalWidth));
                // On screens under 810 px tall or under 490 px wide, the title size is the pixel
                // size divided by 46 using integer division. The height-based call runs second, so
                // its value is the one kept: a screen 780 px tall gets 780 / 46 = 16.
                if (DeviceTotalHeight < 810 || DeviceTotalWidth < 490) {
                    title.setTextSize(DeviceTotalWidth / 46);
                    title.setTextSize(DeviceTotalHeight / 46);
                }

                header = tokenHeader();
                // put replaces any Content-Type that tokenHeader set; this map is reused for every
                // manager call.
                header.put("Content-Type", "application/x-www-form-urlencoded");

                // The zero-delay post runs after this method returns, so the spinner is shown and
                // the form hidden before the info request is made.
                Handler h = new Handler();
                h.postDelayed(() -> {
                    progressView.setVisibility(View.VISIBLE);
                    sendContainer.setVisibility(View.GONE);
                    termsCondition.setVisibility(View.GONE);
                    biyuyoWhatsappManager.biyuyoWhatsappManagerInfo(header);
                }, 0);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Joins the first Terms entry's body lines with <br><br> between them and nothing after the
     * last, so [a, b] becomes a<br><br>b, then shows the result as HTML. Any exception, such as an
     * empty info list, is ignored and the old text stays; the form is already visible by the time
     * this runs.
     */
    public void buildScreen() {
        try {
            Terms terms = activity.biyuyoWhatsappAffiliationUser.getInfo().get(0);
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
        } catch (Exception e) {
        }
    }

    /**
     * Stores the user on the activity for buildScreen and copies its active value into the token.
     * It then shows the form and styles the button before the terms text is filled in.
     */
    public void onBiyuyoWhatsappAffiliationInfo(BiyuyoPointAffiliationUser user) {
        try {
            activity.biyuyoWhatsappAffiliationUser = user;
            // A NullPointerException while reading or copying the active value is ignored, so the
            // token keeps the flag it was loaded with.
            try {
                Log.i("El token: ", String.valueOf(token.getExtra_info().getBiyuyo_bot_whatsapp()));
                Log.i("Active: ", String.valueOf(activity.biyuyoWhatsappAffiliationUser.getActive()));
                token.getExtra_info().setBiyuyo_bot_whatsapp(activity.biyuyoWhatsappAffiliationUser.getActive());
            } catch (NullPointerException ignored) {
            }
            // The null check on extra info keeps a missing record from throwing here. This method
            // only ever shows the active banner and never hides it.
            if (token.getExtra_info() != null && token.getExtra_info().getBiyuyo_bot_whatsapp() == 1) {
                activeContainer.setVisibility(View.VISIBLE);
            }

            // The form is shown before buildScreen runs, so it appears even if the terms text
            // cannot be built.
            progressView.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            termsCondition.setVisibility(View.VISIBLE);

            // A flag of 1 styles the button for deactivation, with red text and the deactivation
            // terms; any other value shows the affiliate label with the WhatsApp terms. The button
            // and deactivation labels use the same string resources as the SMS screen.
            if (token.getExtra_info() != null && token.getExtra_info().getBiyuyo_bot_whatsapp() == 1) {
                btnSend.setText(activity.getString(R.string.deactivate_sms));
                btnSend.setBackground(getResources().getDrawable(R.drawable.bg_button_primary_square));
                btnSend.setTextColor(getResources().getColor(R.color.red));
                textCondition.setText(R.string.text_term_deactivate_condition_sms);
            } else {
                textCondition.setText(R.string.text_term_condition_whatsapp);
                btnSend.setText(activity.getString(R.string.affiliate_sms));
            }
            buildScreen();
        } catch (
                Exception e) {
        }
    }

    /**
     * Sets blockButton on the home fragment back to false, then pops this screen.
     * getFragmentManager can return null when the fragment is not attached; the dialog callers
     * wrap this call in try blocks.
     */
    @Override
    public void back() {
        activity.homeFragment.blockButton = false;
        getFragmentManager().popBackStack();
    }

    /**
     * text is the message shown to the user. After activation it is parsed as HTML and shown
     * through customAlertLink. On API 24 and later the flag-taking overload is used, because the
     * one-argument form is deprecated there. The flag is flipped between 1 and 0 and the token is
     * saved under KEY_ACCESS_TOKEN.
     */
    public void onAffiliate(String text) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            // The dialog button closes the dialog, re-enables the send button and leaves through
            // back; an exception from back is only logged.
            View.OnClickListener onClickListener = view -> {
                alertDialog.dismiss();
                btnDisabled = false;
                try {
                    back();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };

            // Deactivation shows the text as given, in a plain dialog. Activation parses the same
            // text as HTML, so markup in the server message becomes styled text and links.
            if (token.getExtra_info().getBiyuyo_bot_whatsapp() == 1) {
                token.getExtra_info().setBiyuyo_bot_whatsapp(0);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                customAlert(text, onClickListener, R.drawable.icon_checked);
            } else {
                token.getExtra_info().setBiyuyo_bot_whatsapp(1);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                Spanned message = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    message = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT);
                    customAlertLink(message, onClickListener, R.drawable.icon_checked);
                } else {
                    message = Html.fromHtml(text);
                    customAlertLink(message, onClickListener, R.drawable.icon_checked);
                }
            }

            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

        } catch (Exception e) {
            // No dialog button exists to reset the guard if building the dialog failed, so it is
            // reset here.
            btnDisabled = false;
        }
    }

    /**
     * Shows the error with the deferred icon and leaves the token unchanged. The dialog button
     * re-enables sending and goes back.
     */
    public void onAffiliateFailure(String errorMessage) {
        try {
            View.OnClickListener onClickListener = v -> {
                alertDialog.dismiss();
                btnDisabled = false;
                try {
                    back();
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
     * Each checkbox tap first sets the activity's controller to this fragment, then requests
     * SEND_SMS, READ_SMS and RECEIVE_SMS under request code 100.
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
        // The guard is set before any checks, so a second tap is ignored while a dialog or request
        // is pending.
        btnDisabled = true;
        try {
            // If the terms box is unchecked, only an info dialog is shown and its button
            // re-enables sending; nothing is sent.
            if (!policeCheck.isChecked()) {
                View.OnClickListener onClickListener = view -> {
                    alertDialog.dismiss();
                    btnDisabled = false;
                };
                customAlert(activity.getString(R.string.info_term_biyuyo_point), onClickListener);
            } else {
                header.put("Content-Type", "application/x-www-form-urlencoded");

                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The null check and the flag choose the overlay text: deactivating for 1,
                        // activating otherwise. The manager request then goes out on a later pass
                        // of the main loop.
                        if (token.getExtra_info() != null && token.getExtra_info().getBiyuyo_bot_whatsapp() == 1) {
                            activity.utilities.onLoadingViewOverlayOn(getString(R.string.deactiving));
                            biyuyoWhatsappManager.activate(header);
                        } else {
                            activity.utilities.onLoadingViewOverlayOn(getString(R.string.activing));
                            biyuyoWhatsappManager.activate(header);
                        }
                    }
                }, 0);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Unchecks the terms box, hides the overlay and shows a dialog with the WhatsApp permission
     * text. The accept button only closes it; the give-permission button repeats the code 100
     * request for the same three permissions.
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
            info.setText(activity.getString(R.string.for_active_biyuyo_whatsapp));
            back.setText(activity.getString(R.string.accept));
            send.setText(activity.getString(R.string.give_permision));

            back.setOnClickListener(view -> alertDialog.dismiss());

            send.setOnClickListener(view -> {
                alertDialog.dismiss();
                activity.controller = BiyuyoWhatsappAffiliateFragment.this;
                requestPermissions(
                        new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS},
                        100);
            });

            alertDialog = builder.create();
            // A transparent window background lets only the inflated layout's own background show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps don't close the dialog; only its buttons do.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
