/*
 * Shows one support ticket's conversation, lets the user reply with an optional image or PDF
 * attachment, and opens attachments already in the thread. The ticket comes in through the
 * fragment arguments. onActivityCreated builds the adapter and manager and calls reload. The
 * public on... methods take server results and failures and update the views; onMyTicket chains
 * into getTickets to load the responses. A reply runs btn_send, then dialogConfirm, then either
 * savingImage followed by onSavingImage and sendMessage, or sendMessage directly. The
 * btnSendDisabled and showImageActivate flags block repeated taps until a dialog dismissal or
 * callback clears them.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyTicketSupportDetailAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyTicketSupportDetailBinding;
import com.ralvezo.biyuyo.managers.MyTicketSupportDetailManager;
import com.ralvezo.biyuyo.models.Item;
import com.ralvezo.biyuyo.models.TicketSupport;
import com.ralvezo.biyuyo.models.TicketSupportResponse;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One alertDialog field, inherited from the base class, is shared by every dialog shown here, so
 * each new dialog dismisses or replaces the previous one.
 */
public class MyTicketSupportDetailFragment extends BaseFragment {

    /**
     * Assigned in onActivityCreated and copied into the base class's own activity field, so it is
     * null until then.
     */
    public MainActivity activity;

    /**
     * Responses returned by the server. An item at index i here sits at adapter row i + 1, as the
     * pos+1 and position+1 calls show. It stays null until onSuccess or onTicketSupport sets it.
     */
    List<TicketSupportResponse> tickets;
    RecyclerView messagesRecycler;
    SwipeRefreshLayout containerMessage;
    LinearLayout containerMessageSent,containerInfo,progressView,containerTicket;
    TextView info,ticket,subject;
    /**
     * Item kinds compared against selectType in onTicket and against the type argument of
     * allocateImage: the root ticket versus one of its responses.
     */
    public static  final int TICKETSUPPORT    = 0;
    public static  final int TICKETSUPPORTRESPONSE = 1;
    EditText editMessage;
    LinearLayout btnSend;
    FrameLayout back;
    /**
     * btnSendDisabled is raised when a send or an upload starts and cleared by dialog dismissals
     * and callbacks. showImageActivate is raised while an attachment is being opened or shown.
     */
    boolean btnSendDisabled = false,  showImageActivate = false;
    LinearLayoutManager linearLayoutManager;
    MyTicketSupportDetailAdapter myTicketSupportDetailAdapter;
    MyTicketSupportDetailManager  myTicketSupportDetailManager;
    /**
     * Auth headers passed to the manager. It is rebuilt from tokenHeader before most requests, but
     * saveRating replaces it with its own JSON headers.
     */
    Map<String,String> header;
    TicketSupport ticketSupport;
    /**
     * Read by onTicket to choose between the root ticket and tickets.get(selectItem) when storing
     * a returned image URL.
     */
    int selectItem,selectType;
    MyTicketSupportFragment myTicketSupportFragment;
    RelativeLayout containerImage,containerBtnUpfile,containerCloseImageFile;
    ImageView  closeImage,documentImage,btnUpfile,closeImageFile;
    /**
     * A non-null imageSelectedName means the next confirmed send uploads an attachment first.
     * documentSelected holds the PDF content, and imageSelected holds the bitmap.
     */
    String imageSelectedName,documentSelected;
    Bitmap imageSelected;
    WebView pdfWebview;


    /**
     * Keeps the list fragment so onMyTicket can push the refreshed ticket back to it.
     */
    public  MyTicketSupportDetailFragment (MyTicketSupportFragment myTicketSupportFragment) {
        this.myTicketSupportFragment = myTicketSupportFragment;
    }

    /**
     * Leaves myTicketSupportFragment null, a case onMyTicket checks for.
     */
    public  MyTicketSupportDetailFragment () {
    }


