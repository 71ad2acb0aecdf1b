/*
 * Shows one deposit claim passed in as a serialized argument, fills its labels in
 * onActivityCreated, and lets the user open the attached receipt or start a new claim on the same
 * deposit. For the receipt, image_eye either asks the manager to download a bitmap or goes
 * straight to showImage, and allocateImage stores the downloaded bitmap on the claim before
 * calling showImage. showImage puts up an overlay (an ImageView, a full-screen dialog, or a
 * WebView for PDFs) and close_image takes it down again. The flags btnImageEyeDisabled and
 * btnDisable block repeated taps until a result or a failure handler clears them. For a new claim,
 * reclaim looks the deposit up by number, and onMyDeposit stores the first result on the activity
 * and opens the claim-creation screen.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentDepositClaimDetailBinding;
import com.ralvezo.biyuyo.managers.MyDepositClaimManager;
import com.ralvezo.biyuyo.models.MyDeposit;
import com.ralvezo.biyuyo.models.SupportTicketDeposit;
import com.ralvezo.biyuyo.utils.Helpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClaimDetailDepositFragment extends BaseFragment {
    MainActivity activity;
    MyDepositClaimManager myDepositClaimManager;
    Map<String, String> header;
    SupportTicketDeposit claim;
    /**
     * Set at the start of image_eye. It is cleared by showImage, by allocateImage when no bitmap
     * arrives or an exception occurs, and when the network-failure dialog is dismissed, so only
     * one download can be in flight.
     */
    boolean btnImageEyeDisabled = false;
    /**
     * Set by reclaim and cleared only when the failure dialog from onMyDepositFailed is dismissed;
     * on success the screen is replaced, so it is not cleared there.
     */
    boolean btnDisable = false;

    // view de la pantalla
    private TextView status, bankOrigin, bankDestiny, bankReference, amount, date, datetimeCreation, reason,
    claimNumber, result, transferNumber;
    private ImageView imgStatus, documentImage, imageEye;
    ImageView close_image;
    private RelativeLayout containerImage;
    private Button reclaim;
    private ScrollView parentContainer;
    private WebView pdfWebview;
    private LinearLayout resultContainer, containerOriginBank, containerDestinyBank;

    /**
     * The claim travels under the "CLAIM" key and onActivityCreated reads it back with the same
     * key, so SupportTicketDeposit must be Serializable.
     */
    public static ClaimDetailDepositFragment newInstance(final SupportTicketDeposit claim) {

        ClaimDetailDepositFragment fragment = new ClaimDetailDepositFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("CLAIM", claim);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final FragmentDepositClaimDetailBinding binding = FragmentDepositClaimDetailBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        status = binding.status;
        claimNumber = binding.claim;
        imgStatus = binding.imgStatus;
        transferNumber = binding.transferNumber;
        bankOrigin = binding.bankOrigin;
        bankDestiny = binding.bankDestiny;
        bankReference = binding.bankReference;
        amount = binding.amount;
        date = binding.date;
        datetimeCreation = binding.datetimeCreation;
        reason = binding.reason;
        result = binding.result;
        containerImage = binding.containerImage;
        reclaim = binding.reclaim;
        parentContainer = binding.parentContainer;
        documentImage = binding.documentImage;
        pdfWebview = binding.pdfWebview;
        resultContainer = binding.resultContainer;
        containerOriginBank = binding.containerOriginBank;
        containerDestinyBank = binding.containerDestinyBank;
        imageEye = binding.imageEye;

        binding.reclaim.setOnClickListener(v -> reclaim());

        binding.back.setOnClickListener(v -> back());

        binding.imageEye.setOnClickListener(v -> image_eye());

        // These lookups overwrite the binding fields with findViewById results; findViewById gives
        // null when the layout lacks the id, and showImage treats a null documentImage as the
        // signal to use the full-screen dialog instead.
        containerImage = root.findViewById(R.id.container_image);
        close_image = root.findViewById(R.id.close_image);
        documentImage = root.findViewById(R.id.document_image);

        close_image.setOnClickListener(v -> close_image());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // activity, claim and the manager are only assigned here, so every click handler and
        // callback depends on this having run first.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            claim = (SupportTicketDeposit) getArguments().getSerializable("CLAIM");
            // The same activity and manager instances are also stored in the inherited
            // BaseFragment fields.
            super.activity = activity;
            myDepositClaimManager = new MyDepositClaimManager(activity, this);
            super.manager = myDepositClaimManager;

            if (claim != null) {
                claimNumber.setText(claim.getNumber());
                transferNumber.setText(claim.getDeposit().getNumber());
                // A missing bank hides its whole row instead of leaving an empty label; the
                // destination bank follows the same rule.
                if (claim.getDeposit().getBankBegin() != null)
                    bankOrigin.setText(claim.getDeposit().getBankBegin());
                else containerOriginBank.setVisibility(View.GONE);

                if (claim.getDeposit().getBankFinal() != null)
                    bankDestiny.setText(claim.getDeposit().getBankFinal());
                else containerDestinyBank.setVisibility(View.GONE);

                // The deposit date and creation datetime are parsed with the server patterns and
                // re-rendered with the shorter dd/MM/yy display patterns.
                date.setText(Helpers.strToDateTime("yyyy-MM-dd", "dd/MM/yy", claim.getDeposit().getDate()));
                bankReference.setText(claim.getDeposit().getBankReference());
                bankReference.setText(claim.getDeposit().getBankReference());
                // The numeric amount is turned into a string by concatenation before
                // formaterDecimal formats it.
                amount.setText(activity.utilities.formaterDecimal("" + claim.getDeposit().getAmount()));
                datetimeCreation.setText(Helpers.strToDateTime("yyyy-MM-dd HH:mm:ss", "dd/MM/yy HH:mm:ss", claim.getDeposit().getDatetime()));
                reason.setText(claim.getDescription());


                // The result block is only visible when the server has returned a result text.
                if (claim.getResult() != null) {
                    result.setText(claim.getResult());
                } else {
                    resultContainer.setVisibility(View.GONE);
                }

                // A claimAgain value of 0 hides the reclaim button; any other value leaves it
                // visible.
                if(claim.getClaimAgain() == 0)
                    reclaim.setVisibility(View.GONE);

                // Status is compared after upper-casing, so case does not matter. PENDING and
                // PROCESSING share the clock icon, and any unrecognised status is shown
                // upper-cased with the returned icon.
                if (claim.getStatus().toUpperCase().equals("PENDING")) {
                    imgStatus.setImageResource(R.drawable.icon_clock);
                    status.setText(getString(R.string.pending_deposit));
                } else if (claim.getStatus().toUpperCase().equals("PROCESSING")) {
                    imgStatus.setImageResource(R.drawable.icon_clock);
                    status.setText(getString(R.string.processing));
                } else if (claim.getStatus().toUpperCase().equals("REVISED")) {
                    imgStatus.setImageResource(R.drawable.icon_checked);
                    status.setText(getString(R.string.revised));
                } else {
                    imgStatus.setImageResource(R.drawable.icon_returned);
                    status.setText(claim.getStatus().toUpperCase());
                }
            }

        }
    }

    // Ventana para presionar y ver el comprobante
    public void image_eye() {

        if (btnImageEyeDisabled) return;
        btnImageEyeDisabled = true;

        // A download is only started for a non-PDF receipt that has no cached bitmap. A PDF goes
        // straight to the WebView in showImage, and a second tap after a successful download
        // reuses claim.getImage().
        if (!claim.getImageUrl().contains("extension=pdf") && claim.getImage() == null) {
            // The loading overlay turned on here is turned off by allocateImage or
            // onNetworkFailure.
            activity.utilities.onLoadingViewOverlayOn(activity.getString(R.string.loading));
            myDepositClaimManager.downloadImage(ClaimDetailDepositFragment.this, claim.getImageUrl());
        } else {
            showImage();
        }
    }

    // Accion para cerrar la imagen y el pdf
    public void close_image() {
        if (containerImage != null) {
            containerImage.setVisibility(View.GONE);
        }

        // Re-enables the two buttons that showImage disabled while the overlay was open.
        reclaim.setEnabled(true);
        imageEye.setEnabled(true);

        // A listener that returns false lets the scroll view handle touches again, undoing the
        // blocking listener installed by showImage.
        parentContainer.setOnTouchListener((v, event) -> false);
    }

    // Accion al presionar sobre "RECLAMAR"
    public void reclaim() {

        // Bloqueando el boton reclama para evitar la repetición del proceso
        if(btnDisable) return;
        // The flag is raised before the request so a second tap while loading returns early.
        btnDisable = true;

        header = tokenHeader();


        Map<String, String> param = new HashMap<>();
        // The deposit is requested only by its number, taken from the claim shown on this screen.
        param.put("number", claim.getDeposit().getNumber());

        activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
        myDepositClaimManager.getDeposit(param, header);
    }

    // Cuando la API de mis depositos responde
    public void onMyDeposit(List<MyDeposit> mydeposit) {

        // Only the first element is used, so the list must hold at least one deposit; it is stored
        // on the activity as myDepositLast before the create screen is opened.
        activity.myDepositLast = mydeposit.get(0);

        activity.utilities.onLoadingViewOverlayOff();
        activity.createClaimDepositFragment = CreateClaimDepositFragment.newInstance();

        // The create-claim screen replaces the content area under the tag "ClaimDetailDeposit".
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.createClaimDepositFragment,
                "ClaimDetailDeposit");

    }

    // Cuando la API de mis depositos falla
    public void onMyDepositFailed() {
        // The listener dismisses the inherited alertDialog that customAlert shows, and it re-arms
        // the reclaim button so the user can try again.
        View.OnClickListener listener = view -> {
            alertDialog.dismiss();

            // Habilitando el boton para nuevos intentos de reclamo
            btnDisable = false;
        };
        customAlert(activity.getString(R.string.error_server), listener, R.drawable.icon_cancel);
    }

    // Mostrar imagen desde con animación recientemente descargada
    public void showImage() {

        if (containerImage != null) {
            containerImage.setVisibility(View.VISIBLE);
        }

        // While the overlay is open both buttons are disabled, so the eye flag can be cleared here
        // without allowing a second tap.
        reclaim.setEnabled(false);
        imageEye.setEnabled(false);
        btnImageEyeDisabled = false;

        // Returning true consumes every touch on the background scroll view, so it cannot scroll
        // behind the overlay until close_image swaps the listener.
        parentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        if (!claim.getImageUrl().contains("extension=pdf")) {
            //Animando la apertura de la imagen
            Animation increaseAnimation = AnimationUtils.loadAnimation(activity, R.anim.increase_image);

            // When the layout has no inline document_image, the bitmap is shown in a full-screen
            // dialog instead.
            if (documentImage == null) {
                showDialogImage();
            } else {
                documentImage.setImageBitmap(claim.getImage());
                documentImage.startAnimation(increaseAnimation);
                documentImage.setVisibility(View.VISIBLE);
            }
        } else {

            if (documentImage != null) {
                documentImage.setVisibility(View.GONE);
            }

            // The PDF URL is loaded in the WebView, and the download listener fires when the
            // WebView hits downloadable content.
            pdfWebview.getSettings().setJavaScriptEnabled(true);
            pdfWebview.loadUrl(claim.getImageUrl());
            pdfWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                //------------------------COOKIE!!------------------------
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                //------------------------COOKIE!!------------------------
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                // The notification title is built from the claim number, for example
                // "adjunto_reclamo_" plus the number plus ".pdf".
                request.setTitle("adjunto_reclamo_" + claim.getNumber() + ".pdf");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // guessFileName derives the saved name from the URL, the Content-Disposition
                // header and the MIME type; the file goes to the public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
                // Once the download is queued, the overlay is closed so the buttons and scrolling
                // come back.
                close_image();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.loading_pdf), Toast.LENGTH_LONG).show();
            });
        }
    }

    // Para mostrar la imagen cuando ya se ha descargado
    private void showDialogImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.full_screen_dialog);

        LayoutInflater inflater = activity.getLayoutInflater();

        View view = inflater.inflate( R.layout.dialog_show_image, null );

        builder.setView(view);

        ImageView documentImage = view.findViewById(R.id.document_image);
        ImageView closeImage = view.findViewById(R.id.close_image);
        FrameLayout containerImage = view.findViewById(R.id.container_image);

        documentImage.setImageBitmap(claim.getImage());

        // The container is sized 100 px smaller than the screen in each direction; for example, a
        // 1080×1920 display gives a 980×1820 container.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        containerImage.getLayoutParams().width = width - 100;
        containerImage.getLayoutParams().height = height - 100;
        containerImage.requestLayout();

        // Closing the dialog also runs close_image, which re-enables the buttons and removes the
        // touch blocker set by showImage.
        closeImage.setOnClickListener(v -> {
            alertDialog.dismiss();
            close_image();
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the close button is the only way out and close_image
        // always runs.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void back() {
        // Clears the activity's reference to this screen and pops the back stack; any exception is
        // swallowed.
        try {
            activity.claimDetailDepositFragment = null;
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    // Cuando falla la conexión de red
    public void onNetworkFailure(String message) {

        activity.utilities.onLoadingViewOverlayOff();

        try {
            View.OnClickListener listener = view -> {
                alertDialog.dismiss();
                // Only the receipt flag is reset here; btnDisable is left unchanged.
                btnImageEyeDisabled = false;
            };
            customAlert(message, listener, R.drawable.icon_no_network);
        } catch (Exception ignored) {
        }
    }

    // Cuando la API para conseguir la imagen responde
    public void allocateImage(Bitmap bitmap) {

        activity.utilities.onLoadingViewOverlayOff();

        try {
            // A null bitmap shows nothing and just re-arms the eye button so the user can tap
            // again.
            if (bitmap != null) {
                claim.setImage(bitmap);
                showImage();
            } else {
                btnImageEyeDisabled = false;
            }

        } catch (Exception ex) {
            btnImageEyeDisabled = false;
        }
    }
}
