/*
 * Drives the signed-in home screen. It checks the stored session token and, for each kind of
 * reference data, either reuses the DataVersion cached in shared preferences or asks HomeManager,
 * GeneralManager or NotificationManager to fetch it. Those managers get this fragment as listener,
 * and the HomeInterface callbacks below cache the results, copy them onto MainActivity fields and
 * refresh sibling fragments that are open. onActivityCreated must run first, because it creates
 * the managers, the token, dataVersion and the header map; onStart then calls loadData, which adds
 * the Authorization entry that later requests reuse. Most shortcut handlers share the blockButton
 * flag, and four AsyncTask classes cache downloaded images as Base64 PNG text.
 */
package com.ralvezo.biyuyo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.ConsultableServicesAdapter;
import com.ralvezo.biyuyo.adapters.TransactionCommissionAdapter;
import com.ralvezo.biyuyo.databinding.FragmentHomeBinding;
import com.ralvezo.biyuyo.interfaces.HomeInterface;
import com.ralvezo.biyuyo.managers.GeneralManager;
import com.ralvezo.biyuyo.managers.HomeManager;
import com.ralvezo.biyuyo.managers.NotificationManager;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.ConsultableServices;
import com.ralvezo.biyuyo.models.ContainerSettingCommission;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.FinishValues;
import com.ralvezo.biyuyo.models.LastSuccessfulC2p;
import com.ralvezo.biyuyo.models.LastSuccessfulDeposit;
import com.ralvezo.biyuyo.models.Lotteries;
import com.ralvezo.biyuyo.models.NewDataVersion;
import com.ralvezo.biyuyo.models.News;
import com.ralvezo.biyuyo.models.NotificationMobile;
import com.ralvezo.biyuyo.models.Phone;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.SettingCommission;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.VerifyPin;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements HomeInterface{


    /**
     * Host activity, cast from getActivity() in onActivityCreated. It is null before that, and
     * nearly every method here reads MainActivity fields through it, so none of them may run
     * earlier.
     */
    MainActivity activity;


    private FrameLayout container;

    /**
     * Session token and cached version data, both read in onActivityCreated. Later code replaces
     * them. goPinVerify and updateToken work on a freshly read local token instead, onVerifyPin
     * and onPhone reassign this field, and getCurrencies and onTransactionCommission reload
     * dataVersion from preferences.
     */
    Token token;
    DataVersion dataVersion;

    /**
     * Created in onActivityCreated with this fragment as listener. allVersions, lotteryProgress
     * and depositPhone each replace homeManager with a new instance before their request, so
     * endSesion interrupts only the instance held at that moment.
     */
    GeneralManager generalManager;
    HomeManager homeManager;

    /**
     * Unread-notification badge. newNotifications and updateNotifications show both views with the
     * count, or hide both when the list is empty.
     */
    private ImageView notificationsNews;
    TextView notificationsNumber;



    /**
     * Lottery banner widgets. lotteryView and DownloadLotteryImageBannerWithURLTask fill the
     * image, and currentLotteryProgress sets the bar and its percent label.
     */
    private LinearLayout lotteryContainer;
    private LinearLayout lottery_image_container;
    private ImageView lotteryImage;
    private ProgressBar progressBarLottery;
    private TextView progressBarLotteryPorcent;
    private CardView btnTicketEvent;
    /**
     * Builder for the withdrawal method list. withdrawalList recreates it on each call and keeps
     * the built dialog in alert.
     */
    AlertDialog.Builder alertDialogList;




    /**
     * Request headers shared by most manager calls. The map starts empty, and loadData adds
     * Authorization and a form-urlencoded Content-Type. goPinVerify replaces it with a map
     * carrying a JSON Content-Type, and the code dialog in dialogCode replaces it with
     * tokenHeader(). Later requests send whichever map is current.
     */
    Map<String, String> header;

    public boolean btnDisabled;
    User myUser;
    /**
     * BankSave written by onBanks, which reuses activity.bankSave for pago movil codes and creates
     * a new one for PAYPAL.
     */
    BankSave bankSave;



    /**
     * Adapter for the consultable services grid. It is created in onActivityCreated and replaced
     * each time the list is rebuilt for an open ConsultableServicesFragment.
     */
    ConsultableServicesAdapter consultableServicesAdapter;

    /**
     * Inflates the view binding, keeps the header, badge and lottery widgets in fields, and wires
     * each shortcut to its handler. The handlers read activity and the managers, which
     * onActivityCreated assigns after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e("onCreateView", "onCreateView FragmentHomeBinding.");
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(inflater, container, false);
        View view =binding.getRoot();
        this.container=binding.container;

        this.notificationsNews=binding.notificationsNews;
        this.notificationsNumber=binding.notificationsNumber;
        lotteryContainer=binding.lotteryContainer;
        lottery_image_container=binding.lotteryImageContainer;
        lotteryImage=binding.lotteryImage;
        progressBarLottery=binding.progressBarLottery;
        progressBarLotteryPorcent=binding.progressBarLotteryPorcent;
        btnTicketEvent=binding.btnTicketEvent;

        // Each lambda forwards to a method below. Most of those methods open a screen only when
        // blockButton is clear and the PIN has been confirmed.
        binding.menu.setOnClickListener(v -> menu());
        binding.logout.setOnClickListener(v -> logout());
        binding.support.setOnClickListener(v -> support());
        binding.refer.setOnClickListener(v -> ReferFragment());
        binding.lotteryContainer.setOnClickListener(v -> LotteryContainer());
        binding.btnTicketEvent.setOnClickListener(v -> btn_ticket_event());
        binding.summary.setOnClickListener(v -> summary());
        binding.whatsapp.setOnClickListener(v -> whatsapp());
        binding.services.setOnClickListener(v -> services());
        binding.recharge.setOnClickListener(v -> recharge());
        binding.biyuyoPoint.setOnClickListener(v -> biyuyoPoint());
        binding.biyuyoPartner.setOnClickListener(v -> biyuyoPartner());
        binding.consultBalance.setOnClickListener(v -> consult_balance());
        binding.notifications.setOnClickListener(v -> notifications());


        return view;
    }



    /*
        La actividad principal es creada.
    */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Sets up the state the later callbacks depend on. The isAdded check keeps it from
        // touching a host the fragment is not attached to.
        Log.e("onActivityCreated", "En onActivityCreated.");
        super.onActivityCreated(savedInstanceState);

        if(isAdded()) {
            // The host must be MainActivity, because the code below uses MainActivity fields such
            // as contentImageQr and pinIntent; any other host makes the cast throw
            // ClassCastException.
            activity = (MainActivity) getActivity();
            activity.contentImageQr.setVisibility(View.VISIBLE);
            activity.imageQr.setVisibility(View.GONE);
            activity.profileAccount.setText("");

            // reset pin intent
            activity.pinIntent = 0;


            // From API 23 to 29, both legacy storage permissions are requested together when
            // either one is missing. From API 33, media and notification permissions are requested
            // instead. API 30 to 32 request nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

                if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this.activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){

                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.POST_NOTIFICATIONS}
                                        , 100);

                }

            }



            // Both managers receive this fragment as their listener argument.
            generalManager = new GeneralManager(activity, this);
            homeManager = new HomeManager(activity,this);

            // Fills the fields inherited from BaseFragment with the same activity and the
            // GeneralManager just built.
            super.activity = this.activity;
            super.manager = generalManager;

            // Either value may be null. The token uses below sit inside try blocks, and the null
            // check further down decides between the login screen and the session.
            token = getToken(this.activity);
            dataVersion = getDataVersion(this.activity);

            header = new HashMap<>();

            // LOTTERY
            try {
                // When getExtra_info() or getLottery() is null, the catch runs and the lottery
                // container stays visible. Missing lottery data therefore shows the banner rather
                // than hiding it.
                if (token.getExtra_info().getLottery().isActive()) {
                    lotteryContainer.setVisibility(View.VISIBLE);
                } else {
                    lotteryContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                lotteryContainer.setVisibility(View.VISIBLE);
            }
            try {
                lotteryView();
            } catch (Exception e) {
            }

            // RECYCLER
            consultableServicesAdapter = new ConsultableServicesAdapter(this);

            // Se carga el listado de servicios consultables guardado en memoria.
            try {
                // Preloads the cached list so that onConsultableServicesList takes its merge
                // branch, reusing the icons from this list, rather than starting from nothing.
                if (dataVersion != null) {
                    consultableServices = dataVersion.getConsultableServices();
                }
            } catch (Exception e) {
            }

            try {
                if(token.getExtra_info().getEvents()) {
                    btnTicketEvent.setVisibility(View.VISIBLE);
                } else {
                    btnTicketEvent.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

            try {
                // The banner is downloaded only when the promotion_banner_url entry is non-empty.
                // A null entry makes the equals call throw, and the catch skips the download.
                // Backslashes are stripped from each URL this class downloads.
                if (!token.getExtra_info().getShareInfo().get("promotion_banner_url").equals("")) {
                    new DownloadServicesImageBannerWithURLTask(token, activity).execute(token.getExtra_info().getShareInfo().get("promotion_banner_url").replace("\\", ""));
                }
            } catch (Exception e) {
            }

            // VERSION ACCESS TOKEN
            if (dataVersion != null) {
                // Any stored environment route is overwritten with Constants.APIURL and the
                // version data is saved again, so the cache carries the API URL of this build.
                if (dataVersion.getEnvironment_rute() != null) {
                    dataVersion.setEnvironment_rute(Constants.APIURL);
                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                }
            }

            // Está fuera de sesión, la devuelve al formulario de inicio de sesión.
            if(token==null || token.getExtra_info()==null || token.getAccess_token()==null) {
                activity.dashboardContainerFragment = new DashboardContainerFragment();
                activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");

            } else {
                // For a hold_session account the PIN dialog opens here. pinConfirmation is set
                // before the dialog opens, so another onActivityCreated on the same activity skips
                // this block. The PIN attempt count kept on the token is reset first.
                if (token.getExtra_info().isHold_session() && !activity.pinConfirmation) {
                    blockWindow=true;
                    activity.utilities.onLoadingViewOverlayOff();
                    token.clearIntent();
                    activity.pinConfirmation=true;
                    pinConviermationView("");

                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Any exception ends onStart quietly, for example the NullPointerException a null token
        // raises inside loadData. The version check compares the token's services version with the
        // cached one and calls allVersions on any difference, whether newer or older.
        try {
            // Carga de datos generales y comienzo de sesión en la vista.
            loadData();
            // Se renueva toda la data consultable porque cambió la versión.
            if (token.getExtra_info().getServices_version()!=dataVersion.getServicesVersion()){
                allVersions();
            }
        }catch (Exception e){
        }
    }
    @Override
    public void onResume() {
            super.onResume();
        Log.e("onResume", "OnResumen HomeFragment. 1");
    }

    /**
     * Método se encarga de cargar lo datos generales solicitados durante la
     * sesión, los cuales debe renovarse luego de pedirlos.
     */
    NotificationManager notificationManager;
    /**
     * Decides, for each kind of reference data, whether the cached copy is current enough or must
     * be fetched. A cached value is reused when its stored version is at least the token's;
     * otherwise the matching manager request runs. Both callers, onStart and onVerifyPin, catch
     * exceptions, so an unguarded failure here silently skips the remaining steps.
     */
    private void loadData () {

        Log.i("loadData Home fragment", "Se hace la carga de todos los servicios de loadData.");

        // Configuración de datos iniciales en la vista
        activity.configHeaderNavigation(token);

        // A new NotificationManager is built on each call. getNewNotifications and endSesion use
        // whichever instance was created last.
        notificationManager = new NotificationManager(activity,this);
        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
        notificationManager.getNotifications(header);

        // Added after the notifications request and kept in header for each later request that
        // shares this map.
        header.put("Content-Type", "application/x-www-form-urlencoded");
        // Servicios
        // Cargar todas las compañías de servicios
        if (dataVersion==null || dataVersion.getServiceCompanies()==null
                || dataVersion.getServicesVersion()<token.getExtra_info().getServices_version()) {
            Log.e("Carga de los servicios", "Los services son null o cambió el versión, se van a cargar.");
            getServicesCompanies();
        }

        // Se cargan todos los tipos de monedas para billetera
        if (activity.walletDetail == null) {
            getCurrencies();
        }
        // Se cargan todos las comisiones activas
        ContainerSettingCommission containerSettingCommission= getCommission(activity);
        List<SettingCommission> settingCommissions=null;
        if (containerSettingCommission!=null) {
            settingCommissions = containerSettingCommission.getContent();
        }
        if(settingCommissions==null){
            homeManager.getCommission();
        }else{

            if(token.getExtra_info().getApp_version()<=activity.versionCode){
                if( token.getExtra_info().getCommissions_version()>settingCommissions.get(0).getCommissions_version()){
                    isModalCommission=true;
                    homeManager.getCommission(); // Se actualizaran las comisiones
                }
            }
        }

        // Users matching Constants.NATURAL are sent as "P" and all others as "E". The token's user
        // type is upper-cased before the comparison.
        String user_type="P";
        if(token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)){
            user_type="P";

        } else {
            user_type="E";

        }

        // VERSION
        if (dataVersion==null){
            dataVersion= new DataVersion();
        }
        // ADDRES
        try{
            // Cached states are reused only when the first entry has municipality data. An empty
            // list throws, and the catch refetches.
            if(dataVersion.getAddresStates()!=null && dataVersion.getAddresStates().get(0).getMunicipality()!=null) {
                addresStates = dataVersion.getAddresStates();
                activity.addresStates=addresStates;
            }else {
                homeManager.getAddress(header);
            }
        }catch (Exception e){
            homeManager.getAddress(header);
        }


        // Cached deposit commissions are reused when three conditions hold: their version is at
        // least the token's deposit methods version, the list exists, and the cached partner flag
        // equals the token's. If this check throws NullPointerException, mypartner is set to false
        // and the check is repeated without the partner condition.
        try {
            if(dataVersion.getTransactionVersion()>= token.getExtra_info().getDeposit_methods_version() &&
                    dataVersion.getTransactionCommissions()!=null && dataVersion.getMypartner()== token.getExtra_info().getPartners()) {
                transactionCommissions = dataVersion.getTransactionCommissions();
                activity.transactionCommissions=transactionCommissions;
            }else {
                homeManager.getCommissionDeposit(header,user_type);
            }
        }catch (NullPointerException e){
            dataVersion.setMypartner(false);
            if(dataVersion.getTransactionVersion()>= token.getExtra_info().getDeposit_methods_version() && dataVersion.getTransactionCommissions()!=null) {
                transactionCommissions = dataVersion.getTransactionCommissions();
                activity.transactionCommissions=transactionCommissions;
            }else {
                homeManager.getCommissionDeposit(header,user_type);
            }
        }

        try {
            // Consultable services follow the same version rule, and any exception falls back to a
            // fetch.
            if(dataVersion.getConsultables_services_version()>= token.getExtra_info().getConsultables_services_version() &&
                    dataVersion.getConsultableServices()!=null) {
                consultableServices = dataVersion.getConsultableServices();
            }else {
                getConsultableServices();

            }

        }catch (Exception e){
            getConsultableServices();

        }

        // Banco para la c2p PAGO MÓVIL-P2C

        try {
            // C2P banks are stored apart from DataVersion under KEY_C2P_BANKS, but their version
            // is tracked in dataVersion. Both must be present and current to skip the request.
            BankSave bc2p=SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_C2P_BANKS,BankSave.class);

            if( dataVersion.getBank_c2p_version()>= token.getExtra_info().getBank_c2p_version() &&
                    bc2p!=null) {
                activity.bankC2p = bc2p;
            }else {
                getC2pBanks();

            }

        }catch (Exception e){
            getC2pBanks();

        }

        // ULTIMO PAGO C2P
        try {
            // The last C2P payment is fetched only when none is stored. An exception while reading
            // the stored one also triggers the fetch.
            activity.lastC2pDeposit = getSavedObject(activity,LastSuccessfulC2p.class, Constants.KEY_LAST_C2P);


            if (activity.lastC2pDeposit==null) {
                getLastC2p();
            }
        }catch (Exception e){
            getLastC2p();

        }

        try {
            // When the cached user id differs from the token's, the stored last payment is
            // dropped. A fetch started just above can still set it again when its result arrives.
            if(dataVersion.getUserId()!= token.getExtra_info().getUserId()) {
                activity.lastC2pDeposit=null;
            } // cambio de usuario

        }catch (Exception e){ }

        // Validación email
        try {
            // Shows the email verification dialog when it is needed, and the news dialog
            // otherwise.
            onEmailData();

        }catch (Exception e){ }

        // En caso de vuelva a iniciar sesión y no posea la data se abre el formulario de cuenta.
        try {
            // A validation_data_flag of 0 opens the mandatory account form. account() is guarded
            // by blockButton, so the form stays closed while that flag is set.
            if(token.getExtra_info().isValidation_data_flag()==0){
                account();
            }

        }catch (Exception e){ }


        //LOTTERY
        lotteryProgress();
    }

    /**
     * Uses the shared header, which carries the Authorization entry only after loadData has run.
     * The same holds for the other request wrappers below.
     */
    public void getC2pBanks(){
        homeManager.getC2pBanks(header);
    }

    /*
    Obtiene la ultima transacción c2p success
     */
    public void getLastC2p(){
        // loadData calls this when no last C2P payment is stored or reading it fails.
        homeManager.getLastSucessfulC2pDeposit(header);
    }
    /*
        Obtiene los servicios consultables.
     */
    public void getConsultableServices(){
        // Called from loadData when the cache is stale or missing, and from onVersion when the
        // server reports a newer consultables version.
        homeManager.getConsultableServices(header);
    }

    /*
        Obtiene la lista de actividades generales
     */

    public void getServicesCompanies(){
        // Called from loadData when no service companies are cached or their version is older than
        // the token's.
        homeManager.getServiceCompanies(header);

    }


    /**
     * Sets walletDetailLoading, which makes onWallet and onWalletFailure pass their result on to
     * open fragments once and then clear the flag. With cached currencies it goes straight to the
     * wallet detail request. Otherwise it fetches currencies first, and onCurrency requests the
     * wallet detail afterwards.
     */
    public void getCurrencies () {

        try {
            activity.walletDetailLoading=true;
            dataVersion = getDataVersion(activity);


            if (dataVersion != null && dataVersion.getCurrencies() != null) {
                activity.currencies = dataVersion.getCurrencies();
                homeManager.walletDetail(header);
            } else {
                generalManager.getCurrencies(header);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
       Carga la imagen y el progreso de la lotería.
    */
    public void lotteryView(){
        // Acts only when the home fragment is on top. The cached Base64 image is reused while the
        // cached lottery's image URL still equals the token's; otherwise
        // DownloadLotteryImageBannerWithURLTask downloads and shows it. A non-zero cached
        // percentage is shown right away, before onLotteryProgress stores a new one. An empty
        // fragment list makes get(-1) throw into the catch.
        try {
            Lotteries lottery = getLotteryImage(activity);

            List<Fragment> fragments = activity.fragmentManager.getFragments();

            if (fragments.get(fragments.size() - 1).equals(activity.homeFragment)) {

                if (lottery != null && lottery.getImage_url_str() != null && !lottery.getImage_url_str().isEmpty() &&
                            lottery.getImageUrl().equals(token.getExtra_info().getLottery().getImageUrl())
                            ) {
                        SharedPreferenceUtils.saveObject(activity, Constants.KEY_LOTTERY_IMAGE, lottery);
                        ImageLottery(lottery.getImage_url_str());

                } else {
                    try {
                        if (token.getExtra_info().getLottery() != null && token.getExtra_info().getLottery().getImageUrl() != null &&
                                !token.getExtra_info().getLottery().getImageUrl().isEmpty()) {
                            new DownloadLotteryImageBannerWithURLTask(token, activity).execute((token.getExtra_info().getLottery().getImageUrl()).replace("\\", ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (lottery != null && lottery.getFinish_values() != null && lottery.getFinish_values().getPorcentage() != 0) {
                    currentLotteryProgress(lottery.getFinish_values().getPorcentage());
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decodes the stored image text with activity.utilities.decodeToImage and shows the result.
     */
    public void ImageLottery(String url){
        lotteryImage.setImageBitmap(activity.utilities.decodeToImage(url));
    }

    /**
     * Example: 42 sets the bar to 42 and the label to "42%".
     */
    public void currentLotteryProgress(int progress){
        progressBarLottery.setProgress(progress);
        progressBarLotteryPorcent.setText(progress+"%");
    }

    /**
     * Shows the news dialog from the token when the home fragment is on top. The stored copy keeps
     * a counter. When the token's news matches it on image, description, title, link and button
     * name, the counter goes 1, 2, 3 and then back to 1. Any difference replaces it with the
     * token's news and a count of 1. If a comparison throws, only the image URLs are compared.
     */
    public void newsView(){
        try {
            if (token.getExtra_info().getNews() != null) {
                News news = getNews(activity);

                List<Fragment> fragments = activity.fragmentManager.getFragments();
                if (fragments.get(fragments.size() - 1).equals(activity.homeFragment)) {

                    int num = 1;
                    if (news != null) {
                        try {
                            if (!token.getExtra_info().getNews().getUrl_image().equals(news.getUrl_image()) ||
                                    !token.getExtra_info().getNews().getDescription().equals(news.getDescription()) ||
                                    !token.getExtra_info().getNews().getTitle().equals(news.getTitle()) ||
                                    !token.getExtra_info().getNews().getUrl_news().equals(news.getUrl_news()) ||
                                    !token.getExtra_info().getNews().getButton_name().equals(news.getButton_name())

                            ) {
                                news=token.getExtra_info().getNews();
                            } else {
                                if (news.getCont() < 3) {
                                    num = news.getCont() + 1;
                                }
                            }
                        }catch (Exception e){
                            if (!token.getExtra_info().getNews().getUrl_image().equals(news.getUrl_image())){
                                news=token.getExtra_info().getNews();
                            } else {
                                if (news.getCont() < 3) {
                                    num = news.getCont() + 1;
                                }
                            }
                        }
                    }
                    if (news==null){
                        news=token.getExtra_info().getNews();
                    }
                    Log.e("Cantidad de not", "" + num + " Almacenado: " + news.getCont());

                    // The count is saved with the news so the next call continues from it. The
                    // dialog opens whenever this point is reached, whatever the count is.
                    news.setCont(num);

                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_NEWS, news);

                    // With a cached Base64 image the dialog opens now. Otherwise
                    // DownloadImageWithURLTask fetches the image, stores it on this news object
                    // and opens the dialog when it is done.
                    if (news.getImgStr() != null) {
                        activity.utilities.dialogNews(news, activity, token);
                    } else {
                        new DownloadImageWithURLTask(news, activity).execute((news.getUrl_image()).replace("\\", ""));
                    }
                }
            }
        }catch (Exception e){

        }
    }

    // PIN
    PinConfirmation pinConfirmation;
    String pinString;

    /**
     * Opens a PinConfirmation dialog with info as its message. setCancelable(false) stops the back
     * key from closing it. The dialog is kept in pinConfirmation, replacing any earlier one.
     */
    public  void pinConviermationView(String info){

        pinConfirmation = new PinConfirmation(activity, this,info);
        pinConfirmation.setCancelable(false);
        pinConfirmation.show();

    }

    /**
     * Same dialog with the extra true argument. onVerifyPin uses it while an email change is
     * pending.
     */
    public void pinConviermationViewEmail(String info){

        pinConfirmation = new PinConfirmation(activity, this, info,true);
        pinConfirmation.setCancelable(false);
        pinConfirmation.show();
    }

    /**
     * Wraps the entered PIN in a JSON object under Constants.PIN and sends it with a freshly read
     * token. The shared header is replaced by a new map with a JSON Content-Type and
     * Authorization, so later requests that use header send that content type too. The loading
     * overlay stays on after this returns.
     */
    public void goPinVerify( String number){
        try {
            JSONObject jsonObject = new JSONObject();

            try {

                pinString = number;


                jsonObject.put(Constants.PIN, number);

                header = new HashMap<>();
                header.put("Content-Type", "application/json");
                StringEntity entity = new StringEntity(jsonObject.toString());

                // This local token shadows the field, so Authorization comes from what is stored
                // now rather than from the copy read in onActivityCreated.
                Token token = getToken(activity);
                header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());

                activity.utilities.onLoadingViewOverlayOn(getString(R.string.verifying_pin));
                homeManager.putVerifyPin(entity, header);



            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }catch (Exception e ){

        }
    }
    /**
     * Dialog shared by logout, dialogDeposit, comissionInfo, onSuccess and dialogInfoIconSetting.
     * Each of them replaces it, and their buttons dismiss whichever dialog it holds at click time.
     * It hides the alertDialog inherited from BaseFragment, which the customAlert callbacks reach
     * as super.alertDialog.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null;

    /**
     * Opens the side drawer on the end edge once the PIN is confirmed. multiMenu runs before the
     * check in either case. blockButton stays set after the drawer opens and is cleared here only
     * when the PIN is not confirmed.
     */
    public void menu(){

        if (blockButton) {
            return;
        }

        blockButton=true;
        activity.multiMenu();
        if (activity.pinConfirmation) {
            activity.drawer = activity.findViewById(R.id.drawer_layout);
            activity.drawer.openDrawer(Gravity.END);
            activity.btnDisabled=false;

        }else
            blockButton=false;

    }

    /**
     * Asks for confirmation first. On yes, the managers of the summary, services and deposit
     * fragments are interrupted when those fragments exist, activity.limit is set to 19 as Logout
     * also does, and endSesion clears the session. Exceptions while building the dialog are
     * swallowed.
     */
    public void logout(){
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
            builder.setView(dialogView);


            Button send = dialogView.findViewById(R.id.accept_button);
            Button back = dialogView.findViewById(R.id.cancel_button);
            TextView info = dialogView.findViewById(R.id.info);

            info.setText(getString(R.string.info_logout));
            send.setText(getString(R.string.yes));
            back.setText(getString(R.string.no));

            send.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (activity.summaryFragment != null) {
                        activity.summaryFragment.summaryManager.interrupt();
                    }
                    if (activity.servicesFragment != null) {
                        activity.servicesFragment.serviceRechargeManager.interrupt();
                    }
                    if (activity.depositFragment != null) {
                        activity.depositFragment.depositManager.interrupt();
                    }
                    activity.limit = 19;
                    alertDialog.dismiss();
                    endSesion();
                }
            });
            back.setOnClickListener(v -> alertDialog.dismiss());
            this.alertDialog = builder.create();
            this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.alertDialog.setCancelable(false);
            this.alertDialog.show();
        }catch (Exception e){

        }
    }

    /**
     * Clears the local session and returns to the dashboard container. btnDisabledEmail is set so
     * that onEmailData cannot reopen the email dialog. The three managers are interrupted before
     * the token is cleared, and the back stack is popped before the new fragment replaces the
     * content. Any exception stops the remaining steps silently.
     */
    public void endSesion(){

        try{
            if(this.alertDialogEmail !=null) {this.alertDialogEmail.dismiss();};

            btnDisabledEmail=true;
            if(activity.utilities.alertDialogNews!=null){
                activity.utilities.alertDialogNews.dismiss();
            }
            if(activity.transactions!=null) activity.transactions=null;
            activity.drawerLayout.closeDrawer(GravityCompat.END);
            activity.profileName.setText("");

            SharedPreferenceUtils.saveObject(activity, Constants.KEY_SHOW_NOTIFICATION, null);
            // Managers are reached through activity.homeFragment rather than through this, so the
            // instance the activity holds is the one interrupted.
            if(activity.homeFragment.homeManager!=null){
                activity.homeFragment.homeManager.interrupt();
            }
            if(activity.homeFragment.generalManager!=null){
                activity.homeFragment.generalManager.interrupt();
            }
            if(activity.homeFragment.notificationManager!=null){

                activity.homeFragment.notificationManager.interrupt();
            }


            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            // POP_BACK_STACK_INCLUSIVE with a null name pops every entry, so no screen from the
            // session remains to go back to.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.walletDetail=null;
            // Refreshes the activity's stored FragmentManager reference, which the top-fragment
            // checks in this class read.
            activity.fragmentManager=activity.getSupportFragmentManager();

            SharedPreferenceUtils.saveObject(activity,Constants.PINTIME, null);

            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");


        }catch (Exception e){}
    }




    /**
     * Opens help only when the PIN is confirmed; otherwise blockButton is released at once.
     */
    public void support(){

        if (blockButton) {
            return;
        }
        blockButton=true;
        if (activity.pinConfirmation)
            activity.help();
        else
            blockButton=false;
    }


    /**
     * Envío a la vitual de refer.
     */
    public void ReferFragment(){
        // Opens the refer screen when the PIN is confirmed, activity.timerLogout() returns true
        // and this fragment is on top. If timerLogout() returns false or another fragment is on
        // top, blockButton stays set.
        if (blockButton) {
            return;
        }

        blockButton=true;
        try {
            if (activity.pinConfirmation) {
                if (activity.timerLogout()) {

                    getToken(activity);

                    List<Fragment> fragments = activity.fragmentManager.getFragments();

                    if (fragments.get(fragments.size() - 1).equals(this)) {
                        activity.referFragment = new ReferFragment();
                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.referFragment, "Refer");

                    }
                }
            } else {blockButton=false;}
        }catch (Exception e){blockButton=false;}
    }





    // DEPOSITS

    List<Bank>  bankPagoMovil = null;
    /**
     * Bank lists from the first onBanks result for each method. Later results are shown but not
     * stored again.
     */
    List<Bank> bankPaypal = null;

    boolean comisionAlert = false;
    /**
     * Set by loadData when it refetches newer commissions, and read by onCommission to show the
     * commissions notice.
     */
    boolean isModalCommission=false;


    /**
     * When true, onEmailData skips the verification dialog and shows the news instead. endSesion
     * and Logout set it, and onVerifyPin treats it as meaning no email change is pending.
     */
    public boolean btnDisabledEmail=false;
    /**
     * Set by most shortcut handlers before they navigate, so repeated taps open at most one
     * screen. The handlers clear it themselves only on some paths that open nothing.
     */
    public boolean blockButton=false;

    public boolean activateProgressBar=true;
    public boolean btnContactDisabled=false;
    /**
     * True after onFailureConsultableServicesList and false after onConsultableServicesList.
     */
    public boolean failureInQueries=false;

    /**
     * Shows the withdrawal methods as a list when there are more than two entries, counting the id
     * -1 entry that onWithdrawalCommission appends. Example: one real method plus that entry gives
     * size 2, so goWithdrawal(0) runs directly. Clearing withdrawalListView first keeps a later
     * onWithdrawalCommission from reopening the list.
     */
    public void withdrawalList(){

        try {
            withdrawalListView=false;
            // Cancels a previous list dialog so that two lists never stack.
            if (alert != null) {
                alert.cancel();
            }
            if(WithdrawalCommissions.size()>2) {
                alertDialogList = new AlertDialog.Builder(activity);

                final View dialogView = getLayoutInflater().inflate(R.layout.dialog_list, null);
                alertDialogList.setView(dialogView);
                alertDialogList.setCancelable(true);

                ListView listView = dialogView.findViewById(R.id.mylistview);
                listView.setDivider(null);

                alert = alertDialogList.create();

                alert.setTitle(activity.getString(R.string.select_method));


                listView.setAdapter(new TransactionCommissionAdapter(activity, R.layout.item_deposit,WithdrawalCommissions));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {

                        // Tapping the appended id -1 row reaches goWithdrawal, which ignores ids
                        // of 0 or less.
                        goWithdrawal(index);
                        alert.cancel();
                    }
                });

                alert.show();

            } else {


                goWithdrawal(0);

            }
        }catch (Exception e){};

    }
    /**
     * Acts only when activity.timerLogout() returns true and the entry's id is positive. The
     * payment method code is upper-cased first. BANK_TRANSFERENCE opens the withdrawal form when
     * the token allows withdrawals, and otherwise opens the settings screen with
     * Constants.WITHDRAWAL. PAYPAL shows an info dialog. The chosen entry is kept in tCommSelect,
     * which onBanks reads.
     */
    public void goWithdrawal(int index){


        if (activity.timerLogout()) {

            TransactionCommission tCommSelect=WithdrawalCommissions.get(index);

            if (tCommSelect.getId() > 0) {
                this.tCommSelect=tCommSelect;

                if (this.tCommSelect.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("BANK_TRANSFERENCE")) {

                    if (getToken(activity).getExtra_info().isCan_withdrawal()) {

                        activity.withdrawalFragment = new WithdrawalFragment();
                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.withdrawalFragment, "withdrawal");

                    } else {
                        activity.settingFragment = SettingFragment.newInstance(Constants.WITHDRAWAL);
                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                    }

                } else if (this.tCommSelect.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("PAYPAL")) {

                    activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.withdrawal_paypal_info), activity);
                }
            }
        }

    }
    /**
     * Non-cancelable dialog offering two methods. The transfer row dismisses it and, when
     * timerLogout() returns true, opens DepositBankFragment if the token allows deposits, or
     * SettingFragment with Constants.DEPOSIT otherwise. The paypal row only shows info, and the
     * accept button just closes the dialog.
     */
    public void dialogDeposit(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_deposits_list, null);
        builder.setView(dialogView);

        Button send = dialogView.findViewById(R.id.accept_button);

        FrameLayout paypal = dialogView.findViewById(R.id.paypal);
        FrameLayout transfer = dialogView.findViewById(R.id.transfer);

        TextView bsCom = dialogView.findViewById(R.id.bs_commission);
        TextView usdCom = dialogView.findViewById(R.id.usd_commission);;
        bsCom.setText("");
        usdCom.setText(getString(R.string.paypal_commission));

        transfer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();

                if (activity.timerLogout()) {
                    if (getToken(activity).getExtra_info().isCan_deposit()) {


                        activity.depositBankFragment = new DepositBankFragment();
                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositBankFragment, "deposit");

                    } else {

                        activity.settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");

                    }
                }

            }
        });

        paypal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                activity.utilities.dialogInfo(null,getString(R.string.paypal_info),activity,R.drawable.icon_cancel);

            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        this.alertDialog = builder.create();
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();

    }



    /**
     * Continues to the screen that was authorized. WITHDRAWAL opens WithdrawalFragment, TRANSFER
     * opens TransferFragment, and DEPOSIT or any other value leaves the screen as it is. A null
     * authorization throws NullPointerException.
     */
    public void authorizationAcces(String authorization){

        if(authorization.equals(Constants.WITHDRAWAL)){
            activity.withdrawalFragment = new WithdrawalFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.withdrawalFragment, "withdrawal");
        }else if(authorization.equals(Constants.DEPOSIT)){

        }else if(authorization.equals(Constants.TRANSFER)){
            activity.transferFragment = new TransferFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.transferFragment, "Transfer");
        }
    }


    /**
     * Replaces homeManager with a new instance and requests the current data versions, which
     * onVersion compares with the token. services, recharge and consult_balance call it before
     * navigating, and onStart calls it when the services versions differ.
     */
    public void allVersions() {

        try {
            homeManager = new HomeManager(activity, this);
            Log.e("Llamando all versión", "Llamando  HomeFragment- allVersions.");

            homeManager.getVersions();
        }catch (Exception e){}

    }


    /**
     * Replaces homeManager and requests lottery progress with the shared header. Exceptions are
     * swallowed.
     */
    public void lotteryProgress(){
        try {
            homeManager = new HomeManager(activity, this);

            homeManager.getLotteryProgress(header);
        }catch (Exception e){}
    }
    /**
     * Same pattern for the deposit phone request, but with no try block, so a failure reaches the
     * caller.
     */
    public void depositPhone(){
        homeManager = new HomeManager(activity, this);

        homeManager.getDepositPhone(header);

    }


    /**
     * Opens the lottery screen without checking the PIN or timerLogout(). blockButton is set here
     * and not cleared.
     */
    public void LotteryContainer(){


        if (blockButton) {
            return;
        }
        blockButton = true;

        activity.biyuyoLotteryFragment = new BiyuyoLotteryFragment();

        activity.replaceFragmentWithAnimationRight(R.id.content_fragments,
                activity.biyuyoLotteryFragment,"BiyuyoLottery");


    }
    /**
     * Handles a campaign redirect. It acts when redirectFilter is 1, no progress dialog is showing
     * and Constants.utm_campaign contains "ServicesCompanies". It then closes each open dialog it
     * can reach, clears the service screens and the whole back stack, and opens a new
     * ServicesFragment. Separately, a non-empty Constants.utm_content for a user who is not new is
     * posted as an affiliation code together with the user id.
     */
    public void campaignEvaluation(){
        try {

            if (redirectFilter == 1 && !activity.utilities.progressDialog.isShowing() && Constants.utm_campaign.contains("ServicesCompanies")) {

                // Resetting redirectFilter here makes a repeated call skip the redirect.
                redirectFilter = 0;

                List<androidx.appcompat.app.AlertDialog>  alertDialogs = new ArrayList<>();


                // Each screen may never have been opened. Each lookup has its own try, so a null
                // skips only that dialog.
                try {alertDialogs.add(activity.settingFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.amountServiceFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.ticketSupportFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.createClaimDepositFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.transferFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.originDepositBankOfflineFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.serviceCompaniesFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.servicesSimulateFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.summaryFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.notificationFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.servicesFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.serviceDetailFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myServicesFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.claimFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myProgrammedServicesFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.depositDetailFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.depositFragment.alertDialog);}catch (Exception e) {}
                try {activity.depositFragment.dialog.dismiss();}catch (Exception e) {}
                try {alertDialogs.add(activity.destinationBankFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.destinationPagoMovilFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.depositMethodFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.accountFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myDepositsFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.biyuyoPointAffiliateFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.biyuyoWhatsappAffiliateFragment.alertDialog); }catch (Exception e) {}
                try {alertDialogs.add(activity.biyuyoPartnerFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.biyuyoPartnerAffiliateFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.termsFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.termsWhatsappFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.depositOfflineFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.servicePaymentOfflineFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.productFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.paypalInfoFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.depositBankFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.claimDetailDepositFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myDepositClaimFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.claimDetailFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.depositMethodOfflineFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.registerFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.registerWhatsappFragment.alertDialog); }catch (Exception e) {}
                try {alertDialogs.add(activity.servicesListOfflineFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myTicketSupportDetailFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.termsConditionFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.consultableServiceFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.consultableServicesFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.referFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.biyuyoPointFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myClaimFragment.alertDialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myProgrammedServicesFragment.alertDialog);}catch (Exception e) {}
                // The cast throws if that dialog is not an androidx AlertDialog, and the try then
                // skips it, as it does for a null fragment.
                try {alertDialogs.add((androidx.appcompat.app.AlertDialog) activity.servicesFragment.dialog);}catch (Exception e) {}
                try {alertDialogs.add(activity.myServicesFragment.alertDialogProgrammer);}catch (Exception e) {}
                try {alertDialogs.add(activity.myServicesFragment.alertDialogConfirmatioProgrammer);}catch (Exception e) {}
                try {alertDialogs.add(activity.myProgrammedServicesFragment.alertDialogProgrammer);}catch (Exception e) {}
                try {alertDialogs.add((androidx.appcompat.app.AlertDialog) activity.biyuyoLotteryFragment.dialog);}catch (Exception e) {}
                try {alertDialogEmail.dismiss();} catch (Exception e) {}

                // ArrayList accepts null entries from screens that exist but never opened a
                // dialog. Each dismiss therefore has its own try, and a null entry is skipped
                // without stopping the loop.
                for (androidx.appcompat.app.AlertDialog alertDialog: alertDialogs) {
                    try {alertDialog.dismiss();}catch (Exception e) {}
                }

                // These three references are cleared outright, while the claim, programmed and
                // services screens below first get backService().
                activity.depositMethodFragment = null;
                activity.myDepositClaimFragment = null;
                activity.myDepositsFragment = null;

                if (activity.myClaimFragment != null) {
                    activity.myClaimFragment.backService();
                }
                if (activity.myProgrammedServicesFragment != null) {
                    activity.myProgrammedServicesFragment.backService();
                }

                if (activity.myServicesFragment != null) {

                    activity.myServicesFragment.backService();
                }

                // When a services screen exists, its button flags are released and the related
                // screen references are cleared before its back stack entry is popped.
                if(activity.servicesFragment!=null) {

                    try {
                        activity.servicesFragment.btnSendDisabled = false;
                        activity.servicesFragment.btnContactDisabled=false;
                        activity.btnDisabled = false;
                    }catch (Exception e){}

                    activity.myClaimFragment=null;
                    activity.myProgrammedServicesFragment=null;
                    activity.myServicesFragment=null;
                    activity.serviceCompaniesFragment=null;
                    activity.serviceDetailFragment=null;
                    activity.claimFragment=null;
                    try {activity.servicesFragment.getFragmentManager().popBackStack();}catch (Exception e){

                    }

                    activity.servicesFragment=null;
                }
                FragmentManager manager = activity.getSupportFragmentManager();
                int backStackEntryCount = manager.getBackStackEntryCount();
                // popBackStack is asynchronous, so each call only queues a pop. Looping over the
                // current count queues one pop per entry; for example, 3 entries give 3 queued
                // pops.
                for( int i= backStackEntryCount-1;i>=0; i-- ){
                    manager.popBackStack();
                }

                activity.servicesFragment = new ServicesFragment();

                // multiMenu runs before the replace, as in btn_ticket_event.
                activity.multiMenu();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesFragment, "services");
            }
        }catch (Exception  e){
            e.printStackTrace();
        }

        try {
            // The affiliation code is sent only for existing users; getIs_new_user() returning
            // true skips it. JSON or encoding failures are rethrown and then logged by the outer
            // catch.
            if(!Constants.utm_content.isEmpty()  && !token.getExtra_info().getIs_new_user()){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", String.valueOf(token.getExtra_info().getUserId()));
                    jsonObject.put("affiliation_code", Constants.utm_content);
                    Map<String, String> header = new HashMap<>();
                    header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                    header.put("Content-Type", "application/json");
                    StringEntity entity = new StringEntity(jsonObject.toString());
                    homeManager.adSaving(entity,header);

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Opens the services flow, or the settings screen with Constants.SERVICES when the token
     * cannot create a wallet. door records the entry point: 1 here and 0 in services(). If
     * timerLogout() returns false or this fragment is not on top, blockButton stays set.
     */
    public void btn_ticket_event() {


        if (blockButton) {
            return;
        }

        blockButton = true;
        try {

            if (activity.pinConfirmation) {

                if (activity.timerLogout()) {
                    Token token = getToken(activity);

                    List<Fragment> fragments = activity.fragmentManager.getFragments();

                    if (fragments.get(fragments.size() - 1).equals(this)) {

                        if (token.getExtra_info().isCan_create_wallet()) {
                            if (!fragments.get(fragments.size() - 1).equals(activity.servicesFragment)) {
                                door=1;
                                activity.servicesFragment = new ServicesFragment();
                                activity.multiMenu();
                                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesFragment, "services");
                            }
                        } else {
                            if (!fragments.get(fragments.size() - 1).equals(activity.settingFragment)) {
                                door=1;
                                activity.settingFragment = SettingFragment.newInstance(Constants.SERVICES);
                                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                            }
                        }

                    }
                }
            } else {
                blockButton = false;
            }
        }
        catch (Exception e){

            blockButton=false;
        }
    }








    // SUMMARY
    public void summary() {

        // Opens the summary, or the settings screen with Constants.WALLET when the token cannot
        // create a wallet. Unlike services() and btn_ticket_event(), it clears blockButton on
        // every path that opens nothing: PIN not confirmed, timerLogout() false, another fragment
        // on top, or the target already showing.
        if (blockButton) {
            return;
        }
        blockButton = true;
        if (activity.pinConfirmation) {
            if (activity.timerLogout()) {
                List<Fragment> fragments = activity.fragmentManager.getFragments();

                if (fragments.get(fragments.size() - 1).equals(this)) {

                    if (getToken(activity).getExtra_info().isCan_create_wallet()) {
                        if (!fragments.get(fragments.size() - 1).equals(activity.summaryFragment)) {
                            Log.e("Hola","Yendo a Resumen.");
                            activity.summaryFragment = SummaryFragment.newInstance();
                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.summaryFragment, "Summary");
                        }else{
                            blockButton=false;
                        }
                    } else {
                        if (!fragments.get(fragments.size() - 1).equals(activity.settingFragment)) {
                            activity.settingFragment = SettingFragment.newInstance(Constants.WALLET);
                            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                        }else{
                            blockButton=false;
                        }
                    }
                }else{
                    blockButton=false;
                }

            }else{
                blockButton=false;
            }
        } else {
            blockButton = false;
        }
    }

    // WHATSAPP
    public void whatsapp() {

        // Has no PIN or timer check. blockButton is cleared only when opening the screen throws.
        if (blockButton) {
            return;
        }
        blockButton = true;
        try {
            activity.biyuyoWhatsappAffiliateFragment = BiyuyoWhatsappAffiliateFragment.newInstance();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.biyuyoWhatsappAffiliateFragment, "BiyuyoWhatsappAffiliate");
        } catch (Exception e) {
            blockButton = false;
        }
    }

    // SERVICES
    public void services() {

        // allVersions runs first to request fresh version numbers, and door is set to 0. Users who
        // cannot create a wallet get the settings screen with Constants.SERVICES.
        if (blockButton) {
            return;
        }
        blockButton = true;
        try {

            if (activity.pinConfirmation) {
                if (activity.timerLogout()) {
                    Token token = getToken(activity);

                    List<Fragment> fragments = activity.fragmentManager.getFragments();

                    if (fragments.get(fragments.size() - 1).equals(this)) {

                        if (token.getExtra_info().isCan_create_wallet()) {
                            if (!fragments.get(fragments.size() - 1).equals(activity.servicesFragment)) {
                                Log.e("services", "Servicio 1");
                                allVersions();
                                activity.servicesFragment = new ServicesFragment();
                                door=0;
                                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesFragment, "services");
                            }
                        } else {
                            Log.e("services", "Servicio 2");
                            allVersions();
                            if (!fragments.get(fragments.size() - 1).equals(activity.settingFragment)) {
                                door=0;
                                activity.settingFragment = SettingFragment.newInstance(Constants.SERVICES);
                                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
                            }
                        }

                    }
                }
            } else {
                blockButton = false;
            }
        }
        catch (Exception e){
            blockButton=false;
        }
    }

    // RECARGA
    public void recharge() {

        // Opens the deposit flow through activity.recharge() when deposit commissions are loaded.
        // Otherwise it sets depositListView and requests them. onTransactionCommission then hides
        // the overlay and calls activity.depositList(), and onTransactionCommissionFailure
        // releases blockButton.
        if (blockButton) {

            return;
        }

        blockButton = true;

        if (activity.pinConfirmation) {

            try {
                  Log.e("recharge", "Recharge 1");
                  allVersions();

                // transactionCommissions is set from the cache in loadData or by
                // onTransactionCommission, so null here means neither has happened yet.
                if (transactionCommissions != null) {
                    activity.recharge();
                } else {

                    depositListView = true;
                    String user_type = "P";
                    if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                        user_type = "P";

                    } else {
                        user_type = "E";
                    }

                    homeManager.getCommissionDeposit(header, user_type);
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));


                }

            } catch (Exception e) {
                e.printStackTrace();
                blockButton = false;
            }
        } else {
            blockButton = false;
        }
    }

    // RETIRO: as recharge() does for deposits, withdrawalListView makes onWithdrawalCommission open the list.
    public void withdrawal() {
        withdrawalListView = true;
        // Unlike recharge, it has no blockButton or PIN guard and requests the list on every call.
        homeManager.getCommissionWithdrawal(header, token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL) ? "P" : "E");
        activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
    }

    // Biyuyo Point
    public void biyuyoPoint() {
        // Delegates to the activity once the PIN is confirmed. blockButton is left set on that
        // path.
        Log.e("BP", "BP 1");


        if (blockButton) {
            return;
        }
        blockButton = true;
        if (activity.pinConfirmation) {

            activity.biyuyoPoint();
        } else {
            blockButton = false;
        }
    }

    // ACCOUNT
    public void account() {
        // Opens the account form in Constants.OBLIGATORY mode. loadData and onValidation call it,
        // so it shares the blockButton guard with the buttons, and the form is skipped while that
        // flag is set.
        Log.e("Account", "Account 1");

        if (blockButton) {
            return;
        }
        blockButton = true;
        if (activity.pinConfirmation) {

            activity.accountFragment = AccountFragment.newInstance(Constants.OBLIGATORY);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.accountFragment, "Account");


        } else {
            blockButton = false;
        }
    }

    // PARTNER
    public void biyuyoPartner() {
        // Same guard pattern as biyuyoPoint, delegating to activity.biyuyoPartner().
        Log.e("BIyuyo partner", "Partner 1");

        if (blockButton) {
            return;
        }
        blockButton = true;
        if (activity.pinConfirmation) {


            activity.biyuyoPartner();

        } else {
            blockButton = false;
        }
    }

    //SERVICE CONSULTABLE

    public void consult_balance() {
        // Refreshes versions, then opens the consultable services list unless it is already on
        // top, in which case blockButton is released. There is no PIN or timer check.
        Log.e("Consult balance", "Balance 1");

        if (blockButton) {
            return;
        }
        blockButton = true;

        allVersions();

        List<Fragment> fragments = activity.fragmentManager.getFragments();

        if (!fragments.get(fragments.size() - 1).equals(activity.consultableServicesFragment)) {


            activity.consultableServicesFragment = ConsultableServicesFragment.newInstance();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.consultableServicesFragment, "consultableServices");
        } else {
            blockButton = false;
        }
    }

    /**
     * Opens the personal data screen: AccountFragment with Constants.DATA when the token has a
     * PIN, and SettingFragment with the same constant otherwise. With no token or extra info, it
     * ends the session through activity.homeFragment. None of these paths touches blockButton.
     */
    public void date(){

        if (token == null || token.getExtra_info() == null) {

            if (activity.homeFragment != null) {
                activity.homeFragment.endSesion();
            }
        } else {
            if (token.getExtra_info().isHas_pin()) {
                activity.accountFragment = AccountFragment.newInstance(Constants.DATA);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.accountFragment, "Account");

            } else {
                activity.settingFragment = SettingFragment.newInstance(Constants.DATA);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
            }

        }
    }

    /**
     * Same branching as date, using Constants.PIN.
     */
    public void pin() {
        if (token== null || token.getExtra_info() == null) {

            if (activity.homeFragment != null) {
                activity.homeFragment.endSesion();
            }
        } else {
            if (token.getExtra_info().isHas_pin()) {
                activity.accountFragment = AccountFragment.newInstance(Constants.PIN);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.accountFragment, "Account");

            } else {
                activity.settingFragment = SettingFragment.newInstance(Constants.PIN);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.settingFragment, "Setting");
            }

        }
    }

    /**
     * Opens the password form without any guard.
     */
    public void password(){
        Log.e("Password", "Password 1");

        activity.accountFragment = AccountFragment.newInstance(Constants.PASSWORD);
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.accountFragment, "Account");

    }



    /**
     * Opens the notification list when the PIN is confirmed. Every other outcome releases
     * blockButton.
     */
    public void notifications(){
        Log.e("Notification", "Notification 1");

        if (blockButton) {
            return;
        }
        blockButton=true;
        try {
            if (activity.pinConfirmation) {
                activity.notificationFragment = new NotificationFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.notificationFragment, "notificationFragment");
            } else {
                blockButton = false;
            }
        }catch (Exception e){
            e.printStackTrace();
            blockButton=false;
        }
    }

    /**
     * Obtencion de datos de la billetera.
     */
    @Override
    public void onWallet(List<WalletDetail> walletD) {
        // The first wallet becomes the activity's current one. An empty list makes get(0) throw
        // into the empty catch, which leaves walletDetailLoading set and notifies no fragment.
        try {
            activity.walletDetails = walletD;

            activity.walletDetail = walletD.get(0);
            updateAccount();
            activity.imageQr.setVisibility(View.VISIBLE);

            // The flag set in getCurrencies makes this forwarding happen once per request; other
            // wallet results only update the header.
            if (activity.walletDetailLoading) {
                activity.walletDetailLoading = false;


                if (activity.summaryFragment != null) {
                    activity.summaryFragment.onWallet(walletD);
                }
                if (activity.depositFragment != null) {
                    activity.depositFragment.onWallet(walletD);
                }
                if (activity.servicesFragment != null) {
                    activity.servicesFragment.onWallet(walletD);
                }
                if(activity.consultableServiceFragment!=null){
                    activity.consultableServiceFragment.onWallet(walletD);
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onCurrency(List<Currency> currencies) {

        try {
            activity.currencies = currencies;

            if (dataVersion == null) {
                dataVersion = new DataVersion();
            }
            dataVersion.setCurrencies(currencies);

            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);

            if (activity.walletDetail == null) {
                homeManager.walletDetail(header);
            }
        }catch (Exception e){
            endSesion();
        }
    }

    /**
     * Stamps the cache with the token's services version, so the checks in loadData and onStart
     * stop refetching. Any failure ends the session.
     */
    @Override
    public void onServiceCompanies(List<ServiceCompany> serviceCompanies) {


        try {
            if (dataVersion == null) {
                dataVersion = new DataVersion();
            }
            dataVersion.setServiceCompanies(serviceCompanies);
            dataVersion.setServicesVersion(token.getExtra_info().getServices_version());
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);

        }catch (Exception e){
            endSesion();
        }
    }

    //Address
    List<AddresState> addresStates;

    /**
     * dataVersion is not null-checked here. loadData creates it before it requests addresses.
     */
    @Override
    public void onAddres(List<AddresState> addresStates) {

        this.addresStates=addresStates;
        activity.addresStates=addresStates;
        dataVersion.setAddresStates(addresStates);
        SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
    }

    @Override
    public void onAddresFailure(int code, String message) {

    }

    // EMAIL
    public androidx.appcompat.app.AlertDialog alertDialogEmail = null;
    /**
     * Email typed in the verification dialog when it differs from the token's. Its presence makes
     * onVerifyPin treat a correct PIN as confirming an email change.
     */
    String emailData;

    /**
     * Counts failed code checks, starting at 1. onVerifiedFailed ends the session on the failure
     * seen at 3.
     */
    int verifyEmailAttempt=1;
    /**
     * Either shows the non-cancelable email verification dialog or, when the email is verified or
     * btnDisabledEmail is set, moves on to newsView. Any previous email or news dialog is
     * dismissed first, so only one shows.
     */
    public  void onEmailData (){
        try {

            if(!token.getExtra_info().isEmail_verific() && !btnDisabledEmail){


                if(this.alertDialogEmail !=null) {this.alertDialogEmail.dismiss();}
                if(activity.utilities.alertDialogNews!=null){ activity.utilities.alertDialogNews.dismiss();}




                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_home_email, null);
                builder.setView(dialogView);

                final EditText email = dialogView.findViewById(R.id.email);

                Button send = dialogView.findViewById(R.id.send);
                TextView title = dialogView.findViewById(R.id.title);
                email.setText(token.getExtra_info().getEmail());
                title.setText(R.string.verify_email);
                try {
                    if(token.getExtra_info().getIs_new_user()){

                    }
                }catch (Exception e){

                }


                send.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {


                        try {
                            // Validation uses the trimmed, lower-cased text, while the comparison
                            // below uses the raw text. A trailing space or a change of case
                            // therefore takes the newEmail path.
                            if (!activity.utilities.checkEmail(email.getText().toString().trim().toLowerCase())) {
                                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, activity.getString(R.string.info_email), activity);


                            } else {
                                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(email.getWindowToken(), 0);


                                // The email is unchanged, so the dialog closes and a code is
                                // requested for it.
                                if (token.getExtra_info().getEmail().equals(email.getText().toString())) {
                                    alertDialogEmail.dismiss();
                                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
                                    homeManager.getCodeEmail(header);
                                } else {

                                    // The email is new, so it is kept in emailData and sent by
                                    // newEmail.
                                    emailData=email.getText().toString();
                                    newEmail();
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                });

                this.alertDialogEmail = builder.create();
                this.alertDialogEmail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.alertDialogEmail.setCancelable(false);
                this.alertDialogEmail.show();

            }else {
                newsView();
            }

        }catch (Exception e){

        }

    }
    @Override
    public void onGetCodeEmail(){

        try {
            dialogCode(activity.getString(R.string.get_code_email_confirmation).replace(":email", emailData));
        }catch (Exception e){
            dialogCode(activity.getString(R.string.get_code_email_confirmation).replace(":email", token.getExtra_info().getEmail()));
        }
    }
    /**
     * Non-cancelable dialog for the emailed code. It replaces alertDialogEmail, so endSesion and
     * Logout can dismiss it.
     */
    protected void dialogCode(String info) {

        try {
            activity.utilities.onLoadingViewOverlayOff();
            if(this.alertDialogEmail !=null) {this.alertDialogEmail.dismiss();}

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_verification_code, null);
            builder.setView(dialogView);

            Button send = dialogView.findViewById(R.id.send);
            Button back = dialogView.findViewById(R.id.back);

            final EditText code = dialogView.findViewById(R.id.code);
            TextView  infoText= dialogView.findViewById(R.id.info);

            infoText.setText(info);

            // Back hides the keyboard, closes this dialog and reopens the email dialog.
            back.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code.getWindowToken(), 0);

                alertDialogEmail.cancel();
                try {
                    alertDialogEmail.cancel();
                    onEmailData();

                }catch (Exception e){

                }
            });
            send.setOnClickListener(v -> {

                InputMethodManager imm = (InputMethodManager)  requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code.getWindowToken(), 0);

                // The trimmed code must be non-empty and exactly 6 characters long. For example,
                // "12345" shows the invalid-code message and keeps the dialog open.
                if (code.getText().toString().trim().equals("")) {
                    activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_empty_code), activity);
                    return;
                }
                if (code.getText().toString().trim().length() != 6) {
                    activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.error_valid_code), activity);
                    return;
                }
                alertDialogEmail.dismiss();
                super.activity = activity;

                // Switches the shared header to the one tokenHeader() builds. Later requests that
                // use header send it too.
                this.header = tokenHeader();

                activity.utilities.onLoadingViewOverlayOn(getString(R.string.sending));

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tmp_code", code.getText() + "");


                    StringEntity entity = new StringEntity(jsonObject.toString());

                // A zero-delay post on a Handler created here runs verifyEmail after the current
                // click has been handled, on this thread's looper.
                new Handler().postDelayed(() -> homeManager.verifyEmail(this.header, entity), 0);
                }catch (Exception e){

                }
            });
            this.alertDialogEmail = builder.create();
            this.alertDialogEmail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.alertDialogEmail.setCancelable(false);
            this.alertDialogEmail.show();
        }catch (Exception e){

        }
    }



    /**
     * Withdrawal list dialog built in withdrawalList. It is cancelled before a new one opens and
     * after an item is picked.
     */
    AlertDialog alert=null;
    /**
     * campaignEvaluation redirects only while this is 1, and it resets the value to 0.
     */
    public int redirectFilter=0;

    @Override
    public void onFailureHome(int code, String message) {
        try {
           customAlert(message,v->{
               super.alertDialog.dismiss();
               try {
                   onEmailData();
               }catch (Exception e){

               }
           },R.drawable.icon_cancel);

        }catch (Exception e){

        }

    }

    @Override
    public void onFailureVerified(int code, String message) {
        try {
            customAlert(message,v->{
                super.alertDialog.dismiss();
                try {
                    onGetCodeEmail();
                }catch (Exception e){

                }
            },R.drawable.icon_cancel);

        }catch (Exception e){

        }
    }
    @Override
    public void onVerifiedFailed(String message){

        try {
            activity.utilities.onLoadingViewOverlayOff();

            customAlert(message,v->{
                super.alertDialog.dismiss();
                if(verifyEmailAttempt==3){
                    activity.endSesion();
                }else{
                    verifyEmailAttempt++;
                    onGetCodeEmail();
                }
            },R.drawable.icon_cancel);

        }catch (Exception e){

        }

    }

    @Override

    public void onVerified(String message) {

        // After the user closes the success message, the token is marked verified and saved, so
        // onEmailData skips the dialog from then on, and the news is shown.
        activity.utilities.onLoadingViewOverlayOff();
        customAlert(message,v->{
            super.alertDialog.dismiss();
            try {
                token.getExtra_info().setEmail_verific(true);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
                newsView();

            }catch (Exception e){

            }
        },R.drawable.icon_checked);

    }

    /**
     * Fills the account label in upper case when the wallet has a number, then hides it.
     * walletDetail must be non-null.
     */
    public void updateAccount(){
        if(activity.walletDetail.getNumber()!=null && !activity.walletDetail.getNumber().equals("")) {
            activity.profileAccount.setText(activity.walletDetail.getNumber().toUpperCase());
            activity.profileAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the QR and account views. As in onWallet, open fragments hear of the failure only
     * while walletDetailLoading is set, and the flag is then cleared.
     */
    @Override
    public void onWalletFailure(int code, String message) {

        activity.contentImageQr.setVisibility(View.GONE);
        activity.profileAccount.setVisibility(View.GONE);
        activity.imageQr.setVisibility(View.GONE);


        if (activity.walletDetailLoading) {
            activity.walletDetailLoading = false;
            if (activity.summaryFragment != null) {
                activity.summaryFragment.onWalletFailure(code, message);
            }
            if (activity.depositFragment != null) {
                activity.depositFragment.onWalletFailure(code, message);
            }
            if (activity.servicesFragment != null) {
                activity.servicesFragment.onWalletFailure(code, message);
            }
        }
    }
    /**
     * Deposit methods, with an id -1 entry appended by onTransactionCommission.
     */
    List<TransactionCommission> transactionCommissions;
    /**
     * Withdrawal methods, taken from the first onWithdrawalCommission result only; the field is
     * null until then.
     */
    List<TransactionCommission> WithdrawalCommissions;
    /**
     * Method picked in goWithdrawal. onBanks reads its payment method code, so it must be set
     * before bank results arrive.
     */
    public TransactionCommission tCommSelect=null;
    /**
     * Entry point of the services flow: 1 from btn_ticket_event and 0 from services().
     */
    public int door=0;


    @Override
    public void onCommissionFailure(int code, String message) {

    }

    @Override
    public void onCommission(List<SettingCommission> settingCommissions) {

        try {
            settingCommissions.get(0).setCommissions_version(token.getExtra_info().getCommissions_version());

            settingCommissions.get(0).setCommissions_version(token.getExtra_info().getCommissions_version());
            ContainerSettingCommission containerSettingCommission=new ContainerSettingCommission();
            containerSettingCommission.setContent(settingCommissions);
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_COMMISSION, containerSettingCommission);
            if(isModalCommission) {
                comissionInfo();
            }
        } catch (Exception e) {

        }

    }
    /**
     * Non-cancelable notice about changed commissions. Its main button opens CommissionsFragment,
     * and the close button only dismisses it.
     */
    void comissionInfo(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
        builder.setView(dialogView);

        Button send = dialogView.findViewById(R.id.accept_button);
        Button close = dialogView.findViewById(R.id.close);
        LinearLayout close_container= dialogView.findViewById(R.id.close_container);

        ImageView status = dialogView.findViewById(R.id.status);

        TextView info = dialogView.findViewById(R.id.info);
        status.setImageResource(R.drawable.icon_deferred);
        close_container.setVisibility(View.VISIBLE);
        send.setText(getString(R.string.see_commissions));
        info.setText(getString(R.string.commission_info));
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }

        });

        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                activity.commissionsFragment = new CommissionsFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.commissionsFragment, "commissions");
            }
        });

        this.alertDialog = builder.create();
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();

    }

    @Override
    public void onTransactionCommission(List<TransactionCommission> transactionCommissions) {

        try {

            dataVersion = SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_ACCESS_VERSION, DataVersion.class);
        }catch (Exception e){
            dataVersion = null;
        }

        try {

            TransactionCommission transactionCommission = new TransactionCommission();

            transactionCommission.setId(-1);

            transactionCommissions.add(transactionCommission);
            this.transactionCommissions = transactionCommissions;
            activity.transactionCommissions=transactionCommissions;

            if(dataVersion==null){
                dataVersion = new DataVersion();
            }
            try {
                if(dataVersion.getTransactionVersion() < token.getExtra_info().getDeposit_methods_version() || dataVersion.getMypartner()!=token.getExtra_info().getPartners()) {
                    dataVersion.setMypartner(token.getExtra_info().getPartners());
                    dataVersion.setTransactionCommissions(transactionCommissions);
                    dataVersion.setTransactionVersion(token.getExtra_info().getDeposit_methods_version());
                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                }
            }catch (Exception e) {
                if(dataVersion.getTransactionVersion() < token.getExtra_info().getDeposit_methods_version()) {

                    dataVersion.setTransactionCommissions(transactionCommissions);
                    dataVersion.setTransactionVersion(token.getExtra_info().getDeposit_methods_version());
                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);

                }
            }

            if(depositListView){
                activity.utilities.onLoadingViewOverlayOff();
                depositListView=false;

                activity.depositList();

            }

        } catch (Exception e) {
            blockButton = false;
        }
    }
    @Override
    public void onTransactionCommissionFailure(int code, String message) {
        try {
            blockButton = false;
            activity.utilities.onLoadingViewOverlayOff();

        }catch (Exception e){

        }

    }

    @Override
    public void onWithdrawalCommission(List<TransactionCommission> transactionCommissions) {

        try {

            if (WithdrawalCommissions == null) {
                TransactionCommission transactionCommission = new TransactionCommission();
                transactionCommission.setId(-1);
                transactionCommissions.add(transactionCommission);
                WithdrawalCommissions = transactionCommissions;
                if (dataVersion.getWithdrawalVersion() < token.getExtra_info().getWithdrawal_methods_version()) {
                    dataVersion.setWithdrawalCommissions(transactionCommissions);
                    dataVersion.setWithdrawalVersion(token.getExtra_info().getWithdrawal_methods_version());
                    SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
                }
            }

            if(withdrawalListView){
                activity.utilities.onLoadingViewOverlayOff();

                withdrawalList();


            }

        }catch (Exception e){}
    }

    @Override
    public void onWithdrawalCommissionFailure(int code, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();

        }catch (Exception e){

        }
    }
    /**
     * Set when a list was requested from a tap or a version change, so that the matching
     * commission callback opens it. withdrawalList and onTransactionCommission clear them.
     */
    boolean withdrawalListView=false;
    boolean depositListView=false;



    @Override
    public void onVersion(NewDataVersion newDataVersion) {

        try {
            if (newDataVersion.getServices_version() > token.getExtra_info().getServices_version()) {
                token.getExtra_info().setServices_version(newDataVersion.getServices_version());
                // The venezuela banks version is copied here as well. When the services version
                // rises in the same response, the banks check below therefore finds equal values
                // and does not reopen the deposit bank screen.
                token.getExtra_info().setVenezuela_banks_methods_version(newDataVersion.getVenezuela_banks_methods_version());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);

                if (activity.serviceCompaniesFragment != null) {
                    activity.serviceCompaniesFragment.reload();
                }

            }
            if (newDataVersion.getWire_transfer_deposit_methods_version() > token.getExtra_info().getWire_transfer_deposit_methods_version()) {

                token.getExtra_info().setWire_transfer_deposit_methods_version(newDataVersion.getWire_transfer_deposit_methods_version());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);

            }
            if (newDataVersion.getPago_movil_deposit_methods_version() > token.getExtra_info().getPago_movil_deposit_methods_version()) {

                token.getExtra_info().setPago_movil_deposit_methods_version(newDataVersion.getPago_movil_deposit_methods_version());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);

            }
            if (newDataVersion.getVenezuela_banks_methods_version() > token.getExtra_info().getVenezuela_banks_methods_version()) {
                token.getExtra_info().setVenezuela_banks_methods_version(newDataVersion.getVenezuela_banks_methods_version());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);
                // The open deposit bank screen is closed and reopened with the method selected in
                // depositMethodFragment.
                if (activity.depositBankFragment != null) {
                    activity.depositBankFragment.back();
                    activity.depositBankFragment = DepositBankFragment.newInstance(activity.depositMethodFragment.tCommSelect);
                    activity.multiMenu();
                    activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.depositBankFragment, "deposit");
                }


            }
            if (newDataVersion.getDeposit_methods_version() > token.getExtra_info().getDeposit_methods_version()) {

                token.getExtra_info().setDeposit_methods_version(newDataVersion.getDeposit_methods_version());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);

                String user_type = "P";
                if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)) {
                    user_type = "P";

                } else {
                    user_type = "E";

                }
                homeManager.getCommissionDeposit(header, user_type);


                // With the deposit method screen open, depositListView makes
                // onTransactionCommission reopen the list with the new methods.
                if (activity.depositMethodFragment != null) {

                    depositListView = true;
                }
            }
            if (newDataVersion.getConsultables_services_version() > token.getExtra_info().getConsultables_services_version()) {
                token.getExtra_info().setConsultables_services_version(newDataVersion.getConsultables_services_version());
                SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_TOKEN, token);
                getConsultableServices();

            }

            try {
                BankSave bc2p=SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_C2P_BANKS,BankSave.class);

                // A newer C2P version, or no stored banks, triggers a fetch. The token's new
                // version is set here, but it is written to preferences only when the token is
                // saved later.
                if(newDataVersion.getBank_c2p_version()> token.getExtra_info().getBank_c2p_version() || bc2p==null) {
                    token.getExtra_info().setBank_c2p_version(newDataVersion.getBank_c2p_version());
                    getC2pBanks();
                }else {
                    activity.bankC2p=bc2p;
                }

            }catch (Exception e){
                getC2pBanks();
            }

        }catch (Exception e){

        }

    }

    @Override
    public void onLotteryProgress(FinishValues finish_values) {


        try {

            Lotteries local = getLotteryImage(activity);
            Lotteries local_lottery=null;
            if(local!=null && local.getFinish_values()!=null && local.getFinish_values().getPorcentage()!=0){
                local.setFinish_values(finish_values);
                local_lottery=local;
            }else{
                local_lottery= token.getExtra_info().getLottery();
            }
            local_lottery.setFinish_values(finish_values);
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_LOTTERY_IMAGE, local_lottery);
            currentLotteryProgress(finish_values.getPorcentage());
        }catch (Exception e){

        }}



    /**
     *  MESAJE INFORMACION VALIDACIÖN DATOS
     */
    // VALIDATION USER
    @Override
    public void onValidation(int validation_data_flag) {
        // Saves the new flag on the token, and a value of 0 opens the mandatory account form
        // through account().
        try {
            token.getExtra_info().setValidation_data_flag(validation_data_flag);
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);

            if(validation_data_flag==0){

                account();

            }
        }catch (Exception e){

        }
    }
    @Override
    public void onUser(User user,String flag) {
        try {
            if (user.getEmail()!=null && emailData!=null && user.getEmail().toLowerCase().equals(emailData.toLowerCase()) || !flag.equals(Constants.EMAIL)) {
                List<String> data = new ArrayList<String>();
                data.add("pin");
                token.getExtra_info().setEmail(user.getEmail());
                updateToken(data);
                homeManager.getCodeEmail(header);
            } else {
                activity.utilities.onLoadingViewOverlayOff();
                activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.email_exist), activity);

            }
        }catch (Exception e){

        }
    }
    @Override
    public void onUserFailure(int code, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);

        }catch (Exception e){

        }
    }




    @Override
    public void onPhone(PhoneData phone_data) {

        Phone phones = new Phone();
        this.token=getToken(activity);
        try {
            if (phone_data.getMain_phone() != null) {
                // Telefono de contacto 1
                token.getExtra_info().getPhone_data().setMain_phone(phone_data.getMain_phone());
                token.getExtra_info().getPhone_data().setMain_phone_status(phone_data.getMain_phone_status());
            }
        } catch (NullPointerException e) {

        }
        try {
            if (phone_data.getSecond_phone() != null) {
                // Telefono de contacto 2
                token.getExtra_info().getPhone_data().setSecond_phone(phone_data.getSecond_phone());
                token.getExtra_info().getPhone_data().setSecond_phone_status(phone_data.getSecond_phone_status());
            }
        } catch (NullPointerException e) {

        }
        try {
            if (phone_data.getThird_phone() != null) {
                // Telefono de contacto 3
                token.getExtra_info().getPhone_data().setThird_phone(phone_data.getThird_phone());
                token.getExtra_info().getPhone_data().setThird_phone_status(phone_data.getThird_phone_status());
            }
        } catch (NullPointerException e) {

        }
        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
    }

    /**
     * For each name in fieldNames, the name is removed from every missing-fields list whose right
     * is still false. A list that becomes empty grants the right and is set to null. The token is
     * then saved again.
     */
    void updateToken(List<String> fieldNames ){

        // Works on a token read fresh from preferences, not on this.token. Example: with missing
        // deposit fields ["pin"] and fieldNames ["pin"], deposits become allowed and their list
        // becomes null. Any exception discards all the changes, because the token is saved only at
        // the end.
        try {

            int size = fieldNames.size();

            Token token = getToken(activity);

            if (fieldNames != null) {

                for (int i = 0; i < size; i++) {

                    String fieldName = fieldNames.get(i);

                    if (!token.getExtra_info().isCan_deposit()) {

                        List<String> deposit = token.getExtra_info().getMissing_fields_to_deposit();

                        for (int j = 0; j < deposit.size(); j++) {

                            if (deposit.get(j).equals(fieldName)) {

                                deposit.remove(j);
                            }
                        }

                        if (deposit.size() > 0) {

                            token.getExtra_info().setMissing_fields_to_deposit(deposit);
                        } else {

                            token.getExtra_info().setCan_deposit(true);
                            token.getExtra_info().setMissing_fields_to_deposit(null);

                        }
                    }

                    if (!token.getExtra_info().isCan_withdrawal()) {

                        List<String> withdrawal = token.getExtra_info().getMissing_fields_to_withdrawal();

                        for (int j = 0; j < withdrawal.size(); j++) {

                            if (withdrawal.get(j).equals(fieldName)) {

                                withdrawal.remove(j);
                            }
                        }

                        if (withdrawal.size() > 0) {

                            token.getExtra_info().setMissing_fields_to_withdrawal(withdrawal);
                        } else {

                            token.getExtra_info().setCan_withdrawal(true);
                            token.getExtra_info().setMissing_fields_to_withdrawal(null);

                        }
                    }

                    if (!token.getExtra_info().isCan_transfer()) {

                        List<String> transfer = token.getExtra_info().getMissing_fields_to_transfer();

                        for (int j = 0; j < transfer.size(); j++) {

                            if (transfer.get(j).equals(fieldName)) {

                                transfer.remove(j);
                            }
                        }

                        if (transfer.size() > 0) {

                            token.getExtra_info().setMissing_fields_to_transfer(transfer);
                        } else {

                            token.getExtra_info().setCan_transfer(true);
                            token.getExtra_info().setMissing_fields_to_transfer(null);

                        }
                    }

                    if (!token.getExtra_info().isCan_create_wallet()) {

                        List<String> missing_fields_to_create_wallet = token.getExtra_info().getMissing_fields_to_create_wallet();

                        for (int j = 0; j < missing_fields_to_create_wallet.size(); j++) {

                            if (missing_fields_to_create_wallet.get(j).equals(fieldName)) {

                                missing_fields_to_create_wallet.remove(j);
                            }
                        }

                        if (missing_fields_to_create_wallet.size() > 0) {

                            token.getExtra_info().setMissing_fields_to_create_wallet(missing_fields_to_create_wallet);
                        } else {

                            token.getExtra_info().setCan_create_wallet(true);
                            token.getExtra_info().setMissing_fields_to_create_wallet(null);

                        }
                    }
                }
                // The stored string is cleared before the object is written under the same key.
                SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
            }
        }catch (Exception e){

        }

    }
    /**
     * Consultable services shown by ConsultableServicesFragment. The list is loaded from the cache
     * or by onConsultableServicesList, and the icon download tasks patch it at fixed positions.
     */
    List<ConsultableServices> consultableServices;

    @Override
    public void onConsultableServicesList(List<ConsultableServices> consultableService) {

        failureInQueries=false;


        if (consultableServices != null) {
            consultableServices = activity.utilities.replaceIconConsultabesServices(consultableService, consultableServices);

            dataVersion.setConsultableServices(consultableServices);
            dataVersion.setConsultables_services_version(token.getExtra_info().getConsultables_services_version());
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);
        } else {
            consultableServices = consultableService;
        }

        boolean replace = false;

        for (int i = 0; i < consultableServices.size(); i++) {

            if (consultableServices.get(i).getIcon_url() != null && consultableServices.get(i).getIcon_url_str() == null) {

                new DownloadServicesImageWithURLTask(consultableServices.get(i), i).execute((consultableServices.get(i).getIcon_url()).replace("\\", ""));
                replace = true;

            }
        }


        // The open screen gets a 3-column grid with a new adapter.
        if (activity.consultableServicesFragment != null  && !replace) {

            activity.consultableServicesFragment.mGridLayoutManager = new GridLayoutManager(activity.consultableServicesFragment.activity, 3);
            activity.consultableServicesFragment.mLinearLayoutManager = new LinearLayoutManager(activity.consultableServicesFragment.activity, LinearLayoutManager.HORIZONTAL, false);

            activity.consultableServicesFragment.servicesRecycler.setLayoutManager(activity.consultableServicesFragment.mGridLayoutManager);
            consultableServicesAdapter = new ConsultableServicesAdapter(activity.consultableServicesFragment);
            consultableServicesAdapter.set(consultableServices);

            activity.consultableServicesFragment.servicesRecycler.setAdapter(consultableServicesAdapter);

            activity.consultableServicesFragment.consultableServicesList(consultableServices);

            activity.consultableServicesFragment.noNetwork.setVisibility(View.GONE);
            activity.consultableServicesFragment.progressView.setVisibility(View.GONE);
            activity.consultableServicesFragment.containerSeach.setVisibility(View.VISIBLE);
            activity.consultableServicesFragment.container_services.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onFailureConsultableServicesList(){
        failureInQueries=true;
        if (activity.consultableServicesFragment != null) {

            activity.consultableServicesFragment.noNetwork.setVisibility(View.VISIBLE);
            activity.consultableServicesFragment.activity.consultableServicesFragment.progressView.setVisibility(View.GONE);
            activity.consultableServicesFragment.containerSeach.setVisibility(View.GONE);
                    activity.consultableServicesFragment.container_services.setVisibility(View.GONE);


        }
    }
    @Override
    public void onC2pBanks(BankSave bankC2p) {
        activity.utilities.onLoadingViewOverlayOff();

        dataVersion.setBank_c2p_version(token.getExtra_info().getBank_c2p_version());
        SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_C2P_BANKS, bankC2p);
        SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_ACCESS_VERSION, dataVersion);

        if(activity.depositFragment!=null){
            activity.depositFragment.onC2pBanks(bankC2p);
        }

    }

    @Override
    public void onFailureC2pBanks(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();

        if(activity.depositFragment!=null){
            activity.depositFragment.onFailureC2pBanks(code,message);
        }
    }
    @Override
    public void onLastC2p(LastSuccessfulDeposit lastSuccessfulDeposit) {
        activity.utilities.onLoadingViewOverlayOff();
        if(lastSuccessfulDeposit.getLast_sucessful_c2p_deposit()!=null) {
            activity.lastC2pDeposit= lastSuccessfulDeposit.getLast_sucessful_c2p_deposit();
            SharedPreferenceUtils.saveObject(this.activity, Constants.KEY_LAST_C2P, activity.lastC2pDeposit);
            if (activity.depositFragment != null&& activity.lastC2pDeposit!=null) {
                activity.depositFragment.lastC2p(activity.lastC2pDeposit);
            }
        }
    }


    /*
        Actualiza la cantidad de notificaciones no leídas en la vista.
    */
    public void newNotifications(List<NotificationMobile> newNotifications){
        // Shows the badge with the count. Only the first notification's module is examined; when
        // it is DEPOSIT in any case, the validation flag is requested again through
        // homeManager.validationDataFlag.
        if(newNotifications.size()>0){

            notificationsNews.setVisibility(View.VISIBLE);
            activity.notifications = newNotifications;
            notificationsNumber.setText(activity.notifications.size()+"");
            notificationsNumber.setVisibility(View.VISIBLE);

            String notification = newNotifications.get(0).getJsonInfo().get("module").toUpperCase();
            switch (notification){
                case "DEPOSIT":
                    homeManager.validationDataFlag(header);
                    break;
            }
        } else{
            notificationsNumber.setVisibility(View.GONE);
            notificationsNews.setVisibility(View.GONE);
            activity.notifications = newNotifications;
        }
    }

    /*
       Quita de la lista las notificaciones ya vistas, guardadas como ids separados
       por comas, y actualiza el contador.
    */
    public void updateNotifications(){
        // Example: a stored value of "12,15" removes the notifications with ids 12 and 15.
        // Iterator.remove lets the list shrink during the loop.
        String seenUpdate=SharedPreferenceUtils.getSavedObjectFromPreference(activity, Constants.KEY_SEEN_NOTIFICATION,String.class);

        if(seenUpdate!=null){
            try {
                String[] numbers = seenUpdate.split(",");
                Iterator<NotificationMobile> iterator = activity.notifications.iterator();
                while (iterator.hasNext()) {
                    NotificationMobile notification = iterator.next();
                    if (Arrays.asList(numbers).contains(notification.getId() + "")) {

                        try {
                            iterator.remove();
                            if (activity.notificationFragment != null) {
                                activity.notificationFragment.notificationAdapter.update();
                            }
                            notificationsNumber.setText(activity.notifications.size() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }catch (Exception e){

            }
        }
        // activity.notifications must be non-null here; newNotifications sets it.
        if(activity.notifications.size()>0){
            notificationsNews.setVisibility(View.VISIBLE);
            notificationsNumber.setText(activity.notifications.size()+"");
            notificationsNumber.setVisibility(View.VISIBLE);
        } else {
            notificationsNews.setVisibility(View.GONE);
            notificationsNumber.setText("0");
            notificationsNumber.setVisibility(View.GONE);
        }
    }

    /*
      Obtiene las nuevas notificaciones de la API.
    */
    public void getNewNotifications(){
        // Needs loadData to have created notificationManager; before that, the call throws
        // NullPointerException.
        notificationManager.getNotifications(header);

    }


    /**
     * Replaces any open alertDialog with a fixed success message whose button only closes it.
     */
    public void onSuccess() {

        activity.utilities.onLoadingViewOverlayOff();

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
        builder.setView(dialogView);


        TextView info = dialogView.findViewById(R.id.info);


        info.setText("La solicitud ha sido creada exitosamente");

        Button accept = dialogView.findViewById(R.id.accept_button);

        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        this.alertDialog = builder.create();
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();
    }

    public void onFailure(int code, String message){


        try {
        // The button dismisses the inherited super.alertDialog, not this class's alertDialog
        // field.
        customAlert(message,v->{

            super.alertDialog.dismiss();

        },R.drawable.icon_cancel);

        }catch (Exception e){

        }

    }

    // PIN
    @Override
    public void onVerifyPin(VerifyPin verifyPin) {

        // Reads the stored token so the attempt count is current, and saves it at the end with the
        // changes below. The endSesion path returns before that save.
        try {

            token = getToken(activity);

        if (!verifyPin.isMatch()) {
            activity.utilities.onLoadingViewOverlayOff();
            // An attempt count of PIN_ATTEMPT_MAX at the time of a mismatch ends the session. Below
            // that, the message shows the count before addIntent raises it. For example, count 1
            // shows "1" and stores 2.
            if (token.getIntent() == Constants.PIN_ATTEMPT_MAX) {
                endSesion();
                return;
            }else{
                if(!btnDisabledEmail && emailData != null){
                    pinConviermationViewEmail(getString(R.string.invalid_pin) + "\n" + getString(R.string.pin_intent) + " " + token.getIntent() + " " + getString(R.string.pin_attempt_num));
                }else {
                    pinConviermationView(getString(R.string.invalid_pin) + "\n" + getString(R.string.pin_intent) + " " + token.getIntent() + " " + getString(R.string.pin_attempt_num));
                }
                token.addIntent();
            }

        } else {
            try {
            // A correct PIN while an email change is pending sends the new email instead of
            // finishing the unlock, and the overlay stays on for that request.
            if (!btnDisabledEmail && emailData != null) {

                newEmail();
            } else {
                activity.utilities.onLoadingViewOverlayOff();
                // A correct PIN resets the counter, marks the PIN as confirmed for the button
                // handlers, and reloads the session data.
                token.clearIntent();
                activity.pinConfirmation = true;

                loadData();
            }
            }catch (Exception e){

            }
        }
        SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);
        }catch (Exception e){

        }

    }
// NEW EMAIL
 public void newEmail(){


    // Sends the user id and the lower-cased emailData with a fresh local header, leaving the
    // shared header untouched. JSON and encoding failures are rethrown unchecked, and a null
    // emailData throws NullPointerException to the caller.
    try {


        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", token.getExtra_info().getUserId() + "");

        jsonObject.put("email", emailData.toLowerCase());

        Map<String, String> header = new HashMap<>();
        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
        header.put("Content-Type", "application/json");
        StringEntity entity = new StringEntity(jsonObject.toString());
        activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
        homeManager.putEmail(entity,header);


    } catch (JSONException  e) {
        throw new RuntimeException(e);
    } catch (UnsupportedEncodingException e) {
        throw new RuntimeException(e);
    }

}

    @Override
    public void onVerifyPinFailure(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        pinConviermationView(message);

    }



    /**
     * Set when onActivityCreated forces the PIN dialog.
     */
    boolean blockWindow=false;

    @Override
    public void Logout(int code, String message) {

        try {
            activity.utilities.onLoadingViewOverlayOff();
            activity.limit = 19;
            if(this.alertDialogEmail !=null) {this.alertDialogEmail.dismiss();}
            if(activity.utilities.alertDialogNews!=null){
                activity.utilities.alertDialogNews.dismiss();
            }
            btnDisabledEmail=true;
        } catch (Exception e) {

        }

        try {
            SharedPreferenceUtils.saveObject(activity, Constants.KEY_SHOW_NOTIFICATION, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager = activity.getSupportFragmentManager();

            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        } catch (Exception e) {

        }
    }

    @Override
    public void onBanks(List<Bank> banks) {
        activity.utilities.onLoadingViewOverlayOff();

        if (tCommSelect.getRelated_models().getPayment_method_type().getCode().toUpperCase().contains("PAGO_MOVIL")) {

            if (bankPagoMovil == null) {
                bankPagoMovil = banks;
                if (activity.bankSave == null) {
                    bankSave = new BankSave();
                    activity.bankSave = bankSave;
                } else {
                    bankSave = activity.bankSave;
                }
                bankSave.setBanks(banks);
                bankSave.setBanks(tCommSelect.getRelated_models().getPayment_method_type().getCode(), banks);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_PM, bankSave);
            }

            activity.destinationPagoMovilFragment = DestinationPagoMovilFragment.newInstance(banks.get(0), tCommSelect);
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.destinationPagoMovilFragment, "destinationBanks");

        } else if (tCommSelect.getRelated_models().getPayment_method_type().getCode().toUpperCase().equals("PAYPAL")) {

            if (bankPaypal == null) {
                bankPaypal = banks;
                bankSave = new BankSave();
                activity.bankSave = bankSave;
                bankSave.setBanks(banks);
                SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_PAYPAL, bankSave);
            }

            activity.paypalInfoFragment = PaypalInfoFragment.newInstance(banks.get(0));
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.paypalInfoFragment, "paypalInfo");
        }
    }

    @Override
    public void onBanksFailure(int code, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            activity.utilities.dialogInfo("", message, activity);
        } catch (Exception e) {

        }
    }

    @Override
    public void nonBanks(int code, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            activity.utilities.dialogInfo("", message, activity);
        } catch (Exception e) {

        }
    }



    @Override
    public void onNetworkFailure(int code, String message) {

        try{

            activity.utilities.onLoadingViewOverlayOff();


            if (activity.walletDetailLoading) {
                activity.walletDetailLoading = false;

                List<Fragment> fragments = activity.fragmentManager.getFragments();
                if (fragments.get(fragments.size() - 1).equals(activity.summaryFragment)) {
                    activity.summaryFragment.onNetworkFailure(code, message);
                } else if (fragments.get(fragments.size() - 1).equals(activity.depositFragment)) {
                    activity.depositFragment.onNetworkFailure(code, message);

                }

            }
        }catch (Exception e){

        }

    }


    /*
        Descarga el icono de un servicio consultable y lo guarda en base64 en la data local.
    */
    private class DownloadServicesImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Service whose icon is fetched, and its index in consultableServices when the task was
         * created. onPostExecute writes back to that index.
         */
        ConsultableServices consultableService;
        int position;

        public DownloadServicesImageWithURLTask(ConsultableServices consultableService, int position) {

            this.position = position;
            this.consultableService = consultableService;
        }

        /**
         * Example: release "4.4.2" starts with '4' and returns true; "10" starts with '1' and
         * returns false.
         */
        boolean verifiedAndroid() {
            String version = Build.VERSION.RELEASE;
            if (version != null && version.length() > 0) {
                char period = Build.VERSION.RELEASE.charAt(0);
                if (period == '4')
                    return true;
                return false;
            }

            return false;
        }

        /**
         * On release 4 devices the URL is downgraded to http, and elsewhere http is upgraded to
         * https. Any failure to open or decode yields null, and the stream is closed in finally.
         */
        protected Bitmap doInBackground(String... str) {

            URL url = null;
            String string = str[0];
            Bitmap imagen;
            if (verifiedAndroid()) {
                string = str[0].replace("https:", "http:");
            } else {

                if (str[0].contains("http:")) {
                    string = str[0].replace("http:", "https:");
                }
            }

            imagen = null;

            InputStream is = null;
            try {
                url = new URL(string);
                is = FirebasePerfUrlConnection.openStream(url);
                imagen = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
            return imagen;
        }

        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         */
        protected void onPostExecute(Bitmap result) {

            // A null bitmap changes nothing. Otherwise the icon is PNG-compressed, and PNG ignores
            // the quality value of 60. It is then stored as Base64 without padding on the service
            // and cached. OutOfMemoryError while saving is caught too. The adapter and, when open,
            // the grid are rebuilt afterwards.
            if (result != null) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                result.compress(Bitmap.CompressFormat.PNG, 60, stream);
                consultableService.setIcon_url_str(Base64.encodeToString(stream.toByteArray(), Base64.NO_PADDING));
                consultableServices.set(position, consultableService);
                try {

                    DataVersion dataVersion = getDataVersion(activity);
                    // Without cached data, a new DataVersion is stamped with the token's
                    // consultables version and the app's versionCode before saving.
                    if (dataVersion == null) {
                        dataVersion = new DataVersion();
                        if (token != null) {
                            dataVersion.setConsultables_services_version(token.getExtra_info().getConsultables_services_version());
                        }
                        dataVersion.setAppVersionService(activity.versionCode);
                    }
                    dataVersion.setConsultableServices(consultableServices);

                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_VERSION, dataVersion);

                } catch (OutOfMemoryError | Exception error) {


                }

                consultableServicesAdapter.setconsultableService(position, consultableService);


                if (activity.consultableServicesFragment != null) {
                    {

                        try {
                            activity.consultableServicesFragment.mGridLayoutManager = new GridLayoutManager(activity.consultableServicesFragment.activity, 3);
                            activity.consultableServicesFragment.mLinearLayoutManager = new LinearLayoutManager(activity.consultableServicesFragment.activity, LinearLayoutManager.HORIZONTAL, false);
                            activity.consultableServicesFragment.servicesRecycler.setLayoutManager(activity.consultableServicesFragment.mGridLayoutManager);
                            consultableServicesAdapter = new ConsultableServicesAdapter(activity.consultableServicesFragment);

                            consultableServicesAdapter.set(consultableServices);
                            activity.consultableServicesFragment.servicesRecycler.setAdapter(consultableServicesAdapter);
                            activity.consultableServicesFragment.consultableServicesList(consultableServices);

                            activity.consultableServicesFragment.noNetwork.setVisibility(View.GONE);
                            activity.consultableServicesFragment.progressView.setVisibility(View.GONE);
                                    activity.consultableServicesFragment.containerSeach.setVisibility(View.VISIBLE);
                                    activity.consultableServicesFragment.container_services.setVisibility(View.VISIBLE);


                        } catch (Exception e) {

                            activity.consultableServicesFragment.noNetwork.setVisibility(View.VISIBLE);
                            activity.consultableServicesFragment.progressView.setVisibility(View.GONE);
                            activity.consultableServicesFragment.containerSeach.setVisibility(View.GONE);
                            activity.consultableServicesFragment.container_services.setVisibility(View.GONE);

                        }
                    }
                }
            }
        }
    }
    /*
        Se utiliza AsyncTask para cargar el banner de la lotería.
    */

    public class DownloadLotteryImageBannerWithURLTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Token and activity captured when the task is created. onPostExecute writes the image
         * onto this token's lottery.
         */
        Token token;
        MainActivity activity;

        public DownloadLotteryImageBannerWithURLTask(Token token, MainActivity activity) {
            this.token = token;
            this.activity = activity;
        }

        /**
         * Treats releases starting with 4 or 5 as older; "5.1" returns true and "6.0" returns
         * false.
         */
        boolean verifiedAndroid() {
            String version = Build.VERSION.RELEASE;
            if (version != null && version.length() > 0 && (version.substring(0, 1).equals("4") || version.substring(0, 1).equals("5")))
                return true;
            return false;
        }

        /**
         * Same protocol switch, but on newer releases http is replaced without a prior contains
         * check.
         */
        protected Bitmap doInBackground(String... str) {

            URL url = null;
            String string = str[0];
            if (verifiedAndroid()) {
                string = str[0].replace("https:", "http:");
            } else {
                string = str[0].replace("http:", "https:");
            }
            Bitmap bm = null;

            InputStream is = null;
            try {
                url = new URL(string);
                is = FirebasePerfUrlConnection.openStream(url);
                bm = BitmapFactory.decodeStream(is);
            } catch (Exception e) {

            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
            return bm;
        }

        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         */
        protected void onPostExecute(Bitmap result) {

            // On success the image is stored as Base64 on the token's lottery, saved under
            // KEY_LOTTERY_IMAGE and shown. On failure the bundled banner_lottery drawable is
            // shown.
            try {
                if (result != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    result.compress(Bitmap.CompressFormat.PNG, 60, stream);

                    token.getExtra_info().getLottery().setImage_url_str(Base64.encodeToString(stream.toByteArray(), Base64.NO_PADDING));
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_LOTTERY_IMAGE, token.getExtra_info().getLottery());
                    ImageLottery(token.getExtra_info().getLottery().getImage_url_str());

                } else {

                    lotteryImage.setImageDrawable(getResources().getDrawable(R.drawable.banner_lottery));
                }
            }catch (Exception e){}
        }
    }

    /*
        Se utiliza AsyncTask para cargar la imagen de las noticias.
    */

    public class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * News item whose image is fetched.
         */
        News news;
        MainActivity activity;

        public DownloadImageWithURLTask(News news, MainActivity activity) {
            this.news = news;
            this.activity = activity;
        }

        boolean verifiedAndroid() {
            String version = Build.VERSION.RELEASE;
            if (version != null && version.length() > 0 && (version.substring(0, 1).equals("4") || version.substring(0, 1).equals("5")))
                return true;
            return false;
        }

        protected Bitmap doInBackground(String... str) {

            URL url = null;
            String string = str[0];
            Bitmap imagen;
            if (verifiedAndroid()) {
                string = str[0].replace("https:", "http:");
            } else {
                string = str[0].replace("http:", "https:");
            }
            imagen = null;

            InputStream is = null;
            try {
                url = new URL(string);
                is = FirebasePerfUrlConnection.openStream(url);
                imagen = BitmapFactory.decodeStream(is);
            } catch (Exception e) {

                e.printStackTrace();
                imagen = null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
            return imagen;
        }

        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         */
        protected void onPostExecute(Bitmap result) {

            // Saves the news with its image and opens the dialog. token here is the fragment's
            // field, because this task keeps no token of its own.
            try {
                if (result != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    result.compress(Bitmap.CompressFormat.PNG, 60, stream);

                    news.setImgStr(Base64.encodeToString(stream.toByteArray(), Base64.NO_PADDING));
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_NEWS, news);

                    activity.utilities.dialogNews(news, activity,token);

                }
            }catch (Exception e){}
        }
    }

    /**
     * Fetches the promotion banner and stores it on the token's extra info; nothing is shown here.
     */
    public class DownloadServicesImageBannerWithURLTask extends AsyncTask<String, Void, Bitmap> {
        Token token;
        MainActivity activity;

        public DownloadServicesImageBannerWithURLTask( Token token, MainActivity activity) {
            this.token = token;
            this.activity = activity;
        }

        boolean verifiedAndroid() {
            String version = Build.VERSION.RELEASE;
            if (version != null && version.length() > 0 && (version.substring(0, 1).equals("4") || version.substring(0, 1).equals("5")))
                return true;
            return false;
        }

        protected Bitmap doInBackground(String... str) {

            URL url = null;
            String string = str[0];
            Bitmap imagen;

            if (!verifiedAndroid()) {
                string = str[0].replace("http:", "https:");
            } else {
                string = str[0].replace("https:", "http:");
            }


            imagen = null;

            InputStream is = null;
            try {
                url = new URL(string);
                is = FirebasePerfUrlConnection.openStream(url);
                imagen = BitmapFactory.decodeStream(is);
            } catch (Exception e) {

                e.printStackTrace();
                imagen = null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
            return imagen;
        }

        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         */
        protected void onPostExecute(Bitmap result) {

            // The whole token, now holding the Base64 banner, is saved under KEY_ACCESS_TOKEN.
            try {
                if (result != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    result.compress(Bitmap.CompressFormat.PNG, 60, stream);

                    token.getExtra_info().setPromotion_banner_url_str(Base64.encodeToString(stream.toByteArray(), Base64.NO_PADDING));
                    SharedPreferenceUtils.saveObject(activity, Constants.KEY_ACCESS_TOKEN, token);


                }
            }catch (Exception e){}
        }
    }

    /**
     * Non-cancelable info dialog. Its settings button opens this app's system details page through
     * Settings.ACTION_APPLICATION_DETAILS_SETTINGS and a package URI. Both buttons release
     * btnContactDisabled, and the settings button also calls back() first. The activity parameter
     * shadows the field.
     */
    public void dialogInfoIconSetting(int icon, String info, final Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
        builder.setView(dialogView);

        Button accept = dialogView.findViewById(R.id.accept_button);
        Button setting = dialogView.findViewById(R.id.setting);
        LinearLayout container= dialogView.findViewById(R.id.container_setting);

        ImageView status = dialogView.findViewById(R.id.status);
        TextView information = dialogView.findViewById(R.id.info);
        status.setImageResource(icon);

        container.setVisibility(View.VISIBLE);
        accept.setText(getString(R.string.close));
        accept.setTextColor( accept.getContext().getResources().getColor(R.color.red));
        information.setText(info);


        accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                btnContactDisabled=false;
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                btnContactDisabled=false;
                back();

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });

        this.alertDialog = builder.create();
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.alertDialog.setCancelable(false);
        this.alertDialog.show();

    }

}
