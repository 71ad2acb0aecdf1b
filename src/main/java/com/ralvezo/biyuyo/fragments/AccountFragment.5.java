package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountManager;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen edits profile data, the password or the PIN, depending on type.
 */
public class AccountFragment extends BaseFragment implements AccountInterface {

    private FrameLayout back;
    boolean logout = true;
    private EditText currentPassword;
    private EditText password;
    private EditText rePassword;
    private EditText name;
    private EditText phone;
    private EditText second_phone, third_phone;
    private LinearLayout containerEmail, containerPhone, containerSecondPhone, containerThirdPhone;
    private EditText email;
    private Button btnSend;
    public String type;
    Country codeSelect = null;
    Country codeSelectTwo = null;
    Country codeSelectThird = null;
    MainActivity activity;
    PinConfirmation pinConfirmation;
    Map<String, String> header;
    AccountManager accountManager;
    Token token;
    User user = null;
    Utilities utilities;
    String currentPin = null;
    TextView pin, rePin;
    private boolean viewPAss = false;
    /**
     * This is a double-submit guard. Every path that ends a send without a request must reset it
     * to false: showAlert, the PIN mismatch, the abort buttons of the dialogs and the catch
     * blocks.
     */
    boolean btnSendDisabled = false;

    @Override
    public void back() {
        try {
            token = getToken(activity);
            // A flag of 0 turns back into a logout confirmation instead of popping this screen.
            if (token.getExtra_info().isValidation_data_flag() == 0) {logout();
            } else {
                //active card deposit
                try {
                    // This restores the deposit screen's inputs and its verify checkbox to their
                    // default state. The checkbox is then overridden below if a phone is still
                    // awaiting verification.
                    if (activity.depositFragment != null) {
                        activity.depositFragment.btnSendDisabled = false;
                        activity.depositFragment.amount.setEnabled(true);
                        activity.depositFragment.phone.setEnabled(true);
                        activity.depositFragment.number.setEnabled(true);
                        
                        if (activity.depositFragment.getFragmentManager() != null && token != null) {
                            activity.depositFragment.token = token;
                            // The refreshed token is persisted as well as handed to the deposit
                            // screen.
                            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

                            activity.depositFragment.toVerifyContainer.setEnabled(true);
                            String clip = activity.depositFragment.activity.getString(R.string.check_box_to_verify);
                            activity.depositFragment.toVerifyContainer.setText(clip);
                            activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.black));
                            activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                            activity.depositFragment.toVerifyContainer.setButtonDrawable(activity.depositFragment.originalButtonDrawable);

                            try {
                                // Each phone slot sits in its own try, so missing phone data only
                                // skips that slot. A later slot's message overwrites an earlier
                                // one, so the last pending phone in order main, second, third is
                                // shown.
                                if (token.getExtra_info().getPhone_data().getMain_phone() != null
                                        && token.getExtra_info().getPhone_data().getMain_phone().isHas_confirmation()
                                        && (token.getExtra_info().getPhone_data().getMain_phone_status() != null)
                                        && token.getExtra_info().getPhone_data().getMain_phone_status().getCode().equals("TO_VERIFY")) {
                                    // A 0 is prepended to the stored number for display. For
                                    // example 4121234567 shows as 04121234567.
                                    clip = activity.depositFragment.activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + String.valueOf(token.getExtra_info().getPhone_data().getMain_phone().getNumber()));
                                    activity.depositFragment.toVerifyContainer.setText(clip);
                                    activity.depositFragment.toVerifyContainer.setEnabled(false);
                                    activity.depositFragment.toVerifyContainer.setButtonDrawable(null);
                                    activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                    activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                }
                            } catch (Exception ignored) {}
                            //second phone
                            try {
                                if ((token.getExtra_info().getPhone_data().getSecond_phone() != null)
                                        && token.getExtra_info().getPhone_data().getSecond_phone().isHas_confirmation()
                                        && (token.getExtra_info().getPhone_data().getSecond_phone_status() != null)
                                        && token.getExtra_info().getPhone_data().getSecond_phone_status().getCode().equals("TO_VERIFY")) {
                                    clip = activity.depositFragment.activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + String.valueOf(token.getExtra_info().getPhone_data().getSecond_phone().getNumber()));
                                    activity.depositFragment.toVerifyContainer.setText(clip);
                                    activity.depositFragment.toVerifyContainer.setEnabled(false);
                                    activity.depositFragment.toVerifyContainer.setButtonDrawable(null);
                                    activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                    activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                }
                            } catch (Exception ignored) {}
                            //third phone
                            if (token.getExtra_info().getPhone_data().getThird_phone() != null) {
                                if (token.getExtra_info().getPhone_data().getThird_phone().isHas_confirmation()
                                        & (token.getExtra_info().getPhone_data().getThird_phone_status() != null)
                                        && token.getExtra_info().getPhone_data().getThird_phone_status().getCode().equals("TO_VERIFY")) {
                                    clip = activity.depositFragment.activity.getString(R.string.info_to_verify_phone).replace(":phone:", "0" + String.valueOf(token.getExtra_info().getPhone_data().getThird_phone().getNumber()));
                                    activity.depositFragment.toVerifyContainer.setText(clip);
                                    activity.depositFragment.toVerifyContainer.setEnabled(false);
                                    activity.depositFragment.toVerifyContainer.setButtonDrawable(null);
                                    activity.depositFragment.toVerifyContainer.setTextColor(getResources().getColor(R.color.gray_text));
                                    activity.depositFragment.toVerifyContainer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                //back button
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any exception from here on reaches the outer catch, which skips popping the back
                // stack.
                imm.hideSoftInputFromWindow(pin.getWindowToken(), 0);
                getFragmentManager().popBackStack();
                // The header is rebuilt from the token as it is stored after the updates above.
                activity.configHeaderNavigation(getToken(activity));
            }
        } catch (Exception ignored) {}

    }
    
    /**
     * This field hides the alertDialog inherited from BaseFragment. logout() uses this one, while
     * the verified-data confirmations close super.alertDialog, so the two must not be mixed up.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;
    /**
     * Shows a yes/no logout confirmation. It cannot be cancelled, so only its two buttons close
     * it, and yes ends the session.
     */
    public void logout() {
        try {
            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View convertView = inflater.inflate(R.layout.dialog_confirmation, null);
            alert.setView(convertView);

            Button acceptButton = convertView.findViewById(R.id.accept_button);
            Button cancelButton = convertView.findViewById(R.id.cancel_button);
            TextView info = convertView.findViewById(R.id.info);

            info.setText(getString(R.string.info_logout));
            acceptButton.setText(getString(R.string.yes));
            cancelButton.setText(getString(R.string.no));

            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    activity.endSesion();
                }
            });
            cancelButton.setOnClickListener(v -> alertDialog.dismiss());
            
