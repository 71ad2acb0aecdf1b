package com.ralvezo.biyuyo.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.managers.AccountManager;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.CountrySave;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.RememberUser;
import com.ralvezo.biyuyo.models.TimeSesion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.VerifyPin;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment
        extends BaseFragment implements AccountInterface{

    private LinearLayout containerSetting;
    private LinearLayout progressView;
    private LinearLayout noNetwork;
    MainActivity activity;

    private TextView infoWarning;
    private ImageView warning;
    private FrameLayout back;

    private TextView identificationTitle;
    private FrameLayout codeIdReload;
    private FrameLayout codeIdLoad;
    private LinearLayout codeIdContainer;
    private TextView codeId;
    private EditText birth;
    private EditText phone;
    private EditText identification;
    androidx.appcompat.app.AlertDialog alertDialog = null;
    User user = null;
    public String type;
    boolean updateDetail = true;
    List<Country> countries = null;
    CountrySave countrySave;
    String currentPin = null;
    String newEmail = null;
    boolean erroView = false;
    Token token;
    Country identificationCountry = null;
    List<IdentificationCategory> identificationCategories = null;
    IdentificationCategory idCategorySelect = null;
    AccountManager accountManager;
    Map<String, String> header;
    Utilities utilities;
    List<String> dates;
    PinConfirmation pinConfirmation;
    public boolean verifyPin = false;
    boolean btnSendDisabled = false;
    /**
     * There are three attachment slots. The same index refers to the same attachment in all three
     * arrays.
     */
    String[] imageSelectedName = new String[3];
    Bitmap[] imageSelected = new Bitmap[3];
    String[] documentSelected = new String[3];

    /**
     * btnSendDisabled blocks a second date dialog or submission until one of the callbacks below
     * resets it.
     */
    public void birth() {
        if(btnSendDisabled){
            return;
        }
        btnSendDisabled = true;
        dialogDateTime();

    }
    @Override
    public void onVerifyPin(VerifyPin response) {
        try {
            token = getToken(activity);
            utilities.onLoadingViewOverlayOff();
            if(!response.isMatch()){
                // On the third failed attempt the dialog closes without incrementing. Otherwise
                // the message shows the current attempt count, and only then is it incremented.
                if(token.getIntent() ==3){
                    pinConfirmation.dismiss();
                    return;
                }else{
                    pinConfirmation.error(getString(R.string.invalid_pin)+"\n"+getString(R.string.pin_intent)+" "+token.getIntent()+" "+getString(R.string.pin_attempt_num));
                    token.addIntent();
                }
            }else{
                // In PIN mode the same dialog is reused to collect the new PIN, with reset digits
                // and a blank error. In every other mode it is closed and dropped.
                verifyPin = true;
                token.clearIntent();
                if(type.equals(Constants.PIN)){
                    pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                    pinConfirmation.pinInfo.setVisibility(View.VISIBLE);
                    pinConfirmation.pinTitle.setText(getContext().getString(R.string.secure_new_pin));
                    pinConfirmation.pintReset();
                    pinConfirmation.error.setText(" ");
                }else{
                    pinConfirmation.dismiss();
                    pinConfirmation = null;
                }
                // This records when the PIN was verified and how many seconds it stays valid. The
                // date uses the device's default time zone, in the pattern yyyy-MM-dd HH:mm:ss.
                Date dNow = new Date( );
                SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                TimeSesion timeSesion = new TimeSesion();
                timeSesion.setDate(ft.format(dNow));
                timeSesion.setSecondLimit(token.getExtra_info().getExpire_pin());
                SharedPreferenceUtils.saveObject(activity, Constants.PINTIME,timeSesion);
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)){
                    // identification_country(false) runs only when there is neither an
                    // identification number nor an identification record.
                    if(user.getRelated_models().getPerson().getIdentification_number() == 0 && user.getRelated_models().getIdentification() == null){
                        identification_country(false);
                    }
                }else{
                    if((user.getRelated_models().getCompany_person().getIdentification_number()) == 0  && user.getRelated_models().getCompany_person_identification() == null){
                        identification_country(false);
                    }
                }
                new Handler().postDelayed(() -> setting(),2000);
            }
            // The token is saved after both a mismatch and a match, so the attempt count outlives
            // the dialog. The early return in the third-attempt branch skips this save.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

        }catch (Exception e){
        }
    }

    @Override
    public void onVerifyPinFailure(int id, String msg) {
        try {
            utilities.onLoadingViewOverlayOff();
            pinConfirmation.error(msg);
        }catch (Exception e){
        }
    }




    @Override
    public void onUser(User user, String data) {
        try {
            utilities.onLoadingViewOverlayOff();
            // The flow continues when this was not an email change, or when the returned email
            // equals the requested one ignoring case. Otherwise the email was not taken, so the
            // email_exist dialog is shown and the button is released.
            if((user.getEmail() != null && newEmail != null && user.getEmail().toLowerCase().equals(newEmail.toLowerCase())) || !data.equals("EMAIL")){
                dates = new ArrayList<>();
                // Only the pin field is passed to updateToken after a user update.
                dates.add("pin");
                updateToken(dates);
                infoUpdateData();
            }else{
                btnSendDisabled = false;
                utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.email_exist),activity);
            }
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    @Override
    public void onUserFailure(int id, String msg) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            // In PIN mode the error is shown inside the PIN dialog and the digits are cleared. In
            // other modes a dialog is shown instead.
            if(type.equals(Constants.PIN)){
                if(pinConfirmation != null){
                    pinConfirmation.error.setText(msg);
                    pinConfirmation.pintReset();
                    // If the error came while the new PIN was being re-entered, the dialog goes
                    // back to the first new-PIN step, so both entries are typed again.
                    if(pinConfirmation.pinTitle.getText().equals(getString(R.string.secure_re_new_pin))){
                        pinConfirmation.pinInfo.setText(getContext().getString(R.string.secure_new_pin_change_info));
                        pinConfirmation.pinInfo.setVisibility(View.VISIBLE);
                        pinConfirmation.pinTitle.setText(getString(R.string.secure_new_pin));
                    }
                }
            }else{
                utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onPassword(User user) {
        try {
            utilities.onLoadingViewOverlayOff();

            if(alertDialog!= null){
                alertDialog.dismiss();
            }
            // The dialog cannot be cancelled, so the accept button is the only way out. It
            // releases the button and leaves the screen.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
            builder.setView(dialogView);
            Button accept = dialogView.findViewById(R.id.accept_button);
            TextView info = dialogView.findViewById(R.id.info);
            info.setText(getString(R.string.info_change_password));
            accept.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    alertDialog.dismiss();
                    btnSendDisabled = false;
                    back();
                }
            });
            alertDialog = builder.create();
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.setCancelable(false);
            alertDialog.show();
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    @Override
    public void onPasswordFailure(int id, String msg) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
        }catch (Exception e){
        }
    }



    @Override
    public void onCompany(Company company) {
        try {
            utilities.onLoadingViewOverlayOff();
            updateDetail = false;
            // These three fields are passed to updateToken after the company update.
            dates = new ArrayList<>();
            dates.add("identification_id");
            dates.add("legal_name");
            dates.add("main_phone_id");
            if(token == null){
                token = getToken( this.activity);
            }
            try {

                DataVersion dataVersion = getDataVersion(this.activity);
                if(dataVersion == null){
                    dataVersion = new DataVersion();
                }
                // A version one below the token's services version is stored when the main address
                // changed or was newly added. For example, services_version 5 is stored as 4. If
                // the address is unchanged, nothing is written.
                if(user.getRelated_models().getCompany_person().getMain_address_id() != 0){
                    if(user.getRelated_models().getCompany_person().getMain_address_id() != company.getMain_address_id()){
                        dataVersion.setServicesVersion(token.getExtra_info().getServices_version()-1);
                        SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                    }
                }else if (company.getMain_address_id() != 0){
                    dataVersion.setServicesVersion(token.getExtra_info().getServices_version()-1);
                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                }

            }catch (Exception ignored){}

            try {
                token.getExtra_info().setValidation_data_flag(company.isValidation_data_flag());
            }catch (NullPointerException ignore){}
            // Clears the attachments that were already sent
            try {
                // The three attachment slots are indexed in parallel across imageSelectedName,
                // imageSelected and documentSelected. A slot is cleared by whichever name is
                // non-empty. A null entry throws, and only that slot is skipped.
                for(int i =0; i<3; i++){
                    new JSONObject();
                    try{
                        if (!imageSelectedName[i].isEmpty()) {
                            imageSelected[i] = null;
                            imageSelectedName[i] = null;
                        }else if(!documentSelected[i].isEmpty()){
                            imageSelected[i] = null;
                            documentSelected[i] = null;
                        }
                    }catch (Exception ignored){}
                }
            }catch (Exception ignored){}
            if(company.getLegal_name() != null){
                // The name is rewritten only when it differs ignoring case. It is stored
                // uppercase, and the header is rebuilt from the token just saved.
                if( (token.getExtra_info().getName() == null)
                        ||
                        (!(token.getExtra_info().getName().toUpperCase()).equals(company.getLegal_name().toUpperCase()))
                ){
                    token.getExtra_info().setName(company.getLegal_name().toUpperCase());

                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);
                    this.activity.configHeaderNavigation(getToken(activity));
                }
            }
            user.getRelated_models().getCompany_person().setLegal_name( company.getLegal_name());
            if(user.getRelated_models().getPerson_main_phone() == null){
                Phone auxPhone = new Phone();
                // An empty or non-numeric phone field throws NumberFormatException. The outer
                // catch then releases the button, and the token save, token update and email
                // request below are skipped.
                auxPhone.setNumber(Long.parseLong(phone.getText().toString().trim()));
                auxPhone.setId(company.getMain_phone_id());
                user.getRelated_models().setPerson_main_phone(auxPhone);
            }else{
                user.getRelated_models().getPerson_main_phone().setNumber(Long.parseLong(phone.getText().toString().trim()));
            }
            // Each phone slot is copied only when the company response carries it. A missing
            // phone_data object skips only that slot.
            try{
                if (company.getMain_phone() != null){
                    token.getExtra_info().getPhone_data().setMain_phone(company.getMain_phone());
                    token.getExtra_info().getPhone_data().setMain_phone_status(company.getMain_phone_status());
                    user.getRelated_models().setCompany_main_phone_status(company.getMain_phone_status());
                }
            }catch (NullPointerException ignored){}
            try {
                if (company.getSecond_phone() != null) {
                    token.getExtra_info().getPhone_data().setSecond_phone(company.getSecond_phone());
                    token.getExtra_info().getPhone_data().setSecond_phone_status(company.getSecond_phone_status());
                    user.getRelated_models().setCompany_second_phone_status( company.getSecond_phone_status());
                }
            }catch (NullPointerException ignored){}
            try {
                if (company.getThird_phone() != null) {
                    token.getExtra_info().getPhone_data().setThird_phone(company.getThird_phone());
                    token.getExtra_info().getPhone_data().setThird_phone_status(company.getThird_phone_status());
                    user.getRelated_models().setCompany_third_phone_status( company.getThird_phone_status());

                }
            }catch (NullPointerException ignored){}
            // The token is persisted before updateToken, with the new name, validation flag and
            // phone data.
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);
            updateToken(dates);
            RememberUser rememberUser = getRememberUser(this.activity);
            if(rememberUser!= null){
                // The remembered name is kept uppercase to match the token name.
                rememberUser.setName(company.getLegal_name().toUpperCase());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_REMEMBER_USER, rememberUser);
            }
            // Without a pending email change the update is finished here. Otherwise the email is
            // sent with the id as a string, and onUser completes the flow.
            if(newEmail == null){

                infoUpdateData();
            }else{
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("id",""+user.getId());
                jsonParams.put("email", newEmail);
                StringEntity entity = new StringEntity(jsonParams.toString());
                utilities.onLoadingViewOverlayOn( getString(R.string.updating_email));
                accountManager.putEmail(entity, header);
            }
        } catch (JSONException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            btnSendDisabled = false;
            e.printStackTrace();
        } catch (Exception e) {
            btnSendDisabled = false;
        }
    }

    @Override
    public void onCompanyFailure(int id, String msg) {
        btnSendDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
        }catch (Exception e){
        }
    }

    @Override
    public void onCompanyDataError(int id, String msg, boolean status) {
        btnSendDisabled = false;
        try {
            // Only in OBLIGATORY mode with a true status is the validation flag forced to 1 and
            // saved. The dialog then cannot be cancelled, and its button unblocks the home button
            // and leaves the screen.
            if(status && type.equals(Constants.OBLIGATORY)){
                token = getToken(activity);
                token.getExtra_info().setValidation_data_flag(1);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                utilities.onLoadingViewOverlayOff();
                if(alertDialog!= null){
                    alertDialog.dismiss();
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
                builder.setView(dialogView);
                Button accept = dialogView.findViewById(R.id.accept_button);
                ImageView status_icon = dialogView.findViewById(R.id.status);
                TextView info = dialogView.findViewById(R.id.info);
                status_icon.setImageResource(R.drawable.icon_deferred);
                info.setText(msg);
                accept.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        alertDialog.dismiss();
                        activity.homeFragment.blockButton = false;
                        back();
                    }
                });
                alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                alertDialog.setCancelable(false);
                alertDialog.show();

            }else{
                utilities.onLoadingViewOverlayOff();
                utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);

            }

        }catch (Exception ignored){
        }
    }

    @Override
    public void onCountry(List<Country> countries) {
        try {
            this.countries = countries;
            // The country list is stored in preferences only the first time for this fragment
            // instance. Later responses update the field but not the stored copy.
            if(countrySave == null){
                countrySave = new CountrySave();
                countrySave.setCountries(countries);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_COUNTRY, countrySave);
            }
            // onCountry and onUserDetail each wait for the other's data. Whichever arrives second
            // (user here, countries there) continues the flow, so the order of the two responses
            // does not matter.
            if(user != null){
                // In DATA, OBLIGATORY and PIN modes without a current PIN, PIN mode asks for the
                // PIN first and stops here. The other modes reload the token before the delayed
                // setting call.
                if((type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY) || type.equals(Constants.PIN)) && currentPin == null) {
                    if(type.equals(Constants.PIN)){
                        pinVerify("");
                        return;
                    }
                    token = getToken(activity);
                    new Handler().postDelayed(() -> setting(),2000);

                }else{
                    new Handler().postDelayed(() -> setting(),2000);
                }
            }
        }catch (Exception e){
        }
    }
    @Override
    public void onCountryFailure(int id, String msg) {
        try {
            // The no-network view is filled in only once. Later failures keep the first message.
            if(!erroView){
                erroView = true;
                progressView.setVisibility(View.GONE);
                containerSetting.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(msg);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        }catch (Exception e){
        }
    }
    @Override
    public void onIdCategory(List<IdentificationCategory> identificationCategories) {
        try {

            codeIdContainer.setVisibility(View.VISIBLE);
            codeIdReload.setVisibility(View.GONE);
            codeIdLoad.setVisibility(View.GONE);
            // An extra category with id -1 is appended to the received list itself. If the server
            // sends no categories, index 0 is this entry, and it has no prefix or name.
            IdentificationCategory other = new IdentificationCategory();
            other.setId(-1);
            identificationCategories.add(other);
            this.identificationCategories = identificationCategories;
            this.idCategorySelect = identificationCategories.get(0);
            codeId.setText(idCategorySelect.getPrefix());
            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
            utilities.identificationFilter(identificationTitle, identification);
            if(getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)){
                if(user.getRelated_models().getIdentification() != null){
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        // The category is matched by the id stored on the user's identification.
                        // The input type changes only for the values numeric and alphanumeric, and
                        // is otherwise left as it was.
                        if(identificationCategory.getId() == user.getRelated_models().getIdentification().getIdentification_category_id()){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);

                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            break;
                        }
                    }
                }else if(!(user.getRelated_models().getPerson().getIdentification_number() == 0) && identificationCountry.getId() == 240){
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        if(identificationCategory.getPrefix().toUpperCase().equals("V")){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);

                            }
                            break;
                        }
                    }
                }
            }else{
                if(user.getRelated_models().getCompany_person_identification() != null) {
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        if(identificationCategory.getId() == user.getRelated_models().getCompany_person_identification().getIdentification_category_id()){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);

                            }
                            break;
                        }
                    }
                }else if(!(user.getRelated_models().getCompany_person().getIdentification_number() == 0) && identificationCountry.getId() == 240) {
                    for(IdentificationCategory identificationCategory : identificationCategories){
                        if(identificationCategory.getPrefix().toUpperCase().equals("J")){
                            this.idCategorySelect = identificationCategory;
                            identificationTitle.setText(activity.utilities.viewTitle(idCategorySelect.getName()));
                            codeId.setText(idCategorySelect.getPrefix());
                            if (idCategorySelect.getField().toLowerCase().equals("numeric")){
                                identification.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else if(idCategorySelect.getField().toLowerCase().equals("alphanumeric")){
                                identification.setInputType(InputType.TYPE_CLASS_TEXT);

                            }
                            break;
                        }
                    }
                }
            }

        }catch (Exception e){
        }
    }

    @Override
    public void onIdCategoryFailure(int id, String msg) {
        try {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, msg,activity);
            codeIdContainer.setVisibility(View.GONE);
            codeIdReload.setVisibility(View.VISIBLE);
            codeIdLoad.setVisibility(View.GONE);
        }catch (Exception e){
        }
    }




    @Override
    public void onUserDetail(List<User> detail) {
        try {
            // Only the first user in the detail list is used. An empty list throws, and the
            // exception is silently ignored.
            user = detail.get(0);
            // This is the counterpart of the check in onCountry. Setting only continues once the
            // country list has also arrived.
            if(countries != null){
                if((type.equals(Constants.DATA) || type.equals(Constants.OBLIGATORY) || type.equals(Constants.PIN)) && currentPin == null) {
                    if(type.equals(Constants.PIN)){
                        pinVerify("");
                        return;
                    }
                    token = getToken(activity);
                    new Handler().postDelayed(() -> setting(),2000);

                }else{
                    new Handler().postDelayed(() -> setting(),2000);
                }
            }
        }catch (Exception ignored){
        }
    }
}