    /**
     * Stores the ticket under "TICKET". onActivityCreated reads it back from there, so the
     * fragment must be created through this method or given the same argument.
     */
    public static MyTicketSupportDetailFragment newInstance(TicketSupport ticketSupport, MyTicketSupportFragment myTicketSupportFragment) {
        MyTicketSupportDetailFragment myTicketSupportDetailFragment = new MyTicketSupportDetailFragment(myTicketSupportFragment);
        Bundle args = new Bundle();
        args.putSerializable("TICKET",ticketSupport);
        myTicketSupportDetailFragment.setArguments(args);
        return myTicketSupportDetailFragment;
    }


    /**
     * Binds the views and wires the click handlers. closeImage (the viewer's close icon) calls
     * close_image to hide the viewer, while closeImageFile calls closeImage to discard the chosen
     * attachment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMyTicketSupportDetailBinding binding = FragmentMyTicketSupportDetailBinding.inflate(inflater, container,false);
        View view= binding.getRoot();

        back = binding.back;
        subject = binding.subject;
        ticket = binding.ticket;
        containerMessage = binding.containerMessage;
        messagesRecycler = binding.messages;
        containerMessageSent = binding.containerMessageSent;
        editMessage = binding.editMessage;
        containerInfo = binding.containerInfo;
        info = binding.info;
        progressView = binding.progressView;
        containerTicket = binding.containerTicket;

        pdfWebview = binding.pdfWebview;
        containerBtnUpfile = binding.containerBtnUpfile;
        btnUpfile = binding.btnUpfile;
        btnSend = binding.btnSend;
        containerCloseImageFile  = binding.containerCloseImageFile;
        closeImageFile = binding.closeImageFile;

        // These three views are looked up by id, not taken from the binding, so they may be null.
        // showImage and close_image check for null, and a null documentImage makes showImage use a
        // full-screen dialog.
        containerImage = view.findViewById(R.id.container_image);
        closeImage = view.findViewById(R.id.close_image);
        documentImage = view.findViewById(R.id.document_image);


        closeImage.setOnClickListener((View v) -> {
            close_image();
        });

        binding.btnSend.setOnClickListener((View v) -> {
            btn_send();
        });

        binding.back.setOnClickListener((View v) -> {
            back();
        });

        binding.btnUpfile.setOnClickListener((View v) -> {
            uploadFile();
        });

        binding.closeImageFile.setOnClickListener((View v) -> {
            closeImage();
        });

        return view;
    }


    /**
     * Needs the "TICKET" argument. The manager must exist and header must be set before reload,
     * because reload uses both.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isAdded()) {
            activity = (MainActivity) getActivity();
            ticketSupport = (TicketSupport) getArguments().getSerializable("TICKET");
            super.activity = activity;
            // The same manager instance goes to the base class field and to the typed field used
            // here.
            manager = myTicketSupportDetailManager  = new MyTicketSupportDetailManager(activity,this);

            myTicketSupportDetailAdapter = new MyTicketSupportDetailAdapter(this,ticketSupport.getStatus());
            linearLayoutManager = new LinearLayoutManager(getActivity());
            messagesRecycler.setLayoutManager(linearLayoutManager);
            messagesRecycler.setAdapter(myTicketSupportDetailAdapter);
            myTicketSupportDetailAdapter.set(ticketSupport);

            String ticketCompleted = (activity.getResources().getString(R.string.my_ticket_support_title_2) + "\n#" + ticketSupport.getNumber()).toUpperCase();
            ticket.setText(ticketCompleted);

            // A pull waits 2000 ms, stops the spinner, then reloads only when the status is
            // non-null and not exactly "CLOSED". This comparison is case-sensitive, unlike the
            // uppercased one in getTickets.
            containerMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            containerMessage.setRefreshing(false);
                            if(ticketSupport.getStatus() != null && !ticketSupport.getStatus().equals("CLOSED")) {
                                reload();
                            }
                        }
                    }, 2000);

                }
            });
            header = tokenHeader();

            reload();
        }
    }


    /**
     * The dismiss action clears btnSendDisabled so the user can try again. If building the alert
     * throws, the flag is cleared at once so sending is not left blocked.
     */
    private void showAlert(String message) {
        try {
            View.OnClickListener action = (View v) -> {
                alertDialog.dismiss();
                btnSendDisabled = false;
            };
            customAlert(message,action);
        }catch (Exception e) {
            btnSendDisabled = false;
        }
    }


