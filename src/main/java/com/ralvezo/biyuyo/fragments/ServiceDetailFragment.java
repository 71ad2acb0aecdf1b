/*
 * Shows the details of one service payment or recharge and offers actions on it: share a
 * screenshot, copy a PIN, open a redeem link, open a refer screen, schedule the payment, or leave.
 * newInstance packs the recharge, coupon and pin-exchange objects into arguments, onCreateView
 * binds the views and wires the clicks, and onActivityCreated reads the arguments and fills every
 * section. Sections are switched between VISIBLE and GONE from the data. referActive and
 * btnDisabled are shared state that PinExchange, share, onCloseShare and the scheduling dialogs
 * read and reset. Scheduling goes through myServicesManager, whose results come back through the
 * MyServicesInterface callbacks near the end.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.GenderAdapter;
import com.ralvezo.biyuyo.databinding.FragmentServiceDetailBinding;
import com.ralvezo.biyuyo.interfaces.MyServicesInterface;
import com.ralvezo.biyuyo.managers.MyServicesManager;
import com.ralvezo.biyuyo.models.Coupon;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.MyProgrammerService;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MyServicesInterface so that myServicesManager, built with this fragment as listener,
 * can report back. Only onNewProgrammerServices and onProgrammerFailure do any work here.
 */
public class ServiceDetailFragment extends BaseFragment implements MyServicesInterface {
    /**
     * Host activity, set in onActivityCreated. Most methods go through it for utilities,
     * navigation and the references to other fragments that it holds.
     */
    MainActivity activity;
    /**
     * Session token, read again on every onActivityCreated. Its extra info drives the refer
     * banner, the share button text and the services-version check in Refreshversion.
     */
    Token token;
    /**
     * Instance built with the host activity in onActivityCreated. It is used for sharing and for
     * info dialogs. Overlay and decimal formatting go through activity.utilities instead.
     */
    Utilities utilities;
    /**
     * The recharge being shown, taken from the "SERVICE" argument. When it is null,
     * onActivityCreated closes the screen straight away.
     */
    ServiceRecharge serviceRecharge;
    /**
     * Optional discount coupon from the "COUPON" argument. It stays null when that argument is
     * missing or can't be cast.
     */
    Coupon coupon;
    /**
     * Optional pin-exchange result from the "PIN_EXCHANGE" argument. It is only read when the
     * recharge status is SUCCESS.
     */
    PinExchange pinExchange;
    /**
     * Created in onActivityCreated with this fragment as callback target. Used only to send the
     * scheduling request.
     */
    MyServicesManager myServicesManager;
    TextView number;
    TextView amount, value, valueTitle, account, accountName, service, intent, info, status, infoExchanger, summary;
    ImageView imgStatus, iconStatusExcharge;
    Button close, myServices, btnRedeem, refer, referRedeem, btn_programmer;
    FrameLayout share;
    LinearLayout container;
    LinearLayout intentContainer, pinContainer, couponContainer, containerIdentification, containerPinRedeem, containerlottery, containerFreeFireRedeem;
    LinearLayout ticketEventsContainer;
    LinearLayout discountContainer;
    LinearLayout closeContainer, containerValue, containerPaidDays, containerPaidDate, containerMonthlyRent, containerCurrentBalance;
    TextView ticketEventsText, pinText, code, discount, identification, lotteryTickets, lotteryName, messageTicket, amountTitle, idFreeFire, exchangerStatus, titlePlayerId, paidDays, monthlyRent, currentBalance, paidDate;
    /**
     * Request headers built in onActivityCreated: the token type and access token joined by a
     * space for Authorization, and a form-urlencoded content type. Passed with each scheduling
     * request.
     */
    Map<String, String> header;
    RelativeLayout imageReferContainer, imageReferContainerRedeem, programmer;
    ImageView imageRefer, imageReferRedeem;
    /**
     * Shared by the permission dialog and the scheduled-service result dialog. It hides
     * BaseFragment's field of the same name, which is why onActivityCreated reaches the inherited
     * one through super.
     */
    AlertDialog alertDialog = null;
    /**
     * True only when the promotion banner was decoded and shown. PinExchange and onCloseShare
     * check it so they only bring the banner back when one exists.
     */
    Boolean referActive = false;
    /**
     * The scheduling form dialog. programmer dismisses any earlier instance before building a new
     * one, and the confirm button closes it as well.
     */
    AlertDialog alertDialogProgrammer = null;
    /**
     * The confirmation step shown after the scheduling form passes validation. It is reused the
     * same way as the form dialog.
     */
    AlertDialog alertDialogConfirmatioProgrammer = null;
    /**
     * Guard against repeated taps while a share or scheduling flow is running. share sets it.
     * onCloseShare, a denied storage permission, failed form validation and onProgrammerFailure
     * clear it.
     */
    public boolean btnDisabled = false;

    /**
     * Puts the three model objects into the argument bundle under "SERVICE", "COUPON" and
     * "PIN_EXCHANGE". onActivityCreated reads them back with the same keys, so the keys must match
     * in both places.
     */
    public static ServiceDetailFragment newInstance
            (final ServiceRecharge serviceRecharge, final Coupon coupon, final PinExchange mpinExchange) {
        final ServiceDetailFragment serviceDetailFragment = new ServiceDetailFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("SERVICE", serviceRecharge);
        bundle.putSerializable("COUPON", coupon);
        bundle.putSerializable("PIN_EXCHANGE", mpinExchange);
        serviceDetailFragment.setArguments(bundle);
        return serviceDetailFragment;
    }

