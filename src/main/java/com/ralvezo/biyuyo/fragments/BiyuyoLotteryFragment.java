/*
 * Shows the lottery prizes in a one-column list and lets the user search their ticket codes in a
 * full-screen dialog. onActivityCreated builds a BiyuyoLotteriesManager and token headers and
 * queues lotteriesDetail. onBiyuyoLotteries fills the prize adapter, terms text and button label,
 * then hands the tickets to the List<String> handler, which hides the loader and stores ticketList
 * for the dialog. Prize images come from a Base64 cache in shared preferences, matched by lottery
 * id and image URL. allocateImage adds each new download to that cache, which lives on
 * MainActivity with the prize list.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.BiyuyoLotteryAdapter;
import com.ralvezo.biyuyo.adapters.TicketsAdapter;
import com.ralvezo.biyuyo.core.CoreManager;
import com.ralvezo.biyuyo.databinding.FragmentBiyuyoLotteryBinding;
import com.ralvezo.biyuyo.managers.BiyuyoLotteriesManager;
import com.ralvezo.biyuyo.models.BiyuyoLotteriesTickets;
import com.ralvezo.biyuyo.models.BiyuyoProductImages;
import com.ralvezo.biyuyo.models.ListBiyuyoLotteryImages;
import com.ralvezo.biyuyo.models.ListBiyuyoProductImages;
import com.ralvezo.biyuyo.models.Lotteries;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Descripcción: Clase utilizada para mostrar los premios de biyuyo
 * y los tickets del usuario.
 */
public class BiyuyoLotteryFragment extends BaseFragment{

    public MainActivity activity;
    private RecyclerView awardsRecycler;
    private RelativeLayout progressView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView warning;
    private TextView  lotteryTerms;
    private RelativeLayout containerLottery;
    private Button      btnTicket;
    BiyuyoLotteryAdapter biyuyoLotteryAdapter;
    TicketsAdapter ticketsAdapter;
    BiyuyoLotteriesManager biyuyoLotteriesManager;
    RecyclerView ticketsRecicler;
    LinearLayoutManager linearLayoutManager;
    Map<String, String> header;

    /**
     * Next page to request; wallet_reload resets it to 1 and each ticket response adds one.
     */
    int page = 1;
    /**
     * Set by noMoreReferreds and cleared by wallet_reload.
     */
    boolean noMoreReferred = false;
    boolean loading = false;



    /**
     * Full, unfiltered ticket codes from the last response. onFilters builds its subsets from it
     * and btn_ticket shows it, so it stays null until a response arrives.
     */
    List<String> ticketList;


    boolean selectProductDisabled = false;
    /**
     * Collects the downloader returned for each prize image request made in onBiyuyoLotteries.
     */
    List<CoreManager.ImageDownloader> imageLoader = new ArrayList<>();
    /**
     * Created by btn_ticket. While it is still null, back() throws, falls into its catch and still
     * leaves the screen.
     */
    Dialog dialog = null;

    public static BiyuyoLotteryFragment newInstance(){
        return new BiyuyoLotteryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are kept in fields because the server callbacks run after this method
        // and update them.
        FragmentBiyuyoLotteryBinding binding = FragmentBiyuyoLotteryBinding.inflate(inflater, container, false);
        progressView = binding.progressView;
        warning = binding.warning;
        awardsRecycler = binding.awards;;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        containerLottery = binding.containerLottery;
        btnTicket = binding.btnTicket;
        lotteryTerms = binding.lotteryTerms;


        binding.btnTicket.setOnClickListener(v -> btn_ticket());

        // reload es llamado desde la vista para volver a consultar los premios
        binding.reload.setOnClickListener(v -> reload());

        //back es utilizado desde la vista para regresar desde el fragment actual
        binding.back.setOnClickListener(v -> back());

        return loadView(binding);
    }



