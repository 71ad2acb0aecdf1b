/*
 * Runs a two-step sign-up in which a phone number is confirmed before the account form is shown.
 * First, btn_send checks the number for the chosen country code and hands the full number to
 * registerWhatsappManager.confirmePhone. OnConfirmedPhone stores the returned userid and, once its
 * dialog is accepted, swaps the phone container for the form container. The form fields are
 * checked live through debounced runnables on one main-thread handler, and the username and email
 * checks come back through onReturnUser and onReturnEmail. confirmation then sends the form, the
 * userid and the six-digit code, and onRegister and onLogin store the session before goHome
 * replaces the screen; btnDisabled guards every tap-driven step against double submission.
 */
package com.ralvezo.biyuyo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.CountryAdapter;
import com.ralvezo.biyuyo.databinding.FragmentRegisterWhatsappBinding;
import com.ralvezo.biyuyo.managers.RegisterManager;
import com.ralvezo.biyuyo.managers.RegisterWhatsappManager;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.CountrySave;
import com.ralvezo.biyuyo.models.Help;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.TimeSesion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterWhatsappFragment extends BaseFragment {
    MainActivity activity;
    boolean load = false;
    /**
     * Holds whichever dialog OnConfirmedPhone or onRegister built most recently, so that the
     * accept-button listener of that dialog can dismiss it; each call replaces the reference.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;

    /**
     * Double-tap guard shared by btn_send, police_check and confirmation. Each of them returns
     * early while it is true, so every failure path, dialog button and acceptTerms must set it
     * back to false, or the screen stops responding to those taps.
     */
    public boolean btnDisabled;

    AlertDialog.Builder alertDialogList;
    Country codeSelect = null;
    /**
     * Country list behind the phone-code picker, filled either from the cached CountrySave or
     * through onCountry after the manager fetches it; phone_code_container builds its adapter from
     * this list.
     */
    List<Country> countries = null;
    List<IdentificationCategory> identificationCategories = null;
    static final int RECOVER_USERNAME_TWO = 2;
    static final int CODE_PHONE_AVAILABLE = 58;
    static final int RECOVER_USERNAME_ONE = 1;
    String code;
    boolean btnSendDisabled = false;
    boolean sessionEnabled = false;
    /**
     * True while both password fields show plain text; view_pass flips it and switches both fields
     * and both eye icons together, so they never disagree.
     */
    boolean viewPAss = false;
    /**
     * Terms version reported by onTermsVersion; it falls back to 0 when onTermsVersionFailure runs
     * instead.
     */
    double version;
    Boolean emailExists;
    /**
     * Set by OnConfirmedPhone and sent as user_id by confirmation, so the form is meant to be
     * submitted only after the phone step has succeeded; until then it keeps the int default of 0.
     */
    int userid;
    FrameLayout containerCode;
    EditText codeSecurity;
    /**
     * Cached country list read from shared preferences; onCountry writes a new cache only when
     * this is still null, so a list that came from the cache is not saved again.
     */
    CountrySave countrySave;

    EditText name;
    EditText user;
    EditText email;
    EditText password;
    EditText rePassword;
    CheckBox policeCheck;
    /**
     * Request headers for finishRegister, rebuilt with a JSON content type on every confirmation;
     * onActivityCreated uses a separate local map with a form-encoded type for its own two
     * requests.
     */
    Map<String, String> header;
    ImageView xUser;
    ImageView xEmail;
    ImageView warningName;
    ImageView warningUser;
    ImageView warningEmail;
    ImageView viewPass;
    ImageView viewRePass;
    ImageView loadEmail;
    ImageView loadUser;
    ImageView loadName;
    ImageView checkedName;
    ImageView checkUser;
    ImageView checkEmail;
    ImageView iconName;
    ImageView iconUser;
    ImageView iconEmail;
    ImageView iconPassword;
    ImageView iconRePassword;

    ImageView warningCode;
    ImageView loadCode;
    ImageView iconCodeWhatsapp;

    ImageView loadCodePhone;
    FrameLayout containerPhoneRegisterWhatsapp;
    FrameLayout containerRegisterWhatsapp;
    TextView title;
    TextView phoneCode;
    TextView phoneLabel;
    EditText phone;

    Token token = getToken(activity);
    RegisterWhatsappManager registerWhatsappManager;
    /**
     * Trimmed phone text, refreshed by the phone watcher and by btn_send; for an 11-digit number
     * under code 58, btn_send overwrites it with the number minus its first digit.
     */
    String phoneNumber;
    Utilities utilities;
    RegisterManager registerManager;

    /**
     * Bound to the main looper, so the debounced checks run on the UI thread and can touch views
     * directly; because every field posts to this one handler, removeCallbacks with a stored
     * runnable cancels only that field's pending check.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the username and code watchers, so only one of those two checks can be pending at
     * a time.
     */
    Runnable userOrCodeCheck;
    /**
     * Used only by the name watcher, so the name check is debounced on its own.
     */
    Runnable nameCheck;
    /**
     * Pending check posted by the email watcher, replaced on each edit so that only the last edit
     * within one second triggers validateEmail.
     */
    Runnable emailCheck;

    Help help;
    String typeUser = "";
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            // Assigns the base-class activity field and this class's own field together, because
            // this class reads activity directly while base helpers such as customAlert work
            // through the base class.
            super.activity = activity = ((MainActivity) getActivity());
            registerWhatsappManager = new RegisterWhatsappManager(activity, this);
            utilities=new Utilities(activity);

            Map<String, String> header = new HashMap();
            header.put("Content-Type", "application/x-www-form-urlencoded");
            // A zero delay still defers the request to a later message on this thread's looper, so
            // it runs after onActivityCreated has returned and the watchers are in place.
            new Handler().postDelayed(() -> {registerWhatsappManager.getTermsversion(null, header);},0);

            countrySave=getCountrySave(activity);
            if(countrySave!=null)countries=countrySave.getCountries();
            // A missing cache, or a cache without a list, triggers a network fetch whose result is
            // expected to arrive through onCountry or onCountryFailure.
            if(countries==null)registerWhatsappManager.countries(null, header);
            else onCountry(countries);

            user.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            user.setFilters(new InputFilter[]{utilities.filter});
            // The title is two string resources joined by three spaces.
            title.setText(getString(R.string.regiter_completar)+"   "+getString(R.string.date_title));
            name.setFilters(new InputFilter[]{utilities.filtername});
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        int cursorPosition = name.getSelectionStart();
                        String lastResult = editable.toString();
                        // Calling setText runs this watcher again. On the second pass the text is
                        // already upper case, so the branch is skipped and the recursion stops
                        // after one level; for example, typing "a" sets "A", and the nested call
                        // sees "A" equal to its upper-case form.
                        if(!lastResult.equals(lastResult.toUpperCase()))   {
                            lastResult = lastResult.toUpperCase();
                            name.setText(lastResult);
                        }
                        // setText resets the cursor, so the position captured before the change is
                        // put back; uppercasing keeps the length, so the old position is still in
                        // range.
                        name.setSelection(cursorPosition);

                        warningName.setVisibility(View.GONE);
                        checkedName.setVisibility(View.GONE);
                        iconName.clearColorFilter();
                        // The spinner stays visible until validateName runs, which then shows
                        // either the check mark or the warning.
                        loadName.setVisibility(View.VISIBLE);

                        handler.removeCallbacks(nameCheck);
                        nameCheck = () -> validateName(editable.toString());
                        // Debounce: each edit cancels the pending check and schedules a new one
                        // 1000 ms later, so typing "ANA RUIZ" quickly produces only one
                        // validation, after the last keystroke.
                        handler.postDelayed(nameCheck, 1000);
                    }catch (Exception e){}
                }
                // Ignores its argument and rereads the field. A valid name, once trimmed, must
                // contain a space, must not begin with a digit, must pass
                // Utilities.validTextOnlyLetter and must not contain "biyuyo". For example, "ANA"
                // fails for lack of a space, and "ANA RUIZ" passes if the letters-only check
                // accepts it.
                private void validateName(String s) {
                    try {
                        String name_ = name.getText().toString().trim();
                        loadName.setVisibility(View.GONE);

                        // The space test comes first and short-circuits, so substring(0,1) is
                        // reached only when the trimmed text has at least three characters and
                        // cannot throw.
                        if(name_.indexOf(" ")!=-1&&!Pattern.matches( "[0-9]+",name_.substring(0,1))&&Utilities.validTextOnlyLetter(name_)&&!name_.contains("biyuyo")){
                            checkedName.setVisibility(View.VISIBLE);
                            warningName.setVisibility(View.GONE);
                        }else {
                        checkedName.setVisibility(View.GONE);
                        warningName.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){}
                }
            });
            user.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = s.toString();
                    // Spaces are stripped as they are typed, and the cursor is moved to the end.
                    // The setText here runs the watchers again, but the second pass finds no
                    // space.
                    if(str.length() > 0 && str.contains(" ")) {
                        user.setText(user.getText().toString().replaceAll(" ", ""));
                        user.setSelection(user.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        int cursorPosition = user.getSelectionStart();
                        String lastResult = editable.toString();
                        // The same one-level lowercasing as the name field: the nested
                        // afterTextChanged call sees text that is already lower case and does not
                        // call setText again.
                        if(!lastResult.equals(lastResult.toLowerCase()))   {
                            lastResult = lastResult.toLowerCase();
                            user.setText(lastResult);
                        }
                        user.setSelection(cursorPosition);

                        String username = user.getText().toString().trim();

                        warningUser.setVisibility(View.GONE);
                        checkUser.setVisibility(View.GONE);
                        xUser.setVisibility(View.GONE);
                        iconUser.clearColorFilter();
                        loadUser.setVisibility(View.VISIBLE);

                        handler.removeCallbacks(userOrCodeCheck);
                        userOrCodeCheck = () -> validateUsername(editable.toString());
                        // The same 1000 ms debounce as the name field, but stored in the runnable
                        // that the code watcher also replaces.
                        handler.postDelayed(userOrCodeCheck, 1000);
                    }catch (Exception e){}
                }
                // Local rules: the trimmed username must be 8 to 16 characters long, must not
                // contain "biyuyo" and must not start with a digit. If it fails, the spinner is
                // replaced by the warning icon. If it passes, loadUser stays visible and
                // revisionUser is asked whether the name is taken, and onReturnUser settles the
                // icons. For example, "juan" fails on length, "1juanperez" fails on its leading
                // digit, and "juanperez" goes to the server.
                private void validateUsername(String s) {
                    try {
                        String username = user.getText().toString().trim();
                        // The length test runs before substring(0,1), so an empty username
                        // short-circuits there instead of throwing.
                        if(username.length()<8||username.length()>16||username.contains("biyuyo")||username.equals("")||Pattern.matches("[0-9]+",username.substring(0,1))){
                            loadUser.setVisibility(View.GONE);
                            checkUser.setVisibility(View.GONE);
                            xUser.setVisibility(View.GONE);
                            warningUser.setVisibility(View.VISIBLE);
                        }else {
                            warningUser.setVisibility(View.GONE);
                            checkUser.setVisibility(View.GONE);
                            xUser.setVisibility(View.GONE);
                            iconUser.clearColorFilter();
                            new Handler().postDelayed(()-> {
                                // The trimmed username sent here comes back as checkedUser in
                                // onReturnUser, which compares it with the live text to drop stale
                                // answers.
                                registerWhatsappManager.revisionUser(username, null);
                            },0);
                        }
                    }catch (Exception e){}
                }
            });
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = s.toString();
                    if(str.length() > 0 && str.contains(" ")) {
                        email.setText(email.getText().toString().replaceAll(" ", ""));
                        email.setSelection(email.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        int cursorPosition = email.getSelectionStart();
                        String lastResult = editable.toString();
                        if(!lastResult.equals(lastResult.toLowerCase()))   {
                            lastResult = lastResult.toLowerCase();
                            email.setText(lastResult);
                        }
                        email.setSelection(cursorPosition);


                        String email_ = email.getText().toString().trim();
                        iconEmail.clearColorFilter();
                        checkEmail.setVisibility(View.GONE);
                        xEmail.setVisibility(View.GONE);
                        loadEmail.setVisibility(View.VISIBLE);
                        warningEmail.setVisibility(View.GONE);

                        handler.removeCallbacks(emailCheck);
                        emailCheck = () -> validateEmail(editable.toString());
                        handler.postDelayed(emailCheck, 1000);
                    }catch (Exception e){}
                }
                private void validateEmail(String s) {
                    try {
                        String email_ = email.getText().toString().trim();
                        // An address that fails utilities.checkEmail or contains "biyuyo" gets the
                        // warning at once. Otherwise loadEmail stays visible until onReturnEmail
                        // answers for this exact address.
                        if(!utilities.checkEmail(email_)||email_.contains("biyuyo")){
                            loadEmail.setVisibility(View.GONE);
                            checkEmail.setVisibility(View.GONE);
                            warningEmail.setVisibility(View.VISIBLE);
                        }else {
                            warningEmail.setVisibility(View.GONE);
                            new Handler().postDelayed(()-> {
                                registerWhatsappManager.revisionEmail(email_, null);
                            },0);
                        }
                    }catch (Exception e){}
                }
            });
            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try
                    {
                        String newPassword = password.getText().toString().trim();
                        String oldPassword = password.getText().toString().trim();
                    }catch(Exception e){}
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try
                    {
                        String newPassword = password.getText().toString().trim();
                        String oldPassword = password.getText().toString().trim();
                    }catch(Exception e){}
                }
            });
            rePassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try
                    {
                        String newPassword = password.getText().toString().trim();
                        String oldPassword = password.getText().toString().trim();
                    }catch(Exception e){}
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            codeSecurity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    warningCode.setVisibility(View.GONE);
                    iconCodeWhatsapp.clearColorFilter();
                    loadCode.setVisibility(View.VISIBLE);
                    // Replaces the same runnable that the username watcher uses, so an edit here
                    // within a second of a username edit cancels that username check before it
                    // runs.
                    handler.removeCallbacks(userOrCodeCheck);
                    userOrCodeCheck = () -> validateCode(editable.toString());
                    handler.postDelayed(userOrCodeCheck, 1000);
                }
                // Checks only that the trimmed code is exactly 6 characters long, so "12345" shows
                // the warning and "123456" clears it; confirmation additionally runs
                // Utilities.validCode before sending.
                private void validateCode(String s) {
                    try {
                        loadCode.setVisibility(View.GONE);
                        if(codeSecurity.getText().toString().trim().length()!=6){
                            warningCode.setVisibility(View.VISIBLE);
                        }else {
                            warningCode.setVisibility(View.GONE);
                        }
                    }catch (Exception e){}
                }
            });

            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // The filter is applied only when the field is non-empty and is given both
                        // the code label and the field, so it can take the selected country code
                        // into account.
                        if(!phone.getText().toString().isEmpty())
                            utilities.PhoneFilter(phoneCode, phone);
                    }catch (Exception e){
                        // Unlike the other watchers, which swallow their exceptions, a failure
                        // inside PhoneFilter is rethrown as an unchecked exception.
                        throw new RuntimeException(e);
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    try {

                        int cursorPosition = phone.getSelectionStart();
                        String lastResult = editable.toString();
                        phoneNumber = phone.getText().toString().trim();
                        char rep = getFirstCharacter(phoneNumber);

                        // Removes a pasted international prefix. For example, "+584121234567"
                        // becomes "4121234567", and any other "+" is simply dropped, so "+1555"
                        // becomes "1555". The nested watcher call finds no "+" and leaves the text
                        // alone.
                        if (lastResult.contains("+58")) {
                            lastResult = lastResult.replace("+58", "");
                            phone.setText(lastResult);
                            phone.setSelection(cursorPosition);
                        } else if (lastResult.contains("+")) {
                            lastResult = lastResult.replace("+", "");
                            phone.setText(lastResult);
                            phone.setSelection(cursorPosition);
                        }

                    }catch (Exception e){}
                }
            });
            // Enter on key-down submits the phone step and consumes the key. Every other key
            // returns false, so the default handling still applies.
            phone.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                btn_send();
                                return true;
                            case KeyEvent.KEYCODE_BACK:
                                break;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
            // Enter in the code field also runs btn_send, the same phone submission as the phone
            // field, and consumes the key.
            codeSecurity.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                btn_send();
                                return true;
                            case KeyEvent.KEYCODE_BACK:
                                break;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });


        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.ralvezo.biyuyo.databinding.FragmentRegisterWhatsappBinding binding = FragmentRegisterWhatsappBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        phone = binding.phone;
        phoneCode = binding.phoneCode;
        phoneLabel= binding.phoneLabel;
        // The binding's containerLogin view holds the phone step. OnConfirmedPhone hides it and
        // shows containerRegisterWhatsapp, which holds the account form.
        containerPhoneRegisterWhatsapp = binding.containerLogin;
        containerRegisterWhatsapp = binding.containerRegisterWhatsapp;
        name = binding.name;
        checkedName = binding.checkedName;
        iconName=binding.iconName;
        loadCodePhone = binding.loadCodePhone;
        loadName=binding.loadName;
        loadUser=binding.loadUser;
        loadEmail=binding.loadEmail;
        user=binding.user;
        email=binding.email;
        password=binding.password;
        iconPassword=binding.iconPassword;
        rePassword=binding.rePassword;
        iconRePassword=binding.iconRePassword;
        xUser=binding.xUser;
        xEmail=binding.xEmail;
        viewPass = binding.viewPass ;
        viewRePass = binding.viewRePass;
        checkUser = binding.checkUser;
        checkEmail = binding.checkEmail;
        iconUser = binding.iconUser;
        iconEmail = binding.iconEmail;
        title = binding.title;
        codeSecurity = binding.code;
        policeCheck = binding.policeCheck;
        containerCode = binding.containerCode;
        iconCodeWhatsapp = binding.iconCode;
        warningName=binding.warningName;
        warningUser=binding.warningUser;
        warningEmail=binding.warningEmail;
        warningCode=binding.warningCode;
        loadCode=binding.loadCode;

        binding.phoneCodeContainer.setOnClickListener(view1 -> phone_code_container());
        binding.btnSend.setOnClickListener(v -> btn_send());
        binding.back.setOnClickListener(v -> back());
        binding.secondaryBack.setOnClickListener(v -> back());
        binding.infoText.setOnClickListener(v -> info_text());
        binding.container.setOnClickListener(v -> container());
        binding.scroll.setOnClickListener(v -> scroll());
        binding.policeCheck.setOnClickListener(v -> police_check());
        binding.xUser.setOnClickListener(v -> X_user());
        binding.xEmail.setOnClickListener(v -> X_email());
        binding.warningName.setOnClickListener(v -> warning_name());
        binding.info.setOnClickListener(v -> info());
        binding.warningCode.setOnClickListener(v -> warning_code());
        binding.warningUser.setOnClickListener(v -> warning_user());
        binding.warningEmail.setOnClickListener(v -> warning_email());
        binding.viewPass.setOnClickListener(v -> view_pass());
        binding.viewRePass.setOnClickListener(v -> view_re_pass());
        binding.btnConfirmation.setOnClickListener(v -> confirmation());
        binding.viewPass.setOnClickListener(v -> view_pass());

        return view;
    }

    /**
     * Shows the message with the deferred icon and clears btnSendDisabled only; callers that set
     * btnDisabled must clear it themselves, which every caller here does.
     */
    private void showAlert(String message){
        utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        btnSendDisabled = false;
    }
    /**
     * Hides the keyboard, then opens a list dialog over countries. Picking a row writes "+"
     * followed by that country's phone code into the label, remembers the country, clears the
     * number, focuses it, shows the keyboard and closes the dialog. Any exception leaves the
     * dialog unshown.
     */
    public void phone_code_container(){
        try {
            InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(phone.getWindowToken(), 0);

            alertDialogList =new AlertDialog.Builder(activity);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_list, null);
            alertDialogList.setView(dialogLayout);
            alertDialogList.setCancelable(true);
            ListView mylist=dialogLayout.findViewById(R.id.mylistview);

            final AlertDialog dialog = alertDialogList.create();
            dialog.setTitle(activity.getString(R.string.select_code_country)+":");
            CountryAdapter adapter = new CountryAdapter(activity, R.layout.item_list_country, countries, true);
            mylist.setAdapter(adapter);
            mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The "+NN" form matters because btn_send and checkPhone drop the first
                    // character of this label with substring(1) to get the bare code.
                    phoneCode.setText("+"+countries.get(position).getPhone_code());
                    codeSelect=countries.get(position);
                    // The number is cleared so that digits typed for the previous country are not
                    // checked against the new one.
                    phone.setText("");
                    phone.setFocusableInTouchMode(true);
                    phone.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);
                    dialog.cancel();
                }
            });
            dialog.show();
        }catch(Exception e){}
    }
    /**
     * Validates the number and submits it. For example, with label "+58" and input "04121234567"
     * (11 digits), the leading digit is dropped to give "4121234567", checkPhone accepts the 412
     * prefix, and "584121234567" goes to confirmePhone. btnDisabled stays true after a successful
     * submission until a later callback clears it.
     */
    public void btn_send() {
        try {
            if (btnDisabled) return;
            btnDisabled = true;
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            phoneNumber = phone.getText().toString().trim();
            phone.setText(phoneNumber);
            String localNumber = phoneNumber;
            // Drops the "+" from the label text, so "+58" yields "58"; the later replace("+","")
            // finds nothing to remove in that case.
            String countryCode = phoneCode.getText().toString().trim().substring(1);
            // An 11-digit number under code 58 carries an extra leading digit, which is removed so
            // that the number sent has 10 digits.
            if (phoneNumber.length() == 11 && countryCode.equals("58")) {
                localNumber = phone.getText().toString().trim().substring(1);
                phoneNumber=localNumber;
            }
            if (!checkPhone(phoneNumber)) {
                showAlert(activity.getString(R.string.info_phone));
                btnDisabled = false;
                return;
            }
            // checkPhone returns true for any code other than 58 without looking at the number, so
            // an empty number under such a code is caught only here.
            if (phoneNumber.length() < 1) {
                showAlert(activity.getString(R.string.info_phone));
                btnDisabled = false;
                return;
            }
            String fullPhoneNumber = countryCode.replace("+","")+phoneNumber;
            {
                utilities.onLoadingViewOverlayOn(getString(R.string.loading));
                new Handler().postDelayed(()-> {
                    // The overlay switched on above stays visible until OnConfirmedPhone or
                    // onRecoveryFailure turns it off.
                    registerWhatsappManager.confirmePhone(fullPhoneNumber, null);
                },0);
            }
        }catch(Exception e){
            btnDisabled = false;
        }
    }
    /**
     * Receives the phone-step result. It turns the loading overlay off; if that throws, it clears
     * btnDisabled and returns. It then builds a non-cancelable info dialog that keeps btnDisabled
     * true until its button swaps the phone step for the form. If building the dialog throws,
     * control falls through to the final line, which clears btnDisabled.
     */
    public void OnConfirmedPhone(String message, int userid) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
        try {
            utilities.onLoadingViewOverlayOff();
        } catch (Exception e) {
            btnDisabled = false;
            return; }
        try
        {
            try
            {
                // A null or empty server message is replaced by a default text that quotes the
                // displayed country code and number; the catch builds the same text if that check
                // itself throws.
                if(message==null||message.equals(""))message="Se ha enviado un código de seguridad a tu cuenta de WhatsApp "+
                        phoneCode.getText().toString().trim()+" "+phone.getText().toString().trim()+" para completar tu afiliación.";
            }catch(Exception ex){message="Se ha enviado un código de seguridad a tu cuenta de WhatsApp "+
                    phoneCode.getText().toString().trim()+" "+phone.getText().toString().trim()+" para completar tu afiliación.";}
            dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_info, null);
            dialogBuilder.setView(dialogView);
            Button button = dialogView.findViewById(R.id.accept_button);
            TextView text = dialogView.findViewById(R.id.info);
            text.setText(message);

            // Stored before the dialog is shown, so confirmation has the id as soon as the form
            // becomes visible.
            this.userid=userid;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    containerPhoneRegisterWhatsapp.setVisibility(View.GONE);
                    containerRegisterWhatsapp.setVisibility(View.VISIBLE);
                    btnDisabled=false;
                }
            });
            alertDialog = dialogBuilder.create();
            // The transparent window background lets the dialog layout supply its own shape.
            // Because the dialog cannot be cancelled, its button is the only way to dismiss it,
            // and the button also performs the container swap.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
            // The early return keeps btnDisabled true while the dialog is open; the button
            // listener clears it.
            return;
        }catch (Exception e){}
        btnDisabled=false;
    }
    /**
     * Turns the overlay off and shows the server message in a non-cancelable dialog, logging a
     * SIGN_UP analytics event whose failures are ignored. The button dismisses the dialog, pops
     * this fragment with back(), starts the session with onLogin and finally clears btnDisabled.
     */
    public void onRegister(String message, Token token) {
        try{
            utilities.onLoadingViewOverlayOff();
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_info, null);
            dialogBuilder.setView(dialogView);
            Button button = dialogView.findViewById(R.id.accept_button);
            TextView text = dialogView.findViewById(R.id.info);
            text.setText(message);
            try {
                Bundle params = new Bundle();
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                params.putString("method", "onRegister");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params); }
            catch (Exception ignored) {}
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    back();
                    try{
                        // onLogin runs after back() has already popped this fragment; its goHome
                        // then clears the whole back stack before opening the next screen.
                        onLogin(token);
                    }catch (Exception e){}
                    btnDisabled=false;
                }
            });
            alertDialog = dialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        }catch (Exception e){btnDisabled=false;}
    }
    /**
     * Failure callback for the manager's requests. It turns the overlay off and shows customAlert
     * with a no-network icon for statuses above 500 and a cancel icon otherwise, so 503 shows
     * no-network while 500 shows cancel. The alert button dismisses the base class's alertDialog
     * and clears btnDisabled.
     */
    public void onRecoveryFailure(int status, String message) {
        try{
            utilities.onLoadingViewOverlayOff();
            int icon = R.drawable.icon_cancel;
            if (status > 500) icon = R.drawable.icon_no_network;
            customAlert(message, view -> { super.alertDialog.dismiss();btnDisabled = false;}, icon);
        }catch (Exception e){}
    }
    /**
     * For code 58, a number is valid only if it has 10 or 11 digits and its three-digit prefix is
     * one of the listed operator codes. The prefix starts after the first digit when there are 11
     * digits. For example, "04141234567" gives 414 and "4161234567" gives 416, both accepted,
     * while "2121234567" is rejected. Non-digit prefixes throw NumberFormatException and return
     * false, and every other country code is accepted unchecked.
     */
    private boolean checkPhone(String phone){
        String phone_code = phoneCode.getText().toString().trim().substring(1);
            phone_code = phone_code.replace("+", "");
        if (phone_code.equals("58")) {
            try {
                int[] operator_code = {412, 414, 416, 424, 426};
                if (phone.length() == 10 || phone.length() == 11) {
                    int pre_phone;
                    if (phone.length() == 11) {
                        pre_phone = Integer.parseInt(phone.substring(1, 4));
                    }  else pre_phone = Integer.parseInt(phone.substring(0, 3));
                    // The bound 5 matches the length of operator_code, so every listed prefix is
                    // compared.
                    for (int i = 0; i < 5; i++) {
                        if (pre_phone == operator_code[i]) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) { return false; }
            return false;
        } else { return true; }
    }
    /**
     * Returns a boxed Character so that a null or empty value can yield null instead of a char.
     */
    public static Character getFirstCharacter(String value) {
        if (value == null || !(value.length() != 0)) {
            return null;
        } else {
            return value.charAt(0);
        }
    }
    @Override
    public void back(){
        try{
            InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(user.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            if(activity.dashboardContainerFragment!=null)activity.dashboardContainerFragment.btnDisabled=false;
            getFragmentManager().popBackStack();
        }catch(Exception e){}
    }
    public void info_text(){activity.utilities.dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.info_whatsApp_register), activity);}

    /**
     * Shows the phone-code label, hides its spinner and keeps the list for the picker. The list is
     * written to shared preferences under KEY_ACCESS_COUNTRY only when no CountrySave was loaded,
     * so a fetched list is cached once and a cached list is not saved again.
     */
    public void onCountry(@NonNull List<Country> countries){
        try {
            phoneCode.setVisibility(View.VISIBLE);
            loadCodePhone.setVisibility(View.GONE);
            phoneCode.setVisibility(View.VISIBLE);
            this.countries = countries;
            if(countrySave==null) {
                countrySave = new CountrySave();
                countrySave.setCountries(countries);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_COUNTRY, countrySave);
            }
        }catch(Exception e){}
    }

    @Override
    public void container(){
        InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(user.getWindowToken(), 0);

    }
    public void scroll(){
        InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(user.getWindowToken(), 0);
    }
    /**
     * Toggles only the five account fields; the phone, code and terms controls are not affected.
     */
    public void handleControls(boolean enabled) {
        name.setEnabled(enabled);
        user.setEnabled(enabled);
        email.setEnabled(enabled);
        password.setEnabled(enabled);
        rePassword.setEnabled(enabled);
    }
    /**
     * Entry point once the terms answer is known. It sets the checkbox to the given value,
     * re-enables the fields that police_check disabled and clears the btnDisabled flag that
     * police_check left set.
     */
    public void acceptTerms(boolean accepted) {//Cuando acepta los terminos
        btnDisabled=false;
        policeCheck.setChecked(accepted);
        handleControls(true);
    }
    /** Abre la vista de terminos y condiciones. */
    public void police_check() {
        // The tap has already toggled the box. Only a tap that checks it opens the terms screen;
        // unchecking opens nothing.
        if(btnDisabled)return;
        if (policeCheck.isChecked()) {
            btnDisabled = true;
            InputMethodManager inputManager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(name.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(user.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(email.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(password.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(rePassword.getWindowToken(), 0);
            // The box is unchecked again here, so it ends up checked only through
            // acceptTerms(true). The fields stay disabled until that call re-enables them.
            policeCheck.setChecked(false);
            handleControls(false);

            // Kept on the activity so the terms screen can be reached from there afterwards.
            activity.termsWhatsappFragment = new TermsWhatsappFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.termsWhatsappFragment, "termsWhatsapp");
        }
    }
    public void X_user() {activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, activity.getString(R.string.user_use), activity);}
    public void X_email() {activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, activity.getString(R.string.email_use), activity);}
    /**
     * Picks the more specific "biyuyo" message when the name contains that word, and the general
     * name rules otherwise.
     */
    public void warning_name(){
        String name_ = name.getText().toString().trim();
        if(name_.contains("biyuyo")){
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_biyuyo), activity);
        }else {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_name), activity);
        }
    }
    public void info(){activity.utilities.dialogInfoIcon(R.drawable.icon_info, activity.getString(R.string.info_password_new), activity);}
    public void warning_code(){activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, "El código recibido de 6 dígitos es requerido.", activity);}

    /**
     * Reports the first failing rule in a fixed order: too short, leading digit, contains
     * "biyuyo", and otherwise too long. For example, "juan" gives user_less, "9juanperez" gives
     * info_user_number, and a valid-looking 17-character name gives user_greater. An empty name
     * stops at the length test, before substring can throw.
     */
    public void warning_user(){
        try{
            String username = user.getText().toString().trim();
            if(username.length()<8) {
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_less), activity);
            } else if(Pattern.matches("[0-9]+",username.substring(0,1))) {
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_user_number), activity);
            }else if(username.contains("biyuyo")) {
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_biyuyo), activity);
            }else{
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_greater), activity);
            }
        }catch(Exception e){}
    }
    public void warning_email(){
        String email_ = email.getText().toString().trim();
        if(email_.contains("biyuyo")){
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.user_biyuyo), activity);
        }else {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_email), activity);
        }
    }
    /**
     * Switches both fields between visible-password and password input types. The cursor is moved
     * back to the end of each field after the type change, and both icons are swapped so the
     * fields always match.
     */
    public void view_pass() {
        if(!viewPAss) {
            viewPAss = true;

            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            rePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            password.setSelection(password.getText().toString().length());
            rePassword.setSelection(rePassword.getText().toString().length());

            viewPass.setImageResource(R.drawable.icon_view);
            viewRePass.setImageResource(R.drawable.icon_view);
        } else {
            viewPAss = false;

            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            rePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            password.setSelection(password.getText().toString().length());
            rePassword.setSelection(rePassword.getText().toString().length());

            viewPass.setImageResource(R.drawable.icon_no_view);
            viewRePass.setImageResource(R.drawable.icon_no_view);
        }
    }
    public void onReturnEmail(Boolean exists, String checkedEmail) {
        try{
            String email1_ = email.getText().toString().trim();
            if(!checkedEmail.equals(email1_))return;
            loadEmail.setVisibility(View.GONE);
            String email_ = email.getText().toString().trim();
            emailExists = exists;
            if (!utilities.checkEmail(email_)) {
                checkEmail.setVisibility(View.GONE);
                xEmail.setVisibility(View.GONE);
            }
            else if(emailExists){
                checkEmail.setVisibility(View.GONE);
                iconEmail.setColorFilter(Color.RED);
                xEmail.setVisibility(View.VISIBLE);
            }else {
                    checkEmail.setVisibility(View.VISIBLE);
                    iconEmail.clearColorFilter();
                    xEmail.setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }
    /**
     * Server result for the username check, ignored when the field has changed. For lengths
     * outside 8 to 16 the indicators are left as validateUsername set them.
     */
    public void onReturnUser(Boolean taken, String checkedUser) {
        try{
            if(!checkedUser.equals(user.getText().toString().trim()))return;
            loadUser.setVisibility(View.GONE);

            String username = user.getText().toString().trim();
            if(username.length()>16||username.length()<8){;}
            else if(taken||Pattern.matches("[0-9]+",username.substring(0,1))){
                checkUser.setVisibility(View.GONE);
                iconUser.setColorFilter(Color.RED);
                xUser.setVisibility(View.VISIBLE);
            }
            else {
                    checkUser.setVisibility(View.VISIBLE);
                    iconUser.clearColorFilter();
                    xUser.setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }
    /**
     * Delegates to view_pass so that either eye icon toggles both fields at once.
     */
    public void view_re_pass() {view_pass();}
    public void confirmation() {/**Finalizar registro*/
        // Checks the form in order (name, username, email, password, repeat, code and terms), and
        // each failure shows an alert, clears btnDisabled and returns. Only a form that passes
        // every check reaches the request, and btnDisabled then stays true until onRegister's
        // dialog or onRecoveryFailure clears it.
        if(btnDisabled)return;
        btnDisabled = true;
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(email.getWindowToken(), 0);
        Map<String, Object> params = new HashMap();

        String userText = user.getText().toString().trim();
        String nameText = name.getText().toString().trim();
        // The name needs at least one space and must pass the letters-only check; unlike the live
        // check, this step does not test for "biyuyo" or a leading digit.
        if(nameText.indexOf(" ")==-1){showAlert(activity.getString(R.string.info_name));btnDisabled = false;return;}
        else if(!Utilities.validTextOnlyLetter(nameText)){showAlert(activity.getString(R.string.info_name_valid)); btnDisabled = false;return;}
        else params.put(Constants.NAME, nameText);


        // The same 8 to 16 character range as validateUsername; a shorter or longer name stops
        // here with the info_user alert.
        if (userText.length() < 8 || userText.length() > 16)
        {
            checkUser.setVisibility(View.VISIBLE);
            xUser.setVisibility(View.VISIBLE);
            showAlert(activity.getString(R.string.info_user));btnDisabled = false;
            return;
        }
        if (userText.equals(""))
        {
            showAlert(activity.getString(R.string.invalid_user)); btnDisabled = false;
            return;
        }
        // Because of the length check above, the username has at least 8 characters here, so
        // substring(0,1) is safe.
        if (Pattern.matches("[0-9]+",userText.substring(0,1)))
        {
            showAlert(activity.getString(R.string.info_user_number));btnDisabled = false;
            return;
        }
        if (userText.contains("biyuyo")){
            btnDisabled = false;
            showAlert(activity.getString(R.string.user_biyuyo));
            return;
        }
        params.put(Constants.USERNAME, userText);

        String emailText = email.getText().toString().trim();
        emailText = email.getText().toString().trim();
        if (!utilities.checkEmail(emailText))
        {
            checkEmail.setVisibility(View.VISIBLE);
            xEmail.setVisibility(View.VISIBLE);
            showAlert(activity.getString(R.string.info_email));btnDisabled = false;
            return;
        }
        if(emailText.contains("biyuyo")){
            btnDisabled = false;
            showAlert(activity.getString(R.string.user_biyuyo));
            return;
        }
        // Emails are lower-cased; the watcher already forces lower case while typing.
        params.put(Constants.EMAIL, emailText.toLowerCase());
        String pass = password.getText().toString();
        // The password is used exactly as typed, with no trim, and must be 6 to 16 characters long
        // and pass utilities.validPassword. The repeat field is trimmed before comparison, so
        // "abc123" matches a repeat of "abc123 ".
        if (pass.length() < 6 || pass.length() > 16 || !utilities.validPassword(pass)) {
            showAlert(activity.getString(R.string.info_password)); btnDisabled = false;
            return;
        }
        if (!pass.equals(rePassword.getText().toString().trim())) {
            showAlert(activity.getString(R.string.info_re_password));btnDisabled = false;
            return;
        }
        params.put(Constants.PASSWORD, pass);
        params.put(Constants.REPEATPASSWORD, pass);
        String codeWhatsapp=codeSecurity.getText().toString().trim();

        // An empty code gets its own message before the format check runs.
        if(codeWhatsapp.length()==0){
            showAlert(activity.getString(R.string.valid_code));
            btnDisabled = false;
            return;
        }
        if(!Utilities.validCode(codeWhatsapp)){
            showAlert(activity.getString(R.string.valid_code_error));
            btnDisabled = false;
            return;
        }

        // The box can be checked only by acceptTerms(true), so this requires the user to have gone
        // through the terms screen.
        if (!policeCheck.isChecked()){
            showAlert(activity.getString(R.string.info_term));
            btnDisabled = false;
            return;
        }
        // The request body carries user_id from the phone step, the WhatsApp code, the form
        // values, the Firebase code, the Android release, the app version, a fixed
        // device_type_code and the device's Android ID.
        JSONObject jsonParams = new JSONObject();
        header = new HashMap<>();
        header.put("Content-Type", "application/json");
        try {
            jsonParams.put("user_id", userid);
            jsonParams.put("code", codeWhatsapp);
            jsonParams.put(Constants.USERNAME, user.getText().toString().trim());
            jsonParams.put(Constants.PASSWORD, password.getText().toString());
            jsonParams.put(Constants.NAME, name.getText().toString().trim());
            jsonParams.put(Constants.EMAIL, email.getText().toString().trim());
            try {
                // affiliation_code is added only when utm_content is non-empty; if reading it
                // throws, the stack trace is printed and the field is left out.
                if (!Constants.utm_content.isEmpty())
                    jsonParams.put("affiliation_code", Constants.utm_content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonParams.put("code_fcm", activity.code_fcm);//código firebase
            jsonParams.put("android_version", "" + Build.VERSION.RELEASE);
            jsonParams.put("app_version", "" + activity.versionCode);
            jsonParams.put("device_type_code", "A#kfQUJk");
            jsonParams.put(Constants.ANDROIDID, Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            utilities.onLoadingViewOverlayOn(getString(R.string.loading));
            // StringEntity can throw UnsupportedEncodingException, which the shared catch handles
            // by clearing btnDisabled.
            StringEntity entity = new StringEntity(jsonParams.toString());
            new Handler().postDelayed(()-> {registerWhatsappManager.finishRegister(entity, header);},0);
        } catch (JSONException | UnsupportedEncodingException e) { btnDisabled = false; }
    }
    /**
     * Stores the new session after registration. It always saves the login flag; if the token has
     * a type and an access value, it also saves the remembered user, help, the token and a session
     * timestamp, resets cached wallet data, logs LOGIN and calls goHome. The form fields are
     * disabled at the end in every outcome.
     */
    public void onLogin(@Nullable Token token) {
        boolean failed = true;
        try {
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_LOGIN, true);
            if (token != null && token.getToken_type() != null && token.getAccess_token() != null)
            {
                Date currentDate = new Date();
                // SimpleDateFormat here uses the device's default locale and time zone, so the
                // saved session start is local time in year-month-day hours:minutes:seconds form.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                token.setUser(user.getText().toString().trim());
                RememberUser rememberedUser = new RememberUser();
                // The remembered user's email slot receives the username text, the same value
                // stored on the token.
                rememberedUser.setEmail(user.getText().toString().trim());
                // Falls back to the username when the server sent no name; a supplied name is
                // stored in upper case.
                if (token.getExtra_info().getName() == null || token.getExtra_info().getName().equals("")){
                    rememberedUser.setName(user.getText().toString().trim());
                }else{
                    rememberedUser.setName(token.getExtra_info().getName().toUpperCase());
                }
                rememberedUser.setUser_type(token.getExtra_info().getUser_type());
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_REMEMBER_USER, rememberedUser);
                // The session is marked as held and the PIN flag is raised on the activity before
                // the token is saved, so the stored token includes hold_session.
                token.getExtra_info().setHold_session(true);
                activity.pinConfirmation = true;
                help = token.getExtra_info().getHelp();
                SharedPreferenceUtils.saveObject(activity, "help", help);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                activity.serviceCompanies=null;
                TimeSesion timeSesion=new TimeSesion();
                timeSesion.setDate(dateFormat.format(currentDate));
                // The session limit is the token's expires_in value, stored next to the start time
                // so that both can be read together later.
                timeSesion.setSecondLimit(token.getExpires_in());
                activity.walletDetail=null;
                activity.walletDetails=null;
                // Activity-level caches are reset so the next screens rebuild them for this
                // session.
                activity.qrBitmap=null;
                SharedPreferenceUtils.saveObject(activity, Constants.TIMESESION, timeSesion);
                try { Bundle params = new Bundle();
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    params.putString("method", "onLogin");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params); }
                catch (Exception ignored) {}

                goHome();
            } else { activity.utilities.dialogInfo(String.valueOf(token.getUser()), getString(R.string.error_server), activity); }
            failed = false;
        } catch (IllegalStateException e) { e.getMessage();
        } catch (OutOfMemoryError e) { e.getMessage();
        } catch (Exception e){ e.getMessage();}
        // failed is still true only if an exception was thrown before it was cleared, so the
        // generic server error is shown only in that case.
        if (failed) {
            View.OnClickListener listener = v -> super.alertDialog.dismiss();
            customAlert(activity.getString(R.string.error_server), listener);
        }
        handleControls(false);
    }
    /**
     * Clears the whole back stack, then opens HomeFragment when the token from getToken allows
     * wallet creation, and SettingFragment in HOME mode otherwise. If the transaction throws
     * IllegalStateException, sessionEnabled is set so that onResume retries.
     */
    private void goHome() {
        try {
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (getToken(activity).getExtra_info().isCan_create_wallet()) {
                activity.homeFragment = new HomeFragment();
                activity.replaceFragmentWithAnimationRightSesion(R.id.content_fragments, activity.homeFragment, "home");
            } else {
                activity.settingFragment = SettingFragment.newInstance(Constants.HOME);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
            }
        } catch (IllegalStateException e){ this.sessionEnabled = true;}
    }
    /**
     * Stores the terms version for later use; the failure callback below resets it to 0.
     */
    public void onTermsVersion(double version) {
        this.version=version;
    }
    public void onTermsVersionFailure(int status, String message) {
        this.version=0;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (this.sessionEnabled) {
            goHome();
        }
    }
    public void onCountryFailure(int status, String message) {
    }
}
