/*
 * Shows a paged list of deposit support claims, grouped under date titles, and fills in bank
 * images as they download. reload and reloading ask the manager for the current page. The public
 * handlers onMyClaims, noClaims, onMyClaimsFailure and onNetworkFailure then switch between the
 * progress, list, empty and no-network views. onMyClaims adds title and ticket rows to the adapter
 * and queues image downloads not already cached in urls. Each finished download is cached in urls
 * and copied into matching claims by updateDeposit, which refreshes their rows. The page counter
 * only advances after a page is handled without error.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyDepositClaimAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyClaimBinding;
import com.ralvezo.biyuyo.managers.MyDepositClaimManager;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.SupportTicketDeposit;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.models.UrlDecode;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyDepositClaimFragment extends BaseFragment {
    /**
     * Tag for the Log.e traces of lifecycle and reload steps.
     */
    private static final String TAG = "MyDpsitClimFrgmntLfcycl";
    // region Instance
    // Instancia de la activity
    public MainActivity activity;
    // Declarar manager
    MyDepositClaimManager myDepositClaimManager;
    // Utilities
    Utilities utilities;
    // Header del servicio
    Map<String, String> header;
    // Instancia del adapter.
    MyDepositClaimAdapter myDepositClaimAdapter;
    //Manager allows you to configure RecyclerView.
    LinearLayoutManager linearLayoutManager;
    //List page
    Listpage listpage;
    //Variable page.
    int page = 1;
    // Variable loading
    private boolean loading = false;
    // Variable de finalizar carga Infinita.
    boolean noMoreClaims = false;
    // region Controles de la Vista
    Boolean loadCompleted = true;
    // If for list and no ticket.
    LinearLayout progressView;
    /**
     * Shown only when a network failure happens on the first page; later failures keep the list
     * and show a toast.
     */
    LinearLayout noNetwork;
    FrameLayout claimsContainer;
    TextView infoWarning;
    TextView noClaims;
    RecyclerView claimsRecycler;
    FrameLayout menu;
    /**
     * Collects every ticket appended to the adapter across pages, so updateDeposit can find claims
     * from earlier pages when their images arrive.
     */
    List<SupportTicketDeposit> myClaims = new ArrayList<>();
    /**
     * Every started download task is kept here so oldBack can cancel the ones still running.
     */
    List<DownloadImageWithURLTask> imageLoader = new ArrayList<>();
    /**
     * Images already downloaded, across all pages; onMyClaims reuses an entry whose name matches a
     * bank name instead of downloading it again.
     */
    List<UrlDecode> urls = new ArrayList<>();
    /**
     * Date part of the last ticket given a title. It survives between pages, so a page that
     * continues the same day adds no second title.
     */
    String dateTrans = "";
    //endregion

    // Método onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds views and click listeners here; the manager, header and adapter are created
        // in onActivityCreated, which also makes the first request.
        Log.e(TAG, "onCreate: El fragmento ha sido creado.");
        // Set binding
        FragmentMyClaimBinding binding = FragmentMyClaimBinding.inflate(inflater, container, false);

        // Instance controller
        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        claimsContainer = binding.claimsContainer;
        infoWarning = binding.infoWarning;
        noClaims = binding.noClaims;
        claimsRecycler = binding.claims;
        menu  = binding.menu;

        // Listen to the reload click.
        binding.reload.setOnClickListener(view -> {
            reload();
        });
        // Listen to the menu click.
        binding.menu.setOnClickListener(view -> {
            menu();
        });
        // escuchamos el click del botón back
        binding.back.setOnClickListener(view -> {
            back();
        });

        return loadView(binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e(TAG, "onActivityCreated: El fragmento ha sido creado.");
        super.onActivityCreated(savedInstanceState);
        // The activity cast and the manager setup run only while the fragment is attached, because
        // getActivity would give no MainActivity otherwise.
        if (isAdded()) {
            activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            super.activity = (MainActivity) getActivity();
            this.myDepositClaimManager = new MyDepositClaimManager(activity, this);
            // The base class gets the same manager instance as its own manager field.
            manager = myDepositClaimManager;
            //Token header
            header = tokenHeader();
            // Para colocar nulo el fragmento de detalle
            activity.claimDetailDepositFragment = null;
            // Inicializamos el adapter
            myDepositClaimAdapter = new MyDepositClaimAdapter(this);
            // Inicializamos el linearLayoutManager
            linearLayoutManager = new LinearLayoutManager(getActivity());
            // Setting item manager and adapter.
            claimsRecycler.setLayoutManager(linearLayoutManager);
            // The adapter must be attached before the first request, because onMyClaims writes
            // title and ticket rows straight into it.
            claimsRecycler.setAdapter(myDepositClaimAdapter);
            // Method reload
            reload();
        }
    }

    /**
     * Entry point for loading the next page. Listpage does no background work: it shows the footer
     * before it runs, then requests the page afterwards on the main thread.
     */
    public void reloading(){
        Log.e(TAG, "reloading.");
        loading = true;
        listpage = new Listpage();
        listpage.execute((Void) null);
    }

    public void claimDetail(SupportTicketDeposit mySupportTicketDeposit){
        // Acción al hacer click en el item donde tenemos los datos del ticket.
            if (loadCompleted && activity.claimDetailDepositFragment == null) {
                activity.claimDetailDepositFragment = ClaimDetailDepositFragment.newInstance(mySupportTicketDeposit);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.claimDetailDepositFragment, "ClaimDetailDeposit");
            }
    }


    /**
     * Requests the current value of page. After the first successful page it has been incremented,
     * so a later reload asks for the following page, not page one.
     */
    public void reload(){
        Log.e(TAG, "reload.");
        // Colocamos Visible el progressView
        noNetwork.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        loadCompleted = false;
        // Set Visibility GONE
        claimsContainer.setVisibility(View.GONE);
        // Method from managers to get the Tickets.
        myDepositClaimManager.getDepositClaim(header, page);
    }

    public void onMyClaims(List<SupportTicketDeposit> mySupportTicketDepositList){
        try {
            loading = false;
            List<UrlDecode> mUrls = new ArrayList<>();

            // nowd is today at midnight: formatting to yyyy-MM-dd and parsing again drops the
            // time, so differences with ticket dates come in whole days.
            java.util.Date now = new Date();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd" );

            java.util.Date nowd = formatter.parse(df.format(now));

            for(int x = 0; x < mySupportTicketDepositList.size(); x++){
                SupportTicketDeposit myTicket = mySupportTicketDepositList.get(x);

                // An image is wanted only when both the bank name and its image URL are present.
                boolean downloadBeginImg = (myTicket.getDeposit().getBankBegin() != null && myTicket.getDeposit().getBankBeginImage() != null);
                boolean downloadFinalImg = (myTicket.getDeposit().getBankFinal() != null && myTicket.getDeposit().getBankFinalImage() != null);

                // Reuses cached images from earlier pages by bank name. A match sets the decoded
                // string on the deposit and cancels that download.
                if(urls.size() > 0) {
                    for (UrlDecode url : urls) {
                        if (myTicket.getDeposit().getBankBegin() != null) {
                            if (myTicket.getDeposit().getBankBegin().equals(url.getName())) {
                                mySupportTicketDepositList.get(x).getDeposit().setBankBeginUrl(url.getDecodeStr());
                                downloadBeginImg = false;
                            }
                        }

                        if (myTicket.getDeposit().getBankFinal() != null) {
                            if (myTicket.getDeposit().getBankFinal().equals(url.getName())) {
                                mySupportTicketDepositList.get(x).getDeposit().setBankFinalUrl(url.getDecodeStr());
                                downloadFinalImg = false;
                            }
                        }
                    }
                }


                if(downloadBeginImg == true || downloadFinalImg == true){

                    // Skips a bank whose image another ticket on this page has already queued.
                    // When that single download finishes, updateDeposit fills every claim with
                    // that bank name.
                    if(mUrls.size() > 0) {
                        for (UrlDecode url : mUrls) {
                            if (myTicket.getDeposit().getBankBegin() != null) {
                                if (myTicket.getDeposit().getBankBegin().equals(url.getName())) {
                                    downloadBeginImg = false;
                                }
                            }

                            if (myTicket.getDeposit().getBankFinal() != null) {
                                if (myTicket.getDeposit().getBankFinal().equals(url.getName())) {
                                    downloadFinalImg = false;
                                }
                            }
                        }
                    }

                    if(downloadBeginImg == true || downloadFinalImg == true) {

                        // When the begin and final images share one URL, a single entry is queued
                        // under the begin bank name. updateDeposit then fills only the fields
                        // whose bank name equals that name.
                        if (downloadBeginImg == true && downloadFinalImg == true) {
                            if (myTicket.getDeposit().getBankFinalImage().equals(myTicket.getDeposit().getBankBeginImage())) {
                                mUrls.add(new UrlDecode(myTicket.getDeposit().getBankBegin(), myTicket.getDeposit().getBankFinalImage(), null));
                                downloadBeginImg = false;
                                downloadFinalImg = false;
                            }
                        }

                        if (downloadBeginImg == true) {
                            mUrls.add(new UrlDecode(myTicket.getDeposit().getBankBegin(), myTicket.getDeposit().getBankBeginImage(), null));
                        }


                        if (downloadFinalImg == true) {
                            mUrls.add(new UrlDecode(myTicket.getDeposit().getBankFinal(), myTicket.getDeposit().getBankFinalImage(), null));
                        }
                    }
                }


                // Datetime is expected as a date and a time separated by a space. The first part,
                // yyyy-MM-dd, is used both for grouping and for parsing.
                String[] dateTrasnaction = myTicket.getDatetime().split(" ");
                // A title row is added only when the date differs from the previous ticket's, so
                // tickets must arrive ordered by date to get one title per day.
                if(dateTrans.equals("") || !dateTrans.equals(dateTrasnaction[0])){
                    dateTrans = dateTrasnaction[0];
                    TransactionTitle newTitle = new TransactionTitle();
                    java.util.Date dateTransaction = formatter.parse(dateTrans);
                    long dif = nowd.getTime() - dateTransaction.getTime();
                    // Days are rounded, not truncated. A gap of 172800000 ms gives 2.0, so 2 days.
                    // A 23-hour gap caused by a clock change gives 0.96, so still 1 day.
                    int days = (int) Math.round(dif / (24.0 * 60 * 60 * 1000));

                    // Zero or negative days, meaning today or a future date, get the "today"
                    // title. One to five days get a weekday name. More than five get dd/MM/yyyy,
                    // built by reversing the three date parts.
                    if(days > 0) {
                        String date = "";
                        if(days > 5){
                            String[] dateParts = dateTrans.split("-");
                            date = dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0];
                        }else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(dateTransaction);
                            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                            date = dayOfWeek == Calendar.SUNDAY ? getString(R.string.sunday)
                                    : dayOfWeek == Calendar.MONDAY ? getString(R.string.monday)
                                    : dayOfWeek == Calendar.TUESDAY ? getString(R.string.tuesday)
                                    : dayOfWeek == Calendar.WEDNESDAY ? getString(R.string.wednesday)
                                    : dayOfWeek == Calendar.THURSDAY ? getString(R.string.thursday)
                                    : dayOfWeek == Calendar.FRIDAY ? getString(R.string.friday)
                                    : dayOfWeek == Calendar.SATURDAY ? getString(R.string.saturday) : "";
                        }
                        newTitle.setTitle(date);
                        myDepositClaimAdapter.setNewTitle(newTitle);
                    }else{
                        newTitle.setTitle(getString(R.string.today));
                        myDepositClaimAdapter.setNewTitle(newTitle);
                    }
                }

                // The adapter position returned for the new row is stored on the deposit itself.
                int position = myDepositClaimAdapter.setNew(myTicket);
                mySupportTicketDepositList.get(x).getDeposit().setPosition(position);
            }


            // myClaims starts as an empty list, so the tickets are appended. They are the same
            // objects whose image fields were just set above.
            if(myClaims == null){
                myClaims = mySupportTicketDepositList;
            }else{
                myClaims.addAll(mySupportTicketDepositList);
            }


            // Downloads start only after this page is in myClaims, so updateDeposit can find these
            // tickets when results come back.
            downloadImage(mUrls);

            // Set Visibility GONE and VISIBLE in the Views and messages
            noClaims.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            claimsRecycler.setVisibility(View.VISIBLE);
            claimsContainer.setVisibility(View.VISIBLE);
            // Increment of page value.
            page++;
        }catch (Exception ignored){
            // Any exception in the loop, such as a ParseException or a datetime without a space,
            // is only printed. page is not advanced and the progress view stays visible.
            ignored.printStackTrace();
        }
    }


    /**
     * errorCode and message are not used. The alert shows a fixed server-error text, and its
     * button closes the dialog and goes back.
     */
    public void onMyClaimsFailure(int errorCode, String message){
        try {
            View.OnClickListener myBack = view1 -> {
                alertDialog.dismiss();
                back();
            };

            customAlert(activity.getString(R.string.error_server), myBack);
        }catch (Exception ignored){}
    }

    public void noClaims(){
        // page still equal to 1 means nothing has loaded yet, so the empty-state text replaces the
        // list. On later pages this marks the end of the list and removes the adapter's end item
        // instead.
        if(page == 1){
            // Set Visibility GONE and VISIBLE in the Views and messages
            noNetwork.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            claimsContainer.setVisibility(View.VISIBLE);
            claimsRecycler.setVisibility(View.GONE);
            noClaims.setVisibility(View.VISIBLE);
        }else{
            // Para finalizar la carga de elementos
            noMoreClaims = true;
            myDepositClaimAdapter.RemoveEnd();
        }
    }


    /**
     * Definiendo la clase listpage
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {

        /**
         * Returns at once; the task exists only for its pre- and post-execute hooks, which run on
         * the main thread.
         */
        @Override
        protected Void doInBackground(Void... ignored) {
            return null;
        }

        @Override
        protected void onPreExecute(){
            // Creamos una lista item
            final List<Footer> itemsfooter = new ArrayList<>();
            // The end button is removed right away. Adding the footer is posted to the
            // RecyclerView's queue, so it runs after the current pass instead of inside it.
            myDepositClaimAdapter.RemoveEndButoon();
            //Agregando el item footer a la lista.
            itemsfooter.add(new Footer());

            //Post a action to the list
            claimsRecycler.post(new Runnable() {
                @Override
                public void run() {
                    //Set the list to the adapter.
                    myDepositClaimAdapter.setFooter(itemsfooter);
                }
            });
        }

        /**
         * Requests page, which onMyClaims has already advanced past the last loaded page.
         */
        @Override
        protected void onPostExecute(Void ignored) {
            // Request the next page
            myDepositClaimManager.getDepositClaim(header, page);
        }
    }

    /**
     * Opens the drawer from the end side and sets the activity's btnDisabled flag back to false.
     * Any failure, such as a missing drawer, is ignored.
     */
    public void menu(){
        try {
            activity.drawer = activity.findViewById(R.id.drawer_layout);
            activity.drawer.openDrawer(GravityCompat.END);
            activity.btnDisabled = false;
        }catch (Exception e){}
    }
    /**
     * Clears the activity's reference to this list and pops two back-stack entries. Then it
     * cancels any image downloads still running.
     */
    public void oldBack(){
        try {
            activity.myDepositClaimFragment = null;
            activity.multiMenu();
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
            for(DownloadImageWithURLTask task : imageLoader)
                task.cancel(true);
        }catch (Exception ignored){}
    }

    @Override
    public void back() {
        try {
            // Leaving this screen is delegated entirely to the activity's backDeposit.
            activity.backDeposit();
        }catch (Exception ignored){}
    }

    @Override
    public void onNetworkFailure(int errorCode, String message) {
        // A failure before any page has loaded swaps the whole screen for the no-network panel
        // with the message. After that, the loaded list stays and only a toast is shown.
        if(page == 1) {
            // Set text reporting the error
            infoWarning.setText(message);

            // Set Visibility GONE and VISIBLE in the Views and messages
            noNetwork.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            loadCompleted = true;
            claimsContainer.setVisibility(View.GONE);
            claimsRecycler.setVisibility(View.GONE);
            noClaims.setVisibility(View.GONE);
        }else{
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    private void downloadImage(List<UrlDecode> mUrls){
        try {
            for (UrlDecode url : mUrls) {
                DownloadImageWithURLTask downloadImageWithURLTask = new DownloadImageWithURLTask(url);
                String strUrl = url.getUrl().replace("\\", "");
                downloadImageWithURLTask.execute(strUrl);
                imageLoader.add(downloadImageWithURLTask);
            }
        }catch (Exception ignored){}
    }

    // Downloads an image and stores it Base64-encoded
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        UrlDecode urlDecode;

        public  DownloadImageWithURLTask(UrlDecode urlDecode){
            this.urlDecode = urlDecode;
        }

        /**
         * True when the OS release string starts with "4". An empty or null release counts as
         * false.
         */
        boolean verifiedAndroid(){
            String osVersion = Build.VERSION.RELEASE;
            return (osVersion != null && osVersion.length() > 0 && osVersion.substring(0, 1).equals("4"));
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String urldisplay = params[0];

            // On those releases https is turned into http. On all others an http URL is turned
            // into https.
            if (verifiedAndroid())
                urldisplay = params[0].replace("https:", "http:");
            else if (params[0].contains("http:"))
                urldisplay = params[0].replace("http:", "https:");

            Bitmap bitmap = null;
            // The stream is closed by try-with-resources. Any failure leaves the bitmap null, so
            // nothing is cached and a later page will queue the same image again.
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(urldisplay))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {}
            return bitmap;
        }//doInBackground

        @Override
        protected void onPostExecute(Bitmap result) {
            if(result != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value of 60. The bytes are
                // Base64-encoded without padding.
                result.compress(Bitmap.CompressFormat.PNG, 60, stream);
                byte[] byteArray = stream.toByteArray();
                String imgStr = Base64.encodeToString(byteArray, Base64.NO_PADDING);

                this.urlDecode.setDecodeStr(imgStr);
                // Cached before updating claims, so pages loaded afterwards reuse it instead of
                // downloading it again.
                urls.add(urlDecode);
                updateDeposit(urlDecode);
            }
        }
    }//class DownloadImageWithURLTask

    /**
     * Sets only image fields that are still null, so values already filled are kept. A claim whose
     * begin and final banks both match gets one adapter update, not two.
     */
    private void updateDeposit(UrlDecode urlDecode){
        for(int x = 0; x < myClaims.size(); x++) {
            boolean update = false;
            if (myClaims.get(x).getDeposit().getBankBegin() != null) {
                if (myClaims.get(x).getDeposit().getBankBeginUrl() == null) {
                    if (myClaims.get(x).getDeposit().getBankBegin().equals(urlDecode.getName())) {
                        myClaims.get(x).getDeposit().setBankBeginUrl(urlDecode.getDecodeStr());
                        update = true;
                    }
                }
            }


            if (myClaims.get(x).getDeposit().getBankFinal() != null) {
                if (myClaims.get(x).getDeposit().getBankFinalUrl() == null) {
                    if (myClaims.get(x).getDeposit().getBankFinal().equals(urlDecode.getName())) {
                        myClaims.get(x).getDeposit().setBankFinalUrl(urlDecode.getDecodeStr());
                        update = true;
                    }
                }
            }

            if (update)
                myDepositClaimAdapter.setUpdate(myClaims.get(x));
        }
    }
}
