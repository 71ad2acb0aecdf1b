/*
 * Runs the sign-up form. onCreateView binds the layout's views into fields and wires the click
 * handlers. onActivityCreated adds text watchers to the name, identification and email fields:
 * each one fixes the letter case, then waits one second on a main-looper handler before showing a
 * check or warning icon. Email availability is asked of RegisterManager, and its answers return
 * through onReturnEmail_one and onReturnUser_one. send validates the fields in a fixed order and
 * posts RegisterManager.Register; a success reaches onRegister, which leads to onLogin saving the
 * session and goHome replacing the screen. The shared btnDisabled flag blocks double taps across
 * the date picker, company confirmation, terms and send paths, and listo_reg pauses email checks
 * while a submission is in flight.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentRegisterBinding;
import com.ralvezo.biyuyo.interfaces.RegisterInterface;
import com.ralvezo.biyuyo.managers.RegisterManager;
import com.ralvezo.biyuyo.managers.RegisterWhatsappManager;
import com.ralvezo.biyuyo.models.Help;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.TimeSesion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RegisterInterface so that RegisterManager, which is built with this fragment among
 * its arguments, can report back through the overridden methods below. These carry the terms
 * version, the registration result, and registration or network failures.
 */
public class RegisterFragment extends BaseFragment implements RegisterInterface {

    private FragmentRegisterBinding binding;
    /**
     * True while the password fields show plain text. It starts true because onActivityCreated
     * gives the password field a visible-password input type, and view_pass flips it.
     */
    boolean viewPAss = true;
    private boolean userNameUnavailable; // Validación revisión de usuario de registro
    private boolean emailInUse; // Validacion revision de email de registro
    /**
     * Birth date as dd/MM/yyyy. It is seeded with today in onActivityCreated and rewritten by the
     * picker, and each picker opening splits it on '/' to choose the start date.
     */
    String dateSelect = "";
    /**
     * Birth date sent as the birthdate parameter. The picker writes it as yyyy-MM-dd, so day 5,
     * month index 2, year 1990 becomes 1990-03-05.
     */
    String dateinvert = "";
    /**
     * Result of utilities.calculateAge for the last accepted date. A value of 1 makes both the
     * picker's accept button and send reject the date.
     */
    int statusAge;
    /**
     * Set when goHome meets an IllegalStateException, so that onResume retries the navigation once
     * the fragment is resumed.
     */
    boolean sessionEnabled = false;
    /**
     * Main-looper handler shared by the debounced checks. removeCallbacks on it cancels a pending
     * check before a new one is posted.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Dialog built by this class (date picker, company confirmation, registration success). It
     * hides BaseFragment's field of the same name, which the customAlert listeners dismiss through
     * super.
     */
    AlertDialog alertDialog = null;
    /**
     * Double-tap guard shared by birth, legal, police_check and send. Each of these sets it on
     * entry, and it is cleared by the matching dialog's buttons or by acceptTerms; while it stays
     * true, all four methods return at once.
     */
    public boolean btnDisabled = false;
    /**
     * Empty until the user picks a type. personal sets NATURAL, an accepted legal confirmation
     * sets JURIDICAL, and send rejects the empty value.
     */
    String typeUser = "";
    Help help;
    /**
     * True from the start of send until a check fails or the API reports a failure. While it is
     * true, the email watcher does not schedule its availability check.
     */
    private boolean listo_reg = false;
    RegisterManager registerManager;
    RegisterWhatsappManager registerWhatsappManager;
    MainActivity activity;
    double version;
    /**
     * Pending debounced checks, kept so that the next keystroke can cancel them with
     * handler.removeCallbacks.
     */
    Runnable identificationCheck;
    Runnable emailCheck;
    Runnable nameCheck;
    TextView textCondition,title;
    Utilities utilities;

    EditText
            name,
            birth,
            identification,
            email,
            user,
            password,
            code,
            rePassword;

    ImageView
            selectPersonal,
            selectLegal,
            viewPass,
            viewRePass,
            iconName,
            iconPassword,
            iconRePassword,
            xUser,
            checkedName,
            checkUser,
            checkEmail,
            checkedBirth,
            checkedIdentification,
            warningName,
            warningUser,
            warningEmail,
            warningBirth,
            warningIdentification,
            iconUser,
            iconEmail,
            xEmail;

    ProgressBar loadUser, loadEmail,loadName,loadIdentification;
    CheckBox
            policeCheck,
            policySecondCheck,
            policyThirdCheck,
            checkRefer;
    Spinner codeId;

    FrameLayout containerRefer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. The binding is released in onDestroyView.
        binding = FragmentRegisterBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();
        name = binding.name;
        birth = binding.birth;
        identification = binding.identification;
        email = binding.email;
        user = binding.user;
        password = binding.password;
        iconName = binding.iconName;
        iconPassword = binding.iconPassword;
        iconRePassword = binding.iconRePassword;
        code = binding.code;
        rePassword = binding.rePassword;
        selectPersonal = binding.selectPersonal;
        selectLegal = binding.selectLegal;
        viewPass = binding.viewPass;
        viewRePass = binding.viewRePass;
        title = binding.title;
        policeCheck = binding.policeCheck;
        policySecondCheck = binding.policySecondCheck;
        policyThirdCheck = binding.policyThirdCheck;
        checkRefer = binding.checkRefer;
        containerRefer = binding.containerRefer;