    /**
     * Validates the reply before asking for confirmation. btnSendDisabled stays set through the
     * alert or confirmation dialog and is cleared only when that dialog closes or the request
     * completes.
     */
    public void btn_send() {
        if(!btnSendDisabled) {
            btnSendDisabled = true;

            //Check if is open the alert to remove it
            if(alertDialog != null) {
                alertDialog.dismiss();
            }


            // Hides the keyboard so the alert or confirmation dialog is not covered.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editMessage.getWindowToken(), 0);

            // The trimmed length must be 32 to 1024 inclusive: 31 characters is rejected, 32 is
            // accepted.
            if (editMessage.getText().toString().trim().length() < 32 || editMessage.getText().toString().trim().length() > 1024) {
                showAlert(activity.getString(R.string.error_message_ticket_support_min));
                return;
            }

            if(!activity.utilities.validMessage(editMessage.getText().toString().trim())) {
                showAlert(activity.getString(R.string.invalid_message_ticket_support));
                return;
            }

            // Shows the trimmed message as the dialog body so the user sees exactly what will be
            // sent.
            dialogConfirm(getActivity().getResources().getString(R.string.ticket_support_info_2),editMessage.getText().toString().trim());
        }
    }

    /**
     * Posts the reply, with imageUrl set only when an attachment was uploaded first. The overlay
     * stays up until the result callback shows a dialog.
     */
    public void sendMessage(String imageUrl)
    {
        activity.utilities.onLoadingViewOverlayOn("Enviando mensaje...");

        // The regex \n matches each newline and the replacement writes a backslash followed by n,
        // so a line break becomes the two characters \n. The text is not trimmed here, unlike
        // during validation.
        String message = editMessage.getText().toString().replaceAll("\\n", "\\\\n");

        HashMap<String, String> params = new HashMap<>();
        params.put("message", message);
        params.put("ticket_support_id", "" + ticketSupport.getId());

        if (imageUrl != null) {
            params.put("image_url", imageUrl);
        }

        // Rebuilt so the form Content-Type is added to fresh token headers rather than to whatever
        // saveRating left in the field.
        header = tokenHeader();
        header.put("Content-Type", "application/x-www-form-urlencoded");

        // Queues the request on the main looper to run after the current click handling returns.
        new Handler().postDelayed(() -> {
            myTicketSupportDetailManager.ticketSupport(params,header);
        }, 0);

    }


    /**
     * Non-cancelable, so only its two buttons close it. Cancel clears btnSendDisabled, and Send
     * starts the upload or the message request.
     */
    public void dialogConfirm(String title, String info) {

        //Check if is open the alert to remove it
        if(alertDialog != null) {
            alertDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View vCustom = inflater.inflate(R.layout.dialog_confirmation, null);

        builder.setView(vCustom);

        // Getting the GUI element
        Button btn_send         = vCustom.findViewById(R.id.accept_button);
        Button btn_cancel       = vCustom.findViewById(R.id.cancel_button);
        TextView tv_title       = vCustom.findViewById(R.id.title);
        TextView tv_info        = vCustom.findViewById(R.id.info);

        //Set text in buttons
        btn_send.setText(getString(R.string.send));

        btn_cancel.setText(getString(R.string.close));

        //Set Title text
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);

        //Set Info
        tv_info.setText(info);



        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // With an attachment, the file is sent as a base64 data URI first. onSavingImage
                // then calls sendMessage with the returned URL.
                if(imageSelectedName != null) {
                    activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.upfile));
                    HashMap<String, String> map = new HashMap<>();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();




                    // The name must contain a dot; lastIndexOf returns -1 otherwise and
                    // substring(-1) throws. The comparison below ignores case, so ".pdf" in any
                    // case takes the document branch.
                    String etensionFile =  imageSelectedName.substring(imageSelectedName.lastIndexOf(".")).trim();