    /**
     * Restarts paging from the first page and asks for the prizes again with the headers built in
     * onActivityCreated. Any exception, for example before the manager exists, is dropped.
     */
    public void wallet_reload(){
        try{
            page = 1;
            biyuyoLotteriesManager.lotteriesDetail(header);
            noMoreReferred = false;
        }catch(Exception e){
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (isAdded()) {
                this.activity = (MainActivity) getActivity();
                // The base class keeps its own activity field, so both must point to the host
                // MainActivity.
                super.activity = this.activity;
                // The same manager goes into the base class field and into the typed field used
                // for lotteriesDetail and image downloads.
                manager = biyuyoLotteriesManager = new BiyuyoLotteriesManager(activity, this);
                linearLayoutManager = new LinearLayoutManager(getActivity());

                activity.productFragment = null;
                // Token headers from the base class; Content-Type is added below, before the first
                // request is queued.
                header = tokenHeader();

                swipeRefreshLayout.setEnabled(false);

                try {
                    Bundle screenBundle = new Bundle();
                    screenBundle.putString("screen_name", "BiyuyoLotteryFragment");
                    FirebaseAnalytics.getInstance(activity).logEvent("screen_view", screenBundle);
                }catch(Exception e){};

                header.put("Content-Type", "application/json");

                //inicio de la consulta de premios, encolada en el hilo principal
                (new android.os.Handler()).postDelayed(() -> {
                    // A zero delay still defers the request until the current main-thread work has
                    // finished. The loader stays visible until a response or failure handler hides
                    // it.
                    progressView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    biyuyoLotteriesManager.lotteriesDetail(header);
                }, 0);
            }

        }catch(Exception e){
        }

    }


    public void onBiyuyoLotteriesTicket(BiyuyoLotteriesTickets tickets){
        onBiyuyoLotteries(tickets.getLotteries(), tickets);
    }

    /**
     * Stores the prizes on the activity, loads the image cache, binds the adapter, and reuses or
     * downloads each image. The terms and button text follow. Those later steps sit outside the
     * try, so they run even if the prize part threw, and they read tickets directly.
     */
    public void onBiyuyoLotteries(List<Lotteries> lotteries, BiyuyoLotteriesTickets tickets) {
        try {
            activity.lotteries = lotteries;


            // Cache written by allocateImage under the same key. When nothing is stored,
            // activity.lottery_images keeps whatever it held before.
            ListBiyuyoLotteryImages listBiyuyoLotteryImages = getSavedObject(activity, ListBiyuyoLotteryImages.class, Constants.KEY_ACCESS_BIYUYO_LOTTERY_IMAGES);
            if(listBiyuyoLotteryImages != null)
                activity.lottery_images = listBiyuyoLotteryImages.getImages();

            if(activity.lotteries != null) {

                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
                awardsRecycler.setLayoutManager(layoutManager);

                biyuyoLotteryAdapter = new BiyuyoLotteryAdapter(this);
                awardsRecycler.setAdapter(biyuyoLotteryAdapter);
                biyuyoLotteryAdapter.set(activity.lotteries);

                //Tomar la imagen de cada premio desde la caché o descargarla
                for(int i = 0; i < activity.lotteries.size(); i++){
                    // The cache is tried first, and only a prize with no matching cached entry
                    // goes on to download. A prize with a null or empty URL is marked
                    // "NO_LOAD_IMAGE" instead, the same marker onImagenFailure sets.
                    if(activity.lottery_images!= null)
                        if(updateImageCached(i))
                            continue;

                    if(activity.lotteries.get(i).getImageUrl() != null
                            && !activity.lotteries.get(i).getImageUrl().isEmpty()) {
                        try {
                            // The index i is passed with the request so the result can be matched
                            // to position i in the prize list.
                            imageLoader.add(biyuyoLotteriesManager.downloadImageLottery(this, activity.lotteries.get(i), i));
                        } catch (Exception e) {
                        }
                    }else{
                        activity.lotteries.get(i).setImage_url_str("NO_LOAD_IMAGE");
                    }
                }
            }

            try {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "BiyuyoLotteriesList");
                FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
            }catch(Exception e){
            }
        }catch(Exception e){
            e.printStackTrace();
        }



        // HTML terms are rendered with clickable links in the primary color; null or empty terms
        // hide the view.
        if(tickets.getTc() != null && !tickets.getTc().isEmpty()) {
            Spanned result = Html.fromHtml(tickets.getTc());
            lotteryTerms.setText(result);
            lotteryTerms.setMovementMethod(LinkMovementMethod.getInstance());
            lotteryTerms.setLinkTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            lotteryTerms.setVisibility(View.VISIBLE);
        }else
            lotteryTerms.setVisibility(View.GONE);


        btnTicket.setText(tickets.getBtn_tickets_text());;


