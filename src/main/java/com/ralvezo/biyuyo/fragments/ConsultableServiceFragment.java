/*
 * Shows one consultable service, takes a contract number typed in or picked from contacts, queries
 * its balance, confirms the amount and commission, and submits the payment. newInstance stores the
 * service, onCreateView binds the views, and onActivityCreated reads the service back and sets up
 * the labels, the length limit and the two managers. send() starts the balance query, and
 * onBalances then leads to confirmation(), whose send button calls rechargePost. onServiceRecharge
 * or onServiceRechargeFailure handles the answer. The fields amount, serviceConsultation,
 * serviceCommission and walletDetail carry state between these steps, and btnSendDisabled blocks
 * repeated submissions.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentConsultableServiceBinding;
import com.ralvezo.biyuyo.interfaces.ServiceRechargeInterface;
import com.ralvezo.biyuyo.managers.ConsultablesServicesManager;
import com.ralvezo.biyuyo.managers.ServiceRechargeManager;
import com.ralvezo.biyuyo.models.Amount;
import com.ralvezo.biyuyo.models.Consult;
import com.ralvezo.biyuyo.models.ConsultableServices;
import com.ralvezo.biyuyo.models.Coupon;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ServiceCommission;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.ServiceConsultation;
import com.ralvezo.biyuyo.models.ServicePostPago;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultableServiceFragment extends BaseFragment implements ServiceRechargeInterface {
    /**
     * Set when contact() opens the contacts screen or the permission dialog, so repeated taps do
     * nothing. selectContact and either button of the permission dialog clear it.
     */
    public boolean btnContactDisabled = false;
    DataVersion dataVersion;
    /**
     * Holds the dialog built by dialogInfoIconSetting, whose button listeners dismiss through this
     * field. It hides the inherited field of the same name, which onBalances reaches through
     * super.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;
    Token token;
    ServiceCommission serviceCommission;
    ServiceConsultation serviceConsultation;
    private Button btnSend;
    Map<String, String> header;
    ConsultableServices consultableService;
    /**
     * Set when send() starts. showAlert, the failure callbacks, the cancel button of the balance
     * dialog, any dismissal of the confirmation dialog, the close button of infoIntent and a
     * successful recharge clear it.
     */
    boolean btnSendDisabled = false;
    MainActivity activity;
    /**
     * The wallet to be charged: the first entry of activity.walletDetails. It stays null when that
     * list is null or empty.
     */
    WalletDetail walletDetail=null;
    /**
     * Amount as text, set by onBalances, parsed by confirmation() and sent as the AMOUNT form
     * field.
     */
    String amount = "";
    /**
     * The confirmation dialog, whose send and back listeners dismiss through this field.
     */
    Dialog dialog=null;
    AlertDialog.Builder alertDialogList;
    ConsultablesServicesManager consultablesServicesManager;
    ServiceRechargeManager serviceRechargeManager;
    boolean reloadForced;
    String filterCountry;
    private RelativeLayout containerPhone;
    private RelativeLayout noNetwork;
    private TextView infoWarning;
    private ImageView warning;
    private ImageView icon;
    private TextView service;
    private TextView title;
    private EditText phone;
    private TextView numberTitle;
    private RelativeLayout progressView;

    /**
     * Stores the service as a Serializable under the key "consultableServices", and
     * onActivityCreated reads it back with the same key, so the two keys must match.
     */
    public static ConsultableServiceFragment newInstance(ConsultableServices consultableServices) {
        ConsultableServiceFragment fragment = new ConsultableServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("consultableServices", consultableServices);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound views are copied into fields so that the callbacks arriving later from the
        // managers can update them.
        FragmentConsultableServiceBinding binding = FragmentConsultableServiceBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        noNetwork = binding.noNetwork;
        containerPhone = binding.containerPhone;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        icon = binding.icon;
        service = binding.service;
        numberTitle = binding.numberTitle;
        phone = binding.phone;
        progressView = binding.progressView;
        btnSend = binding.send;
        title = binding.title;

        // The back arrow and the service name both leave the screen, while a tap on the background
        // container only hides the keyboard.
        binding.back.setOnClickListener(view -> back());
        binding.service.setOnClickListener(view -> back());
        binding.contact.setOnClickListener(view -> contact());
        binding.container.setOnClickListener(view -> container());
        binding.send.setOnClickListener(view -> send());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops when the fragment is no longer attached, because every step below needs the
        // hosting activity.
        if (!isAdded()) return;
        // The cast requires a MainActivity host, whose shared fields (walletDetails, utilities,
        // consultableServicesFragment) are read and written throughout this class.
        activity = (MainActivity) getActivity();
        serviceRechargeManager = new ServiceRechargeManager(activity, this);
        dataVersion = getDataVersion(activity);
        reloadForced = false;
        try {
            // Clears the text of service_txt in the list fragment when that fragment exists. Any
            // failure here is ignored so setup continues.
            if (activity.consultableServicesFragment != null) {
                activity.consultableServicesFragment.service_txt.setText("");
            }
        } catch (Exception e) {
        }
        if (dataVersion == null) {
            dataVersion = new DataVersion();
        }
        header = new HashMap<>();
        token = getToken(activity);

        // On Android 6.0 and later, both permissions are requested together with request code 100
        // if either is missing. contact() checks them again before it opens the contacts screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS}, 100);
            }
        }

        try {
            // An exception anywhere in this block, such as a missing argument, is printed and
            // leaves the later fields, including consultablesServicesManager, unset.
            // OutOfMemoryError is caught as well.
            consultableService = (ConsultableServices) getArguments().getSerializable("consultableServices");
            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilter.LengthFilter(100);
                        // Truncation applies only when the flag is 0, and the limit is
                        // getContract_length(). Setting the text fires this watcher again, but the
                        // second pass sees exactly the limit and changes nothing. With a limit of
                        // 10, pasting 12 digits keeps the first 10 and puts the cursor after them.
                        if (consultableService.getNo_required_contract_number() == 0) {
                            filterArray[0] = new InputFilter.LengthFilter(consultableService.getContract_length());

                            // Truncate the input to the contract length
                            if (phone.getText().length() > consultableService.getContract_length()) {
                                phone.setText(s.toString().substring(0, consultableService.getContract_length()));
                                phone.setSelection(consultableService.getContract_length());
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // The first wallet becomes the one charged and is also published on the activity so
            // other screens see the same choice.
            if (activity.walletDetails != null && !activity.walletDetails.isEmpty()) {
                walletDetail = activity.walletDetails.get(0);
                activity.walletDetail = walletDetail;
            }
            btnSendDisabled = false;
            // Uses the service's own label for the number field, or the generic string when the
            // service has none.
            if (consultableService.getNumber_name() != null) {
                numberTitle.setText(consultableService.getNumber_name());
            } else {
                numberTitle.setText(getString(R.string.number));
            }
            // Without an icon string the icon view is hidden; otherwise the string is decoded into
            // a bitmap.
            if (consultableService.getIcon_url_str() == null) {
                this.icon.setImageResource(R.drawable.icon_bank_default);
                this.icon.setVisibility(View.GONE);
            } else {
                this.icon.setImageBitmap(Utilities.decodeToImage(consultableService.getIcon_url_str()));
                this.icon.setVisibility(View.VISIBLE);
            }
            service.setText(consultableService.getName());
            containerPhone.setVisibility(View.VISIBLE);
            // Clearing the field runs the watcher on empty text, which needs no truncation.
            phone.setText("");
            // Created last, and send() calls it, so a failure earlier in this block leaves send()
            // to its catch.
            consultablesServicesManager = new ConsultablesServicesManager(activity, this);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
    /**
     * Receives a chosen contact number. It clears the contact guard and fills the field, which the
     * length watcher may cut. It then asks for the soft keyboard. Errors are swallowed.
     */
    public void selectContact(String number){
        btnContactDisabled=false;
        try {
            phone.setText(number);
            InputMethodManager imm = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);
        }catch (Exception e){

        }

    }
    /**
     * Re-enables card taps on the list fragment, hides the keyboard, clears the activity's
     * reference to this screen and pops the back stack. The two blocks swallow their exceptions
     * separately, so a failure in the first still lets the pop run.
     */
    @Override
    public void back() {
        try {
            if (activity.consultableServicesFragment != null) {
                activity.consultableServicesFragment.disableCardView = false;
            }
        } catch (Exception e) {

        }
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            activity.consultableServiceFragment =null;
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }
    /**
     * The guard keeps a second tap from opening another contacts screen or dialog until the flag
     * is cleared.
     */
    public void contact(){
        if (btnContactDisabled){
            return;
        }
        btnContactDisabled = true;
        // Stays true below Android 6.0, where no runtime permission check is made.
        boolean basicPermission=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
                basicPermission = false;
            }
        }
        if (basicPermission) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            phone.clearFocus();
            // A new ContactsFragment is created on every visit and kept on the activity.
            activity.contactsFragment = new ContactsFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.contactsFragment, "Contacts");
        } else {
            // With a permission missing, explains why and offers the system settings instead of
            // opening contacts.
            dialogInfoIconSetting(R.drawable.icon_deferred, getString(R.string.contacts_info), activity);
        }
    }
    /**
     * Builds the permission dialog and keeps it in alertDialog so its buttons can dismiss it. Both
     * buttons clear btnContactDisabled; otherwise contact() would ignore every later tap.
     */
    public void dialogInfoIconSetting(int imageStatus, String message, final Activity context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_info_icon, null);
        builder.setView(dialogLayout);
        Button accept_button = dialogLayout.findViewById(R.id.accept_button);
        Button setting = dialogLayout.findViewById(R.id.setting);
        LinearLayout container_setting = dialogLayout.findViewById(R.id.container_setting);
        ImageView status = dialogLayout.findViewById(R.id.status);
        TextView info = dialogLayout.findViewById(R.id.info);
        status.setImageResource(imageStatus);
        container_setting.setVisibility(View.VISIBLE);
        accept_button.setText(getString(R.string.close));
        accept_button.setTextColor(accept_button.getContext().getResources().getColor(R.color.red));
        info.setText(message);
        accept_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                btnContactDisabled = false;
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                btnContactDisabled = false;
                // Leaves this screen through back() before opening the system details page for
                // this app, which is addressed by a package: URI built from the activity's package
                // name.
                back();
                // Open the app's system settings so the user can grant the permissions
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        alertDialog = builder.create();
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the two buttons close it, and both of them clear the contact
        // guard.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void container() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
    }

    /**
     * Used for validation failures: shows the message and releases the send guard so the user can
     * correct the input and retry.
     */
    private void showAlert(String message) {
        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        btnSendDisabled = false;
    }

    /**
     * The guard drops taps while a balance query or a later step is already in progress.
     */
    public void send() {
        if (btnSendDisabled) {
            return;
        }
        btnSendDisabled = true;
        try {
            header = new HashMap<>();
            if (consultableService==null){
                showAlert(activity.getString(R.string.no_service));
                return;
            }
            // A number made only of spaces counts as empty.
            if (phone.getText().toString().trim().length() == 0) {
                showAlert(activity.getString(R.string.no_phone_consultable));
                return;
            }
            Map<String, String> header = new HashMap<>();
            // Authorization is "<token_type> <access_token>" from the token loaded in
            // onActivityCreated, and the body is form-encoded.
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);

            // onBalances or one of the failure callbacks turns this loading overlay off.
            activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
            // The number goes to the query untrimmed, together with the service code.
            consultablesServicesManager.getConsultBalance(header,phone.getText().toString(),consultableService.getCode());
        } catch (NullPointerException e){
            e.printStackTrace();
            btnSendDisabled = false;
        } catch (Exception e) {
            e.printStackTrace();
            btnSendDisabled = false;
        }
    }
    private void showDialogSimulate() {
        View.OnClickListener acceptResgister =view->{alertDialog.dismiss();goRegister();};
        View.OnClickListener cancelResgister =view->{alertDialog.dismiss();goLogin();};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_confirmation, null);
        builder.setView(dialogLayout);
        Button accept_button = dialogLayout.findViewById(R.id.accept_button);
        Button cancel_button = dialogLayout.findViewById(R.id.cancel_button);
        TextView title = dialogLayout.findViewById(R.id.title);
        TextView info = dialogLayout.findViewById(R.id.info);
        title.setVisibility(View.GONE);
        accept_button.setText(getActivity().getString(R.string.register).toUpperCase());
        cancel_button.setText(getActivity().getString(R.string.sesion).toUpperCase());
        cancel_button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        info.setText(getActivity().getString(R.string.message_service_simulate));
        info.setGravity(Gravity.CENTER);
        accept_button.setOnClickListener(acceptResgister);
        cancel_button.setOnClickListener(cancelResgister);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    private void goRegister() {
        back();
        activity.dashboardContainerFragment.register();
    }

    private void goLogin() {
        back();
        activity.dashboardContainerFragment.session();
    }

    /**
     * Shows a full-screen error dialog. The second setContentView replaces the layout set first,
     * so only the inflated view's widgets are shown and wired. This local dialog shadows the
     * field, so the confirmation dialog reference stays untouched. Close clears btnSendDisabled.
     */
    public void infoIntent(String info) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_service);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_service, null);
        TextView _info = view.findViewById(R.id.info);
        Button close = view.findViewById(R.id.close);

        ImageView img_status = view.findViewById(R.id.img_status);
        img_status.setImageResource(R.drawable.icon_cancel);
        _info.setText(info);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                btnSendDisabled = false;
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Storing the commission makes confirmation() show the server's amount and commission instead
     * of computing them.
     */
    @Override
    public void onServiceCommission(ServiceCommission serviceCommission) {
        activity.utilities.onLoadingViewOverlayOff();
        this.serviceCommission = serviceCommission;
        confirmation();
    }

    /**
     * Releases the send guard, removes the overlay and shows the server's message.
     */
    @Override
    public void onServiceCommissionFailure(int errorCode, String message) {
        btnSendDisabled = false;
        activity.utilities.onLoadingViewOverlayOff();
        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
    }

    /**
     * An empty list throws at get(0) after the overlay is already off. The exception is ignored
     * and the previous wallet stays.
     */
    @Override
    public void onWallet(List<WalletDetail> walletDetails) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            walletDetail = walletDetails.get(0);
            activity.walletDetail = walletDetail;
            activity.walletDetails = walletDetails;
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the progress view with the no-network panel, showing the message and its icon.
     */
    @Override
    public void onNetworkFailure(int errorCode, String message) {
        btnSendDisabled = false;
        try {
            activity.utilities.onLoadingViewOverlayOff();
            progressView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(message);
            warning.setImageResource(R.drawable.icon_no_network);
        } catch (Exception e) {
        }

    }


    /**
     * A failed balance query releases the send guard and shows the message with the cancel icon.
     */
    public void onFailureBalances(int errorCode, String message) {
        try {
            btnSendDisabled = false;
            activity.utilities.onLoadingViewOverlayOff();
            activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, message, activity);

        } catch (Exception e) {
        }

    }

    /**
     * Handles a successful balance query: it derives the amount to pay, then shows the balance
     * dialog with cancel, accept and copy actions.
     */
    public void onBalances(ServiceConsultation serviceConsultation) {
        try {
            this.serviceConsultation = serviceConsultation;
            final String message = serviceConsultation.getMessage();
            activity.utilities.onLoadingViewOverlayOff();
            try {
                // A service whose code contains "POSTPAGO" pays the consulted total debt, and any
                // other pays its minimum amount. Both become text by concatenation, which
                // confirmation() parses back. If this throws, amount keeps its earlier value.
                boolean isPost = consultableService.getCode().contains("POSTPAGO");
                if (isPost) {
                    amount =  "" + serviceConsultation.getTotalDebtAmount();
                } else {
                    amount = consultableService.getMin_amount() + "";
                }
            } catch (Exception e) {
            }
            // These listeners dismiss super.alertDialog, the inherited field, not this class's
            // alertDialog. Cancel also releases the send guard.
            View.OnClickListener clickListener = view -> {
                btnSendDisabled = false;
                super.alertDialog.dismiss();
            };
            // Builds the confirmation dialog before dismissing the balance dialog. An exception
            // skips the dismissal.
            View.OnClickListener clickListenerAccept = view -> {
                try {
                    confirmation();
                    super.alertDialog.dismiss();
                } catch (Exception e) {
                }
            };
            View.OnClickListener clickListenerInfo = view -> {
                // Copy the balance message without its HTML tags
                String messageWithoutFormat = message.replaceAll("<\\/{0,1}(strong|span|br)>", "");
                ClipboardManager  clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", messageWithoutFormat);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, activity.getString(R.string.copied_the_balance)+" "+messageWithoutFormat, Toast.LENGTH_LONG).show();
            };
            // The message is rendered from HTML for display, while the copy action uses the
            // stripped text.
            customAlertSpanned(Html.fromHtml(message), clickListener,clickListenerAccept, clickListenerInfo,R.drawable.icon_checked, activity, amount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills and shows the confirmation dialog. Its send button submits the payment through
     * serviceRechargeManager, and any dismissal releases the send guard.
     */
    public void confirmation() {
        try {
            // As in infoIntent, the layout set here is replaced by the inflated view set before
            // show().
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_service_confirmation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_service_confirmation, null);
            TextView total = view.findViewById(R.id.total);
            LinearLayout total_container = view.findViewById(R.id.total_container);
            TextView number = view.findViewById(R.id.number);
            TextView amount = view.findViewById(R.id.amount);
            TextView service = view.findViewById(R.id.service);
            TextView account = view.findViewById(R.id.account);
            TextView commission = view.findViewById(R.id.commission);
            LinearLayout commission_container = view.findViewById(R.id.commission_container);
            LinearLayout container_number=view.findViewById(R.id.container_number);
            LinearLayout container_diamonds=view.findViewById(R.id.container_diamonds);
            LinearLayout container_number_pay=view.findViewById(R.id.container_number_pay);
            LinearLayout coupon_container=view.findViewById(R.id.coupon_container);
            LinearLayout discount_container=view.findViewById(R.id.discount_container);
            LinearLayout container_identification=view.findViewById(R.id.container_identification);
            TextView identification= view.findViewById(R.id.identification);
            TextView amount_diamonds= view.findViewById(R.id.amount_diamonds);
            TextView code=view.findViewById(R.id.code);
            TextView discount=view.findViewById(R.id.discount);
            TextView info=view.findViewById(R.id.info);
            Button send=view.findViewById(R.id.send);
            FrameLayout lyBack = view.findViewById(R.id.back);
            // A flag of 1 shows the commission row. The total row is hidden in both branches.
            if (consultableService.getShow_commission()==1) {
                commission_container.setVisibility(View.VISIBLE);
                total_container.setVisibility(View.GONE);
            } else {
                commission_container.setVisibility(View.GONE);
                total_container.setVisibility(View.GONE);
            }


            // serviceCommission is non-null only after onServiceCommission. Otherwise amount and
            // commission are derived locally.
            if (serviceCommission!=null){
                amount.setText(activity.utilities.formaterDecimal(serviceCommission.getAmount()+""));
                commission.setText(activity.utilities.formaterDecimal(serviceCommission.getCommission()+""));
            }else{
                double amountValue = 0;
                try {
                    // The stored amount is a plain number, such as "10.0" (the minimum amount) or
                    // "439.27" (the debt). If parsing fails, amountValue stays 0 and the commission
                    // below is only the fixed fee.
                    amountValue=Double.parseDouble(this.amount.toString());
                    amount.setText(activity.utilities.formaterDecimal(this.amount.toString()+""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Commission = percentage of the amount plus the fixed fee
                    double comissionAmount = amountValue*(consultableService.getPercentage_comission()/100.0);
                    comissionAmount=comissionAmount+consultableService.getFixed_comission();

                    commission.setText(activity.utilities.formaterDecimal(comissionAmount+""));
                }catch (Exception e){
                    // If the commission cannot be computed, the method returns before the dialog
                    // is shown.
                    return;
                }
            }

            // An empty number hides both number rows; otherwise the same trimmed number fills both
            // rows.
            if (phone.getText().toString().trim().equals("")){
                container_number.setVisibility(View.GONE);
                container_number_pay.setVisibility(View.GONE);
            }else{
                number.setText(phone.getText().toString().trim());
                account.setText(phone.getText().toString().trim());
            }
            service.setText(consultableService.getName());


            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing fires the dismiss listener below, which releases btnSendDisabled
                    // before the delayed request runs.
                    dialog.dismiss();
                    try {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, consultableService.getName());
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
                    } catch (Exception e) {
                    }
                    try {
                        header = new HashMap<>();
                        header.put("Content-Type", "application/x-www-form-urlencoded");
                        // The token is read again here instead of using the field from
                        // onActivityCreated.
                        Token token = getToken(activity);
                        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                        HashMap<String, String> temp = new HashMap<>();
                        // Sends the wallet id, the amount text from onBalances, the contract
                        // number returned by the consultation (not the typed text) and the service
                        // id. A null walletDetail or serviceConsultation throws here, and the
                        // catch swallows it before the overlay or request.
                        temp.put(Constants.WALLETID, walletDetail.getId() + "");
                        temp.put(Constants.AMOUNT, ConsultableServiceFragment.this.amount + "");
                        temp.put(Constants.CONTRACTNUMBER, serviceConsultation.getNumber() + "");
                        temp.put(Constants.SERVICEID, String.valueOf(consultableService.getId()));

                        activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));
                        Handler handler = new Handler();
                        // The request is posted 2000 ms later on a Handler for the current thread,
                        // while the overlay shows the connecting message.
                        handler.postDelayed(() -> {
                            serviceRechargeManager.rechargePost(temp, header);
                        }, 2000);
                    } catch (Exception e) {
                    }

                }
            });

            // Going back only dismisses, which releases the send guard through the dismiss
            // listener.
            lyBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Runs on every dismissal, whether from send, back, or the back key (the dialog is
            // cancelable).
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    btnSendDisabled = false;
                }
            });

            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
        }
    }





    /**
     * This and the following interface callbacks have empty bodies, so these results are ignored
     * on this screen.
     */
    @Override
    public void onServiceConsult(Consult consult) {

    }

    @Override
    public void onServicePostPago(ServicePostPago servicePostPago) {

    }

    @Override
    public void onServicePostPagoFailure(int errorCode, String message) {

    }

    @Override
    public void onWalletFailure(int errorCode, String message) {

    }

    /**
     * Completes a payment: it updates the cached wallets, leaves this screen and opens the detail
     * screen for the recharge.
     */
    @Override
    public void onServiceRecharge(ServiceRecharge serviceRecharge) {
        btnSendDisabled=false;
        activity.utilities.onLoadingViewOverlayOff();
        activity.walletDetail=serviceRecharge.getRelated_models().getWallet();
        serviceRecharge.setName(consultableService.getName());
        // Replaces the entry whose id matches the charged wallet with the returned wallet,
        // carrying over the old entry's related models. For wallets [A(1), B(2)] with wallet 2
        // charged, index 1 becomes the new wallet 2 holding B's related models.
        for (int i = 0; i <activity.walletDetails.size() ; i++) {
            if ((activity.walletDetails.get(i).getId()==walletDetail.getId())){
                WalletDetail walletDetail1=serviceRecharge.getRelated_models().getWallet();
                walletDetail1.setRelated_models(activity.walletDetails.get(i).getRelated_models());
                activity.walletDetails.set(i,walletDetail1);
            }
        }
        // back() pops this screen first, so the detail screen replaces the list screen rather than
        // this one.
        back();
        try{
            activity.serviceDetailFragment =ServiceDetailFragment.newInstance(serviceRecharge,null,null);
        }catch (NullPointerException e){
            activity.serviceDetailFragment =ServiceDetailFragment.newInstance(serviceRecharge,null,null);
        }
        try {
            // Logs a purchase event with the recharge id, and any analytics error is ignored.
            FirebaseAnalytics firebaseAnalytics =FirebaseAnalytics.getInstance(activity);
            Bundle bundle=new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,String.valueOf(serviceRecharge.getId()));
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE,bundle);
        }catch (Exception e){
        }
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceDetailFragment,"ServiceDetail");
    }

    /**
     * Shows the error full-screen through infoIntent, and any error while doing so is ignored.
     */
    @Override
    public void onServiceRechargeFailure(int errorCode, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            infoIntent(message);
        }catch (Exception e){

        }

    }

    @Override
    public void onServiceCompany(List<ServiceCompany> serviceCompanyList) {

    }

    @Override
    public void onServiceCompanyFailure(int errorCode, String message) {

    }

    @Override
    public void onServiceStatusCompany(List<ServiceCompany> serviceCompanyList) {

    }

    @Override
    public void OnExchange(PinExchange pinExchange, Boolean info) {

    }

    @Override
    public void onCheckCoupon(Coupon coupon) {

    }

    @Override
    public void onResetService(String message) {

    }

    @Override
    public void onResetServiceStatus(Boolean aBoolean) {

    }

    /**
     * Amount-list results are ignored here, since the amount comes from the balance consultation.
     */
    @Override
    public void onAmountList(Amount amount) {

    }

    @Override
    public void onAmountListFailure(int code, String message) {

    }

    @Override
    public void onServiceEvent(ServiceRecharge serviceRecharge) {

    }
}
