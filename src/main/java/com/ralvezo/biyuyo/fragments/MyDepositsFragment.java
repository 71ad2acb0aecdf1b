/*
 * Shows a paged list of the user's deposits, grouped under day headings, with bank images fetched
 * in the background. onActivityCreated builds the adapter, the manager and the auth header, then
 * reload asks the manager for the current page; the manager answers through the
 * MyDepositsInterface callbacks (onMyDeposits, the two failure callbacks, noMyDeposits, Logout).
 * onMyDeposits adds date titles and rows to the adapter, reuses bank images already cached in urls
 * and queues downloads for the rest. Each DownloadImageWithURLTask caches its Base64 result and
 * patches matching rows through updateDeposit. Tapping a row opens a status dialog that can lead
 * to a claim screen, gated by loadCompleted.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyDepositAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyDepositsBinding;
import com.ralvezo.biyuyo.interfaces.MyDepositsInterface;
import com.ralvezo.biyuyo.managers.MyDepositsManager;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.MyDeposit;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.models.UrlDecode;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDepositsFragment extends BaseFragment implements MyDepositsInterface {
    public MainActivity activity;
    LinearLayout progressView, noNetwork;
    FrameLayout servicesContainer;
    TextView infoWarning, noDeposits, title;
    RecyclerView depositsRecycler;
    LinearLayoutManager linearLayoutManager;
    MyDepositAdapter myDepositAdapter;
    MyDepositsManager myDepositsManager;
    Map<String, String> header;
    List<MyDeposit> myDeposits;
    /**
     * count_list is set to the size of the most recently received page.
     */
    int totalItemCount, count_list = 0;
    /**
     * One-based page number sent with every request. It is incremented only after a page is
     * processed, so the failure callbacks use page == 1 to tell the first load apart from a later
     * page.
     */
    int page = 1;
    /**
     * Set true once a page has been added and reset to false by reloading.
     */
    private boolean loading = false;
    Listpage listpage;
    /**
     * Date part of the last processed deposit, kept across pages. A new heading is added only when
     * the date changes, so a next page that starts on the same day continues under the previous
     * heading.
     */
    String dateTrans = "";
    AlertDialog alertDialog = null;
    /**
     * Gates depositSelect: false while a request is in flight or after the claim button was
     * pressed, true once a callback has finished.
     */
    public Boolean loadCompleted = true;
    /**
     * Holds every download task started by downloadImage.
     */
    List<DownloadImageWithURLTask> imageLoader = new ArrayList<DownloadImageWithURLTask>();
    /**
     * Cache of downloaded bank images keyed by bank name, filled by DownloadImageWithURLTask.
     * Later pages consult it so an image fetched once is not fetched again.
     */
    List<UrlDecode> urls = new ArrayList<>();

    public MyDepositsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMyDepositsBinding binding = FragmentMyDepositsBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();
        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        servicesContainer = binding.servicesContainer;
        infoWarning = binding.infoWarning;
        noDeposits = binding.noDeposits;
        title = binding.title;
        depositsRecycler = binding.deposits;
        binding.claims.setOnClickListener(view -> claims());
        binding.reload.setOnClickListener(view -> reload());
        binding.back.setOnClickListener(view -> back());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips all setup when the fragment is no longer attached, since getActivity and resources
        // need an attached fragment.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            title.setText(getString(R.string.my_title) + "   " + getString(R.string.deposits_title));
            myDepositAdapter = new MyDepositAdapter(this);
            myDepositsManager = new MyDepositsManager(activity, this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            depositsRecycler.setLayoutManager(linearLayoutManager);
            depositsRecycler.setAdapter(myDepositAdapter);

            activity.myDepositClaimFragment = null;

            header = new HashMap<String, String>();
            Token token = getToken(activity);

            // Each of the three drawer items is tinted colorPrimary, and my_deposits gets a second
            // colorPrimaryDark span over it to mark the current screen. The catch is per item, so
            // a missing item (findItem returns null) does not stop the others.
            activity.multiMenu();
            List<MenuItem> listMenu = new ArrayList<>();
            listMenu.add(activity.navigationViewDeposit.getMenu().findItem(R.id.my_deposits));
            listMenu.add(activity.navigationViewDeposit.getMenu().findItem(R.id.my_deposits_claims));
            listMenu.add(activity.navigationViewDeposit.getMenu().findItem(R.id.deposits));
            for (MenuItem item : listMenu) {
                try {
                    SpannableString mNewTitle = new SpannableString(item.getTitle().toString());
                    mNewTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, mNewTitle.length(), 0);
                    if (item.getItemId() == R.id.my_deposits)
                        mNewTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, mNewTitle.length(), 0);
                    item.setTitle(mNewTitle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Built once here and reused for every page request: token type and access token
            // joined by a space.
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");

            // Requests the first page; the results arrive in onMyDeposits or one of the failure
            // callbacks.
            reload();
        }
    }

    /**
     * Called from the adapter, which was built with this fragment. Taps are ignored while loading,
     * or when this fragment is not the last one in the fragment manager's list. A claim is offered
     * only when supportTicket is not 1 and the status is DENIED or PENDING.
     */
    public void depositSelect(MyDeposit myDeposit) {
        if (loadCompleted) {
            if (activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1).equals(activity.myDepositsFragment)) {
                boolean showClaim = myDeposit.getSupportTicket() != 1 && (myDeposit.getStatus().equals("DENIED") || myDeposit.getStatus().equals("PENDING"));
                // The concept is shown with the currency symbol removed.
                dialogInfo(myDeposit.getStatus(), myDeposit.getConcept().replace(myDeposit.getSymbolCurrency(), ""), activity, showClaim, myDeposit);
            }
        }
    }

    /**
     * Any previous dialog is dismissed first, so only one is open at a time. Status matching
     * ignores case, and an unknown status is shown upper-cased with a generic icon. The dialog
     * cannot be cancelled, so it closes only through accept or claim.
     */
    public void dialogInfo(String statusDes, String info, Activity activity1, boolean showClaim, MyDeposit myDeposit) {
        if (alertDialog != null)
            alertDialog.dismiss();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
        LayoutInflater inflater = activity1.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_info_deposit, null);
        builder.setView(dialogView);

        Button claim = dialogView.findViewById(R.id.claim_button);
        RelativeLayout divisor = dialogView.findViewById(R.id.claim_divisor);
        Button accept = dialogView.findViewById(R.id.accept_button);
        TextView title = dialogView.findViewById(R.id.title);
        TextView description = dialogView.findViewById(R.id.info);
        TextView status_detail = dialogView.findViewById(R.id.detail);
        ImageView status = dialogView.findViewById(R.id.status);

        if (!showClaim) {
            divisor.setVisibility(View.GONE);
            claim.setVisibility(View.GONE);
        } else {
            divisor.setVisibility(View.VISIBLE);
            claim.setVisibility(View.VISIBLE);
        }

        description.setText(info);

        if (statusDes.toUpperCase().equals("DENIED")) {
            status_detail.setText("(" + getString(R.string.denied_info) + ")");
            status_detail.setVisibility(View.VISIBLE);
        } else
            status_detail.setVisibility(View.GONE);

        if (statusDes.toUpperCase().equals("SUCCESS")) {
            title.setText(getString(R.string.success));
            status.setImageResource(R.drawable.icon_checked);
        } else if (statusDes.toUpperCase().equals("PENDING")) {
            title.setText(getString(R.string.pending));
            status.setImageResource(R.drawable.icon_clock);
        } else if (statusDes.toUpperCase().equals("DENIED")) {
            title.setText(getString(R.string.denied));
            status.setImageResource(R.drawable.icon_cancel);
        } else {
            title.setText(statusDes.toUpperCase());
            status.setImageResource(R.drawable.ic_reply_solid);
        }

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further row taps while the claim screen opens. The deposit is handed over
                // through activity.myDepositLast before the claim fragment is created.
                loadCompleted = false;
                activity.myDepositLast = myDeposit;
                activity.createClaimDepositFragment = CreateClaimDepositFragment.newInstance();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.createClaimDepositFragment, "ClaimDetailDeposit");
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        // A transparent window background lets the dialog layout supply its own shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Next-page path: Listpage shows the footer and then requests the current page value.
     */
    public void reloading() {
        loading = false;
        listpage = new Listpage();
        listpage.execute((Void) null);
    }

    /**
     * Opens the drawer on the end side, which holds the menu items tinted in onActivityCreated.
     */
    public void claims() {
        activity.drawer = activity.findViewById(R.id.drawer_layout);
        activity.drawer.openDrawer(Gravity.END);
        activity.btnDisabled = false;
    }

    /**
     * Hides the error and list views and shows the progress view. page is not reset, so a retry
     * after a first-page failure asks for page 1 again.
     */
    public void reload() {
        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        loadCompleted = false;
        servicesContainer.setVisibility(View.GONE);
        myDepositsManager.myDeposits(header, page);
    }

    @Override
    public void onMyDeposits(List<MyDeposit> result) {
        try {
            count_list = result.size();
            // Today is formatted and reparsed to get midnight, so the difference to each deposit's
            // date is a whole number of days.
            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate = sdf.parse(dateFormat.format(date));

            List<UrlDecode> decodes = new ArrayList<>();

            for (int i = 0; i < result.size(); i++) {
                MyDeposit trans = result.get(i);
                // Each flag is true when that side has both a bank name and an image URL, meaning
                // an image is still needed.
                Boolean bank_begin = trans.getBank_begin() != null && trans.getBank_begin_img() != null;
                Boolean bank_final = trans.getBank_final() != null && trans.getBank_final_img() != null;
                // datetime is split on the space; fecha[0] is the yyyy-MM-dd part used for
                // grouping.
                String[] fecha = trans.getDatetime().split(" ");

                if (dateTrans.equals("") || !dateTrans.equals(fecha[0])) {
                    dateTrans = fecha[0];
                    TransactionTitle title = new TransactionTitle();

                    Date dateTmp = sdf.parse(dateTrans);
                    // Rounding absorbs gaps that are not exactly 24 hours, e.g. 23 hours gives
                    // 0.96, which rounds to 1. A deposit 3 days old gets a weekday name, 6 days
                    // old gets dd/MM/yyyy, and 0 or less gets the today label.
                    int days = (int) Math.round((currentDate.getTime() - dateTmp.getTime()) / (1000.0 * 60 * 60 * 24));
                    if (days > 0) {
                        String dia_t = "";
                        if (days > 5) {
                            String[] date_t = dateTrans.split("-");
                            // Reorders yyyy-MM-dd parts into dd/MM/yyyy.
                            dia_t = date_t[2] + "/" + date_t[1] + "/" + date_t[0];
                        } else {
                            Calendar c = Calendar.getInstance();
                            c.setTime(dateTmp);
                            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                            dia_t = dayOfWeek == Calendar.SUNDAY ? getString(R.string.sunday) : dayOfWeek == Calendar.MONDAY ? getString(R.string.monday) : dayOfWeek == Calendar.TUESDAY ? getString(R.string.tuesday) : dayOfWeek == Calendar.WEDNESDAY ? getString(R.string.wednesday) : dayOfWeek == Calendar.THURSDAY ? getString(R.string.thursday) : dayOfWeek == Calendar.FRIDAY ? getString(R.string.friday) : dayOfWeek == Calendar.SATURDAY ? getString(R.string.saturday) : "";
                        }
                        title.setTitle(dia_t);
                        myDepositAdapter.setNewTitle(title);
                    } else {
                        title.setTitle(getString(R.string.today));
                        myDepositAdapter.setNewTitle(title);
                    }
                }

                // Images cached from earlier pages are applied directly, and the flag is cleared
                // so no download is queued for them.
                if (urls.size() > 0) {
                    for (UrlDecode url : urls) {
                        if (trans.getBank_begin() != null && trans.getBank_begin().equals(url.getName())) {
                            trans.setBank_begin_url(url.getDecodeStr());
                            bank_begin = false;
                        }
                        if (trans.getBank_final() != null && trans.getBank_final().equals(url.getName())) {
                            trans.setBank_final_url(url.getDecodeStr());
                            bank_final = false;
                        }
                    }
                }

                if (bank_begin || bank_final) {
                    // Skips a bank already queued for this page, so each bank name is downloaded
                    // at most once per page.
                    if (decodes.size() > 0) {
                        for (UrlDecode url : decodes) {
                            if (trans.getBank_begin() != null && trans.getBank_begin().equals(url.getName()) && bank_begin) {
                                bank_begin = false;
                            }
                            if (trans.getBank_final() != null && trans.getBank_final().equals(url.getName()) && bank_final) {
                                bank_final = false;
                            }
                        }
                    }
                    if (bank_begin || bank_final) {
                        // When both sides are the same bank with the same image URL, one download
                        // is queued under the begin bank's name instead of two.
                        if (bank_begin && bank_final && trans.getBank_final_img().equals(trans.getBank_begin_img()) && trans.getBank_final().equals(trans.getBank_begin())) {
                            decodes.add(new UrlDecode(trans.getBank_begin(), trans.getBank_final_img(), null));
                            bank_begin = false;
                            bank_final = false;
                        }
                        if (bank_begin)
                            decodes.add(new UrlDecode(trans.getBank_begin(), trans.getBank_begin_img(), null));
                        if (bank_final)
                            decodes.add(new UrlDecode(trans.getBank_final(), trans.getBank_final_img(), null));
                    }
                }

                // The adapter returns the row position, which is stored on the deposit.
                result.get(i).setPosition(myDepositAdapter.setNew(trans));

            }
            // Accumulates every page so updateDeposit can patch rows from earlier pages when a
            // download finishes.
            if (myDeposits == null)
                myDeposits = result;
            else
                myDeposits.addAll(result);
            // Downloads start only after the loop, once the queue holds each distinct bank for
            // this page.
            downloadImage(decodes);
            noDeposits.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            depositsRecycler.setVisibility(View.VISIBLE);
            servicesContainer.setVisibility(View.VISIBLE);
            // The page advances only here, after a successful page.
            page++;
            loading = true;
        } catch (Exception ex) {
            // Any exception while building the list, such as an unparsable date, leaves the screen
            // through back.
            back();
        }
    }

    /**
     * Backslashes are removed from each URL before fetching. With AsyncTask's default executor the
     * downloads run one after another, and every task is kept in imageLoader.
     */
    private void downloadImage(List<UrlDecode> decodes) {
        try {
            for (UrlDecode url : decodes) {
                DownloadImageWithURLTask downloadTask = new DownloadImageWithURLTask(url);
                downloadTask.execute(url.getUrl().replace("\\", ""));
                imageLoader.add(downloadTask);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sets a bank URL only on sides that have none yet and whose bank name matches, then pushes
     * each changed deposit to the adapter. myDeposits is assigned in onMyDeposits before any
     * download starts.
     */
    private void updateDeposit(UrlDecode url) {
        for (int i = 0; i < myDeposits.size(); i++) {
            Boolean update = false;
            if (myDeposits.get(i).getBank_begin() != null && myDeposits.get(i).getBank_begin_url() == null && myDeposits.get(i).getBank_begin().equals(url.getName())) {
                myDeposits.get(i).setBank_begin_url(url.getDecodeStr());
                update = true;
            }
            if (myDeposits.get(i).getBank_final() != null && myDeposits.get(i).getBank_final_url() == null && myDeposits.get(i).getBank_final().equals(url.getName())) {
                myDeposits.get(i).setBank_final_url(url.getDecodeStr());
                update = true;
            }
            if (update)
                myDepositAdapter.setDeposit(myDeposits.get(i));
        }
    }

    @Override
    public void onMyDepositsFailure(int error, String msg) {
        // On the first page the error panel shows the message. On later pages a toast is shown and
        // RemoveEnd is called on the adapter; page stays unchanged, so the next attempt asks for
        // the same page.
        if (page == 1) {
            infoWarning.setText(msg);
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            servicesContainer.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            myDepositAdapter.RemoveEnd();
        }
    }

    @Override
    public void noMyDeposits(int error, String msg) {
        // An empty first page shows the no-deposits message inside the visible container. On a
        // later page RemoveEnd is called and the rows already loaded stay.
        if (page == 1) {
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            servicesContainer.setVisibility(View.VISIBLE);
            depositsRecycler.setVisibility(View.GONE);
            noDeposits.setVisibility(View.VISIBLE);
        } else {
            myDepositAdapter.RemoveEnd();
        }
    }

    @Override
    public void Logout(int error, String msg) {
        try {
            // The stored session values are erased, then the whole back stack is cleared before
            // the dashboard replaces it.
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // fragmentManager is refreshed from the support manager before the dashboard replaces
            // the content.
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.walletDetail = null;
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        } catch (Exception e) {
        }
    }

    @Override
    public void onNetworkFailure(int error, String msg) {
        // Handled the same way as onMyDepositsFailure: error panel on the first page, toast and
        // RemoveEnd afterwards.
        if (page == 1) {
            infoWarning.setText(msg);
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            servicesContainer.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            myDepositAdapter.RemoveEnd();
        }
    }

    /**
     * Clears the activity's reference to this fragment, re-enables the home button and pops two
     * back-stack entries; exceptions are ignored.
     */
    public void oldBack() {
        try {
            activity.myDepositsFragment = null;
            activity.multiMenu();
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    @Override
    public void back() {
        try {
            activity.backDeposit();
        } catch (Exception e) {
        }
    }

    /**
     * doInBackground does no work. The task only orders two main-thread steps: the footer in
     * onPreExecute, then the page request in onPostExecute.
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            List list = new ArrayList();
            // RemoveEndButoon runs first, then the footer is posted to the RecyclerView so it is
            // added on a later pass of the main loop.
            myDepositAdapter.RemoveEndButoon();
            list.add(new Footer());
            depositsRecycler.post(new Runnable() {
                public void run() {
                    myDepositAdapter.setFooter(new Footer());
                }
            });
        }

        @Override
        protected void onPostExecute(Void result) {
            myDepositsManager.myDeposits(header, page);
        }
    }

    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        UrlDecode urlDecode;

        public DownloadImageWithURLTask(UrlDecode url) {
            this.urlDecode = url;
        }

        /**
         * True when the release string starts with "4", e.g. "4.4.2" gives true and "10" gives
         * false, since only its first character "1" is checked.
         */
        boolean verifiedAndroid() {
            String androidVersion = Build.VERSION.RELEASE;
            if (androidVersion != null && androidVersion.length() > 0) {
                if (androidVersion.substring(0, 1).equals("4"))
                    return true;
            }
            return false;
        }

        protected Bitmap doInBackground(String... urls) {
            String imageUrl = urls[0];
            // Android 4.x loads over plain http, newer versions are forced to https
            if (verifiedAndroid()) {
                imageUrl = urls[0].replace("https:", "http:");
            } else if (urls[0].contains("http:")) {
                imageUrl = urls[0].replace("http:", "https:");
            }

            Bitmap bitmap = null;
            try {
                // The stream is closed in finally. Any failure leaves bitmap null, which
                // onPostExecute ignores, so that bank stays uncached and its rows keep no URL.
                InputStream in = FirebasePerfUrlConnection.openStream(new URL(imageUrl));
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality value 60 for this
                // format.
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);
                byte[] b = baos.toByteArray();
                // Encoded without padding. The string becomes decodeStr and is what rows receive
                // as their bank URL.
                String encodedImage = Base64.encodeToString(b, Base64.NO_PADDING);
                urlDecode.setDecodeStr(encodedImage);
                // Cached before patching, so deposits from later pages pick up this image in
                // onMyDeposits without a new download.
                urls.add(urlDecode);
                updateDeposit(urlDecode);
            }
        }
    }
}
