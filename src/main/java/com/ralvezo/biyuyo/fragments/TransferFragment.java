/*
 * Runs a wallet-to-wallet money transfer screen: it loads the user's wallets, lets them pick a
 * source wallet and type a destination number (by hand, from the directory or by QR) and an
 * amount, then checks and sends the transfer. Input is checked in btn_transfer, which fills the
 * shared param map and asks TransferManager to verify the destination. The manager answers through
 * the TransferInterface callbacks. onTransferBefore asks for confirmation or a PIN, goTransfer
 * posts the stored param, and onTransfer optionally saves the contact before successfulTransfer
 * updates the activity's shared wallet state and opens the detail screen.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.WalletListAdapter;
import com.ralvezo.biyuyo.databinding.FragmentTransferBinding;
import com.ralvezo.biyuyo.interfaces.TransferInterface;
import com.ralvezo.biyuyo.managers.TransferManager;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.RelatedWalletDetail;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.Transfer;
import com.ralvezo.biyuyo.models.TransferBefore;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.models.WalletDirectory;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;
import com.ralvezo.biyuyo.utils.Helpers;
import com.ralvezo.biyuyo.utils.Utilities;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every network result reaches this fragment through the TransferInterface callbacks, because
 * TransferManager is built with this fragment as its listener.
 */
public class TransferFragment extends BaseFragment implements TransferInterface {

    EditText wallet;
    EditText description;
    EditText alia;
    EditTextCursorWatcher amount;
    TextView code;
    ImageView next;
    RelativeLayout clear;
    RelativeLayout aliaContainer;
    RelativeLayout directoryContainer;
    CheckBox directory;
    ImageView qr;
    MainActivity activity;
    Utilities utilities;
    Token token;
    ScrollView containerTransfer;

    AlertDialog.Builder alertDialogList;
    /**
     * Directory entry chosen through directorySelect, or null while the destination is typed by
     * hand; clear resets it to null.
     */
    WalletDirectory walletDirectorySelect = null;
    /**
     * Currency ids (as strings) of the wallets present when walletList builds its dialog, used to
     * spot currencies that still need a placeholder entry.
     */
    String[] currencyIdUsed;
    RelativeLayout progressView;
    RelativeLayout noNetwork;

    ImageView warning;
    TextView balance;
    TextView balanceTitle;
    PinConfirmation pinConfirmation;

    /**
     * Request headers carrying the bearer token; btn_transfer, goTransfer and onTransfer rebuild
     * this map before each request rather than reusing it.
     */
    Map<String, String> header;
    TransferManager transferManager;
    @Override
    public void onResume() {
        super.onResume();
    }

    androidx.appcompat.app.AlertDialog alertDialog = null;
    boolean logout = true;
    /**
     * Source wallet of the transfer; btn_transfer and onTransferBefore read its id, number,
     * balance and currency, so one must be chosen first.
     */
    public WalletDetail walletDetail = null;
    /**
     * Form fields of the pending transfer, filled by btn_transfer and later completed with the PIN
     * by goTransfer; onTransfer replaces it with the directory save fields.
     */
    HashMap<String, String> param = null;
    /**
     * Sent as Constants.TRANSFERENCETYPEID with every transfer request built in btn_transfer.
     */
    public int transferenceTypeId = 1;
    TextView infoWarning;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binds the views to fields and routes each click to the method of the same name; the data
        // setup waits until onActivityCreated, when the hosting MainActivity is available.
        FragmentTransferBinding binding = FragmentTransferBinding.inflate(inflater, container, false);
        next = binding.next;
        balanceTitle = binding.balanceTitle;
        wallet = binding.wallet;
        amount = binding.amount;
        noNetwork = binding.noNetwork;
        directory = binding.directory;
        alia = binding.alia;
        directoryContainer = binding.directoryContainer;
        clear = binding.clear;
        aliaContainer = binding.aliaContainer;
        warning = binding.warning;
        qr = binding.qr;
        infoWarning = binding.infoWarning;
        code = binding.code;
        description = binding.description;
        balance = binding.balance;
        progressView = binding.progressView;
        containerTransfer = binding.containerTransfer;