                    // For an image, the dot is removed for the MIME subtype: "photo.JPG" gives
                    // ".JPG", then "JPG", and so "data:image/JPG;base64,…". A PDF sends the bytes
                    // of documentSelected as a PDF data URI.
                    if(!etensionFile.equalsIgnoreCase(".pdf")) {
                        String image = Utilities.compressImage(imageSelected);

                        etensionFile= etensionFile.substring(1);
                        map.put("base64","data:image/"+etensionFile+";base64,"+image);
                    }else  {
                        map.put("base64","data:application/pdf;base64,"+Base64.encodeToString(documentSelected.getBytes(), Base64.DEFAULT));
                    }
                    myTicketSupportDetailManager.savingImage(map);
                }
                else   {
                    sendMessage(null);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                btnSendDisabled = false;
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * A URL containing "extension=pdf" opens in the WebView. Otherwise a given bitmap is shown
     * directly, or a null bitmap makes the manager download it with type and pos, for
     * allocateImage to receive. showImageActivate blocks a second open until the viewer closes or
     * the attempt fails.
     */
    public void showFile(String url,Bitmap imageBitmap, int type, int pos) {


        if(!showImageActivate) {
            showImageActivate = true;

            if(!url.contains("extension=pdf")) {
                if(imageBitmap == null) {
                    activity.utilities.onLoadingViewOverlayOn("Cargando adjunto...");
                    myTicketSupportDetailManager.downloadImage(this,url,type,pos);
                }  else {
                    showImage(imageBitmap);
                }
            } else {
                // JavaScript is enabled for the loaded page. When the WebView starts a download,
                // the request carries the page cookies and user agent and is saved in the public
                // Downloads folder. The viewer then closes and a toast is shown.
                documentImage.setVisibility(View.GONE);
                pdfWebview.getSettings().setJavaScriptEnabled(true);
                pdfWebview.loadUrl(url);
                pdfWebview.setDownloadListener((String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) -> {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

                    request.setMimeType(mimeType);
                    String cookies = CookieManager.getInstance().getCookie(downloadUrl);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file...");
                    // This name is only the notification title. The saved file name comes from
                    // guessFileName below.
                    String filename = "adjunto_ticket_" + ticketSupport.getNumber() + ".pdf";
                    request.setTitle(filename);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType));
                    DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    close_image();
                    Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.loading_pdf),Toast.LENGTH_LONG).show();
                    showImageActivate = false;
                });
            }
        }
    }

    /**
     * Passing true to habilitarDesabilitarBotones blocks touches behind the viewer and disables
     * input until close_image runs.
     */
    public void showImage(Bitmap imageBitmap) {
        if(containerImage != null) {
            containerImage.setVisibility(View.VISIBLE);
        }
        habilitarDesabilitarBotones(true);
        if(documentImage == null) {
            showDialogImage(imageBitmap);
        } else {
            Animation animFadein = AnimationUtils.loadAnimation(activity,R.anim.increase_image);
            documentImage.setImageBitmap(imageBitmap);
            documentImage.startAnimation(animFadein);
            documentImage.setVisibility(View.VISIBLE);
            pdfWebview.setVisibility(View.GONE);
        }
    }



    /**
     * Sizes the image frame to the display minus 100 px on each axis, so a 1080×2340 screen gives
     * a 980×2240 frame. It replaces the shared alertDialog, and its close icon also calls
     * close_image to restore input.
     */
    private void showDialogImage(Bitmap imageBitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.full_screen_dialog);

        LayoutInflater inflater = activity.getLayoutInflater();
        View vCustom = inflater.inflate(R.layout.dialog_show_image, null);

        builder.setView(vCustom);

        FrameLayout containerImage = vCustom.findViewById(R.id.container_image);
        ImageView closeImage = vCustom.findViewById(R.id.close_image);
        ImageView documentImage = vCustom.findViewById(R.id.document_image);

        documentImage.setImageBitmap(imageBitmap);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);


        int width =displaymetrics.widthPixels;

        int height =  displaymetrics.heightPixels;

        containerImage.getLayoutParams().width = width-100;
        containerImage.getLayoutParams().height = height-100;

        containerImage.requestLayout();


        closeImage.setOnClickListener(v -> {
            alertDialog.dismiss();
            close_image();
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Hides the viewer, restores touch and input, and allows another attachment to be opened.
     */
    public void close_image() {
        if(containerImage != null) {
            containerImage.setVisibility(View.GONE);
        }
        habilitarDesabilitarBotones(false);
        showImageActivate = false;
    }


    /**
     * With show true, each touch listener returns true and consumes touches on the ticket area,
     * the list and the refresh layout, and the upload, send and text controls are disabled. With
     * false, the listeners return false so touches pass through, and the controls are enabled
     * again.
     */
    private void habilitarDesabilitarBotones(boolean show) {

        containerTicket.setOnTouchListener((v,e)-> show);

        messagesRecycler.setOnTouchListener((v,e)-> show);

        containerMessage.setOnTouchListener((v,e)-> show);

        btnUpfile.setEnabled(!show);

        btnSend.setEnabled(!show);

        editMessage.setEnabled(!show);
    }



    /**
     * Sends {"id", "qualification"} for tickets.get(position) as a JSON body. The header field is
     * replaced with an Authorization value built from the token type and access token, plus a JSON
     * Content-Type. A JSON or encoding error is only printed and no request is sent.
     */
    public void saveRating(int position, int qualification) {
        try {
            JSONObject jsonBody = new JSONObject();

            header = new HashMap<>();
            Token token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/json");


            jsonBody.put("id", tickets.get(position).getId());
            jsonBody.put("qualification", qualification);

            StringEntity entity = new StringEntity(jsonBody.toString());


            new Handler().postDelayed(() -> {
                myTicketSupportDetailManager.qualification(entity,header, position);
            }, 0);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns off the loading overlay before showing the result. With reload true, the accept button
     * refetches the whole ticket.
     */
    public void dialogInfoIcon(int icon, String info, boolean reload) {

        activity.utilities.onLoadingViewOverlayOff();
        //Check if is open the alert to remove it
        if(alertDialog != null) {
            alertDialog.dismiss();
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View vCustom = inflater.inflate(R.layout.dialog_info_icon, null);

        builder.setView(vCustom);


        // Getting the GUI element
        Button btn_accept       = vCustom.findViewById(R.id.accept_button);
        ImageView img_status    = vCustom.findViewById(R.id.status);
        TextView tv_info        = vCustom.findViewById(R.id.info);

        //Set Status Image
        img_status.setImageResource(icon);
        //Set Info
        tv_info.setText(info);


        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (reload) {
                    reload();
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Empties the adapter, the response list and the reply box, then shows the progress view.
     * onSuccess hides it again.
     */
    public void reload() {
        myTicketSupportDetailAdapter.clear();
        if (tickets != null) {
            tickets.clear();
        }
        editMessage.setText("");
        progressView.setVisibility(View.VISIBLE);
        containerTicket.setVisibility(View.GONE);
        myTicketSupportDetailManager.getMyTicket(header, "" + ticketSupport.getId());
    }


    /**
     * Receives a chosen image from the activity's file chooser. It clears the flag set by
     * uploadFile and swaps the upload button for the remove button.
     */
    @Override
    public void imageSelected(String imageSelectedName, Bitmap image) {
        btnSendDisabled = false;
        imageSelected = image;
        this.imageSelectedName = imageSelectedName;
        containerBtnUpfile.setVisibility(View.GONE);
        containerCloseImageFile.setVisibility(View.VISIBLE);
    }

    /**
     * With show true, the alert's dismissal clears btnSendDisabled; otherwise it is cleared at
     * once.
     */
    @Override
    public void imageSelectedError(String message,Boolean show) {
        if(show) {
            showAlert(message);
        } else {
            btnSendDisabled = false;
        }
    }

    /**
     * Document counterpart of the bitmap overload. It stores the PDF content string that
     * dialogConfirm base64-encodes.
     */
    @Override
    public void imageSelected(String imageSelectedName,String document) {
        btnSendDisabled = false;
        documentSelected = document;
        this.imageSelectedName = imageSelectedName;
        containerBtnUpfile.setVisibility(View.GONE);
        containerCloseImageFile.setVisibility(View.VISIBLE);
    }


    /**
     * A null response keeps the previous list, but the progress view is hidden and the ticket
     * shown in either case.
     */
    public void onSuccess(List<TicketSupportResponse> response) {
        try {
            if (response != null) {
                tickets = response;
                myTicketSupportDetailAdapter.setMore(response);
            }
            progressView.setVisibility(View.GONE);
            containerTicket.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the new response, discards the sent attachment, and shows a success dialog whose
     * accept button reloads the ticket.
     */
    public void onTicketSupport(TicketSupportResponse ticket) {
        try {
            btnSendDisabled = false;
            if (tickets == null) {
                tickets = new ArrayList<>();
            }
            tickets.add(ticket);
            closeImage();
            myTicketSupportDetailAdapter.set(ticket);
            dialogInfoIcon(R.drawable.icon_checked, getActivity().getResources().getString(R.string.ticket_support_info_1), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * selectType chooses which model takes the new URL. The adapter row is selectItem + 1 in both
     * branches.
     */
    public void onTicket(Item item) {
        try {
            String imageUrl = null;

            if(selectType == MyTicketSupportDetailFragment.TICKETSUPPORT) {
                imageUrl = ((TicketSupport) item).getImage_url();
                ticketSupport.setImage_url(imageUrl);
            } else {
                imageUrl = ((TicketSupportResponse) item).getImage_url();
                tickets.get(selectItem).setImage_url(imageUrl);
            }
            myTicketSupportDetailAdapter.set(imageUrl,selectItem+1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates adapter row position + 1, matching the offset between tickets and adapter rows.
     */
    public void onQualification(TicketSupportResponse ticket, int position) {
        try {
            myTicketSupportDetailAdapter.setQualification(ticket.getQualification(),position+1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message shows the generic server error and leaves the screen when dismissed. Any
     * other message shows the file-specific text instead of the message itself. Both clear
     * btnSendDisabled.
     */
    public void onSavingImageFailure(String message) {
        View.OnClickListener action = (View v) -> {
            alertDialog.dismiss();
            try {
                btnSendDisabled = false;
                if(message.equals("")) {
                    back();
                }
            } catch (Exception e) {

            }
        };

        if(message.equals("")) {
            customAlert(activity.getString(R.string.error_server),action,R.drawable.icon_cancel);
        } else {
            customAlert(activity.getString(R.string.text_info_claim_file),action,R.drawable.icon_cancel);
        }
    }

    /**
     * Status 500 shows the message, and 5000 shows it with the no-network icon. Both pop this
     * fragment when dismissed. Any other code shows an info dialog without reloading. All
     * exceptions are swallowed.
     */
    public void onFailure(int statusCode, String message) {
        try {
            btnSendDisabled = false;
            progressView.setVisibility(View.GONE);
            if (statusCode == 500 || statusCode == 5000) {
                activity.utilities.onLoadingViewOverlayOff();
                View.OnClickListener action = (View v) -> {
                    alertDialog.dismiss();
                    back();
                };
                if (statusCode == 500)
                    customAlert(message, action);
                else
                    customAlert(message, action, R.drawable.icon_no_network);
            } else {
                dialogInfoIcon(R.drawable.icon_cancel, message, false);
            }
        } catch (Exception e ) {

        }
    }

    /**
     * The "url" member's toString keeps the JSON quotes, for example "a/b.png" with quotes, so
     * every double quote is stripped before the value is used as image_url.
     */
    public void onSavingImage(String response) {
        JsonObject convertedObject = new Gson().fromJson(response, JsonObject.class);
        sendMessage(convertedObject.get("url").toString().replace("\"",""));
    }

    /**
     * Clears the activity's reference to this fragment before popping the back stack. Any failure
     * is swallowed.
     */
    @Override
    public void back() {
        try {
            activity.myTicketSupportDetailFragment = null;
            getFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }


    /**
     * Replaces the local ticket, updates the list fragment when one was given, and then loads the
     * responses.
     */
    public void onMyTicket(TicketSupport ticketSupport) {
        try {
            this.ticketSupport = ticketSupport;
            if (myTicketSupportFragment != null) {
                myTicketSupportFragment.updateTicket(ticketSupport);
            }
            getTickets();
        } catch (Exception e) {

        }
    }

    /**
     * Status is compared after uppercasing, so "closed" also hides the reply box. CLOSED and
     * PENDING show a coloured banner in place of the reply box, and any other status shows the
     * reply box. If any step throws, the catch still requests the responses.
     */
    public void getTickets() {
        try {
            header = tokenHeader();
            myTicketSupportDetailAdapter.set(ticketSupport);


            /**
             * Set subject to ticket support
             */
            this.subject.setText(ticketSupport.getSubject().toUpperCase());

            /**
             * Check if the tiket is close to removing Text Ed
             */
            if (ticketSupport.getStatus().toUpperCase().equals("CLOSED")) {
                containerInfo.setVisibility(View.VISIBLE);
                containerMessageSent.setVisibility(View.GONE);
                containerInfo.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_button_blue));
                info.setText(getActivity().getResources().getString(R.string.info_ticket_closed));
                info.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
            } else if (ticketSupport.getStatus().toUpperCase().equals("PENDING")) {
                containerInfo.setVisibility(View.VISIBLE);
                containerMessageSent.setVisibility(View.GONE);
                containerInfo.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_warning));
                info.setText(getActivity().getResources().getString(R.string.info_ticket_pending));
                info.setTextColor(getActivity().getResources().getColor(R.color.warning));
            } else {
                containerMessageSent.setVisibility(View.VISIBLE);
                containerInfo.setVisibility(View.GONE);
            }
            //Realiza la busqueda de la información del ticket
            new Handler().postDelayed(() -> {
                myTicketSupportDetailManager.getTicketSupportResponse(header, ticketSupport.getId());
            }, 0);

        } catch (Exception e) {
            myTicketSupportDetailManager.getTicketSupportResponse(header, ticketSupport.getId());
        }
    }


/**
     * Aqui se pasa la referencia al fragment en el cual se abre el explorador de imagenes
     * **/


    public void uploadFile() {
        if(!btnSendDisabled) {
            btnSendDisabled = true;
            Animation animFadein = AnimationUtils.loadAnimation(activity,R.anim.fade_in);
            btnUpfile.startAnimation(animFadein);
            activity.selectedImageClaimFragment = this;
            activity.showFileChooser();
        }

    }


    /**
     * Clears all three attachment fields, so the next confirmed send calls sendMessage(null).
     */
    public void closeImage() {
        Animation animFadein = AnimationUtils.loadAnimation(activity,R.anim.fade_in);
        closeImageFile.startAnimation(animFadein);
        imageSelectedName = null;
        imageSelected = null;
        documentSelected =null;
        containerCloseImageFile.setVisibility(View.GONE);
        containerBtnUpfile.setVisibility(View.VISIBLE);
    }

    /**
     * Dismissal clears both flags, so a send or an attachment view can be retried after a network
     * error.
     */
    public void onNetworkFailure(String message){
        activity.utilities.onLoadingViewOverlayOff();
        try {
            View.OnClickListener action = (View v) -> {
                alertDialog.dismiss();
                btnSendDisabled = false;
                showImageActivate = false;
            };
            customAlert(message,action, R.drawable.icon_no_network);
        }catch (Exception e) {

        }
    }


    /**
     * Stores the downloaded bitmap on its model and in adapter row pos + 1, then displays it. Any
     * exception, such as a bad index, only clears showImageActivate.
     */
    public void allocateImage(int type, Bitmap image, int pos) {
        activity.utilities.onLoadingViewOverlayOff();
        try {
            // TICKETSUPPORT is the root ticket; any other type indexes tickets by pos.
            if(type == TICKETSUPPORT) {
                ticketSupport.setImage(image);
            } else  {
                tickets.get(pos).setImage(image);
            }
            myTicketSupportDetailAdapter.set(image,pos+1);
            showImage(image);
        } catch (Exception e) {
            showImageActivate = false;
        }
    }


}
