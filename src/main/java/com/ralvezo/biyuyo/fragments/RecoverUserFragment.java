/*
 * Recovers a username in two steps. Step one checks the email and passes it to
 * RecoverUsernameManager.recoverUsername. Accepting the success alert in onRecovery moves to step
 * two, reveals the code field and locks the email. Step two checks the code and sends it with the
 * saved email to recoverUsernameSign, and accepting that success alert leaves the screen.
 * btnDisabled blocks repeated sends until an alert is accepted, and a text watcher keeps the email
 * lowercase and free of spaces while the user types.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentRecoverUserBinding;
import com.ralvezo.biyuyo.managers.RecoverUsernameManager;
import com.ralvezo.biyuyo.utils.Utilities;

public class RecoverUserFragment extends BaseFragment {

    /**
     * Define variables Fragment
     */
    FrameLayout containerCode;
    MainActivity activity;
    EditText email;
    EditText codeSecurity;
    /**
     * This field hides the base class's alertDialog. onRecovery uses this one, while showAlert and
     * onRecoveryFailure name super.alertDialog explicitly.
     */
    AlertDialog alertDialog = null;
    RecoverUsernameManager recoverUsernameManager;
    Utilities utilities;


    final static int RECOVER_USERNAME_ONE = 1;
    final static int RECOVER_USERNAME_TWO = 2;

    /**
     * Goes from RECOVER_USERNAME_ONE to RECOVER_USERNAME_TWO only when the step-one success alert
     * is accepted. sendData resets it to RECOVER_USERNAME_ONE.
     */
    int status = RECOVER_USERNAME_ONE;

    /**
     * sentEmail is the address captured in step one and reused with the code in step two.
     */
    String sentEmail, code;
    /**
     * Set by btn_send. Every path must clear it again: alert dismissal, onRecovery's accept, or a
     * failure while building the success alert.
     */
    boolean btnDisabled = false;

    /**
     * Method for create all objects
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            super.activity = activity;
            recoverUsernameManager = new RecoverUsernameManager(activity, this);
            utilities = new Utilities(activity);
            status = RECOVER_USERNAME_ONE;
            email.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter triggers a send. Returning true consumes it,
                    // while the matching key-up is left to normal handling.
                    if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        btn_send();
                        return true;
                    }
                    return false;
                }
            });

            // Replaces the input type with only the no-suggestions flag.
            email.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String email_string = s.toString();
                    if(email_string.length() > 0) {
                        if(email_string.contains(" ")) {
                            email.setText(email.getText().toString().replaceAll(" ", ""));
                            email.setSelection(email.getText().length());
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                    try {

                        // The cursor position is saved before setText so it can be restored
                        // afterwards. Re-entry ends because the second pass sees lowercase text.
                        // If the position exceeds the new length, setSelection throws and the
                        // exception is ignored.
                        int position = email.getSelectionStart();

                        String str = s.toString();
                        if (!str.equals(str.toLowerCase())) {
                            str = str.toLowerCase();

                            email.setText(str);
                        }
                        email.setSelection(position);
                    }catch(Exception ex) {

                    }

                }
            });
        }
    }

    /**
     * Load view
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRecoverUserBinding binding = FragmentRecoverUserBinding.inflate(inflater, container, false);

        FrameLayout view = binding.getRoot();

        /*
         * INIT FRONT VIEW
         * */
        email = binding.email;
        codeSecurity = binding.code;
        containerCode = binding.containerCode;
        /*
         * BIND ACTIONS
         * */
        binding.back.setOnClickListener(v -> back());

        binding.container.setOnClickListener(v -> container());

        binding.btnSend.setOnClickListener(v -> btn_send());
        return view;
    }

    /**
     * Method for user email validator
     */
    public void btn_send() {
        if (btnDisabled)  {
            return;
        }
        btnDisabled = true;

        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(email.getWindowToken(), 0);
        // The status decides the step: step one sends the email, and step two validates the code
        // before signing.
        switch (status) {
            case RECOVER_USERNAME_ONE:
                sendData();
                break;
            case RECOVER_USERNAME_TWO:
                code = codeSecurity.getText().toString().trim();
                // An empty code and a code rejected by Utilities.validCode get different messages;
                // both alerts re-enable the button when dismissed.
                if (code.length() == 0) {
                    String message = activity.getString(R.string.valid_code);
                    showAlert(message);
                } else if (!Utilities.validCode(code)) {
                    String message = activity.getString(R.string.valid_code_error);
                    showAlert(message);
                } else {
                    String message = getString(R.string.loading);
                    utilities.onLoadingViewOverlayOn(message);
                    Handler handler = new Handler();
                    // A zero delay queues the call on the main looper, so the loading overlay is
                    // shown before the request starts.
                    handler.postDelayed(()-> recoverUsernameManager.recoverUsernameSign(sentEmail, code, null), 0);
                }
                break;

        }
    }

    /**
     * Send email
     */
    public void sendData() {
        // Every email send starts again from step one.
        status = RECOVER_USERNAME_ONE;
        String emailText = email.getText().toString().trim();
        // The trimmed text is written back into the field, which passes through the text watcher
        // again.
        email.setText(emailText);
        if (!utilities.checkEmail(emailText)) {
            /*EMAIL INVALID*/
            String message = activity.getString(R.string.info_email);
            showAlert(message);
        } else {
            sentEmail = email.getText().toString().trim();
            String message = getString(R.string.loading);
            utilities.onLoadingViewOverlayOn(message);
            Handler handler = new Handler();
            handler.postDelayed(()-> {
                        recoverUsernameManager.recoverUsername(sentEmail, null);
                    }, 0);
        }
    }

    private void showAlert(String message) {
        // Dismissing the alert re-enables the send button, so the user can correct the input and
        // retry.
        customAlert(message, v -> {
            super.alertDialog.dismiss();
            btnDisabled = false;
        });
    }

    /**
     * Container view
     */
    @Override
    public void container() {
        // Tapping the background only hides the keyboard.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(email.getWindowToken(), 0);
    }

    /**
     * Back before fragment
     */
    @Override
    public void back() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(email.getWindowToken(), 0);
            getFragmentManager().popBackStack();

        } catch (Exception ex) {

        }
    }

    /**
     * Message of success recovery
     * @param message
     */
    public void onRecovery(String message) {
        try {

            // The loading overlay is removed before the result alert appears.
            utilities.onLoadingViewOverlayOff();

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

            View layoutView = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
            dialogBuilder.setView(layoutView);

            Button accept = layoutView.findViewById(R.id.accept_button);
            TextView info = layoutView.findViewById(R.id.info);

            info.setText(message);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refers to this class's own alertDialog, which is assigned below before the
                    // dialog is shown, so it is set by the time the button can be clicked.
                    alertDialog.dismiss();
                    switch (status) {
                        case RECOVER_USERNAME_ONE:
                            // This is the only place that moves to step two. The email is locked
                            // so the address sent with the code matches sentEmail.
                            status = RECOVER_USERNAME_TWO;
                            containerCode.setVisibility(View.VISIBLE);
                            email.setEnabled(false);
                            email.setTextColor(ContextCompat.getColor(activity, R.color.gray_no_edit));
                            codeSecurity.setSelection(0); //focus code
                            break;
                        case RECOVER_USERNAME_TWO:
                            back(); //process finished
                            break;
                    }
                    btnDisabled = false;
                }
            });

            alertDialog = dialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Non-cancelable, so only Accept closes it, and the step change and the button reset
            // always run.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ex) {
            // If the alert cannot be built, the button is re-enabled and the status stays
            // unchanged.
            btnDisabled = false;
        }

    }

    /**
     * Message of failure recovery.
     * @param errorId
     * @param message type error
     */
    public void onRecoveryFailure(int errorId, String message) {
        try {
            utilities.onLoadingViewOverlayOff();
            int icon = R.drawable.icon_cancel;
            // Any errorId above 500 picks the no-network icon, so 5000 shows it and 401 keeps the
            // cancel icon.
            if (errorId > 500) {
                icon = R.drawable.icon_no_network;
            }

            customAlert(message, v -> {
                super.alertDialog.dismiss();
                btnDisabled = false;
            }, icon);
        } catch (Exception ex) {

        }
    }

}