            alertDialog = alert.create();
            // A transparent window background lets the custom layout's own shape show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ignored) {}
    }

    /**
     * Hides the soft keyboard, using the name field's window token.
     */
    public void container_setting() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
    }

    /**
     * Validation failures go through here so that the send button works again after the alert.
     */
    private void showAlert(String info) {
        utilities.dialogInfoIcon(R.drawable.icon_deferred, info, activity);
        btnSendDisabled = false;
    }

    public void btnSend() {
        // A tap while a send is in progress is ignored.
        if (btnSendDisabled) return;
        btnSendDisabled = true;
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
            JSONObject client = new JSONObject();
            header = new HashMap<>();
            Token token = getToken(activity);
            // The header is the token type, a space and the access token, for example "Bearer
            // abc123".
            header.put("Authorization", (token.getToken_type() + " " + token.getAccess_token()));
            header.put("Content-Type", "application/json");

            if (type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY)) {
                // Natural users send their person id. Every other user type sends the company
                // person id.
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    client.put("id", user.getRelated_models().getPerson().getId());
                } else {
                    client.put("id", user.getRelated_models().getCompany_person().getId());
                }

                String info = name.getText().toString().trim(), phoneNumber = phone.getText().toString().trim();
                // The name is trimmed and must be 2 to 45 characters long and contain a space.
                // "Ana" fails, "Ana Ruiz" passes.
                if (info.length() < 2 || info.length() > 45 || info.indexOf(" ") == -1) {
                    showAlert(activity.getString(R.string.info_name));
                    return;
                } else if (!Utilities.validTextOnlyLetter(info.toUpperCase())) {
                    showAlert(activity.getString(R.string.info_name_valid));
                    return;
                }

                // The main phone is validated only when its row is visible and the field is
                // editable. A field without a key listener is treated as read-only and skipped.
                if ((containerPhone.getVisibility() == View.VISIBLE && phone.getKeyListener() != null
                        && !checkPhone(phoneNumber, codeSelect))) {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }

                // The second and third phones are optional. An empty field skips validation.
                if (containerSecondPhone.getVisibility() == View.VISIBLE
                        && second_phone.getKeyListener() != null
                        && !second_phone.getText().toString().isEmpty()
                        && !checkPhone(second_phone.getText().toString().trim(), codeSelectTwo)) {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }

                if (containerThirdPhone.getVisibility() == View.VISIBLE
                        && third_phone.getKeyListener() != null
                        && !third_phone.getText().toString().isEmpty()
                        && !checkPhone(third_phone.getText().toString().trim(), codeSelectThird)) {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }

                if ((containerEmail.getVisibility() == View.VISIBLE) && !utilities.checkEmail(email.getText().toString().trim().toLowerCase())) {
                    showAlert(activity.getString(R.string.info_email));
                    return;
                }
                
                // The checks run in order and stop at the first one that returns true. A pending
                // phone confirmation is shown before the email one, and postData then runs only
                // from that dialog's accept button.
                if (verifiedPhone(client, info, phoneNumber,
                    second_phone.getText().toString().trim(), third_phone.getText().toString().trim(),
                    codeSelect, codeSelectTwo, codeSelectThird) || verifiedEmail(client, info, phoneNumber)) {
                    return;
                }
                
                postData(client, info, phoneNumber);
            } else if (type.equals(Constants.PASSWORD)) {
                client.put("id", user.getId() + "");
                //current password
                String current = currentPassword.getText().toString().trim();

                // The current password is only checked for being non-blank after trimming.
                if (current.equals("")) {
                    showAlert(activity.getString(R.string.invalid_current_password));
                    return;
                } else
                    client.put("current_password", current);
                //new password
                String newPass = password.getText().toString();
                // The new password must be 6 to 16 characters long and also pass validPassword.
                if (newPass.length() < 6 || newPass.length() > 16 || !utilities.validPassword(newPass)) {
                    showAlert(activity.getString(R.string.info_password_new));
                    return;
                } else if (!newPass.equals(rePassword.getText().toString().trim())) {
                    showAlert(activity.getString(R.string.info_re_password));
                    return;
                } else
                    client.put("new_password", newPass);

                // Masks the password fields again if they were shown in plain text before sending.
                if (viewPAss) {
                    view_pass();
                }

                utilities.onLoadingViewOverlayOn(getString(R.string.updating_password));
                // This body uses StringEntity's default charset, while the PIN body is sent as
                // UTF-8.
                StringEntity newEntity = new StringEntity(client.toString());
                accountManager.putPassword(newEntity, header);
            } else if (type.equals(Constants.PIN)) {
                String newPin = pin.getText().toString(), reNewPin = rePin.getText().toString();
                // On a mismatch the PIN dialog goes back to the new-PIN step with an error. The
                // guard is reset directly because showAlert is not used here.
                if (!newPin.equals(reNewPin)) {
                    if (pinConfirmation != null) {
                        pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinConfirmation.pinInfo.setVisibility(View.VISIBLE);
                        pinConfirmation.error.setText(getString(R.string.info_pin_equal));

                        pinConfirmation.pinTitle.setText(getString(R.string.secure_new_pin));
                        pinConfirmation.pintReset();
                    }
                    btnSendDisabled = false;
                    return;
                } else {
                    client.put("id", user.getId() + "");
                    client.put("pin", pin.getText().toString());
                    // current_pin is sent only when a current PIN has been captured.
                    if (currentPin != null)
                        client.put("current_pin", currentPin);

                    StringEntity newEntity = new StringEntity(client.toString(), "UTF-8");
                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_pin));
                    accountManager.putUser(newEntity, header);
                }
            }
        } catch (JSONException | UnsupportedEncodingException ex) {
            btnSendDisabled = false;
        } catch (Exception ignored) {
            btnSendDisabled = false;
        }
    }

    /**
     * Counts tokens separated by whitespace. Leading whitespace adds an empty first token, so " a
     * b c d e" yields 6 and passes. Empty text yields 1.
     */
    public boolean hasSixWords(TextView textView) {
        String[] words = textView.getText().toString().split("\\s+");
        return words.length >= 6;
    }

    /**
     * Returns true and opens a confirmation when a slot whose stored status is VERIFIED would
     * change its number or its country. Only the first such slot is reported, in the order main,
     * second, third. A null Country reached by the comparison throws, and btnSend's catch then
     * only re-enables sending.
     */
    private boolean verifiedPhone(JSONObject client, String info, String phone, String secondPhone, String thirdPhone, Country mainCountry, Country secondCountry, Country thirdCountry) {
        String verifieInfo = activity.getString(R.string.verified_phone_info);
        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
            // main phone
            if ((user.getRelated_models().getPerson_main_phone_status() != null) && user.getRelated_models().getPerson_main_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getPerson_main_phone().getNumber()).equals(phone) || user.getRelated_models().getPerson_main_phone().getCountry_id() != mainCountry.getId())) {
                
                // Accepting still goes through the email check, which may open its own dialog.
                // postData runs here only when that check returns false. The phone used here is
                // the main-phone text parameter, not the EditText.
                View.OnClickListener onClickListener1 = view -> {
                    // This closes the superclass dialog opened by newCustomAlert, not the logout
                    // dialog field of this class.
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, info, phone)) {
                        postData(client, info, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                // An empty field means the verified number is being removed, so the deleted-number
                // message is used instead.
                if (this.phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                // The placeholder shows the stored number, not the newly entered one.
                verifieInfo = verifieInfo.replace(":Phone", String.valueOf(user.getRelated_models().getPerson_main_phone().getNumber()));
                // The second argument aborts and re-enables sending. The third continues with the
                // email check.
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // second phone
            else if ((user.getRelated_models().getPerson_second_phone_status() != null) &&
                    user.getRelated_models().getPerson_second_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getPerson_second_phone().getNumber()).equals(secondPhone) || user.getRelated_models().getPerson_second_phone().getCountry_id() != secondCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, info, phone)) {
                        postData(client, info, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (second_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone",
                        String.valueOf(user.getRelated_models().getPerson_second_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // third phone
            else if ((user.getRelated_models().getPerson_third_phone_status() != null) && user.getRelated_models().getPerson_third_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getPerson_third_phone().getNumber()).equals(thirdPhone) || user.getRelated_models().getPerson_third_phone().getCountry_id() != thirdCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, info, phone)) {
                        postData(client, info, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (third_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone", String.valueOf(user.getRelated_models().getPerson_third_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
        } else {
            // main phone
            if ((user.getRelated_models().getCompany_main_phone_status() != null) && user.getRelated_models().getCompany_main_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getCompany_main_phone().getNumber()).equals(phone) || user.getRelated_models().getCompany_main_phone().getCountry_id() != mainCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, info, phone)) {
                        postData(client, info, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (this.phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone", String.valueOf(user.getRelated_models().getCompany_main_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // second phone
            else if ((user.getRelated_models().getCompany_second_phone_status() != null) &&
                    user.getRelated_models().getCompany_second_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getCompany_second_phone().getNumber()).equals(secondPhone) || user.getRelated_models().getCompany_second_phone().getCountry_id() != secondCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, info, phone)) {
                        postData(client, info, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (second_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone",
                        String.valueOf(user.getRelated_models().getCompany_second_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
            // third phone
            else if ((user.getRelated_models().getCompany_third_phone_status() != null) &&
                    user.getRelated_models().getCompany_third_phone_status().getCode().equals("VERIFIED") &&
                    (!String.valueOf(user.getRelated_models().getCompany_third_phone().getNumber()).equals(thirdPhone) || user.getRelated_models().getCompany_third_phone().getCountry_id() != thirdCountry.getId())) {
                
                View.OnClickListener onClickListener1 = view -> {
                    super.alertDialog.dismiss();
                    if (!this.verifiedEmail(client, info, phone)) {
                        postData(client, info, phone);
                    }
                };
                View.OnClickListener onClickListener2 = view -> {
                    super.alertDialog.dismiss();
                    btnSendDisabled = false;
                };
                
                if (third_phone.getText().toString().trim().equals("")) {
                    verifieInfo = activity.getString(R.string.verified_phone_deleted_info);
                }
                verifieInfo = verifieInfo.replace(":Phone",
                        String.valueOf(user.getRelated_models().getCompany_third_phone().getNumber()));
                newCustomAlert(verifieInfo, onClickListener2, onClickListener1);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true and asks for confirmation only when the stored email is verified (flag 1) and
     * differs from the entered one, trimmed and lowercased. The stored value is compared as it is.
     * This runs even when the email container is hidden.
     */
    private boolean verifiedEmail(JSONObject client, String info, String phone) {
        if (user.getVerified_email() == 1 &&
                !user.getEmail().equals(email.getText().toString().trim().toLowerCase())) {
            
            View.OnClickListener onClickListener1 = view -> {
                super.alertDialog.dismiss();
                postData(client, info, phone);
            };
            View.OnClickListener onClickListener2 = view -> {
                super.alertDialog.dismiss();
                btnSendDisabled = false;
            };

            newCustomAlert(activity.getString(R.string.verified_email_info), onClickListener2, onClickListener1);
            return true;
        }
        return false;
    }

}