        // Done last, so the loader is hidden and ticketList set only after the prizes and terms
        // are in place.
        onBiyuyoLotteriesTicket(tickets.getTickets());
    }

    /**
     * Reuses a cached Base64 image only when both the id and the saved URL match the prize.
     * Example: the cache holds id 7 with URL A and prize 7 now has URL B, so nothing matches,
     * false is returned and the caller downloads again. Any exception, such as a null URL, also
     * gives false.
     */
    public boolean updateImageCached(int id){
        try {
            for (BiyuyoProductImages lottery_image : activity.lottery_images) {
                if (lottery_image.getId() == activity.lotteries.get(id).getId()) {
                    if (lottery_image.getUrl().equals(activity.lotteries.get(id).getImageUrl())) {
                        activity.lotteries.get(id).setImage_url_str(lottery_image.getBase64());
                        biyuyoLotteryAdapter.setLotterysImage(id, activity.lotteries.get(id));
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;

    }

    /**
     * The ticket layout is inflated on its own so listeners can be attached to it, and that view
     * replaces the content set first. Ticket codes show in a 5-column grid.
     */
    public void btn_ticket(){
        try {
            dialog = new Dialog(activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            //Seteo la vista de confirmación de tickets al dialog
            dialog.setContentView(R.layout.dialog_ticket_confirmation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //Vista de la pantalla de tickets
            LayoutInflater inflater = activity.getLayoutInflater();

            View ticketsView= inflater.inflate(R.layout.dialog_ticket_confirmation, null);

            EditText search_text = ticketsView.findViewById(R.id.search_text);
            //accion de cambio de texto en la busqueda de tickets
            search_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The cursor position is taken before the text is rewritten so it can be
                        // put back afterwards.
                        int pos = search_text.getSelectionStart();
                        String cad = s.toString();

                        // Upper-casing through setText fires afterTextChanged again; the nested
                        // pass finds the text already uppercase and goes straight to filtering.
                        // Example: typing "ab" becomes "AB" and filters on "AB".
                        if(!cad.equals(cad.toUpperCase())){
                            cad = cad.toUpperCase();
                            search_text.setText(cad);
                        }

                        BiyuyoLotteryFragment.this.onFilters(cad);
                        // A lone space is cleared rather than kept, which fires the watcher again
                        // with empty text and so lists every ticket.
                        if (cad.equals(" ")) {
                            search_text.setText("");
                        } else {
                            search_text.setSelection(pos);
                        }
                    }catch(Exception e){

                    }
                }
            });

            search_text.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Enter only hides the keyboard and consumes the key; every other key passes
                    // through.
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(search_text.getWindowToken(), 0);
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });


            RelativeLayout back = ticketsView.findViewById(R.id.back);
            ticketsRecicler = ticketsView.findViewById(R.id.tickets_recicler);


            GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
            ticketsRecicler.setLayoutManager(layoutManager);

            ticketsAdapter = new TicketsAdapter(this);
            // Before the first response ticketList is null, so the grid gets no adapter and
            // onFilters has nothing to filter.
            if(ticketList != null) {
                ticketsAdapter.set(ticketList);
                ticketsRecicler.setAdapter(ticketsAdapter);
            }

            //agrego el listener del boton atras, que oculta el teclado y cierra el dialog
            back.setOnClickListener(v4 -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search_text.getWindowToken(), 0);
                dialog.dismiss();
            });

            // Cancelling, such as with the system back key, re-enables product selection. The back
            // button calls dismiss instead, which doesn't fire this listener.
            dialog.setOnCancelListener(dialogInterface -> {
                selectProductDisabled = false;
            });

            //mostrando el dialog de tickets
            dialog.setContentView(ticketsView);
            dialog.setCancelable(true);
            dialog.show();


        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Keeps tickets whose leading characters equal the filter, compared as is or after
     * Utilities.cleanString. Example: filter "AB" keeps "AB123" but drops "XAB1" and "A", which is
     * shorter than the filter. An empty filter keeps every ticket. With ticketList null the
     * exception is swallowed and the grid is left as it was.
     */
    public void onFilters(String filtro){
        try{
            List<String> filtered   = new ArrayList<>();

            for (String ticket: ticketList){
                if(ticket.length() >= filtro.length()) {
                    String cad = ticket.substring(0, filtro.length());
                    if (cad.equals(filtro) || filtro.equals(Utilities.cleanString(cad)))
                        filtered.add(ticket);
                }
            }

            //Adaptador de tickets con registros filtrados
            ticketsAdapter.set(filtered);
            // Setting the adapter again redraws the grid with the new subset.
            ticketsRecicler.setAdapter(ticketsAdapter);

        }catch (Exception e){
        }
    }

    /* ##################################################################
       MÉTODOS DE LA INTERFACE SERVER RESPONSE
       ################################################################## */

    public void onBiyuyoLotteriesTicket(List<String> ticketList){
        // Ends a load: the page counter moves forward once per response. The list is stored whole
        // so onFilters always filters from the full set.
        try{
            //Ocultar la vista de carga, detener el refresco y mostrar los premios

            progressView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
            awardsRecycler.setVisibility(View.VISIBLE);


            loading = false;
            page++;


            this.ticketList = ticketList;

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * A failed response hides the loader and the whole prize container; reload() makes the
     * container visible again.
     */
    public void onBiyuyoLotteriesTicketFailure(int code, String msg){
        try{
            progressView.setVisibility(View.GONE);
            containerLottery.setVisibility(View.GONE);
        }catch(Exception e){
        }
    }

    public void onNetworkFailures(int code, String msg) {
        try{
            progressView.setVisibility(View.GONE);
            containerLottery.setVisibility(View.GONE);
        }catch(Exception e){
        }
    }

    /* ##################################################################
    MÉTODOS DE LLAMADAS A FUNCIONALIDADES DE LA VISTA
    ################################################################## */

    /**
     * reload es llamado desde la vista para volver a consultar los premios
     */
    public void reload(){
        // Headers are rebuilt from the current token on each reload instead of reusing the old
        // map.
        try {
            //Configuro las cabeceras del request
            header = tokenHeader();
            header.put("Content-Type", "application/json");

            //Inicio de la consulta, encolada en el hilo principal
            (new android.os.Handler()).postDelayed(() -> {
                // Shows the container again, since a failure handler may have hidden it, along
                // with the loader.
                containerLottery.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(false);
                biyuyoLotteriesManager.lotteriesDetail(header);
            }, 0);
        }catch(Exception e){

        }
    }

    /**
     * Establezco la variable noMoreReferred en true
     */
    public void noMoreReferreds(){
        noMoreReferred = true;
    }


    @Override
    public void back(){
        try {
            // While the ticket dialog is open this does nothing, so the dialog has to close first.
            // Otherwise it unblocks the home screen button and pops this fragment. A null dialog,
            // before btn_ticket ever ran, throws, and the catch does the same unblock and pop.
            if (!dialog.isShowing()) {
                activity.homeFragment.blockButton = false;
                getFragmentManager().popBackStack();
            }
        }catch (Exception e){
            activity.homeFragment.blockButton = false;
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Marks the prize with the same "NO_LOAD_IMAGE" marker used for prizes without an image URL.
     */
    public void onImagenFailure(int id){
        activity.lotteries.get(id).setImage_url_str("NO_LOAD_IMAGE");
    }

    /**
     * Encodes the downloaded bitmap as PNG and stores it on the prize as Base64 without padding,
     * then refreshes that row. It also appends an entry with id and source URL to the cache and
     * saves the whole list, so updateImageCached can reuse it on the next load. OutOfMemoryError
     * is caught along with exceptions and ignored.
     */
    public void allocateImage(Bitmap image, int i) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] imagen = byteArrayOutputStream.toByteArray();

            activity.lotteries.get(i).setImage_url_str(Base64.encodeToString(imagen, Base64.NO_PADDING));
            activity.lotteries.set(i, activity.lotteries.get(i));
            //adaptador de premios
            biyuyoLotteryAdapter.setLotterysImage(i, activity.lotteries.get(i));


            // The id is narrowed to int for the cache entry; updateImageCached later compares it
            // with the prize id.
            BiyuyoProductImages biyuyoProductImages = new BiyuyoProductImages(activity.lotteries.get(i).getImage_url_str(), (int) activity.lotteries.get(i).getId(), activity.lotteries.get(i).getImageUrl());
            activity.lottery_images.add(biyuyoProductImages);

            ListBiyuyoProductImages listBiyuyoProductImages = new ListBiyuyoProductImages(activity.lottery_images);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_BIYUYO_LOTTERY_IMAGES, listBiyuyoProductImages);
        }catch (Exception | OutOfMemoryError ignored){
        }
    }

}
