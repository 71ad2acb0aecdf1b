package com.ralvezo.biyuyo.fragments;

import android.view.View;
import android.widget.FrameLayout;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.interfaces.AccountInterface;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.Status;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import java.util.List;

/*
 * Handles the result of phone and email verification: shows the verification
 * result, updates the stored phone statuses, and retries or ends the session
 * after failures.
 */
public class AccountFragment extends BaseFragment implements AccountInterface {

    MainActivity activity;
    private FrameLayout back;
    Token token;
    User user = null;
    int phone_id;
    Utilities utilities;
    List<String> dates;

    /*
    Deals with the verification attempts of the phone number and email
     */

    Boolean validatig_phone = false;
    int verifyPhoneAttempt = 1;
    int verifyEmailAttempt = 1;
    boolean btnSendDisabled = false;

    @Override
    public void container() {

    }

    public void onToVerify(Phone phone) {

        utilities.onLoadingViewOverlayOff();

        View.OnClickListener btnTapListener = v -> {

            super.alertDialog.dismiss();

            // Clears the send lock once the user confirms the result.
            btnSendDisabled = false;

            // The status is copied field by field into a new Status instead of reusing the phone's
            // own object.
            Status phoneStatus = new Status();
            phoneStatus.setId(phone.getStatus().getId());
            phoneStatus.setCode(phone.getStatus().getCode());
            phoneStatus.setComments(phone.getStatus().getComments());

            // Natural users are matched against person phones, and all other user types against
            // company phones.
            if (getToken(activity).getExtra_info().getUser_type().equals(Constants.NATURAL)) {
                // Only the slot whose id equals phone_id gets the new status. If none match, the
                // token is saved unchanged. The main phone is read without a null check, unlike
                // the second and third.
                if (user.getRelated_models().getPerson_main_phone().getId() == phone_id)
                    token.getExtra_info().getPhone_data().setMain_phone_status(phoneStatus);
                if (user.getRelated_models().getPerson_second_phone() != null) {
                    if (user.getRelated_models().getPerson_second_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setSecond_phone_status(phoneStatus);
                }
                if (user.getRelated_models().getPerson_third_phone() != null) {
                    if (user.getRelated_models().getPerson_third_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setThird_phone_status(phoneStatus);
                }
            } else {
                if (user.getRelated_models().getCompany_main_phone().getId() == phone_id)
                    token.getExtra_info().getPhone_data().setMain_phone_status(phoneStatus);
                if (user.getRelated_models().getCompany_second_phone() != null) {
                    if (user.getRelated_models().getCompany_second_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setSecond_phone_status(phoneStatus);
                }
                if (user.getRelated_models().getCompany_third_phone() != null) {
                    if (user.getRelated_models().getCompany_third_phone().getId() == phone_id)
                        token.getExtra_info().getPhone_data().setThird_phone_status(phoneStatus);
                }
            }


            // The token is stored locally before updateToken. Any exception from updateToken is
            // ignored, and back() still runs.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            try {
                updateToken(dates);
            } catch (Exception e) {

            }

            back();
        };

        String message = phone.getMessage();

        customAlert(message, btnTapListener, R.drawable.icon_checked);

    }

    @Override
    public void onFailure() {
        // Exceptions are swallowed here, so this handler never throws. If anything fails, no alert
        // is shown.
        try {
            utilities.onLoadingViewOverlayOff();

            View.OnClickListener btnTapListener = v -> super.alertDialog.dismiss();

            customAlert(activity.getString(R.string.error_server), btnTapListener);
        } catch (Exception e) {

        }
    }

    public void onVerifiedFailed(String message) {

        try {

            utilities.onLoadingViewOverlayOff();

            View.OnClickListener btnTapListener = v -> {
                super.alertDialog.dismiss();
                // validatig_phone selects which counter and which code request a failure applies
                // to.
                if (validatig_phone) {
                    // Attempts start at 1, so the first two failures request a new code and the
                    // third ends the session. Phone and email keep separate counters.
                    if (verifyPhoneAttempt == 3) {
                        activity.endSesion();
                    } else {
                        verifyPhoneAttempt += 1;
                        onGetCodePhone(null, null);
                    }
                } else {
                    if (verifyEmailAttempt == 3) {
                        activity.endSesion();
                    } else {
                        verifyEmailAttempt += 1;
                        onGetCodeEmail();
                    }
                }
            };

            customAlert(message, btnTapListener, R.drawable.icon_cancel);
        } catch (Exception e) {

        }
    }

    public void onFailure(String message) {

        try {
            utilities.onLoadingViewOverlayOff();

            View.OnClickListener btnTapListener = v -> super.alertDialog.dismiss();

            customAlert(message, btnTapListener, R.drawable.icon_cancel);
        } catch (Exception e) {

        }

    }
}
