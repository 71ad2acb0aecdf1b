/*
 * Shows the point products stored on the activity and lets the user redeem one of them.
 * onActivityCreated restores cached product images from shared preferences into
 * activity.product_images and gives the recycler a one-column grid. allocateImage and
 * updateImageCached fill a product's image, either from a newly loaded bitmap or from that cache,
 * and pass the product to the adapter. onSelectProduct opens a confirmation dialog, and its send
 * button asks BiyuyoPointManager to exchange the product. onExchange and onExchangeFailure then
 * show the outcome. The selectProductDisabled flag ignores further selections until the dialog is
 * closed or the outcome has been handled.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.BiyuyoPointProductAdapter;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.databinding.FragmentProductListBinding;
import com.ralvezo.biyuyo.managers.BiyuyoPointManager;
import com.ralvezo.biyuyo.models.BiyuyoProductImages;
import com.ralvezo.biyuyo.models.ListBiyuyoProductImages;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFragment extends BaseFragment {

    /**
     * Define variables Fragment
     */
    public MainActivity activity;
    /**
     * Assigned from the binding in onCreateView; it only gets a layout manager in
     * onActivityCreated, and only when activity.biyuyoPointProducts is non-null.
     */
    RecyclerView productsRecycler;
    BiyuyoPointManager biyuyoPointManager;
    Map<String, String> header;
    /**
     * Receives per-row image updates from allocateImage and updateImageCached; both calls sit
     * inside try blocks that swallow any exception.
     */
    BiyuyoPointProductAdapter biyuyoPointProductAdapter;
    Dialog dialog = null;
    Token token;
    List<CoreManager.ImageDownloader> imageLoader = new ArrayList<>();
    /**
     * Set by onSelectProduct to ignore re-entry. It is cleared by the dialog's back button, by
     * cancelling the dialog, by any exception while opening or sending, by dismissing the failure
     * alert, and right after onExchange shows its alert.
     */
    boolean selectProductDisabled = false;

    /**
     * Define method for instance new Fragment
     */
    public static ProductFragment newInstance() {

        return new ProductFragment();
    }

    /**
     * Load view
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentProductListBinding binding = FragmentProductListBinding.inflate(inflater, container, false);

        View layout = binding.getRoot();
        // Captured before loadView returns, so that onActivityCreated can configure the recycler.
        productsRecycler = binding.products;
        return loadView(binding);
    }

    /**
     * Method for create all objects and recycler view
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // getActivity is null while the fragment is detached, so the cast and every use of
            // activity below depend on this guard.
            if (isAdded()) {
                activity = (MainActivity) getActivity();
                // Mirrors the activity into the base class field, next to this class's own public
                // field of the same name.
                super.activity = activity;
                activity.utilities.onLoadingViewOverlayOff();
                // The base class field manager and biyuyoPointManager refer to the same instance.
                manager = biyuyoPointManager = new BiyuyoPointManager(activity, this);
                // When nothing has been saved under this key the result is null, and
                // activity.product_images keeps whatever it already held.
                ListBiyuyoProductImages listBiyuyoProductImages = getSavedObject(activity, ListBiyuyoProductImages.class, Constants.KEY_ACCESS_BIYUYO_POINT_IMAGES);
                if (listBiyuyoProductImages != null) {
                    activity.product_images = listBiyuyoProductImages.getImages();
                }
                token = getToken(activity);
                if (activity.biyuyoPointProducts != null) {
                    // A span count of 1 lays the products out as a single column.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 1);

                    productsRecycler.setLayoutManager(mLayoutManager);
                }
            }
        } catch (Exception er) {

        }

    }

    /**
     * This method is call for adding image on selected product and generate a encode image
     * @param image
     * @param pos
     */
    public void allocateImage(Bitmap image, int pos) {
        // Compresses to PNG, where the quality argument of 100 has no effect because PNG is
        // lossless. The bytes are then Base64-encoded with NO_PADDING, so 4 bytes become 6
        // characters instead of 8. Because NO_WRAP is not set, line breaks are still inserted.
        // OutOfMemoryError is caught along with exceptions, so a failure just stops the call at
        // the failing step.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            activity.biyuyoPointProducts.get(pos).setImageUrl(Base64.encodeToString(imageBytes, Base64.NO_PADDING));
                /*COPY OBJECT VALUES TO LIST OBJECT*/
            activity.biyuyoPointProducts.set(pos, activity.biyuyoPointProducts.get(pos));
            biyuyoPointProductAdapter.setProductImage(pos, activity.biyuyoPointProducts.get(pos));
            /*TRANSFORM IMAGE DOWNLAOD TO OBJECT FOR SAVED*/
            BiyuyoProductImages biyuyoProductImages = new BiyuyoProductImages(activity.biyuyoPointProducts.get(pos).getImageUrl(),  activity.biyuyoPointProducts.get(pos).getId());
            /*ADD IMAGE JUST DOWNLOADED*/
            activity.product_images.add(biyuyoProductImages);
            /*SAVED IMAGES IN SHARED PREFERENCE*/
            ListBiyuyoProductImages biyuyoProductImagesList = new ListBiyuyoProductImages(activity.product_images);
            // The whole list is written every time, under the same key that onActivityCreated
            // reads back.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIYUYO_POINT_IMAGES, biyuyoProductImagesList);

        } catch (Exception | OutOfMemoryError ex) {
        }
    }

    /**
     * Method for call when image success downlad
     * @param pos
     * @return
     */
    public boolean updateImageCached(int pos) {
        // Returns false when no cached entry has the product's id, or when anything throws, for
        // example when pos is outside the product list.
        boolean cached = false;
        try {
            /*SEARCH IMAGE ASSOCIATED TO POINT PRODUCT AND UPDATE INTO OBJECT*/
            for (BiyuyoProductImages biyuyoProductImages : activity.product_images) {
                if (biyuyoProductImages.getId() == activity.biyuyoPointProducts.get(pos).getId()) {
                    activity.biyuyoPointProducts.get(pos).setImageUrl(biyuyoProductImages.getBase64());
                    biyuyoPointProductAdapter.setProductImage(pos, activity.biyuyoPointProducts.get(pos));
                    cached = true;
                    break;
                }
            }

        } catch (Exception e) {

        }
        return cached;
    }

    /**
     * On this method receive the data for select especific product
     * @param pos
     */
    public void onSelectProduct(int pos) {
        // Ignores taps while a selection is already in progress.
        if (selectProductDisabled) return;
        selectProductDisabled = true;
        try {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // The layout set here is replaced at the later setContentView call by dialogLayout.
            // dialogLayout is a separate inflation, and it is the copy whose views are filled in
            // and wired below.
            dialog.setContentView(R.layout.dialog_product_confirmation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_product_confirmation, null);

            TextView description = dialogLayout.findViewById(R.id.description);
            TextView amount = dialogLayout.findViewById(R.id.amount);
            TextView pointsLabel = dialogLayout.findViewById(R.id.title_points);
            description.setText(activity.biyuyoPointProducts.get(pos).getDescription() + "");

            // The two checks are independent. With amount_py 50 and amount 200, the second block
            // overwrites the first and the dialog shows "Biyuyo Puntos:" with 200. If both are 0,
            // the label and amount keep the layout's text.
            if (activity.biyuyoPointProducts.get(pos).getAmount_py() != 0) {
                String amountFormater = "";
                pointsLabel.setText("Biyuyo Puyas:");
                amountFormater = activity.utilities.formaterDecimal(activity.biyuyoPointProducts.get(pos).getAmount_py() + "", false);
                amount.setText(amountFormater + "");
            } if (activity.biyuyoPointProducts.get(pos).getAmount() != 0) {
                String amountFormater = "";
                pointsLabel.setText("Biyuyo Puntos:");
                amountFormater = activity.utilities.formaterDecimal(activity.biyuyoPointProducts.get(pos).getAmount() + "", false);
                amount.setText(amountFormater + "");
            }

            Button send = dialogLayout.findViewById(R.id.send);
            FrameLayout back = dialogLayout.findViewById(R.id.back);

            send.setOnClickListener(v -> {
                // The flag stays set after sending. It is cleared by the exception path below, or
                // by onExchange or onExchangeFailure.
                dialog.dismiss();
                try {
                    String message = getString(R.string.exchange_products);
                    activity.utilities.onLoadingViewOverlayOn(message);
                    header = tokenHeader();
                    HashMap<String, String> params = new HashMap<>();
                    // The form body carries the product id and the id of the activity's point
                    // wallet. The header comes from tokenHeader, with the form Content-Type added.
                    params.put("biyuyo_point_product_id", activity.biyuyoPointProducts.get(pos).getId() + "");
                    params.put("wallet_id", activity.wallets.getPoint().getId() + "");
                    header.put("Content-Type", "application/x-www-form-urlencoded");
                    Handler handler = new Handler();

                    // A zero delay still queues the call on this thread's looper, so the click
                    // handler returns and the loading overlay can appear before the exchange
                    // starts.
                    handler.postDelayed(() -> biyuyoPointManager.exchange_product(params, header), 0);
                } catch (Exception ex) {
                    selectProductDisabled = false;
                }
            });

            back.setOnClickListener(v -> {
                dialog.dismiss();
                selectProductDisabled = false;
            });

            // Because the dialog is cancelable, the back key also closes it, and this listener
            // re-enables selection in that case.
            dialog.setOnCancelListener(dialog -> {
                selectProductDisabled = false;
            });

            dialog.setContentView(dialogLayout);
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception ex) {
            selectProductDisabled = false;
        }
    }

    /**
     * Failure process of exchange product
     * @param errorId
     * @param message
     */
    public void onExchangeFailure(int errorId, String message) {
        try {
            int icon = R.drawable.icon_cancel;

            // Only errorId 5000 picks the no-network icon; any other code keeps the cancel icon.
            if (errorId == 5000) {
                icon = R.drawable.icon_no_network;
            }

            customAlert(message, view -> {
                alertDialog.dismiss();
                try {
                    selectProductDisabled = false;
                } catch (Exception ex) {

                }
            }, icon);
        } catch (Exception ex) {

        }


    }

    /**
     * Process of product exhcange with success
     * @param errorId
     * @param message
     * @param statusCode
     */
    public void onExchange(int errorId, String message, String statusCode) {
        try {
            int icon = R.drawable.icon_cancel;
            // SUCCESS gives the check icon, WAITING the clock, and any other status the cancel
            // icon. A null statusCode throws here and the exception is swallowed, so no alert is
            // shown.
            if (statusCode.equals("SUCCESS")) {
                icon = R.drawable.icon_checked;
            } else if (statusCode.equals("WAITING")) {
                icon = R.drawable.icon_clock;
            }


            customAlert(message, view -> {
                alertDialog.dismiss();
                // On accept, the first pass pops this product screen and the second pops the
                // previous screen and opens a fresh BiyuyoPointFragment. Any exception breaks the
                // loop, so the later steps are skipped.
                for (int i = 0; i < 2; i++) {
                    try {
                        if (i == 0) {
                            getFragmentManager().popBackStack();
                            activity.productFragment = null;
                        } else {
                            getFragmentManager().popBackStack();
                            activity.biyuyoPointFragment = null;
                            activity.biyuyoPointFragment = new BiyuyoPointFragment();
                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.biyuyoPointFragment, "BiyuyoPoint");
                        }
                    } catch (Exception ex) {
                        break;
                    }
                }
            }, icon);

            // These run as soon as the alert is shown, not when it is dismissed, so selection is
            // enabled again while the alert is still on screen.
            activity.biyuyoPointDetail = null;
            selectProductDisabled = false;
        } catch (Exception ex) {

        }

    }

    /**
     * Back on fragment previous, null this activity
     */
    @Override
    public void back() {
        try {
            // Pops this screen and drops the activity's reference to it; any failure is ignored.
            getFragmentManager().popBackStack();
            activity.productFragment = null;
        } catch (Exception ex){

        }

    }

    /**
     * Call when there is failure with downlaod image and update with "NO_LOAD_IMAGE"
     * @param pos
     */
    public void onImagenFailure(int pos) {
        // The marker string replaces the image URL in memory only. It is not added to
        // product_images, and the adapter is not called.
        String image_error = "NO_LOAD_IMAGE";
        activity.biyuyoPointProducts.get(pos).setImageUrl(image_error);
    }

    /**
     * Method for return product fragment
     */
    public void aceptar() {
        // Same steps as back.
        try {
            getFragmentManager().popBackStack();
            activity.productFragment = null;
        } catch (Exception ex) {

        }
    }

}
