/*
 * A base fragment that gives its subclasses shared screen plumbing: optional report, back and
 * container views, an authorization header built from the saved access token, logout, and modal
 * dialogs. Each dialog builder dismisses the dialog held in alertDialog, inflates its own layout,
 * stores the new dialog in that same field and shows it as non-cancelable. So only one dialog from
 * this fragment is open at a time, and click handlers dismiss it through the field. Most methods
 * read the activity field, which must be set first, and nearly every method catches its own
 * exceptions, so a missing view or unset field usually ends the step silently. It also attaches
 * text watchers that reformat amount fields, and shows a date picker that keeps its choice in
 * datetime_selected as day/month/year text.
 */
package com.ralvezo.biyuyo.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import butterknife.Optional;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.fragments.DashboardContainerFragment;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CoreFragment extends Fragment {

    /**
     * Single shared dialog slot. Every builder dismisses the previous value before replacing it,
     * and the click lambdas read this field at click time, so they dismiss whichever dialog was
     * stored last.
     */
    public AlertDialog alertDialog = null;

    /**
     * Gate for Logout; true means a logout may still run.
     */
    boolean logout = true;

     /**
      * Host activity, never assigned here. It must be set before any helper runs, because almost
      * every method goes through it for dialogs, preferences and the loading overlay.
      */
     public MainActivity activity;

    /**
     * Halted by back and Logout; back assumes it is non-null, while Logout checks for null.
     */
    protected CoreManager manager;

    /**
     * Appended to the subject of the report mail; starts at 0.
     */
    int code = 0;

    /**
     * Selected date as day/month/year joined by slashes, with day and month zero-padded.
     * onSelectDateTime parses it to seed the picker and rewrites it on each change.
     */
    public String datetime_selected;

    /**
     * Wires the three optional views of the binding root to report, back and container.
     * findViewById gives null when the layout lacks the id, and the click setter then throws. Each
     * lookup has its own try, so a layout may omit any of them without the others being skipped.
     * The root is returned for use as the fragment's view.
     */
    protected View loadView(ViewBinding binding) {
        try {
            binding.getRoot().findViewById(R.id.report).setOnClickListener(view -> report());
        } catch (Exception e) {

        }

        try {
            binding.getRoot().findViewById(R.id.back).setOnClickListener(view -> back());
        } catch (Exception e) {

        }

        try {
            binding.getRoot().findViewById(R.id.container).setOnClickListener(view -> container());
        } catch (Exception e) {

        }

        return binding.getRoot();
    }


    /**
     * Returns null both when nothing usable is saved under the key and when reading or converting
     * throws; only the second case prints a stack trace.
     */
    protected <T> T getSavedObject(Context context, Class<T> type, String key) {
        try {
            return SharedPreferenceUtils.getSavedObjectFromPreference(context, key, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the header map for authenticated requests. With token type Bearer and access token
     * abc, the map holds Authorization = Bearer abc. If no token is saved, or either part is null,
     * the map is empty; only an exception makes it return null.
     */
    protected Map<String, String> tokenHeader() {
        try {
            Map<String, String> headers = new HashMap<>();
            Token token = getSavedObject(activity, Token.class, Constants.KEY_ACCESS_TOKEN);
            if (token != null && token.getToken_type() != null && token.getAccess_token() != null) {
                headers.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            }
            return headers;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Shows the server session error with the no-network icon. Its button dismisses the dialog,
     * resets homeFragment.blockButton to false and pops one back-stack entry. A failure in those
     * last steps is swallowed after the dialog is already gone.
     */
    public void onNetworkFailure(int code, String message ){
        try {
           View.OnClickListener onClickListener = view -> {
               alertDialog.dismiss();

                try {

                    if (activity.homeFragment.blockButton){
                        activity.homeFragment.blockButton = false;
                    }
                    getFragmentManager().popBackStack();
                }catch (Exception e){

                }

            };

            customAlert(activity.getString(R.string.error_server_session), onClickListener, R.drawable.icon_no_network);
        } catch (Exception ignored) {

        }
    }

    public void Logout(int code, String message){
        // Only the first completed call runs: the flag is cleared before the steps and set back
        // if one throws, so a later call can run them again.
        if (logout == true) {

            try {
                logout = false;
                // Token and session time are cleared before navigation. tokenHeader then finds no
                // token and returns an empty map.
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);

                // Popping with a null name and the inclusive flag empties the whole back stack
                // before the dashboard container goes into content_fragments. The wallet detail
                // and QR bitmap are dropped, so the next session starts without them.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                activity.fragmentManager = activity.getSupportFragmentManager();
                activity.walletDetail = null;
                activity.qrBitmap = null;
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");

                // Halting comes last, so a throw during navigation leaves the manager running as
                // well as resetting the flag.
                if (manager != null)
                    manager.halt();
            } catch (Exception e) {
                logout = true;
            }

        }
    }

    /**
     * Plain info dialog. It turns off the loading overlay, shows the text and gives the accept
     * button the caller's listener. Back and outside touches can't cancel it, so the listener
     * itself has to dismiss alertDialog.
     */
    protected void customAlert(String info, View.OnClickListener onClickListener) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info, null);
            builder.setView(view);

            Button acceptButton = view.findViewById(R.id.accept_button);
            TextView textInfo = view.findViewById(R.id.info);
            textInfo.setText(info);
            acceptButton.setOnClickListener(onClickListener);

            alertDialog = builder.create();
            // A transparent window background leaves only the inflated layout's own drawing
            // visible, without the default dialog backdrop.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the two-argument form, but with the icon layout; status is a drawable resource
     * id shown in the status image.
     */
    protected void customAlert(String info, View.OnClickListener onClickListener, int status) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
            ImageView imageStatus = view.findViewById(R.id.status);
            imageStatus.setImageResource(status);
            builder.setView(view);

            Button acceptButton = view.findViewById(R.id.accept_button);
            TextView textInfo = view.findViewById(R.id.info);
            textInfo.setText(info);
            acceptButton.setOnClickListener(onClickListener);

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation dialog with a copy area and a second button relabelled with the pay string and
     * recoloured. Unlike the other builders, it uses the activity passed in rather than the field
     * and leaves the loading overlay as it is. Tapping either the text or the copy container runs
     * the copy listener, while accept runs onClickListener.
     */
    protected void customAlertSpanned(Spanned info, View.OnClickListener onClickListener,
                                      View.OnClickListener onClickButton, View.OnClickListener copy,
                                      int status, MainActivity activity, String text ) {
        try {

            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirmation_icon, null);
            ImageView imageStatus = view.findViewById(R.id.status);
            imageStatus.setImageResource(status);
            builder.setView(view);
            Button acceptButton = view.findViewById(R.id.accept_button);
            TextView textInfo = view.findViewById(R.id.info);
            RelativeLayout copy_container = view.findViewById(R.id.container_copy);
            RelativeLayout line_button = view.findViewById(R.id.line_button);
            Button cancelButton =  view.findViewById(R.id.cancel_button);
            copy_container.setVisibility(View.VISIBLE);
            cancelButton.setText(getText(R.string.pay));
            cancelButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            textInfo.setText(info);
            textInfo.setOnClickListener(copy);
            copy_container.setOnClickListener(copy);

            acceptButton.setOnClickListener(onClickListener);
            try {
              // text is compared as a string. Exactly 0.0 hides the pay button and its divider
              // line; any other value shows both and wires onClickButton. A null text throws here,
              // and the inner catch lets the dialog still show with the layout's default
              // visibility.
              if (!text.equals("0.0")){
                  line_button.setVisibility(View.VISIBLE);
                  cancelButton.setVisibility(View.VISIBLE);
                  cancelButton.setOnClickListener(onClickButton);
              } else {
                  line_button.setVisibility(View.GONE);
                  cancelButton.setVisibility(View.GONE);
              }
            }catch (Exception ignore){

            }


            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void customAlertling(String info, View.OnClickListener onClickListener, int status) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
            ImageView imageStatus = view.findViewById(R.id.status);
            imageStatus.setImageResource(status);
            builder.setView(view);

            Button acceptButton = view.findViewById(R.id.accept_button);
            TextView textInfo = view.findViewById(R.id.info);
            textInfo.setText(info);
            acceptButton.setOnClickListener(onClickListener);

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Info dialog with link-aware text and a second button that opens a WhatsApp send address
     * built from the digits of the text.
     */
    protected void customAlertLink(Spanned info, View.OnClickListener onClickListener, int status) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon_whatsapp, null);
            ImageView imageStatus = view.findViewById(R.id.status);
            imageStatus.setImageResource(status);
            builder.setView(view);

            Button acceptButton = view.findViewById(R.id.accept_button);
            Button whatsapp_button = view.findViewById(R.id.whatsapp_button);
            TextView textInfo = view.findViewById(R.id.info);

            textInfo.setClickable(true);
            // LinkMovementMethod makes link spans inside the Spanned text respond to taps.
            textInfo.setMovementMethod(LinkMovementMethod.getInstance());

            // Every non-digit character is stripped, so text reading +1 (23) 4 puts 1234 in the
            // phone parameter. A text holding several numbers yields all of them run together.
            final String url = "https://api.whatsapp.com/send?phone="+String.valueOf(info).replaceAll("[^0-9]", "");
            Log.i("", url);
            textInfo.setText(info);

            acceptButton.setOnClickListener(onClickListener);

            whatsapp_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri webpage = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Opens the address with an ACTION_VIEW intent. startActivity goes through
                    // this fragment, so the fragment must still be attached when the button is
                    // tapped.
                    startActivity(intent);
                }
            });

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog with an execute button that runs the caller's listener and an image accept button
     * that only dismisses. A failure here is swallowed without printing anything.
     */
    protected void customAlertWithButton(String info, View.OnClickListener onClickListener) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_with_button, null);
            builder.setView(view);

            Button execute = view.findViewById(R.id.execute);
            ImageView accept = view.findViewById(R.id.accept_button);
            TextView textInfo = view.findViewById(R.id.info);
            textInfo.setText(info);
            accept.setOnClickListener(view1 -> {
                alertDialog.dismiss();
            });
            execute.setOnClickListener(onClickListener);

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Two-button dialog: back just dismisses, while send runs the caller's listener.
     */
    protected void newCustomAlert(String info, View.OnClickListener onClickListener) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.new_dialog_info, null);
            builder.setView(view);

            Button backButton = view.findViewById(R.id.back);
            Button sendButton = view.findViewById(R.id.send);
            TextView textInfo = view.findViewById(R.id.info);
            textInfo.setText(info);
            backButton.setOnClickListener(view1 -> {
                alertDialog.dismiss();
            });
            sendButton.setOnClickListener(onClickListener);

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes/no variant in which the caller supplies both listeners. Neither button dismisses on its
     * own, so each listener must close alertDialog.
     */
    protected void newCustomAlert(String info, View.OnClickListener onClickListenerback,View.OnClickListener onClickListenersend) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_yesno, null);
            builder.setView(view);

            Button backButton = view.findViewById(R.id.back);
            Button sendButton = view.findViewById(R.id.send);
            TextView textInfo = view.findViewById(R.id.info);
            textInfo.setText(info);
            backButton.setOnClickListener(onClickListenerback);
            sendButton.setOnClickListener(onClickListenersend);

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button variant: the send button gets the listener, and nothing else closes the dialog.
     */
    protected void newCustomAlert(String info, View.OnClickListener onClickListener, Boolean view) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

            if (alertDialog != null) {
                alertDialog.dismiss();
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view1 = activity.getLayoutInflater().inflate(R.layout.new_dialog_one_button, null);
            builder.setView(view1);

            Button sendButton = view1.findViewById(R.id.send);
            TextView textInfo = view1.findViewById(R.id.info);
            textInfo.setText(info);
            sendButton.setOnClickListener(onClickListener);

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic server error. It turns the overlay off, then shows the plain alert, whose button
     * dismisses it and pops one back-stack entry.
     */
    public void onFailure(){
        try {
            activity.utilities.onLoadingViewOverlayOff();
            View.OnClickListener onClickListener = view -> {
                alertDialog.dismiss();
                try {
                    getFragmentManager().popBackStack();
                }catch (Exception e){

                }

            };
            customAlert(activity.getString(R.string.error_server),onClickListener);
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds an error report with the code field in the subject and the saved user in the body,
     * and hands it to the activity's sendEmail. With no saved token, token is null and getUser
     * throws; the catch then ends the method and nothing is sent.
     */
    @Optional
    public void report() {
        try {
            Token token = getSavedObject(activity, Token.class, Constants.KEY_ACCESS_TOKEN);

            String error = "Reporte de Error " + code;
            String info = "Ha ocurrido un error en la " + "pantalla " + getString(R.string.summary);
            info += ", mi usuario es " + token.getUser() + ". ";
            activity.utilities.sendEmail("reports@app.example", error, info);
        } catch (Exception e) {

        }
    }

    /**
     * Pops one entry, hides the keyboard, then halts the manager. A null manager throws only after
     * the first two steps have already run.
     */
    @Optional
    public void back() {
        try {
            getFragmentManager().popBackStack();
            hideKeyboard();

            manager.halt();
        } catch (Exception e) {

        }
    }

    /**
     * getCurrentFocus is null when no view has focus; the resulting exception is caught and
     * printed, and the keyboard stays as it is.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a reformatting watcher to the field. Each call adds one more watcher, so each field
     * should pass through here once.
     */
    public void formatAmount(EditText amount, boolean decimal) {
        try {
             if (decimal){
                 amounTextWithDecimals(amount);
             }else {
                 amounTextWithoutDecimals(amount);
             }
        } catch (Exception e) {

        }
    }

    /**
     * Cent-style entry with a comma as the decimal separator and dots for grouping. A digit typed
     * at the end shifts into the cents, and a deleted digit shifts every digit one place right.
     */
    private void amounTextWithDecimals(EditText amount){
         amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The split on the comma picks the case. No comma resets the text to 0,00;
                    // three or more decimals means a digit was added; fewer than two means one was
                    // removed; exactly two leaves the text alone.
                    String parts[] = amount.getText().toString().split(",");
                    double amount_digit = 0;
                    if (parts.length > 1) {
                        // Example: 1.234,56 plus a typed 7 gives 1.234,567. The last digit is 7,
                        // the rest without grouping reads 1234.56, and 1234.56 × 10 + 7 × 0.01 =
                        // 12345.67, which formaterDecimal turns back into text.
                        if (parts[1].length() >= 3) {
                            String amount_text_without_dot;
                            double last_digit = Double.parseDouble(editable.charAt(editable.length() - 1) + "");

                            String temp = amount.getText().toString().substring(0, amount.getText().toString().length() - 1);

                            amount_text_without_dot = temp.replace(".", "");
                            amount_text_without_dot = amount_text_without_dot.replace(",", ".");

                            if (!amount_text_without_dot.equals("")) {
                                amount_digit = Double.parseDouble(amount_text_without_dot);
                            }

                            String total = amount_digit * 10 + last_digit * 0.01 + "";
                            // setText re-enters afterTextChanged with the new text; that nested
                            // pass leaves the text unchanged only when it has exactly two digits
                            // after the comma.
                            amount.setText(activity.utilities.formaterDecimal(total));
                        } else if (parts[1].length() < 2) {

                            String amount_text_without_dot;
                            amount_text_without_dot = amount.getText().toString().replace(".", "");
                            amount_text_without_dot = amount_text_without_dot.replace(",", ".");

                            amount_digit = Double.parseDouble(amount_text_without_dot);
                            if (amount_digit > 0) {
                                amount_digit = amount_digit / 10;
                                amount_text_without_dot = amount_digit + "";
                            }

                            amount.setText(activity.utilities.formaterDecimal(amount_text_without_dot));

                        }
                    } else {
                        amount.setText("0,00");
                    }
                    // The cursor goes to the end so the next typed digit lands after the cents.
                    amount.setSelection(amount.getText().toString().length());
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Whole-number entry: strips both separators, parses the digits and regroups them in thousands
     * with dots.
     */
    private void amounTextWithoutDecimals(EditText amount){
        amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    double amount_digit = 0;
                    String amount_text_without_dot;
                    amount_text_without_dot = amount.getText().toString().replace(".", "");
                    amount_text_without_dot = amount_text_without_dot.replace(",", "");

                    // An empty field fails to parse; the catch prints the error, the text stays as
                    // typed, and the cursor is still moved to the end below.
                    amount_digit = Double.parseDouble(amount_text_without_dot);

                    // DecimalFormat uses the default locale's symbols. Where the grouping
                    // separator is a comma, 12345 becomes 12,345, and the replace below turns it
                    // into 12.345.
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    String formatted = formatter.format(amount_digit);
                    // The watcher is removed around setText so the rewrite does not call this
                    // method again, then it is re-added for the next edit.
                    amount.removeTextChangedListener(this);

                    String value = formatted.replace(",", ".");
                    amount.setText(value);

                    amount.addTextChangedListener(this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                amount.setSelection(amount.getText().toString().length());
            }
        });
    }

    /**
     * Shows a date picker dialog seeded from datetime_selected, which must already hold
     * day/month/year text. A null or malformed value throws, and unlike the other dialog methods
     * this one has no catch.
     */
    public void onSelectDateTime(final TextView dateTime) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.dialog_date, null);
        builder.setView(view);

        final Calendar calendar = Calendar.getInstance();

        Button acceptButton = view.findViewById(R.id.accept_button);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        DatePicker datePicker = view.findViewById(R.id.date_picker);

        String date[] = datetime_selected.split("/");
        // The maximum is the current moment, so days after today can't be chosen.
        datePicker.setMaxDate(calendar.getTimeInMillis());
        // The parts are day, month and year; the month is decremented because DatePicker numbers
        // months from 0.
        datePicker.init(Integer.parseInt(date[2]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0]), new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Rebuilds the text on each change. For example, day 5 in month index 2 gives
                // 05/03/ followed by the year.
                datetime_selected =  "";
                if (dayOfMonth < 10) {
                    datetime_selected += "0" + dayOfMonth;
                } else {
                    datetime_selected += dayOfMonth;
                }

                if ((monthOfYear + 1) < 10) {
                    datetime_selected += "/0" + (monthOfYear + 1);
                } else {
                    datetime_selected += "/" + (monthOfYear + 1);
                }

                datetime_selected += "/" + year;
            }
        });

        // Accept copies the current selection into the target view and closes the dialog.
        acceptButton.setOnClickListener(v -> {
            dateTime.setText(datetime_selected);
            alertDialog.dismiss();
        });

        // Cancel restores datetime_selected from the view, so the next opening starts at the shown
        // date. If the view still shows the select_option placeholder (compared ignoring case),
        // the picker's last change is kept.
        cancelButton.setOnClickListener(view13 -> {
            if (!dateTime.getText().toString().toLowerCase().equals(getString(R.string.select_option).toLowerCase())) {
                datetime_selected = dateTime.getText().toString();
            }
            alertDialog.dismiss();
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Empty default for the click wired in loadView; the container view does nothing unless a
     * subclass overrides this.
     */
    @Optional
    public void container() {

    }

    /**
     * Empty image callbacks; an image result has no effect unless a subclass overrides them.
     */
    public void imageSelected(String field, String uri) {

    }

    public void imageSelected(String field, Bitmap image) {

    }

    public void imageSelectedError(String field, Boolean valid) {

    }

    /**
     * Empty permission callback; results are ignored unless a subclass overrides it.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }


}
