/*
 * Lets the user start a wallet transfer offline by composing an SMS to a fixed number, and shows
 * the details of a past offline transfer. onActivityCreated sets activity and utilities, asks for
 * camera permission and upper-cases the wallet entry as it is typed; qr passes the wallet field to
 * a QrTransferFragment. btn_transfer validates wallet and amount, confirmation shows a full-screen
 * summary, and its send button builds a "TRANSFERIR" message and hands it to sendSMS, which opens
 * an SMS app with it filled in; btn_verify does the same with a fixed text. dialogInfo separately
 * renders a MyTransferOffline record with a title and icon chosen from its status.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentTransferOfflineBinding;
import com.ralvezo.biyuyo.models.MyTransferOffline;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.Date;

public class TransferOfflineFragment extends BaseFragment {

    /**
     * Set in onActivityCreated and also copied into the base class field, so both levels use the
     * same activity.
     */
    public MainActivity activity;
    /**
     * Shared by confirmation and dialogInfo; each back or send listener dismisses whichever dialog
     * was stored here most recently.
     */
    Dialog dialog = null;

    EditText wallet;
    EditTextCursorWatcher amount;
    EditText description;
    TextView code;

    /**
     * Set on send to the first ten characters of the current time in milliseconds.
     */
    String tmpReference;
    Utilities utilities;
    /**
     * The SMS body most recently built by the confirmation dialog's send button.
     */
    String message = "";

    /**
     * Needs no arguments; all state comes from the views and the activity.
     */
    public static TransferOfflineFragment newInstance() { return new TransferOfflineFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTransferOfflineBinding binding = FragmentTransferOfflineBinding.inflate(inflater, container, false);
        wallet = binding.wallet;
        amount = binding.amount;
        description = binding.description;
        code = binding.code;


        binding.qr.setOnClickListener(view -> qr());
        binding.btnTransfer.setOnClickListener(view -> btn_transfer());
        binding.transfers.setOnClickListener(view -> transfers());
        binding.btnTransfer.setOnClickListener(view -> btn_transfer());
        binding.btnVerify.setOnClickListener(view -> btn_verify());

        return loadView(binding);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);

        if ( isAdded() ) {

            activity = (MainActivity) getActivity();
            // utilities shows the validation dialogs in btn_transfer, so onActivityCreated must
            // run before any button is pressed.
            utilities = new Utilities( activity );
            super.activity = activity;

            // The camera permission is asked for here only on API 23 (M) and later; qr checks it
            // again before opening the scanner.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {

                if ( ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
                    requestPermissions( new String[]{ Manifest.permission.CAMERA }, Constants.MY_CAMERA_REQUEST_CODE );
                }
            }

            // The currency label is fixed; confirmation and dialogInfo use the same "Bs." prefix.
            code.setText( "Bs." );
            this.formatAmount( amount, false );

            wallet.addTextChangedListener( new TextWatcher() {
                @Override
                public void beforeTextChanged( CharSequence s, int start, int count, int after ) { }
                @Override
                public void onTextChanged( CharSequence s, int start, int before, int count ) { }
                @Override
                public void afterTextChanged( Editable s ) {
                    try {
                        int start = wallet.getSelectionStart();
                        String text = s.toString();

                        // Empty text is left alone, so clearing the field needs no cursor
                        // handling.
                        if ( text.equals("") == false ) {

                            // setText runs only when the case actually changes, because setText
                            // fires afterTextChanged again; on that second pass the text is
                            // already upper case, so the recursion stops.
                            if ( text.equals( text.toUpperCase() ) == false ) {
                                text = text.toUpperCase();
                                wallet.setText( text );
                            }
                            // Puts the cursor back where it was, since setText moves it; for
                            // example, typing "c" at the end of "AB" gives "ABc" with start 3,
                            // which becomes "ABC" with the cursor back at 3. If upper-casing
                            // changes the length so that start is out of range, setSelection
                            // throws and the catch ignores it.
                            wallet.setSelection( start );
                        }
                    } catch ( Exception e ) { }
                }
            });
        }
    }
    public void qr() {

        // Without camera permission on API 23 or later, a dialog pointing to settings is shown
        // instead of the scanner.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED ) {
            dialogInfoIconSetting(R.drawable.icon_deferred, getString(R.string.camera_info), activity);
        } else {
            // The keyboard is hidden and both fields lose focus before this fragment is replaced.
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
            inputManager.hideSoftInputFromWindow( amount.getWindowToken(), 0 );
            amount.clearFocus();
            wallet.clearFocus();

            // The scanner receives the wallet EditText itself, is stored on the activity, and has
            // online set to false before it is shown.
            activity.qrTransferFragment = new QrTransferFragment( wallet );
            activity.qrTransferFragment.online = false;
            activity.replaceFragment( R.id.content_fragments, activity.qrTransferFragment, "QrTransfer" );
        }
    }
    /**
     * Same dialog as used for storage permissions elsewhere; alertDialog is assigned before show
     * so that both button lambdas dismiss this instance.
     */
    public void dialogInfoIconSetting( int icon, String message, Activity activity ) {

        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialogLayout = inflater.inflate( R.layout.dialog_info_icon, null );
        builder.setView( dialogLayout );

        Button acceptButton = dialogLayout.findViewById( R.id.accept_button );
        Button settingButton = dialogLayout.findViewById( R.id.setting );
        LinearLayout container_setting = dialogLayout.findViewById( R.id.container_setting );
        ImageView status = dialogLayout.findViewById( R.id.status );
        TextView info = dialogLayout.findViewById( R.id.info );

        status.setImageResource( icon );
        container_setting.setVisibility( View.VISIBLE );
        acceptButton.setText( getString(R.string.close) );
        acceptButton.setTextColor( acceptButton.getContext().getResources().getColor( R.color.red ) );
        info.setText( message );

        acceptButton.setOnClickListener( view -> alertDialog.dismiss());
        settingButton.setOnClickListener( view -> {
            alertDialog.dismiss();

            Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
            intent.setData( Uri.fromParts("package", activity.getPackageName(), null) );
            activity.startActivity( intent );
        });
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        alertDialog.setCancelable( false );
        alertDialog.show();
    }
    /**
     * Checks run in order, and the first failure shows a dialog and stops: wallet empty, wallet
     * shorter than 14 characters after trimming, amount empty, amount not above zero. Only when
     * all pass is the confirmation shown.
     */
    public void btn_transfer() {
        hideKeyboard();

        if ( wallet.getText().toString().trim().equals( "" ) ) {

            utilities.dialogInfoIcon(
                    R.drawable.icon_deferred,
                    getString(R.string.valid_wallet),
                    activity );
        } else
        if ( wallet.getText().toString().trim().length() < 14 ) {

            utilities.dialogInfoIcon(
                    R.drawable.icon_deferred,
                    getString(R.string.error_wallet),
                    activity );
        } else
        if ( amount.getText().toString().equals( "" ) ) {

            utilities.dialogInfoIcon(
                    R.drawable.icon_deferred,
                    getString(R.string.valid_amount),
                    activity );
        } else
        if ( Double.parseDouble( amount.getText().toString().replace(".", "").replace(",", ".") ) <= 0.0 ) {

            utilities.dialogInfoIcon(
                    R.drawable.icon_deferred,
                    getString(R.string.valid_amount),
                    activity );
        } else {
            confirmation();
        }
    }
    private void confirmation() {

        // The views wired below come from a second inflation of the layout, and
        // setContentView(layout) at the end replaces this first content so that those wired views
        // are the ones shown.
        dialog = new Dialog( activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen );
        dialog.setContentView( R.layout.transfers_confirmation );
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate( R.layout.transfers_confirmation, null );

        Button send = layout.findViewById( R.id.send );
        TextView walletNumber = layout.findViewById( R.id.wallet );
        TextView amounts = layout.findViewById( R.id.amount );
        TextView descriptions = layout.findViewById( R.id.description );
        FrameLayout back = layout.findViewById( R.id.back );
        LinearLayout description_container = layout.findViewById( R.id.description_container );

        // The description row is hidden, and the description text is not part of the SMS either.
        description_container.setVisibility(View.GONE);
        walletNumber.setText( wallet.getText() );
        // Shows the amount exactly as typed, with the "Bs. " prefix.
        amounts.setText( "Bs. " + amount.getText() );

        send.setOnClickListener(v -> {

            try {
                dialog.dismiss();
                // Millisecond time is 13 digits long, so the first ten give whole seconds; for
                // example "1234567890123" becomes "1234567890".
                tmpReference = (new Date().getTime() + "").substring( 0,  10);

                // The body is "TRANSFERIR", the wallet and the amount with its dots removed;
                // "1.250,50" is sent as "1250,50", keeping the comma.
                message = Helpers.replacingUtf8("TRANSFERIR " + wallet.getText() + " " + amount.getText().toString().replace( ".", "" ) );
                sendSMS(Constants.BIYUYO_NUMBER_PHONE, message);
            } catch (Exception e) {
                utilities.dialogInfoIcon( R.drawable.icon_cancel, getString(R.string.failed), activity );
            }
        });
        back.setOnClickListener( v -> dialog.dismiss());

        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.show();
    }
    private void sendSMS(final String smsNumber, final String message )
    {
        // ACTION_SENDTO with an "smsto:" URI opens a messaging app addressed to that number with
        // sms_body as the draft; the user still sends it from there.
        Uri uri = Uri.parse("smsto:" + smsNumber);
        Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsSIntent.putExtra("sms_body", message);
        Toast.makeText(this.getActivity(), activity.getString(R.string.send_sms), Toast.LENGTH_LONG).show();
        // Not wrapped in a try here, so a missing SMS app throws to the caller, the send listener
        // in confirmation.
        startActivity(smsSIntent);
    }
    /**
     * Opens the list of offline transfers under the tag "MyTransfers", sliding in from the right.
     */
    public void transfers() {
        activity.replaceFragmentWithAnimationRight(
                R.id.content_fragments,
                new MyTransfersOfflineFragment(),
                "MyTransfers" );
    }
    /**
     * Builds a full-screen, cancelable dialog for one record; any exception, such as a null
     * status, is printed and no dialog appears.
     */
    public void dialogInfo(MyTransferOffline myTransferOffline, MainActivity activity ) {

        try {
            dialog = new Dialog( activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen );
            dialog.setContentView( R.layout.dialog_info_transfers_offline );
            dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate( R.layout.dialog_info_transfers_offline, null );

            FrameLayout back = layout.findViewById( R.id.back );
            TextView title = layout.findViewById( R.id.title );
            ImageView status = layout.findViewById( R.id.status );
            TextView send = layout.findViewById( R.id.view_send_sms );
            TextView receive = layout.findViewById( R.id.view_receive_sms );
            TextView datetimeSend = layout.findViewById( R.id.datetime_send );
            TextView datetimeReceive = layout.findViewById( R.id.datetime_receive );
            TextView wallet = layout.findViewById( R.id.wallet );
            TextView amount = layout.findViewById( R.id.amount );
            TextView datetime  = layout.findViewById( R.id.datetime );

            Helpers.setText( wallet, myTransferOffline.getWallet() );
            // The amount is turned into a string, its dots removed and its comma turned into a dot
            // before formaterDecimal; for example "1.250,50" becomes "1250.50".
            Helpers.setText( amount, "Bs. " + activity.utilities.formaterDecimal( ( myTransferOffline.getAmount() + "" ).replace( ".", "" ).replace( ",", "." ) ) );
            Helpers.setText( datetime, myTransferOffline.getDatetime() );
            Helpers.setText( send, myTransferOffline.getMessageSend() );
            Helpers.setText( receive, myTransferOffline.getMessageReceive() );
            Helpers.setText( datetimeSend, myTransferOffline.getDatetimeSend() );
            Helpers.setText( datetimeReceive, myTransferOffline.getDatetimeReceive() );

            // Status is matched after upper-casing, so "success" and "SUCCESS" give the same title
            // and icon.
            if ( myTransferOffline.getStatus().toUpperCase().equals( "SUCCESS" ) ) {
                title.setText( getString(R.string.success) );
                status.setImageResource( R.drawable.icon_checked );
            } else
            if ( myTransferOffline.getStatus().toUpperCase().equals( "WAITING" ) ) {
                title.setText( getString(R.string.waiting) );
                status.setImageResource(R.drawable.icon_clock);
            } else
            if ( myTransferOffline.getStatus().toUpperCase().equals( "DELETED" ) ) {
                title.setText( getString(R.string.deleted) );
                status.setImageResource(R.drawable.icon_cancel);
            } else
            if ( myTransferOffline.getStatus().toUpperCase().equals( "FAILED" ) ) {
                title.setText( getString(R.string.failed) );
                status.setImageResource(R.drawable.icon_cancel);
            } else
            if ( myTransferOffline.getStatus().toUpperCase().equals( "ATTEMPT" ) ) {
                title.setText( getString(R.string.attempt) );
                status.setImageResource(R.drawable.icon_exchange);
            } else
            if ( myTransferOffline.getStatus().toUpperCase().equals( "DEFERRED" ) ) {
                title.setText( getString(R.string.deferred) );
                status.setImageResource(R.drawable.icon_deferred);
            } else
            if ( myTransferOffline.getStatus().toUpperCase().equals( "RETURNED" ) ) {
                title.setText( getString(R.string.returned) );
                status.setImageResource(R.drawable.icon_returned);
            } else
            if ( myTransferOffline.getStatus().toUpperCase().equals( "RETURN" ) ) {
                title.setText( getString(R.string.return_) );
                status.setImageResource(R.drawable.icon_returned);
            } else {
                // An unknown status is shown upper-cased as the title, with the returned icon.
                title.setText( myTransferOffline.getStatus().toUpperCase() );
                status.setImageResource(R.drawable.icon_returned);
            }
            back.setOnClickListener( v -> dialog.dismiss() );

            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.show();
        } catch ( Exception e ) {
            e.printStackTrace();
        }

    }
    public void btn_verify() {
        Helpers.Log( "HEREEE", "TRUEEEE" );
        // Opens an SMS app with the fixed text "VERIFICAR TRANSFERENCIA" addressed to the same
        // number as transfers.
        Uri uri = Uri.parse("smsto:" + Constants.BIYUYO_NUMBER_PHONE);
        Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsSIntent.putExtra("sms_body", "VERIFICAR TRANSFERENCIA" );
        try {
            Toast.makeText(this.getActivity(), activity.getString(R.string.send_sms), Toast.LENGTH_LONG).show();
            startActivity(smsSIntent);
        } catch (ActivityNotFoundException ex) {
        }
    }
}
