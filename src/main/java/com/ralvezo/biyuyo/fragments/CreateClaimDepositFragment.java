/*
 * Lets the user file a claim against the deposit held in the activity's myDepositLast. The
 * deposit's details are shown read-only, and the user picks an image or PDF and writes a reason.
 * Sending then runs in two steps through MyDepositClaimManager: btn_send uploads the file with
 * savingImage, onSavingImage turns the returned URL into the claim request, and onClaim opens the
 * new claim's detail screen. The failure callbacks show an alert and leave the screen. The
 * btnSendDisabled flag is shared by the file picker and the send button, so taps on either are
 * ignored while one of them is in progress.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentClaimDepositBinding;
import com.ralvezo.biyuyo.managers.MyDepositClaimManager;
import com.ralvezo.biyuyo.models.SupportTicketDeposit;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class CreateClaimDepositFragment extends BaseFragment {

    /**
     * PDF content for the PDF branch of btn_send, which encodes its bytes as base64.
     */
    String documentSelected;
    Bitmap imageSelected;
    /**
     * Null until imageSelected runs; both btn_send and the scroll listener read null as "no file
     * chosen yet".
     */
    String imageSelectedName;
    MainActivity activity;
    /**
     * Set by reclaim and btn_send before they start work, and cleared by imageSelected,
     * imageSelectedError without a dialog, or dismissal of a showAlert dialog.
     */
    boolean btnSendDisabled = false;
    /**
     * Filled in onSavingImage from tokenHeader, with a form-encoded Content-Type added for the
     * claim request.
     */
    Map<String,String> header;
    MyDepositClaimManager myDepositClaimManager;
    SupportTicketDeposit claim;
    private ScrollView parentContainer;
    /**
     * Kept so onDestroyView can unregister the same lambda instance.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private Button btnUpfile;
    private TextView imageTitle;
    private EditText number, amount, date, transaction, datetime, reason;
    public static CreateClaimDepositFragment newInstance() {
        return new CreateClaimDepositFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // view itself.
        FragmentClaimDepositBinding binding = FragmentClaimDepositBinding.inflate(inflater,container,false);
        View view = binding.getRoot();
        parentContainer = binding.parentContainer;
        btnUpfile = binding.btnUpfile;
        imageTitle = binding.imageTitle;
        number = binding.number;
        amount = binding.amount;
        date = binding.date;
        transaction = binding.transaction;
        datetime = binding.datetime;
        reason = binding.reason;
        // Each control forwards to a public method, so back, send, info and file picking are also
        // reachable from the activity.
        binding.info.setOnClickListener(v->info());
        binding.btnSend.setOnClickListener(v->btn_send());
        binding.back.setOnClickListener(v->back());
        binding.btnUpfile.setOnClickListener(v->reclaim());
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.isAdded()) {
            // Sets both the base fragment's activity field and this class's own field, since both
            // are read later.
            super.activity = this.activity = (MainActivity) getActivity();
            // The manager is stored in the base class's manager field and kept here for
            // savingImage and claim calls.
            this.manager = myDepositClaimManager = new MyDepositClaimManager(activity,this);
            try {
                // Draws attention to the upload button once the form is scrolled to the bottom
                parentContainer.getViewTreeObserver()
                        .addOnScrollChangedListener(scrollListener = () -> {
                            try {
                                // True when the content's bottom edge is within the visible
                                // window. For example, bottom 1500, height 800 and scrollY 700
                                // gives 1500 <= 1500, so the fade plays.
                                if(parentContainer.getChildAt(0).getBottom()
                                        <= (parentContainer.getHeight() + parentContainer.getScrollY())) {
                                    if (imageSelectedName == null){
                                        Animation animFadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                                        btnUpfile.startAnimation(animFadeIn);
                                    }
                                }
                            }catch (Exception ignored){ }
                        });

                // Every deposit field is filled from myDepositLast and then disabled. Any
                // exception on the way, such as missing deposit data, skips to the error alert.
                number.setText(activity.myDepositLast.getBank_reference());
                number.setEnabled(false);
                // Shows the currency symbol, a space, then the amount passed through
                // formaterDecimal.
                amount.setText(activity.myDepositLast.getSymbolCurrency()
                        + " "+activity.utilities.formaterDecimal(""+activity.myDepositLast.getAmount()));
                amount.setEnabled(false);
                // Converts the stored yyyy-MM-dd date to the dd/MM/yy display form. The datetime
                // below does the same with the time kept.
                date.setText(Helpers.strToDateTime("yyyy-MM-dd","dd/MM/yy",
                        activity.myDepositLast.getDate()));
                date.setEnabled(false);
                transaction.setText(activity.myDepositLast.getNumber());
                transaction.setEnabled(false);
                datetime.setText(Helpers.strToDateTime("yyyy-MM-dd HH:mm:ss","dd/MM/yy HH:mm:ss",
                        activity.myDepositLast.getDatetime()));
                datetime.setEnabled(false);
            }catch (Exception e){

                // Dismissing this error alert also leaves the screen, because the form cannot be
                // used without the deposit data.
                View.OnClickListener onclic = (View v) -> {
                    alertDialog.dismiss();
                    back();
                };
                newCustomAlert(this.activity.getString(R.string.error_server), onclic);
            }
        }
    }

    /**
     * Registers this fragment as the activity's selectedImageClaimFragment so the chooser's result
     * comes back to imageSelected or imageSelectedError. The flag blocks repeated taps until then.
     */
    public void reclaim(){
        if(btnSendDisabled) {
            return;
        }
        btnSendDisabled = true;

        Animation animFadeIn = AnimationUtils.loadAnimation(this.activity, R.anim.fade_in);
        btnUpfile.startAnimation(animFadeIn);
        activity.selectedImageClaimFragment = this;
        activity.showFileChooser();
    }

    @Override
    public void imageSelected(String name, Bitmap bitmap){
        // Clearing the flag here re-enables both the picker and send once a file has arrived.
        btnSendDisabled = false;
        imageSelected = bitmap;
        imageSelectedName = name;
        imageTitle.setText(name);
        imageTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void imageSelectedError(String msg, Boolean showDialog){
        // With a dialog, the flag is cleared only when the alert is dismissed. Without one, it is
        // cleared at once.
        if(showDialog){
            showAlert(msg);
        }else{
            btnSendDisabled = false;
        }
    }

    public void info(){
        try {
            // Any failure to show the help alert is ignored, leaving the screen unchanged.
            View.OnClickListener listener = v -> alertDialog.dismiss();
            customAlert(this.activity.getString(R.string.text_info_claim_file),listener);
        }catch (Exception ignored){
        }
    }

    private void showAlert(String msg){
        // Turns off the loading overlay that btn_send switched on before validating.
        this.activity.utilities.onLoadingViewOverlayOff();
        try {
            customAlert(msg, v -> {
                alertDialog.dismiss();
                // Send is re-enabled only after the user dismisses the message. If the alert
                // cannot be shown, the catches below re-enable it directly.
                btnSendDisabled = false;
            });
        }catch (StringIndexOutOfBoundsException e){
            btnSendDisabled = false;
        }catch (Exception e){
            btnSendDisabled = false;
        }
    }

    public void btn_send(){
        if(btnSendDisabled) {
            return;
        }
        btnSendDisabled = true;

        // Hides the keyboard using the datetime field's window token, which works whichever field
        // has focus.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(datetime.getWindowToken(), 0);
        this.activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
        // The file is checked before the reason. A reason of only spaces counts as empty after
        // trim.
        if(imageSelectedName == null){
            showAlert(this.activity.getString(R.string.error_reason_img_deposit_claim));
        }else if(reason.getText().toString().trim().length()==0){
            showAlert(this.activity.getString(R.string.error_reason_deposit_claim));
        }else {
            try {
                this.activity.utilities.onLoadingViewOverlayOn(this.activity.getString(R.string.upfile));
                HashMap<String,String> params = new HashMap<>();
                // The deposit id comes from getInt on myDepositLast, and the code is fixed to
                // "deposit" for this upload.
                params.put("deposit_id",""+activity.myDepositLast.getInt());
                params.put("code","deposit");

                // Takes the text from the last dot, so "scan.final.PNG" gives ".PNG". A name
                // without a dot makes substring(-1) throw, which the catch below turns into an
                // error alert.
                String ext = imageSelectedName.substring(imageSelectedName.lastIndexOf("."));
                ext = ext.trim();

                // Any extension other than ".pdf", in any case, is treated as an image and sent from
                // the bitmap. A PDF is sent from documentSelected instead.
                if(!ext.equalsIgnoreCase(".pdf")) {
                    String compressedImg = Utilities.compressImage(imageSelected);
                    // The MIME subtype is the extension without its dot, as written, so ".PNG"
                    // gives "data:image/PNG;base64,".
                    params.put("base64", "data:image/" + ext.substring(1) + ";base64," + compressedImg);
                }else{
                    String base64 = Base64.encodeToString(documentSelected.getBytes(),Base64.DEFAULT);
                    params.put("base64","data:application/pdf;base64," + base64);
                }
                // The overlay stays on and the flag stays set while the manager uploads the file.
                myDepositClaimManager.savingImage(params);
            }catch (OutOfMemoryError | Exception error){
                // Any failure while building the upload, including running out of memory on large
                // images, shows an error and re-enables send once it is dismissed.
                showAlert(this.activity.getString(R.string.error_server));
            }
        }
    }

    /**
     * Dismissing the failure alert sets loadCompleted on the deposits fragment and pops this form
     * off the back stack.
     */
    public void onClaimFailure(int id,String msg){
        try {
            customAlert(msg, v -> {
                alertDialog.dismiss();
                try{
                    activity.myDepositsFragment.loadCompleted = true;
                    this.getFragmentManager().popBackStack();
                }catch (Exception ignored){ }

            },R.drawable.icon_cancel);
        }catch (Exception ignored){ }
    }

    /**
     * Pops this form first, then shows the claim detail with a right-side animation under the tag
     * "ClaimDetailDeposit".
     */
    public void onClaim(SupportTicketDeposit claim){
        this.getFragmentManager().popBackStack();
        this.activity.utilities.onLoadingViewOverlayOff();
        this.activity.replaceFragmentWithAnimationRight(R.id.content_fragments, ClaimDetailDepositFragment
                .newInstance(
                        claim), "ClaimDetailDeposit");
        activity.myDepositsFragment.loadCompleted = true;
    }

    public void onSavingImage(String img){
        this.activity.utilities.onLoadingViewOverlayOn(this.activity.getString(R.string.sending));
        // The upload response is parsed as JSON and must hold a "url" member, or the get below
        // yields null and the call throws.
        JsonObject img_result = new Gson().fromJson(img, JsonObject.class);
        header = tokenHeader();
        HashMap<String,String> params = new HashMap<>();
        params.put("transaction_number",""+activity.myDepositLast.getNumber());
        params.put("description",""+reason.getText());
        // toString on a JSON string element keeps its quotes, so "abc" with quotes becomes abc
        // after the replace.
        params.put("image_url",img_result.get("url").toString().replace("\"",""));
        header.put("Content-Type","application/x-www-form-urlencoded");
        // A zero delay still queues the claim request on the handler's looper, so it runs after
        // the current callback returns.
        new Handler().postDelayed(() -> myDepositClaimManager.claim(params,header),0);
    }

    /**
     * Like onClaimFailure, but with the generic server error text instead of a message from the
     * response.
     */
    public void onSavingImageFailure(){

        View.OnClickListener onclic = (View v) -> {
            alertDialog.dismiss();
            try{
                activity.myDepositsFragment.loadCompleted = true;
                getFragmentManager().popBackStack();
            }catch (Exception ignored){ }
        };
        customAlert(activity.getString(R.string.error_server), onclic,R.drawable.icon_cancel);
    }

    @Override
    public void back(){
        try {
            activity.myDepositsFragment.loadCompleted = true;
            if(activity.claimDetailDepositFragment != null) {
                activity.claimDetailDepositFragment.btnDisable = false;
            }
            this.getFragmentManager().popBackStack();
            hideKeyboard();
        }catch (Exception ignored){ }
    }

    @Override
    public void onDestroyView() {
        // The view is already out of the window here, so the listener is removed from the
        // window's observer, the one it was added to.
        if (scrollListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // Nulled so a second onDestroyView does not remove the listener again.
            scrollListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onNetworkFailure(int id,String msg) {
        try {
            customAlert(msg, v -> {
                alertDialog.dismiss();
                back();
            }, R.drawable.icon_no_network);
        }catch (Exception ignored){ }
    }
}
