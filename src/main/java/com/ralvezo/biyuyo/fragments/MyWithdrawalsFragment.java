/*
 * Shows the signed-in user's withdrawals as a paged list with date headers, and opens a status
 * dialog when an item is picked. On attach it builds an auth header and asks MyWithdrawalsManager
 * for page 1. Results come back through the MyWithdrawalsInterface callbacks, which add rows to
 * MyWithdrawalAdapter. Scrolling to the end loads the next page through Listpage. Bank logos are
 * fetched by DownloadImageWithURLTask, stored as Base64 strings in a per-fragment cache, and
 * pushed into rows that are already shown.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyWithdrawalAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyWithdrawalsBinding;
import com.ralvezo.biyuyo.interfaces.MyWithdrawalsInterface;
import com.ralvezo.biyuyo.managers.MyWithdrawalsManager;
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

public class MyWithdrawalsFragment extends BaseFragment
        implements MyWithdrawalsInterface {

    /**
     * Set in onActivityCreated. It supplies the formatting utilities and fragment switching used
     * by depositSelect and Logout.
     */
    public MainActivity activity;
    MyWithdrawalsManager myWithdrawalsManager;

    LinearLayout noNetwork,progressView;
    FrameLayout servicesContainer;
    LinearLayoutManager linearLayoutManager;
    MyWithdrawalAdapter myWithdrawalAdapter;

    TextView noDeposits,title,infoWarning;

    RecyclerView  depositsRecycler;

    /**
     * count_list holds the size of the last batch and gates paging. page is the next page to
     * request; it only advances after a successful batch, so page == 1 means nothing has loaded
     * yet.
     */
    int count_list = 0, page = 1,totalItemCount;
    /**
     * Gates the scroll listener. It is true once a batch has loaded, and reloading sets it to
     * false so one scroll to the end asks for only one page.
     */
    private boolean loading = false;
    Map<String, String> header;
    List<MyDeposit> myDeposits;
    /**
     * Date part of the last row that got a header. Because it lives across pages, a page that
     * continues the same day adds no second header.
     */
    String dateTrans = "";
    AlertDialog alertDialog = null;

    Listpage listpage;
    /**
     * Every download task started, kept so back() can cancel the ones still running.
     */
    List<DownloadImageWithURLTask> imageLoader = new ArrayList<>();
    /**
     * Logos already downloaded, keyed by bank name. Later batches reuse them instead of
     * downloading again.
     */
    List<UrlDecode> urls = new ArrayList<>();
    int contUrls = 0;



    public MyWithdrawalsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are set here, before onActivityCreated uses them; reload() shows and
        // hides these same views.
        FragmentMyWithdrawalsBinding binding = FragmentMyWithdrawalsBinding.inflate(inflater,container,false);
        FrameLayout view = binding.getRoot();


        progressView=binding.progressView;
        noNetwork=binding.noNetwork;
        servicesContainer =binding.servicesContainer;
        infoWarning=binding.infoWarning;
        noDeposits =binding.noDeposits;
        title=binding.title;
        depositsRecycler =binding.deposits;

        binding.back.setOnClickListener(view1 -> back());
        binding.container.setOnClickListener(view1 -> container());
        binding.reload.setOnClickListener(view1 -> reload());
        return view;

    }
    /**
     * Runs only while attached, because getActivity(), getString and getToken need a host.
     * reload() must come after the manager and header are built, since it passes both to the
     * request.
     */
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        if (isAdded()) {
            activity = (MainActivity) getActivity();


            title.setText(getString(R.string.my_title) + "   " + getString(R.string.withdrawals_title));
            myWithdrawalAdapter = new MyWithdrawalAdapter(this);
            myWithdrawalsManager = new MyWithdrawalsManager(activity,this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            depositsRecycler.setLayoutManager(linearLayoutManager);
            depositsRecycler.setAdapter(myWithdrawalAdapter);

            header = new HashMap<>();
            Token token = getToken(activity);

            // The header is built once and reused for every page request, including those from
            // Listpage.
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");
            reload();
            //paginar
            depositsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (depositsRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) depositsRecycler.getLayoutManager();
                        // The next page is asked for only when a batch has loaded (loading) and
                        // that batch had at least 29 items. A smaller batch is taken as the end of
                        // the list, so paging stops. When the last visible position reaches the
                        // final adapter item, reloading() starts the request.
                        if (loading && count_list >= 29) {
                            totalItemCount = linearLayoutManager.getItemCount();
                            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                            if ((lastPosition >= (linearLayoutManager.getItemCount() - 1))){
                                reloading();
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Builds the dialog text from a row. Bank names are upper-cased and joined as "BEGIN > FINAL"
     * when both are present, followed by the abbreviated account. A bank reference is added only
     * for status SUCCESS. The text ends with the number, the amount as "Bs." and the date-time.
     */
    public void depositSelect(MyDeposit myDeposit){
        String nameBank="";
        if(myDeposit.getBank_begin()!=null)  nameBank = myDeposit.getBank_begin().toUpperCase();
        if(myDeposit.getBank_final()!=null){
            if(myDeposit.getBank_begin()!=null)  nameBank+=" > ";
            nameBank +=myDeposit.getBank_final().toUpperCase();
        }
        String description=getString(R.string.withdraw).toUpperCase()+ " "+
                nameBank +" "+activity.utilities.abbreviateAccount(myDeposit.getBank_account_number());

        if(myDeposit.getStatus().toUpperCase().equals("SUCCESS")) description+=" REF "+ myDeposit.getBank_reference();

        description+=" #"+myDeposit.getNumber()+" Bs. "+activity.utilities.formaterDecimal(myDeposit.getAmount()+"")+" "+ myDeposit.getDatetime();
        dialogInfo(myDeposit.getStatus(),description,myDeposit.getDenied_reason(),activity);
    }

    /**
     * Dismisses any dialog still open so only one shows at a time. It is not cancelable, so only
     * the accept button closes it.
     */
    public void dialogInfo(String status,String info,String error,Activity activity){
        if(alertDialog !=null) alertDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_info_deposit, null);
        builder.setView(view);
        Button accept_button = view.findViewById(R.id.accept_button);
        TextView title = view.findViewById(R.id.title);
        TextView infoS = view.findViewById(R.id.info);
        TextView detail = view.findViewById(R.id.detail);
        ImageView image = view.findViewById(R.id.status);


        infoS.setText(info);

        // The denial reason is shown only for DENIED. For other statuses the detail line is
        // hidden, so an old reason never appears.
        if(status.toUpperCase().equals("DENIED")){
            detail.setText("("+error+")");
            detail.setVisibility(View.VISIBLE);
        }else{
            detail.setVisibility(View.GONE);
        }

        if(status.toUpperCase().equals("SUCCESS")){
            title.setText(getString(R.string.success));
            image.setImageResource(R.drawable.icon_checked);
        }else if(status.toUpperCase().equals("PENDING")){
            title.setText(getString(R.string.pending));
            image.setImageResource(R.drawable.icon_clock);
        }else if(status.toUpperCase().equals("DENIED")){
            title.setText(getString(R.string.denied));
            image.setImageResource(R.drawable.icon_cancel);
        }else{
            title.setText(status.toUpperCase());
            image.setImageResource(R.drawable.icon_returned);
        }
        //get the accept button to add some action
        accept_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Clearing loading first stops further scroll events from starting a second request. The flag
     * is set back to true by onMyWithdrawals, or by closing the network-error alert.
     */
    public void reloading() {
        loading = false;
        listpage = new Listpage();
        listpage.execute((Void) null);
    }

    //Extends
    public void back() {
        // Pops this fragment and cancels the pending logo downloads, so their onPostExecute no
        // longer updates this fragment. Any exception is swallowed.
        try {
            getFragmentManager().popBackStack();
            for (DownloadImageWithURLTask task : imageLoader) task.cancel(true);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the spinner and asks for the current page. The result arrives in one of the interface
     * callbacks below.
     */
    public void reload(){
        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        servicesContainer.setVisibility(View.GONE);
        myWithdrawalsManager.myWithdrawals(header,page);

    }
    public void container() {

    }


    //Interface
    //Services answer
    public void onMyWithdrawals(List<MyDeposit> myDeposits) {
        try {
            // The batch size is kept for the scroll listener's threshold check.
            count_list = myDeposits.size();

            Date currentTime = new Date();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and then parsing gives today's date at midnight, so day differences
            // ignore the time of day.
            Date today = formatter.parse(df.format(currentTime));
            List<UrlDecode> urlDecodes = new ArrayList<>();

            for (int i = 0; i < myDeposits.size(); i++) {
                MyDeposit item = myDeposits.get(i);
                boolean downloadBeginImage = false, downloadFinalImage = false;
                if (item.getBank_begin() != null && item.getBank_begin_img() != null)
                    downloadBeginImage = true;
                if (item.getBank_final() != null && item.getBank_final_img() != null)
                    downloadFinalImage = true;
                // The date-time is expected as "date time" with the date in yyyy-MM-dd. time[0] is
                // the date used for grouping.
                String[] time = item.getDatetime().split(" ");

                if (dateTrans.equals("") || !dateTrans.equals(time[0])) {
                    dateTrans = time[0];
                    TransactionTitle transactionTitle = new TransactionTitle();
                    Date itemDate = formatter.parse(dateTrans);
                    long duration = today.getTime() - itemDate.getTime();
                    // Rounding the millisecond difference to whole days absorbs an hour's drift
                    // from daylight-saving changes. For example, an item from 3 days ago gives 3
                    // and shows a weekday name. An item from more than 5 days ago shows the
                    // yyyy-MM-dd parts reordered as day/month/year. A difference of 0 or less
                    // shows "today".
                    long diffInDays = (int) Math.round(duration / (1000.0 * 60 * 60 * 24));
                    if (diffInDays > 0) {
                        if (diffInDays > 5) {
                            String[] fecha = dateTrans.split("-");
                            transactionTitle.setTitle(fecha[2] + "/" + fecha[1] + "/" + fecha[0]);
                        } else {
                            Calendar c = Calendar.getInstance();
                            c.setTime(itemDate);
                            int dia = c.get(Calendar.DAY_OF_WEEK);
                            String name = "";
                            if (dia == Calendar.SUNDAY) name = getString(R.string.sunday);
                            else if (dia == Calendar.MONDAY) name = getString(R.string.monday);
                            else if (dia == Calendar.TUESDAY) name = getString(R.string.tuesday);
                            else if (dia == Calendar.WEDNESDAY)
                                name = getString(R.string.wednesday);
                            else if (dia == Calendar.THURSDAY) name = getString(R.string.thursday);
                            else if (dia == Calendar.FRIDAY) name = getString(R.string.friday);
                            else if (dia == Calendar.SATURDAY) name = getString(R.string.saturday);
                            transactionTitle.setTitle(name);
                        }
                    } else {
                        transactionTitle.setTitle(getString(R.string.today));
                    }
                    //agrega el titulo
                    myWithdrawalAdapter.setNewTitle(transactionTitle);
                }

                // If a bank's logo is already in the urls cache, the row gets it now and no
                // download is queued for that side.
                if (urls.size() > 0) {
                    for (UrlDecode urlDecode : urls) {
                        if (item.getBank_begin() != null && item.getBank_begin().equals(urlDecode.getName())) {
                            item.setBank_begin_url(urlDecode.getDecodeStr());
                            downloadBeginImage = false;
                        }
                        if (item.getBank_final() != null && item.getBank_final().equals(urlDecode.getName())) {
                            item.setBank_final_url(urlDecode.getDecodeStr());
                            downloadFinalImage = false;
                        }
                    }
                }
                if (downloadBeginImage || downloadFinalImage) {
                    // urlDecodes holds what this batch has already queued, so many rows with the
                    // same bank cause only one download.
                    if (urlDecodes.size() > 0) {
                        for (UrlDecode urlDecode : urlDecodes) {
                            if (item.getBank_begin() != null && item.getBank_begin().equals(urlDecode.getName())) {
                                downloadBeginImage = false;
                            }
                            if (item.getBank_final() != null && item.getBank_final().equals(urlDecode.getName())) {
                                downloadFinalImage = false;
                            }
                        }
                    }

                    if (downloadBeginImage || downloadFinalImage) {
                        // When both banks have the same name and image URL, only one download is
                        // queued, stored under the begin bank's name.
                        if(downloadBeginImage && downloadFinalImage && item.getBank_final_img().equals(item.getBank_begin_img())
                                && item.getBank_final().equals(item.getBank_begin())){
                            urlDecodes.add(new UrlDecode(item.getBank_begin(),item.getBank_final_img(), null));
                            downloadBeginImage=false;
                            downloadFinalImage=false;
                        }
                        if (downloadBeginImage) urlDecodes.add(new UrlDecode(item.getBank_begin(), item.getBank_begin_img(), null));
                        if (downloadFinalImage) urlDecodes.add(new UrlDecode(item.getBank_final(), item.getBank_final_img(), null));
                    }
                }
                //reinicia el id
                myDeposits.get(i).setPosition(myWithdrawalAdapter.setNew(item));

            }
            // The first batch list becomes the master list, and later batches are appended.
            // updateDeposit walks this list to fill in logos that arrive late.
            if (this.myDeposits == null) {
                this.myDeposits = myDeposits;
            } else {
                this.myDeposits.addAll(myDeposits);
            }
            downloadImage(urlDecodes);
            noDeposits.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            depositsRecycler.setVisibility(View.VISIBLE);
            servicesContainer.setVisibility(View.VISIBLE);
            // page advances and loading reopens only after a batch has been fully processed. An
            // exception anywhere in processing leaves the screen through back().
            page++;
            loading = true;

        } catch (Exception ignored) {
            back();
        }
    }

    public void onMyWithdrawalsFailure(int code, String message) {
        // On the first page there is nothing to keep, so the full-screen error with its reload
        // button replaces the list. On later pages only the loading footer is removed and the
        // message is shown as a toast.
        if (page == 1) {
            infoWarning.setText(message);
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            servicesContainer.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            myWithdrawalAdapter.RemoveEnd();
        }
    }

    /**
     * The server reports no items. On page 1 the empty-state text is shown. On later pages the
     * footer is removed, and loading stays false, so no more pages are requested.
     */
    public void noMyWithdrawals(int code, String message) {
        if (page == 1) {
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            servicesContainer.setVisibility(View.VISIBLE);
            depositsRecycler.setVisibility(View.GONE);
            noDeposits.setVisibility(View.VISIBLE);
        } else {
            myWithdrawalAdapter.RemoveEnd();
        }
    }

    public void onNetworkFailure(int code, String message) {
        if (page == 1) {
            infoWarning.setText(message);
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            servicesContainer.setVisibility(View.GONE);
        } else {
            // The footer added by Listpage is removed before the alert appears.
            myWithdrawalAdapter.RemoveEnd();
            // Paging resumes on the next scroll once the error is dismissed, as in BanksFragment.
            customAlert(message, v -> {
                // This dismisses the base class's alert, not the alertDialog field used by
                // dialogInfo.
                super.alertDialog.dismiss();
                loading = true;
            });
        }
    }
    /**
     * Clears the stored access token and session time, empties the whole back stack and resets the
     * activity's fragment state. Then it shows a new dashboard container. Any failure is
     * swallowed.
     */
    public void Logout(int code, String message) {
        try {
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.walletDetail = null;
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment,"dashboardContainer");
        } catch (Exception e) {

        }
    }

    //Other Methods
    private class Listpage extends AsyncTask<Void, Void, Void> {
        @Override

        protected void onPreExecute() {
            // Runs on the main thread before the request. It removes the end button and then adds
            // a footer row. The footer is added through post so it is not changed during the
            // current scroll callback.
            final List itemsfooter = new ArrayList<>();
            myWithdrawalAdapter.RemoveEndButoon();
            itemsfooter.add(new Footer());
            depositsRecycler.post(new Runnable() {
                @Override
                public void run() {
                    myWithdrawalAdapter.setFooter(itemsfooter);
                }
            });
        }
        @Override
        protected void onPostExecute(Void v) {
            // doInBackground does no work, so this runs right after onPreExecute and asks for the
            // current page with the shared header.
            myWithdrawalsManager.myWithdrawals(header, page);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

    }

    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        UrlDecode urlDecode;
        public DownloadImageWithURLTask(UrlDecode urlDecode) {
            this.urlDecode = urlDecode;
        }
        boolean verifiedAndroid() {
            String release = Build.VERSION.RELEASE;
            // True when the OS release string starts with "4". doInBackground uses it to choose
            // the URL scheme.
            return (release != null && release.length() > 0 && release.substring(0, 1).equals("4"));
        }
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            // On those releases https is rewritten to http. On all others any http is upgraded to
            // https.
            if (verifiedAndroid()) {
                url = urls[0].replace("https:", "http:");
            } else {
                if (urls[0].contains("http:")) url = urls[0].replace("http:", "https:");
            }
            Bitmap bitmap = null;
            // A failed open or decode leaves bitmap null. onPostExecute then skips it, and the row
            // keeps no logo.
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(url))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {

            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 60 has no effect here. The bytes are
                // stored as unpadded Base64 for the adapter to use.
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);
                urlDecode.setDecodeStr(Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING));
                // The logo is cached before the rows are updated, so later batches find it in
                // urls.
                urls.add(urlDecode);
                updateDeposit(urlDecode);
            }
        }
    }

    private void downloadImage(List<UrlDecode> urlDecodes) {
        try {
            for (UrlDecode urlDecode :  urlDecodes) {
                DownloadImageWithURLTask downloadImageWithURLTask =
                        new DownloadImageWithURLTask(urlDecode);
                // Backslashes are removed from the URL before the request, for example an escaped
                // "\/" becomes "/".
                downloadImageWithURLTask.execute(urlDecode.getUrl().replace("\\", ""));
                imageLoader.add(downloadImageWithURLTask);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Fills in the logo only on sides whose URL is still null and whose bank name matches. Each
     * row that changed is sent to the adapter once, even when both of its sides match.
     */
    private void updateDeposit(UrlDecode urlDecode) {
        for (int i = 0; i < myDeposits.size(); i++) {
            boolean status = false;
            if (myDeposits.get(i).getBank_begin() != null && myDeposits.get(i).getBank_begin_url() == null && myDeposits.get(i).getBank_begin().equals(urlDecode.getName())) {
                myDeposits.get(i).setBank_begin_url(urlDecode.getDecodeStr());
                status = true;
            }
            if (myDeposits.get(i).getBank_final() != null && myDeposits.get(i).getBank_final_url() == null && myDeposits.get(i).getBank_final().equals(urlDecode.getName())) {
                myDeposits.get(i).setBank_final_url(urlDecode.getDecodeStr());
                status = true;
            }
            if (status) {
                myWithdrawalAdapter.setUpdate(myDeposits.get(i));
            }
        }

    }

}
