package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountManager;
import com.ralvezo.biyuyo.managers.AccountNewManager;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.Status;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account screen fragment that handles verification of email and up to three phones, the birth
 * date picker, and the AccountInterface callbacks that end each request.
 */
public class AccountFragment extends BaseFragment implements AccountInterface {
    AccountManager accountManager;
    AccountNewManager accountNewManager;
    MainActivity activity;
    private FrameLayout back;
    private TextView infoWarning;
    private ImageView warning;
    private EditText birth;
    private EditText email;
    private EditText phone;
    private EditText second_phone;
    private EditText third_phone;
    private LinearLayout noNetwork;
    private LinearLayout progressView;
    private LinearLayout containerSetting;

    List<String> dates;
    Map<String, String> header;
    public String type;
    Utilities utilities;

    EditText code;
    AlertDialog alertDialog = null;

    User user = null;

    String dateSelect = "";
    String dateinvert = "";
    List<Country> countries = null;
    boolean erroView = false;

    Token token;

    Country codeSelect = null;
    Country codeSelectTwo = null;
    Country codeSelectThird = null;

    String phoneTitle;
    String codeTitle;

    /**
     * Chooses where the code typed in dialogCode goes: true sends it to verifyPhone with phone_id,
     * false to verifyEmail. verify_phones sets it to true and verify_email sets it to false before
     * each request starts.
     */
    Boolean validatig_phone = false;
    /**
     * While true, verify_phones and verify_email return at once. Every failure callback and every
     * dialog close sets it back to false, so the user can submit again.
     */
    boolean btnSendDisabled = false;

    int statusAge;

    int viewIdVerifyPhone;
    /**
     * Id of the phone being verified. It is sent with the code and matched against the three phone
     * slots in onVerified. It only changes when the chosen phone already has an id.
     */
    int phone_id;
    PinConfirmation pinConfirmation;

