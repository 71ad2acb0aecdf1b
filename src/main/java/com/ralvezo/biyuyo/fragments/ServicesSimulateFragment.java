/*
 * Simulates the service-payment form: the user picks a company, enters a contract number and an
 * amount, and send() then shows a dialog that leads to registration or login instead of submitting
 * anything. On start the company list is reused from the cached DataVersion or requested from
 * ServiceRechargeManager, which is given this fragment as its ServiceRechargeInterface listener,
 * so the callbacks implemented at the bottom receive the results. Once companies are known the
 * company picker fragment is opened, and a choice arrives in serviceCompanySelect, which resets
 * the form and either loads a fixed amount list or enables free entry. Two flags, btnSendDisabled
 * and btnContactDisabled, block repeated taps while a screen or dialog opened from here is active,
 * and are cleared by selectContact, setAmount, onCloseAmountList or dialog buttons.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.AmountAdapter;
import com.ralvezo.biyuyo.databinding.FragmentServicesBinding;
import com.ralvezo.biyuyo.interfaces.ServiceRechargeInterface;
import com.ralvezo.biyuyo.managers.ServiceRechargeManager;
import com.ralvezo.biyuyo.models.Amount;
import com.ralvezo.biyuyo.models.AmountData;
import com.ralvezo.biyuyo.models.Consult;
import com.ralvezo.biyuyo.models.Coupon;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ServiceCommission;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.ServicePostPago;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the selected company, the fetched amount list and the cached DataVersion as fields, so
 * clicks, the amount watcher and manager callbacks all work on one shared state; view fields are
 * set in onCreateView and are first used in onActivityCreated.
 */
public class ServicesSimulateFragment extends BaseFragment implements ServiceRechargeInterface {

    /**
     * Host activity, cast in onActivityCreated; its fragment fields, fragment manager and
     * utilities are how this screen opens other fragments and shows dialogs.
     */
    MainActivity activity;

    TextView balanceTitle;
    RelativeLayout balanceAccount;

    TextView code;
    ImageView next;
    TextView numberTitle;
    EditText phone;
    RelativeLayout bgAmountList;
    RelativeLayout amountEdit;
    TextView amountSelect;
    ProgressBar loadAmount;
    ImageView reloadAmount;
    RelativeLayout progressView;
    RelativeLayout progressViewBalance;
    RelativeLayout containerBalance;
    AlertDialog.Builder alertDialogList;

    CheckBox checkCoupon;
    RelativeLayout containerCoupon;

    EditTextCursorWatcher amount;
    Button btnSend;
    ImageButton btnService;

    List<ServiceCompany> serviceCompanies;
    /**
     * Previous cached company list, kept only so onServiceCompany can pass it with the fresh list
     * to replaceIconServices; it is never reset, so a later refresh still uses it when the cache
     * holds no list.
     */
    List<ServiceCompany> serviceCompaniesTemp;
    /**
     * Company chosen in the picker; null until serviceCompanySelect runs, and amountList, send and
     * reload_amount all depend on it.
     */
    ServiceCompany serviceCompanySelect = null;

    /**
     * Entry picked in the amount dialog; set back to null whenever a new company is chosen.
     */
    AmountData amountDataSelect;
    /**
     * Amount options delivered by onAmountList; null until the first list arrives, in which case
     * amount_select throws and its catch leaves the screen unchanged.
     */
    Amount amountList;
    /**
     * Cached app version and company list read by getDataVersion; replaced by an empty DataVersion
     * when nothing is stored so the version checks still run.
     */
    DataVersion dataVersion;

    /**
     * Header map handed to the manager; rebuilt empty before requests and never filled in this
     * class.
     */
    Map<String, String> header;

    ServiceRechargeManager serviceRechargeManager;


    TextView balance;

    RelativeLayout container_spinner_image_detail;
    RelativeLayout noNetwork;
    TextView service;
    ImageView warning;
    TextView infoWarning;
    ImageView icon;
    RelativeLayout containerPhone;
    ScrollView containerTransfer;
    String filterCountry;
    TextView price_title;

