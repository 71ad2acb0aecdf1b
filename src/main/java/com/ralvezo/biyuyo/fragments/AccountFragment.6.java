package com.ralvezo.biyuyo.fragments;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountNewManager;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Utilities;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both natural-person and company accounts. Which stored records are compared and which
 * JSON keys are written depend on whether the token's user_type, upper-cased, equals
 * Constants.NATURAL.
 */
public class AccountFragment extends BaseFragment implements AccountInterface {

    User user = null;
    Token token;
    MainActivity activity;

    private EditText residenceAddress, identification, birth;
    private TextView stateAddress, municipality, textGender;

    private FrameLayout containerPolicyCheck;

    private LinearLayout containerPhone, containerSecondPhone, containerThirdPhone;

    private EditText phone, second_phone, third_phone;
    /**
     * Birthdate in the form sent to the server. postData sends this value, not the text shown in
     * the birth field.
     */
    String dateinvert="";
    Country codeSelect = null,codeSelectTwo = null,codeSelectThird = null, identificationCountry = null;
    IdentificationCategory idCategorySelect = null;

    private CheckBox policyCheck;

    /**
     * A value of 0 means no state or municipality has been chosen yet. Every check below treats 0
     * as unset.
     */
    private int mainAddressId, municipalityId;

    AccountNewManager accountNewManager;

    boolean btnSendDisabled = false;

    /**
     * These three arrays run in parallel by slot: 0 is the portrait, 1 the identification and 2
     * the rif. documentSelected is used only for slots whose name ends in ".pdf".
     */
    String[] imageSelectedName = new String[3];
    Bitmap imageSelected[] = new Bitmap[3];
    String documentSelected[] = new String[3];

