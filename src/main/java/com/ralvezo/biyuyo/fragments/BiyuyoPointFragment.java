/*
 * Shows the user's point and puya balances and a list of redeemable products, and runs the
 * exchange of a product for points. Once the activity exists, onActivityCreated builds a
 * BiyuyoPointManager and asks it for the detail data. Results return through the public callbacks:
 * onBiyuyoPointData fills the product list and then calls onBiyuyoPoint, which stores the wallets
 * and draws the balances. Product images come from a Base64 cache in shared preferences when id
 * and URL match, and are downloaded otherwise; allocateImage adds each download to that cache.
 * Products, images and wallets are kept on MainActivity, so they are shared with other screens.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.BiyuyoPointAdapter;
import com.ralvezo.biyuyo.adapters.BiyuyoPointProductAdapter;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.databinding.FragmentBiyuyoPointBinding;
import com.ralvezo.biyuyo.managers.BiyuyoPointManager;
import com.ralvezo.biyuyo.models.BiyuyoPointAllData;
import com.ralvezo.biyuyo.models.BiyuyoPointDetail;
import com.ralvezo.biyuyo.models.BiyuyoPointProduct;
import com.ralvezo.biyuyo.models.BiyuyoPointWallets;
import com.ralvezo.biyuyo.models.BiyuyoProductImages;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.ListBiyuyoProductImages;
import com.ralvezo.biyuyo.models.Referred;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiyuyoPointFragment extends BaseFragment {

    public MainActivity activity;
    public BiyuyoPointDetail biyuyoPointDetail = null;
    public BiyuyoPointWallets wallets = null;
    boolean waiting_for_products = false;
    int biyuyoPointPosition = 0;
    /**
     * Cleared whenever wallet data arrives in onBiyuyoPoint.
     */
    boolean loading = false;
    /**
     * Reset to 1 by a pull-to-refresh and increased by one after each successful wallet callback,
     * so after the first load it is 2.
     */
    int page = 1;
    /**
     * Set by noMoreReferreds and cleared again by a pull-to-refresh.
     */
    boolean noMoreReferred = false;
    public Referred firstReferred;
    BiyuyoPointManager biyuyoPointManager;
    BiyuyoPointAdapter biyuyoPointAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Token header plus a JSON content type, reused for every detail request, including the one
     * after an exchange.
     */
    Map<String, String> header;
    DataVersion dataVersion;
    /**
     * Lets only one confirmation dialog or exchange run at a time; it is released on cancel, on
     * back, on a dialog setup error, on the exchange result, or when the failure alert is
     * dismissed.
     */
    boolean selectProductDisabled = false;
    private RelativeLayout progressView;
    private ImageView warning;
    private TextView balance;
    private TextView balanceGained;
    private TextView balanceReturned;
    private RelativeLayout containerPuyas;
    private TextView balance_puyas;
    private TextView balancePuyasGained;
    private TextView balancePuyasReturned;
    private RecyclerView productsRecycler;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout containerSummary;
    BiyuyoPointProductAdapter biyuyoPointProductAdapter;
    /**
     * Receives the handle of each image download started in onBiyuyoPointProduct; nothing is ever
     * removed from it.
     */
    List<CoreManager.ImageDownloader> imageLoader = new ArrayList<>();
    Dialog dialog = null;

    public BiyuyoPointFragment() {
    }

    public static BiyuyoPointFragment newInstance() {
        return new BiyuyoPointFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are cached in fields here because the later callbacks only reach them through
        // these fields.
        FragmentBiyuyoPointBinding binding = FragmentBiyuyoPointBinding.inflate(inflater, container, false);
        progressView = binding.progressView;
        warning = binding.warning;
        balance = binding.balance;
        balanceGained = binding.balanceGained;
        balanceReturned = binding.balanceReturned;
        containerPuyas = binding.containerPuyas;
        balance_puyas = binding.balancePuyas;
        balancePuyasGained = binding.balancePuyasGained;
        balancePuyasReturned = binding.balancePuyasReturned;
        productsRecycler = binding.products;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        containerSummary = binding.containerSummary;
        binding.reload.setOnClickListener(v -> reload());
        binding.back.setOnClickListener(v -> back());
        return super.loadView(binding);
    }

    /**
     * Runs on pull-to-refresh: the page counter goes back to 1 before the detail request. If the
     * request call throws, noMoreReferred keeps its old value.
     */
    public void wallet_reload() {
        try {
            page = 1;
            biyuyoPointManager.biyuyoPointDetail(header);
            noMoreReferred = false;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Skips all setup when the fragment is no longer attached, because getActivity would
            // have no activity to return.
            if (isAdded()) {
                // The activity is stored both here and on the base class, which keeps its own
                // field.
                super.activity = activity = (MainActivity) getActivity();
                // The base class's manager field points to the same manager instance.
                manager = biyuyoPointManager = new BiyuyoPointManager(activity, this);
                linearLayoutManager = new LinearLayoutManager(getActivity());
                activity.productFragment = null;
                header = tokenHeader();
                swipeRefreshLayout.setProgressBackgroundColorSchemeColor(activity.getResources().getColor(R.color.white));
                swipeRefreshLayout.setColorSchemeColors(activity.getResources().getColor(R.color.colorPrimaryDark), activity.getResources().getColor(R.color.colorPrimary));
                swipeRefreshLayout.setOnRefreshListener(this::wallet_reload);
                try {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "BiyuyoPointFragment");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
                } catch (Exception ignored) {
                }
                // The content type is added after tokenHeader returns, so it goes into the same
                // map that every later detail request sends.
                header.put("Content-Type", "application/json");
                // A zero delay posts the work to the message queue, so the request starts after
                // this callback returns. Refresh is turned off until onBiyuyoPoint turns it back
                // on, so a swipe cannot start a second request.
                new Handler().postDelayed(() -> {
                    progressView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    biyuyoPointManager.biyuyoPointDetail(header);
                }, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Passes the product list and the full data on together, because the wallet part is only
     * rendered after the products are handled.
     */
    public void onBiyuyoPointData(BiyuyoPointAllData biyuyoPointAllData) {
        onBiyuyoPointProduct(biyuyoPointAllData.getProduct(), biyuyoPointAllData);
    }

    public void onBiyuyoPointProduct(List<BiyuyoPointProduct> products, BiyuyoPointAllData biyuyoPointAllData) {
        try {
            // The list is stored on the activity, and every later image step reads and changes
            // products through that reference by index.
            activity.biyuyoPointProducts = products;
            // The image cache is read again on each load. When no cache is saved, whatever list
            // the activity already holds stays in place.
            ListBiyuyoProductImages images = getSavedObject(activity, ListBiyuyoProductImages.class, Constants.KEY_ACCESS_BIYUYO_POINT_IMAGES);
            if (images != null)
                activity.product_images = images.getImages();

            GridLayoutManager grid;
            if (activity.biyuyoPointProducts != null) {
                // A one-column grid. A new adapter is made on every load, so a reload replaces the
                // old list instead of adding to it.
                grid = new GridLayoutManager(activity, 1);
                productsRecycler.setLayoutManager(grid);
                biyuyoPointProductAdapter = new BiyuyoPointProductAdapter(this);
                productsRecycler.setAdapter(biyuyoPointProductAdapter);
                biyuyoPointProductAdapter.set(activity.biyuyoPointProducts);

                for (int i = 0; i < activity.biyuyoPointProducts.size(); i++) {
                    // A cached image with the same id and URL is used and no download starts.
                    // Otherwise the image is downloaded when a URL is present, or the product is
                    // marked with the NO_LOAD_IMAGE sentinel.
                    if (activity.product_images != null && updateImageCached(i))
                        continue;
                    try {
                        String image = activity.biyuyoPointProducts.get(i).getImageUrl();
                        if (image != null && !activity.biyuyoPointProducts.get(i).getImageUrl().isEmpty()) {
                            Log.i("Producto", "LOAD_IMAGE");
                            imageLoader.add(biyuyoPointManager.downloadImage(this, activity.biyuyoPointProducts.get(i), i));
                        } else {
                            activity.biyuyoPointProducts.get(i).setImage_url_str("NO_LOAD_IMAGE");
                            Log.i("Producto", "NO_LOAD_IMAGE");
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "BiyuyoPointProduct");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
            } catch (Exception ignored) {
            }
            // onBiyuyoPoint is also called from the catch block, so the progress view is hidden
            // and refresh turned back on even when building the list fails.
            this.onBiyuyoPoint(biyuyoPointAllData.getWallet());
        } catch (Exception e) {
            this.onBiyuyoPoint(biyuyoPointAllData.getWallet());
        }
    }

    /**
     * Scans the cache for an entry with the same product id whose stored URL equals the product's
     * current URL. For example, if product 7 has URL u, an entry (7, u) gives the cached Base64
     * and true, while an entry (7, u2) is passed over and the product is downloaded again. Returns
     * false when nothing matches or the scan throws.
     */
    public boolean updateImageCached(int i) {
        boolean exist = false;
        try {
            for (BiyuyoProductImages imgs : activity.product_images) {
                if (imgs.getId() == activity.biyuyoPointProducts.get(i).getId()) {
                    if (imgs.getUrl().equals(activity.biyuyoPointProducts.get(i).getImageUrl())) {
                        activity.biyuyoPointProducts.get(i).setImage_url_str(imgs.getBase64());
                        biyuyoPointProductAdapter.setProductImage(i, activity.biyuyoPointProducts.get(i));
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return exist;
    }

    /**
     * The common end of every successful load: hides the spinner, turns refresh back on, shares
     * the wallets with the activity, and redraws the balances.
     */
    public void onBiyuyoPoint(BiyuyoPointWallets data) {
        try {
            progressView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
            productsRecycler.setVisibility(View.VISIBLE);
            loading = false;
            wallets = data;
            activity.wallets = data;
            buildScreen();
            // Runs even when buildScreen fails, because buildScreen catches its own errors.
            page++;
        } catch (Exception ignore) {
        }
    }

    /**
     * Both failure callbacks hide the balance summary. They do not turn refresh back on, so after
     * a failure on the first load only the reload button can try again.
     */
    public void onBiyuyoPointFailure(int statusCode, String message) {
        try {
            progressView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            containerSummary.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    public void onNetworkFailures(int statusCode, String name) {
        try {
            progressView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            containerSummary.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches a new token header and shows the summary again, since the failure callbacks hid it.
     */
    public void reload() {
        try {
            header = tokenHeader();
            header.put("Content-Type", "application/json");
            new Handler().postDelayed(() -> {
                containerSummary.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(false);
                biyuyoPointManager.biyuyoPointDetail(header);
            }, 0);
        } catch (Exception ignored) {
        }
    }

    public void buildScreen() {
        try {
            String balanceText;
            biyuyoPointPosition = 0;
            // Uniform auto-sizing shrinks the text so a large balance fits in the view.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(balance, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            // If the point wallet is missing, the exception skips both balances, because the puya
            // balance is set after this line.
            balanceText = "" + activity.wallets.getPoint().getBalanceAvailable();
            balance.setText("Bp. " + activity.utilities.formaterDecimal(balanceText, false));

            TextViewCompat.setAutoSizeTextTypeWithDefaults(balance_puyas, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            balanceText = "" + activity.wallets.getPuya().getBalanceAvailable();
            balance_puyas.setText("Py. " + activity.utilities.formaterDecimal(balanceText, false));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void noMoreReferreds() {
        noMoreReferred = true;
    }

    @Override
    public void back() {
        try {
            // Clears the home screen's button lock before leaving so its buttons respond again.
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the same sentinel as products that have no URL. This method does not catch an
     * out-of-range position.
     */
    public void onImagenFailure(int position) {
        activity.biyuyoPointProducts.get(position).setImage_url_str("NO_LOAD_IMAGE");
    }

    public void allocateImage(Bitmap image, int position) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not affect the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            // Stored without Base64 padding. The adapter and the cache both get this same string.
            activity.biyuyoPointProducts.get(position).setImage_url_str(Base64.encodeToString(b, Base64.NO_PADDING));
            activity.biyuyoPointProducts.set(position, activity.biyuyoPointProducts.get(position));
            biyuyoPointProductAdapter.setProductImage(position, activity.biyuyoPointProducts.get(position));

            // The cache entry stores the Base64 image, the product id and the source URL, which
            // are the fields updateImageCached compares on the next load.
            BiyuyoProductImages temp = new BiyuyoProductImages(activity.biyuyoPointProducts.get(position).getImage_url_str(), activity.biyuyoPointProducts.get(position).getId(), activity.biyuyoPointProducts.get(position).getImageUrl());
            activity.product_images.add(temp);
            ListBiyuyoProductImages tempImages = new ListBiyuyoProductImages(activity.product_images);
            // The whole cache list is written again on every image. OutOfMemoryError is caught as
            // well because compressing and encoding a large bitmap can run out of memory.
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIYUYO_POINT_IMAGES, tempImages);
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    public void onSelectProduct(int position) {
        // A second tap is ignored while a dialog or exchange is still pending.
        if (selectProductDisabled)
            return;
        selectProductDisabled = true;
        try {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_product_confirmation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // A separate copy of the layout is inflated and replaces the dialog content further
            // down, so the listeners and texts apply to this copy.
            View v = activity.getLayoutInflater().inflate(R.layout.dialog_product_confirmation, null);
            TextView description = v.findViewById(R.id.description);
            TextView amount = v.findViewById(R.id.amount);
            TextView title_points = v.findViewById(R.id.title_points);

            description.setText("" + activity.biyuyoPointProducts.get(position).getDescription());

            // The points check runs after the puyas check, so a product with both amounts shows
            // points. For example, amount_py 50 and amount 0 shows "Biyuyo Puyas:" with 50. When
            // both are zero, the layout's own texts stay.
            if (activity.biyuyoPointProducts.get(position).getAmount_py() != 0) {
                title_points.setText("Biyuyo Puyas:");
                amount.setText("" + activity.utilities.formaterDecimal("" + activity.biyuyoPointProducts.get(position).getAmount_py(), false));
            }

            if (activity.biyuyoPointProducts.get(position).getAmount() != 0.0f) {
                title_points.setText("Biyuyo Puntos:");
                amount.setText("" + activity.utilities.formaterDecimal("" + activity.biyuyoPointProducts.get(position).getAmount(), false));
            }

            Button sendButton = v.findViewById(R.id.send);
            FrameLayout backLayout = v.findViewById(R.id.back);
            // After send, the guard stays set until onExchange or onExchangeFailure releases it,
            // unless building the request throws.
            sendButton.setOnClickListener((p) -> {
                dialog.dismiss();
                try {
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.exchange_products));
                    Map<String, String> exchangeHeader = tokenHeader();

                    HashMap<String, String> temp = new HashMap<>();
                    // Form fields: the product id and the id of the point wallet. They are sent
                    // urlencoded with their own header, so the shared JSON detail header is left
                    // unchanged.
                    temp.put("biyuyo_point_product_id", "" + activity.biyuyoPointProducts.get(position).getId());
                    temp.put("wallet_id", "" + activity.wallets.getPoint().getId());

                    exchangeHeader.put("Content-Type", "application/x-www-form-urlencoded");
                    new Handler().postDelayed(() -> {
                        biyuyoPointManager.exchange_product(temp, exchangeHeader);
                    }, 0);
                } catch (Exception ignored) {
                    selectProductDisabled = false;
                }
            });

            backLayout.setOnClickListener((p) -> {
                dialog.dismiss();
                selectProductDisabled = false;
            });
            // The dialog is cancelable, so the back key also ends up here and releases the guard.
            dialog.setOnCancelListener((dialog) -> {
                selectProductDisabled = false;
            });
            dialog.setContentView(v);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception ignored) {
            selectProductDisabled = false;
        }
    }

    public void onExchangeFailure(int statusCode, String error) {
        try {
            int icon = R.drawable.icon_cancel;
            // Status 5000 gets the no-network icon and any other status gets the cancel icon.
            // Another exchange is allowed only once the user dismisses the alert.
            if (statusCode == 5000)
                icon = R.drawable.icon_no_network;

            customAlert(error, (f) -> {
                alertDialog.dismiss();
                try {
                    selectProductDisabled = false;
                } catch (Exception ignore) {
                }
            }, icon);
        } catch (Exception ignored) {
        }
    }

    public void onExchange(int status, String message, String product_status) {
        try {
            int icon = R.drawable.icon_cancel;
            // SUCCESS gives the check icon, WAITING the clock icon, and any other status the
            // cancel icon.
            if (product_status.equals("SUCCESS"))
                icon = R.drawable.icon_checked;
            if (product_status.equals("WAITING"))
                icon = R.drawable.icon_clock;

            customAlert(message, (f) -> {
                alertDialog.dismiss();
            }, icon);
            // The wallets are cleared and the detail is requested again so the balances show the
            // exchange. The guard is released right away, without waiting for the alert to be
            // dismissed.
            activity.wallets = null;
            selectProductDisabled = false;
            biyuyoPointManager.biyuyoPointDetail(header);
        } catch (Exception ignored) {
        }
    }
}