    public ServicesSimulateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are copied from the binding into fields so later methods and callbacks can use
        // them without keeping the binding.
        FragmentServicesBinding binding = FragmentServicesBinding.inflate(inflater,container,false);
        ConstraintLayout constraintLayout = binding.getRoot();

       amount = binding.amount;
        noNetwork = binding.noNetwork;
        code = binding.code;
        next = binding.next;
        containerPhone = binding.containerPhone;
        warning = binding.warning;
        icon = binding.icon;
        infoWarning = binding.infoWarning;
        service = binding.service;
        numberTitle = binding.numberTitle;
        phone = binding.phone;
        bgAmountList = binding.bgAmountList;
        amountEdit = binding.amountEdit;
        amountSelect = binding.amountSelect;
        loadAmount = binding.loadAmount;
        reloadAmount = binding.reloadAmount;
        progressView = binding.progressView;
        progressViewBalance = binding.progressViewBalance;

        //balance
        balanceAccount = binding.balanceAccount;
        containerTransfer = binding.containerTransfer;
        balance = binding.balance;
        balanceTitle = binding.balanceTitle;

        btnSend = binding.send;
        btnService = binding.services;
        containerBalance = binding.containerBalance;
        checkCoupon = binding.checkCoupon;
        containerCoupon = binding.containerCoupon;
        container_spinner_image_detail = binding.containerSpinnerImageDetail;
        price_title = binding.priceTitle;

        // Each click is routed to a method so the same logic can also be reached from code, as
        // back() is from dialog buttons and reload() from onActivityCreated.
        binding.reload.setOnClickListener(v -> { reload();});
        binding.back.setOnClickListener(v -> { back();});
        binding.checkCoupon.setOnClickListener(v -> { checkCoupon();});
        binding.servicesContainer.setOnClickListener(v -> { services_container();});
        binding.contact.setOnClickListener(v -> { contact();});
        binding.reloadAmount.setOnClickListener(v -> { reload_amount();});
        binding.container.setOnClickListener(v -> { container();});
        binding.amountSelect.setOnClickListener(v -> { amount_select();});
        binding.send.setOnClickListener(v -> { send(); });

        return constraintLayout;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getActivity is only cast and used while the fragment is attached; when it is not, none
        // of the setup below runs.
        if (isAdded()) {

            activity = ((MainActivity) getActivity());
            btnService.setVisibility(View.GONE);
            containerBalance.setVisibility(View.GONE);
            container_spinner_image_detail.setVisibility(View.GONE);

            // This fragment is the listener, so the manager's results come back through the
            // interface methods implemented below.
            serviceRechargeManager = new ServiceRechargeManager(activity, this);

            dataVersion = getDataVersion(activity);
            // Cleared first; it is set again below only when the cached list is stale or missing.
            reloadForced = false;

            if(dataVersion == null){
                dataVersion = new DataVersion();
            }

            header = new HashMap<>();

            // On Android M and later both permissions are requested with request code 100 if
            // either one is missing; contact() repeats the same check before opening the contact
            // list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (ContextCompat.checkSelfPermission( activity,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission( activity,
                            Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {

                requestPermissions( new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS },
                        100
                );
            }

            boolean servicesEmpty = false;



            // The stored list is reused only when it was saved for the current or a newer app
            // version code; otherwise reloadForced makes reloadServiceCompanies skip the cache and
            // fetch.
            if (dataVersion.getAppVersionService() < activity.versionCode || dataVersion.getServiceCompanies() == null) {
                servicesEmpty = true;
                reloadForced = true;
            } else {
                serviceCompanies = dataVersion.getServiceCompanies();
            }