        loadUser = binding.loadUser;
        loadEmail = binding.loadEmail;
        loadName = binding.loadName;
        loadIdentification = binding.loadIdentification;
        xUser = binding.xUser;
        iconUser = binding.iconUser;
        iconEmail = binding.iconEmail;
        xEmail = binding.xEmail;
        checkedName = binding.checkedName;
        checkUser = binding.checkUser;
        checkEmail = binding.checkEmail;
        checkedBirth = binding.checkedBirth;
        checkedIdentification = binding.checkedIdentification;
        warningName = binding.warningName;
        warningUser = binding.warningUser;
        warningEmail = binding.warningEmail;
        warningBirth = binding.warningBirth;
        warningIdentification = binding.warningIdentification;
        codeId = binding.codeId;
        textCondition = binding.textCondition;

        // Every click handler delegates to a public method below, so the same action is also
        // reachable from other triggers, such as the Enter key on the identification field.
        binding.birth.setOnClickListener(v -> birth());
        binding.warningName.setOnClickListener(v -> warnig_name());
        binding.warningIdentification.setOnClickListener(v -> warning_identification());
        binding.info.setOnClickListener(v -> info());
        binding.personal.setOnClickListener(v -> personal());
        binding.legal.setOnClickListener(v -> legal());
        binding.container.setOnClickListener(v -> container());
        binding.scroll.setOnClickListener(v -> scroll());
        binding.xUser.setOnClickListener(v -> X_user());
        binding.xEmail.setOnClickListener(v -> X_email());
        binding.warningUser.setOnClickListener(v -> warnig_user());
        binding.warningEmail.setOnClickListener(v -> warnig_email());
        binding.warningBirth.setOnClickListener(v -> warning_birth());
        binding.viewPass.setOnClickListener(v -> view_pass());
        binding.viewRePass.setOnClickListener(v -> view_re_pass());
        binding.back.setOnClickListener(v -> back());
        binding.btnSend.setOnClickListener(v -> send());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup needs the host activity, so it runs only while the fragment is attached. The cast
        // requires the host to be MainActivity.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            // Stores the host in BaseFragment's activity field as well as in this class's field of
            // the same name.
            super.activity = activity;

            // ADJUST_RESIZE lets the window shrink when the keyboard opens, so the lower fields
            // stay reachable by scrolling.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            registerManager = new RegisterManager(activity, this, this);
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");

            // Posting with zero delay runs the terms-version request after this setup returns. The
            // answer arrives in onTermsVersion or onTermsVersionFailure.
            new Handler().postDelayed(() -> registerManager.getTermsversion(headers), 0);

            // Setting only the no-suggestions flag replaces the field's input type bits.
            // utilities.filter is then applied to every edit of the user name.
            user.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            user.setFilters(new InputFilter[]{utilities.filter});

            String texLabel = getString(R.string.register_biyuyo_star) + "   " + getString(R.string.register_biyuyo_end);
            title.setText(texLabel);