    /**
     * Inflates the view binding, copies each needed view into a field, and wires click handlers.
     * Data is not filled in here, because the arguments are only read in onActivityCreated.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstancesState) {
        final FragmentServiceDetailBinding fragmentServiceDetailBinding = FragmentServiceDetailBinding.inflate(inflater, container, false);
        final View view = fragmentServiceDetailBinding.getRoot();
        this.container = fragmentServiceDetailBinding.container;
        number = fragmentServiceDetailBinding.number;
        this.closeContainer = fragmentServiceDetailBinding.closeContainer;
        close = fragmentServiceDetailBinding.close;
        myServices = fragmentServiceDetailBinding.myServices;
        share = fragmentServiceDetailBinding.share;
        amount = fragmentServiceDetailBinding.amount;
        value = fragmentServiceDetailBinding.value;
        valueTitle = fragmentServiceDetailBinding.valueTitle;
        account = fragmentServiceDetailBinding.account;
        accountName = fragmentServiceDetailBinding.accountName;
        service = fragmentServiceDetailBinding.service;
        intent = fragmentServiceDetailBinding.intent;
        status = fragmentServiceDetailBinding.status;
        info = fragmentServiceDetailBinding.info;
        infoExchanger = fragmentServiceDetailBinding.infoExchanger;
        summary = fragmentServiceDetailBinding.summary;
        imgStatus = fragmentServiceDetailBinding.imgStatus;
        intentContainer = fragmentServiceDetailBinding.intentContainer;
        ticketEventsContainer = fragmentServiceDetailBinding.ticketEventsContainer;
        couponContainer = fragmentServiceDetailBinding.couponContainer;
        discountContainer = fragmentServiceDetailBinding.discountContainer;
        ticketEventsText = fragmentServiceDetailBinding.ticketEventsText;
        pinContainer = fragmentServiceDetailBinding.pinContainer;
        pinText = fragmentServiceDetailBinding.pinText;
        code = fragmentServiceDetailBinding.code;
        discount = fragmentServiceDetailBinding.discount;
        containerIdentification = fragmentServiceDetailBinding.containerIdentification;
        containerlottery = fragmentServiceDetailBinding.lotteryTicketsContainer;
        identification = fragmentServiceDetailBinding.identification;
        lotteryTickets = fragmentServiceDetailBinding.lotteryTickets;
        lotteryName = fragmentServiceDetailBinding.lotteryName;
        containerValue = fragmentServiceDetailBinding.containerValue;
        messageTicket = fragmentServiceDetailBinding.messageTicket;
        amountTitle = fragmentServiceDetailBinding.amountTitle;
        idFreeFire = fragmentServiceDetailBinding.idFreeFire;
        exchangerStatus = fragmentServiceDetailBinding.exchangerStatus;
        containerFreeFireRedeem = fragmentServiceDetailBinding.containerFreeFireRedeem;
        iconStatusExcharge = fragmentServiceDetailBinding.iconStatusExcharge;
        containerPinRedeem = fragmentServiceDetailBinding.containerPinRedeem;
        btnRedeem = fragmentServiceDetailBinding.btnRedeem;
        imageReferContainer = fragmentServiceDetailBinding.imageReferContainer;
        imageRefer = fragmentServiceDetailBinding.imageRefer;
        refer = fragmentServiceDetailBinding.refer;
        imageReferContainerRedeem = fragmentServiceDetailBinding.imageReferContainerRedeem;
        imageReferRedeem = fragmentServiceDetailBinding.imageReferRedeem;
        referRedeem = fragmentServiceDetailBinding.referRedeem;
        titlePlayerId = fragmentServiceDetailBinding.titlePlayerId;
        programmer = fragmentServiceDetailBinding.programmer;
        btn_programmer = fragmentServiceDetailBinding.btnProgrammer;
        containerPaidDays = fragmentServiceDetailBinding.containerPaidDays;
        containerMonthlyRent = fragmentServiceDetailBinding.containerMonthlyRent;
        containerCurrentBalance = fragmentServiceDetailBinding.containerCurrentBalance;
        containerPaidDate = fragmentServiceDetailBinding.containerPaidDate;
        paidDays = fragmentServiceDetailBinding.paidDays;
        monthlyRent = fragmentServiceDetailBinding.monthlyRent;
        currentBalance = fragmentServiceDetailBinding.currentBalance;
        paidDate = fragmentServiceDetailBinding.paidDate;

        // share hides the action buttons before taking the screenshot, so they don't show in the
        // shared image.
        fragmentServiceDetailBinding.share.setOnClickListener(view1 -> share());

        fragmentServiceDetailBinding.container.setOnClickListener(view1 -> container());

        fragmentServiceDetailBinding.refer.setOnClickListener(view1 -> refer());

        // Both refer buttons and both banner containers lead to the same refer screen.
        fragmentServiceDetailBinding.referRedeem.setOnClickListener(view12 -> refer());

        fragmentServiceDetailBinding.imageReferContainerRedeem.setOnClickListener(view12 -> refer());

        fragmentServiceDetailBinding.imageReferContainer.setOnClickListener(view12 -> refer());

        // The two close buttons and the back button end in the same steps: pop the back stack,
        // clear the activity's reference and check the services version.
        fragmentServiceDetailBinding.close.setOnClickListener(view1 -> close());

        fragmentServiceDetailBinding.newBtnClose.setOnClickListener(view1 -> close());

        fragmentServiceDetailBinding.btnRedeem.setOnClickListener(view1 -> redeem());

        fragmentServiceDetailBinding.myServices.setOnClickListener(view1 -> my_deposits());

        fragmentServiceDetailBinding.pinContainer.setOnClickListener(view1 -> Pin_container());

        fragmentServiceDetailBinding.back.setOnClickListener(view1 -> back());

        // The lambdas read the serviceRecharge field when clicked, not when wired. By the time a
        // user can tap, the field holds the value loaded in onActivityCreated.
        fragmentServiceDetailBinding.programmer.setOnClickListener(view1 -> programmer(serviceRecharge));

        fragmentServiceDetailBinding.btnProgrammer.setOnClickListener(view1 -> programmer(serviceRecharge));
        return view;
    }

    /**
     * Runs only while the fragment is attached. It fills every section from the arguments and the
     * token, one guarded block per section, so a bad field hides or skips its own section and the
     * rest still render.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            this.utilities = new Utilities(activity);
            token = getToken(activity);
            final Bundle b = getArguments();
            serviceRecharge = (ServiceRecharge) b.getSerializable("SERVICE");
            // Reset before the guarded read, so that a missing or wrongly typed "COUPON" argument
            // leaves the coupon null rather than holding a stale value.
            coupon = null;
            myServicesManager = new MyServicesManager(activity, this);
            header = new HashMap<>();
            // Builds the auth header from a freshly read token. The result is the same pair of
            // values as the token field above.
            final Token token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " "
                    + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");
            // A failed cast is swallowed on purpose. The screen then behaves as if no coupon was
            // passed.
            try {
                if (b.getSerializable("COUPON") != null)
                    coupon = (Coupon) b.getSerializable("COUPON");
            } catch (Exception e) {
            }
            pinExchange = null;
            try {
                if (b.getSerializable("PIN_EXCHANGE") != null)
                    pinExchange = (PinExchange) b.getSerializable("PIN_EXCHANGE");
            } catch (Exception e) {
            }
            // A null recharge skips all rendering and goes to close(), found at the end of this
            // method.
            if (serviceRecharge != null) {
                try {
                    try {
                        // One company code, compared in upper case, has its amount formatted with
                        // the extra false flag. Every other code uses the default formatting, and
                        // so does any exception, for example a null company.
                        if (serviceRecharge.getServiceCompany().getCode().toUpperCase().equals("DIRECTV_PREPAGO_COLOMBIA")) {
                            amount.setText("" + activity.utilities.formaterDecimal("" + serviceRecharge.getAmount(), false));
                        } else {
                            amount.setText("" + activity.utilities.formaterDecimal("" + serviceRecharge.getAmount()));
                        }
                    } catch (Exception e) {
                        amount.setText("" + activity.utilities.formaterDecimal("" + serviceRecharge.getAmount()));
                    }

                    try {
                        // The value row shows only when the recharge carries a value. Its title is
                        // replaced by the payment title label plus a colon when that label exists.
                        if (serviceRecharge.getValue() == null) {
                            containerValue.setVisibility(View.GONE);
                        } else {
                            containerValue.setVisibility(View.VISIBLE);
                            value.setText("" + serviceRecharge.getValue());
                            try {
                                if (serviceRecharge.getPayment_title_label() != null) {
                                    valueTitle.setText(serviceRecharge.getPayment_title_label() + ":");
                                }
                            } catch (Exception e) {
                            }
                        }

                    } catch (Exception e) {
                        containerValue.setVisibility(View.GONE);
                    }
                    number.setText(serviceRecharge.getNumber() + "");
                    // A contract number of zero or less hides both the account label and the
                    // value. For example, 0 hides them and 12345 shows "12345".
                    if (serviceRecharge.getContract_number() > 0) {
                        account.setText("" + serviceRecharge.getContract_number());
                    } else {
                        accountName.setVisibility(View.GONE);
                        account.setVisibility(View.GONE);
                    }
                } catch (final NumberFormatException e) {
                    final View.OnClickListener onClickListener = view -> {
                        super.alertDialog.dismiss();
                        back();
                    };
                    customAlert(activity.getString(R.string.error_server),
                            onClickListener);
                }
                // The recharge message is shown only when it is non-empty. For a successful
                // recharge, a pin-exchange screen message later replaces it.
                if (serviceRecharge.getMessage() != null && !serviceRecharge.getMessage().equals("")) {
                    info.setText(serviceRecharge.getMessage());
                }
                if (serviceRecharge.getSummary() != null && !serviceRecharge.getSummary().equals("")) {
                    summary.setText(serviceRecharge.getSummary());
                    summary.setVisibility(View.VISIBLE);
                }
                try {
                    // For one company code, the word "número" in the account label is replaced by
                    // the company's own lower-cased number name. Any failure leaves the label as
                    // it is.
                    if (serviceRecharge.getServiceCompany() != null && serviceRecharge.getServiceCompany().getCode().equals("SIMPLETV_PAYALL")) {
                        accountName.setText(accountName.getText().toString().replace("número", serviceRecharge.getServiceCompany().getNumber_name().toLowerCase()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    // Each consult-response field gets its row only when it is non-null and
                    // non-empty. Balance and monthly rent go through decimal formatting, while the
                    // date and day count are shown as they are.
                    if (serviceRecharge.getConsult_response() != null) {

                        if (serviceRecharge.getConsult_response().getBalance() != null && !serviceRecharge.getConsult_response().getBalance().isEmpty()) {
                            containerCurrentBalance.setVisibility(View.VISIBLE);
                            currentBalance.setText(activity.utilities.formaterDecimal(serviceRecharge.getConsult_response().getBalance()));
                        }
                        if (serviceRecharge.getConsult_response().getDisconnection_date() != null && !serviceRecharge.getConsult_response().getDisconnection_date().isEmpty()) {
                            containerPaidDate.setVisibility(View.VISIBLE);
                            paidDate.setText(serviceRecharge.getConsult_response().getDisconnection_date());
                        }
                        if (serviceRecharge.getConsult_response().getMonthly_rent() != null && !serviceRecharge.getConsult_response().getMonthly_rent().isEmpty()) {
                            containerMonthlyRent.setVisibility(View.VISIBLE);
                            monthlyRent.setText(activity.utilities.formaterDecimal(serviceRecharge.getConsult_response().getMonthly_rent()));
                        }
                        if (serviceRecharge.getConsult_response().getProgramming_days() != null && !serviceRecharge.getConsult_response().getProgramming_days().isEmpty()) {
                            containerPaidDays.setVisibility(View.VISIBLE);
                            paidDays.setText(serviceRecharge.getConsult_response().getProgramming_days());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-null category code turns on the ticket-events row and shows the code text.
                if (serviceRecharge.getCategory_code() != null) {
                    ticketEventsContainer.setVisibility(View.VISIBLE);
                    ticketEventsText.setText(serviceRecharge.getCategory_code());
                } else {
                    ticketEventsContainer.setVisibility(View.GONE);
                }

                try {
                    // The PIN row shows when the related service payment PIN exists. If any link
                    // in that chain is null, the exception is swallowed and the row keeps its
                    // layout visibility.
                    if ((serviceRecharge.getRelated_models().getService_payment_pin().getPin()) != null) {
                        pinContainer.setVisibility(View.VISIBLE);
                        pinText.setText(serviceRecharge.getRelated_models().getService_payment_pin().getPin());
                    } else {
                        pinContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                try {
                    // The coupon shows only when its discount flag equals 1. Any exception while
                    // filling it hides the coupon container.
                    if (coupon != null) {
                        if (coupon.getDiscount_active() == 1) {
                            couponContainer.setVisibility(View.VISIBLE);
                            discount.setText(coupon.getDiscount());
                            code.setText(coupon.getCode());

                        }
                    }
                } catch (Exception e) {
                    couponContainer.setVisibility(View.GONE);
                }
                try {
                    // The identifier and lottery rows are shown only when their data exists. A
                    // null inside the chain is caught and leaves the row as the layout had it.
                    if (serviceRecharge.getIdentifier() != null) {
                        containerIdentification.setVisibility(View.VISIBLE);
                        identification.setText(serviceRecharge.getIdentifier());

                    }

                } catch (NullPointerException e) {
                }
                try {
                    if (serviceRecharge.getLotteryTicket() != null) {
                        containerlottery.setVisibility(View.VISIBLE);
                        lotteryTickets.setText(String.valueOf(serviceRecharge.getLotteryTicket().getNumber()));
                        lotteryName.setText(serviceRecharge.getLotteryTicket().getName());

                    }

                } catch (NullPointerException e) {
                }

                try {
                    // The decoded banner is compared with an empty string. In the branch where
                    // they differ, both banner images get the bitmap and the refer banner is
                    // shown. Any exception hides both banner containers and clears referActive.
                    if (!Utilities.decodeToImage(token.getExtra_info().getPromotion_banner_url_str()).equals("")) {
                        referActive = true;
                        imageReferContainer.setVisibility(View.VISIBLE);
                        imageRefer.setImageBitmap(Utilities.decodeToImage(token.getExtra_info().getPromotion_banner_url_str()));
                        imageReferRedeem.setImageBitmap(Utilities.decodeToImage(token.getExtra_info().getPromotion_banner_url_str()));
                        int currentWidth = getResources().getDisplayMetrics().widthPixels;
                        Bitmap imagen = Utilities.decodeToImage(token.getExtra_info().getPromotion_banner_url_str());
                        int originalWidth = imagen.getWidth();
                        int originalHeight = imagen.getHeight();
                        // Scales the height to keep the aspect ratio at full screen width. For
                        // example, a 540x200 banner on a 1080-pixel-wide screen gets height 200 ×
                        // (1080 / 540) = 400. Both images share the same layout params object.
                        int currentHeight = (int) (originalHeight * ((float) currentWidth / originalWidth));
                        ViewGroup.LayoutParams layoutParams = imageRefer.getLayoutParams();
                        layoutParams.width = currentWidth;
                        layoutParams.height = currentHeight;
                        imageRefer.setLayoutParams(layoutParams);
                        imageReferRedeem.setLayoutParams(layoutParams);
                    } else {
                        referActive = false;
                        imageReferContainerRedeem.setVisibility(View.GONE);
                        imageReferContainer.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    referActive = false;
                    imageReferContainerRedeem.setVisibility(View.GONE);
                    imageReferContainer.setVisibility(View.GONE);
                }
                try {
                    // The share-info map decides whether the two refer buttons show. Its
                    // "btn_active" value must parse as the string true. "btn_banner_text" supplies
                    // the button text, and any failure hides both buttons.
                    if (Boolean.parseBoolean(token.getExtra_info().getShareInfo().get("btn_active"))) {
                        refer.setText(token.getExtra_info().getShareInfo().get("btn_banner_text"));
                        referRedeem.setText(token.getExtra_info().getShareInfo().get("btn_banner_text"));
                        refer.setVisibility(View.VISIBLE);
                        referRedeem.setVisibility(View.VISIBLE);
                    } else {
                        referRedeem.setVisibility(View.GONE);
                        refer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    referRedeem.setVisibility(View.GONE);
                    refer.setVisibility(View.GONE);
                }
                try {

                    // The status is compared in upper case, so "success" and "SUCCESS" both match.
                    // Each known status maps to a string resource and an icon. An unknown status
                    // is shown upper-cased with the returned icon, and an exception, for example a
                    // null status, clears the text.
                    if (serviceRecharge.getStatus().toUpperCase().equals("SUCCESS")) {
                        status.setText(getString(R.string.success));
                        imgStatus.setImageResource(R.drawable.icon_checked);
                        // Chooses between the redeem button and the close container before the
                        // pin-exchange details below are filled in.
                        PinExchange();

                        // Pin exchange details are only shown for successful recharges
                        try {
                            if (pinExchange != null) {
                                try {
                                    // The pin-exchange screen message is parsed as HTML and
                                    // replaces the info text set earlier from the recharge
                                    // message.
                                    if ((pinExchange.getScreen_message() != null)
                                            && (!pinExchange.getScreen_message().equals(""))) {
                                        final Spanned formatedMessage = Html.fromHtml(pinExchange.getScreen_message());
                                        info.setText(formatedMessage);
                                    }
                                } catch (final Exception e) {
                                }

                                try {
                                    if ((pinExchange.getMessage() != null)
                                            && (!pinExchange.getMessage().equals(""))) {

                                        infoExchanger.setVisibility(View.VISIBLE);
                                        final Spanned formatedMessage = Html.fromHtml(pinExchange.getMessage());
                                        infoExchanger.setText(formatedMessage);
                                    }

                                } catch (final Exception e) {
                                }
                                // The redeem result block shows whenever a pin exchange exists.
                                // The player id is filled only when it is non-zero, and the icon
                                // follows getStatusPin.
                                containerFreeFireRedeem.setVisibility(View.VISIBLE);
                                if (serviceRecharge.getExchange_labels() != null)
                                    titlePlayerId.setText(serviceRecharge.getExchange_labels().getLabel_player_id() + ":");
                                if (pinExchange.getPlayer_id() != 0)
                                    idFreeFire.setText(String.valueOf(pinExchange.getPlayer_id()));
                                if (pinExchange.getStatusPin()) {
                                    exchangerStatus.setText(getString(R.string.success));
                                    iconStatusExcharge.setImageResource(R.drawable.icon_checked);
                                } else {

                                    exchangerStatus.setText(getString(R.string.failed));
                                    iconStatusExcharge.setImageResource(R.drawable.icon_not_procesing);
                                }

                            }
                        } catch (Exception e) {
                        }
                    } else {
                        if (serviceRecharge.getStatus().toUpperCase().equals("WAITING")) {
                            status.setText(getString(R.string.waiting));
                            imgStatus.setImageResource(R.drawable.icon_clock);
                        } else {
                            if (serviceRecharge.getStatus().toUpperCase().equals("DELETED")) {
                                status.setText(getString(R.string.deleted));
                                imgStatus.setImageResource(R.drawable.icon_cancel);
                            } else {
                                if (serviceRecharge.getStatus().toUpperCase().equals("FAILED")) {
                                    status.setText(getString(R.string.failed));
                                    imgStatus.setImageResource(R.drawable.icon_cancel);
                                } else {
                                    if (serviceRecharge.getStatus().toUpperCase().equals("ATTEMPT")) {
                                        status.setText(getString(R.string.attempt));
                                        imgStatus.setImageResource(R.drawable.icon_exchange);
                                    } else {
                                        if (serviceRecharge.getStatus().toUpperCase().equals("DEFERRED")) {
                                            status.setText(getString(R.string.deferred));
                                            imgStatus.setImageResource(R.drawable.icon_deferred);
                                        } else {
                                            if (serviceRecharge.getStatus().toUpperCase().equals("RETURNED")) {
                                                status.setText(getString(R.string.returned));
                                                imgStatus.setImageResource(R.drawable.icon_returned_new);
                                            } else {
                                                if (serviceRecharge.getStatus().toUpperCase().equals("RETURN")) {
                                                    status.setText(getString(R.string.return_));
                                                    imgStatus.setImageResource(R.drawable.icon_returned_new);
                                                } else {
                                                    status.setText(serviceRecharge.getStatus().toUpperCase());
                                                    imgStatus.setImageResource(R.drawable.icon_returned_new);
                                                }

                                            }

                                        }

                                    }


                                }

                            }
                        }

                    }
                } catch (Exception e) {
                    status.setText("");
                    imgStatus.setImageResource(R.drawable.icon_returned_new);
                }

                if (serviceRecharge.getName() != null) {
                    service.setText(serviceRecharge.getName());
                }
                // An intent value of 0 hides the row. Otherwise it shows the number followed by
                // the hours text, for example "24 " plus the hours_info string.
                if (serviceRecharge.getIntent() == 0) {
                    intentContainer.setVisibility(View.GONE);
                } else {
                    intentContainer.setVisibility(View.VISIBLE);
                    intent.setText(serviceRecharge.getIntent() + " " + getString(R.string.hours_info));
                }
            } else
                close();
        }
    }




    /**
     * Applies only when the recharge has a related link with a web URL. The redeem container then
     * replaces the close container and the banner. If a pin exchange already succeeded, the close
     * container comes back instead, with the banner if referActive. The button takes the link's
     * action text when present. Exceptions are swallowed.
     */
    public void PinExchange() {
        try {
            if (serviceRecharge.getRelated_models().getLink() != null) {
                if (serviceRecharge.getRelated_models().getLink().getWeb() != null) {
                    containerPinRedeem.setVisibility(View.VISIBLE);
                    closeContainer.setVisibility(View.GONE);
                    imageReferContainer.setVisibility(View.GONE);
                    if (pinExchange != null) {
                        if (pinExchange.getStatusPin()) {
                            containerPinRedeem.setVisibility(View.GONE);
                            closeContainer.setVisibility(View.VISIBLE);
                            if (referActive) {
                                imageReferContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                    if (serviceRecharge.getRelated_models().getLink().getAction() != null)
                        btnRedeem.setText(serviceRecharge.getRelated_models().getLink().getAction());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns at once while another share is in progress. After the checks it hides the action
     * views and waits 500 ms, so the screen redraws without them before the screenshot. A null
     * bitmap restores them through onCloseShare.
     */
    public void share() {

        if (btnDisabled) {
            return;
        }

        btnDisabled = true;

        // Storage permissions are checked only on API levels from M to Q inclusive. If either is
        // missing, a dialog with a settings shortcut is shown and the guard is released so the
        // user can try again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                final String info = getString(R.string.share_info);
                dialogInfoIconSetting(R.drawable.icon_deferred, info, activity);
                btnDisabled = false;
                return;
            }
        }
        share.setVisibility(View.GONE);
        closeContainer.setVisibility(View.GONE);
        imageReferContainer.setVisibility(View.GONE);
        myServices.setVisibility(View.GONE);
        containerPinRedeem.setVisibility(View.GONE);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                final Bitmap bitmap = getScreenShot();
                if (bitmap != null) {
                    // Constants.FILE_SELECT_SHARE is passed to the share helper. In this branch
                    // the hidden views stay hidden, and onCloseShare is what shows them again.
                    utilities.shareIt(bitmap, activity, Constants.FILE_SELECT_SHARE);
                } else {
                    onCloseShare();
                }
            }
        }, 500);
    }

    /**
     * Stores a new refer fragment on the activity and swaps it into the content container.
     * Failures are swallowed.
     */
    public void refer() {
        try {
            activity.referFragment = new ReferFragment();

            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.referFragment, "Refer");


        } catch (Exception e) {
        }


    }


    /**
     * Releases the home fragment's button block, pops this screen, clears the activity's reference
     * to it, then checks whether the services list needs reloading. Any exception stops the steps
     * that remain.
     */
    public void close() {

        try {

            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
            activity.serviceDetailFragment = null;
            Refreshversion();
        } catch (Exception e) {
        }


    }

    /**
     * Opens the related link's web URL in an external viewer. A missing link or a failure to start
     * the activity is swallowed.
     */
    public void redeem() {
        try {
            Uri uri = Uri.parse(serviceRecharge.getRelated_models().getLink().getWeb());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
        }
    }


    /**
     * Builds the scheduling form for the given recharge. Yes and no are kept mutually exclusive,
     * and so are weekly and monthly. The day picker lists week days or month days, and send
     * validates the form before opening the confirmation dialog. Any earlier form dialog is
     * dismissed first, and this one can't be cancelled by touching outside.
     */
    public void programmer(ServiceRecharge myService) {
        if (alertDialogProgrammer != null) {
            alertDialogProgrammer.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_opcion_programmed, null);
        builder.setView(view);


        RadioButton yes = view.findViewById(R.id.yes_check);
        RadioButton no = view.findViewById(R.id.no_check);
        RadioButton weeks_check = view.findViewById(R.id.weeks_check);
        RadioButton month_check = view.findViewById(R.id.month_check);
        FrameLayout container_text_select = view.findViewById(R.id.container_text_select);
        TextView text_select = view.findViewById(R.id.text_select);


        Button acceptButton = view.findViewById(R.id.btn_accept);
        Button sendButton = view.findViewById(R.id.btn_send);


        yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one radio unchecks the other. The second listener then sets this one to
                // the value it already has, and setChecked does not notify again for an unchanged
                // state, so the loop stops.
                no.setChecked(!isChecked);
            }
        });

        no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                yes.setChecked(!isChecked);
            }
        });

        weeks_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Switching between weekly and monthly resets the picked day to the select-option
                // text and its background, because a day from one list has no meaning in the
                // other.
                month_check.setChecked(!isChecked);
                container_text_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_edit_text));
                text_select.setText(R.string.select_option);


            }
        });

        month_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                weeks_check.setChecked(!isChecked);
                container_text_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_edit_text));
                text_select.setText(R.string.select_option);
            }
        });


        container_text_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day picker opens only after weekly or monthly is chosen. Otherwise the tap
                // does nothing.
                if (weeks_check.isChecked() || month_check.isChecked()) {


                    try {


                        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                        View vistaDialogo = getLayoutInflater().inflate(R.layout.dialog_list, null);
                        builder.setView(vistaDialogo);
                        builder.setCancelable(true);
                        ListView listView = vistaDialogo.findViewById(R.id.mylistview);
                        final android.app.AlertDialog alert = builder.create();
                        alert.setTitle(activity.getString(R.string.Total_recurring));

                        ArrayList dayOptions = new ArrayList();

                        // Weekly fills the list with the seven Spanish weekday names. Monthly
                        // fills it with "1" through "31", since the loop stops before 32.
                        if (weeks_check.isChecked()) {

                            dayOptions.add("Lunes");
                            dayOptions.add("Martes");
                            dayOptions.add("Miércoles");
                            dayOptions.add("Jueves");
                            dayOptions.add("Viernes");
                            dayOptions.add("Sábado");
                            dayOptions.add("Domingo");
                        }

                        if (month_check.isChecked()) {


                            for (int i = 1; i < 32; i++) {
                                dayOptions.add(String.valueOf(i));

                            }
                        }
                        listView.setAdapter(new GenderAdapter(activity, R.layout.item_list_gender, dayOptions, true));

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // The chosen item's text becomes the selected day. send later
                                // reads that text back as the day_to_pay value.
                                text_select.setText((CharSequence) (dayOptions.get(position)));
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(text_select, InputMethodManager.SHOW_IMPLICIT);
                                alert.cancel();
                            }
                        });

                        alert.show();


                    } catch (Exception e) {
                    }

                }
            }
        });


        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogProgrammer.dismiss();
            }
        });

        // Builds the request parameters: operation_number, type_recurrency ("semana" or "mes"),
        // day_to_pay and recurrent ("1" or "0"). Missing choices show an info dialog and release
        // btnDisabled. A complete form goes on to the confirmation dialog.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map<String, String> param = new HashMap<>();
                    param.put("operation_number", String.valueOf(myService.getNumber()));


                    String type = "";

                    if (weeks_check.isChecked() || month_check.isChecked()) {
                        if (weeks_check.isChecked()) {
                            param.put("type_recurrency", "semana");
                            // The label passed to the confirmation is "Semanal" for weekly. Every
                            // other case gets "Mensual", even though type_recurrency is set only
                            // when monthly is checked.
                            type = "Semanal";
                        } else {
                            if (month_check.isChecked()) {
                                param.put("type_recurrency", "mes");
                            }
                            type = "Mensual";
                        }


                        try {
                            // The selected day is compared with the literal placeholder
                            // "Seleccione". If they match, nothing was picked, the form is
                            // reported incomplete and no request is made.
                            if (String.valueOf(text_select.getText()).equals("Seleccione")) {
                                btnDisabled = false;
                                utilities.dialogInfo(null, "Por favor, debe completar todos los campos antes de continuar.", activity);
                                return;
                            } else {

                                param.put("day_to_pay", String.valueOf(text_select.getText()));
                            }
                        } catch (Exception e) {
                            btnDisabled = false;
                            utilities.dialogInfo("", "Por favor, debe completar todos los campos antes de continuar.", activity);
                            return;
                        }

                        // If neither yes nor no is checked, recurrent is left out of the
                        // parameters.
                        if (yes.isChecked()) {
                            param.put("recurrent", "1");
                        } else if (no.isChecked()) {
                            param.put("recurrent", "0");
                        }
                        dialogConfirmationProgrammed(myService, String.valueOf(text_select.getText()), type, param);


                    } else {
                        btnDisabled = false;
                        utilities.dialogInfo("", "Por favor, debe completar todos los campos antes de continuar.", activity);
                    }


                } catch (Exception e) {
                }

            }
        });


        alertDialogProgrammer = builder.create();
        alertDialogProgrammer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogProgrammer.setCancelable(false);
        alertDialogProgrammer.show();
    }


    /**
     * Shows a summary of the choices before sending. Cancel closes only this dialog. Accept closes
     * both dialogs, turns on the loading overlay and starts the request. The contract row is
     * hidden when the contract number is 0.
     */
    public void dialogConfirmationProgrammed(ServiceRecharge service, String day_to_pay, String recurrency, Map<String, String> param) {


        if (alertDialogConfirmatioProgrammer != null) {
            alertDialogConfirmatioProgrammer.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_programmed_confirmation, null);
        builder.setView(view);


        Button acceptButton = view.findViewById(R.id.btn_active);
        Button deactiveButton = view.findViewById(R.id.btn_deactive);
        TextView services = view.findViewById(R.id.service);
        TextView amount = view.findViewById(R.id.amount);
        TextView number = view.findViewById(R.id.number);
        TextView number_subtitle = view.findViewById(R.id.number_subtitle);
        TextView type_recurrency_text = view.findViewById(R.id.type_recurrency_text);
        TextView day_to_pay_text = view.findViewById(R.id.day_to_pay_text);

        type_recurrency_text.setText(recurrency);
        day_to_pay_text.setText(day_to_pay);


        services.setText(service.getName());
        amount.setText(String.valueOf(service.getAmount()));
        number.setText(String.valueOf(service.getContract_number()));
        if (service.getContract_number() == 0) {
            number_subtitle.setVisibility(View.GONE);
            number.setVisibility(View.GONE);
        }

        deactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogConfirmatioProgrammer.dismiss();
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogConfirmatioProgrammer.dismiss();
                alertDialogProgrammer.dismiss();
                activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));
                // Posting with zero delay defers the request until after the click handler
                // returns. onNewProgrammerServices or onProgrammerFailure then turn the overlay
                // off.
                new Handler().postDelayed(() -> myServicesManager.servicesProgrammer(param, header), 0);

            }
        });


        alertDialogConfirmatioProgrammer = builder.create();
        alertDialogConfirmatioProgrammer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogConfirmatioProgrammer.setCancelable(false);
        alertDialogConfirmatioProgrammer.show();
    }

    /**
     * Jumps to the user's services list. It lets the claim and programmed-services fragments run
     * backService, resets the activity's change value when the companies fragment exists, recolors
     * the menu titles, then replaces this screen with a new list fragment. Any exception aborts
     * the rest.
     */
    public void my_deposits() {
        try {
            if (activity.myClaimFragment != null) {
                activity.myClaimFragment.backService();
            }
            if (activity.myProgrammedServicesFragment != null) {
                activity.myProgrammedServicesFragment.backService();
            }
            if (activity.serviceCompaniesFragment != null) {
                activity.change = 0;
            }

            List<MenuItem> menuItemList = new ArrayList<>();
            menuItemList.add(activity.navigationViewService.getMenu().findItem(R.id.servicecompanies));
            menuItemList.add(activity.navigationViewService.getMenu().findItem(R.id.my_service));
            menuItemList.add(activity.navigationViewService.getMenu().findItem(R.id.my_programmed_services));
            menuItemList.add(activity.navigationViewService.getMenu().findItem(R.id.claim));

            for (MenuItem menuItem : menuItemList) {
                try {
                    SpannableString spanString = new SpannableString(menuItem.getTitle().toString());
                    // Every listed menu title is colored with the primary color. The my_service
                    // item then gets a second, darker span over the same range, which marks it as
                    // selected.
                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, spanString.length(), 0);
                    if (menuItem.getItemId() == R.id.my_service) {
                        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, spanString.length(), 0);
                    }
                    menuItem.setTitle(spanString);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getFragmentManager().popBackStack();
            activity.myServicesFragment = new MyServicesFragment();
            activity.multiMenu();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments,
                    activity.myServicesFragment, "MyServices");
            activity.serviceDetailFragment = null;


        } catch (Exception e) {

        }
    }

    /**
     * Shows the permission-needed dialog with the given icon and text. Close dismisses it.
     * Settings dismisses it and opens this app's details page in system settings so the user can
     * grant storage access. The activity parameter hides the field of the same name.
     */
    public void dialogInfoIconSetting(int icon, String info, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
        builder.setView(view);


        Button acceptButton = view.findViewById(R.id.accept_button);
        Button settingButton = view.findViewById(R.id.setting);
        LinearLayout containerSetting = view.findViewById(R.id.container_setting);
        ImageView status = view.findViewById(R.id.status);
        TextView infol = view.findViewById(R.id.info);


        status.setImageResource(icon);
        containerSetting.setVisibility(View.VISIBLE);
        acceptButton.setText(getString(R.string.close));
        acceptButton.setTextColor(acceptButton.getContext().getResources().getColor(R.color.red));

        infol.setText(info);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Captures the whole window through the root view's drawing cache. The bitmap is created while
     * the cache is enabled, and the cache is disabled again afterwards.
     */
    public Bitmap getScreenShot() {
        final View view = activity.getWindow().getDecorView()
                .getRootView();
        view.setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Undoes what share hid: it releases the tap guard, shows the share, close and services
     * buttons, and shows the banner only if referActive. For a SUCCESS status it reruns
     * PinExchange, so the redeem container or close container comes back to match the exchange
     * state.
     */
    public void onCloseShare() {
        btnDisabled = false;
        share.setVisibility(View.VISIBLE);
        closeContainer.setVisibility(View.VISIBLE);
        if (referActive) {
            imageReferContainer.setVisibility(View.VISIBLE);
        }
        myServices.setVisibility(View.VISIBLE);
        if (serviceRecharge.getStatus().toUpperCase().equals("SUCCESS")) {
            PinExchange();
        }
    }

    /**
     * Copies the PIN text, trimmed, to the clipboard and shows a toast with the copied-pin text
     * followed by the PIN as displayed.
     */
    public void Pin_container() {
        String text = pinText.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text.trim());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, activity.getString(R.string.copied_the_pin) + text, Toast.LENGTH_LONG).show();
    }

    /**
     * Same steps as close(). It also serves as the target of the server-error alert shown in
     * onActivityCreated.
     */
    @Override
    public void back() {
        try {

            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
            activity.serviceDetailFragment = null;
            Refreshversion();
        } catch (Exception e) {
        }


    }

    /**
     * Compares the stored data version with the services version in the token; a missing stored
     * version is replaced by a new DataVersion. If the stored one is older, for example 3 against
     * 4, and the companies fragment exists, that fragment reloads. Errors are swallowed.
     */
    public void Refreshversion() {

        try {
            DataVersion dataVersion = getDataVersion(activity);
            if (dataVersion == null) {
                dataVersion = new DataVersion();
            }


            if (dataVersion.getServicesVersion() < token.getExtra_info().getServices_version()) {
                if (activity.serviceCompaniesFragment != null) {

                    activity.serviceCompaniesFragment.reload();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks from MyServicesInterface that this screen has no use for are left empty.
     */
    @Override
    public void noMyServices(int statusCode, String info) {

    }

    @Override
    public void onMyServices(List<MyService> myServices) {

    }

    @Override
    public void onMyServicesALL(List<MyService> myServices) {

    }

    @Override
    public void onMyServicesFailure(int statusCode, String info) {

    }

    @Override
    public void onMyProgrammerServices(List<MyProgrammerService> myProgrammerServices) {

    }

    @Override
    public void onResetService(String message) {

    }

    @Override
    public void container() {

    }

    @Override
    public void OnExchange(PinExchange pinExchange, Boolean status) {

    }

    @Override
    public void onServiceRecharge(ServiceRecharge service) {

    }

    @Override
    public void onServiceRechargeFailure(int statusCode, String info) {

    }

    /**
     * Success callback for the scheduling request. It turns off the overlay and shows the saved
     * schedule in the confirmation layout, with the deactivate button hidden and the
     * extra-information block shown. The result dialog takes over the alertDialog field, closing
     * whatever it held before.
     */
    @Override
    public void onNewProgrammerServices(MyProgrammerService myProgrammerService) {
        activity.utilities.onLoadingViewOverlayOff();
        try {

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_programmed_confirmation, null);
            builder.setView(view);

            final LinearLayout informationExtra = (view.findViewById(R.id.informationExtra));

            Button acceptButton = view.findViewById(R.id.btn_active);
            Button deactiveButton = view.findViewById(R.id.btn_deactive);
            TextView services = view.findViewById(R.id.service);
            TextView amount = view.findViewById(R.id.amount);
            TextView number = view.findViewById(R.id.number);

            TextView next_date = view.findViewById(R.id.intent);

            TextView typeRecurrencyText = view.findViewById(R.id.type_recurrency_text);
            TextView day_to_pay = view.findViewById(R.id.day_to_pay_text);

            TextView recurrent = view.findViewById(R.id.note_recurrent);

            TextView title = view.findViewById(R.id.title);

            deactiveButton.setVisibility(View.GONE);
            informationExtra.setVisibility(View.VISIBLE);
            title.setText("SERVICIO  PROGRAMADO");
            // A type_days value of exactly "month" is shown as monthly. Any other value is shown
            // as weekly.
            if (myProgrammerService.getType_days().equals("month")) {
                typeRecurrencyText.setText("Mensualmente");
            } else {
                typeRecurrencyText.setText("Semanalmente");
            }

            try {
                Map<String, String> diias = new HashMap<>();
                diias.put("sunday", getString(R.string.sunday));
                diias.put("monday", getString(R.string.monday));
                diias.put("tuesday", getString(R.string.tuesday));
                diias.put("wednesday", getString(R.string.wednesday));
                diias.put("thursday", getString(R.string.thursday));
                diias.put("friday", getString(R.string.friday));
                diias.put("saturday", getString(R.string.saturday));

                // Strips quotes and brackets to look up an English weekday name. For example,
                // ["monday"] becomes "[ monday ]", then " monday ", then "monday" after trim,
                // which maps to the monday string. A value not in the map, such as ["15"], is
                // shown stripped but untrimmed as " 15 ".
                String day = diias.get(myProgrammerService.getWeek_or_month().replace('"', ' ').replace("]", "").replace("[", "").trim().toLowerCase());

                if (day == null) {
                    day_to_pay.setText(myProgrammerService.getWeek_or_month().replace('"', ' ').replace("]", "").replace("[", ""));
                } else {
                    day_to_pay.setText(day);
                }
            } catch (Exception e) {
                day_to_pay.setText(myProgrammerService.getWeek_or_month().replace('"', ' ').replace("]", "").replace("[", ""));
            }

            number.setText(myProgrammerService.getNumber_contract());
            services.setText(myProgrammerService.getService_name());
            next_date.setText(myProgrammerService.getNext_payment());
            amount.setText(myProgrammerService.getAmount());

            try {
                // A recurrent value of 0 gives the non-recurring note. Any other value gives the
                // recurring one.
                if (myProgrammerService.getRecurrent() == 0) {
                    recurrent.setText("Este pago de servicio no es recurrente");
                } else {
                    recurrent.setText("Este pago de servicio es recurrente");
                }
            } catch (Exception e) {

            }

            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Failure callback for the scheduling request. It turns off the overlay, releases the tap
     * guard and shows the server's message with a cancel icon.
     */
    @Override
    public void onProgrammerFailure(int statusCode, String info) {
        activity.utilities.onLoadingViewOverlayOff();
        btnDisabled = false;
        utilities.dialogInfo(null, info, activity, R.drawable.icon_cancel);
    }

    @Override
    public void onProgrammer(String result) {

    }
}
