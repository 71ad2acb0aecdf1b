/*
 * Walks a user through a three-step password reset on one screen: submit an email, enter the code
 * that was sent, then choose a new password. The status field decides what btn_send does, and
 * onForgot moves status forward only when the user accepts its success dialog, which reveals the
 * next input block and locks the earlier ones. btnDisabled blocks repeat submits from the start of
 * a step until an alert is dismissed, the success dialog is accepted, or a build error clears it.
 * Each request goes through RecoverPasswordManager and is posted to the main looper after the
 * loading overlay is turned on. onForgotFailure shows an error without changing the step, so the
 * same step can be tried again.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentForgotBinding;
import com.ralvezo.biyuyo.managers.RecoverPasswordManager;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotFragment extends BaseFragment {

    MainActivity activity;
    Utilities utilities;
    RecoverPasswordManager recoverPasswordManager;
    /**
     * Headers for the step-three request, rebuilt on each submit; only Content-Type is set.
     */
    Map<String, String> header;

    /**
     * Step values for status; onForgot moves 1 to 2 to 3, and btn_send's switch branches on them.
     */
    static final int FORGOT_PASSWORD_ONE = 1;
    static final int FORGOT_PASSWORD_TWO = 2;
    static final int FORGOT_PASSWORD_THREE = 3;


    /**
     * username and sentEmail are captured from the trimmed fields in sendData; code is the trimmed
     * text from step two, reused as tmp_code in step three's JSON body.
     */
    String username;
    String sentEmail;
    String code;
    /**
     * Success dialog built by onForgot; it shadows BaseFragment's alertDialog, which is the one
     * showAlert dismisses.
     */
    AlertDialog alertDialog = null;
    /**
     * Current step; only onForgot's accept handler moves it forward, and sendData resets it to
     * step one.
     */
    int status = FORGOT_PASSWORD_ONE;

    private EditText user;
    private EditText email;
    private EditText codeSecurity;

    private LinearLayout containerPassword;
    private FrameLayout containerCode;

    private EditText password;
    private EditText repeatPassword;
    private ImageView viewPass;
    private ImageView viewRePass;

    /**
     * One visibility flag shared by both password fields, so either eye icon toggles both
     * together.
     */
    boolean viewPAss = false;
    /**
     * Set at the start of btn_send to drop repeated taps or Enter presses while a step is pending;
     * cleared when an alert or the success dialog is closed, or when building a request fails.
     */
    boolean btnDisabled = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentForgotBinding binding = FragmentForgotBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();

        email = binding.email;
        user = binding.userRecovery;
        codeSecurity = binding.code;

        password = binding.newPassword;
        repeatPassword = binding.rePassword;
        containerCode = binding.containerCode;
        containerPassword = binding.containerPassword;
        viewPass = binding.viewPass;
        viewRePass = binding.viewRePass;

        // Tapping the background hides the soft keyboard through container().
        binding.container.setOnClickListener(v->container());
        binding.viewPass.setOnClickListener(v->view_pass());
        binding.viewRePass.setOnClickListener(v->view_re_pass());
        binding.info.setOnClickListener(v->info());
        binding.btnSend.setOnClickListener(v->btn_send());
        binding.back.setOnClickListener(v->back());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup needs a host activity, since the cast, Utilities and the manager all take it.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            super.activity = activity;
            utilities = new Utilities(activity);
            recoverPasswordManager = new RecoverPasswordManager(activity, this);
            this.manager = recoverPasswordManager;
            status = FORGOT_PASSWORD_ONE;
            user.setFilters(new InputFilter[]{this.filter});
            user.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String validateText = s.toString();
                    if (validateText.length() > 0) {
                        // Strips any spaces that reach the text and puts the caret at the end;
                        // setText re-enters this watcher with space-free text, so it stops after
                        // one pass.
                        if (validateText.contains(" ")) {
                            user.setText(user.getText().toString().replaceAll(" ", ""));
                            user.setSelection(user.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        int start = user.getSelectionStart();
                        String validateText = s.toString();
                        // Lowercases in place; the setText re-enters afterTextChanged with
                        // lowercase text, so the recursion ends there. Example: "AnA" becomes
                        // "ana" and the caret index saved before setText is restored.
                        if (validateText.equals(validateText.toLowerCase())) {
                            // Do nothing
                        } else {
                            validateText = validateText.toLowerCase();
                            user.setText(validateText);
                        }
                        user.setSelection(start);
                    } catch (Exception e) {
                        ;
                    }
                }
            });
            email.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Enter submits the current step on key down; returning true consumes it so no
                    // newline is inserted, and the key-up event is left unhandled.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                btn_send();
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
        }
        // The email field gets the same space stripping and lowercasing as the username but no
        // character filter, so "@" and dots stay.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String validateText = s.toString();
                if (validateText.length() > 0) {
                    if (validateText.contains(" ")) {
                        email.setText(email.getText().toString().replaceAll(" ", ""));
                        email.setSelection(email.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int start = email.getSelectionStart();
                    String validateText = s.toString();
                    if (validateText.equals(validateText.toLowerCase())) {
                        // Do nothing
                    } else {
                        validateText = validateText.toLowerCase();
                        email.setText(validateText);
                    }
                    email.setSelection(start);
                } catch (Exception e) {
                    ;
                }
            }
        });

    }

    /**
     * Drops the whole inserted chunk (returns "") if any character in it is a space or is neither
     * a letter, digit nor whitespace; null keeps the input. Example: typing "a" passes, while
     * pasting "ab.c" or "ab c" inserts nothing; a tab passes this check.
     */
    InputFilter filter = new InputFilter() {
        String space = " ";

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if ((!Character.isLetterOrDigit(source.charAt(i)) && !Character.isWhitespace(source.charAt(i))) || space.contains(source.charAt(i) + "")) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public void container() {
        // Uses the username field's window token, which belongs to the same window as the other
        // fields.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(user.getWindowToken(), 0);
    }

    public void view_pass() {
        try {
            // Flips both fields between visible and masked text together, showing icon_view while
            // visible and icon_no_view while masked, with both carets moved to the end; any
            // exception is swallowed.
            if (!viewPAss) {
                viewPAss = true;
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                repeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                password.setSelection(password.getText().toString().length());
                repeatPassword.setSelection(repeatPassword.getText().toString().length());
                viewPass.setImageResource(R.drawable.icon_view);
                viewRePass.setImageResource(R.drawable.icon_view);
            } else {
                viewPAss = false;
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                repeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setSelection(password.getText().toString().length());
                repeatPassword.setSelection(repeatPassword.getText().toString().length());
                viewPass.setImageResource(R.drawable.icon_no_view);
                viewRePass.setImageResource(R.drawable.icon_no_view);
            }
        }catch (Exception e){}
    }

    public void view_re_pass() {
        // Shares viewPAss with view_pass, so this icon toggles both fields and both icons stay in
        // step.
        view_pass();
    }

    public void info() {
        try {
            // Shows the password rules in a dialog with an empty title; failures are only printed.
            utilities.dialogInfo("", activity.getString(R.string.info_password_new),activity);
        } catch (Exception ex){
            System.out.println(ex);
        }
    }

    public void btn_send() {
        if (btnDisabled) return;
        btnDisabled = true;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any alert or overlay appears.
        imm.hideSoftInputFromWindow(user.getWindowToken(), 0);

        switch (status) {
            case FORGOT_PASSWORD_ONE:
                sendData();
                break;
            case FORGOT_PASSWORD_TWO:
                // An empty code and one that Utilities.validCode rejects get different messages;
                // both return early, and the flag is cleared only when the alert is dismissed.
                code = codeSecurity.getText().toString().trim();

                if (code.length() == 0) {
                    showAlert(activity.getString(R.string.valid_code));
                    return;
                }

                if (!Utilities.validCode(code)) {
                    showAlert(activity.getString(R.string.valid_code_error));
                    return;
                }

                utilities.onLoadingViewOverlayOn(getString(R.string.loading));

                // A zero-delay post runs the request on a later pass of the main looper, after
                // this click returns, so the overlay shown above can draw first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recoverPasswordManager.recoverPasswordSign(username, sentEmail, code, null);
                    }
                }, 0);

                break;
            case FORGOT_PASSWORD_THREE:
                String passw = password.getText().toString();
                // A password must be non-empty, 6 to 16 characters long and pass
                // utilities.validPassword; e.g. "abc12" (5 characters) gets the info_password_new
                // message, as does any 17-character one.
                if (passw.length() == 0) {
                    password.setSelection(password.length());
                    showAlert(activity.getString(R.string.valid_password), R.drawable.icon_deferred);
                    return;
                } else if (passw.length() >= 6 && passw.length() <= 16 && utilities.validPassword(passw)) {
                } else {
                    password.setSelection(password.length());
                    showAlert(activity.getString(R.string.info_password_new), R.drawable.icon_deferred);
                    return;
                }

                String rePass = repeatPassword.getText().toString();
                // Exact, case-sensitive match with the repeat field; "Secret1" and "secret1" fail.
                if (!passw.equals(rePass)) {
                    repeatPassword.setSelection(repeatPassword.length());
                    showAlert(activity.getString(R.string.info_re_password), R.drawable.icon_deferred);
                    return;
                }

                JSONObject jsonParams = new JSONObject();
                header = new HashMap<String, String>();
                header.put("Content-Type", "application/json");
                StringEntity entity;
                try {
                    // The body carries the step-two code as tmp_code plus both password fields as
                    // typed, untrimmed.
                    jsonParams.put("tmp_code", code);
                    jsonParams.put("new_password", password.getText().toString());
                    jsonParams.put("password_repeat", repeatPassword.getText().toString());
                    utilities.onLoadingViewOverlayOn(getString(R.string.loading));
                    // StringEntity's constructor can throw UnsupportedEncodingException, caught
                    // below with JSONException; entity is assigned once, so the runnable can
                    // capture it.
                    entity = new StringEntity(jsonParams.toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recoverPasswordManager.changePassword(entity, header);
                        }
                    }, 0);

                } catch (JSONException | UnsupportedEncodingException ex) {
                    // A failed body build clears the flag so the button can be pressed again.
                    btnDisabled = false;
                }

                break;
            default:
                btnDisabled = true;
                break;
        }

    }

    /**
     * Shows BaseFragment's customAlert; its button dismisses the inherited dialog and re-enables
     * sending, which is how validation failures release btnDisabled.
     */
    private void showAlert(String msg) {

        customAlert(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotFragment.super.alertDialog.dismiss();
                btnDisabled = false;
            }
        });

    }

    /**
     * Same as above, passing an icon drawable through to customAlert.
     */
    private void showAlert(String msg, int icon) {

        customAlert(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotFragment.super.alertDialog.dismiss();
                btnDisabled = false;
            }
        }, icon);

    }

    public void sendData() {
        // Always restarts from step one, then writes the trimmed, lowercased username and trimmed
        // email back into the fields, which runs their watchers again.
        status = FORGOT_PASSWORD_ONE;
        String userText = user.getText().toString().trim();
        userText = userText.toLowerCase();
        user.setText(userText);
        String emailText = email.getText().toString().trim();
        email.setText(emailText);

        // An invalid email shows an alert whose dismissal clears btnDisabled; a valid one leaves
        // it set, for onForgot's accept button or onForgotFailure's alert to clear later.
        if (!utilities.checkEmail(emailText)) {
            showAlert(activity.getString(R.string.info_email));
        } else {
            // username and sentEmail are kept for recoverPasswordSign in step TWO. Only the email is
            // sent now.
            username = user.getText().toString().trim();
            sentEmail = email.getText().toString().trim();

            utilities.onLoadingViewOverlayOn(getString(R.string.loading));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recoverPasswordManager.recoverPassword(sentEmail, null);
                }
            }, 0);
        }
    }

    @Override
    public void back() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
            getFragmentManager().popBackStack();
        }catch (Exception e){}
    }

    /**
     * Turns off the overlay and shows the message in a dialog that can't be cancelled, so the step
     * advances only through its accept button.
     */
    public void onForgot(String message) {
        try {
            utilities.onLoadingViewOverlayOff();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View v = inflater.inflate(R.layout.dialog_info, null);
            builder.setView(v);

            Button btn = v.findViewById(R.id.accept_button);
            TextView info = v.findViewById(R.id.info);
            info.setText(message);

            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // status is read when the button is pressed; from step one the code block
                    // appears and the username and email are greyed and disabled, so they keep
                    // matching the stored username and sentEmail.
                    switch (status) {
                        case FORGOT_PASSWORD_ONE:
                            status = FORGOT_PASSWORD_TWO;
                            containerCode.setVisibility(View.VISIBLE);
                            user.setEnabled(false);
                            user.setTextColor(ContextCompat.getColor(activity, R.color.gray_no_edit));
                            email.setEnabled(false);
                            email.setTextColor(ContextCompat.getColor(activity, R.color.gray_no_edit));
                            codeSecurity.setSelection(0);
                            break;
                        case FORGOT_PASSWORD_TWO:
                            // After a code is accepted, the password block appears and the code
                            // field is locked, keeping code fixed for step three.
                            status = FORGOT_PASSWORD_THREE;
                            containerPassword.setVisibility(View.VISIBLE);
                            codeSecurity.setEnabled(false);
                            codeSecurity.setTextColor(ContextCompat.getColor(activity, R.color.gray_no_edit));
                            password.setSelection(0);
                            break;
                        case FORGOT_PASSWORD_THREE:
                            // Success in step three leaves the screen.
                            back();
                            break;
                    }
                    btnDisabled = false;
                }
            });

            // Assigned before show because the click handler dismisses it through this field.
            alertDialog = builder.create();
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            // If the dialog can't be built, only the send button is released; status stays put.
            btnDisabled = false;
        }
    }

    /**
     * Turns off the overlay and shows an alert without touching status. Codes above 500 get
     * icon_no_network, others icon_cancel: 503 shows the server message with the no-network icon,
     * 500 the cancel icon. In step two any code at or below 500, e.g. 400, shows the fixed
     * forgot_password_code_incorrect text instead of message.
     */
    public void onForgotFailure(int statusCode, String message) {
        try {
            utilities.onLoadingViewOverlayOff();
            int icon = R.drawable.icon_cancel;
            if (statusCode > 500) {
                icon = R.drawable.icon_no_network;
            }
            if ((status == FORGOT_PASSWORD_TWO) && statusCode <= 500) {
                showAlert(activity.getString(R.string.forgot_password_code_incorrect), icon);
            } else {
                showAlert(message, icon);
            }
        } catch (Exception e) {}
    }
}