            //+-- Activar el codigo de referido
            checkRefer.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The referral field is visible only while the box is ticked. send likewise reads
                // the code only when the box is ticked.
                if (isChecked) {
                    containerRefer.setVisibility(View.VISIBLE);
                } else {
                    containerRefer.setVisibility(View.GONE);
                }
            });

            // Starts the password as visible text, which matches viewPAss starting as true.
            this.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            /*Posiciona el cursor al final del texto*/
            this.password.setSelection(this.password.getText().toString().length());
            // Seeds both date strings with today's date, dd/MM/yyyy for dateSelect and yyyy/MM/dd
            // for dateinvert, so the first picker opening starts on the current day.
            Date date = new Date();
            SimpleDateFormat mdformatddmmaa = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat mdformatddmmaaapi = new SimpleDateFormat("yyyy/MM/dd");//Invertido a fecha de api
            dateSelect = mdformatddmmaa.format(date);
            dateinvert = mdformatddmmaaapi.format(date);

            String textoCompleto = textCondition.getText().toString();
            SpannableString conditionsText = new SpannableString(textoCompleto);

            // The span covers exactly the 22 characters of the phrase (8 + 1 + 1 + 1 + 11), so the
            // label text must contain it verbatim. Tapping the phrase opens the terms through
            // police_check.
            int startIndex = textoCompleto.indexOf("términos y condiciones");
            int endIndex = startIndex + 22;

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    police_check();
                }
            };

            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            conditionsText.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            conditionsText.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textCondition.setText(conditionsText);
            // LinkMovementMethod is what makes the ClickableSpan react to taps inside the
            // TextView.
            textCondition.setMovementMethod(LinkMovementMethod.getInstance());

            // utilities.filtername is applied to each edit of the name before this watcher sees
            // the text.
            name.setFilters(new InputFilter[]{utilities.filtername});

            /*<--------------------------- Control del campo name ---------------------------->*/
            name.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // setText re-enters this watcher. On the second pass the text is already
                        // upper-case, so setText is skipped and the loop ends. The saved caret
                        // position is put back because setText moves the caret; typing 'a' after
                        // 'AB' gives 'ABa', which is rewritten to 'ABA' with the caret kept at 3.
                        int cursorPosition = name.getSelectionStart();
                        String input = s.toString();
                        String upperCaseText = input.toUpperCase();
                        if (!input.equals(upperCaseText)) {
                            name.setText(upperCaseText);
                        }
                        name.setSelection(cursorPosition);
                        // Clears both icons and shows the spinner until the debounced check
                        // decides.
                        warningName.setVisibility(View.GONE);
                        checkedName.setVisibility(View.GONE);
                        iconName.clearColorFilter();
                        loadName.setVisibility(View.VISIBLE);
                        // Each keystroke cancels the pending check and schedules a new one. Five
                        // characters typed within a second therefore run validateName once, one
                        // second after the last key.
                        handler.removeCallbacks(nameCheck);
                        nameCheck = () -> validateName(s.toString());
                        handler.postDelayed(nameCheck, 1000 /*delay*/);

                    } catch (Exception error) {

                    }

                }

                // Reads the current trimmed field text, not the argument. The name is valid when
                // it has a space, does not start with a digit, passes
                // Utilities.validTextOnlyLetter and lacks the reserved substring; 'AB CD' passes
                // the space and digit tests, while 'ABCD' fails them. An empty field throws in
                // substring; the exception is caught, and since the spinner was already hidden,
                // neither icon is shown.
                private void validateName(String text)
                {
                    try {
                        String nameText = name.getText().toString().trim();
                        loadName.setVisibility(View.GONE);

                        if (nameText.indexOf(" ")  != -1 && !Pattern.matches("[0-9]+",nameText.substring(0,1)) && Utilities.validTextOnlyLetter(nameText) && !nameText.contains("biyuyo") ) {
                            checkedName.setVisibility(View.VISIBLE);
                            warningName.setVisibility(View.GONE);
                        } else {
                            checkedName.setVisibility(View.GONE);
                            warningName.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception error) {

                    }
                }
            });

            /*<--------------------------- Control del campo identification ---------------------------->*/
            identification.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // Upper-cases with the same re-entry pattern as the name watcher and
                        // restores the caret, then debounces the check by one second.
                        int cursorPosition = identification.getSelectionStart();
                        String input = s.toString();
                        String upperCaseText = input.toUpperCase();
                        if (!input.equals(upperCaseText)) {
                            identification.setText(upperCaseText);
                        }
                        identification.setSelection(cursorPosition);
                        warningIdentification.setVisibility(View.GONE);
                        checkedIdentification.setVisibility(View.GONE);
                        loadIdentification.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(identificationCheck);
                        identificationCheck = () -> validateIdentification(s.toString());
                        handler.postDelayed(identificationCheck, 1000 /*delay*/);

                    } catch (Exception error) {

                    }

                }

                // Valid when checkIdentification accepts the length and the first character is not
                // '0': '12345678' passes, while '01234567' and '123456789' fail. An empty field
                // throws at charAt(0) and is caught, so both icons stay hidden after the spinner
                // is removed.
                private void validateIdentification(String text)
                {
                    try {
                        String identificationText = identification.getText().toString().trim();
                        loadIdentification.setVisibility(View.GONE);

                        String firstCharacter = String.valueOf(identificationText.charAt(0));

                        if(checkIdentification(identificationText) && !firstCharacter.equals("0") ){
                            checkedIdentification.setVisibility(View.VISIBLE);
                            warningIdentification.setVisibility(View.GONE);
                        } else {
                            checkedIdentification.setVisibility(View.GONE);
                            warningIdentification.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception error) {

                    }
                }
            });

            /*<--------------------------- Control del campo email ---------------------------->*/
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }//FIN beforeTextChanged
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Spaces are removed as soon as they appear and the caret moves to the end.
                    // The setText re-enters this callback, which finds no space on the second
                    // pass.
                    String statusTe = charSequence.toString();
                    if (statusTe.length() > 0)
                if (statusTe.contains(" ")) {
                    /*Filtra el texto*/
                    email.setText(email.getText().toString().replaceAll(" ", ""));
                    /*Posiciona el cursor al final del texto*/
                    email.setSelection(email.getText().length());
                }
                }//FIN onTextChanged

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // Lower-cases with the same re-entry pattern as the name field and
                        // restores the caret position.
                        int cursorPosition = email.getSelectionStart();
                        String input = s.toString();
                        String lowerCaseText = input.toLowerCase();
                        if (!input.equals(lowerCaseText)) {
                            email.setText(lowerCaseText);
                        }
                        email.setSelection(cursorPosition);
                        // While a submission is in flight no availability check is scheduled, and
                        // the icons and spinner are left as they are.
                        if (!listo_reg) {

                            /*Retrasa la validacion del email*/
                            email.getText().toString().trim();
                            iconEmail.clearColorFilter();
                            checkEmail.setVisibility(View.GONE);
                            xEmail.setVisibility(View.GONE);
                            loadEmail.setVisibility(View.VISIBLE);
                            warningEmail.setVisibility(View.GONE);
                            // Same one-second debounce as the other fields; only the check
                            // scheduled after the last keystroke runs.
                            handler.removeCallbacks(emailCheck);
                            emailCheck = () -> validateEmail(s.toString());
                            handler.postDelayed(emailCheck, 1000 /*delay*/);
                        }
                    } catch (Exception error) {

                    }
                }

                private void validateEmail(String text)
                {
                    try {
                        String emailText = RegisterFragment.this.email.getText().toString().trim();
                        // Only a well-formed address without "biyuyo" is looked up. Any other
                        // address clears emailInUse and shows the warning at once.
                        if (utilities.checkEmail(emailText) && !listo_reg && !emailText.contains("biyuyo")) {
                            warningEmail.setVisibility(View.GONE);

                            // The spinner stays visible until onReturnEmail_one receives an answer
                            // for this same text.
                            new Handler().postDelayed(() -> registerManager.revisionEmail_one(emailText, null), 0);

                        } else {
                            emailInUse=false;
                            loadEmail.setVisibility(View.GONE);
                            checkEmail.setVisibility(View.GONE);
                            warningEmail.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception error) {

                    }
                }
            });

            /*<--------------------------- Control del campo password ---------------------------->*/
            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        password.getText().toString().trim();
                        password.getText().toString().trim();
                    } catch (Exception error) {

                    }
                }
            });

        }/*FIN VALIDACION isAdded*/

        // Enter on the identification field opens the date picker through birth. Returning true
        // consumes the key so it does not reach the field.
        identification.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    birth();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding reference so the destroyed view tree is not kept alive through it.
        binding = null;
    }

    /**
     * Opens the date picker at most once at a time. btnDisabled stays true until cancel, or an
     * accept with an allowed age, clears it; after a rejected age, the warning's button clears it
     * instead.
     */
    public void birth() {
        // Controla que no se doble el evento onclick
        if (btnDisabled) return;
        btnDisabled = true;
        dialogDateTime();
    }

    /**
     * Shows the reserved-word message when the name contains the reserved substring, otherwise the
     * general name rules.
     */
    public void warnig_name() {
        String userT = name.getText().toString().trim();
        if(userT.contains("biyuyo")) {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_biyuyo), activity);
        } else {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_name), activity);
        }
    }

    public void warning_identification() {
        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_identification), activity);
    }

    /**
     * The picker is capped at the current moment and opens on dateSelect. Each change rewrites
     * dateSelect and dateinvert at once, so they hold the picked value even before accept, and
     * cancel puts them back from the field.
     */
    public void dialogDateTime() {// Dialog Calendar
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);// Init Dialog
        View view = getLayoutInflater().inflate(R.layout.dialog_date, null);// Content Xml
        builder.setView(view);//Set view dialog
        Calendar calendar = Calendar.getInstance();
        Button acceptButton = view.findViewById(R.id.accept_button);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        // dateSelect must be dd/MM/yyyy: parts[2] is the year, parts[1] the 1-based month and
        // parts[0] the day. If parsing throws, the stack trace is printed and neither init nor the
        // change listener is applied to the picker.
        String[] parts = dateSelect.split("/");
        datePicker.setMaxDate(calendar.getTimeInMillis());

        try {
            int year = Integer.parseInt(parts[2]);
            // DatePicker months are zero-based, so '03' becomes 2.
            int month = Integer.parseInt(parts[1]) - 1;
            int day = Integer.parseInt(parts[0]);


            datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Both strings are rebuilt from scratch with zero padding. Day 5, month index
                    // 2 and year 1990 give '05/03/1990' and '1990-03-05'.
                    dateSelect = "";
                    dateinvert = "";

                    if (dayOfMonth < 10) dateSelect = dateSelect + "0" + dayOfMonth;
                    else dateSelect = dateSelect + dayOfMonth;

                    // The shift must come before both month tests, because they compare the
                    // 1-based month with 10.
                    monthOfYear = monthOfYear + 1;

                    if (monthOfYear < 10) dateSelect = dateSelect + "/0" + monthOfYear;
                    else dateSelect = dateSelect + "/" + monthOfYear;


                    dateSelect = dateSelect + "/" + year;
                    dateinvert = dateinvert + year;

                    if (monthOfYear < 10) dateinvert = dateinvert + "-0" + monthOfYear;
                    else dateinvert = dateinvert + "-" + monthOfYear;

                    if (dayOfMonth < 10) dateinvert = dateinvert + "-0" + dayOfMonth;
                    else dateinvert = dateinvert + "-" + dayOfMonth;


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // calculateAge works on the dd/MM/yyyy string. A result of 1 closes the picker and
                // shows the age warning without writing the date to the field, and the warning's
                // button reopens the picker.
                statusAge = utilities.calculateAge(dateSelect);

                if (statusAge == 1) {
                    alertDialog.dismiss();
                    warning_birth();
                } else {
                    // An allowed date marks the field valid, writes the display date, releases the
                    // guard and moves focus to the email field.
                    checkedBirth.setVisibility(View.VISIBLE);
                    warningBirth.setVisibility(View.GONE);
                    birth.setText(dateSelect);
                    btnDisabled = false;
                    alertDialog.dismiss();
                    emailfocus();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Restores dateSelect and dateinvert from the field so the next opening starts at
                    // the last accepted date. While the field still shows the placeholder, the value
                    // picked in this session is kept.
                    if (!birth.getText().toString().toLowerCase().equals(activity.getString(R.string.select_option).toLowerCase())) {
                        dateSelect = birth.getText().toString();
                        String[] d = dateSelect.split("/");
                        // Rebuilds the API form from the shown date, for example '05/03/1990'
                        // gives '1990-03-05'.
                        dateinvert = d[2] + "-" + d[1] + "-" + d[0];
                    }
                } catch (Exception error) {
                }
                alertDialog.dismiss();
                btnDisabled = false;
            }
        });

        alertDialog = builder.create();
        // The transparent window background lets the layout's rounded corners show. Because the
        // dialog is not cancelable, only its two buttons close it, and both of them release
        // btnDisabled.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Rounded corners
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Makes the email field focusable, focuses it and asks for the keyboard. SHOW_IMPLICIT is a
     * request that the input method may decline.
     */
    public void emailfocus() //funcion para enfocar al cursor en el campo email cuando se cierre el calendario
    {
        email.setFocusable(true);
        email.setClickable(true);
        email.setFocusableInTouchMode(true);
        email.requestFocus();

        // Mostrar el teclado virtual
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(email, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void info() {

        activity.utilities.dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.info_password_new), activity);
    }

    /**
     * Switching to NATURAL needs no confirmation and does not check or touch btnDisabled.
     */
    public void personal() {
        typeUser = "NATURAL";
        selectLegal.setVisibility(View.GONE);
        selectPersonal.setVisibility(View.VISIBLE);
    }

    // Metodo para el tipo de registro de usuario
    public void legal() {
        if (btnDisabled) return;//Controla que no se doble el evento onclick
        btnDisabled = true;

        // Already JURIDICAL, so there is nothing to confirm: the guard is released and no dialog
        // opens.
        if (typeUser.equals("JURIDICAL")) {
            btnDisabled = false;
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);// Init Dialog
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirmation_icon, null);
        builder.setView(view);//Set view dialog

        Button acceptButton = view.findViewById(R.id.accept_button);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        ImageView status = view.findViewById(R.id.status);
        TextView msj = view.findViewById(R.id.info);

        // Cambiar el texto del botón
        status.setImageResource(R.drawable.icon_deferred);
        acceptButton.setText(getString(R.string.accept));
        cancelButton.setText(getString(R.string.cancel));
        msj.setText(getString(R.string.info_company));

        // Only accept changes typeUser; cancel keeps the previous type, which may still be empty.
        acceptButton.setOnClickListener(v -> {
            btnDisabled = false;
            typeUser = "JURIDICAL";
            selectLegal.setVisibility(View.VISIBLE);
            selectPersonal.setVisibility(View.GONE);
            alertDialog.dismiss();
        });

        cancelButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                btnDisabled = false;
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Rounded corners
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    @Override
    public void container() {
        // A tap on the background hides the keyboard. The user field's window token suffices
        // because all the form fields share one window.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(user.getWindowToken(), 0);
    }

    public void scroll() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(user.getWindowToken(), 0);
    }

    public void X_user() {
        activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, activity.getString(R.string.user_use), activity);
    }

    public void X_email() {
        activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, activity.getString(R.string.email_use), activity);
    }

    /**
     * Picks the message from the first rule that matches: under 8 characters, a leading digit, the
     * reserved substring, otherwise the user_greater message. 'abc' gets the length message and
     * '1abcdefgh' the digit message; an empty name falls under the length rule before substring
     * can run.
     */
    public void warnig_user() {
        try {
            String userT = user.getText().toString().trim();
            if(userT.length() < 8 ) {
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_less), activity);
            }else if(Pattern.matches("[0-9]+",userT.substring(0,1))){
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_user_number), activity);
            }else if(userT.contains("biyuyo")){
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_biyuyo), activity);
            }else {
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_greater), activity);
            }

        } catch (Exception error) {

        }
    }

    public void warnig_email() {
        String userT = email.getText().toString().trim();
        if(userT.contains("biyuyo")) {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_biyuyo), activity);
        } else {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_email), activity);
        }
    }

    /*Alerta de fecha de nacimiento advertencia*/
    public void warning_birth() {

        // The alert's button dismisses BaseFragment's dialog, releases btnDisabled and calls
        // birth, which sets the guard again and reopens the picker.
        View.OnClickListener listener = v->{
            super.alertDialog.dismiss();
            btnDisabled = false;
            birth();
        };
        customAlert(activity.getString(R.string.info_birth),listener,R.drawable.icon_deferred);
    }

    /*Establecer estatus de los controles del formulario*/
    public void handleControls(boolean status) {
        // Only the user, email, both password fields and the referral code are toggled; the name,
        // identification and date fields stay enabled.
        user.setEnabled(status);
        email.setEnabled(status);
        password.setEnabled(status);
        rePassword.setEnabled(status);
        code.setEnabled(status);
    }

    /*Metodo para activar/desactivar al aceptar el uso de los terminos y condiciones*/
    public void acceptTerms(boolean accepted) {
        // Counterpart of police_check: releases the guard it left set, stores the given choice in
        // the first policy box and re-enables the controls it disabled.
        btnDisabled = false;
        policeCheck.setChecked(accepted);
        handleControls(true);
    }

    /*Metodo para la vista de los terminos y condiciones*/
    public void police_check() {
        // Hides the keyboard for every field, clears the first policy box and disables the
        // controls before the terms screen opens. btnDisabled stays true while that screen is
        // shown; acceptTerms undoes both the guard and the disabled controls.
        if (btnDisabled) return;//Controla que no se doble el evento onclick
        btnDisabled = true;
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow( name .getWindowToken(), 0);
        imm.hideSoftInputFromWindow( identification.getWindowToken(), 0);
        imm.hideSoftInputFromWindow( user.getWindowToken(), 0);
        imm.hideSoftInputFromWindow( email.getWindowToken(), 0);
        imm.hideSoftInputFromWindow( password.getWindowToken(), 0);
        imm.hideSoftInputFromWindow( rePassword.getWindowToken(), 0);
        imm.hideSoftInputFromWindow( code.getWindowToken(), 0);
        policeCheck.setChecked(false);
        handleControls(false);

        activity.termsFragment = new TermsFragment();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments,activity.termsFragment,"terms");
    }

    /**
     * Both password fields always change together. Changing the input type moves the caret, so
     * each field's selection is set back to the end of its text.
     */
    public void view_pass() {
        if (viewPAss) {
            viewPAss = false;
            this.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.rePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            /*Posiciona el cursor al final del texto*/
            this.password.setSelection(this.password.getText().toString().length());
            this.rePassword.setSelection(this.rePassword.getText().toString().length());
            viewPass.setImageResource(R.drawable.icon_no_view);
            viewRePass.setImageResource(R.drawable.icon_no_view);
        } else {
            viewPAss = true;
            this.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.rePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            /*Posiciona el cursor al final del texto*/
            this.password.setSelection(this.password.getText().toString().length());
            this.rePassword.setSelection(this.rePassword.getText().toString().length());
            viewPass.setImageResource(R.drawable.icon_view);
            viewRePass.setImageResource(R.drawable.icon_view);
        }
    }

    public void view_re_pass() {
        // The second eye icon shares the first one's state, so either icon toggles both fields.
        view_pass();
    }

    @Override
    public void back() {

        try {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
            if (activity.dashboardContainerFragment != null) {
                activity.dashboardContainerFragment.btnDisabled = false;
            }
            getFragmentManager().popBackStack();

        } catch (Exception e) {
        }
    }

    /**
     * Alert used by send's checks. Dismissing it releases btnDisabled, which most failing checks
     * leave set until then.
     */
    private void showAlert(String msj){

        View.OnClickListener listener = v->{
            super.alertDialog.dismiss();
            btnDisabled = false;
        };

        customAlert(msj,listener);
    }

    /**
     * Checks the fields in a fixed order: name, identification, date, email, password,
     * confirmation, user type, then the three policy boxes. The first failure stops the method
     * with an alert and listo_reg reset; only when every check passes is the request posted.
     */
    public void send() {
        if (btnDisabled) return;//Controla que no se doble el evento onclick
        btnDisabled = true;
        listo_reg = true;/*Activa la bandera solicitada por la validacion de los EditText email y user*/

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(email.getWindowToken(), 0);

        HashMap<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();

        //-----------------------------------------------------------+-- Dato user
        String userT = user.getText().toString().trim();
        user.setText(userT);
        //-----------------------------------------------------------+-- Dato name
        String nameT = name.getText().toString().trim();
        // A full name needs at least one space: 'ABCD' fails and 'AB CD' passes this test.
        if (nameT.indexOf(" ")  == -1) {
            listo_reg = false;
            showAlert(activity.getString(R.string.info_name));
            btnDisabled = false;

            return;
        }
        if (!Utilities.validTextOnlyLetter(nameT)) {
            listo_reg = false;
            showAlert(activity.getString(R.string.info_name_valid));
            btnDisabled = false;

            return;
        }

        params.put(Constants.NAME, nameT);
        //-----------------------------------------------------------+-- Dato identification
        String identificationT = identification.getText().toString().trim();
        // Handled before charAt(0) below, which would throw on an empty string.
        if (identificationT.isEmpty()) {
            listo_reg = false;

            showAlert(activity.getString(R.string.info_form));

            return;

        }

        String firstCharacter = String.valueOf(identificationT.charAt(0));

        // Same rule as the live check: length 6 to 8 and no leading '0'.
        if(!checkIdentification(identificationT) || firstCharacter.equals("0") ){
            listo_reg = false;
            showAlert(activity.getString(R.string.info_identification));

            return;
        }

        // The spinner value 'V' maps to category id 1, and any other value to 2.
        String tipo = codeId.getSelectedItem().toString().equals("V") ? "1" : "2";

        // The identification is sent as one JSON string inside the form parameters, e.g.
        // {"identification_category_id":"1","number":"12345678","issue_country_id":"240"}. A
        // JSONException is rethrown unchecked.
        JSONObject identificationObject = new JSONObject();

        try {
            identificationObject.put("identification_category_id", tipo);
            identificationObject.put("number", identification.getText().toString().trim());
            identificationObject.put("issue_country_id", "240");
            params.put("identification", String.valueOf(identificationObject));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        //-----------------------------------------------------------+-- Dato fecha

        if (birth.getText().toString().trim().equals(getString(R.string.select_option))) {
            listo_reg = false;
            showAlert(activity.getString(R.string.info_form));

            return;
        } else {
            // statusAge comes from the last accept in the picker, where 1 marked the date as
            // rejected.
            if (statusAge == 1) {
                listo_reg = false;
                // El usuario debe ser mayor de edad para continuar
                showAlert(activity.getString(R.string.info_birth));

                return;
            }
            // dateinvert holds the API form of the accepted date.
            params.put("birthdate", dateinvert);
        }

        //-----------------------------------------------------------+-- Dato email
        String emailT = email.getText().toString().trim();
        // Writing the trimmed address back re-runs the email watcher, but listo_reg is already
        // true, so no availability check is scheduled.
        email.setText(emailT);
        if (!utilities.checkEmail(emailT)) {
            listo_reg = false;
            String msj = activity.getString(R.string.info_email);

            showAlert(msj);

            return;
        } else if (emailT.contains("biyuyo")) {
            listo_reg = false;
            String msj = activity.getString(R.string.user_biyuyo);

            showAlert(msj);

            return;
        }

        params.put(Constants.EMAIL, emailT.toLowerCase());

        //-----------------------------------------------------------+-- Dato password
        String passwordT = this.password.getText().toString();
        // The length must be 6 to 16 inclusive and the password must pass utilities.validPassword.
        // The password itself is not trimmed, but it is compared with the trimmed confirmation.
        if (passwordT.length() < 6 || passwordT.length() > 16 || !utilities.validPassword(passwordT)) {
            listo_reg = false;
            String msj = activity.getString(R.string.info_password_new);

            showAlert(msj);

            return;
        }

        if (!passwordT.equals(rePassword.getText().toString().trim())) {
            listo_reg = false;
            String msj = activity.getString(R.string.info_re_password);

            showAlert(msj);

            return;
        }

        params.put(Constants.PASSWORD, passwordT);

        //----------------------------------------------------------------+-- Dato tipo de usuario
        if (typeUser.equals("")) {
            listo_reg = false;
            String msj = activity.getString(R.string.info_type_user);

            showAlert(msj);

            return;
        }

        //-----------------------------------------------------------+-- Politicas de privasidad
        if (!policeCheck.isChecked() || !policySecondCheck.isChecked() || !policyThirdCheck.isChecked()) {
            // All three policy boxes must be ticked to continue.
            listo_reg = false;
            String msj = activity.getString(R.string.info_term_new);

            showAlert(msj);

            return;
        }

        //-----------------------------------------------------------+-- Codigo de referido
        if(checkRefer.isChecked()){
            // The referral code is added, trimmed, only when the box is ticked and the field is
            // not empty.
            if(!code.getText().toString().equals("")){
                params.put(Constants.REFERENCECODE, code.getText().toString().trim());
            }
        }

        //-----------------------------------------------------------+-- Defaults

        params.put("code_fcm",activity.code_fcm);

        try {
            // A null utm_content throws inside isEmpty; the catch prints the trace and leaves the
            // parameter out.
            if(!Constants.utm_content.isEmpty()) {
                params.put("affiliation_code",Constants.utm_content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Device and app metadata, the chosen user type and the device's ANDROID_ID travel with
        // every registration.
        params.put("android_version",""+ Build.VERSION.RELEASE);
        params.put("app_version",""+activity.versionCode);
        params.put("device_type_code",Constants.DEVICE_TYPE_CODE);
        params.put(Constants.USERTYPE, typeUser);
        params.put(Constants.ANDROIDID, Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        // Posted with zero delay, so the request starts after this click handler returns. The
        // result comes back in onRegister, onRegisterFailure or onNetworkFailure, and each of them
        // turns the loading overlay off.
        new Handler().postDelayed(() -> registerManager.Register(params, headers), 0);

        // Masks the passwords if they are currently shown while the request runs.
        if (viewPAss) {
            view_pass();
        }
        utilities.onLoadingViewOverlayOn(getString(R.string.loading));
    }

    private boolean checkIdentification(String identification){
        // Returns true only for lengths 6 to 8: '123456' and '12345678' pass, while '12345' and
        // '123456789' fail. The characters themselves are not examined.
        if( identification.length() >= 6 && identification.length() <= 24 ) {

            if(identification.length() >= 6 && identification.length() <= 8) return true;
        }
        return false;
    }

    // Metodos de respuesta de la api (Controladores)
    @Override
    public void onRegister(Token token) {

        // Analytics errors are swallowed so that they cannot keep the success dialog from
        // appearing.
        try {
            Bundle params = new Bundle();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            params.putString("method", "onRegister");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        } catch (Exception e) {
            // Nothing
        }

        try {
            utilities.onLoadingViewOverlayOff();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
            builder.setView(view);

            Button acceptButton = view.findViewById(R.id.accept_button);
            TextView msj = view.findViewById(R.id.info);
            msj.setText(getString(R.string.info_register));

            // Accept releases the guard, pops this screen with back, and then continues into
            // onLogin to store the session and navigate; errors from onLogin are swallowed.
            acceptButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    btnDisabled = false;
                    back();
                    try {
                        onLogin(token);
                    } catch (Exception error) {
                    }
                }
            });

            alertDialog = builder.create();

            /*Bordes del contenedor*/
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            /*No permite la opcion de cancelar*/
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception error) {
            // If the dialog cannot be built, the guard is released and the user stays on the form.
            btnDisabled = false;
        }

    }

    // Respuesta de consulta del nombre de usuario
    public void onReturnUser_one(Boolean status, String userMaster) {
        // Answers for a name that no longer matches the field are ignored, so a slow reply for an
        // earlier value cannot overwrite the current state. Outside 8 to 16 characters only the
        // spinner is hidden, and userNameUnavailable takes the raw status.
        try {
            String user_one = user.getText().toString().trim();
            if (userMaster.equals(user_one)) {
                loadUser.setVisibility(View.GONE);
                this.userNameUnavailable = status;
                // Icons change only for 8 to 16 characters. userNameUnavailable ends true when the
                // name is taken or starts with a digit.
                if (user_one.length() <= 16 && user_one.length() >= 8 ) {
                    if (status || user_one.equals("")) {
                        checkUser.setVisibility(View.GONE);
                        iconUser.setColorFilter(Color.RED);
                        xUser.setVisibility(View.VISIBLE);
                        this.userNameUnavailable = true;
                    } else if(Pattern.matches("[0-9]+",user_one.substring(0,1))) {
                        this.userNameUnavailable = true;
                        checkUser.setVisibility(View.GONE);
                        iconUser.setColorFilter(Color.RED);
                        xUser.setVisibility(View.VISIBLE);
                    } else {
                        checkUser.setVisibility(View.VISIBLE);
                        iconUser.clearColorFilter();
                        xUser.setVisibility(View.GONE);
                    }
                }
            }


        } catch (Exception error) {

        }
    }

    //Respuesta de consulta de email
    public void onReturnEmail_one(Boolean status, String emailMaster) {
        // Same rule as onReturnUser_one: a stale answer for an earlier address is ignored. A
        // malformed address hides both the check and the in-use mark.
        try {
            String email_one = email.getText().toString().trim();
            if (emailMaster.equals(email_one)) {
                loadEmail.setVisibility(View.GONE);
                // emailInUse mirrors status. True shows the red icon and the in-use mark.
                this.emailInUse = status;
                if (!utilities.checkEmail(email_one)) {
                    checkEmail.setVisibility(View.GONE);
                    xEmail.setVisibility(View.GONE);
                } else {
                    if (status) {
                        checkEmail.setVisibility(View.GONE);
                        iconEmail.setColorFilter(Color.RED);
                        xEmail.setVisibility(View.VISIBLE);
                    } else {
                        checkEmail.setVisibility(View.VISIBLE);
                        iconEmail.clearColorFilter();
                        xEmail.setVisibility(View.GONE);
                    }
                }
            }


        } catch (Exception error) {

        }
    }

    @Override
    public void onRegisterFailure(int status, String msg) {
        // Reopens the form for another attempt by clearing the guard and listo_reg, so that email
        // checks resume, then shows the server's message.
        btnDisabled = false;
        listo_reg = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfo("", msg, activity);

        } catch (Exception error) {
        }

    }

    @Override
    public void onTermsVersion(double version) {
        // Stores the terms version reported by the request started in onActivityCreated.
        this.version = version;
        Log.i("", String.valueOf(version));
    }

    @Override
    public void onTermsVersionFailure(int status, String msg) {
    }

    /**
     * Marks login access in the preferences first. For a token with both a type and an access
     * token, it saves the remembered user, help, token and session time, clears the activity's
     * cached data and navigates through goHome. An exception or OutOfMemoryError becomes an alert
     * showing the server error text followed by the message, and the form controls are disabled in
     * every outcome.
     */
    public void onLogin(Token token) {
        boolean alertEnabled = false;
        String msjAlert = "";
        try {

            //Verifica si la session es nueva y guarda la bandera de session guardada correctamente
            // En las preferences
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_LOGIN, true);
            if (token == null || token.getToken_type() == null || token.getAccess_token() == null) {

                activity.utilities.dialogInfo(String.valueOf(token.getUser()), getString(R.string.error_server), activity);

            } else {
                Date date = new Date();
                SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // The token and the remembered user are both keyed by the email typed on this
                // form.
                token.setUser(email.getText().toString().trim());

                // Save Remember User
                RememberUser rememberedUser = new RememberUser();
                rememberedUser.setEmail(email.getText().toString().trim()); // user puede ser username o email
                // Falls back to the email when the server sends no name or an empty name.
                if (token.getExtra_info().getName() == null || token.getExtra_info().getName().equals("")) {
                    rememberedUser.setName(email.getText().toString().trim());
                } else {
                    rememberedUser.setName(token.getExtra_info().getName().toUpperCase());
                }
                rememberedUser.setUser_type(token.getExtra_info().getUser_type());

                SharedPreferenceUtils.saveObject(activity, Constants.KEY_REMEMBER_USER, rememberedUser);

                // hold_session is set before the token is saved, so the stored copy carries it.
                token.getExtra_info().setHold_session(true);

                activity.pinConfirmation = true;

                help = token.getExtra_info().getHelp();
                SharedPreferenceUtils.saveObject(activity, "help", help);

                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                //Resetea las compañias de servicios
                activity.serviceCompanies = null;

                // Save Time Sesion
                TimeSesion timeSesion = new TimeSesion();
                // The session start is recorded in 24-hour yyyy-MM-dd HH:mm:ss form, with the
                // token's expires_in as its limit.
                timeSesion.setDate(mdformat.format(date));  // Formato de 24 Hrs
                timeSesion.setSecondLimit(token.getExpires_in());

                // Cached wallet and QR data and the service companies are reset so the new account
                // starts without them.
                activity.walletDetail = null;
                activity.walletDetails = null;
                activity.qrBitmap = null;

                SharedPreferenceUtils.saveObject(activity, Constants.TIMESESION, timeSesion);

                try {
                    Bundle params = new Bundle();
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    params.putString("method", "onLogin");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
                } catch (Exception e) {
                    // Nothing
                }


                goHome();
            }
        }catch (IllegalStateException e1) {
            alertEnabled = true;
            msjAlert= e1.getMessage();
        }catch (OutOfMemoryError e2) {
            alertEnabled = true;
            msjAlert= e2.getMessage();
        }catch (Exception e3) {
            alertEnabled = true;
            msjAlert= e3.getMessage();
        }

        if(alertEnabled) {

            View.OnClickListener listener = v->{
                super.alertDialog.dismiss();
            };
            customAlert(activity.getString(R.string.error_server)+msjAlert,listener);
        }
        handleControls(false);
    }

    private void goHome() {
        try {
            // Clears the whole back stack before showing the next screen. The token read through
            // getToken decides between the home screen and the settings screen opened with
            // Constants.HOME.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            if (getToken(activity).getExtra_info().isCan_create_wallet()) {
                activity.homeFragment = new HomeFragment();
                activity.replaceFragmentWithAnimationRightSesion(R.id.content_fragments, activity.homeFragment, "home");

            } else {
                activity.settingFragment = SettingFragment.newInstance(Constants.HOME);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
            }

        } catch (IllegalStateException e) {
            // Fragment transactions made after the state is saved throw IllegalStateException;
            // this flag lets onResume retry the navigation.
            sessionEnabled = true;
        }

    }
    @Override
    public void onNetworkFailure(int status, String msg) {
        // The overlay is removed first. The alert's button resets the guard and listo_reg, and if
        // the alert cannot be shown they are reset at once.
        utilities.onLoadingViewOverlayOff();
        try {

            View.OnClickListener listener = v->{
                super.alertDialog.dismiss();
                btnDisabled = false;
                listo_reg=false;
            };
            customAlert(msg,listener,R.drawable.icon_no_network);
        } catch (Exception error) {
            btnDisabled = false;
            listo_reg=false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a navigation that goHome could not finish earlier.
        if (sessionEnabled) {
            goHome();
        }
    }


}
