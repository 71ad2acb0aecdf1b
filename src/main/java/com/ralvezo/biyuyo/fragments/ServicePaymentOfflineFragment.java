/*
 * Lets the user pay a service by SMS when offline: they pick a service company, enter a contract
 * number and an amount, confirm, and the device's messaging app opens with a prebuilt command.
 * onCreateView binds the views and click handlers, and onActivityCreated loads the service catalog
 * and fills the form from serviceCompanySelect. send checks the input, confirmation shows the
 * amount and commission and builds the message, and sendSMS hands it to the messaging app. The
 * flags btnSendDisabled and btnContactDisabled block repeated taps until a dialog closes or the
 * action ends. back clears the inputs, pops this fragment and re-enables the services list.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.SmsOfflineAdapter;
import com.ralvezo.biyuyo.databinding.FragmentServicePaymentOfflineBinding;
import com.ralvezo.biyuyo.models.AmountData;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.Date;
import java.util.List;

public class ServicePaymentOfflineFragment extends BaseFragment{

    public ServicePaymentOfflineFragment() {
        // Required empty public constructor
    }

    public TransactionCommission tCommSelect = null;

    ImageView icon;
    Utilities utilities;

    DataVersion dataVersion;
    List<ServiceCompany> serviceCompanies;
    /**
     * Company whose form is shown; serviceCompanySelect() dereferences it, so it has to be set
     * before onActivityCreated runs, otherwise the catch there shows the not-available alert.
     */
    ServiceCompany serviceCompanySelect = null;
    boolean donwloading_services = false;

    Dialog dialog = null;

    RecyclerView messagesRecycler;
    LinearLayoutManager linearLayoutManager;
    public BroadcastReceiver myReceiver_1;
    public BroadcastReceiver myReceiver_2;
    Handler myHandler;
    Runnable myRunnable;
    SmsOfflineAdapter mySmsAdapter;
    String time_send;
    /**
     * Last SMS body built in confirmation, stored before the messaging app is opened.
     */
    String message = "";

    TextView service, code, amountSelect, numberTitle;
    EditText phone;
    EditTextCursorWatcher amount;
    String tmpReference;
    AmountData amountDataSelect;
    String objectReference;

    boolean waiting = false;
    RelativeLayout containerPhone, bgAmountList, amountEdit;

    /**
     * Guards send and btn_verify against double taps; it is cleared by the alert's dismiss
     * handler, the confirmation dialog's dismiss listener, and after the SMS intent starts.
     */
    boolean btnSendDisabled = false;
    /**
     * Guards contact; it is cleared by either button of the permission dialog or when
     * selectContact receives a number.
     */
    public boolean btnContactDisabled = false;


    public static ServicePaymentOfflineFragment newInstance() {
        return new ServicePaymentOfflineFragment();
    }

    public MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        // Views are copied into fields so that later methods can reach them without holding the
        // binding.
        FragmentServicePaymentOfflineBinding binding = FragmentServicePaymentOfflineBinding.inflate(inflater,container,false);

        phone = binding.phone;
        amount = binding.amount;
        numberTitle = binding.numberTitle;
        icon = binding.icon;
        service = binding.service;
        code = binding.code;
        containerPhone = binding.containerPhone;
        amountSelect = binding.amountSelect;
        bgAmountList = binding.bgAmountList;
        amountEdit = binding.amountEdit;


        binding.servicesContainer.setOnClickListener(view -> services_container());
        binding.contact.setOnClickListener(view -> contact());
        binding.send.setOnClickListener(view -> send());
        binding.btnVerify.setOnClickListener(view -> btn_verify());
        binding.services.setOnClickListener(view -> services());
        binding.back.setOnClickListener(view -> back());

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            // The base class keeps its own activity reference, which customAlert and alertDialog
            // in BaseFragment rely on.
            super.activity = activity;

            /**
             * Permisos para leer contactos*/

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 asks for contact access up front; contact() checks the
                    // permission again on each tap, because the user may refuse here.
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 100);
                }
            }

            // Any failure while reading the catalog or filling the form, including a null
            // serviceCompanySelect, lands in the catch and shows the not-available alert.
            try {
                dataVersion = getDataVersion(activity);
                serviceCompanies = dataVersion.getServiceCompanies();

                formatAmount(amount,true);
                serviceCompanySelect();

            }catch (Exception e){
                // The alert's button closes the dialog and leaves the screen; a failing pop is
                // ignored so the dismiss still happens.
                View.OnClickListener onClickListener = view -> {
                    alertDialog.dismiss();
                    try {
                        getFragmentManager().popBackStack();
                    }catch (Exception ignored){ }
                };

                customAlert(activity.getString(R.string.service_payment_sms_not_available), onClickListener);
            }
        }
    }

    public void services_container() {
        try {

            // With a company selected, the form is cleared and the screen closes back to the list,
            // re-enabling it; without one, only the loading overlay is turned off.
            if (serviceCompanySelect != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

                activity.servicesListOfflineFragment.disabled = false;
                amount.setText("");
                phone.setText("");
                back();
            }else{
                activity.utilities.onLoadingViewOverlayOff();
            }
        } catch (Exception ignored) {
        }
    }

    public void serviceCompanySelect(){

        // Companies can name their reference field, such as a contract or meter; if no name is
        // given, the generic "number" label is used.
        if(serviceCompanySelect.getNumber_name() != null ){
            numberTitle.setText(serviceCompanySelect.getNumber_name());
        }else{
            numberTitle.setText(getString(R.string.number));
        }

        // The icon comes as an encoded string decoded by Utilities; without one the view is
        // hidden, and the default image is set only as a fallback.
        if(serviceCompanySelect.getIcon_url_str() == null){
            icon.setImageResource(R.drawable.icon_bank_default);
            icon.setVisibility(View.GONE);
        }else {
            icon.setImageBitmap(utilities.decodeToImage(serviceCompanySelect.getIcon_url_str()));
            icon.setVisibility(View.VISIBLE);
        }

        service.setText(serviceCompanySelect.getName());
        code.setText(serviceCompanySelect.getRelated_models().getCurrency().getSymbol());

        int messageIcon= R.drawable.icon_deferred;

        if(serviceCompanySelect.getMessage() != null){

            // Only a type of "INFO", in any letter case, gets the info icon; every other type
            // keeps the deferred icon.
            if(serviceCompanySelect.getMessage_type().toUpperCase().equals("INFO")){
                messageIcon = R.drawable.icon_info;
            }

            activity.utilities.dialogInfoIcon(messageIcon, serviceCompanySelect.getMessage(), activity);
        }

        // A value of 0 means the contract number is required, so its input is shown; any other
        // value hides it, and send then skips the phone checks.
        if(serviceCompanySelect.getNo_required_contract_number() == 0){
            containerPhone.setVisibility(View.VISIBLE);
        }else{
            containerPhone.setVisibility(View.GONE);
        }

        /*No hay montos predefinidos*/
        amountSelect.setText(getString(R.string.select_option));
        amountDataSelect = null;
        // The amount is reset in the comma-decimal format that send and confirmation parse.
        amount.setText("0,00");
        phone.setText("");

        bgAmountList.setVisibility(View.GONE);
        amountEdit.setVisibility(View.VISIBLE);
    }



    /*
    * CONTACTS
    */

    public void contact(){

        if(btnContactDisabled){
            return;
        }
        btnContactDisabled = true;

        // Below Android M, permissions are granted at install, so the runtime check only runs on M
        // and later.
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            }
        }


        if(permission){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            amount.clearFocus();
            phone.clearFocus();

            // A new ContactsFragment is created on each tap and kept on the activity, so the
            // chosen number can come back through selectContact.
            activity.contactsFragment = new ContactsFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.contactsFragment, "Contacts");
        }else{
            dialogInfoIconSetting(R.drawable.icon_deferred, getString(R.string.contacts_info), activity);
        }
    }

    /**
     * Non-cancelable dialog offering Close or a jump to this app's system settings page, where the
     * contacts permission can be granted.
     */
    public void dialogInfoIconSetting(int icon, String message, Activity activity){
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);

        alertDialogBuilder.setView(view);

        final Button btnAccept = view.findViewById(R.id.accept_button);
        final Button btnSetting = view.findViewById(R.id.setting);
        final LinearLayout containerSetting = view.findViewById(R.id.container_setting);
        final ImageView status = view.findViewById(R.id.status);
        final TextView info = view.findViewById(R.id.info);

        status.setImageResource(icon);
        containerSetting.setVisibility(View.VISIBLE);

        btnAccept.setText(getString(R.string.close));
        btnAccept.setTextColor(btnAccept.getContext().getResources().getColor(R.color.red));
        info.setText(message);

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                btnContactDisabled = false;
            }
        });

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                btnContactDisabled = false;
                // The form is closed before the settings screen opens, so the user comes back to
                // the services list.
                back();

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                // Builds a URI of the form package:<application id>, which the app-details
                // settings action uses to open this app's page.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Fills the number with the chosen contact, then moves focus and the keyboard to the amount,
     * the next field to fill.
     */
    public void selectContact(String contact){

        btnContactDisabled = false;
        try {

            phone.setText(contact);
            amount.setFocusableInTouchMode(true);
            amount.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(amount,InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) { }
    }


    /*
    * SEND
    */

    private void showAlert(String message){
        // Clearing btnSendDisabled on dismiss re-enables send once the user has read the
        // validation message.
        View.OnClickListener onClickListener = view -> { alertDialog.dismiss(); btnSendDisabled = false; };
        customAlert(message, onClickListener, R.drawable.icon_deferred);
    }

    private String phoneMessage(String message){

        // The label is lowercased, and "número de" is put in front unless already there; for
        // example "Contrato" becomes "número de contrato", which replaces ":title" in the message
        // resource.
        String phoneTitle = numberTitle.getText().toString().trim().toLowerCase();

        if(!phoneTitle.contains("número de")){
            phoneTitle = "número de " + phoneTitle;
        }

        message = message.replace(":title", phoneTitle);
        return message;
    }

    public void send() {

        if(btnSendDisabled){
            return;
        }

        // The flag stays set through validation; each early return relies on showAlert's dismiss
        // handler to clear it.
        btnSendDisabled = true;

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

        if(serviceCompanySelect == null) {
            showAlert(activity.getString(R.string.no_service));
            return;
        }

        /*Valido el número de teléfono si es requerido*/
        if (serviceCompanySelect.getNo_required_contract_number() == 0) {//número requerido

            if (phone.getText().toString().trim().length() == 0) {
                showAlert(phoneMessage(activity.getString(R.string.no_phone)));
                return;
            }

            if (phone.getText().toString().trim().length() < 3) {
                showAlert(phoneMessage(activity.getString(R.string.valid_phone)));
                return;
            }

            if (amount.getText().toString().equals("")) {
                showAlert(activity.getString(R.string.valid_amount_service));
                return;
            }
        }

        // Converts the display format to a Java double: thousands dots are removed and the decimal
        // comma becomes a dot, so "1.234,56" becomes "1234,56" and then 1234.56.
        Double amountDouble = Double.parseDouble(amount.getText().toString().replace(".", "").replace(",", "."));

        if (amountDouble <= 0) {
            showAlert(activity.getString(R.string.valid_amount_service));
            return;
        }

        confirmation();
    }

    public void confirmation() {

        // The dialog first gets the layout by id, but the last setContentView swaps in the
        // separately inflated view whose widgets are wired below.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_service_confirmation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_service_confirmation, null);

        TextView number = view.findViewById(R.id.number);
        TextView amount_ = view.findViewById(R.id.amount);
        TextView service = view.findViewById(R.id.service);
        TextView account = view.findViewById(R.id.account);
        TextView commissionTV = view.findViewById(R.id.commission);//Comisión
        LinearLayout commissionContainer = view.findViewById(R.id.commission_container);

        Button send = view.findViewById(R.id.send);
        FrameLayout back = view.findViewById(R.id.back);

        if(serviceCompanySelect.getShow_commission() == 1){
            commissionContainer.setVisibility(View.VISIBLE);
        }else {
            commissionContainer.setVisibility(View.GONE);
        }

        Double amountDouble = Double.parseDouble(amount.getText().toString().replace(".", "").replace(",","."));
        // The commission is a percentage of the amount plus a fixed fee; for example 100 with 2%
        // and a fee of 1 gives 100 × 0.02 + 1 = 3.0.
        Double commission = (amountDouble * (serviceCompanySelect.getPercentage_comission()/100.0)) + serviceCompanySelect.getFixed_comission();


        amount_.setText(serviceCompanySelect.getRelated_models().getCurrency().getSymbol() + " " + amount.getText().toString());
        commissionTV.setText(serviceCompanySelect.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal(commission + ""));

        // When the number is left blank, which is allowed for companies that don't require one,
        // both number fields show N/A.
        if (phone.getText().toString().trim().equals("")) {
            number.setText("N/A");
            account.setText("N/A");
        } else {
            number.setText(phone.getText().toString().trim());
            account.setText(phone.getText().toString().trim());
        }

        service.setText(serviceCompanySelect.getName());

        send.setOnClickListener(v -> {
            dialog.dismiss();

            try {

                // The current epoch time in milliseconds, as text, cut to its first 10 digits,
                // which are the whole seconds for today's 13-digit values.
                tmpReference =  ("" + new Date().getTime()).substring(0, 10);

                String pay = "";
                String phone = "";

                // If the dashboard or its SMS command is missing, the NullPointerException is
                // swallowed, and pay and the recipient stay empty.
                try {

                    pay = activity.dashboardContainerFragment.smsCommand.getPay();
                    phone = activity.dashboardContainerFragment.smsCommand.getPhone();

                } catch ( NullPointerException e ) {}

                // The body is the pay prefix plus the company's SMS code, then the entered number
                // and the amount without thousands dots; for example a number 12345 and amount
                // "1.234,56" give "<pay><code> 12345 1234,56".
                String message = pay + serviceCompanySelect.getCode_sms() + " ";
                // this.phone is the number EditText; the local phone above holds the SMS recipient
                // and hides the field name.
                message += this.phone.getText() + " ";
                message += amount.getText().toString().replace(".","");

                // Characters are passed through Helpers.replacingUtf8 before sending; the result
                // is stored in the message field.
                message = Helpers.replacingUtf8(message);

                this.message = message;

                sendSMS(phone, message);

            } catch (Exception e) { e.printStackTrace(); }
        });

        back.setOnClickListener(view1 -> dialog.dismiss());

        // Every way of closing the dialog, whether send, back or cancel, re-enables the send
        // button.
        dialog.setOnDismissListener(dialog -> { btnSendDisabled = false; });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }


    private void sendSMS(String number , String message){

        // ACTION_SENDTO with an smsto: URI opens the messaging app with the recipient and sms_body
        // filled in; nothing is sent until the user confirms there.
        Uri uri = Uri.parse("smsto:" +  number);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", message);

        // The toast shows before the app switch; if no app handles the intent, startActivity
        // throws and the flag reset below is skipped, though dismissing the dialog has already
        // cleared it.
        Toast.makeText(getActivity(), activity.getString(R.string.send_sms) , Toast.LENGTH_LONG).show();
        startActivity(it);
        btnSendDisabled = false;
    }

    public void services() {

        // Clearing focus and hiding the keyboard before swapping fragments keeps the keyboard from
        // staying open over the next screen.
        amount.clearFocus();
        phone.clearFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
        activity.myServicesOfflineFragment = new MyServicesOfflineFragment();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.myServicesOfflineFragment, "MyServices");
    }

    public void btn_verify() {

        if(btnSendDisabled){
            return;
        }

        btnSendDisabled = true;
        String message = "";
        String phone = "";

        try {

            // The verify command and recipient come from the same SMS command settings as
            // payments; if they are missing, both stay empty.
            message = activity.dashboardContainerFragment.smsCommand.getVerify_service();
            phone = activity.dashboardContainerFragment.smsCommand.getPhone();

        } catch ( NullPointerException e ) {
        }


        Uri uri = Uri.parse("smsto:" + phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", message);

        // A missing messaging app is ignored, so the flag is still cleared and the button keeps
        // working.
        try {
            Toast.makeText(getActivity(), activity.getString(R.string.send_sms) , Toast.LENGTH_LONG).show();
            startActivity(it);
        } catch (ActivityNotFoundException ex) {
        }
        btnSendDisabled = false;

    }

    @Override
    public void back() {

        // Clears the inputs before popping so a reused instance opens empty; every failure, such
        // as a detached activity, is silently ignored.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            amount.setText("");
            phone.setText("");
            getFragmentManager().popBackStack();

            // The services list is disabled while this form is open, and re-enabling it here lets
            // the user pick again.
            if(activity.servicesListOfflineFragment != null){
                activity.servicesListOfflineFragment.disabled = false;
            }
        } catch (Exception ignored) {
        }
    }
}