    /*
     * Gathers the changed form fields into the request payload. If documents were selected
     * they are uploaded first; otherwise the payload is sent through affiliatePut.
     */
    private void postData(JSONObject json, String nameUser, String phoneUser) {
        // json belongs to the caller and is filled in place. Keys put before an early return stay
        // in it. editFlag records whether anything differs from the stored user and is passed on
        // to affiliatePut.
        try {
            JSONObject jsonTemp = new JSONObject();
            JSONObject jsonLocation = new JSONObject();
            boolean editFlag = false;
            String date = dateinvert;

            // A birthdate equal to the stored one, or still on the placeholder, is not sent. The
            // placeholder stops the submit unless validation_data_flag is 2.
            if (birth.getText().toString().trim().equals(user.getRelated_models().getPerson().getBirthdate()) || birth.getText().toString().trim().equals(null) || birth.getText().toString().trim().equals(getString(R.string.select_option))) {
                if (birth.getText().toString().trim().equals(getString(R.string.select_option))) {
                    // The same pattern repeats for each required field: a missing value aborts
                    // with info_form, except when validation_data_flag is 2. In that case the
                    // field is just left out and processing goes on.
                    if (token.getExtra_info().isValidation_data_flag() != 2) {
                        showAlert(activity.getString(R.string.info_form));
                        return;
                    }
                }
            } else {
                json.put("birthdate", date);
                editFlag = true;
            }

            String gender = "";

            try {
                if (textGender.getText().toString().trim().isEmpty() || textGender.getText().toString().trim().equals(getString(R.string.select_option))) {
                    if (token.getExtra_info().isValidation_data_flag() != 2) {
                        showAlert(activity.getString(R.string.info_form));
                        return;
                    }
                    gender = "";
                } else {
                    // Only the exact text "Masculino" maps to "M". Any other chosen text maps to
                    // "F".
                    if (textGender.getText().toString().trim().equals("Masculino")) { gender = "M"; }
                    else { gender = "F"; }
                }

                // Gender is sent only when it differs from the stored value and a real option is
                // shown. An empty gender is never sent.
                if (!gender.equals(user.getRelated_models().getPerson().getGender()) && !textGender.getText().toString().trim().isEmpty() && !textGender.getText().toString().trim().equals(getString(R.string.select_option))) {
                    json.put("gender", gender);
                    editFlag = true;
                }
            } catch (Exception e) { }

            try {
                // Municipality and residence description share one jsonLocation object. Both
                // branches also write country_id and address_id, so one location entry can carry
                // either change or both.
                if (user.getRelated_models().getAddress_municipality() == null) {
                    if (municipalityId == 0 || municipality.getText().toString().equals(getString(R.string.select_option))) {
                        if (token.getExtra_info().isValidation_data_flag() != 2) {
                            showAlert(activity.getString(R.string.info_form));
                            return;
                        }
                    } else {
                        jsonLocation.put("country_id", identificationCountry.getId());
                        jsonLocation.put("address_id", mainAddressId);
                        jsonLocation.put("address_municipality_id", municipalityId);
                        editFlag = true;
                    }
                } else {
                    if (user.getRelated_models().getAddress_municipality().getId() != municipalityId && municipalityId != 0 && !municipality.getText().toString().equals(getString(R.string.select_option))) {
                        jsonLocation.put("country_id", identificationCountry.getId());
                        jsonLocation.put("address_id", mainAddressId);
                        jsonLocation.put("address_municipality_id", municipalityId);
                        editFlag = true;
                    }
                }

                if (user.getRelated_models().getLocation() == null) {
                    if (residenceAddress.getText().toString().isEmpty()) {
                        if (token.getExtra_info().isValidation_data_flag() != 2) {
                            showAlert(activity.getString(R.string.info_form));
                            return;
                        }
                    } else {
                        // A non-empty address that fails hasSixWords aborts the whole submit with
                        // info_residence_address.
                        if (hasSixWords(residenceAddress)) {
                            jsonLocation.put("country_id", identificationCountry.getId());
                            jsonLocation.put("address_id", mainAddressId);
                            jsonLocation.put("description", residenceAddress.getText());
                            editFlag = true;
                        } else {
                            showAlert(activity.getString(R.string.info_residence_address));
                            return;
                        }
                    }
                } else {
                    // The stored description goes through String.valueOf, so a null description
                    // compares as "null" rather than matching an empty field.
                    if (!residenceAddress.getText().toString().equals(String.valueOf(user.getRelated_models().getLocation().getDescription()))) {
                        if (!residenceAddress.getText().toString().isEmpty()) {
                            if (hasSixWords(residenceAddress)) {
                                jsonLocation.put("country_id", identificationCountry.getId());
                                jsonLocation.put("address_id", mainAddressId);
                                jsonLocation.put("description", residenceAddress.getText());
                                editFlag = true;
                            } else {
                                showAlert(activity.getString(R.string.info_residence_address));
                                return;
                            }
                        } else {
                            // An existing address that has been cleared is only accepted when
                            // validation_data_flag is 2. It is then sent as an empty description.
                            if (token.getExtra_info().isValidation_data_flag() != 2) {
                                showAlert(activity.getString(R.string.info_form));
                                return;
                            }
                            jsonLocation.put("country_id", identificationCountry.getId());
                            jsonLocation.put("address_id", mainAddressId);
                            jsonLocation.put("description", residenceAddress.getText());
                            editFlag = true;
                        }
                    }
                }

                // country_id is written by every branch that changes the location, so its presence
                // decides whether the location is attached at all.
                if (!jsonLocation.isNull("country_id")) {
                    json.put("location", jsonLocation);
                }
            } catch (Exception e) { e.printStackTrace(); }

            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                // The name is compared and sent upper-cased. For example, stored "ana" and typed
                // "Ana" count as unchanged.
                if (user.getRelated_models().getPerson().getFirst_name() == null || !user.getRelated_models().getPerson().getFirst_name().toUpperCase().equals(nameUser.toUpperCase())) {
                    json.put("first_name", nameUser.toUpperCase());
                    editFlag = true;
                }

                try {
                    // For natural persons the stored main_address_id is a String and is compared
                    // with String.valueOf(mainAddressId). The company branch compares ints and
                    // treats 0 as unset.
                    if (user.getRelated_models().getPerson().getMain_address_id() == null) {
                        if (mainAddressId == 0 || stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            if (token.getExtra_info().isValidation_data_flag() != 2) {
                                showAlert(activity.getString(R.string.info_form));
                                return;
                            }
                        } else {
                            json.put("id", "" + user.getRelated_models().getPerson().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    } else {
                        if (!user.getRelated_models().getPerson().getMain_address_id().equals(String.valueOf(mainAddressId)) && mainAddressId != 0 && !stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            json.put("id", "" + user.getRelated_models().getPerson().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    }
                } catch (Exception e) { }

                // A disabled identification field is never sent or validated.
                if (identification.isEnabled()) {
                    String ident = identification.getText().toString().trim();

                    // Natural persons are validated by checkIdentification. Companies use a plain
                    // length range of 6 to 24 plus a chosen category.
                    if (!checkIdentification(ident)) {
                        showAlert(activity.getString(R.string.info_identification));
                        return;
                    }
                    // Reset so that no id or field from an earlier object leaks in. The same reset
                    // happens before every nested object below.
                    jsonTemp = new JSONObject();

                    if (user.getRelated_models().getIdentification() == null) {
                        jsonTemp.put("identification_category_id", idCategorySelect.getId());
                        jsonTemp.put("number", identification.getText().toString().trim());
                        jsonTemp.put("issue_country_id", identificationCountry.getId());
                        json.put("identification", jsonTemp);
                        editFlag = true;
                    } else {
                        // The number is compared trimmed and case-insensitively but sent trimmed
                        // in its typed case. For example, stored "v123456" and typed " V123456 "
                        // count as unchanged. An id is included only when an existing record is
                        // being updated.
                        if (user.getRelated_models().getIdentification().getIdentification_category_id() != idCategorySelect.getId() || !user.getRelated_models().getIdentification().getNumber().toUpperCase().equals(identification.getText().toString().toUpperCase().trim()) || identificationCountry.getId() != user.getRelated_models().getIdentification().getIssue_country_id()) {
                            jsonTemp.put("id", user.getRelated_models().getIdentification().getId());
                            jsonTemp.put("identification_category_id", idCategorySelect.getId());
                            jsonTemp.put("number", identification.getText().toString().trim());
                            jsonTemp.put("issue_country_id", identificationCountry.getId());
                            json.put("identification", jsonTemp);
                            editFlag = true;
                        }
                    }
                }
            } else {
                // For companies the typed name is checked against the person's first_name but
                // written as legal_name.
                if (user.getRelated_models().getPerson().getFirst_name() == null || !user.getRelated_models().getPerson().getFirst_name().toUpperCase().equals(nameUser.toUpperCase())) {
                    json.put("legal_name", nameUser.toUpperCase());
                    editFlag = true;
                }

                try {
                    if (user.getRelated_models().getCompany_person().getMain_address_id() == 0) {
                        if (mainAddressId == 0 || stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            if (token.getExtra_info().isValidation_data_flag() != 2) {
                                showAlert(activity.getString(R.string.info_form));
                                return;
                            }
                        } else {
                            json.put("id", "" + user.getRelated_models().getCompany_person().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    } else {
                        if (mainAddressId != user.getRelated_models().getCompany_person().getMain_address_id() && mainAddressId != 0 && !stateAddress.getText().toString().trim().equals(getString(R.string.select_option))) {
                            json.put("id", "" + user.getRelated_models().getCompany_person().getId());
                            json.put("main_address_id", mainAddressId);
                            editFlag = true;
                        }
                    }
                } catch (Exception e) { }

                if (identification.isEnabled()) {
                    String ident = identification.getText().toString().trim();

                    if (ident.length() < 6 || ident.length() > 24 || idCategorySelect == null) {
                        showAlert(activity.getString(R.string.info_identification));
                        return;
                    }
                    jsonTemp = new JSONObject();

                    if (user.getRelated_models().getCompany_person_identification() == null) {
                        jsonTemp.put("identification_category_id", idCategorySelect.getId());
                        jsonTemp.put("number", identification.getText().toString().trim());
                        jsonTemp.put("issue_country_id", identificationCountry.getId());
                        json.put("identification", jsonTemp);
                        editFlag = true;
                    } else {
                        if (user.getRelated_models().getCompany_person_identification().getIdentification_category_id() != idCategorySelect.getId() || !user.getRelated_models().getCompany_person_identification().getNumber().toUpperCase().equals(identification.getText().toString().toUpperCase().trim()) || identificationCountry.getId() != user.getRelated_models().getCompany_person_identification().getIssue_country_id()) {
                            jsonTemp.put("id", user.getRelated_models().getCompany_person_identification().getId());
                            jsonTemp.put("identification_category_id", idCategorySelect.getId());
                            jsonTemp.put("number", identification.getText().toString().trim());
                            jsonTemp.put("issue_country_id", identificationCountry.getId());
                            json.put("identification", jsonTemp);
                            editFlag = true;
                        }
                    }
                }
            }

            // A field with no key listener cannot be typed into, so a hidden or read-only phone is
            // neither validated nor sent.
            if (containerPhone.getVisibility() == View.VISIBLE && phone.getKeyListener() != null) {
                // Lengths of 6 to 16 keep Long.parseLong within range: 16 digits is at most
                // 9,999,999,999,999,999, far below the long maximum of about 9.22e18.
                if (phoneUser.length() >= 6 && phoneUser.length() <= 16) {

                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        if (user.getRelated_models().getPerson_main_phone() != null) {

                            // The comparison is numeric, so leading zeros are ignored. For
                            // example, "04121234567" parses to 4121234567 and equals a stored
                            // 4121234567.
                            long newPhone = Long.parseLong(phoneUser);

                            if (user.getRelated_models().getPerson_main_phone().getCountry_id() != codeSelect.getId() || user.getRelated_models().getPerson_main_phone().getNumber() != newPhone) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getPerson_main_phone().getId());
                                // The main phone number is sent as the typed string. Updates to
                                // the second and third phones send the parsed long instead.
                                jsonTemp.put("number", phoneUser);
                                jsonTemp.put("country_id", codeSelect.getId());
                                json.put("main_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {
                            jsonTemp = new JSONObject();
                            jsonTemp.put("number", phoneUser);
                            jsonTemp.put("country_id", codeSelect.getId());
                            json.put("main_phone", jsonTemp);
                            editFlag = true;
                        }
                    } else {
                        if (user.getRelated_models().getCompany_main_phone() != null) {

                            long newPhone = Long.parseLong(phoneUser);

                            if (user.getRelated_models().getCompany_main_phone().getCountry_id() != codeSelect.getId() || user.getRelated_models().getCompany_main_phone().getNumber() != newPhone) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getCompany_main_phone().getId());
                                jsonTemp.put("number", phoneUser);
                                jsonTemp.put("country_id", codeSelect.getId());
                                json.put("main_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {
                            jsonTemp = new JSONObject();
                            jsonTemp.put("number", phoneUser);
                            jsonTemp.put("country_id", codeSelect.getId());
                            json.put("main_phone", jsonTemp);
                            editFlag = true;
                        }
                    }
                } else {
                    showAlert(activity.getString(R.string.info_phone));
                    return;
                }
            }

            // Unlike the main phone, the second phone may be left empty. The NullPointerException
            // catch, for example when codeSelectTwo is null, skips this whole block before
            // anything is put into json.
            if (containerSecondPhone.getVisibility() == View.VISIBLE && second_phone.getKeyListener() != null) {
                try {
                    if (!second_phone.getText().toString().isEmpty()) {
                        if (second_phone.getText().toString().length() >= 6 && second_phone.getText().toString().length() <= 16) {

                            long newSecondPhone = Long.parseLong(second_phone.getText().toString());

                            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                                if (user.getRelated_models().getPerson_second_phone() != null) {

                                    // A stored record with status_id -1 is always resent, even
                                    // when the country and number match.
                                    if (user.getRelated_models().getPerson_second_phone().getCountry_id() != codeSelectTwo.getId() || user.getRelated_models().getPerson_second_phone().getNumber() != newSecondPhone || user.getRelated_models().getPerson_second_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();

                                        jsonTemp.put("id", user.getRelated_models().getPerson_second_phone().getId());
                                        jsonTemp.put("number", newSecondPhone);
                                        jsonTemp.put("country_id", codeSelectTwo.getId());
                                        json.put("second_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", second_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectTwo.getId());
                                    json.put("second_phone", jsonTemp);
                                    editFlag = true;
                                }
                            } else {
                                if (user.getRelated_models().getCompany_second_phone() != null) {

                                    if (user.getRelated_models().getCompany_second_phone().getCountry_id() != codeSelectTwo.getId() || user.getRelated_models().getCompany_second_phone().getNumber() != newSecondPhone || user.getRelated_models().getCompany_second_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();
                                        jsonTemp.put("id", user.getRelated_models().getCompany_second_phone().getId());
                                        jsonTemp.put("number", newSecondPhone);
                                        jsonTemp.put("country_id", codeSelectTwo.getId());
                                        json.put("second_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", second_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectTwo.getId());
                                    json.put("second_phone", jsonTemp);
                                    editFlag = true;
                                }
                            }
                        } else {
                            showAlert(activity.getString(R.string.info_phone));
                            return;
                        }
                    } else {

                        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                            // Emptying the field sends an empty number for the existing record,
                            // unless its status_id is already -1. With no stored record, an empty
                            // field sends nothing.
                            if (user.getRelated_models().getPerson_second_phone() != null && user.getRelated_models().getPerson_second_phone().getStatus_id() != -1) {

                                jsonTemp = new JSONObject();

                                jsonTemp.put("id", user.getRelated_models().getPerson_second_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectTwo.getId());
                                json.put("second_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {
                            if (user.getRelated_models().getCompany_second_phone() != null && user.getRelated_models().getCompany_second_phone().getStatus_id() != -1) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getCompany_second_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectTwo.getId());
                                json.put("second_phone", jsonTemp);
                                editFlag = true;
                            }
                        }
                    }
                } catch (NullPointerException e) { }
            }

            // The same rules as the second phone apply, using codeSelectThird and the third_phone
            // key.
            if (containerThirdPhone.getVisibility() == View.VISIBLE && third_phone.getKeyListener() != null) {

                try {
                    if (!third_phone.getText().toString().isEmpty()) {
                        if (third_phone.getText().toString().length() >= 6 && third_phone.getText().toString().length() <= 16) {

                            long newThirdPhone = Long.parseLong(third_phone.getText().toString());

                            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                                if (user.getRelated_models().getPerson_third_phone() != null) {

                                    if (user.getRelated_models().getPerson_third_phone().getCountry_id() != codeSelectThird.getId() || user.getRelated_models().getPerson_third_phone().getNumber() != newThirdPhone || user.getRelated_models().getPerson_third_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();

                                        jsonTemp.put("id", user.getRelated_models().getPerson_third_phone().getId());
                                        jsonTemp.put("number", newThirdPhone);
                                        jsonTemp.put("country_id", codeSelectThird.getId());
                                        json.put("third_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", third_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectThird.getId());
                                    json.put("third_phone", jsonTemp);
                                    editFlag = true;
                                }
                            } else {
                                if (user.getRelated_models().getCompany_third_phone() != null) {

                                    if (user.getRelated_models().getCompany_third_phone().getCountry_id() != codeSelectThird.getId() || user.getRelated_models().getCompany_third_phone().getNumber() != newThirdPhone || user.getRelated_models().getCompany_third_phone().getStatus_id() == -1) {
                                        jsonTemp = new JSONObject();
                                        jsonTemp.put("id", user.getRelated_models().getCompany_third_phone().getId());
                                        jsonTemp.put("number", newThirdPhone);
                                        jsonTemp.put("country_id", codeSelectThird.getId());
                                        json.put("third_phone", jsonTemp);
                                        editFlag = true;
                                    }
                                } else {
                                    jsonTemp = new JSONObject();
                                    jsonTemp.put("number", third_phone.getText().toString());
                                    jsonTemp.put("country_id", codeSelectThird.getId());
                                    json.put("third_phone", jsonTemp);
                                    editFlag = true;
                                }
                            }
                        } else {
                            showAlert(activity.getString(R.string.info_phone));
                            return;
                        }
                    } else {

                        if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {


                            if (user.getRelated_models().getPerson_third_phone() != null && user.getRelated_models().getPerson_third_phone().getStatus_id() != -1) {
                                jsonTemp = new JSONObject();

                                jsonTemp.put("id", user.getRelated_models().getPerson_third_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectThird.getId());
                                json.put("third_phone", jsonTemp);
                                editFlag = true;
                            }
                        } else {

                            if (user.getRelated_models().getCompany_third_phone() != null && user.getRelated_models().getCompany_third_phone().getStatus_id() != -1) {
                                jsonTemp = new JSONObject();
                                jsonTemp.put("id", user.getRelated_models().getCompany_third_phone().getId());
                                jsonTemp.put("number", "");
                                jsonTemp.put("country_id", codeSelectThird.getId());
                                json.put("third_phone", jsonTemp);
                                editFlag = true;
                            }
                        }
                    }
                } catch (NullPointerException e) { e.printStackTrace(); }
            }

            try {
                // The policy check runs after every field has been processed, so an unchecked box
                // aborts with json already filled.
                if (containerPolicyCheck.getVisibility() == View.VISIBLE) {
                    if (!policyCheck.isChecked()) { showAlert(activity.getString(R.string.info_term_new));return; }
                }
            } catch (Exception e) { }

            try {
                HashMap<String, String> hashMap = new HashMap<>();
                ArrayList<JSONObject> jsonArray = new ArrayList<JSONObject>();

                // Each slot is handled on its own. A missing name (null), a name without a '.',
                // where lastIndexOf gives -1 and substring throws, or a failed encode skips only
                // that slot.
                for(int i=0; i<3; i++) {

                    JSONObject jsonImage = new JSONObject();

                    // A slot that cannot be read or encoded is skipped
                    try {
                        if(!imageSelectedName[i].isEmpty()) {

                            // The extension keeps its dot, for example ".jpg" from "photo.jpg".
                            String extension = imageSelectedName[i].substring(imageSelectedName[i].lastIndexOf("."));
                            extension = extension.trim();
                            String base64="";

                            // The check is case-sensitive, so ".PDF" takes the image path. For
                            // images the MIME subtype is the extension without its dot: "scan.PNG"
                            // yields "data:image/PNG;base64,...".
                            if(!extension.equals(".pdf"))
                            {
                                base64 = Utilities.compressImage(imageSelected[i]);
                                jsonImage.put("base64", "data:image/" + extension.substring(1) + ";base64," + base64);
                            }
                            else
                                jsonImage.put("base64", "data:application/pdf;base64," + Base64.encodeToString(documentSelected[i].getBytes(), Base64.DEFAULT));

                            switch (i) {
                                case 0:
                                    jsonImage.put("name","portrait");
                                    break;
                                case 1:
                                    jsonImage.put("name","identification");
                                    break;
                                case 2:
                                    jsonImage.put("name","rif");
                                    break;
                            }

                            // Inserting at index 0 reverses slot order. If all three are present,
                            // the list is [rif, identification, portrait].
                            jsonArray.add(0,jsonImage);
                        }
                    } catch (Exception e) { }
                }

                // When files are present, the upload goes through savingImage together with json.
                // affiliatePut is called here directly only when there are no files.
                if(!jsonArray.isEmpty())
                {
                    activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.upfile));
                    // Any upload counts as an edit, even if no field changed.
                    editFlag = true;

                    // ArrayList.toString joins the objects' JSON text inside brackets with ", ",
                    // which yields a JSON array string.
                    hashMap.put("base64Json", String.valueOf(jsonArray));
                    hashMap.put("user_id",String.valueOf(user.getId()));
                    btnSendDisabled = false;
                    try {
                        accountNewManager = new AccountNewManager(activity, this);
                        accountNewManager.savingImage(hashMap, json);
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                        activity.utilities.onLoadingViewOverlayOff();
                        btnSendDisabled = false;
                        affiliatePut(json, editFlag);
                    }
                } else {
                    affiliatePut(json, editFlag);
                }
            } catch (Exception e) { e.printStackTrace(); affiliatePut(json, editFlag); }
        } catch (JSONException e) {
            btnSendDisabled = false;
        }
    }
}