        binding.next.setOnClickListener( view -> next());
        binding.reload.setOnClickListener(v -> reload());
        binding.back.setOnClickListener( view -> back());
        binding.clear.setOnClickListener( view -> clear());
        binding.directory.setOnClickListener( view -> directory());
        binding.container.setOnClickListener( view -> container());
        binding.scroll.setOnClickListener( view -> scroll());
        binding.btnTransfer.setOnClickListener( view -> btn_transfer());
        binding.qr.setOnClickListener( view -> qr());
        binding.wallet.setOnClickListener( view -> wallet());
        return loadView(binding);
    }

    TransferBefore transferBefore = null;
    Transfer transfer = null;
    DirectoryFragment directoryFragment = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Guard against running setup after the fragment has been detached, when getActivity()
        // could be null and the MainActivity cast would fail.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            transferManager = new TransferManager(activity, this);

            // The camera is requested up front for the QR scanner; qr() checks the permission
            // again and points to app settings if it is still missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.MY_CAMERA_REQUEST_CODE);
                }
            }

            utilities = new Utilities(activity);
            header = new HashMap<>();
            token = getToken(activity);

            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");

            // A null wallet list means the activity has never loaded wallets, so they are fetched
            // and onWallet fills the balance later. A non-empty cached list is used directly with
            // its first wallet as the default source. An empty list leaves walletDetail null.
            if (activity.walletDetails == null) {
                progressView.setVisibility(View.VISIBLE);
                transferManager.balanceDetail(header);
            } else if (!activity.walletDetails.isEmpty()) {
                walletDetail = activity.walletDetails.get(0);
                code.setText(walletDetail.getRelated_models().getCurrency().getSymbol());
                balance.setText(walletDetail.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal("" + walletDetail.getBalance_available()));
                balanceTitle.setText(activity.getString(R.string.available_balance) + " (" + walletDetail.getRelated_models().getCurrency().getCode() + "):");

                // With only one wallet there is nothing to switch to, so the account selector
                // arrow is hidden.
                if (activity.walletDetails.size() == 1)
                    next.setVisibility(View.GONE);
            }

            wallet.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
            wallet.setFilters(new InputFilter[]{filter});
            wallet.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable edt) {
                    try {
                        // The cursor position is captured before setText replaces the content and
                        // is restored afterward, so typing in the middle does not jump the cursor.
                        int selection = wallet.getSelectionStart();
                        String str = edt.toString();
                        if (!str.equals("")) {
                            if (!str.equals(str.toUpperCase())) {
                                str = str.toUpperCase();
                                wallet.setText(str);
                            }
                            wallet.setSelection(selection);
                        }
                    } catch (Exception ex) {
                    }
                }
            });
            wallet.setFocusableInTouchMode(true);
            wallet.requestFocus();
            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable edt) {
                    try {
                        String[] cant = amount.getText().toString().split(",");
                        // Without a comma the text is no longer in the expected format (for
                        // example after the field was emptied), so it is reset to zero.
                        if (!(cant.length > 1)) {
                            amount.setText("0,00");
                        } else {
                            // Three decimals mean a digit was just appended. For example, with
                            // "12,34" and a typed 5, the text is "12,345"; dropping the last
                            // character gives "12.34", which times 10 is 123.4, plus 5 times 0.01
                            // gives 123.45, passed to formaterDecimal.
                            if (cant[1].length() >= 3) {
                                double dig = Double.parseDouble("" + edt.charAt(edt.length() - 1));
                                String act = amount.getText().toString().substring(0, amount.getText().toString().length() - 1).replace(".", "").replace(",", ".");
                                double d = act.equals("") ? 0 : Double.parseDouble(act);
                                d = d * 10;
                                d += dig * 0.01;
                                amount.setText(utilities.formaterDecimal("" + d));
                            } else if (cant[1].length() < 2) {
                                String act = amount.getText().toString().replace(".", "").replace(",", ".");
                                double d = Double.parseDouble("" + act);
                                if (d > 0) {
                                    d = d / 10;
                                    act = "" + d;
                                }
                                amount.setText(utilities.formaterDecimal(act));
                            }
                        }
                        // The cursor is kept at the end, so new digits are always appended; any
                        // parse failure, such as a non-digit last character, is swallowed and
                        // leaves the text as is.
                        amount.setSelection(amount.getText().toString().length());
                    } catch (Exception ex) {
                    }
                }
            });
        }
    }

    /**
     * Gives focus to the wallet field and asks for the soft keyboard; clear calls this after
     * resetting the form.
     */
    public void vieKeyboard() {
        wallet.setFocusableInTouchMode(true);
        wallet.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(wallet, InputMethodManager.SHOW_IMPLICIT);
    }

    public void next() {
        walletList();
    }

    /**
     * Shows a dialog listing the user's wallets plus an entry for every known currency that has no
     * wallet yet. Tapping a real wallet makes it the transfer source; tapping a placeholder only
     * shows an information message.
     */
    public void walletList() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

        try {
            alertDialogList = new AlertDialog.Builder(activity);
            View view = getLayoutInflater().inflate(R.layout.dialog_list, null);
            alertDialogList.setView(view);
            alertDialogList.setCancelable(true);
            ListView listView = view.findViewById(R.id.mylistview);
            LinearLayout progressView = view.findViewById(R.id.progress_view);

            final AlertDialog dialog = alertDialogList.create();
            dialog.setTitle("Seleccione cuenta:");

            // Ids are collected as strings because the contains check below compares them with ""
            // + currency.getId().
            currencyIdUsed = new String[activity.walletDetails.size()];
            int i = 0;
            for (WalletDetail walletDetail: activity.walletDetails) {
                currencyIdUsed[i] = "" + walletDetail.getRelated_models().getCurrency().getId();
                i++;
            }

            Helpers.Log("size_array", "" + activity.walletDetails.size());
            Helpers.Log("currencies", Arrays.toString(currencyIdUsed));

            // Currencies without a wallet are listed as placeholder entries
            for (Currency currency: activity.currencies) {
                if (!Arrays.asList(currencyIdUsed).contains("" + currency.getId())) {
                    Helpers.Log("array", currencyIdUsed.toString());
                    Helpers.Log("id", "" +  currency.getId());
                    WalletDetail placeholderWallet = new WalletDetail();
                    RelatedWalletDetail relatedWalletDetail = new RelatedWalletDetail();
                    relatedWalletDetail.setCurrency(currency);
                    placeholderWallet.setRelated_models(relatedWalletDetail);
                    placeholderWallet.setBalance_available(0d);
                    placeholderWallet.setReal(false);
                    activity.walletDetails.add(placeholderWallet);
                }
            }

            WalletListAdapter walletListAdapter = new WalletListAdapter(activity, R.layout.item_wallet_transfer, activity.walletDetails);

            if (activity.walletDetails == null) {
                listView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            } else {
                listView.setAdapter(walletListAdapter);

                listView.setOnItemClickListener((parent, itemView, position, id) -> {
                    try{
                        // getReal() separates wallets loaded from the server from the placeholders
                        // built above, which have real set to false and a zero balance.
                        if (activity.walletDetails.get(position).getReal()) {
                            walletDetail = activity.walletDetails.get(position);
                            code.setText(walletDetail.getRelated_models().getCurrency().getSymbol());
                            balance.setText(walletDetail.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal("" + walletDetail.getBalance_available()));
                            balanceTitle.setText(activity.getString(R.string.available_balance) + " (" + walletDetail.getRelated_models().getCurrency().getCode() + "):");
                            dialog.cancel();
                        } else {
                            // The unavailable-wallet text from the token's extra info has its
                            // {currency} marker replaced by the lowercase name of the tapped
                            // currency.
                            activity.utilities.dialogInfo("", token.getExtra_info().getUnavailableWalletInfo().replace("{currency}", activity.walletDetails.get(position).getRelated_models().getCurrency().getName().toLowerCase()), activity);
                        }
                    } catch (Exception ex){}
                });
                dialog.show();
            }

        } catch (Exception ex) {}

    }

    /**
     * Retry after a failed wallet load: swaps the error view for the spinner and asks for the
     * balances again; the answer arrives in onWallet or one of the failure callbacks.
     */
    public void reload() {
        progressView.setVisibility(View.VISIBLE);
        containerTransfer.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
        transferManager.balanceDetail(header);
    }

    @Override
    public void back() {
        try {
            hideKeyboard();
            getFragmentManager().popBackStack();
        } catch (Exception ex) {}
    }

    /**
     * Fills the form from a saved directory entry and locks the number and alias fields so they
     * match the saved contact. The "save to directory" checkbox is unchecked and hidden, so
     * onTransfer will not save this contact again.
     */
    public void directorySelect(WalletDirectory walletDirectory){
        walletDirectorySelect = walletDirectory;
        wallet.setText(walletDirectory.getNumber_wallet());
        alia.setText(walletDirectory.getAlias());

        wallet.setEnabled(false);
        alia.setEnabled(false);
        wallet.setFocusable(false);

        qr.setVisibility(View.GONE);
        clear.setVisibility(View.VISIBLE);
        directory.setChecked(false);
        directoryContainer.setVisibility(View.GONE);
        aliaContainer.setVisibility(View.VISIBLE);

        amount.setFocusableInTouchMode(true);
        amount.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(amount,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Undoes directorySelect and returns the form to hand entry. Besides the destination it also
     * resets the amount to "0,00", the text the amount watcher accepts without rewriting, and
     * empties the description.
     */
    public void clear(){
        try {
            wallet.setText("");
            wallet.setEnabled(true);
            wallet.setFocusableInTouchMode(true);
            wallet.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(wallet,InputMethodManager.SHOW_IMPLICIT);
            qr.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);

            walletDirectorySelect = null;

            vieKeyboard();
            alia.setText("");
            aliaContainer.setVisibility(View.GONE);
            alia.setEnabled(true);
            directory.setChecked(false);
            directoryContainer.setVisibility(View.VISIBLE);
            amount.setText("0,00");
            description.setText("");
        } catch (Exception ex){}
    }

    /**
     * The alias field is only needed when the user asks to save the destination in the directory,
     * which btn_transfer then requires.
     */
    public void directory(){
        if (directory.isChecked()){
            aliaContainer.setVisibility(View.VISIBLE);
        } else {
            aliaContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Taps on the background container or the scroll view hide the keyboard.
     */
    @Override
    public void container(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    public void scroll(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a dialog. Required
     * are a non-empty destination of at least 14 characters that differs from the source wallet
     * number ignoring case, and an amount above zero that does not exceed the available balance.
     * When saving to the directory is checked, an alias of at least 3 characters is also required.
     * If all checks pass it asks the server to verify the destination, and the answer arrives in
     * onTransferBefore or onTransferBeforeFailure.
     */
    public void btn_transfer(){

        param = new HashMap<>();
        header = new HashMap<>();

        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
        header.put("Content-Type", "application/x-www-form-urlencoded");

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

        // walletDetail must already be set here, by the initial load or the wallet list, since its
        // id and later its number and balance are read.
        param.put(Constants.WALLETID, "" + walletDetail.getId());
        param.put(Constants.TRANSFERENCETYPEID, "" + transferenceTypeId);

        if ( wallet.getText().toString().trim().equals("")) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.valid_wallet), activity);
            return;
        }
        if ( wallet.getText().toString().trim().length() < 14) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_wallet), activity);
            return;
        }
        if ( wallet.getText().toString().trim().toUpperCase().equals(walletDetail.getNumber().toUpperCase())) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_wallet_equal), activity);
            return;
        }

        param.put(Constants.WALLET, "" + wallet.getText().toString().trim());

        if ( amount.getText().toString().equals("")) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.valid_amount), activity);
            return;
        }

        // Turns the displayed amount into a plain decimal string, for example "1.234,56" into
        // "1234.56"; this same string is sent as the amount.
        String quantity = amount.getText().toString().replace(".", "").replace(",",".");
        double a;
        try {
            a = Double.parseDouble(quantity);
        } catch (NumberFormatException ex) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.valid_amount), activity);
            return;
        }

        if ( a <= 0) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.valid_amount), activity);
            return;
        }

        if ( a > walletDetail.getBalance_available()) {
            utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_amount), activity);
            return;
        }

        if (directory.isChecked()){
            if ( alia.getText().toString().trim().equals("")) {
                utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_alia), activity);
                return;
            }
            if ( alia.getText().toString().trim().length() < 3) {
                utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.invalid_alia), activity);
                return;
            }
        }
        param.put(Constants.AMOUNT, quantity);
        // The description is optional and only sent when something was typed.
        if(description.getText().toString().length() > 0) {
            param.put(Constants.DESCRIPTION,  "" + description.getText());
        }
        utilities.onLoadingViewOverlayOn(getString(R.string.checking_wallet));
        transferManager.verifyNumber(header, wallet.getText().toString(), quantity, walletDetail.getId());
    }

    /**
     * Opens the QR scanner with the wallet field, so a scanned code can reach the form. When the
     * camera permission is missing it shows a dialog that leads to the app's settings page.
     */
    public void qr(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                dialogInfoIconSetting(R.drawable.icon_deferred, getString(R.string.camera_info), activity);
                return;
            }
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
        // Focus is cleared from all inputs before the fragment is replaced, so no field keeps the
        // keyboard up.
        amount.clearFocus();
        alia.clearFocus();
        wallet.clearFocus();
        description.clearFocus();

        activity.qrTransferFragment = new QrTransferFragment(wallet);
        activity.replaceFragment(R.id.content_fragments, activity.qrTransferFragment, "QrTransfer");
    }

    /**
     * Builds the information dialog with an extra settings button, which opens this app's system
     * details page where the camera permission can be granted. The dialog is stored in the shared
     * alertDialog field, which the button listeners dismiss; they run only after create has
     * assigned it.
     */
    public void dialogInfoIconSetting(int imageID, String info, final Activity activity) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_info_icon, null);
        builder.setView(view);
        Button accept = view.findViewById(R.id.accept_button);
        Button setting = view.findViewById(R.id.setting);
        LinearLayout containerSetting = view.findViewById(R.id.container_setting);
        ImageView imageView = view.findViewById(R.id.status);
        TextView infoLabel = view.findViewById(R.id.info);

        imageView.setImageResource(imageID);

        containerSetting.setVisibility(View.VISIBLE);
        accept.setText(getString(R.string.close));
        accept.setTextColor(accept.getContext().getResources().getColor(R.color.red));
        infoLabel.setText(info);

        accept.setOnClickListener(v -> alertDialog.dismiss());

        setting.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog closes only through its close or settings button.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * A tap on an empty wallet field opens the directory to pick a contact; once a number is
     * present, the tap does nothing. The DirectoryFragment is created once and reused on later
     * taps.
     */
    public void wallet() {
        if (wallet.getText().toString().equals("")){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
            if (directoryFragment == null){
                directoryFragment = new DirectoryFragment();
            }
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, directoryFragment, "Directory");
        }
    }

    /**
     * Sends the transfer with the param map prepared by btn_transfer. The confirmation dialog
     * passes null, so no PIN is sent; a non-null pin is added under Constants.PIN. The token is
     * read again so the request uses the current one, and the result arrives in onTransfer or
     * onTransferFailure.
     */
    public void goTransfer(String pin){
        if (null != pin){
            param.put(Constants.PIN, pin);
        }
        header = new HashMap<>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        Token token = getToken(activity);
        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
        utilities.onLoadingViewOverlayOn(getString(R.string.transferring));
        transferManager.TransferPost(param, header);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
    }

    // Only letters and digits are accepted in the wallet number
    InputFilter filter = new InputFilter() {
        // A chunk being inserted is rejected as a whole (returning "") as soon as one character is
        // neither a letter, digit nor whitespace, or is a plain space; returning null keeps the
        // input unchanged.
        String space = " ";
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))
                        && !Character.isWhitespace(source.charAt(i))
                        || (space.contains(source.charAt(i) + ""))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Only status 2 takes the success path. In that case the returned wallet, with the old related
     * models (currency) copied over, replaces the source wallet in the activity's list and in its
     * current walletDetail when the ids match, so other screens show the new balance. This
     * fragment is then popped and the transfer detail is shown with both the transfer and the
     * earlier preview. Any other status shows the failed-transfer dialog.
     */
    void successfulTransfer(){
        try {
            if (2 == transfer.getStatus_id()) {
                for (int i = 0; i < activity.walletDetails.size(); i++) {
                    if (activity.walletDetails.get(i).getId() == walletDetail.getId()) {
                        WalletDetail updatedWallet = transfer.getRelated_models().getWallet();
                        updatedWallet.setRelated_models(activity.walletDetails.get(i).getRelated_models());
                        activity.walletDetails.set(i, updatedWallet);
                    }
                }

                if (transfer.getRelated_models().getWallet().getId() == activity.walletDetail.getId()) {
                    WalletDetail previousWallet = activity.walletDetail;
                    activity.walletDetail = transfer.getRelated_models().getWallet(); //aqui hago el cambio del
                    // walletDetail global
                    activity.walletDetail.setRelated_models(previousWallet.getRelated_models());
                }
                back();

                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, TransferDetailFragment.newInstance(transfer, transferBefore), "TransferDetail");
            } else {
                activity.utilities.dialogInfoIcon(R.drawable.icon_cancel, getString(R.string.failed_transfer), activity);
            }
        } catch (Exception ex){}
    }

    @Override
    public void onTransferBefore(TransferBefore transferBefore) {
        this.transferBefore = transferBefore;
        transferBefore.setWallet_number(wallet.getText().toString());
        utilities.onLoadingViewOverlayOff();
        if (!transferBefore.isSecurity_layer_is_required()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View viewDialog = inflater.inflate(R.layout.dialog_confirmation_transfer, null);
            builder.setView(viewDialog);
            Button btnAceptar = viewDialog.findViewById(R.id.accept_button);
            LinearLayout container_pin = viewDialog.findViewById(R.id.container_pin);
            Button btnCancel = viewDialog.findViewById(R.id.cancel_button);
            EditText pin = viewDialog.findViewById(R.id.pin);
            TextView info = viewDialog.findViewById(R.id.info);
            TextView recovery_pin = viewDialog.findViewById(R.id.recovery_pin);
            TextView error = viewDialog.findViewById(R.id.error);

            container_pin.setVisibility(View.GONE);
            recovery_pin.setVisibility(View.GONE);

            // Builds the question from the currency symbol, the amount as displayed and the
            // recipient's first name, adding the commission only when it is above zero, and ends
            // it with a question mark.
            String infoString = getString(R.string.wallet_confirmation) + " " + walletDetail.getRelated_models().getCurrency().getSymbol() + " " + amount.getText().toString() + " " + getString(R.string.to) + " " + transferBefore.getFirst_name();

            if (transferBefore.getCommission() > 0){
                infoString += " " + getString(R.string.info_transfer_comision) + " " + walletDetail.getRelated_models().getCurrency().getSymbol() + " " + utilities.formaterDecimal("" + transferBefore.getCommission());
            }

            infoString += "?";

            info.setText(infoString);
            btnAceptar.setOnClickListener(v -> {
                alertDialog.dismiss();
                goTransfer(null);
            });

            btnCancel.setOnClickListener(v -> alertDialog.dismiss());

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            pinConfirmation =   new PinConfirmation(activity, this);
            pinConfirmation.setCancelable(true);
            pinConfirmation.show();
        }
    }

    @Override
    public void onWallet(List<WalletDetail> wallets) {
        try {
            progressView.setVisibility(View.GONE);
            containerTransfer.setVisibility(View.VISIBLE);
            walletDetail = wallets.get(0);
            activity.walletDetail = walletDetail;
            activity.walletDetails = wallets;
            code.setText(walletDetail.getRelated_models().getCurrency().getSymbol());
            balance.setText(walletDetail.getRelated_models().getCurrency().getSymbol() + " " + activity.utilities.formaterDecimal("" + walletDetail.getBalance_available()));
            balanceTitle.setText(activity.getString(R.string.available_balance) + " (" + walletDetail.getRelated_models().getCurrency().getCode() + "):");

            if (activity.walletDetails.size() == 1)
                next.setVisibility(View.GONE);

            if (null != activity.homeFragment)
                activity.homeFragment.updateAccount();
        } catch (Exception ignored) {}
    }

    public void transfer() { }

    @Override
    public void onTransfer(Transfer transfer) {
        this.transfer = transfer;
        utilities.onLoadingViewOverlayOff();
        transfer.getRelated_models().getWallet().setRelated_models(walletDetail.getRelated_models());
        if (2 == transfer.getStatus_id()) {
            if (directory.isChecked()) {
                // param and header are replaced with the directory save fields, so the transfer
                // form data is gone from here on.
                param = new HashMap<>();
                header = new HashMap<>();

                header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

                param.put("number_wallet", wallet.getText().toString());
                param.put("alias", alia.getText().toString());
                param.put("wallet_id", walletDetail.getId() + "");

                utilities.onLoadingViewOverlayOn(getString(R.string.saving_wallet));
                transferManager.directoryPost(param, header);
            } else {
                successfulTransfer();
            }
        } else {
            successfulTransfer();
        }
    }

    @Override
    public void onTransferBeforeFailure(int status, String message) {
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        } catch (Exception ex){}
    }

    @Override
    public void onTransferFailure(int status, String message) {
        try {
            utilities.onLoadingViewOverlayOff();
            utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
        } catch (Exception ex){}
    }

    /**
     * The cached contact list is dropped so the new contact shows up the next time contacts are
     * loaded.
     */
    @Override
    public void onWalletDirectory(WalletDirectory walletDirectory) {
        utilities.onLoadingViewOverlayOff();
        activity.contactsList = null;
        successfulTransfer();
    }

    /**
     * A failed contact save does not hold back the transfer outcome; the flow continues as if it
     * had been saved.
     */
    @Override
    public void onWalletDirectoryFailure(int status, String message) {
        utilities.onLoadingViewOverlayOff();
        successfulTransfer();
    }

    /**
     * Wallet loading failed, so the form is replaced by the error view with the server's message;
     * status 5000 only changes the icon to the no-network one.
     */
    @Override
    public void onWalletFailure(int status, String message) {
        try {
            if (5000 == status){
                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            } else {
                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_warnig);
            }
        } catch (Exception ex){}
    }

    @Override
    public void onNetworkFailure(int status, String message) {
        try {
            if (null != walletDetail) {
                utilities.onLoadingViewOverlayOff();
                utilities.dialogInfoIcon(R.drawable.icon_no_network, getString(R.string.network_failure), activity);
            } else {
                progressView.setVisibility(View.GONE);
                containerTransfer.setVisibility(View.GONE);
                noNetwork.setVisibility(View.VISIBLE);
                infoWarning.setText(message);
                warning.setImageResource(R.drawable.icon_no_network);
            }
        } catch (Exception ex){}
    }
}
