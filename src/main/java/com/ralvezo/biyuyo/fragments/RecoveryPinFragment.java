/*
 * Lets a signed-in user set a new six-digit PIN by answering their secret question. On activity
 * creation reload fetches the questions through RecoveryPinManager, which answers through the
 * RecoveryPinInterface callbacks, and onQuestionMine shows the first question and reveals the
 * form. btn_send checks the answer and both PIN fields, builds a JSON body and calls putPin.
 * onRecoveryPin then closes the flow, or onRecoveryPinFailure counts a failed attempt. The
 * btnDisabled flag is set on send and cleared by each callback or alert button, so a second send
 * cannot start while one is pending.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentRecoveryPinBinding;
import com.ralvezo.biyuyo.interfaces.RecoveryPinInterface;
import com.ralvezo.biyuyo.managers.RecoveryPinManager;
import com.ralvezo.biyuyo.models.Question;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class RecoveryPinFragment extends BaseFragment implements RecoveryPinInterface {

    // UI
    MainActivity activity;
    AlertDialog alertDialog = null;
    Utilities utilities;
    TextView title;
    TextView questionOne;
    TextView pin;
    TextView rePin;
    ImageView warning;
    TextView infoWarning;
    EditText answerOne;
    LinearLayout progressView, containerSetting, noNetwork;
    String pinText = "";

    // Models
    List<Question> questions;
    /**
     * Rebuilt by reload and btn_send before each request, so it only ever holds the headers of the
     * latest call.
     */
    Map<String, String> header;
    PinConfirmation pinConfirmation;

    // Security Answer
    static final int QUESTION_ATTEMPT_MAX = 3;
    /**
     * Counts server-rejected submissions. It starts at 1, so the third failure equals
     * QUESTION_ATTEMPT_MAX and ends the session.
     */
    int questionAttempt = 1;

    // Manager
    RecoveryPinManager recoveryPinManager;

    // Blocking Bottons in Fragments and Dialogs
    boolean btnDisabled = false;

    /**
     * The flag is read back in back(), where true makes leaving reopen the home fragment's email
     * dialog.
     */
    public static RecoveryPinFragment newInstance(boolean emailModal) {
        RecoveryPinFragment recoveryPinFragment = new RecoveryPinFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EMAILMODAL", emailModal);
        recoveryPinFragment.setArguments(bundle);
        return recoveryPinFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRecoveryPinBinding binding = FragmentRecoveryPinBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();

        progressView = binding.progressView;
        containerSetting = binding.containerSetting;
        noNetwork = binding.noNetwork;

        // Fragment
        title = binding.title;
        questionOne = binding.questionOne;
        warning = binding.warning;
        infoWarning = binding.infoWarning;
        pin = binding.pin;
        rePin = binding.repin;
        answerOne = binding.answerOne;

        binding.back.setOnClickListener(v -> back());
        binding.container.setOnClickListener(v -> container());
        binding.btnSend.setOnClickListener(v -> btn_send());
        binding.pin.setOnClickListener(v -> pin());
        binding.info.setOnClickListener(v -> info());
        binding.reload.setOnClickListener(v -> reload());

        return view;
    }

    /**
     * The manager, utilities and activity reference are only created here, after the view exists,
     * so the click handlers wired in onCreateView rely on this having run. reload starts the
     * question fetch at once.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            // Hands the same activity to BaseFragment as well.
            super.activity = activity;
            utilities = new Utilities(activity);
            recoveryPinManager = new RecoveryPinManager(activity, this);
            title.setText(getString(R.string.change_title) + "  " + getString(R.string.pin_title));

            reload();
            utilities.lowercaseText(answerOne);
        }
    }

    @Override
    public void container() {
    }

    /**
     * A null pointer from a missing home fragment or dialog is swallowed, so leaving still reaches
     * the second block. That block hides the keyboard, pops this fragment and refreshes the header
     * navigation with the current token.
     */
    @Override
    public void back() {
        try {
            boolean emailModal = false;
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                emailModal = bundle.getBoolean("EMAILMODAL");
            }
            if (emailModal){
                activity.homeFragment.alertDialogEmail.show();
            }
        } catch (NullPointerException e) { }
        try {
            InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(pin.getWindowToken(), 0);
            this.getFragmentManager().popBackStack();
            activity.configHeaderNavigation(getToken(activity));
        } catch (Exception e) {}
    }

    /**
     * A new PinConfirmation dialog is built on every tap, with this fragment passed as its second
     * argument.
     */
    public void pin(){
        pinConfirmation = new PinConfirmation(activity, this);
        pinConfirmation.setCancelable(true);
        pinConfirmation.show();
    }

    /**
     * The alert's button dismisses the base fragment's dialog and clears btnDisabled. Each early
     * return in btn_send relies on this to re-enable sending.
     */
    private void showAlert(String infoText) {
        customAlert(infoText, alertButton -> {
            super.alertDialog.dismiss();
            btnDisabled = false;
        });
    }

    /**
     * Checks run in order: the answer is blank, shorter than 3 or longer than 16 characters after
     * trimming, no question is loaded, the PIN is not 6 characters, or the PIN and its repeat
     * differ. The first failing check shows an alert and stops. For example, an answer of "  ab "
     * trims to "ab", length 2, and is rejected as too short.
     */
    public void btn_send() {
        if (btnDisabled) return;
        btnDisabled = true;
        try {
            InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(pin.getWindowToken(), 0);
            JSONObject secret = new JSONObject();
            JSONObject answer;
            answer = new JSONObject();

            // Headers
            header = new HashMap<>();
            Token token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/json");

            // Body
            if (answerOne.getText().toString().trim().equals("")) {
                showAlert(activity.getString(R.string.enter_answer));
                return;
            } else if (answerOne.getText().toString().trim().length() < 3) {
                showAlert(activity.getString(R.string.short_answer_one_user));
                return;
            }else if (answerOne.getText().toString().trim().length() > 16){
                showAlert(activity.getString(R.string.long_answer_one_user));
                return;
            } else if (questions.isEmpty()) {
                btnDisabled = false;
                reload();
                return;
            } else {
                answer.put("id", questions.get(0).getId());
                answer.put("answer", answerOne.getText().toString().trim());
            }
            List<JSONObject> listjs = new ArrayList<JSONObject>();
            listjs.add(answer);
            // The answer list is stored as its JSON text, a string like [{"id":..,"answer":".."}],
            // rather than as a nested JSON array.
            secret.put("secret_question_answer", listjs.toString());
            if (pin.getText().toString().length() != 6) {
                showAlert(activity.getString(R.string.info_pin));
                return;
            }else if (!pin.getText().toString().equals(rePin.getText().toString())) {
                showAlert(activity.getString(R.string.info_pin_equal));
                return;
            } else {
                secret.put("pin", pin.getText().toString());
            }

            // From here btnDisabled stays true until one of the manager callbacks clears it.
            StringEntity stringEntity = new StringEntity(secret.toString(), "UTF-8");
            utilities.onLoadingViewOverlayOn(getString(R.string.updating_pin));
            recoveryPinManager.putPin(stringEntity, header);

        } catch (JSONException e) {
            btnDisabled = false;
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
            btnDisabled = false;
        }
    }

    public void info(){
        utilities.dialogInfo("", getString(R.string.info_detail_pin), activity);
    }

    /**
     * Only the progress view is shown while the questions load. With no stored token the session
     * is ended instead of making a request.
     */
    public void reload(){
        // Progress View
        progressView.setVisibility(View.VISIBLE);
        containerSetting.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
        header = new HashMap<>();
        Token token = getToken(activity);
        if (token != null) {
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            // Get Secret Questions
            recoveryPinManager.questionsGet(header);
        } else {
            activity.endSesion();
        }
    }

    /**
     * Only the first question is shown and later answered. An empty list still reveals the form,
     * and btn_send then triggers a reload.
     */
    @Override
    public void onQuestionMine(List<Question> questionList) {
        questions = questionList;
        if (questionList.size() > 0) {
            questionOne.setText(questionList.get(0).getDescription());
        }
        progressView.setVisibility(View.GONE);
        containerSetting.setVisibility(View.VISIBLE);
        noNetwork.setVisibility(View.GONE);
    }

    /**
     * Replaces the form with the error view, showing the server's description and a warning icon.
     */
    @Override
    public void onQuestionMineFailure(int statusCode, String descriptionError) {
        try {
            progressView.setVisibility(View.GONE);
            containerSetting.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(descriptionError);
            warning.setImageResource(R.drawable.icon_warnig);
        } catch (Exception e) {
        }
    }

    /**
     * On success the stored PINTIME value is cleared and a non-cancelable dialog confirms the
     * change. Its button re-enables sending and leaves through back().
     */
    @Override
    public void onRecoveryPin(User userUpdate) {
        utilities.onLoadingViewOverlayOff();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_info, null);
        alertDialogBuilder.setView(dialoglayout);
        final Button acceptButton = dialoglayout.findViewById(R.id.accept_button);
        TextView message = dialoglayout.findViewById(R.id.info);

        try {
            SharedPreferenceUtils.saveObject(activity, Constants.PINTIME, null);
        } catch (Exception e) {}
        message.setText(getString(R.string.recovery_pin_change));
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                btnDisabled = false;
                back();
            }
        });

        // This is the fragment's own alertDialog field, separate from the base class's one that
        // the customAlert callbacks dismiss.
        alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * An attempt is only counted when the user dismisses the error. With questionAttempt starting
     * at 1, the first two dismissals raise it to 2 and then 3. Dismissing the third failure pops
     * the fragment and ends the session.
     */
    @Override
    public void onRecoveryPinFailure(int statusCode, String descriptionError) {
        try {
            utilities.onLoadingViewOverlayOff();
            customAlert(descriptionError, alertButton -> {
                super.alertDialog.dismiss();
                btnDisabled = false;
                // Blocking with Questions
                if (questionAttempt == QUESTION_ATTEMPT_MAX){
                    this.getFragmentManager().popBackStack();
                    activity.endSesion();
                } else{
                    questionAttempt ++;
                }
            });
        } catch (Exception e) {
            btnDisabled = false;
        }
    }


    /**
     * Clears the stored access token and session time, empties the whole back stack and shows a
     * fresh dashboard container.
     */
    @Override
    public void Logout(int statusCode, String descriptionError) {
        btnDisabled = false;
        try {
            utilities.onLoadingViewOverlayOff();
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            // popping the back stack
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        } catch (Exception e) {
        }
    }

    /**
     * A visible progress view means the failure came from the question fetch, so the error page
     * with a no-network icon replaces it. Otherwise it came from a submit, so the loading overlay
     * is removed and the error is shown in a dialog.
     */
    @Override
    public void onNetworkFailure(int statusCode, String descriptionError) {
        btnDisabled = false;
        if (progressView.getVisibility() == View.GONE) {
            try {
                utilities.onLoadingViewOverlayOff();
                utilities.dialogInfo("", descriptionError, activity);
            } catch (Exception e) {
            }
        } else {
            progressView.setVisibility(View.GONE);
            containerSetting.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            infoWarning.setText(descriptionError);
            warning.setImageResource(R.drawable.icon_no_network);
        }
    }
}
