/*
 * Runs the support-ticket form: it loads the categories, checks the user's subject and message,
 * optionally uploads one attached image or PDF, and then submits the ticket. onActivityCreated
 * builds a TicketSupportManager that receives this fragment and asks it for the categories, and
 * onCategories reveals the form. btn_send validates the fields, then either uploads the attachment
 * first, with onSavingImage passing the returned URL to sendTicketSupport, or calls
 * sendTicketSupport at once. The btnSendDisabled flag is shared by the file chooser and sending.
 * The manager reports success or failure back through the on... methods, which show dialogs and
 * usually pop this fragment off the back stack.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.TicketSupportAdapter;
import com.ralvezo.biyuyo.databinding.FragmentTicketSupportBinding;
import com.ralvezo.biyuyo.managers.TicketSupportManager;
import com.ralvezo.biyuyo.models.TicketSupportCategory;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketSupportFragment extends BaseFragment {
    /**
     * Set only when a row of the category dialog is clicked, and read by sendTicketSupport for the
     * category id, so it stays null until the user picks a category.
     */
    TicketSupportCategory categorySelect;
    /**
     * One flag guards both the file chooser and sending. It is set on entry, and cleared by the
     * selection callbacks, by dismissing an alert, or when building the upload fails, so only one
     * of these flows runs at a time.
     */
    boolean btnSendDisabled = false;

    /**
     * Null until onCategories stores the list the manager returned; the category dialog's adapter
     * and click handler both index into it.
     */
    List<TicketSupportCategory> categories;

    MainActivity                 activity;
    ScrollView                   containerSupport;
    /**
     * Kept in a field so onDestroyView can remove the same listener instance; it is reset to null
     * after removal.
     */
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    TextView                     ticketSupportText;
    Button                       btnUpfile;
    TextView                     imageTitle;
    FrameLayout categoryContainer;
    TextView                     category;
    EditText                     issue;
    EditText                     message;
    LinearLayout                 progressView;

    /**
     * Path of the chosen PDF, read from disk only when the attachment name ends in ".pdf".
     */
    String documentSelected;
    /**
     * Bitmap of the chosen image, compressed and encoded only when the attachment name does not
     * end in ".pdf".
     */
    Bitmap imageSelected;
    /**
     * A non-null value means something is attached: btn_send then uploads before sending, and the
     * scroll hint stops animating the upload button. Its extension decides whether imageSelected
     * or documentSelected is read.
     */
    String imageSelectedName;

    AlertDialog.Builder alertDialogList;
    /**
     * Rebuilt from tokenHeader before each request and given its own Content-Type: JSON for the
     * category request and form-encoded for the ticket itself.
     */
    Map<String, String> header;
    public TicketSupportManager ticketSupportManager;

    public static TicketSupportFragment newInstance() {
        return new TicketSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FragmentTicketSupportBinding binding = FragmentTicketSupportBinding.inflate(inflater, container, false);
        containerSupport = binding.containerSupport;
        ticketSupportText = binding.ticketSupportText;
        btnUpfile = binding.btnUpfile;
        imageTitle = binding.imageTitle;
        categoryContainer = binding.categoryContainer;
        category = binding.category;
        issue = binding.issue;
        message = binding.message;
        progressView = binding.progressView;
        // Each button goes to one handler, and uploadFile and btn_send both check btnSendDisabled,
        // so repeated taps while a flow is running are ignored.
        binding.btnUpfile.setOnClickListener(view -> uploadFile());
        binding.category.setOnClickListener(view -> category());
        binding.info.setOnClickListener(view -> info());
        binding.myTickets.setOnClickListener(view -> my_tickets());
        binding.btnSend.setOnClickListener(view -> btn_send());
        binding.back.setOnClickListener(view -> back());
        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // The activity, manager and header are set up only while the fragment is attached, because
        // every later handler uses them.
        if(isAdded()) {
            activity = (MainActivity) getActivity();
            super.activity = activity;
            // The manager receives this fragment as well as the activity, so its results can come
            // back to the on... handlers below; it is also stored in the base class.
            ticketSupportManager = new TicketSupportManager(activity, this);
            super.manager = ticketSupportManager;
            // The greeting ends with the user's name from the token and a question mark, and the
            // whole text is then uppercased.
            String text = "\u00bfC\u00d3MO PODEMOS AYUDARTE ";
            text = text + getToken(activity).getExtra_info().getName() + "?";
            ticketSupportText.setText(text.toUpperCase());

            try {
                // The hint fires when the scroll view reaches its bottom and no file is attached
                // yet. For example, with a content bottom of 2000, a viewport height of 800 and
                // scrollY 1200, 2000 <= 2000 holds and the upload button fades in.
                containerSupport.getViewTreeObserver().addOnScrollChangedListener(scrollListener = () -> {
                    try {
                        if(imageSelectedName == null && containerSupport.getChildAt(0).getBottom() <= containerSupport.getHeight() + containerSupport.getScrollY()) {
                            Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                            btnUpfile.startAnimation(fadeInAnimation);
                        }
                    }catch (Exception ex){}
                });
            }catch (Exception e){}
            // The token header gets a JSON content type for the category request.
            header = tokenHeader();
            header.put("Content-Type", "application/json");
            // With a delay of 0 the request is queued on the main thread and starts after
            // onActivityCreated returns, not inside it.
            new Handler().postDelayed(() -> ticketSupportManager.getCategories(header), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // The view is already out of the window here, so the listener is removed from the
        // window's observer, the one it was added to.
        if (scrollListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Metodo que llama al dialog para seleccionar los documentos o imagenes.
     */
    public void uploadFile(){
        // The flag is set before the chooser opens and stays set until one of the selection
        // callbacks clears it, so a second tap cannot open another chooser.
        if(!btnSendDisabled) {
            btnSendDisabled = true;
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
            btnUpfile.startAnimation(anim);
            // Registering this fragment on the activity lets the chooser's result come back to
            // imageSelected or imageSelectedError here.
            activity.selectedImageClaimFragment = this;
            activity.showFileChooser();
        }
    }

    /** Metodo para dialogo de seleccion de las categorias */
    public void category(){
        try {
            // The keyboard is hidden before the dialog opens; any exception while building the
            // dialog is ignored and no dialog appears.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(category.getWindowToken(), 0);
            alertDialogList = new AlertDialog.Builder(activity);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_list, null);
            alertDialogList.setView(dialogView);
            alertDialogList.setCancelable(true);
            ListView mylistview = dialogView.findViewById(R.id.mylistview);
            AlertDialog alert = alertDialogList.create();
            alert.setTitle(activity.getString(R.string.select_category) + ":");
            // Rows are built from the categories list that onCategories stored.
            mylistview.setAdapter(new TicketSupportAdapter(activity, R.layout.item_list_ticket_support_category, categories));
            mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row's name is shown in the category field and the row's object
                    // is kept for its id; the text is what btn_send validates, while the object is
                    // what gets sent.
                    category.setText(categories.get(position).getName());
                    categorySelect = categories.get(position);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(category, InputMethodManager.SHOW_IMPLICIT);
                    // Cancelling the dialog returns the user to the form once the choice is made.
                    alert.cancel();
                }
            });
            alert.show();
        } catch (Exception ex) {

        }
    }

    @Override
    public void imageSelected(String nameImage, Bitmap photo) {
        // Bitmap result: the flag is cleared, the bitmap is kept for encoding, and the name is
        // shown under the upload button.
        btnSendDisabled = false;
        imageSelected = photo;
        imageSelectedName = nameImage;
        imageTitle.setText(nameImage);
        imageTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void imageSelectedError(String error, Boolean show) {
        // When show is true the error is shown and the flag is cleared only when that alert is
        // dismissed; when false the flag is cleared at once with no message.
        if(show) {
            showAlert(error);
        }else{
            btnSendDisabled = false;
        }
    }

    /**
     * Document result. It stores the path of the PDF whose contents are later encoded and sent.
     */
    @Override
    public void imageSelected(String nameImage, String documentPath) {
        // Clearing the flag here lets the user send, or pick another file.
        btnSendDisabled = false;
        this.documentSelected = documentPath;
        imageSelectedName = nameImage;
        imageTitle.setText(nameImage);
        imageTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Metodo que otorga informacion sobre los archivos soportes adjuntados al Ticket.
     */
    public void info(){
        try {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            };
            // Shows the attachment help text; its button only dismisses the shared alert.
            customAlert(activity.getString(R.string.text_info_ticket_support_file), listener);
        } catch (Exception ex) {

        }
    }

    /** Metodo para ir a mis tickets de soporte._ */
    public void my_tickets(){
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Both text fields may hold focus, so the keyboard is hidden for each before switching
            // screens.
            imm.hideSoftInputFromWindow(issue.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
            // Swaps in MyTicketSupportFragment with a right-side animation under the tag
            // "MyTicketSupport".
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, new MyTicketSupportFragment(), "MyTicketSupport");
        } catch (Exception ex) {

        }
    }

    /**
     * Every validation error goes through here, so the send flag is cleared either when the user
     * dismisses the alert or when the alert cannot be shown.
     */
    private void showAlert(String alert){
        try {
            customAlert(alert, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    btnSendDisabled = false;
                }
            });
        } catch (Exception ex) {
            btnSendDisabled = false;
        }
    }

    /** Metodo para enviar ticket de soporte. */
    public void btn_send(){
        // The flag stays set during validation and upload; any check that fails clears it again
        // through showAlert.
        if(!btnSendDisabled) {
            btnSendDisabled = true;

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(message.getWindowToken(), 0);

            // Checks run in order and only the first failure is shown. The category text must not
            // be blank or the "select option" placeholder string.
            if (category.getText().toString().trim().length() == 0 || category.getText().toString().trim().equals(getString(R.string.select_option)) ) {
                showAlert(activity.getString(R.string.error_category_ticket_support));
            } else if (issue.getText().toString().trim().length() == 0) {
                showAlert(activity.getString(R.string.error_issue_ticket_support));
            } else if (issue.getText().toString().trim().length() < 16 || issue.getText().toString().trim().length() > 128 ) {
                showAlert(activity.getString(R.string.error_issue_ticket_support_min));
            } else if (message.getText().toString().trim().length() == 0) {
                showAlert(activity.getString(R.string.error_message_ticket_support));
            } else if (message.getText().toString().trim().length() < 32 || message.getText().toString().trim().length() > 1024 ) {
                showAlert(activity.getString(R.string.error_message_ticket_support_min));
            }else if(!activity.utilities.validMessage(message.getText().toString().trim())){
                showAlert(activity.getString(R.string.invalid_message_ticket_support));
            } else if(imageSelectedName != null){
                activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.upfile));
                try {
                    Map<String, String> map = new HashMap<>();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The extension keeps the dot, so "scan.pdf" gives ".pdf". The comparison
                    // below ignores case, so ".PDF" is a PDF too.
                    String extension = imageSelectedName.substring( imageSelectedName.lastIndexOf(".")).trim();
                    if(!extension.equalsIgnoreCase(".pdf")) {
                        // For images the media type comes from the extension without its dot, so
                        // "photo.JPG" gives "data:image/JPG;base64," followed by the compressed
                        // bitmap.
                        String compress_image = Utilities.compressImage(imageSelected);
                        map.put("base64", "data:image/" + extension.substring(1) + ";base64," + compress_image);
                    }else{
                        // The buffer is sized from the file length and readFully fills it
                        // completely or throws; a PDF that is too large for memory ends in the
                        // OutOfMemoryError catch.
                        byte[] pdf = new byte[(int) new File(documentSelected).length()];
                        try (DataInputStream in = new DataInputStream(new FileInputStream(documentSelected))) {
                            in.readFully(pdf);
                        }
                        // Base64.DEFAULT inserts line breaks into the encoded text, and these
                        // become part of the data URI.
                        map.put("base64", "data:application/pdf;base64,"+Base64.encodeToString(pdf, Base64.DEFAULT));
                    }
                    // The upload result goes to onSavingImage, which sends the ticket with the
                    // returned URL, or to onSavingImageFailure.
                    ticketSupportManager.savingImage(map);
                }catch (OutOfMemoryError | Exception ex){
                    activity.utilities.onLoadingViewOverlayOff();
                    btnSendDisabled = false;
                }
            }else{
                // Without an attachment the ticket is sent at once, with no image_url.
                sendTicketSupport(null);
            }
        }
    }

    public void dialogInfoIcon(int imageResource, String info){
        // The token is read when the dialog is built and is later passed to the help dialog.
        final Token token = getToken(activity);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_info_icon, null);
        builderSingle.setView(dialogView);
        Button accept_button = dialogView.findViewById(R.id.accept_button);
        ImageView status = dialogView.findViewById(R.id.status);
        TextView info_text = dialogView.findViewById(R.id.info);
        status.setImageResource(imageResource);
        info_text.setText(info);
        // Accepting closes the dialog, leaves this screen through back(), and then opens the help
        // dialog.
        accept_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                back();
                activity.utilities.dialogHelp(token, activity);
            }
        });
        // The dialog is kept in the shared alertDialog field, which is what the button handler
        // dismisses.
        alertDialog = builderSingle.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the accept button can close it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * If the categories cannot be loaded, the form cannot be used, so dismissing the alert also
     * leaves the screen.
     */
    public void onCategoriesFailure(int code, String message) {
        try {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    try {
                        getFragmentManager().popBackStack();
                    }catch (Exception ex){

                    }
                }
            };
            customAlert(message, listener,R.drawable.icon_cancel);
        } catch (Exception ex) {

        }
    }

    /**
     * Stores the list the category dialog reads, then swaps the progress view for the form.
     */
    public void onCategories(List<TicketSupportCategory> categories) {
        this.categories = categories;
        progressView.setVisibility(View.GONE);
        containerSupport.setVisibility(View.VISIBLE);
    }

    public void onSavingImage(String result) {
        // The result is parsed as JSON. toString on the "url" element keeps the JSON quotes, so
        // "abc" arrives as "\"abc\"", and removing every quote character leaves abc.
        JsonObject jsonResult = new Gson().fromJson(result, JsonObject.class);
        String url = jsonResult.get("url").toString().replace("\"","");
        sendTicketSupport(url);
    }

    private void sendTicketSupport(String url){
        // The overlay stays up until onSuccess turns it off.
        activity.utilities.onLoadingViewOverlayOn("Enviando mensaje...");
        Map<String, String> params =  new HashMap<>();
        /** Preparamos parametros para enviar el ticket */
        params.put("message", message.getText().toString().replaceAll("\\n", "\\\\n"));
        params.put("subject", issue.getText().toString().trim());
        // categorySelect is set by the category dialog; btn_send only checks the visible category
        // text before getting here.
        params.put("ticket_support_category_id", categorySelect.getId()+"");
        if(url!=null) params.put("image_url", url);
        header = tokenHeader();
        // The ticket request is form-encoded, unlike the JSON category request, and the header map
        // is replaced rather than reused.
        header.put("Content-Type", "application/x-www-form-urlencoded");
        // As with the categories, the request is posted to run after this method returns; its
        // outcome arrives at onSuccess or onFailure.
        new Handler().postDelayed(() -> ticketSupportManager.ticketSupport(params, header), 0);
    }

    /**
     * A failed upload shows the message, and dismissing it leaves the screen instead of returning
     * to the form.
     */
    public void onSavingImageFailure(String message) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                try {
                    getFragmentManager().popBackStack();
                }catch (Exception ex){

                }
            }
        };
        customAlert(message, listener,R.drawable.icon_cancel);
    }

    /**
     * Removes the overlay and any open alert first, then shows a non-cancelable result dialog
     * whose two buttons both leave this screen.
     */
    public void onSuccess() {
        activity.utilities.onLoadingViewOverlayOff();
        if(alertDialog != null) alertDialog.dismiss();
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_ticket_support_detail, null);
        builderSingle.setView(dialogView);
        Button accept_button = dialogView.findViewById(R.id.accept_button);
        Button my_tickets = dialogView.findViewById(R.id.my_tickets);
        accept_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                // The activity's reference to this fragment is cleared whenever this screen is
                // left through success, failure or back().
                activity.ticketSupportFragment = null;
                getFragmentManager().popBackStack();
            }
        });

        my_tickets.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                activity.ticketSupportFragment = null;
                getFragmentManager().popBackStack();
                // Pops this screen first and then opens the user's ticket list through my_tickets.
                my_tickets();
            }
        });

        alertDialog = builderSingle.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * A failed submit shows the server's message with a cancel icon; dismissing it clears the
     * activity's reference and leaves the screen.
     */
    public void onFailure(int code, String message) {
        try {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    try {
                        activity.ticketSupportFragment = null;
                        getFragmentManager().popBackStack();
                    }catch (Exception ex){

                    }
                }
            };
            customAlert(message, listener,R.drawable.icon_cancel);
        } catch (Exception ex) {

        }
    }


    @Override
    public void back() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(issue.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
            activity.ticketSupportFragment = null;
            getFragmentManager().popBackStack();
        }catch (Exception ex){

        }
    }

    @Override
    public void onNetworkFailure(int code, String message) {
        try {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    try {
                        getFragmentManager().popBackStack();
                    }catch (Exception ex){

                    }
                }
            };
            customAlert(activity.getString(R.string.error_server_session), listener, R.drawable.icon_no_network);
        } catch (Exception ex) {

        }
    }
}