    @Override
    public void onPersonDetailFailure(int error, String message) {
        try {
            // erroView keeps the full-screen error from being set up twice when more than one
            // failure arrives.
            if (!erroView) {
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);


                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPersonFailure(int error, String message) {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPersonDataError(int error, String message, boolean dataValided) {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        try {
            // Only a data-validated error on an OBLIGATORY screen sets validation_data_flag to 1
            // and saves the token. Other cases get a plain info dialog.
            if (dataValided && type.equals(Constants.OBLIGATORY)) {

                token = getToken(activity);
                token.getExtra_info().setValidation_data_flag(1);
                // The token is saved before the dialog is built, so the flag is kept even if
                // building the dialog throws into the empty catch.
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                utilities.onLoadingViewOverlayOff();


                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                // Se crea una instancia de Alert Dialog Builder
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_info_icon, null);
                builder.setView(dialogView);

                // Definiendo los elementos del layout
                Button accept = dialogView.findViewById(R.id.accept_button);
                ImageView status_icon = dialogView.findViewById(R.id.status);
                TextView info = dialogView.findViewById(R.id.info);

                status_icon.setImageResource(R.drawable.icon_deferred);
                info.setText(message);

                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Clears homeFragment.blockButton before going back so the home screen
                        // accepts taps again.
                        activity.homeFragment.blockButton = false;
                        back();
                    }
                });

                alertDialog = builder.create();
                // (Opcional) Set transparent background
                Window window = alertDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog cannot be cancelled, so the only way out is accept, which also clears
                // blockButton.
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                utilities.onLoadingViewOverlayOff();
                utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onNetworkFailure(int error, String message) {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        try {
            // After user and countries have loaded, the form stays in place and the error shows as
            // a dialog. Before that there is no usable form, so the noNetwork view replaces it.
            if (user != null && countries != null) {
                utilities.onLoadingViewOverlayOff();
                // A non-null pinConfirmation means a PIN entry is open, so the error is shown
                // inside it instead of in a separate dialog.
                if (pinConfirmation == null) {
                    utilities.dialogInfoIcon(R.drawable.icon_no_network, message, activity);
                } else {
                    pinConfirmation.error(message);
                    pinConfirmation.pintReset();

                    // If the failure came at the re-enter step, the PIN dialog goes back to the
                    // first-entry title and info text.
                    if (pinConfirmation.pinTitle.getText().equals(getString(R.string.secure_re_new_pin))) {
                        pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinConfirmation.pinInfo.setVisibility(View.VISIBLE);

                        pinConfirmation.pinTitle.setText(getString(R.string.secure_new_pin));
                    }
                }
            } else if (!erroView) {
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);


                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Replaces any open dialog with one that asks for a verification code. The field is kept in
     * code so the lambdas can read it.
     */
    protected void dialogCode(String title) {
        try {
            utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            // Se crea una instancia de Alert Dialog Builder
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_verification_code, null);
            builder.setView(dialogView);

            // Definiendo los elementos del layout
            Button send = dialogView.findViewById(R.id.send);
            Button back = dialogView.findViewById(R.id.back);
            code = dialogView.findViewById(R.id.code);
            TextView info = dialogView.findViewById(R.id.info);

            info.setText(title);

            back.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code.getWindowToken(), 0);
                alertDialog.cancel();
            });

            send.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code.getWindowToken(), 0);

                // The code is trimmed only for these checks. For example, " 12345 " trims to 5
                // characters and is rejected.
                if (code.getText().toString().trim().equals("")) {
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_empty_code), activity);
                } else if (code.getText().toString().trim().length() != 6) {
                    utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_valid_code), activity);
                } else {
                    alertDialog.dismiss();

                    super.activity = activity;
                    // A new AccountNewManager is created with this fragment as its callback, so
                    // the verify results come back here.
                    manager = accountNewManager = new AccountNewManager(activity, this);
                    header = tokenHeader();

                    utilities.onLoadingViewOverlayOn(getString(R.string.sending));

                    try {
                        final JSONObject json = new JSONObject();
                        json.put("tmp_code", "" + code.getText());

                        Handler handlerTimer = new Handler();
                        // A zero delay runs the request on a later pass of the message loop, after
                        // the click handler has returned and the loading overlay is on.
                        handlerTimer.postDelayed(() -> {

                            StringEntity entity1 = null;
                            // A phone code also sends phone_id. An email code sends only tmp_code.
                            if (validatig_phone) {
                                try {
                                    json.put("phone_id", phone_id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    entity1 = new StringEntity(json.toString());
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                accountNewManager.verifyPhone(header, entity1);
                            } else {
                                try {
                                    entity1 = new StringEntity(json.toString());
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                accountNewManager.verifyEmail(header, entity1);
                            }
                        }, 0);
                    } catch (Exception e) {
                    }
                }
            });

            alertDialog = builder.create();
            // (Opcional) Set transparent background
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    public void info_pass() {
        // Habilitar boton de enviar formulario
        btnSendDisabled = false;
        activity.utilities.dialogInfoIcon(R.drawable.icon_info,

                activity.getString(R.string.info_password_new), activity);
    }

    /**
     * The id of the clicked view picks which of the three fields, country codes and stored phones
     * is used. The id is kept in viewIdVerifyPhone.
     */
    public void verify_phones(View view) {
        if (btnSendDisabled) {
            return;
        }

        try {
            String telefono = "";
            Country codeSelected = null;
            Phone phone = null;
            String btn = null;

            viewIdVerifyPhone = view.getId();

            if (view.getId() == R.id.verify_phone) {
                telefono = this.phone.getText().toString().trim();
                codeSelected = codeSelect;
                btn = "main_phone";
                // User type NATURAL, compared in upper case, reads the person phones; any other
                // type reads the company phones.
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    phone = user.getRelated_models().getPerson_main_phone();
                } else {
                    phone = user.getRelated_models().getCompany_main_phone();
                }
            } else if (view.getId() == R.id.verify_second_phone) {
                telefono = second_phone.getText().toString().trim();
                codeSelected = codeSelectTwo;
                btn = "second_phone";
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    phone = user.getRelated_models().getPerson_second_phone();
                } else {
                    phone = user.getRelated_models().getCompany_second_phone();
                }
            } else if (view.getId() == R.id.verify_third_phone) {
                telefono = third_phone.getText().toString().trim();
                codeSelected = codeSelectThird;
                btn = "third_phone";
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    phone = user.getRelated_models().getPerson_third_phone();
                } else {
                    phone = user.getRelated_models().getCompany_third_phone();
                }
            }


            if (!checkPhone(telefono, codeSelected)) {
                OnClickListener btn_return = (View v) -> {
                    super.alertDialog.dismiss();
                };
                customAlert(activity.getString(R.string.error_phone), btn_return);
                return;
            } else {
                // Lanza una excepción si el número no es numérico
                Long.parseLong(telefono);

                // SMS verification is offered only for phone code 58. Any other country gets an
                // error and no request is made.
                if (codeSelected.getPhone_code() != 58) {
                    OnClickListener btn_return = (View v) -> {
                        super.alertDialog.dismiss();
                    };
                    customAlert(activity.getString(com.ralvezo.biyuyo.R.string.verify_phone_sms_error), btn_return);
                    return;
                }

                // Copies held in final locals so the lambda below can capture them.
                String finalTelefono = telefono;
                Country finalCodeSelected = codeSelected;
                Phone finalPhone = phone;
                String finalBtn = btn;
                OnClickListener going_account = (View v) -> {
                    try {
                        super.alertDialog.dismiss();
                        super.activity = activity;
                        Map<String, String> header = new HashMap<String, String>();
                        final JSONObject json = new JSONObject();

                        // Request body: {"id": person or company id, "type": UPDATE_VERIFY,
                        // "<main_phone|second_phone|third_phone>": {"number", "country_id", "id"
                        // if the phone exists}}.
                        json.put("id", token.getExtra_info().getPerson_or_company_id());
                        json.put("type", Constants.UPDATE_VERIFY);

                        // Datos del teléfono seleccionado
                        JSONObject js = new JSONObject();
                        js.put("number", finalTelefono);
                        js.put("country_id", finalCodeSelected.getId());

                        // Si el telefono ya existe, se envía su id
                        if (finalPhone != null) {
                            js.put("id", finalPhone.getId());
                            // A new phone that has no id leaves phone_id at its earlier value.
                            phone_id = finalPhone.getId();
                        }

                        json.put(finalBtn, js);

                        // This local token hides the field; only the header and the user-type
                        // check below use the freshly loaded copy.
                        Token token = getToken(activity);

                        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                        header.put("Content-Type", "application/json");

                        // Set before the request so the code dialog that follows verifies a phone,
                        // not the email.
                        validatig_phone = true;

                        Handler handlerTimer = new Handler();
                        handlerTimer.postDelayed(() -> {
                            utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));

                            StringEntity entity1 = null;
                            try {
                                Log.i(finalBtn, json.toString());
                                Log.i(finalBtn, json.getClass().toString());
                                entity1 = new StringEntity(json.toString());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Prints the JSON repeated 50 times to standard output, in addition to
                            // the two log lines above.
                            System.out.println(json.toString().repeat(50));

                            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                                accountManager.putPerson(entity1, header, Constants.UPDATE_VERIFY);
                            } else {
                                accountManager.putCompany(entity1, header, Constants.UPDATE_VERIFY);
                            }
                        }, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
                // Fills the :Phone and :Code placeholders. For example, phone code 58 becomes
                // "+58".
                newCustomAlert(activity.getString(R
                        .string.verify_phone_sms_confirmation)
                        .replace(":Phone", telefono)
                        .replace(":Code", "+" + codeSelected.getPhone_code()),
                        going_account);
            }
        } catch (Exception e) {
        }
    }


    /**
     * dateSelect must already be in "dd/MM/yyyy" form. This method has no try block, so an empty
     * or badly formed value throws to the caller.
     */
    public void dialogDateTime() {
        // Se crea una instancia de Alert Dialog Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_date, null);
        builder.setView(dialogView);

        Calendar calendar = Calendar.getInstance();
        // Definiendo los elementos del layout
        Button accept = dialogView.findViewById(R.id.accept_button);
        Button cancel = dialogView.findViewById(R.id.cancel_button);
        DatePicker picker = dialogView.findViewById(R.id.date_picker);
        String[] date = dateSelect.split("/");

        // The upper limit is the current moment, so no future date can be picked.
        picker.setMaxDate(calendar.getTimeInMillis());

        // DatePicker months start at 0, so the stored month is lowered by one. For example,
        // "05/01/2000" opens on January 5, 2000.
        picker.init(
                Integer.parseInt(date[2]),
                Integer.parseInt(date[1]) - 1,
                Integer.parseInt(date[0]),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker v, int y, int m, int d) {
                        // Both strings are rebuilt on each change with zero padding. For example,
                        // y=2000, m=0, d=5 gives "05/01/2000" and "2000-01-05".
                        dateSelect = "";
                        dateinvert = "";

                        if (d < 10) {
                            dateSelect += "0" + d;
                        } else {
                            dateSelect += d;
                        }

                        if (m + 1 < 10) {
                            dateSelect += "/0" + (m + 1);
                        } else {
                            dateSelect += "/" + (m + 1);
                        }

                        dateSelect += ("/" + y);

                        dateinvert += y;


                        if (m + 1 < 10) {
                            dateinvert += "-0" + (m + 1);
                        } else {
                            dateinvert += "-" + (m + 1);
                        }


                        if (d < 10) {
                            dateinvert += "-0" + d;
                        } else {
                            dateinvert += "-" + d;
                        }

                    }
                });

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusAge = utilities.calculateAge(dateSelect);
                // A calculateAge result of 1 rejects the date and shows the birth warning. The
                // field is set only for other results.
                if (statusAge == 1) {
                    alertDialog.dismiss();
                    warning_birth();
                } else {
                    birth.setText(dateSelect);
                    // Habilitar boton de enviar formulario
                    btnSendDisabled = false;
                    alertDialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancel resets dateSelect from the field unless the field still shows the
                    // select_option placeholder (compared case-insensitively), so the next open
                    // starts from the last accepted date.
                    if (!birth.getText().toString().toLowerCase()
                            .equals(activity.getString(com.ralvezo.biyuyo.R.string.select_option).toLowerCase())) {
                        dateSelect = birth.getText().toString();
                    }
                } catch (Exception e) {
                }
                alertDialog.dismiss();
                // Habilitar boton de enviar formulario
                btnSendDisabled = false;
            }
        });

        alertDialog = builder.create();
        // (Opcional) Set transparent background
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * After this warning is dismissed, birth() reopens the date entry so the user can pick again.
     */
    public void warning_birth() {
        OnClickListener btn_return = (View v) -> {
            super.alertDialog.dismiss();
            // Habilitar boton de enviar formulario
            btnSendDisabled = false;
            birth();
        };
        customAlert(activity.getString(com.ralvezo.biyuyo.R.string.info_birth), btn_return, R.drawable.icon_deferred);
    }

    public void verify_email() {
        if (btnSendDisabled) {
            return;
        }

        try {
            if (!utilities.checkEmail(email.getText().toString().trim())) {
                OnClickListener btn_return = (View v) -> {
                    super.alertDialog.dismiss();
                };
                customAlert(activity.getString(com.ralvezo.biyuyo.R.string.info_email), btn_return);
                return;
            } else {
                // A code is requested only when the typed email matches the stored one, ignoring
                // case. A changed address gets error_verify_confirmation instead.
                if (user.getEmail().toLowerCase().equals(email.getText().toString().trim().toLowerCase())) {
                    OnClickListener going_account = (View v) -> {
                        try {
                            super.alertDialog.dismiss();
                            super.activity = activity;
                            manager = accountNewManager = new AccountNewManager(activity, this);
                            header = tokenHeader();
                            // Set to false so the code dialog sends to verifyEmail.
                            validatig_phone = false;
                            utilities.onLoadingViewOverlayOn(getString(R.string.sending));
                            Handler handlerTimer = new Handler();
                            handlerTimer.postDelayed(() -> {
                                accountNewManager.getCodeEmail(header);
                            }, 0);
                        } catch (Exception e) {
                        }
                    };

                    newCustomAlert(activity.getString(com.ralvezo.biyuyo.R.string.verify_email_sms_confirmation), going_account);
                } else {
                    OnClickListener btn_return = (View v) -> {
                        super.alertDialog.dismiss();
                    };
                    customAlert(activity.getString(com.ralvezo.biyuyo.R.string.error_verify_confirmation), btn_return);
                }
            }
        } catch (
                Exception e) {
        }
    }


    /**
     * A null argument keeps the value from the previous call. If a value was never set,
     * String.valueOf puts the text "null" into the title.
     */
    public void onGetCodePhone(String phoneTitle, String codeTitle) {
        String title = activity.getString(R.string.get_code_sms_confirmation);

        if (phoneTitle != null) {
            this.phoneTitle = phoneTitle;
        }
        if (codeTitle != null) {
            this.codeTitle = codeTitle;
        }
        // Fills the :phone and :code placeholders in the SMS confirmation text.
        title = title.replace(":phone", String.valueOf(this.phoneTitle));
        title = title.replace(":code", String.valueOf(this.codeTitle));
        dialogCode(title);
    }


    public void onGetCodeEmail() {
        String title = activity.getString(R.string.get_code_email_confirmation);
        // Fills :email with the stored address in lower case.
        title = title.replace(":email", user.getEmail().toLowerCase());
        dialogCode(title);
    }

    public void onVerified(String message, int icon) {
        utilities.onLoadingViewOverlayOff();

        OnClickListener goinghome = (View v) -> {
            super.alertDialog.dismiss();

            // Habilitar boton de enviar formulario
            btnSendDisabled = false;

            // Only icon 1 updates the stored phone status and goes back. Any other value reloads
            // the screen.
            if (icon == 1) {
                Status status = new Status();
                status.setId(2);
                status.setCode("VERIFIED");
                // The escape is a combining acute accent that follows the "a".
                status.setComments("Esta\u0301 verificado.");

                if (getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)) {
                    // The main phone is used without a null check; the second and third phones are
                    // checked for null first.
                    if (user.getRelated_models().getPerson_main_phone().getId() == phone_id) {
                        // The VERIFIED status (id 2) is written to every slot whose phone id
                        // equals phone_id.
                        token.getExtra_info().getPhone_data().setMain_phone_status(status);
                    }

                    if (user.getRelated_models().getPerson_second_phone() != null && user.getRelated_models().getPerson_second_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setSecond_phone_status(status);
                    }

                    if (user.getRelated_models().getPerson_third_phone() != null && user.getRelated_models().getPerson_third_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setThird_phone_status(status);
                    }
                } else {

                    if (user.getRelated_models().getCompany_main_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setMain_phone_status(status);
                    }

                    if (user.getRelated_models().getCompany_second_phone() != null && user.getRelated_models().getCompany_second_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setSecond_phone_status(status);
                    }

                    if (user.getRelated_models().getCompany_third_phone() != null && user.getRelated_models().getCompany_third_phone().getId() == phone_id) {
                        token.getExtra_info().getPhone_data().setThird_phone_status(status);
                    }
                }

                // The token is saved before updateToken, so a failure in updateToken, which is
                // ignored, does not lose the new status.
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                try {
                    updateToken(dates);
                } catch (Exception e) {
                }


                back();
            } else {
                reload();
            }
        };
        customAlert(message, goinghome, R.drawable.icon_checked);
    }
}
