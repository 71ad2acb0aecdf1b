package com.ralvezo.biyuyo.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountManager;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.ImageData;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends BaseFragment implements AccountInterface {

    androidx.appcompat.app.AlertDialog alertDialog = null;
    private EditText name, email, identification, phone;
    /**
     * Country codes for the main, second and third phones, in that order, as onPhone pairs them.
     */
    Country codeSelect=null;
    Country codeSelectTwo=null;
    Country codeSelectThird=null;
    IdentificationCategory idCategorySelect =null;
    /**
     * Reset to false on every failure or no-op path so the send button becomes usable again.
     */
    boolean btnSendDisabled =false;
    Country identificationCountry=null;
    User user=null;
    boolean updateDetail=true;
    private TextView title;
    List<String> dates;
    Map<String, String> header;
    Token token;
    AccountManager accountManager;
    MainActivity activity;
    Utilities utilities;
    public String type;
    /**
     * Id of the verify button that started the current phone verification.
     */
    int viewIdVerifyPhone;
    private LinearLayout progressView;
    private FrameLayout back;
    private LinearLayout containerSetting;
    private LinearLayout noNetwork;
    /**
     * Three parallel slots indexed 0 to 2. Each slot holds either a picked image (name and bitmap)
     * or a document.
     */
    String[] imageSelectedName = new String[3];
    Bitmap[] imageSelected = new Bitmap[3];
    String[] documentSelected = new String[3];

    /**
     * Builds the profile payload from uploaded image URLs and sends it through affiliatePut with
     * fetchPerson true. "identification" and "rif" share one identification object. The first sets
     * file_url and the other sets file_second_url, so both URLs end up in the same object when
     * both are uploaded.
     */
    public void onSavingImage(List<ImageData> images, JSONObject imagesObject) {
        try {
            JSONObject identificationObject = new JSONObject();
            for (ImageData image : images) {
                if(image.getName().equals("identification")|| image.getName().equals("rif")){
                    // Natural users attach to the person record. Every other user type attaches to
                    // the company person record.
                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        imagesObject.put("id", "" + user.getRelated_models().getPerson().getId());
                        if (user.getRelated_models().getIdentification()==null) {
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }else{
                            identificationObject.put("id", user.getRelated_models().getIdentification().getId());
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }
                    } else {
                        imagesObject.put("id", "" + user.getRelated_models().getCompany_person().getId());
                        if (user.getRelated_models().getCompany_person_identification()==null) {
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }else{
                            identificationObject.put("id", user.getRelated_models().getCompany_person_identification().getId());
                            identificationObject.put("identification_category_id", idCategorySelect.getId());
                            identificationObject.put("number", identification.getText().toString().trim());
                            identificationObject.put("issue_country_id", identificationCountry.getId());
                            if(image.getName().equals("identification")){
                                identificationObject.put("file_url", image.getUrl());
                            }else{
                                identificationObject.put("file_second_url", image.getUrl());
                            }
                            imagesObject.put("identification", identificationObject);
                        }
                    }
                }
                // A portrait only adds photo_url and the owner id, and leaves identification
                // untouched.
                if(image.getName().equals("portrait")){
                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        imagesObject.put("id", "" + user.getRelated_models().getPerson().getId());
                    } else {
                        imagesObject.put("id", "" + user.getRelated_models().getCompany_person().getId());
                    }
                    imagesObject.put("photo_url", image.getUrl());
                }
            }
            // The overlay is turned off before affiliatePut, which turns on its own "updating
            // account" overlay.
            activity.utilities.onLoadingViewOverlayOff();
            affiliatePut(imagesObject,true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void onSavingImageFailure(String err) {
        activity.utilities.onLoadingViewOverlayOff();
        // Dismissing the failure dialog re-enables sending so the user can retry.
        customAlert(err, view -> {
            super.alertDialog.dismiss();
            btnSendDisabled = false;
        }, R.drawable.icon_deferred);
    }

    /**
     * Set by affiliatePut and read by onPerson, which sends the email update only after the person
     * save succeeds.
     */
    String newEmail=null;
    /**
     * Decides between a full person or company PUT and an email-only PUT. Every path that sends
     * nothing resets btnSendDisabled.
     */
    public void affiliatePut(JSONObject affiliateObject, boolean fetchPerson) {
        try {
            StringEntity entity=null;
            // OBLIGATORY always forces the full PUT and flags the payload. In that mode newEmail
            // is not recomputed and keeps its previous value.
            if (type.equals(Constants.OBLIGATORY)) {
                affiliateObject.put("obligatory",true);
                fetchPerson=true;
            }
            if(!type.equals(Constants.OBLIGATORY)){
                // The email comparison ignores case, so changing only the case is not treated as a
                // new email.
                if(!user.getEmail().toLowerCase().equals(email.getText().toString().trim().toLowerCase())){
                    newEmail=email.getText().toString().trim();
                }else{
                    newEmail=null;
                }
            }
            if(fetchPerson){
                entity = new StringEntity(affiliateObject.toString());
                utilities.onLoadingViewOverlayOn(getString(R.string.updating_account));
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    accountManager.putPerson(entity, header, "SETTING");
                } else {
                    accountManager.putCompany(entity, header, "SETTINGCOMPANY");
                }
            }else{
                if(newEmail!=null){
                    JSONObject emailObject=new JSONObject();
                    emailObject.put("id", "" + user.getId());
                    // The email is sent in lower case.
                    emailObject.put("email", newEmail.toLowerCase());
                    entity= new StringEntity(emailObject.toString());
                    utilities.onLoadingViewOverlayOn(getString(R.string.updating_email));
                    accountManager.putEmail(entity, header);
                }else{
                    btnSendDisabled = false;
                }
            }
        } catch (JSONException e) {
            btnSendDisabled = false;
        } catch (UnsupportedEncodingException e) {
            btnSendDisabled = false;
        }
    }

    @Override
    public void onPhone(PhoneData phoneData) {
        Phone phoneGetCode=null;
        Country countryGetCode=null;
        try {
            utilities.onLoadingViewOverlayOff();
            if (token == null) {
                token = getToken(activity);
            }
            try {
                if(viewIdVerifyPhone == R.id.verify_phone){
                    token.getExtra_info().getPhone_data().setMain_phone(phoneData.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(phoneData.getMain_phone_status());
                    phoneGetCode=phoneData.getMain_phone();
                    countryGetCode=codeSelect;
                }else if(viewIdVerifyPhone == R.id.verify_second_phone){
                    token.getExtra_info().getPhone_data().setSecond_phone(phoneData.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(phoneData.getSecond_phone_status());
                    phoneGetCode=phoneData.getSecond_phone();
                    countryGetCode=codeSelectTwo;
                }else if(viewIdVerifyPhone == R.id.verify_third_phone){
                    token.getExtra_info().getPhone_data().setThird_phone(phoneData.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(phoneData.getThird_phone_status());
                    phoneGetCode=phoneData.getThird_phone();
                    countryGetCode=codeSelectThird;
                }
            } catch (NullPointerException e) {
            }
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            onGetCodePhone(String.valueOf(phoneGetCode.getNumber()),String.valueOf(countryGetCode.getPhone_code()));
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    // For country code 58 the number must be 10 or 11 digits long and start with a known mobile prefix
    private boolean checkPhone(String text, Country codeSelectCheck) {
        boolean isValid=true;
        // Only country code 58 is checked. Numbers for any other country always pass.
        if(codeSelectCheck.getPhone_code()==58){
            try{
                int[] phoneCodes = {412,414, 416, 424,426};
                if(text.length()==10||text.length()==11){
                    // Only the three digits after any leading digit are compared. An 11-digit
                    // "04141234567" reads substring(1,4) = "414", and a 10-digit "4141234567"
                    // reads substring(0,3) = "414".
                    int code = Integer.parseInt(text.length() == 11 ? text.substring(1, 4) : text.substring(0, 3));
                    isValid=false;
                    // The bound 5 must equal phoneCodes.length. Adding a prefix without raising it
                    // leaves the new prefix unchecked.
                    for(int i = 0; i < 5; i++){
                        if(code==phoneCodes[i]){
                            isValid=true;
                            break;
                        }
                    }
                }else{
                    isValid=false;
                }
            }catch (Exception e){
                // A non-numeric prefix makes parseInt throw, which counts as invalid.
                isValid=false;
            }
        }
        return isValid;
    }

    /**
     * Any identification must be 6 to 24 characters. With category "V" and code 58 on codeSelect
     * (the main phone's country, not identificationCountry), the limit narrows to 6 to 8.
     */
    private boolean checkIdentification(String text) {
        boolean isValid=true;
        if(text.length()<6||text.length()>24){
            isValid=false;
        }else if(idCategorySelect==null){
            isValid=false;
        }else{
            if(codeSelect.getPhone_code()==58&&idCategorySelect.getName().equals("V")){
                if(text.length()<6||text.length()>8){
                    isValid=false;
                }
            }
        }
        return isValid;
    }

    /**
     * Makes Logout act once per fragment instance.
     */
    boolean logout=true;
    /**
     * Each entry in dates is a field name that now counts as supplied. It is removed from the
     * missing-field list of every capability that is still blocked. When a list empties, that
     * capability flag turns true and the list is set to null. Example: deposit missing
     * ["first_name","main_phone_id"] with dates identification_id, first_name, main_phone_id gives
     * an empty list, so can_deposit becomes true.
     */
    void updateToken(List<String> dates){
        try {
            int size = dates.size();
            List<String> missing_fields_to_deposit = null;
            List<String> missing_fields_to_withdrawal = null;
            List<String> missing_fields_to_transfer = null;
            List<String> missing_fields_to_create_wallet = null;
            String date = "";
            Token tokenUpdate = getToken(activity);
            if (dates != null) {
                for (int i = 0; i < size; i++) {
                    date = dates.get(i);
                    // Lists are only touched while their capability is false. An already-enabled
                    // capability keeps its list as is.
                    if (!tokenUpdate.getExtra_info().isCan_deposit()) {
                        missing_fields_to_deposit = tokenUpdate.getExtra_info().getMissing_fields_to_deposit();
                        for (int x = 0; x < missing_fields_to_deposit.size(); x++) {
                            if (missing_fields_to_deposit.get(x).equals(date)) {
                                missing_fields_to_deposit.remove(x);
                            }
                        }
                        if (missing_fields_to_deposit.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_deposit(missing_fields_to_deposit);
                        }else{
                            tokenUpdate.getExtra_info().setCan_deposit(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_deposit(null);
                        }
                    }
                    if (!tokenUpdate.getExtra_info().isCan_withdrawal()) {
                        missing_fields_to_withdrawal = tokenUpdate.getExtra_info().getMissing_fields_to_withdrawal();
                        for (int x = 0; x < missing_fields_to_withdrawal.size(); x++) {
                            if (missing_fields_to_withdrawal.get(x).equals(date)) {
                                missing_fields_to_withdrawal.remove(x);
                            }
                        }
                        if (missing_fields_to_withdrawal.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_withdrawal(missing_fields_to_withdrawal);
                        }else{
                            tokenUpdate.getExtra_info().setCan_withdrawal(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_withdrawal(null);
                        }
                    }
                    if (!tokenUpdate.getExtra_info().isCan_transfer()) {
                        missing_fields_to_transfer = tokenUpdate.getExtra_info().getMissing_fields_to_transfer();
                        for (int x = 0; x < missing_fields_to_transfer.size(); x++) {
                            if (missing_fields_to_transfer.get(x).equals(date)) {
                                missing_fields_to_transfer.remove(x);
                            }
                        }
                        if (missing_fields_to_transfer.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_transfer(missing_fields_to_transfer);
                        }else{
                            tokenUpdate.getExtra_info().setCan_transfer(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_transfer(null);
                        }
                    }
                    if (!tokenUpdate.getExtra_info().isCan_create_wallet()) {
                        missing_fields_to_create_wallet = tokenUpdate.getExtra_info().getMissing_fields_to_create_wallet();
                        for (int x = 0; x < missing_fields_to_create_wallet.size(); x++) {
                            if (missing_fields_to_create_wallet.get(x).equals(date)) {
                                missing_fields_to_create_wallet.remove(x);
                            }
                        }
                        if (missing_fields_to_create_wallet.size() > 0) {
                            tokenUpdate.getExtra_info().setMissing_fields_to_create_wallet(missing_fields_to_create_wallet);
                        }else{
                            tokenUpdate.getExtra_info().setCan_create_wallet(true);
                            tokenUpdate.getExtra_info().setMissing_fields_to_create_wallet(null);
                        }
                    }
                }
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, tokenUpdate);
            }
            // The display name is synced only for the DATA and OBLIGATORY screens, and is saved
            // only when it differs.
            if(type.equals(Constants.DATA)||type.equals(Constants.OBLIGATORY)){
                String nameUpdate = name.getText().toString().trim();
                if (tokenUpdate.getExtra_info().getName()==null || !tokenUpdate.getExtra_info().getName().equals(nameUpdate)) {
                    tokenUpdate.getExtra_info().setName(nameUpdate);
                    SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, tokenUpdate);
                }
            }
            // has_pin is only ever set to true here, never cleared.
            if(type.equals(Constants.PIN)&&!tokenUpdate.getExtra_info().isHas_pin()){
                tokenUpdate.getExtra_info().setHas_pin(true);
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, tokenUpdate);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the "data updated" dialog. Any earlier dialog is dismissed first so they do not stack.
     */
    void infoUpdateData() {
        try {
            if(alertDialog!=null){
                alertDialog.dismiss();
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_info, null);
            builder.setView(dialogView);
            Button accept = (Button) dialogView.findViewById(R.id.accept_button);
            TextView title = (TextView) dialogView.findViewById(R.id.title);
            TextView info = (TextView) dialogView.findViewById(R.id.info);
            info.setText(getString(R.string.info_data_update));
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    btnSendDisabled = false;
                    try{
                        // OBLIGATORY unblocks the home button and leaves this screen. Other types
                        // reload it.
                        if(type.equals(Constants.OBLIGATORY)){
                            activity.homeFragment.blockButton=false;
                            back();
                        }else{
                            reload();
                        }
                    }catch (Exception e){

                    }
                }
            });
            alertDialog = builder.create();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is not cancelable, so only the accept button closes it and re-enables
            // sending.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            btnSendDisabled = false;
        }
    }

    @Override
    public void onPerson(Person person) {
        try {
            utilities.onLoadingViewOverlayOff();
            updateDetail=false;
            dates = new ArrayList<>();
            dates.add("identification_id");
            dates.add("first_name");
            dates.add("main_phone_id");
            if (token == null) {
                token = getToken(activity);
            }
            if(person.getFirst_name()!=null) {
                // The name is compared ignoring case and stored in upper case. The header is
                // refreshed only when it changed.
                if (token.getExtra_info().getName()==null || !token.getExtra_info().getName().toUpperCase().equals(person.getFirst_name().toUpperCase())) {
                    token.getExtra_info().setName(person.getFirst_name().toUpperCase());
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                    activity.configHeaderNavigation(getToken(activity));
                }
            }
            try {
                boolean validation_data_flag = person.isValidation_data_flag();
                token.getExtra_info().setValidation_data_flag(validation_data_flag);
            } catch (NullPointerException e) {
            }
            JSONObject imagesObject;
            // Each of the three slots drops either its picked image (name and bitmap) or, when no
            // image name is set, its document. A null entry throws inside the inner try and leaves
            // that slot unchanged.
            for (int i = 0; i < 3; i++) {
                try {
                    imagesObject = new JSONObject();
                    if (i == 0) {
                        try {
                            if(!imageSelectedName[0].isEmpty()){
                                imageSelectedName[0]=null;
                                imageSelected[0]=null;
                            }else{
                                if(!documentSelected[0].isEmpty()){
                                    imageSelected[0]=null;
                                    documentSelected[0]=null;
                                }
                            }
                        } catch (Exception e) {
                        }

                    } else if (i == 1) {

                        try {
                            if(!imageSelectedName[1].isEmpty()){
                                imageSelectedName[1]=null;
                                imageSelected[1]=null;
                            }else{
                                if(!documentSelected[1].isEmpty()){
                                    imageSelected[1]=null;
                                    documentSelected[1]=null;
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            if(!imageSelectedName[2].isEmpty()){
                                imageSelectedName[2]=null;
                                imageSelected[2]=null;
                            }else{
                                if(!documentSelected[2].isEmpty()){
                                    imageSelected[2]=null;
                                    documentSelected[2]=null;
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    break;
                }
            }
            try {
                DataVersion dataVersion = getDataVersion(activity);
                if (dataVersion == null) {
                    dataVersion = new DataVersion();
                }
                // When the main address changed or was newly set, the stored services version is
                // put one below the token's, so the two no longer match.
                if (user.getRelated_models().getPerson().getMain_address_id()!=null) {
                    if(!user.getRelated_models().getPerson().getMain_address_id().equals(String.valueOf(person.getMain_address_id()))){
                        dataVersion.setServicesVersion(token.getExtra_info().getServices_version() - 1);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    }
                } else {
                    if(person.getMain_address_id() !=null){
                        dataVersion.setServicesVersion(token.getExtra_info().getServices_version() - 1);
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    }
                }
            } catch (Exception e) {
            }
            try {
                // Each phone is copied only when the response carries it. A missing phone_data in
                // the token skips that phone without stopping the rest.
                if(person.getMain_phone()!=null){
                    token.getExtra_info().getPhone_data().setMain_phone(person.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(person.getMain_phone_status());
                    user.getRelated_models().setPerson_main_phone_status(person.getMain_phone_status());
                }
            } catch (NullPointerException e) {

            }
            try {
                if(person.getSecond_phone()!=null){
                    token.getExtra_info().getPhone_data().setSecond_phone(person.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(person.getSecond_phone_status());
                    user.getRelated_models().setPerson_second_phone_status(person.getSecond_phone_status());
                }
            } catch (NullPointerException e) {
            }
            try {
                if(person.getThird_phone()!=null){
                    token.getExtra_info().getPhone_data().setThird_phone(person.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(person.getThird_phone_status());
                    user.getRelated_models().setPerson_third_phone_status(person.getThird_phone_status());
                }
            } catch (NullPointerException e) {
            }
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            // updateToken reads the token back through getToken(activity), so the token must be
            // saved on the line above first. Otherwise the name and phone changes made here would
            // be missing from the copy it rewrites.
            updateToken(dates);
            RememberUser rememberUser=getRememberUser(activity);
            if(rememberUser!=null){
                // The remembered user's name stays in the same upper-case form as the token name.
                rememberUser.setName(person.getFirst_name().toUpperCase());
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_REMEMBER_USER, rememberUser);
            }
            user.getRelated_models().getPerson().setFirst_name(person.getFirst_name());
            if(user.getRelated_models().getPerson_main_phone()==null){
                Phone phone=new Phone();
                // Parsing the phone field throws on non-digits. The generic catch below then
                // re-enables sending.
                phone.setNumber(Long.parseLong(this.phone.getText().toString().trim()));
                phone.setId(person.getMain_phone_id());
                user.getRelated_models().setPerson_main_phone(phone);
            }else{
                user.getRelated_models().getPerson_main_phone().setNumber(Long.parseLong(phone.getText().toString().trim()));
            }
            // Without a pending email change the flow ends with the info dialog. Otherwise the
            // email PUT is sent next.
            if(newEmail==null){
                infoUpdateData();
            }else{
                JSONObject emailObject=new JSONObject();
                emailObject.put("id", "" + user.getId());
                emailObject.put("email", newEmail);
                StringEntity entity= new StringEntity(emailObject.toString());
                utilities.onLoadingViewOverlayOn(getString(R.string.updating_email));
                accountManager.putEmail(entity, header);
            }
        } catch (JSONException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
            btnSendDisabled = false;
        }

    }

    @Override
    public void Logout(int code, String message) {
        // Only the first call acts, because logout is set false and not reset anywhere here. It
        // clears the whole back stack, opens a fresh dashboard, and clears the stored token and
        // session time.
        if(logout){
            try {
                utilities.onLoadingViewOverlayOff();
                logout=false;
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager=activity.getSupportFragmentManager();
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            }catch(Exception e){

            }
        }
    }

    @Override
    public void onPersonDetail(List<Person> personList) {
        try{
            progressView.setVisibility(View.GONE);
            containerSetting.setVisibility(View.VISIBLE);
            noNetwork.setVisibility(View.GONE);
        }catch(Exception e){
            
        }
    }
}