            if (servicesEmpty) {
                reload();
            } else {
                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.VISIBLE);
                // With a usable cache the spinner is hidden at once and the company picker opens
                // without any request.
                services_container();
            }


            // Any touch on the amount field asks to open the amount screen with the current text;
            // returning false lets the field handle the touch as well.
            amount.setOnTouchListener((View v, MotionEvent event) -> {
                amountList(String.valueOf(amount.getText()));
                return false;
            });

            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the field in a fixed two-decimal form with a comma before the decimals
                    // and dots as thousand marks, shifting digits like a cash register: typing
                    // appends a cent digit and deleting removes one.
                    try{
                        String amountForMath, amountMath;

                        String amountString = amount.getText().toString();
                        String separator = ",";
                        // With no comma, as after deleting it or clearing the field (an empty
                        // string splits into one part), the else branch resets the text to "0,00".
                        String[] parts = amountString.split(separator);

                        if(parts.length > 1){
                            int size = parts[1].length();

                            // Three or more digits after the comma means a digit was just typed.
                            // Example: "0,12" plus "3" gives "0,123"; the last char 3 is the new
                            // cent, "0,12" becomes 0.12, and 0.12 * 10 + 3 * 0.01 gives about
                            // 1.23.
                            if(size >= 3){
                                // The last character must be a digit; anything else makes
                                // parseDouble throw, and the catch below leaves the text as it is.
                                double decimal = Double.parseDouble(s.charAt(s.length()-1) +"");
                                amountForMath = amount.getText().toString().substring(0, amount.getText().toString().length() - 1).replace(".","").replace(",",".");
                                double baseMath = !amountForMath.equals("") ? Double.parseDouble(amountForMath) : 0;
                                amountMath = baseMath * 10 + (decimal * 0.01) +"";
                                // setText runs this watcher again; that nested pass ends once the
                                // text has exactly two digits after the comma, because neither
                                // branch rewrites it.
                                amount.setText(activity.utilities.formaterDecimal(amountMath));

                            }else if(parts[1].length() < 2){
                                // One digit after the comma means a digit was deleted. Example:
                                // "1,25" minus a digit is "1,2", read as 1.2 and divided by 10 to
                                // 0.12, so digits shift right; a value of 0 is kept as it is.
                                amountForMath = amount.getText().toString().replace(".","").replace(",",".");
                                double baseMath = Double.parseDouble(amountForMath);
                                amountMath = baseMath > 0 ? baseMath / 10 +"" : amountForMath;
                                amount.setText(activity.utilities.formaterDecimal(amountMath));
                            }

                        }else{
                            // Dropping or losing the comma always restarts the field at zero.
                            amount.setText("0,00");
                        }

                        // "0,00" is the value written on reset and by serviceCompanySelect, so
                        // skipping it keeps those resets from opening the amount screen.
                        if(!amount.getText().toString().equals("0,00")){
                            amountList(String.valueOf(amount.getText()));
                        }

                        // Cursor goes to the end so the next typed digit lands after the last
                        // decimal, which the three-digit branch above relies on.
                        amount.setSelection(amount.getText().toString().length());

                    }catch (Exception e){
                    }
                }
            });

        }
    }

    /**
     * Fills the contract number with the chosen contact text, then moves focus and the keyboard to
     * the amount; it also clears btnContactDisabled, which contact() set.
     */
    public void selectContact(String text) {

        btnContactDisabled = false;

        try {
            phone.setText(text);
            amount.setFocusableInTouchMode(true);
            amount.requestFocus();
            InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(amount, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }

    }

    /**
     * Writes an amount chosen elsewhere; the text change runs the watcher above, which reformats
     * it and may call amountList, and that only opens the amount screen when this fragment is the
     * top one.
     */
    public void setAmount(String amount) {

        btnContactDisabled = false;

        try {
            this.amount.setText(amount);
            btnSend.requestFocus();
        } catch (Exception e) {
        }

    }

    /**
     * When true, reloadServiceCompanies ignores the cached list once and fetches from the network;
     * it is cleared as soon as that request starts.
     */
    boolean reloadForced;

    public void reload() {

        // The full-screen spinner replaces the form only when no list is loaded yet; with a list
        // present the form stays visible during the reload.
        if (serviceCompanies == null) {
            progressView.setVisibility(View.VISIBLE);
            containerTransfer.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
        }
        reloadServiceCompanies();
    }

    private void reloadServiceCompanies() {

        // Cached data is fed straight into onServiceCompany, giving the same path as a network
        // response.
        if (dataVersion.getServiceCompanies() != null && !reloadForced) {
            onServiceCompany(dataVersion.getServiceCompanies());
        } else {
            reloadForced = false;
            serviceRechargeManager.servicesSimulateGet(header);
        }

    }


    /**
     * Hides the keyboard and leaves this screen by popping the back stack; errors are only
     * printed.
     */
    public void serviceRecharge() {

        try {

            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            getFragmentManager().popBackStack();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the company picker reference is still set, it is cleared and the picker is opened again
     * rather than leaving; only with no reference does it pop the back stack. Errors are
     * swallowed.
     */
    @Override
    public void back() {

        try {

            if(activity.serviceCompaniesFragment!= null){
                activity.serviceCompaniesFragment = null;
                services_container();
            }else{
                getFragmentManager().popBackStack();
            }


        } catch (Exception e) {

        }

    }


    /**
     * Shows the coupon section only while the checkbox is ticked.
     */
    public void checkCoupon() {
        if (checkCoupon.isChecked()) {
            containerCoupon.setVisibility(View.VISIBLE);
        } else {
            containerCoupon.setVisibility(View.GONE);
        }
    }



    /**
     * Guard against repeated taps for send and the company picker; set on entry and cleared once
     * the action finishes, in showAlert, in serviceCompanySelect and in onNetworkFailure.
     */
    boolean btnSendDisabled = false;

    public void services_container() {

        if (btnSendDisabled) return;
        btnSendDisabled = true;

        try {

            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

            this.amount.clearFocus();
            this.phone.clearFocus();

            activity.serviceCompaniesFragment = ServiceCompaniesFragment.newInstance("Todos");
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceCompaniesFragment, "ServiceCompaniesFragment");

            btnSendDisabled = false;

        } catch (Exception e) {

            // On any failure the loading overlay is turned off and the guard cleared so the user
            // can try again.
            activity.utilities.onLoadingViewOverlayOff();
            btnSendDisabled = false;
        }

    }

    /**
     * Applies a chosen company to the form: labels, icon, currency code, an optional message
     * dialog and which inputs are visible, then resets any previous amount and contract number.
     * Errors, including OutOfMemoryError, are caught and ignored, leaving whatever fields were
     * already set.
     */
    public void serviceCompanySelect(ServiceCompany serviceCompany) {

        try {

            filterCountry = "Todos";
            btnSendDisabled = false;


            if (serviceCompany.getNumber_name() != null) {
                numberTitle.setText(serviceCompany.getNumber_name());
            } else {
                numberTitle.setText(getString(R.string.number));
            }

            // A company with no icon string gets the default icon but the view is hidden;
            // otherwise the string is decoded into a bitmap by Utilities.decodeToImage.
            if (serviceCompany.getIcon_url_str() == null) {
                this.icon.setImageResource(R.drawable.icon_bank_default);
                this.icon.setVisibility(View.GONE);
            } else {
                this.icon.setImageBitmap(Utilities.decodeToImage(serviceCompany.getIcon_url_str()));
                this.icon.setVisibility(View.VISIBLE);
            }

            service.setText(serviceCompany.getName());
            this.serviceCompanySelect = serviceCompany;

            // The code label is overwritten only for currencies whose symbol is not "$"; for "$"
            // it keeps its previous text.
            if(!serviceCompany.getRelated_models().getCurrency().getSymbol().equals("$")){
                code.setText(this.serviceCompanySelect.getRelated_models().getCurrency().getSymbol());
            }

            if(serviceCompany.getMessage() != null){

                int mIcon = R.drawable.icon_deferred;

                // Message type "INFO", in any letter case, uses the info icon; every other type
                // uses the deferred icon.
                if(serviceCompany.getMessage_type().toUpperCase().equals("INFO")){
                    mIcon = R.drawable.icon_info;
                }
                activity.utilities.dialogInfoIcon(mIcon, serviceCompany.getMessage(), activity);

            }

            // A value of 0 means the contract number is needed, so the field is shown; any other
            // value hides it.
            if(serviceCompany.getNo_required_contract_number() == 0){
                containerPhone.setVisibility(View.VISIBLE);
            }else{
                containerPhone.setVisibility(View.GONE);
            }

            if(serviceCompany.getPayment_title_label() != null){
                // Normalises the label to a capital first letter and lower case after it, for
                // example "TOTAL DUE" becomes "Total due"; an empty label would make substring
                // throw and stop the rest of this method.
                String title = serviceCompany.getPayment_title_label().substring(0, 1).toUpperCase() + serviceCompany.getPayment_title_label().substring(1).toLowerCase();
                this.price_title.setText(title);
            }

            container_spinner_image_detail.setVisibility(View.GONE);
            amountSelect.setText(getString(R.string.select_option));
            amountDataSelect = null;
            // Setting "0,00" runs the amount watcher, which leaves this text unchanged and does
            // not open the amount screen.
            amount.setText("0,00");
            phone.setText("");

            // A value of 0 means amounts come from a list, so it is fetched now; otherwise the
            // free-entry amount field is shown instead of the list.
            if(this.serviceCompanySelect.getNo_required_pre_query() == 0) {
                reload_amount();
            }else{
                bgAmountList.setVisibility(View.GONE);
                amountEdit.setVisibility(View.VISIBLE);
            }

        } catch (Exception | OutOfMemoryError r) {

        }

    }

    /**
     * Re-enables the amount field and the guard that amountList turned off when it opened the
     * amount screen.
     */
    public void onCloseAmountList(){
        btnContactDisabled = false;
        amount.setEnabled(true);
    }

    /**
     * Shared guard for the contact list, the amount screen and the settings dialog; each sets it
     * when opening, and it is cleared by selectContact, setAmount, onCloseAmountList or the dialog
     * buttons.
     */
    public boolean btnContactDisabled = false;

    /**
     * Opens the amount screen for the selected company with the current text; nothing happens
     * while the guard is set or before a company is chosen.
     */
    public void amountList(String amountText) {

        if (btnContactDisabled) return;

        if(serviceCompanySelect != null){

            List<Fragment> fList = activity.fragmentManager.getFragments();
            // The last fragment in the activity's manager is taken as the visible one; the screen
            // opens only when that is this fragment, so touches or text changes while another
            // screen is on top do nothing.
            Fragment currentFragment = fList.get(fList.size() - 1);

            if(currentFragment.equals(activity.servicesSimulateFragment)){

                btnContactDisabled = true;

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
                // The field stays disabled until onCloseAmountList runs.
                amount.setEnabled(false);

                amount.clearFocus();
                phone.clearFocus();

                activity.amountServiceFragment = AmountServiceFragment.newInstance(serviceCompanySelect,amountText);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.amountServiceFragment, "AmountService");
            }


        }

    }

    /**
     * Opens the contact list when both permissions are granted; otherwise shows a dialog that can
     * lead to app settings. The guard stays set until selectContact or a dialog button clears it.
     */
    public void contact() {

        if (btnContactDisabled) return;

        btnContactDisabled = true;

        boolean isAllow = true;

        // Before Android M permissions are granted at install time, so the check only applies from
        // M on.
        if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission( activity,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission( activity,
                                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
        ){
            isAllow = false;

        }

        if(isAllow){

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

            this.amount.clearFocus();
            this.phone.clearFocus();

            activity.contactsFragment = new ContactsFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.contactsFragment, "Contacts");

        }else{
            dialogInfoIconSetting(R.drawable.icon_deferred, getString(R.string.contacts_info), activity);
        }


    }

    /**
     * Dialog currently shown by dialogInfoIconSetting or showDialogSimulate; their button
     * listeners dismiss it through this field, so it must hold the open dialog when a button is
     * pressed.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;

    /**
     * Builds a non-cancelable info dialog with an icon, the text, a red close button and a
     * settings button that is made visible here.
     */
    public void dialogInfoIconSetting(int icon,String text, Activity context) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_info_icon, null);


        builder.setView(dialogLayout);

        Button accept_button = dialogLayout.findViewById(R.id.accept_button);
        Button btn_setting = dialogLayout.findViewById(R.id.setting);
        LinearLayout container_setting = dialogLayout.findViewById(R.id.container_setting);
        ImageView status_icon = dialogLayout.findViewById(R.id.status);
        TextView info = dialogLayout.findViewById(R.id.info);

        status_icon.setImageResource(icon);
        container_setting.setVisibility(View.VISIBLE);
        accept_button.setText(getString(R.string.close));
        accept_button.setTextColor(accept_button.getContext().getResources().getColor(R.color.red));

        info.setText(text);
        accept_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closing only dismisses the dialog and frees the guard so the contact button
                // works again.
                alertDialog.dismiss();
                btnContactDisabled = false;

            }
        });

        btn_setting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                btnContactDisabled = false;
                // back() runs before the settings screen is started, so on return the user sees
                // the previous screen or the company picker, depending on back().
                back();

                // Opens the system app-details screen for this package so the user can grant the
                // missing permissions.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);

            }
        });




        alertDialog = builder.create();
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the list spinner and hides the amount controls until onAmountList or
     * onAmountListFailure updates them; it requires a selected company, because it reads its id.
     */
    public void reload_amount(){
        bgAmountList.setVisibility(View.VISIBLE);
        amountEdit.setVisibility(View.GONE);
        amountSelect.setVisibility(View.GONE);
        reloadAmount.setVisibility(View.GONE);
        loadAmount.setVisibility(View.VISIBLE);

        header = new HashMap<>();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

        // The request for the selected company's amount options; the result arrives in
        // onAmountList or onAmountListFailure.
        serviceRechargeManager.amountListSimulate(header,serviceCompanySelect.getId());

    }

    /**
     * Tapping the background only hides the keyboard.
     */
    @Override
    public void container(){

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

    }

    /**
     * Shows the fetched amount options in a list dialog when there is at least one; with an empty
     * list the company's unavailable text is shown instead, and a null list throws inside the try
     * and shows nothing.
     */
    public void amount_select(){

        try {
            if(amountList.getData() != null && amountList.getData().size() > 0){

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);

                alertDialogList = new AlertDialog.Builder(activity);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_list, null);

                alertDialogList.setView(dialogLayout);
                alertDialogList.setCancelable(true);
                ListView listView = dialogLayout.findViewById(R.id.mylistview);

                final AlertDialog alert = alertDialogList.create();

                alert.setTitle(activity.getString(R.string.select_amount) + ":");

                // Only the first entry decides whether the title uses the diamonds wording.
                if(amountList.getData().get(0).getDiamonds() != null){
                    alert.setTitle(activity.getString(R.string.select_amount_diamante) + ":");
                }

                listView.setAdapter(new AmountAdapter(activity, R.layout.item_list_country, amountList.getData(), false, serviceCompanySelect));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                        // Options with a quantity of 0 or less cannot be picked; the dialog closes
                        // and an error is shown.
                        if(amountList.getData().get(position).getQuantity() > 0){

                            amountDataSelect = amountList.getData().get(position);

                            if(amountDataSelect != null){

                                if(amountDataSelect.getDiamonds() != null){

                                    amountDataSelect = amountList.getData().get(position);
                                    // Diamond options show their count followed by " diamantes";
                                    // other options show their value.
                                    amountSelect.setText(amountDataSelect.getDiamonds() + " diamantes");
                                    alert.cancel();

                                }else{
                                    amountSelect.setText(amountDataSelect.getValue() + "");
                                    alert.cancel();
                                }

                            }

                        }else{

                            alert.cancel();
                            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_amount_select), activity);
                        }

                    }

                });

                alert.show();

            }else{
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, serviceCompanySelect.getInfo_unavailable(), activity);
            }

        }catch (Exception e){



        }

    }

    /**
     * Shows a message dialog and frees the send guard, so callers can return right after calling
     * it.
     */
    private void showAlert(String message) {
        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        btnSendDisabled = false;
    }

    /**
     * Guarded against repeated taps; with no company chosen it only shows an alert, otherwise it
     * opens the register or login dialog. Any exception frees the guard.
     */
    public void send() {

        if (btnSendDisabled) {
            return;
        }else {
            btnSendDisabled = true;
        }

        try {

            header = new HashMap<>();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

            if(serviceCompanySelect == null){
                showAlert(activity.getString(R.string.no_service));
                return;
            }
            // The guard is freed as soon as the dialog is built, because the dialog itself is not
            // cancelable and blocks further taps.
            showDialogSimulate();
            btnSendDisabled = false;

            } catch (NullPointerException e) {
                btnSendDisabled = false;
            } catch (Exception e) {
                btnSendDisabled = false;
            }

    }

    /**
     * Non-cancelable dialog whose accept button leads to registration and whose cancel button
     * leads to login; both dismiss it through the alertDialog field first.
     */
    private void showDialogSimulate() {

        View.OnClickListener registerListener, loginListener;

        registerListener = v -> {
            alertDialog.dismiss();
            goRegister();
        };

        loginListener = v -> {
            alertDialog.dismiss();
            goLogin();
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_confirmation, null);

        builder.setView(dialogLayout);

        Button accept_button = dialogLayout.findViewById(R.id.accept_button);
        Button cancel_button = dialogLayout.findViewById(R.id.cancel_button);
        TextView title = dialogLayout.findViewById(R.id.title);
        TextView info = dialogLayout.findViewById(R.id.info);

        title.setVisibility(View.GONE);
        // Button texts are upper-cased at run time, so the string resources can stay in normal
        // case.
        accept_button.setText(getActivity().getString(R.string.register).toUpperCase());
        cancel_button.setText(getActivity().getString(R.string.sesion).toUpperCase());
        cancel_button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        info.setText(getActivity().getString(R.string.message_service_simulate));
        info.setGravity(Gravity.CENTER);

        accept_button.setOnClickListener(registerListener);
        cancel_button.setOnClickListener(loginListener);

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Leaves this screen through back() before asking the dashboard fragment to show registration.
     */
    private void goRegister() {
        back();
        activity.dashboardContainerFragment.register();
    }

    /**
     * Same as goRegister, but asks the dashboard fragment for the login screen.
     */
    private void goLogin() {
        back();
        activity.dashboardContainerFragment.session();
    }



    /**
     * Receives the company list, from the network or from the cache via reloadServiceCompanies.
     * The cache is re-read first, and the given list is stored only when the cache is stale or
     * empty; otherwise the cached list is used and the argument ignored.
     */
    @Override
    public void onServiceCompany(List<ServiceCompany> serviceCompanies) {

        try {

            dataVersion = getDataVersion(activity);

            if(dataVersion == null){
                dataVersion = new DataVersion();
            }

            if (dataVersion.getAppVersionService() < activity.versionCode || dataVersion.getServiceCompanies() == null) {

                Log.i("Data", "");

                // Records the current version code, so the check above skips the next call until
                // the app version changes.
                dataVersion.setAppVersionService(activity.versionCode);

                if(dataVersion.getServiceCompanies() != null){
                    serviceCompaniesTemp = dataVersion.getServiceCompanies();
                }

                if (serviceCompaniesTemp != null) {
                    // When an older list exists, both lists go to replaceIconServices and its
                    // result is what gets cached.
                    dataVersion.setServiceCompanies(activity.utilities.replaceIconServices(serviceCompanies, serviceCompaniesTemp));
                } else {
                    dataVersion.setServiceCompanies(serviceCompanies);
                }

                // Persisting the updated DataVersion is what lets onActivityCreated skip the
                // request on later visits.
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);


            }

            this.serviceCompanies = dataVersion.getServiceCompanies();

            progressView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.GONE);
            containerTransfer.setVisibility(View.VISIBLE);

            // Once the list is set the form is shown and the company picker is opened straight
            // away.
            services_container();

        } catch (Exception e) {

        }

    }

    /**
     * Both branches hide the spinner and form and show the no-network panel with the message;
     * status code 5000 shows the no-network icon and every other code the warning icon.
     */
    @Override
    public void onServiceCompanyFailure(int statusCode, String message) {
        try {

            if (statusCode == 5000) {

                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);

            } else {

                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }

        } catch (Exception e) {

        }
    }

    /**
     * This screen only reacts to the company list, amount list and network failure callbacks; this
     * and the other empty methods below satisfy the interface.
     */
    @Override
    public void onServiceEvent(ServiceRecharge serviceRecharge) {
    }

    @Override
    public void onServicePostPago(ServicePostPago servicePostPago) {
    }

    @Override
    public void onServicePostPagoFailure(int statusCode, String message) {

    }

    @Override
    public void onServiceRecharge(ServiceRecharge serviceRecharge) {
    }

    @Override
    public void onServiceRechargeFailure(int statusCode, String message) {

    }

    @Override
    public void onServiceStatusCompany(List<ServiceCompany> serviceCompanies) {

    }


    @Override
    public void onWallet(List<WalletDetail> walletDetails) {

    }

    @Override
    public void onWalletFailure(int statusCode, String message) {

    }


    @Override
    public void onServiceCommission(ServiceCommission serviceCommission) {

    }

    @Override
    public void onServiceCommissionFailure(int statusCode, String message) {

    }

    @Override
    public void onResetService(String message) {
    }

    @Override
    public void onResetServiceStatus(Boolean status) {
    }

    /**
     * Stores the options for amount_select and swaps the spinner for the selector.
     */
    @Override
    public void onAmountList(Amount amountList) {
        this.amountList = amountList;

        amountSelect.setVisibility(View.VISIBLE);
        reloadAmount.setVisibility(View.GONE);
        loadAmount.setVisibility(View.GONE);

    }

    /**
     * Hides the spinner and shows the retry button, which calls reload_amount.
     */
    @Override
    public void onAmountListFailure(int statusCode, String message) {

        amountSelect.setVisibility(View.GONE);
        reloadAmount.setVisibility(View.VISIBLE);
        loadAmount.setVisibility(View.GONE);


    }

    @Override
    public void onServiceConsult(Consult consult) {

    }





    @Override
    public void onCheckCoupon(Coupon coupon) {

    }


    @Override
    public void OnExchange(PinExchange pinExchange, Boolean status) {

    }

    /**
     * Frees the send guard and turns off the loading overlay, then chooses how to report the
     * failure.
     */
    @Override
    public void onNetworkFailure(int statusCode, String message) {

        btnSendDisabled = false;

        try{

            activity.utilities.onLoadingViewOverlayOff();

            // With companies already loaded the form stays and a dialog reports the failure; with
            // none, the full-screen panel is shown, whose reload button calls reload().
            if(this.serviceCompanies != null){
                activity.utilities.dialogInfoIcon(R.drawable.icon_no_network, getString(R.string.network_failure), activity);
            }else{
                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);

            }

        }catch (Exception e){

        }


    }



}
