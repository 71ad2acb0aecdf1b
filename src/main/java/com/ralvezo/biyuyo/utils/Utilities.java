/*
 * Bundles UI and data helpers around the single Activity passed to the constructor: custom
 * AlertDialogs built from inflated layouts, a reusable loading overlay, input filters and
 * validators, amount formatting, Base64 image and QR bitmap conversion, and intents for calls,
 * SMS, e-mail, WhatsApp and sharing. The dialog methods share a few dialog fields, mostly
 * alertDialog; each dismisses the field's current dialog (and usually the loading overlay) before
 * creating and storing a new one. Their button listeners therefore dismiss whatever that field
 * holds at click time. The icon and status methods compare freshly fetched model lists with cached
 * copies by id or URL, mutating and returning the first list. Session and help-image data are read
 * through SharedPreferenceUtils, and a static flag tracks network availability.
 */
package com.ralvezo.biyuyo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.fragments.MyTicketSupportFragment;
import com.ralvezo.biyuyo.fragments.TicketSupportFragment;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.ConsultableServices;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.DataImgHelp;
import com.ralvezo.biyuyo.models.ImageHelp;
import com.ralvezo.biyuyo.models.News;
import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.SocialNetworks;
import com.ralvezo.biyuyo.models.Support;
import com.ralvezo.biyuyo.models.TimeSesion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utilities {
    /**
     * Side in pixels for the loading overlay window and for the square QR code; the info overlay
     * uses twice this as its height.
     */
    public static final int WIDTH = 500;
    Activity activity;
    public AlertDialog dialogConfirm;
    /**
     * Network availability flag shared by all instances; isConnected sets it, either once
     * synchronously or later from a network callback.
     */
    public static Boolean isAvailableConnectivy = true;
    /**
     * Holds the one default-network callback registered by isConnected on API 29 and above; while
     * it is non-null, later calls register nothing new.
     */
    private static ConnectivityManager.NetworkCallback networkMonitor = null;
    /**
     * Shared slot for most dialogs in this class; each builder method dismisses the current
     * occupant before storing its own, so only one of these is shown at a time.
     */
    AlertDialog alertDialog = null;
    /**
     * Slot filled only by dialogInfolarge, which also clears alertDialog before showing its own
     * dialog here.
     */
    public AlertDialog alertDialogPublic;

    /**
     * Slot for the news popup; dialogNews replaces only this field and leaves alertDialog alone,
     * so a news popup can appear over another dialog.
     */
    public AlertDialog alertDialogNews = null;
    /**
     * Full-screen dialog, recreated by every call to info.
     */
    Dialog dialog = null;
    /**
     * Loading overlay reused by onLoadingViewOverlayOn and onLoadingViewOverlayOff; it is created
     * once in the constructor, so every show reuses the same window.
     */
    public ProgressDialog progressDialog = null;
    ProgressDialog infoDialog = null;
    public boolean newsView = false;

    /**
     * Both overlays are created eagerly and their windows styled before any show: a transparent
     * background so only the inflated layout is visible, sized 500x500 for loading and 500x1000
     * for info. The activity is kept for inflation, preferences and resources in later calls, so
     * an instance is bound to that activity.
     */
    public Utilities(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.getWindow().setLayout(WIDTH, WIDTH);

        infoDialog = new ProgressDialog(activity);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        infoDialog.getWindow().setLayout(WIDTH, WIDTH * 2);
    }

    /**
     * Accepts letters, digits and whitespace; returning null keeps the typed text. On the first
     * other character the whole insertion is dropped: when the insertion is shorter than the
     * current text it returns an empty string, otherwise it returns the replaced destination
     * range, which leaves the field unchanged. Example: typing '@' into 'ab' gives src length 1 <
     * 2, so '' is returned and nothing is inserted.
     */
    public InputFilter filter = new InputFilter() {
        String space = " ";

        public CharSequence filter(CharSequence src, int start, int end, Spanned source, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                if (!Character.isLetterOrDigit(src.charAt(index)) && !Character.isWhitespace(src.charAt(index))) {
                    if (src.length() < source.length()) {
                        return "";
                    }
                    return source.subSequence(dstart, dend);
                }
            }

            return null;
        }
    };

    /**
     * Same rejection scheme as filter, but the allowed set is letters and whitespace, so a digit
     * or punctuation mark in a typed or pasted chunk drops the whole chunk. Example: pasting
     * 'Ana2' is rejected because of the '2'.
     */
    public InputFilter filtername = new InputFilter() {
        String space = " ";

        public CharSequence filter(CharSequence src, int start, int end, Spanned source, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                if (!Character.isLetter(src.charAt(index)) && !Character.isUpperCase(src.charAt(index)) && !Character.isWhitespace(src.charAt(index))) {
                    if (src.length() < source.length()) {
                        return "";
                    }
                    return source.subSequence(dstart, dend);
                }
            }

            return null;
        }
    };

    /**
     * Forces the field's content to lowercase after every edit.
     */
    public void lowercaseText(EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence e, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence e, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable e) {
                // The cursor position is read before setText, because setText moves the cursor,
                // and it is restored afterwards. setText re-enters afterTextChanged, but the text
                // is already lowercase by then, so the second pass only resets the selection and
                // the recursion stops. Empty text is skipped entirely.
                int position = text.getSelectionStart();
                String lowerText;
                String source = e.toString();
                if (!source.equals("")) {
                    if (!source.equals(source.toLowerCase())) {
                        lowerText = source.toLowerCase();
                        text.setText(lowerText);
                    }
                    text.setSelection(position);
                }
            }
        });
    }

    public boolean checkEmail(String email) {
        Pattern pattern = Pattern.compile("^[_.A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return pattern.matcher(email).matches();
    }

    /**
     * Update prompt titled with infoOrden. The cancel button and its divider are made visible only
     * when required is false. The dialog is not cancelable, so back and outside taps do not close
     * it.
     */
    public void dialogUpdate(boolean required, Activity activity, String infoOrden, String url) {
        onLoadingViewOverlayOff();
        if (progressDialog != null) progressDialog.dismiss();
        if (alertDialog != null) alertDialog.dismiss();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_app_update, null);
        alert.setView(view_update);

        Button accept = view_update.findViewById(R.id.accept_button);
        Button cancel = view_update.findViewById(R.id.cancel_button);
        RelativeLayout line = view_update.findViewById(R.id.line);
        TextView title = view_update.findViewById(R.id.title);

        title.setText(infoOrden);
        if (!required) {
            cancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Opening url can throw, for example on an unparsable address or when no app
                    // handles it; any such exception falls back to a fixed store-page address for
                    // this app.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);
                } catch (Exception e) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ralvezo.biyuyo"));
                    activity.startActivity(i);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismisses whatever alertDialog holds at click time, which is this dialog unless
                // another helper has replaced it since.
                alertDialog.dismiss();
            }
        });

        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Info dialog with an image resource and a message; the accept button only dismisses it.
     */
    public void dialogInfoIcon(int resource, String strinfo, Activity activity) {
        onLoadingViewOverlayOff();
        if (progressDialog != null) progressDialog.dismiss();
        if (alertDialog != null) alertDialog.dismiss();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_info_icon, null);
        alert.setView(view_update);

        Button accept = view_update.findViewById(R.id.accept_button);
        ImageView status = view_update.findViewById(R.id.status);
        TextView info = view_update.findViewById(R.id.info);

        status.setImageResource(resource);
        info.setText(strinfo);

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Builds the news popup from a News model whose image is a Base64 string. The whole body sits
     * in one try with an empty catch. If the image cannot be decoded, decodeToImage returns null,
     * the size check then throws, and no dialog is shown.
     */
    public void dialogNews(News news, Activity activity, Token token) {
        onLoadingViewOverlayOff();
        try {
            if (progressDialog != null) progressDialog.dismiss();
            if (alertDialogNews != null) alertDialogNews.dismiss();

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view_news = inflater.inflate(R.layout.dialog_news, null);
            alert.setView(view_news);

            ImageView close = view_news.findViewById(R.id.close);
            ImageView img = view_news.findViewById(R.id.image);
            TextView info = view_news.findViewById(R.id.info);
            TextView title = view_news.findViewById(R.id.title);
            ProgressBar img_load = view_news.findViewById(R.id.img_load);
            LinearLayout redirect_container = view_news.findViewById(R.id.redirect_container);
            Button redirect = view_news.findViewById(R.id.redirect);

            FrameLayout container_image = view_news.findViewById(R.id.container_image);

            img_load.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            img.setImageBitmap(decodeToImage(news.getImgStr()));

            int screen_height = Resources.getSystem().getDisplayMetrics().heightPixels;
            int screen_width = Resources.getSystem().getDisplayMetrics().widthPixels;

            // The image is enlarged only when the screen exceeds twice its size in both
            // dimensions. Starting at 1.5, the scale grows by 1.5 while the scaled image still
            // fits, and each fitting step sets the view scale and resizes the container. Example:
            // screen 1080x2000, image 200x300: 1.5 (300x450), 3.0 (600x900) and 4.5 (900x1350)
            // fit; 6.0 gives width 1200 > 1080, so the final scale is 4.5.
            if (screen_height > decodeToImage(news.getImgStr()).getHeight() * 2 && screen_width > decodeToImage(news.getImgStr()).getWidth() * 2) {
                float scale = 1.5f;
                while (screen_height > decodeToImage(news.getImgStr()).getHeight() * scale && screen_width > decodeToImage(news.getImgStr()).getWidth() * scale) {
                    img.setScaleX(scale);
                    img.setScaleY(scale);

                    container_image.setLayoutParams(new LinearLayout.LayoutParams((int) (decodeToImage(news.getImgStr()).getWidth() * scale),
                            (int) (decodeToImage(news.getImgStr()).getHeight() * scale)));
                    scale += 1.5;
                }
            }

            // An empty or missing description hides the text view so it takes no space.
            if (news.getDescription() != null && !news.getDescription().equals("")) {
                info.setText(news.getDescription());
            } else {
                info.setVisibility(View.GONE);
                info.setText("");
            }

            // The redirect row appears only when the news has a non-empty url, and the button
            // keeps its layout label unless button_name is set. Any exception here hides the row
            // instead of aborting the whole dialog.
            try {
                if (news.getUrl_news() != null && !news.getUrl_news().equals("")) {
                    redirect_container.setVisibility(View.VISIBLE);
                    if (news.getButton_name() != null && !news.getButton_name().equals("")) {
                        redirect.setText(news.getButton_name());
                    }
                    redirect.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Uri uri = Uri.parse(news.getUrl_news());
                            Intent send = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(send);
                        }
                    });
                } else {
                    redirect_container.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                redirect_container.setVisibility(View.GONE);
            }

            if (news.getTitle() != null && !news.getTitle().equals("")) {
                title.setText(news.getTitle());
            } else {
                title.setText("");
                title.setVisibility(View.GONE);
            }

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    alertDialogNews.dismiss();
                }
            });

            alertDialogNews = alert.create();
            alertDialogNews.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Unlike the other info dialogs, this one closes on back or an outside tap.
            alertDialogNews.setCancelable(true);
            alertDialogNews.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Carries cached Base64 icons from data into the freshly fetched bankList. For each bank, the
     * first entry in data with the same id is used. Its iconStr is copied only when it exists and
     * its icon_url equals the new one, so a changed URL leaves the bank without the cached image.
     * bankList is modified in place and returned.
     */
    public List<Bank> replaceIcon(List<Bank> bankList, List<Bank> data) {
        String icon_url = "";
        for (int i = 0; i < bankList.size(); i++) {
            for (Bank model : data) {
                if (model.getId() != bankList.get(i).getId()) {
                    continue;
                }
                if (model.getIconStr() != null) {
                    icon_url = model.getIcon_url();
                    if (icon_url.equals(bankList.get(i).getIcon_url())) {
                        bankList.get(i).setIconStr(model.getIconStr());
                    }
                }
                break;
            }
        }

        return bankList;
    }

    /**
     * Same id-then-URL merge as replaceIcon, for service companies, copying icon_url_str.
     */
    public List<ServiceCompany> replaceIconServices(List<ServiceCompany> serviceCompanies, List<ServiceCompany> data) {
        String icon_url = "";
        for (int i = 0; i < serviceCompanies.size(); i++) {
            for (ServiceCompany model : data) {
                if (model.getId() != serviceCompanies.get(i).getId()) {
                    continue;
                }
                if (model.getIcon_url_str() != null) {
                    icon_url = model.getIcon_url();
                    if (icon_url.equals(serviceCompanies.get(i).getIcon_url())) {
                        serviceCompanies.get(i).setIcon_url_str(model.getIcon_url_str());
                    }
                }
                break;
            }
        }

        return serviceCompanies;
    }

    /**
     * Same id-then-URL merge as replaceIcon, for consultable services, copying icon_url_str.
     */
    public List<ConsultableServices> replaceIconConsultabesServices(List<ConsultableServices> consultablesServices, List<ConsultableServices> data) {
        String icon_url = "";
        for (int i = 0; i < consultablesServices.size(); i++) {
            for (ConsultableServices model : data) {
                if (model.getId() != consultablesServices.get(i).getId()) {
                    continue;
                }
                if (model.getIcon_url_str() != null) {
                    icon_url = model.getIcon_url();
                    if (icon_url.equals(consultablesServices.get(i).getIcon_url())) {
                        consultablesServices.get(i).setIcon_url_str(model.getIcon_url_str());
                    }
                }
                break;
            }
        }

        return consultablesServices;
    }

    /**
     * Matches on icon URL rather than id and does not stop at the first hit. When several cached
     * entries share a URL, the last one that has an icon string wins. Runs size(socialNetworks) x
     * size(data) comparisons.
     */
    public List<SocialNetworks> replaceSocialNetwork(List<SocialNetworks> socialNetworks, List<SocialNetworks> data) {
        for (int i = 0; i < socialNetworks.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getIcon_string() != null) {
                    if ((data.get(j).getIcon()).equals(socialNetworks.get(i).getIcon())) {
                        socialNetworks.get(i).setIcon_string(data.get(j).getIcon_string());
                    }
                }
            }
        }
        return socialNetworks;
    }

    /**
     * Same URL-based merge as replaceSocialNetwork, for support entries.
     */
    public List<Support> replaceSupport(List<Support> supports, List<Support> data) {
        for (int i = 0; i < supports.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getIcon_string() != null) {
                    if ((data.get(j).getIcon()).equals(supports.get(i).getIcon())) {
                        supports.get(i).setIcon_string(data.get(j).getIcon_string());
                    }
                }
            }
        }
        return supports;
    }


    /**
     * Same URL-based merge for help images, keyed on imgUrl and copying imgStr.
     */
    public List<ImageHelp> replaceHelp(List<ImageHelp> images, List<ImageHelp> data) {
        for (int i = 0; i < images.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getImgStr() != null) {
                    if ((data.get(j).getImgUrl()).equals(images.get(i).getImgUrl())) {
                        images.get(i).setImgStr(data.get(j).getImgStr());
                    }
                }
            }
        }
        return images;
    }

    /**
     * Sets a maximum length from the document type shown in spinner: 9 for 'Cédula nacional' and
     * 12 for 'Rif'. Any other label makes hash_map.get return null; unboxing it for LengthFilter
     * throws, and the catch applies 24. setFilters replaces every filter already on the field.
     */
    public void identificationFilter(TextView spinner, EditText text) {
        InputFilter[] FilterArray = new InputFilter[1];
        HashMap<String, Integer> hash_map = new HashMap<>();
        hash_map.put("Cédula nacional", 9);
        hash_map.put("Rif", 12);
        try {
            FilterArray[0] = new InputFilter.LengthFilter(hash_map.get(spinner.getText().toString()));
        } catch (Exception e) {
            FilterArray[0] = new InputFilter.LengthFilter(24);
        }
        text.setFilters(FilterArray);
    }


    /**
     * Caps the phone length at 16 by default. For '+58' the cap becomes 10, or 11 when the number
     * already starts with '0' (e.g. '0412...'). The first-character check needs existing text: on
     * an empty field charAt(0) throws, the catch skips setFilters, and the previous filters stay.
     */
    public void PhoneFilter(TextView view, EditText text) {
        try {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(16);
            int limit = 10;
            if (String.valueOf(text.getText().toString().charAt(0)).equals("0")) {
                limit = 11;
            }
            if (view.getText().toString().equals("+58")) {
                FilterArray[0] = new InputFilter.LengthFilter(limit);
            }

            text.setFilters(FilterArray);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when the two lists differ in size, or when any company with a matching id has a
     * different status string; nothing is copied. The break only leaves the inner loop, but once
     * set the flag is never reset. Example: sizes 3 and 4 return true immediately.
     */
    public boolean replaceStatusServices(List<ServiceCompany> serviceCompanies, List<ServiceCompany> statusServices) {
        if (statusServices.size() != serviceCompanies.size()) return true;
        boolean status_update = false;
        for (int i = 0; i < serviceCompanies.size(); i++) {
            for (ServiceCompany model : statusServices) {
                if (model.getId() != serviceCompanies.get(i).getId()) continue;
                if (model.getService_info() != null) {
                    if (!model.getService_info().getStatus().equals(serviceCompanies.get(i).getService_info().getStatus())) {
                        status_update = true;
                        break;
                    }
                }
            }
        }
        return status_update;
    }

    /**
     * Same change check as replaceStatusServices, for banks, comparing bank_info status.
     */
    public boolean replaceStatusBanks(List<Bank> bankList, List<Bank> statusBanks) {
        if (statusBanks.size() != bankList.size()) return true;
        boolean status_update = false;
        for (int i = 0; i < bankList.size(); i++) {
            for (Bank model : statusBanks) {
                if (model.getId() != bankList.get(i).getId()) continue;
                if (model.getBank_info() != null) {
                    if (!model.getBank_info().getStatus().equals(bankList.get(i).getBank_info().getStatus())) {
                        status_update = true;
                        break;
                    }
                }
            }
        }
        return status_update;
    }


    /**
     * Shows its dialog in alertDialogPublic after clearing the loading overlay, alertDialog and
     * the previous alertDialogPublic. The title is shown only when non-empty, so title must not be
     * null. The button row is hidden when either label is null or empty. Accept runs the caller's
     * listener, and the dialog is not cancelable, so that listener must dismiss it.
     */
    public void dialogInfolarge(String title, String info, String accept, String cancel, View.OnClickListener onClick, Activity activity) {
        onLoadingViewOverlayOff();
        if (progressDialog != null) progressDialog.dismiss();
        if (alertDialog != null) alertDialog.dismiss();
        if (alertDialogPublic != null) alertDialogPublic.dismiss();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_info_large, null);
        alert.setView(view_update);

        Button b_accept = view_update.findViewById(R.id.accept_button);
        TextView t_title = view_update.findViewById(R.id.title);
        TextView t_info = view_update.findViewById(R.id.info);
        RelativeLayout buttonLayout = view_update.findViewById(R.id.accept_container);
        Button btncancel = view_update.findViewById(R.id.cancel_button);

        if(!title.isEmpty()){
            t_title.setVisibility(View.VISIBLE);
            t_title.setText(title);
        }

        try {
            if(accept == null || accept.isEmpty()){
                buttonLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            buttonLayout.setVisibility(View.GONE);
        }
        try {
            if(cancel == null || cancel.isEmpty()){
                buttonLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            buttonLayout.setVisibility(View.GONE);
        }

        SpannableString spanString = new SpannableString(info);

        btncancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialogPublic.dismiss();
            }
        });

        t_info.setText(spanString);
        b_accept.setOnClickListener(onClick);
        alertDialogPublic = alert.create();
        alertDialogPublic.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogPublic.setCancelable(false);
        alertDialogPublic.show();

    }

    /**
     * Opens an SMS composer for phone, with msg prefilled through the sms_body extra. The toast,
     * raised only for a non-empty msg_success, appears before the composer opens. startActivity is
     * not wrapped in a try, so a missing SMS app surfaces as an exception to the caller.
     */
    public void sendSMS(String phone, String msg, String msg_success, Activity activity) {
        Uri uri = Uri.parse("smsto:" + phone);
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.putExtra("sms_body", msg);
        if (!msg_success.isEmpty()) {
            Toast.makeText(activity, msg_success, Toast.LENGTH_SHORT).show();
        }
        activity.startActivity(i);
    }

    /**
     * Plain message dialog. The title view is made visible and filled only for a non-empty title,
     * so title must not be null.
     */
    public void dialogInfo(String title, String info, Activity activity) {
        onLoadingViewOverlayOff();
        if (progressDialog != null) progressDialog.dismiss();
        if (alertDialog != null) alertDialog.dismiss();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_info, null);
        alert.setView(view_update);

        Button accept = view_update.findViewById(R.id.accept_button);
        TextView t_title = view_update.findViewById(R.id.title);
        TextView t_info = view_update.findViewById(R.id.info);

        if (!title.equals("")) {
            t_title.setVisibility(View.VISIBLE);
            t_title.setText(title);
        }

        t_info.setText(info);

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Info dialog with an accept button. With a non-empty product, the word 'Producto' in the
     * layout's products_partner text is replaced by the product in sentence case, and the
     * product_content and info_content frames are hidden. Example: 'CANAL DE ATENCION' becomes
     * 'Canal de atencion' inside that text.
     */
    public void dialoginfo_product(String product, String info, Activity activity) {
        onLoadingViewOverlayOff();
        if (progressDialog != null) progressDialog.dismiss();
        if (alertDialog != null) alertDialog.dismiss();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_info_product_partner, null);
        alert.setView(view_update);

        Button accept = view_update.findViewById(R.id.accept_button);
        TextView t_title = view_update.findViewById(R.id.title);
        TextView t_info = view_update.findViewById(R.id.info);

        if (!product.equals("")) {
            String title = product;
            // First letter upper case and the rest lower case; for a one-character product,
            // substring(1) is simply empty.
            String title_product = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();

            TextView product_name = view_update.findViewById(R.id.product);
            product_name.setText(product);

            TextView products_partners = view_update.findViewById(R.id.products_partner);
            String text = String.valueOf(products_partners.getText());

            Log.i("", text);

            String replacedString = text.replace("Producto", title_product);

            Log.i("", replacedString);

            products_partners.setText(replacedString);

            FrameLayout productContent = view_update.findViewById(R.id.product_content);
            FrameLayout infoContent = view_update.findViewById(R.id.info_content);

            productContent.setVisibility(View.GONE);
            infoContent.setVisibility(View.GONE);

        }

        t_info.setText(info);

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Lowercases everything, then uppercases only the first character: 'HOLA MUNDO' gives 'Hola
     * mundo', and an empty string returns ''.
     */
    public String viewTitle(String title) {
        String title_string = title.toLowerCase();
        String capitalleter = "";
        for (int i = 0; i < title_string.length(); i++) {
            if (i == 0) {
                capitalleter = "" + title_string.charAt(i);
                capitalleter = capitalleter.toUpperCase();
            } else {
                capitalleter += title_string.charAt(i);
            }
        }
        return capitalleter;
    }

    /**
     * Overload for an image status dialog. Unlike the three-argument version, it leaves the
     * loading overlay alone and only replaces alertDialog. A null title hides the title row;
     * otherwise the title is shown in upper case.
     */
    public void dialogInfo(String title, String info, Activity activity, int img) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_info_deposit, null);
        alert.setView(view_update);

        Button accept = view_update.findViewById(R.id.accept_button);
        TextView t_title = view_update.findViewById(R.id.title);
        TextView t_info = view_update.findViewById(R.id.info);
        TextView t_detail = view_update.findViewById(R.id.detail);
        ImageView status = view_update.findViewById(R.id.status);

        if (title != null) {
            t_title.setVisibility(View.VISIBLE);
            t_title.setText(title.toUpperCase());
        } else {
            t_title.setVisibility(View.GONE);
        }
        status.setImageResource(img);
        t_info.setText(info);

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Masks an account number. It keeps indices 0-3, inserts '****' after index 3, always skips
     * index 4, then keeps indices above 4 that fall in the last four positions. Example: a
     * 20-digit number gives the first four, '****', then the last four; '12345678' gives
     * '1234****678'. Strings shorter than four come back unmasked, and a null account is returned
     * as is through the catch.
     */
    public String abbreviateAccount(String account) {
        String abbre = "";
        try {
            for (int i = 0; i < account.length(); i++) {
                if (i < 4) {
                    abbre = abbre + account.charAt(i);
                }
                if (i == 3) {
                    abbre = abbre + "****";
                }
                if (i > 4) {
                    if ((account.length() - i) <= 4) {
                        abbre = abbre + account.charAt(i);
                    }
                }
            }
        } catch (Exception e) {
            return account;
        }

        return abbre;
    }


    /**
     * Help dialog with ticket, WhatsApp, phone and ticket-history actions. Icons come from the
     * cached 'image_help' object, matched by entry name (support_ticket, whatsapp, phone,
     * call_not). Entries without an image string are skipped, and any failure leaves the layout's
     * icons. Every action clears homeFragment.blockButton so the home screen responds again.
     */
    public void dialogHelp(Token token, MainActivity activity) {
        onLoadingViewOverlayOff();
        if (progressDialog != null) progressDialog.dismiss();
        if (alertDialog != null) alertDialog.dismiss();

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_help, null);
        alert.setView(view_update);

        Button close = view_update.findViewById(R.id.close_button);
        Button tickets = view_update.findViewById(R.id.tickets_button);
        ImageView support_img = view_update.findViewById(R.id.support_img);
        ImageView whatsapp_img = view_update.findViewById(R.id.whatsapp_img);
        ImageView call_img = view_update.findViewById(R.id.call_img);

        TextView title = view_update.findViewById(R.id.title);
        LinearLayout support_buttom = view_update.findViewById(R.id.support);
        LinearLayout whatsapp_buttom = view_update.findViewById(R.id.whatsapp);
        LinearLayout call_buttom = view_update.findViewById(R.id.call);
        ImageView partner_icon = view_update.findViewById(R.id.icon_partner);
        ImageView bg_gray = view_update.findViewById(R.id.bg_gray);

        try {
            DataImgHelp imgHelp = SharedPreferenceUtils.getSavedObjectFromPreference(activity, "image_help", DataImgHelp.class);
            if (imgHelp != null) {
                if (imgHelp.getImageHelps() != null) {
                    List<ImageHelp> dataList = imgHelp.getImageHelps();
                    for (ImageHelp data : dataList) {
                        if (data.getImgStr() != null) {
                            if (data.getName().equals("support_ticket")) {
                                support_img.setImageBitmap(decodeToImage(data.getImgStr()));
                            } else if (data.getName().equals("whatsapp")) {
                                whatsapp_img.setImageBitmap(decodeToImage(data.getImgStr()));
                            } else if (data.getName().equals("phone")) {
                                call_img.setImageBitmap(decodeToImage(data.getImgStr()));

                            } else if (data.getName().equals("call_not")) {
                                partner_icon.setImageBitmap(decodeToImage(data.getImgStr()));
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // The call row follows the partners flag. Without a token or extra info, the exception is
        // ignored and the row keeps its layout visibility.
        try {
            if (token.getExtra_info().getPartners()) {
                call_buttom.setVisibility(View.VISIBLE);
            } else {
                call_buttom.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }


        support_buttom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                activity.homeFragment.blockButton = false;
                // Without a token or extra info, the click only closes the dialog. Otherwise a new
                // TicketSupportFragment is stored on the activity and shown with the right-side
                // animation.
                if (token == null || token.getExtra_info() == null) {
                } else {
                    activity.ticketSupportFragment = TicketSupportFragment.newInstance();
                    activity.replaceFragmentWithAnimationRight(R.id.content_fragments,
                            activity.ticketSupportFragment, "TicketSupport");
                }
            }
        });

        whatsapp_buttom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.homeFragment.blockButton = false;
                if (token == null || token.getExtra_info() == null || token.getExtra_info().getSupport_phone() == null) {
                } else {
                    // Builds the chat greeting, adding the user's name when known. Without a help
                    // block, the plain support_whatsapp number is used. With a help block, its
                    // is_available must equal 1; otherwise this dialog is replaced by an info
                    // dialog carrying msg_unavailable and the method returns early.
                    String message = "Hola Biyuyo, necesito una ayuda";
                    if (token.getExtra_info().getName() != null) {
                        message = "Hola Biyuyo soy " + token.getExtra_info().getName() + " necesito una ayuda";
                    }
                    message += ", yo tengo Biyuyo VE Android.";
                    if (token.getExtra_info().getHelp() == null) {
                        helpWhatsapp(message, token.getExtra_info().getSupport_whatsapp(), activity);
                    } else {
                        if (token.getExtra_info().getHelp().getSupport_whatsapp().getIs_available() != 1) {
                            alertDialog.dismiss();
                            activity.utilities.dialogInfoIcon(R.drawable.icon_info, token.getExtra_info().getHelp().getSupport_whatsapp().getMsg_unavailable(), activity);
                            return;
                        } else {
                            helpWhatsapp(message, token.getExtra_info().getHelp().getSupport_whatsapp().getDestination(), activity);
                        }
                    }
                }
                alertDialog.dismiss();
            }
        });

        call_buttom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Three cases. With service_new_partners on and partners on, the call proceeds as
                // in the last branch. With partners off, or a null hit while reading it, a product
                // info dialog is shown instead. With service_new_partners off or unreadable, the
                // call proceeds directly, dialing the help block's destination when is_available
                // is 1, showing its unavailable message otherwise, or using support_phone when
                // there is no help block.
                if (token != null && token.getExtra_info() != null && token.getExtra_info().getService_new_partners()) {
                    try {
                        if (token.getExtra_info().getPartners()) {
                            activity.homeFragment.blockButton = false;
                            if (token == null || token.getExtra_info() == null || token.getExtra_info().getSupport_phone() == null) {
                            } else {
                                if (token.getExtra_info().getHelp() == null) {
                                    helpCall(token.getExtra_info().getSupport_phone(), activity);
                                } else {
                                    if (token.getExtra_info().getHelp().getSupport_phone().getIs_available() != 1) {
                                        alertDialog.dismiss();
                                        activity.utilities.dialogInfoIcon(R.drawable.icon_info, token.getExtra_info().getHelp().getSupport_phone().getMsg_unavailable(), activity);
                                        return;
                                    } else {
                                        helpCall(token.getExtra_info().getHelp().getSupport_phone().getDestination(), activity);
                                    }
                                }
                            }
                            alertDialog.dismiss();
                        } else {
                            activity.homeFragment.blockButton = false;
                            dialoginfo_product("CANAL DE ATENCION", "LLamada", activity);
                        }
                    } catch (NullPointerException ex) {
                        activity.homeFragment.blockButton = false;
                        dialoginfo_product("CANAL DE ATENCION", "LLamada", activity);
                    }
                } else {
                    activity.homeFragment.blockButton = false;
                    if (token == null || token.getExtra_info() == null || token.getExtra_info().getSupport_phone() == null) {
                    } else {
                        if (token.getExtra_info().getHelp() == null) {
                            helpCall(token.getExtra_info().getSupport_phone(), activity);
                        } else {
                            if (token.getExtra_info().getHelp().getSupport_phone().getIs_available() != 1) {
                                alertDialog.dismiss();
                                activity.utilities.dialogInfoIcon(R.drawable.icon_info, token.getExtra_info().getHelp().getSupport_phone().getMsg_unavailable(), activity);
                                return;
                            } else {
                                helpCall(token.getExtra_info().getHelp().getSupport_phone().getDestination(), activity);
                            }
                        }
                    }
                    alertDialog.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.homeFragment.blockButton = false;
                alertDialog.dismiss();
            }
        });

        // Dismisses first, then opens the ticket history in a new MyTicketSupportFragment; any
        // failure in the navigation is ignored.
        tickets.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                try {
                    activity.homeFragment.blockButton = false;
                    activity.replaceFragmentWithAnimationRight(R.id.content_fragments,
                            new MyTicketSupportFragment(), "MyTicketSupport");
                } catch (Exception ignored) {
                }
            }
        });

        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Opens a mailto: address with subject and body extras through ACTION_VIEW. When no app can
     * handle it, an info dialog with the no_email_app message is shown instead.
     */
    public void helpEmail(String asunt, String msg, String para, Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + para));
            intent.putExtra(Intent.EXTRA_SUBJECT, asunt);
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            activity.startActivity(intent);
        } catch (Exception e) {
            dialogInfo("", activity.getString(R.string.no_email_app), activity);
            e.printStackTrace();
        }
    }

    public String camelCase(String title) {
        String title_string = title.toLowerCase();
        String capitalleter = "";

        for (int i = 0; i < title_string.length(); i++) {
            if (i == 0) {
                capitalleter = "" + title_string.charAt(i);
                capitalleter = capitalleter.toUpperCase();
            } else {
                capitalleter += title_string.charAt(i);
            }
        }

        return capitalleter;
    }

    /**
     * Opens the dialer rather than placing a call, so no call permission is needed. Every '+' is
     * stripped and a single one is prefixed, so '+58412...' and '58412...' both become
     * 'tel:+58412...'.
     */
    public void helpCall(String phone, Activity activity) {
        try {
            if (phone.contains("+")) {
                phone = phone.replace("+", "");
            }
            Intent call = new Intent(Intent.ACTION_DIAL);
            Uri uri = Uri.parse("tel:+" + phone);
            call.setData(uri);
            activity.startActivity(call);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens a WhatsApp chat link for the given number, with msg URI-encoded into the text
     * parameter. The number is inserted as given, and any launch failure is ignored.
     */
    public void helpWhatsapp(String msg, String whatsapp, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", whatsapp, Uri.encode(msg)))));
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the constructor's activity rather than a parameter, with request code FILE_SELECT_EMAIL.
     * When no app can send, that activity is cast to MainActivity and the refer button is re-enabled.
     */
    public void sendEmail(String para, String asunt, String msg) {
        String[] to = {para};
        String[] cc = {""};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_CC, cc);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, asunt);
        emailIntent.putExtra(Intent.EXTRA_TEXT, msg);

        try {
            // The chooser lets the user pick a mail app; the outcome returns to the activity's
            // onActivityResult under FILE_SELECT_EMAIL.
            activity.startActivityForResult(Intent.createChooser(emailIntent, activity.getString(R.string.send_email)), Constants.FILE_SELECT_EMAIL);
        } catch (ActivityNotFoundException ex) {
            MainActivity act = (MainActivity) activity;
            act.referFragment.btnDisabled = false;
        }
    }

    /**
     * Shows a QR bitmap with the account text below it. Accept copies the account, spaces removed,
     * to the clipboard and toasts it while leaving the dialog open. Share passes the raw account
     * to activity.qrShare and then closes the dialog. Any exception while building is swallowed,
     * so no dialog appears.
     */
    public void dialogQr(Bitmap qr, String acc, MainActivity activity) {
        try {
            if (progressDialog != null) progressDialog.dismiss();
            if (alertDialog != null) alertDialog.dismiss();

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view_news = inflater.inflate(R.layout.dialog_img, null);
            alert.setView(view_news);

            Button accept = view_news.findViewById(R.id.accept_button);
            ImageView img = view_news.findViewById(R.id.image);
            TextView qr_id = view_news.findViewById(R.id.qr);

            LinearLayout close_container = view_news.findViewById(R.id.close_container);
            LinearLayout share_container = view_news.findViewById(R.id.share_container);

            Button close = view_news.findViewById(R.id.close);
            Button share = view_news.findViewById(R.id.share);

            qr_id.setText(acc);
            close_container.setVisibility(View.VISIBLE);
            share_container.setVisibility(View.VISIBLE);

            img.setImageBitmap(qr);

            accept.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String id_copy = acc.replace(" ", "");
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", id_copy);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, activity.getString(R.string.copied_the_account_biyuyo)
                            + " " + id_copy, Toast.LENGTH_LONG).show();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    activity.qrShare(acc);
                    alertDialog.dismiss();
                }
            });

            alertDialog = alert.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * show() comes before setContentView because ProgressDialog builds its own layout when first
     * shown, and setting the inflated view afterwards replaces it. A fresh layout is inflated on
     * every call, so the shown message is always the latest one.
     */
    public void onLoadingViewOverlayOn(String msm) {
        progressDialog.show();
        LayoutInflater inflater = activity.getLayoutInflater();
        View progress = inflater.inflate(R.layout.custom_progressdialog, null);

        TextView dialogTextTitle = progress.findViewById(R.id.progress_text);
        progressDialog.setContentView(progress);
        dialogTextTitle.setText(msm);
        progressDialog.setCancelable(false);
    }

    /**
     * Hides the loading overlay and, for a MainActivity, also handles a campaign. When
     * Constants.utm_campaign contains 'ServicesCompanies', btnDisabled is cleared; if the saved
     * session has hold_session set and homeFragment.redirectFilter is 1, campaignEvaluation runs.
     * Most dialog helpers call this first, so opening a dialog can trigger that evaluation. Errors
     * such as missing extra info are ignored.
     */
    public void onLoadingViewOverlayOff() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (Constants.utm_campaign.contains("ServicesCompanies")) {
                    mainActivity.btnDisabled = false;
                    Token token = getSesion();
                    if (token != null) {
                        if (token.getExtra_info().isHold_session() && mainActivity.homeFragment != null) {
                            if (mainActivity.homeFragment.redirectFilter == 1) {
                                mainActivity.homeFragment.campaignEvaluation();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Full-screen dialog with a close icon. The first setContentView is overwritten by the
     * inflated view, whose close button is the one wired up. Back also closes it.
     */
    public void info(String msm) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.custom_information);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LayoutInflater inflater = activity.getLayoutInflater();
        View progress = inflater.inflate(R.layout.custom_information, null);

        TextView dialogTextTitle = progress.findViewById(R.id.progress_text);
        ImageView close = progress.findViewById(R.id.close);

        dialogTextTitle.setText(msm);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(progress);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Same show-then-setContentView order as onLoadingViewOverlayOn, applied to the taller info
     * overlay, which back can dismiss.
     */
    public void infoOn(String msm) {
        infoDialog.show();
        LayoutInflater inflater = activity.getLayoutInflater();
        View progress = inflater.inflate(R.layout.custom_information, null);

        TextView dialogTextTitle = progress.findViewById(R.id.progress_text);
        infoDialog.setContentView(progress);
        dialogTextTitle.setText(msm);
        infoDialog.setCancelable(true);
    }

    public void infoOff() {
        if (infoDialog != null) infoDialog.dismiss();
    }

    /**
     * Returns the first wallet whose currency_id equals the currency's id, or null when none
     * matches or the list is empty.
     */
    public WalletDetail onWallet(List<WalletDetail> myWallet, Currency currency) {
        WalletDetail wallet = null;
        for (WalletDetail model : myWallet) {
            if (model.getCurrency_id() == currency.getId()) {
                wallet = model;
                break;
            }
        }
        return wallet;
    }

    /**
     * Only counts characters: any six-character string passes, whether or not it is digits.
     */
    public static boolean validCode(String code) {
        return code.length() == 6;
    }


    /**
     * Rejects any ';' and any leading or trailing space. It then scans characters and returns true
     * as soon as a letter (either case) and a digit have both appeared. Example: 'a1' returns true
     * at index 1; 'abcDEF' returns false; ' a1' fails the leading-space check. Length is not
     * checked, and an empty password throws at charAt(0), so callers must pass non-empty text.
     */
    public boolean validPassword(String password) {

        if (password.contains(";")) {
            return false;
        }

        String first = "" + password.charAt(0);
        String end = "" + password.charAt(password.length() - 1);

        if (first.contains(" ")) {
            return false;
        }

        if (end.contains(" ")) {
            return false;
        }

        boolean character = false;
        boolean number = false;
        boolean mayuscula = false;
        for (int i = 0; i < password.length(); i++) {
            String string = "" + password.charAt(i);
            if (string.matches(".*[a-z].*")) {
                character = true;
            } else if (string.matches(".*[0-9].*")) {
                number = true;
            } else if (string.matches(".*[A-Z].*")) {
                mayuscula = true;
            }
            if (character == true || mayuscula == true) {
                if (number == true) {
                    return true;
                }
            }

        }

        return false;
    }


    /**
     * Digits only, with no leading zero. Numbers starting with 5-9 need at least 6 digits; numbers
     * starting with 1-9 need at least 7. Example: '512345' passes, '412345' fails, '4123456'
     * passes.
     */
    public boolean checkIdentification(String identification) {
        Pattern pattern = Pattern.compile("^(([5-9])[0-9]{5,}|^([1-9])[0-9]{6,})$");
        return pattern.matcher(identification).matches();
    }


    /**
     * Compresses to JPEG at quality 75, then encodes Base64 with DEFAULT flags, which insert line
     * breaks; decodeToImage reverses this.
     */
    public static String compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Lowercases each character, then accepts newlines, square brackets, a-z, digits, the listed
     * punctuation, space, the Spanish accented vowels and ñ. Anything else, such as ü, a quote or
     * an emoji, returns false. ';' is rejected up front, and an empty message returns true.
     */
    public boolean validMessage(String message) {

        if (message.contains(";")) {
            return false;
        }

        for (int i = 0; i < message.length(); i++) {
            String string = "" + message.toLowerCase().charAt(i);
            if (string.equals("\n") || string.equals("[") || string.equals("]")) {
            } else if (string.matches(".*[a-z0-9!@#$%^&*()_+\\-=:|,./?~áéíóúñ ].*")) {
            } else {
                return false;
            }

        }
        return true;
    }

    /**
     * Accepts only a-z in either case, accented vowels, ñ, ü and space. Digits and punctuation
     * return false; an empty string returns true.
     */
    public static boolean validTextOnlyLetter(String text) {
        for (int i = 0; i < text.length(); i++) {
            String string = "" + text.toLowerCase().charAt(i);
            if (string.matches(".*[a-záéíóúñü ].*")) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns -1 below API 26 or when the text cannot be parsed as dd/MM/yyyy, 1 for fewer than 18
     * full years, and 2 otherwise. Example: a birth date seventeen years and eleven months ago
     * yields 1.
     */
    public int calculateAge(String birthDateString) {
        int result = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDate birthDate = LocalDate.parse(birthDateString, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                LocalDate today = LocalDate.now();          //Today's date
                Period p = Period.between(birthDate, today);
                result = 2;
                if (p.getYears() < 18) {
                    result = 1;
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Ends the session by saving null under the access-token, session-time and PIN-time keys, the
     * first two being those getSesion and getTimeSesion read.
     */
    public void logout(Activity activity) {
        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, null);
        SharedPreferenceUtils.saveObject(activity, Constants.TIMESESION, null);
        SharedPreferenceUtils.saveObject(activity, Constants.PINTIME, null);

    }

    /**
     * Strips leading spaces: each space moves the cut one place right, and the first other
     * character returns the result. Example: '  ab' gives 'ab', and a string of only spaces gives
     * ''. Tabs and other whitespace are kept.
     */
    public String clearSpaceEnd(String text) {
        String newtext = text;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ' ') {
                newtext = text.substring(i + 1);
            } else {
                return newtext;
            }
        }
        return newtext;
    }

    /**
     * Mirror of clearSpaceEnd working from the right: strips trailing spaces, so 'ab  ' gives
     * 'ab'.
     */
    public String clearSpace(String text) {
        String newtext = text;
        for (int i = text.length() - 1; i >= 0; i--) {
            if (text.charAt(i) == ' ') {
                newtext = text.substring(0, i);
            } else {
                return newtext;
            }
        }
        return newtext;
    }

    /**
     * On API 29 and above, registers one default-network callback on the application context that
     * sets isAvailableConnectivy on availability and loss. The networkMonitor check keeps repeat
     * calls from registering again, though each call still builds a new callback object. Below API
     * 29 the active network is read once, so the flag is only as current as the last call.
     */
    static public void isConnected(MainActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConnectivityManager.NetworkCallback monitor = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    isAvailableConnectivy = true;
                }

                @Override
                public void onLost(Network network) {
                    isAvailableConnectivy = false;
                }
            };
            if (networkMonitor == null) {
                networkMonitor = monitor;
                ((ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(monitor);
            }
        } else {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isAvailableConnectivy = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
        }
    }

    /**
     * Formats a US-style amount string as an integer with dots for thousands. Commas are removed
     * first, so '1,234,567.89' parses as 1234567.89; the pattern rounds it to 1,234,568, and the
     * final swap yields '1.234.568'. Text that is not a number makes parseDouble throw outside the
     * try, so the exception reaches the caller.
     */
    public String formaterNoDecimal(String montocomplete) {
        String result = "no error";
        Double monto = 0.0;
        if (montocomplete.contains(",")) {
            montocomplete = montocomplete.replaceAll(",", "");
        }
        monto = Double.parseDouble(montocomplete);
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        try {
            String mask = "#,###,###,###";
            format.applyPattern(mask);
            result = format.format(monto);
            if (result.substring(0, 1).equals(".")) {
                result = "0" + result;
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        result = result.replaceAll(",", ".");

        return result;
    }

    /**
     * Two-decimal variant producing comma decimals and dot thousands. The pattern has no minimum
     * integer digit, so 0.5 formats as '.50' and gets a '0' prefix. The three replaces swap
     * separators through '_' so they do not overwrite each other: '1,234.50' becomes '1_234.50',
     * then '1_234,50', then '1.234,50'. A negative value above -1 formats as '-.50', which the
     * last replace turns into '-0,50'.
     */
    public String formaterDecimal(String montocomplete) {
        String result = "no error";
        Double monto = 0.0;
        if (montocomplete.contains(",")) {
            montocomplete = montocomplete.replaceAll(",", "");
        }
        monto = Double.parseDouble(montocomplete);
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        try {
            String mask = "#,###,###,###.00";//Definimos un formato con dos decimales.
            format.applyPattern(mask);
            result = format.format(monto);
            if (result.substring(0, 1).equals(".")) {
                result = "0" + result;
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        result = result.replaceAll(",", "_");
        result = result.replaceAll("\\.", ",");
        result = result.replaceAll("_", ".");
        result = result.replace("-,", "-0,");
        return result;
    }

    /**
     * Behaves like the one-argument formaterDecimal when hasCents is true. When false, it drops
     * decimals like formaterNoDecimal but still ends with dot thousands, e.g. '1234.6' becomes
     * '1.235'.
     */
    public String formaterDecimal(String montocomplete, boolean hasCents) {
        String result = "no error";
        Double monto = 0.0;
        if (montocomplete.contains(",")) {
            montocomplete = montocomplete.replaceAll(",", "");
        }
        monto = Double.parseDouble(montocomplete);

        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        try {
            String mask = "#,###,###,###";

            if (hasCents) {
                mask = "#,###,###,###.00";//Definimos un formato con dos decimales.
            }

            format.applyPattern(mask);
            result = format.format(monto);
            if (result.substring(0, 1).equals(".")) {
                result = "0" + result;
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        result = result.replaceAll(",", "_");
        result = result.replaceAll("\\.", ",");
        result = result.replaceAll("_", ".");
        result = result.replace("-,", "-0,");
        return result;
    }

    /**
     * Returns null when decoding fails: BitmapFactory yields null for bytes that are not an image,
     * and bad Base64, a null string and running out of memory are all caught. Callers must check
     * for null.
     */
    public static Bitmap decodeToImage(String imageString) {

        Bitmap bitmap = null;
        try {
            byte[] imageByte = Base64.decode(imageString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

        } catch (OutOfMemoryError | Exception ignored) {
        }
        return bitmap;
    }

    /**
     * Reads the cached help-image bundle; any failure while reading gives null.
     */
    public DataImgHelp getImageHelp() {

        try {
            return SharedPreferenceUtils.getSavedObjectFromPreference(activity, "image_help", DataImgHelp.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads the saved session token; any exception while reading it is reported as null.
     */
    public Token getSesion() {
        Token token;
        try {
            token = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_ACCESS_TOKEN, Token.class);
        } catch (Exception e) {
            return null;
        }

        return token;
    }

    /**
     * Loads the saved session-time object; any exception while reading it is reported as null.
     */
    public TimeSesion getTimeSesion() {
        TimeSesion timeSesion;
        try {
            timeSesion = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.TIMESESION, TimeSesion.class);
        } catch (Exception e) {
            return null;
        }

        return timeSesion;
    }

    /**
     * Encodes str as a 500x500 QR code with ZXing and returns it with rounded corners. Each module
     * becomes the black or the white color resource. The bitmap is then drawn through a clamping
     * shader onto a new bitmap of the same size with a 50 px corner radius, so pixels outside the
     * rounded rectangle stay transparent. Returns null on IllegalArgumentException or out of
     * memory; WriterException propagates.
     */
    public Bitmap encodeAsBitmap(String str) throws WriterException {
        try {
            BitMatrix result;
            try {
                result = new MultiFormatWriter().encode(str,
                        BarcodeFormat.QR_CODE, WIDTH, WIDTH, null);
            } catch (IllegalArgumentException e) {
                // Unsupported format
                return null;
            }
            int w = result.getWidth();
            int h = result.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = result.get(x, y) ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.white);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, WIDTH, 0, 0, w, h);

            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP));


            final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final float roundPx = 50;

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            return output;
        } catch (OutOfMemoryError ex) {
            return null;
        }
    }

    /**
     * Below API 23, a device counts as secured when a lock pattern is enabled or the keyguard is
     * secure; from API 23 on, KeyguardManager.isDeviceSecure decides.
     */
    public static boolean doesDeviceHaveSecuritySetup(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return isPatternSet(context) || isPassOrPinSet(context);
        } else {
            return isDeviceSecure(context);
        }
    }

    /**
     * LOCK_PATTERN_ENABLED equal to 1 means a pattern is set; a missing setting counts as none.
     */
    private static boolean isPatternSet(Context context) {
        ContentResolver cr = context.getContentResolver();
        try {
            int lockPatternEnable = Settings.Secure.getInt(cr, Settings.Secure.LOCK_PATTERN_ENABLED);
            return lockPatternEnable == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    private static boolean isPassOrPinSet(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * Always false below API 23, where isDeviceSecure is unavailable.
     */
    public static boolean isDeviceSecure(Context context) {
        boolean isSecure = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            isSecure = keyguardManager.isDeviceSecure();
        }
        return isSecure;
    }

    /**
     * Confirmation dialog kept in its own dialogConfirm slot. The buttons default to the send and
     * close strings, replaced when strAccept or strCancel is non-null, and a null title hides the
     * title row. The buttons only run the caller's listeners and the dialog is not cancelable, so
     * those listeners must dismiss dialogConfirm themselves.
     */
    public void dialogConfirm(String title, String msm, MainActivity activity, View.OnClickListener accept, View.OnClickListener cancel, String strAccept, String strCancel) {

        if (dialogConfirm != null) dialogConfirm.dismiss();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_update = inflater.inflate(R.layout.dialog_confirmation, null);
        alert.setView(view_update);

        Button accept_button = view_update.findViewById(R.id.accept_button);
        Button cancel_button = view_update.findViewById(R.id.cancel_button);
        TextView t_title = view_update.findViewById(R.id.title);
        TextView info = view_update.findViewById(R.id.info);

        accept_button.setText(activity.getString(R.string.send));
        cancel_button.setText(activity.getString(R.string.close));

        if (strAccept != null) {
            accept_button.setText(strAccept);
        }
        if (strCancel != null) {
            cancel_button.setText(strCancel);
        }

        if (title == null) {
            t_title.setVisibility(View.GONE);
        } else {
            t_title.setVisibility(View.VISIBLE);
            t_title.setText(title);
        }

        info.setText(msm);
        info.setGravity(Gravity.CENTER);
        accept_button.setOnClickListener(accept);

        cancel_button.setOnClickListener(cancel);

        dialogConfirm = alert.create();
        dialogConfirm.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogConfirm.setCancelable(false);
        dialogConfirm.show();
    }


    /**
     * Decomposes accented letters (NFD), then deletes every non-ASCII character. 'Cédula' becomes
     * 'Cedula' and 'ñ' becomes 'n', while symbols with no ASCII base, such as '€', vanish.
     */
    public static String normalize(String input) {
        return Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    public static String UrlVerified(String url) {

        return url;
    }

    /**
     * Shares a bitmap through a chooser. It first inserts the image into MediaStore. If that
     * throws, or returns no path so Uri.parse throws, the image is written as a PNG named by a
     * per-second timestamp into the cache 'share' folder and exposed through FileProvider, whose
     * authority must match the provider declared for the app. If that write also fails, the
     * chooser opens with no attached stream. The result returns under requestCode.
     */
    public void shareIt(Bitmap bmImage, Activity activity, int requestCode) {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        //get current date time with Date()
        String fecha = dateFormat.format(date);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        try {
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bmImage, "Share Image", null);
            Uri imageUrl = Uri.parse(path);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
        } catch (Exception e) {
            try {
                File file = new File(activity.getCacheDir(), "share");
                // mkdirs returns false when the folder already exists, so the result is not
                // checked; a truly missing folder makes the FileOutputStream below throw an
                // IOException.
                boolean isMkdir = file.mkdirs();
                FileOutputStream out = new FileOutputStream(file + "/" + fecha + ".png");

                // setting quality to 100% keeps the original image quality
                bmImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                File imagePath = new File(activity.getCacheDir(), "share");

                Uri uri = FileProvider.getUriForFile(activity,
                        "com.ralvezo.biyuyo.fileprovider", new File(imagePath, fecha + ".png"));

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (IOException e1) {
                e.printStackTrace();
            }
        }

        activity.startActivityForResult(Intent.createChooser(shareIntent, null), requestCode);
    }

    /**
     * Logs the API URL every time, and the response code and body only when a response exists.
     */
    public static void log(Response response, String api) {
        Log.i("PETICION API", "URL: " + api);
        if (response != null) {
            Log.i("PETICION API", "CODE: " + response.getCode() + ", RESPONSE: " + response.getResponse());
        }
    }

    static public String getCountry(String country) {
        String filter = "Todos";
        if (country != null) {
            if (country.equals("Venezuela")) {
                filter = "Principales";
            } else if (country.equals("Colombia")) {
                filter = "Otros";
            }
        }

        return filter;
    }

    /**
     * Like normalize, but removes only combining diacritical marks, so accented letters lose their
     * accents while other non-ASCII characters such as '€' are kept.
     */
    static public String cleanString(String str) {
        String temp;
        temp = Normalizer.normalize(str, Normalizer.Form.NFD);
        temp = temp.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return temp;
    }

    /**
     * Builds one ImageHelp per support entry, with its name and icon URL but no image string.
     * replaceHelp can later fill in the image by matching imgUrl.
     */
    public List<ImageHelp> imageHelps(List<Support> supports) {
        List<ImageHelp> list = new ArrayList<>();
        for (Support model : supports) {
            ImageHelp imageHelp = new ImageHelp();
            imageHelp.setName(model.getName());
            imageHelp.setImgUrl(model.getIcon());
            list.add(imageHelp);
        }

        return list;
    }

    /**
     * True when number is an exact multiple of divisor, tested with the int-truncated quotient.
     * Example: 10 and 2.5 give 4 x 2.5 = 10, true; 7 and 2 give 3 x 2 = 6, false. A zero divisor
     * gives true only for number 0, since 0/0 is NaN and casts to 0.
     */
    public static boolean isMultiple(double number, double divisor) {

        return number == (int) (number / divisor) * divisor;

    }


}
