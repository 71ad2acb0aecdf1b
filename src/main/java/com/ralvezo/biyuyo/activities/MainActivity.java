/*
 * Hosts every screen of the app as fragments stacked in the single container
 * R.id.content_fragments, and holds the shared state those fragments read and write through its
 * public fields. The session comes from a Token saved in shared preferences: onCreate uses it to
 * pick the first screen (home, settings or the dashboard), and endSesion clears it and swaps the
 * dashboard back in. Whether a fragment field is null or not decides which of three drawer menus
 * multiMenu shows, whether onDrawerStateChanged lets the drawer stay open, and which fragment
 * onBackPressed hands the back press to. That hand-off works because
 * replaceFragmentWithAnimationRight uses one string as both the fragment tag and the back-stack
 * entry name. Two broadcast receivers are registered in onResume and unregistered in onPause and
 * onStop, and picked files, share results and pending push notifications are routed back to the
 * fragment that asked for them.
 */
package com.ralvezo.biyuyo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.core.CoreFragment;
import com.ralvezo.biyuyo.fragments.AccountFragment;
import com.ralvezo.biyuyo.fragments.AddBankFragment;
import com.ralvezo.biyuyo.fragments.AmountServiceFragment;
import com.ralvezo.biyuyo.fragments.BanksFragment;
import com.ralvezo.biyuyo.fragments.BaseFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoLotteryFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoPartnerAffiliateFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoPartnerFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoPointAffiliateFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoPointFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoSmsAffiliateFragment;
import com.ralvezo.biyuyo.fragments.BiyuyoWhatsappAffiliateFragment;
import com.ralvezo.biyuyo.fragments.ClaimDetailDepositFragment;
import com.ralvezo.biyuyo.fragments.ClaimDetailFragment;
import com.ralvezo.biyuyo.fragments.ClaimFragment;
import com.ralvezo.biyuyo.fragments.CommissionsFragment;
import com.ralvezo.biyuyo.fragments.ConsultableServiceFragment;
import com.ralvezo.biyuyo.fragments.ConsultableServicesFragment;
import com.ralvezo.biyuyo.fragments.ContactsFragment;
import com.ralvezo.biyuyo.fragments.CreateClaimDepositFragment;
import com.ralvezo.biyuyo.fragments.DashboardContainerFragment;
import com.ralvezo.biyuyo.fragments.DepositBankFragment;
import com.ralvezo.biyuyo.fragments.DepositDetailFragment;
import com.ralvezo.biyuyo.fragments.DepositFragment;
import com.ralvezo.biyuyo.fragments.DepositMethodFragment;
import com.ralvezo.biyuyo.fragments.DepositMethodOfflineFragment;
import com.ralvezo.biyuyo.fragments.DepositOfflineFragment;
import com.ralvezo.biyuyo.fragments.DestinationBankFragment;
import com.ralvezo.biyuyo.fragments.DestinationPagoMovilFragment;
import com.ralvezo.biyuyo.fragments.ForgotFragment;
import com.ralvezo.biyuyo.fragments.GuideFragment;
import com.ralvezo.biyuyo.fragments.HomeFragment;
import com.ralvezo.biyuyo.fragments.HomeOfflineFragment;
import com.ralvezo.biyuyo.fragments.LoginFragment;
import com.ralvezo.biyuyo.fragments.MyClaimFragment;
import com.ralvezo.biyuyo.fragments.MyDepositClaimFragment;
import com.ralvezo.biyuyo.fragments.MyDepositOfflineFragment;
import com.ralvezo.biyuyo.fragments.MyDepositsFragment;
import com.ralvezo.biyuyo.fragments.MyProgrammedServicesFragment;
import com.ralvezo.biyuyo.fragments.MyServicesFragment;
import com.ralvezo.biyuyo.fragments.MyServicesOfflineFragment;
import com.ralvezo.biyuyo.fragments.MyTicketSupportDetailFragment;
import com.ralvezo.biyuyo.fragments.NotificationFragment;
import com.ralvezo.biyuyo.fragments.OriginDepositBankOfflineFragment;
import com.ralvezo.biyuyo.fragments.PaypalFragment;
import com.ralvezo.biyuyo.fragments.PaypalInfoFragment;
import com.ralvezo.biyuyo.fragments.ProductFragment;
import com.ralvezo.biyuyo.fragments.QrShareFragment;
import com.ralvezo.biyuyo.fragments.QrTransferFragment;
import com.ralvezo.biyuyo.fragments.RecoverUserFragment;
import com.ralvezo.biyuyo.fragments.ReferFragment;
import com.ralvezo.biyuyo.fragments.RegisterFragment;
import com.ralvezo.biyuyo.fragments.RegisterWhatsappFragment;
import com.ralvezo.biyuyo.fragments.ServiceCompaniesFragment;
import com.ralvezo.biyuyo.fragments.ServiceDetailFragment;
import com.ralvezo.biyuyo.fragments.ServicePaymentOfflineFragment;
import com.ralvezo.biyuyo.fragments.ServicesFragment;
import com.ralvezo.biyuyo.fragments.ServicesListOfflineFragment;
import com.ralvezo.biyuyo.fragments.ServicesSimulateFragment;
import com.ralvezo.biyuyo.fragments.SettingFragment;
import com.ralvezo.biyuyo.fragments.SummaryFragment;
import com.ralvezo.biyuyo.fragments.TermsConditionFragment;
import com.ralvezo.biyuyo.fragments.TermsFragment;
import com.ralvezo.biyuyo.fragments.TermsWhatsappFragment;
import com.ralvezo.biyuyo.fragments.TicketSupportFragment;
import com.ralvezo.biyuyo.fragments.TransactionNotificationFragment;
import com.ralvezo.biyuyo.fragments.TransactionNotificationNoticeFragment;
import com.ralvezo.biyuyo.fragments.TransferFragment;
import com.ralvezo.biyuyo.fragments.TransferOfflineFragment;
import com.ralvezo.biyuyo.fragments.WebpayFragment;
import com.ralvezo.biyuyo.fragments.WithdrawalFragment;
import com.ralvezo.biyuyo.fragments.WithdrawalOfflineFragment;
import com.ralvezo.biyuyo.managers.TicketSupportManager;
import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.BankSave;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;
import com.ralvezo.biyuyo.models.BiyuyoPointDetail;
import com.ralvezo.biyuyo.models.BiyuyoPointProduct;
import com.ralvezo.biyuyo.models.BiyuyoPointWallets;
import com.ralvezo.biyuyo.models.BiyuyoProductImages;
import com.ralvezo.biyuyo.models.ContractBiyuyoPartner;
import com.ralvezo.biyuyo.models.Currency;
import com.ralvezo.biyuyo.models.DataImgHelp;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.ImageHelp;
import com.ralvezo.biyuyo.models.LastSuccessfulC2p;
import com.ralvezo.biyuyo.models.Lotteries;
import com.ralvezo.biyuyo.models.MyDeposit;
import com.ralvezo.biyuyo.models.NotificationMobile;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.Terms;
import com.ralvezo.biyuyo.models.TimeSesion;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.Transaction;
import com.ralvezo.biyuyo.models.TransactionCommission;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.models.WalletDirectory;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.DownloadImageHelp;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own drawer item listener, permission result callback and drawer listener. Fragments
 * reach shared data and each other through the many public fields below rather than through
 * arguments.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ActivityCompat.OnRequestPermissionsResultCallback, DrawerLayout.DrawerListener {
    /**
     * Tag for the lifecycle log lines written in onCreate, onStart, onResume, onPause, onStop and
     * onDestroy.
     */
    private static final String TAG = "MainActivityLifecycle";
    public DrawerLayout drawerLayout;

    /**
     * Each fragment field holds the live instance of a screen once it is opened. multiMenu,
     * onDrawerStateChanged and onBackPressed treat a non-null value as that screen being on the
     * stack, so a screen whose field is not reset to null still counts as open to those checks.
     */
    public AmountServiceFragment amountServiceFragment = null;
    public LoginFragment loginFragment = null;
    public RegisterFragment registerFragment = null;
    public RecoverUserFragment recoverUserFragment = null;
    public RegisterWhatsappFragment registerWhatsappFragment = null;
    public ForgotFragment forgotFragment = null;
    public HomeFragment homeFragment = null;
    public QrTransferFragment qrTransferFragment = null;
    public SummaryFragment summaryFragment = null;
    public TransferFragment transferFragment = null;
    public WithdrawalFragment withdrawalFragment = null;
    public SettingFragment settingFragment = null;
    public TicketSupportFragment ticketSupportFragment = null;
    public DepositBankFragment depositBankFragment = null;
    public DepositFragment depositFragment = null;
    public AccountFragment accountFragment = null;
    public BiyuyoPointFragment biyuyoPointFragment = null;
    public BiyuyoPointAffiliateFragment biyuyoPointAffiliateFragment = null;
    public BiyuyoPartnerAffiliateFragment biyuyoPartnerAffiliateFragment = null;
    public TermsFragment termsFragment = null;
    public TermsWhatsappFragment termsWhatsappFragment = null;
    public TermsConditionFragment termsConditionFragment = null;
    public ReferFragment referFragment = null;
    public CommissionsFragment commissionsFragment = null;
    public ServicesFragment servicesFragment = null;
    public MyServicesFragment myServicesFragment = null;
    /**
     * Wallet shown in the drawer header; its number feeds the QR dialog built in multiMenu, and
     * endSesion sets it back to null.
     */
    public WalletDetail walletDetail = null;
    public boolean walletDetailLoading = false;
    public BiyuyoPointDetail biyuyoPointDetail = null;
    public BiyuyoPointAffiliationUser biyuyoPointAffiliationUser = null;
    public BiyuyoPartnerFragment biyuyoPartnerFragment = null;
    public BiyuyoPointAffiliationUser biyuyoPartnerAffiliationUser = null;
    public BiyuyoPointAffiliationUser biyuyoSmsAffiliationUser = null;
    public BiyuyoPointAffiliationUser biyuyoWhatsappAffiliationUser = null;
    public MyProgrammedServicesFragment myProgrammedServicesFragment = null;
    public List<Currency> currencies;
    public List<BiyuyoPointProduct> biyuyoPointProducts = null;
    public List<WalletDirectory> contactsList;
    public List<AddresState> addresStates;
    public ContractBiyuyoPartner contractBiyuyoPartner;
    public List<Lotteries> lotteries = null;
    public List<WalletDetail> walletDetails = null;
    public List<BiyuyoPointDetail> biyuyoPointDetails = null;
    public List<ServiceCompany> serviceCompanies = null;
    public DataImgHelp dataImgHelp = null;
    AlertDialog alertDialog = null;
    public DashboardContainerFragment dashboardContainerFragment = null;
    public ServicesSimulateFragment servicesSimulateFragment = null;
    /**
     * Both image lists start empty instead of null, so callers can iterate them before any data
     * has arrived.
     */
    public List<BiyuyoProductImages>  product_images = new ArrayList<>();
    public List<BiyuyoProductImages>  lottery_images = new ArrayList<>();
    /**
     * Only a true value lets the drawer stay open in onDrawerStateChanged. While it is false, the
     * "no" buttons of endApp and restart_questions show the PIN confirmation view again for a held
     * session.
     */
    public boolean pinConfirmation = false;
    /**
     * Cached QR image of walletDetail's number. It is encoded on the first header tap and reused
     * afterwards. endSesion clears it so that the next session encodes its own.
     */
    public Bitmap qrBitmap = null;
    public int pinIntent = 0;
    /**
     * Shared by replaceFragmentWithAnimationRight and the two Sesion variants; each call
     * overwrites it with the transaction it has just begun.
     */
    FragmentTransaction transaction = null;
    public NotificationFragment notificationFragment = null;
    public TransactionNotificationFragment transactionNotificationFragment = null;
    public TransactionNotificationNoticeFragment transactionNotificationNoticeFragment = null;
    public List<Terms> terms = null;
    /**
     * Starts at 19 and is set back to 19 when the user logs out from the endApp dialog.
     */
    public int limit = 19;
    public DestinationBankFragment destinationBankFragment = null;
    public DestinationPagoMovilFragment destinationPagoMovilFragment = null;
    public PaypalInfoFragment paypalInfoFragment = null;
    public ClaimDetailDepositFragment claimDetailDepositFragment = null;
    public MyDepositClaimFragment myDepositClaimFragment = null;
    public ClaimDetailFragment claimDetailFragment = null;
    public ServiceCompaniesFragment serviceCompaniesFragment = null;

    public MyDepositOfflineFragment myDepositOfflineFragment = null;

    public ContactsFragment contactsFragment = null;
    public BiyuyoSmsAffiliateFragment biyuyoSmsAffiliateFragment = null;
    public BiyuyoWhatsappAffiliateFragment biyuyoWhatsappAffiliateFragment = null;
    public MyTicketSupportDetailFragment myTicketSupportDetailFragment = null;
    public MyDepositsFragment myDepositsFragment = null;
    public CreateClaimDepositFragment createClaimDepositFragment = null;
    public ClaimFragment claimFragment = null;
    public BanksFragment banksFragment= null;
    public TransferOfflineFragment transferOfflineFragment;
    public WithdrawalOfflineFragment withdrawalOfflineFragment;
    public HomeOfflineFragment homeOfflineFragment;
    public DepositOfflineFragment depositOfflineFragment;
    public OriginDepositBankOfflineFragment originDepositBankOfflineFragment;
    public DepositMethodOfflineFragment depositMethodOfflineFragment;
    public MyClaimFragment myClaimFragment;
    public ServiceDetailFragment serviceDetailFragment = null;
    public ConsultableServicesFragment consultableServicesFragment  = null;
    public ConsultableServiceFragment consultableServiceFragment  = null;
    public WebpayFragment webpayFragment;
    public PaypalFragment paypalFragment;
    public ServicePaymentOfflineFragment  servicePaymentOfflineFragment;
    public MyServicesOfflineFragment myServicesOfflineFragment;
    public ServicesListOfflineFragment servicesListOfflineFragment;
    public ProductFragment productFragment;
    public DepositDetailFragment depositDetailFragment;
    public BiyuyoLotteryFragment biyuyoLotteryFragment;
    public GuideFragment guideFragment;
    /**
     * Debounce flag for drawer item taps. onNavigationItemSelected sets it and clears it once an
     * item has been handled, and onDrawerOpened also clears it, so a tap that threw midway is
     * accepted again the next time the drawer opens.
     */
    public boolean btnDisabled = false;
    /**
     * Starts at 1. It becomes 0 when a service sub-screen is opened while the service companies
     * screen is open. The servicecompanies menu item only acts while it is 0, and backService and
     * that item set it back to 1.
     */
    public int change = 1;
    /**
     * Copied from Constants.deepLink in onStart, which then sets the constant to null so the same
     * link is handled once.
     */
    public Uri deepLink = null;
    public boolean changeEnvironment = false;
    public List<TransactionCommission> transactionCommissions;
    public List<Transaction> transactions = null;
    /**
     * FCM registration token. It stays null until the asynchronous request in onCreate completes
     * successfully, and is never set when that request fails.
     */
    public String code_fcm;
    Intent intent = null;
    public String adCode = null;

    /**
     * Drawer header views. They are assigned only in the default branch of multiMenu and stay null
     * until that branch has run, which configHeaderNavigation and endSesion depend on.
     */
    public ImageView imageQr;
    public LinearLayout contentImageQr;
    public TextView profileName;
    public ImageView imageProfile;
    public TextView profileAccount;
    public NavigationView navigationViewDeposit;
    NavigationView navigationView;
    public DrawerLayout drawer;
    public BankSave bankC2p;
    public int versionCode;
    public String versionName;
    public NotificationMobile lastNotification;
    public List<NotificationMobile> notifications;
    public CoreFragment controller;
    public LastSuccessfulC2p lastC2pDeposit;
    public MyDeposit myDepositLast;
    public FragmentManager fragmentManager;
    public AddBankFragment addBankFragemnt;
    public Context context;
    public BankSave bankSave;
    public DepositMethodFragment depositMethodFragment;
    public Utilities utilities;
    /**
     * Fragment that receives the picked image, or the error, in onActivityResult. It has to be set
     * before showFileChooser is called, or the result has nowhere to go.
     */
    public CoreFragment selectedImageClaimFragment;
    public NavigationView navigationViewService;
    public String whasappType;
    public String smsType;
    public RelativeLayout relativeLayout;
    public RelativeLayout relativeLayout_2;
    public BiyuyoPointWallets wallets;

    AccessToken accessToken;

    /**
     * Receives the app's "NOTIFICATION-DATA" broadcast and asks the home fragment, if one exists,
     * to fetch new notifications. Any exception from that call is discarded so the broadcast never
     * crashes the activity.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.e("BroadcastReceiver", "BroadcastReceiver MAINACTIVITY");
            try {
                if ( homeFragment!=null){
                    homeFragment.getNewNotifications();
                }
            }catch (Exception e){

            }
        }
    };


    /**
     * Reacts to connectivity changes. When a network is connected or still connecting it asks the
     * home fragment to rebuild its lottery view, and it does nothing when the connection is lost.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // activeNetwork is null when the device has no network at all, so the null check
                // must come first. isConnectedOrConnecting also reports true while a link is still
                // being set up.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected == true) {
                    if ( homeFragment!=null){
                        homeFragment.lotteryView();
                    }
                }
            }catch (Exception e){

            }
        }
    };

    /**
     * Refreshes the header from the saved token, then routes the press by back-stack depth. When
     * entries exist, the fragment whose tag equals the top entry's name handles it; when none
     * matches, the default pop runs. With an empty stack a signed-in user leaves at once, while a
     * signed-out user gets the endApp confirmation.
     */
    @Override
    public void onBackPressed() {
        // Re-read on every press so the header shows the current session; configHeaderNavigation
        // needs the header views that multiMenu bound.
        Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this, Constants.KEY_ACCESS_TOKEN, Token.class);
        if (token != null){
            configHeaderNavigation(token);
        }
        if (countFragments() > 0){
            // List order matters, because the first non-null fragment whose tag matches wins.
            // Fragments added without a tag (replaceFragment, replaceFragmentWithAnimationLeft)
            // have a null tag and can never match here, so their back press goes to the default
            // pop.
            List<BaseFragment> fragments = new ArrayList<>();
            fragments.add(settingFragment);
            fragments.add(addBankFragemnt);
            fragments.add(amountServiceFragment);
            fragments.add(ticketSupportFragment);
            fragments.add(createClaimDepositFragment);
            fragments.add(transferFragment);
            fragments.add(originDepositBankOfflineFragment);
            fragments.add(serviceCompaniesFragment);
            fragments.add(servicesSimulateFragment);
            fragments.add(summaryFragment);
            fragments.add(notificationFragment);
            fragments.add(servicesFragment);
            fragments.add(serviceDetailFragment);
            fragments.add(myServicesFragment);
            fragments.add(claimFragment);
            fragments.add(myClaimFragment);
            fragments.add(myProgrammedServicesFragment);
            fragments.add(depositDetailFragment);
            fragments.add(depositFragment);
            fragments.add(destinationBankFragment);
            fragments.add(destinationPagoMovilFragment);
            fragments.add(depositMethodFragment);
            fragments.add(accountFragment);
            fragments.add(myDepositsFragment);
            fragments.add(biyuyoPointAffiliateFragment);
            fragments.add(biyuyoWhatsappAffiliateFragment);
            fragments.add(biyuyoPartnerFragment);
            fragments.add(biyuyoPartnerAffiliateFragment);
            fragments.add(termsFragment);
            fragments.add(termsWhatsappFragment);
            fragments.add(depositOfflineFragment);
            fragments.add(servicePaymentOfflineFragment);
            fragments.add(productFragment);
            fragments.add(paypalInfoFragment);
            fragments.add(depositBankFragment);
            fragments.add(claimDetailDepositFragment);
            fragments.add(myDepositClaimFragment);
            fragments.add(claimDetailFragment);
            fragments.add(depositMethodOfflineFragment);
            fragments.add(registerFragment);
            fragments.add(registerWhatsappFragment);
            fragments.add(servicesListOfflineFragment);
            fragments.add(loginFragment);
            fragments.add(myTicketSupportDetailFragment);
            fragments.add(termsConditionFragment);
            fragments.add(consultableServiceFragment);
            fragments.add(consultableServicesFragment);
            fragments.add(referFragment);
            // The fragment on top of the back stack handles the back press itself
            for (BaseFragment frag: fragments) {
                if (frag != null){
                    // Example: the Refer item adds referFragment with tag "Refer" and back-stack
                    // name "Refer". Pressing back then finds top name "Refer" equal to
                    // referFragment.getTag() and calls referFragment.back(). If back() throws, the
                    // loop moves on to the remaining fragments instead of returning.
                    if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1).getName().equals(frag.getTag())){
                        try {
                            frag.back();
                            return;
                        }catch (Exception ex){

                        }
                    }
                }
            }
            // paypalFragment is checked outside the list because its screen is closed through
            // endPaypal instead of back().
            if (paypalFragment != null){
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1).getName().equals(paypalFragment.getTag())){
                    paypalFragment.endPaypal();
                    return;
                }
            }
            // After back() the field is set to null so later menu and back checks stop treating
            // this screen as open. The lottery screen below is handled the same way.
            if (biyuyoPointFragment != null){
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1).getName().equals(biyuyoPointFragment.getTag())){
                    biyuyoPointFragment.back();
                    biyuyoPointFragment = null;
                    return;
                }
            }

            if (biyuyoLotteryFragment != null){
                if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1).getName().equals(biyuyoLotteryFragment.getTag())){
                    biyuyoLotteryFragment.back();
                    biyuyoLotteryFragment = null;
                    return;
                }
            }
            // No tracked fragment was on top, so the system pops the top back-stack entry.
            super.onBackPressed();
        }else if (countFragments() == 0){
            // Example: a signed-in user on the home screen with nothing stacked closes the
            // activity directly. A signed-out user sees the endApp dialog, with its logout button
            // hidden because there is no token.
            if (token != null) {
                finish();
            }else {
                endApp();
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Start-up order: layout and drawer listener, app version, drawer menus, Firebase, window and
     * preference setup, the help images, the FCM token, and finally the first screen. All of it
     * runs inside one try, so any failure skips straight to the dashboard (login) screen at the
     * end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: La actividad ha sido creada.");

        try {
            setContentView(R.layout.activity_navigation_main);
            drawerLayout = findViewById(R.id.drawer_layout);

            drawerLayout.addDrawerListener(this);
            // Both values come from the PackageInfo of this package; versionCode is also used
            // below when no data version is stored.
            versionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Must run after setContentView. On first start every fragment field is null, so the
            // default branch binds the header views that configHeaderNavigation and endSesion use
            // later.
            multiMenu();


            // Initialises Firebase before the messaging calls, then subscribes this device to the
            // "all" topic.
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().subscribeToTopic("all");

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Clearing the pending notification here means a notification saved before this launch
            // is not replayed by showNotification in onResume; only ones saved afterwards are.
            SharedPreferenceUtils.saveObject(this, Constants.KEY_SHOW_NOTIFICATION, null);
            ButterKnife.bind(this);
            // A permitAll thread policy stops StrictMode from flagging disk or network work done
            // on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            utilities = new Utilities(this);
            Token token = utilities.getSesion();
            dataImgHelp = utilities.getImageHelp();

            // Replace the saved help images when they still point to the outdated whatsapp icon
            if (dataImgHelp != null){
                // The loop stops at the first matching entry. In that case all saved help images
                // are replaced by the imageHelps() defaults and saved under "image_help". If that
                // save fails, the new defaults are still used in memory for this run.
                List<ImageHelp> imageHelpsSave = dataImgHelp.getImageHelps();
                for (ImageHelp im: imageHelpsSave) {
                    if ( im.getName().equals("whatsapp")
                            && im.getImgUrl().equals("http://app.example/assets/application/ayuda/mobile-phone.png")){
                        dataImgHelp = new DataImgHelp();
                        dataImgHelp.setImageHelps(imageHelps());
                        try {
                            SharedPreferenceUtils.saveObject(this, "image_help", dataImgHelp);
                        }catch (Exception e){

                        }
                        break;
                    }
                }
            }
            else{
                // Nothing was saved yet, so the defaults are created and persisted the same way.
                dataImgHelp = new DataImgHelp();
                dataImgHelp.setImageHelps(imageHelps());
                try {
                    SharedPreferenceUtils.saveObject(this, "image_help", dataImgHelp);
                }catch (Exception e){
                }
            }
            // Starts one DownloadImageHelp per entry that has no cached image string yet; entries
            // already cached are skipped. The defaults carry no image string, so right after they
            // are created all five images are downloaded.
            if (dataImgHelp!=null){
                if (dataImgHelp.getImageHelps() != null){
                    for (ImageHelp im: dataImgHelp.getImageHelps()) {
                        if (im.getImgStr() == null){
                            new DownloadImageHelp(this, im.getName()).execute(im.getImgUrl());
                        }
                    }
                }

            }
            // The token arrives asynchronously on a Task, so code_fcm is still null during the
            // rest of onCreate. A failed task is only logged.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            // Get new FCM registration token
                            String token = task.getResult();
                            code_fcm = token;
                        }
                    });

            try {
                // When no data version is stored, the current versionCode is set on a new
                // DataVersion. Any exception is ignored so start-up continues.
                if (new BaseFragment().getDataVersion(this) == null){
                    new DataVersion().setAppVersionService(versionCode);
                }
            }catch (Exception ex){

            }

            // A fresh start with a held session skips the dashboard. When the system restores the
            // activity (savedInstanceState not null), this check fails and the dashboard
            // replacement below runs instead.
            if (savedInstanceState == null && token != null && token.getExtra_info().isHold_session()){
                // can_create_wallet selects the home screen; without it the settings screen opens
                // in its HOME mode.
                if (token.getExtra_info().isCan_create_wallet()) {
                    Log.e("SHOW onCreate", "Se carga el home Fragment");
                    homeFragment = new HomeFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content_fragments, homeFragment).commit();
                }else{
                    settingFragment = SettingFragment.newInstance(Constants.HOME);
                    fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content_fragments, settingFragment).commit();
                }
                // Returning here keeps the dashboard replacement at the end of onCreate from
                // covering the screen just added.
                return;
            }
            // When the activity was started after a logout, a session-expired dialog is shown over
            // the dashboard that loads next.
            if(getIntent().getExtras()!= null && getIntent().getExtras().getString("info").equals("logout")){
                utilities.dialogInfo("", getString(R.string.info_session_expire), this);
            }
        }catch (Exception ex){

        }
        Log.e("SHOW onCreate", "Cargando fragment del login.");
        // Reached for every start without a held session, and after any exception in the block
        // above.
        dashboardContainerFragment = new DashboardContainerFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_fragments, dashboardContainerFragment).commit();
    }

    /**
     * Handles a pending deep link once per arrival. For a campaign containing "ServicesCompanies"
     * and a user without a held session, it clears the whole back stack and shows the login
     * screen, unless the remaining top fragment already is the login screen.
     */
    @Override
    public void onStart() {
        Log.e(TAG, "onStart: La actividad se ha vuelto visible.");
        super.onStart();
        try {
            Token token = utilities.getSesion();
            deepLink = Constants.deepLink;
            if (deepLink!=null){
                if(Constants.utm_campaign.contains("ServicesCompanies")){
                    if (token == null || (token != null && !token.getExtra_info().isHold_session())) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        int backStackCount = fragmentManager.getBackStackEntryCount();

                        // Elimina todos los fragmentos de la pila de retroceso
                        for (int i = backStackCount - 1; i >= 0; i--) {
                            fragmentManager.popBackStackImmediate();
                        }
                        // After the pops, the last fragment the manager still holds is compared
                        // with loginFragment to avoid stacking a second login screen.
                        Fragment fragment = fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1);
                        if (!fragment.equals(loginFragment)) {
                            loginFragment = new LoginFragment();
                            replaceFragmentWithAnimationRight(R.id.content_fragments, loginFragment, "login");
                        }
                    }
                }
                // Cleared whether or not the campaign matched, so a later onStart does not handle
                // the same link again.
                Constants.deepLink = null;
            }

        }catch(Exception ex){

        }
    }


    /**
     * Shows any notification saved while the activity was in the background, then registers both
     * receivers. They stay registered only while the activity is resumed, because onPause removes
     * them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: La actividad está en primer plano y es interactiva.");
        showNotification();

        try {
            // RECEIVER_NOT_EXPORTED exists from API 33 and limits the receiver to broadcasts from
            // this app; older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(myReceiver, new IntentFilter("NOTIFICATION-DATA"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(myReceiver, new IntentFilter("NOTIFICATION-DATA"));
            }
            // CONNECTIVITY_ACTION fires on network changes, which drives connectivityReceiver.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        }catch (Exception ex){

        }
    }

    /**
     * Returns the back-stack depth, or 0 when fragmentManager has not been set yet, since the call
     * then throws.
     */
    int countFragments(){
        int count=0;
        try {
            count = fragmentManager.getBackStackEntryCount();
        }catch (Exception e){
            return 0;
        }
        return count;

    }

    /**
     * Shows exactly one of three navigation views and sets this activity as its item listener. A
     * deposit screen takes priority over a service screen; with neither open, the main menu is
     * shown. Only the main branch binds the header views and the QR click handler, so those fields
     * keep their old values while another menu is visible.
     */
    public void multiMenu (){
        RelativeLayout conteiner = findViewById(R.id.menu_container);
        navigationViewDeposit = findViewById(R.id.nav_view_deposit);
        navigationViewService = findViewById(R.id.nav_view_service);
        navigationView = findViewById(R.id.nav_view);
        if (depositMethodFragment != null || myDepositClaimFragment != null || myDepositsFragment != null){
            navigationView.setVisibility(View.GONE);
            navigationViewDeposit.setVisibility(View.VISIBLE);
            navigationViewService.setVisibility(View.GONE);
            navigationViewDeposit.setNavigationItemSelectedListener(this);
        }else if (servicesFragment != null || myClaimFragment != null || myProgrammedServicesFragment != null ||  myServicesFragment != null || serviceCompaniesFragment != null){
            navigationView.setVisibility(View.GONE);
            navigationViewDeposit.setVisibility(View.GONE);
            navigationViewService.setVisibility(View.VISIBLE);
            navigationViewService.setNavigationItemSelectedListener(this);
        }else{
            navigationView.setVisibility(View.VISIBLE);
            navigationViewService.setVisibility(View.GONE);
            navigationViewDeposit.setVisibility(View.GONE);
            View headerView = navigationView.getHeaderView(0);
            imageProfile = headerView.findViewById(R.id.profile_imageview);
            profileName = headerView.findViewById(R.id.profile_name);
            profileAccount = headerView.findViewById(R.id.account);
            navigationView.setNavigationItemSelectedListener(this);
            imageQr = headerView.findViewById(R.id.image_qr);
            contentImageQr = headerView.findViewById(R.id.content_image_qr);
            // Example: a wallet number "ab1" becomes the text "A B 1 " (each character followed by
            // a space, then uppercased) for display under the QR code.
            imageQr.setOnClickListener(view -> {
                try {
                    if (walletDetail != null){
                        String text = "";
                        for (int i = 0; i < walletDetail.getNumber().length(); i++) {
                            text += walletDetail.getNumber().charAt(i) + " ";
                        }
                        // The bitmap is encoded only on the first tap and reused while qrBitmap is
                        // set; an encoding WriterException silently leaves the dialog unshown.
                        if (qrBitmap == null){
                            qrBitmap = utilities.encodeAsBitmap (walletDetail.getNumber());
                        }

                        utilities.dialogQr(qrBitmap, text.toUpperCase(), this);
                        try {
                            // drawer is a different field from drawerLayout; this closes the
                            // drawer only when something has assigned drawer.
                            if (drawer != null){
                                drawer.closeDrawer(GravityCompat.END);
                            }
                        }catch (Exception e){

                        }

                    }
                } catch (WriterException e) {

                }
            });
        }

    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    /**
     * Opening the drawer re-enables item taps, even if an earlier tap left btnDisabled set.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        btnDisabled = false;
    }

    /**
     * Unblocks the home fragment's buttons once the drawer is closed; a null homeFragment raises
     * the NullPointerException caught here.
     */
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        try{
            homeFragment.blockButton = false;
        }catch (NullPointerException e){

        }
    }

    /**
     * Runs on every drag, settle or idle change and decides whether the drawer may stay open. Each
     * allowed case calls multiMenu so the right menu is shown. Example: with homeFragment set and
     * an empty back stack, show is true, but the drawer still closes when there is no token or
     * pinConfirmation is false.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
        Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                Constants.KEY_ACCESS_TOKEN, Token.class);
        boolean show;
        // Service menu case: a service screen is tracked, at least one entry is stacked, and
        // neither the service detail nor the claim screen is open.
        if ((servicesFragment != null || myClaimFragment != null || myProgrammedServicesFragment != null ||
                myServicesFragment != null || serviceCompaniesFragment != null) && countFragments() >= 1
                && serviceDetailFragment == null && claimFragment == null){
            multiMenu();
            show = true;
        }else if (homeFragment!=null && countFragments() == 0){
            multiMenu();
            show = true;
        }else if((depositMethodFragment != null || myDepositClaimFragment != null || myDepositsFragment != null) && countFragments() == 1){
            multiMenu();
            show = true;

        }else{
            show = false;
        }
        // The drawer may stay open only for a signed-in user with a confirmed PIN on a menu screen
        if (token == null || !show || !pinConfirmation){
            drawerLayout.closeDrawer(GravityCompat.END);
        }


    }

    /**
     * On API 23 to 29, opening the QR share screen needs both storage permissions. If either is
     * missing, a dialog pointing to the app settings page is shown instead of a permission
     * request. The share screen gets the number and the user's name, and opens only when the saved
     * token has extra info.
     */
    public void qrShare(String number){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)

                    != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
            ) {
                dialogInfoIconSetting(R.drawable.icon_deferred, getString(R.string.share_info));
                return;
            }
        }

        Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                Constants.KEY_ACCESS_TOKEN, Token.class);
        if (token!=null && token.getExtra_info() != null){
            String name = token.getExtra_info().getName();
            replaceFragmentWithAnimationRight(R.id.content_fragments, QrShareFragment.newInstance(number, name), "qrShare");
        }


    }

    /**
     * Builds a non-cancelable info dialog whose second button opens this app's system details
     * page. The dialog is stored in the shared alertDialog field that the button handlers dismiss,
     * so opening another dialog that uses the field replaces this reference.
     */
    public void dialogInfoIconSetting(int image, String info) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.dialog_info_icon, null);
        mBuilder.setView(v);
        Button btnAccept = v.findViewById(R.id.accept_button);
        Button btnSetting = v.findViewById(R.id.setting);
        LinearLayout containerSetting = v.findViewById(R.id.container_setting);
        ImageView status = v.findViewById(R.id.status);
        TextView tvInfo = v.findViewById(R.id.info);
        status.setImageResource(image);
        containerSetting.setVisibility(View.VISIBLE);
        tvInfo.setText(info);
        btnAccept.setOnClickListener(view -> alertDialog.dismiss());
        btnSetting.setOnClickListener(view -> {
            alertDialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        alertDialog = mBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Chooses the person or company icon by comparing the uppercased user type with
     * Constants.NATURAL, and shows the name in uppercase, or blank when it is null. Needs the
     * header views bound by multiMenu.
     */
    public void configHeaderNavigation(Token token){
        if (token != null){
            if (token.getExtra_info().getUser_type().toUpperCase().equals(Constants.NATURAL)){
                imageProfile.setImageResource(R.drawable.icon_person_image);
            }else {
                imageProfile.setImageResource(R.drawable.icon_company_image);
            }
            if (token.getExtra_info().getName()!=null){
                profileName.setText(token.getExtra_info().getName().toUpperCase());
            }else {
                profileName.setText("");
            }
        }
    }

    /**
     * Default help images: five named entries, each with only a download URL and no cached image
     * string, which is what makes onCreate download all of them.
     */
    private List<ImageHelp> imageHelps (){
        List<ImageHelp> imageHelps = new ArrayList<>();
        ImageHelp imageHelp = new ImageHelp();
        imageHelp.setName("email");
        imageHelp.setImgUrl("https://files.example/app/ticket_support?name=3m41l_5upp0r7&extension=png");
        imageHelps.add(imageHelp);
        imageHelp = new ImageHelp();
        imageHelp.setName("support_ticket");
        imageHelp.setImgUrl("https://files.example/app/handle_files?foldername=icons&name=img-logo-tique&extension=png");
        imageHelps.add(imageHelp);
        imageHelp = new ImageHelp();
        imageHelp.setName("whatsapp");
        imageHelp.setImgUrl("https://files.example/app/handle_files?foldername=icons&name=support-ws&extension=png");
        imageHelps.add(imageHelp);
        imageHelp = new ImageHelp();
        imageHelp.setName("phone");
        imageHelp.setImgUrl("https://files.example/app/handle_files?foldername=icons&name=img-phone-help&extension=png");
        imageHelps.add(imageHelp);
        imageHelp = new ImageHelp();
        imageHelp.setName("call_not");
        imageHelp.setImgUrl("https://files.example/app/point_products?name=114m4d4_5uc105&extension=png");
        imageHelps.add(imageHelp);
        return imageHelps;
    }
    /**
     * Handles taps from all three drawer menus. A tap is ignored while btnDisabled is set, and the
     * method always returns true so the tapped item counts as handled. Any exception, or an
     * OutOfMemoryError, skips the drawer closing and leaves btnDisabled set until the drawer is
     * opened again.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {

        if (btnDisabled) {
            return true;
        }
        btnDisabled = true;

        try {
            Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                    Constants.KEY_ACCESS_TOKEN, Token.class);
            if (homeFragment != null){
                homeFragment.blockButton = false;
            }



            int id = item.getItemId();
            // Highlight the selected entry of the service and deposit menus
            try{
                // All seven service and deposit items are first painted colorPrimary. The tapped
                // one then gets a second colorPrimaryDark span over the same range, which is
                // applied after the first and sets its visible colour.
                List<MenuItem> items = new ArrayList<>();
                items.add(navigationViewService.getMenu().findItem(R.id.servicecompanies));
                items.add(navigationViewService.getMenu().findItem(R.id.my_service));
                items.add(navigationViewService.getMenu().findItem(R.id.my_programmed_services));
                items.add(navigationViewService.getMenu().findItem(R.id.claim));
                items.add(navigationViewDeposit.getMenu().findItem(R.id.my_deposits));
                items.add(navigationViewDeposit.getMenu().findItem(R.id.my_deposits_claims));
                items.add(navigationViewDeposit.getMenu().findItem(R.id.deposits));
                for (MenuItem it: items) {
                    try {
                        SpannableString spanString = new SpannableString(it.getTitle().toString());
                        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, spanString.length(), 0);
                        if (it.getItemId() == id){
                            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, spanString.length(), 0);
                        }
                        it.setTitle(spanString);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            // Personal data opens only with a session that has extra info; otherwise the home
            // fragment, if present, ends the session.
            if (id == R.id.date) {
                if (token != null && token.getExtra_info()!=null){
                    accountFragment = AccountFragment.newInstance(Constants.DATA);
                    replaceFragmentWithAnimationRight(R.id.content_fragments, accountFragment, "Account");
                }else {
                    if (homeFragment != null) {
                        homeFragment.endSesion();
                    }
                }
            } else if (id == R.id.refer) {
                referFragment = new ReferFragment();
                replaceFragmentWithAnimationRight(R.id.content_fragments, referFragment, "Refer");
            }else if (id == R.id.password) {
                accountFragment = AccountFragment.newInstance(Constants.PASSWORD);
                replaceFragmentWithAnimationRight(R.id.content_fragments, accountFragment, "Account");
            }else if (id == R.id.biyuyo_sms) {
                biyuyoSmsAffiliateFragment = BiyuyoSmsAffiliateFragment.newInstance();
                replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoSmsAffiliateFragment, "BiyuyoSmsAffiliate");
            }
            else if (id == R.id.biyuyo_whatsapp) {
                biyuyoWhatsappAffiliateFragment = BiyuyoWhatsappAffiliateFragment.newInstance();
                replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoWhatsappAffiliateFragment, "BiyuyoWhatsappAffiliate");
            }
            else if (id == R.id.biyuyo_partner) {
                biyuyoPartner();
            }
            else if (id == R.id.conditions) {
                termsConditionFragment = TermsConditionFragment.newInstance();
                replaceFragmentWithAnimationRight(R.id.content_fragments, termsConditionFragment, "termsConditionFragment");
            } else if (id == R.id.help) {
                help();
            } else if (id == R.id.transfers) {
                // With the can_transfer flag, the home fragment runs its TRANSFER authorization;
                // without it the settings screen opens in TRANSFER mode for the user to complete
                // first.
                if (token.getExtra_info().isCan_transfer()) {
                    homeFragment.authorizationAcces(Constants.TRANSFER);
                } else {
                    settingFragment = SettingFragment.newInstance(Constants.TRANSFER);
                    replaceFragmentWithAnimationRight(R.id.content_fragments, settingFragment, "Setting");
                }
            } else if (id == R.id.withdrawals) {
                homeFragment.withdrawal();
            } else if (id == R.id.pin) {
                homeFragment.pin();
            } else if (id == R.id.restart_questions) {
                restart_questions();
            } else if (id == R.id.guide) {
                guideFragment = GuideFragment.newInstance(true);
                replaceFragmentWithAnimationRight(R.id.content_fragments, guideFragment, "Guide");
            }else if (id == R.id.logout) {
                if (homeFragment!=null){
                    homeFragment.logout();
                }
            } else if (id == R.id.servicecompanies) {
                try {
                    if (change == 0){
                        if (myClaimFragment != null){
                            myClaimFragment.backService();
                        }
                        if(myProgrammedServicesFragment != null){
                            myProgrammedServicesFragment.backService();
                        }
                        if (myServicesFragment != null){
                            myServicesFragment.backService();
                        }
                        change = 1;
                        if (servicesFragment.enabledServicesCompanies == false){
                            servicesFragment.services_container();
                        }
                    }
                }catch (Exception e){

                }



            }else if (id == R.id.my_service) {

                // Runs only when the screen is not already open. It closes the claim and
                // programmed screens first. When the companies list is open it sets change to 0 so
                // the servicecompanies item can return to it. The field is set before multiMenu so
                // the service menu stays visible.
                try {
                    if (myServicesFragment == null){
                        if (myClaimFragment != null){
                            myClaimFragment.backService();
                        }
                        if(myProgrammedServicesFragment != null){
                            myProgrammedServicesFragment.backService();
                        }

                        if(serviceCompaniesFragment != null){
                            change = 0;
                        }
                        myServicesFragment = new MyServicesFragment();
                        multiMenu();
                        replaceFragmentWithAnimationRight(R.id.content_fragments, myServicesFragment, "MyServices");
                        getFragmentManager().popBackStack();
                    }
                }catch (Exception e){

                }

            }else if (id == R.id.my_programmed_services) {

                // Same pattern as my_service: close the other two sub-screens, mark the companies
                // list for return, then open the programmed services screen.
                try {
                    if (myProgrammedServicesFragment == null){
                        if (myClaimFragment != null){
                            myClaimFragment.backService();
                        }
                        if (myServicesFragment != null){
                            myServicesFragment.backService();
                        }

                        if (serviceCompaniesFragment != null){
                            change = 0;
                        }
                        myProgrammedServicesFragment = new MyProgrammedServicesFragment();
                        multiMenu();
                        replaceFragmentWithAnimationRight(R.id.content_fragments, myProgrammedServicesFragment, "MyProgrammerServices");
                        getFragmentManager().popBackStack();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }else if (id == R.id.claim) {
                // Same pattern for the claims screen, closing the programmed and my-services
                // screens first.
                try{
                    if (myClaimFragment == null){
                        if (myProgrammedServicesFragment != null){
                            myProgrammedServicesFragment.backService();
                        }
                        if (myServicesFragment != null){
                            myServicesFragment.backService();
                        }
                        if (serviceCompaniesFragment != null){
                            change = 0;
                        }
                        myClaimFragment = new MyClaimFragment();
                        multiMenu();
                        replaceFragmentWithAnimationRight(R.id.content_fragments, myClaimFragment, "MyClaim");
                        getFragmentManager().popBackStack();
                    }
                }catch (Exception e){

                }


            }else if (id == R.id.deposits) {

                // Deposit menu items follow the same pattern: open the screen only if it is not
                // already open, close the two sibling deposit screens through oldBack, and set the
                // field before multiMenu so the deposit menu stays visible.
                try{
                    if (depositMethodFragment == null){
                        if (myDepositsFragment != null){
                            myDepositsFragment.oldBack();
                        }
                        if (myDepositClaimFragment != null){
                            myDepositClaimFragment.oldBack();
                        }

                        depositMethodFragment = DepositMethodFragment.newInstance();
                        multiMenu();
                        replaceFragmentWithAnimationRight(R.id.content_fragments, depositMethodFragment, "DepositMethodFragment");
                        getFragmentManager().popBackStack();
                    }
                }catch (Exception e){

                }


            }else if (id == R.id.my_deposits) {

                try{
                    if (myDepositsFragment == null){
                        if (depositMethodFragment != null){
                            depositMethodFragment.oldBack();
                        }
                        if (myDepositClaimFragment != null){
                            myDepositClaimFragment.oldBack();
                        }
                        myDepositsFragment = new MyDepositsFragment();
                        multiMenu();
                        replaceFragmentWithAnimationRight(R.id.content_fragments, myDepositsFragment, "MyDeposits");
                        getFragmentManager().popBackStack();
                    }
                }catch (Exception e){

                }


            }else if (id == R.id.my_deposits_claims) {

                try{
                    if (myDepositClaimFragment == null){
                        if (depositMethodFragment != null){
                            depositMethodFragment.oldBack();
                        }
                        if (myDepositsFragment != null){
                            myDepositsFragment.oldBack();
                        }
                        myDepositClaimFragment = new MyDepositClaimFragment();
                        multiMenu();
                        replaceFragmentWithAnimationRight(R.id.content_fragments, myDepositClaimFragment, "MyDepositClaim");
                        getFragmentManager().popBackStack();
                    }
                }catch (Exception e){

                }


            }
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
            // Reached only when no exception occurred, so the next drawer tap is accepted.
            btnDisabled = false;
        } catch (OutOfMemoryError | Exception ignored) {
        }

        return true;
    }

    /**
     * Cerrar el Servicio/Reclamos actual
     */
    public void backService(){
        try {
            if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                if (myClaimFragment != null){
                    myClaimFragment.backService();
                }
                if (myProgrammedServicesFragment != null){
                    myProgrammedServicesFragment.backService();
                }
                if (myServicesFragment != null){
                    myServicesFragment.backService();
                }
                if (serviceCompaniesFragment != null){
                    multiMenu();
                    serviceCompaniesFragment.goServiceFragmnet = true;
                    serviceCompaniesFragment.back();

                    // The companies title becomes colorPrimaryDark and my-services colorPrimary.
                    // The other two titles are rebuilt from their plain strings, which drops any
                    // colour span they carried.
                    SpannableString companiesTitle = new SpannableString(navigationViewService.getMenu().findItem(R.id.servicecompanies).getTitle().toString());
                    companiesTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, companiesTitle.length(), 0);
                    navigationViewService.getMenu().findItem(R.id.servicecompanies).setTitle(companiesTitle);
                    SpannableString myServiceTitle = new SpannableString(navigationViewService.getMenu().findItem(R.id.my_service).getTitle().toString());
                    myServiceTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, myServiceTitle.length(), 0);
                    navigationViewService.getMenu().findItem(R.id.my_service).setTitle(myServiceTitle);
                    SpannableString programmedServicesTitle = new SpannableString(navigationViewService.getMenu().findItem(R.id.my_programmed_services).getTitle().toString());
                    navigationViewService.getMenu().findItem(R.id.my_programmed_services).setTitle(programmedServicesTitle);
                    SpannableString claimTitle = new SpannableString(navigationViewService.getMenu().findItem(R.id.claim).getTitle().toString());
                    navigationViewService.getMenu().findItem(R.id.claim).setTitle(claimTitle);
                    servicesFragment.services_container();
                    change = 1;
                }

        }else{
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        }catch (Exception e){
        }

    }

    /**
     * Cerrar la Recarga actual
     */
    public void backDeposit(){
        try {
            if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                homeFragment.blockButton=false;
                if (depositMethodFragment != null){
                    depositMethodFragment.oldBack();
                }
                if (myDepositsFragment != null){
                    myDepositsFragment.oldBack();
                }
                if (myDepositClaimFragment != null){
                    myDepositClaimFragment.oldBack();
                }
                 }else{
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
        }catch (Exception e){

        }

    }

    /**
     * Asks for confirmation before sending a support ticket that requests resetting the security
     * questions. The message, subject and category id are fixed values. The request is sent only
     * when the saved token supplies both a token type and an access token for the Authorization
     * header.
     */
    public void restart_questions(){
        Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                Constants.KEY_ACCESS_TOKEN, Token.class);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
        mBuilder.setView(v);
        Button btnAccept = v.findViewById(R.id.accept_button);
        Button btnCancel = v.findViewById(R.id.cancel_button);
        LinearLayout containerLogout = v.findViewById(R.id.logout_container);
        containerLogout.setVisibility(View.GONE);
        TextView tvInfo = v.findViewById(R.id.info);
        btnAccept.setText(getString(R.string.yes));
        btnCancel.setText(getString(R.string.no));
        tvInfo.setText(getString(R.string.info_restart_questions));

        btnAccept.setOnClickListener(view -> {
            utilities.onLoadingViewOverlayOn("Enviando mensaje...");
            alertDialog.dismiss();
            TicketSupportManager ticketSupportManager=  new TicketSupportManager(this, homeFragment);
            Map<String, String> postParam= new HashMap<>();
            postParam.put("message", "Deseo reiniciar mis preguntas de seguridad");
            postParam.put("subject", "Reinicio de mis preguntas de seguridad");
            postParam.put("ticket_support_category_id", "18");
            Map<String, String> headers = new HashMap<>();
            if (token != null && token.getToken_type() != null && token.getAccess_token() != null){
                headers.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            }
            // Content-Type is added only after the Authorization header, so with no session
            // headers stays empty and nothing is sent.
            if (headers.size()>=1){
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // A zero delay still posts the call to this thread's queue, so it runs after the
                // click handler has returned.
                new Handler().postDelayed(() -> ticketSupportManager.ticketSupport_restart_questions(postParam, headers), 0);
            }
        });

        // Declining re-shows the PIN confirmation for a held session whose PIN has not been
        // confirmed yet.
        btnCancel.setOnClickListener(view -> {
            if (homeFragment != null && token != null && token.getExtra_info() != null && token.getExtra_info().isHold_session()) {
                if (pinConfirmation == false){
                     homeFragment.pinConviermationView("");
                }
            }
            alertDialog.dismiss();
        });

        alertDialog = mBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The biyuyoPoint flag of the saved token decides between the point screen and its affiliation
     * screen.
     */
    public void biyuyoPoint() {
        boolean active = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                Constants.KEY_ACCESS_TOKEN, Token.class).getExtra_info().getBiyuyoPoint();
        if (active) {
            biyuyoPointFragment = BiyuyoPointFragment.newInstance();
            replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoPointFragment, "BiyuyoPoint");
        } else {
            biyuyoPointAffiliateFragment = BiyuyoPointAffiliateFragment.newInstance();
            replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoPointAffiliateFragment, "BiyuyoPointAffiliate");
        }
    }

    /**
     * Opens the affiliation screen only when both the biyuyoPartner flag and the partners flag are
     * false; either flag being true opens the partner screen. If a NullPointerException is raised
     * while reading them, the catch decides on the biyuyoPartner flag alone.
     */
    public void biyuyoPartner() {
        Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                Constants.KEY_ACCESS_TOKEN, Token.class);
        try {

            boolean active = token.getExtra_info().getBiyuyoPartner();
            boolean state = token.getExtra_info().getPartners();
            if (!active && !state) {
                biyuyoPartnerAffiliateFragment = BiyuyoPartnerAffiliateFragment.newInstance();
                replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoPartnerAffiliateFragment, "BiyuyoPartnerAffiliate");
            } else {
                biyuyoPartnerFragment = BiyuyoPartnerFragment.newInstance();
                replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoPartnerFragment, "BiyuyoPartner");
            }
        }catch (NullPointerException e){
            if (token.getExtra_info().getBiyuyoPartner()) {
                biyuyoPartnerFragment = BiyuyoPartnerFragment.newInstance();
                replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoPartnerFragment, "BiyuyoPartner");
            } else {
                biyuyoPartnerAffiliateFragment = BiyuyoPartnerAffiliateFragment.newInstance();
                replaceFragmentWithAnimationRight(R.id.content_fragments, biyuyoPartnerAffiliateFragment, "BiyuyoPartnerAffiliate");
            }
        }
    }

    /**
     * Delegates to Utilities.dialogHelp with the current token, which may be null.
     */
    public void help(){
        Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                Constants.KEY_ACCESS_TOKEN, Token.class);
        utilities.dialogHelp(token, this);
    }

    /**
     * Opens the offline home screen only when the device has a security setup, otherwise shows an
     * info dialog; errors are only printed.
     */
    public void sms (){
        try {
            boolean isSecurityEnable  = Utilities.doesDeviceHaveSecuritySetup(MainActivity.this);
            if (!isSecurityEnable){
                utilities.dialogInfo("", getString(R.string.remember_login_info), this);
            }else {
                homeOfflineFragment = new HomeOfflineFragment();
                replaceFragmentWithAnimationRight(R.id.content_fragments, homeOfflineFragment, "homeOfflineFragment");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 0 opens personal data, 1 opens the PIN screen, and any other value does nothing.
     */
    public void selectNavigation(int num){
        if(num == 0){
            accountFragment = AccountFragment.newInstance(Constants.DATA);
            replaceFragmentWithAnimationRight(R.id.content_fragments, accountFragment, "Account");
        }else if(num ==1){
            accountFragment = AccountFragment.newInstance(Constants.PIN);
            replaceFragmentWithAnimationRight(R.id.content_fragments, accountFragment, "Account");
        }
    }

    /**
     * Adds the fragment with the back-stack name set to tag but no fragment tag, so onBackPressed
     * cannot match it and a back press pops it through the default handling.
     */
    public void replaceFragmentWithAnimationLeft(int container, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.animator.enter_from_left,
                R.animator.exit_to_right,
                R.animator.enter_from_right,
                R.animator.exit_to_left
        );
        fragmentTransaction.add(container, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }
    /**
     * The main way screens open. It adds rather than replaces, so earlier screens stay underneath,
     * and uses the same string as both fragment tag and back-stack name, which onBackPressed
     * matches on. Despite the name, no animation is set. A failed commit, such as one after the
     * state has been saved, is swallowed and the screen just does not open.
     */
    public void replaceFragmentWithAnimationRight(int container, Fragment fragment, String tag) {

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.add(container, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }catch (Exception ex){

        }


    }
    /**
     * Adds the fragment untagged to the back stack, so onBackPressed handles it with the default
     * pop.
     */
    public void replaceFragment(int container, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(container, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Not added to the back stack, so a back press cannot undo this add; tag is not used.
     */
    public void replaceFragmentWithAnimationRightSesion(int container, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                R.animator.enter_from_right,
                R.animator.exit_to_left,
                R.animator.enter_from_left,
                R.animator.exit_to_right
        );
        transaction.add(container, fragment);
        transaction.commit();
    }
    /**
     * replace removes every fragment in the container and nothing goes on the back stack;
     * endSesion uses this to start clean on the dashboard.
     */
    public void replaceFragmentWithAnimationLeftSesion(int container, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(
                R.animator.enter_from_left,
                R.animator.exit_to_right,
                R.animator.enter_from_right,
                R.animator.exit_to_left
        );
        transaction.replace(container, fragment);
        transaction.commit();
    }


    /**
     * Exit confirmation. "Yes" finishes the activity, and "no" re-shows the PIN confirmation for a
     * held, unconfirmed session. The logout button is visible only with a saved token; it
     * dismisses any open home and news dialogs, resets limit to 19, disables the home email button
     * and ends the session.
     */
    public void endApp() {
        Token token = SharedPreferenceUtils.getSavedObjectFromPreference(this,
                Constants.KEY_ACCESS_TOKEN, Token.class);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
        mBuilder.setView(v);
        Button btnAccept = v.findViewById(R.id.accept_button);
        Button btnCancel = v.findViewById(R.id.cancel_button);
        LinearLayout containerLogout = v.findViewById(R.id.logout_container);
        Button btnLogout = v.findViewById(R.id.logout);
        TextView tvInfo = v.findViewById(R.id.info);
        btnAccept.setText(getString(R.string.yes));
        btnCancel.setText(getString(R.string.no));
        tvInfo.setText(getString(R.string.info_close_app));

        if (token != null) {
            containerLogout.setVisibility(View.VISIBLE);
        }


        btnAccept.setOnClickListener(view -> {
            alertDialog.dismiss();
            finish();
        });

        btnCancel.setOnClickListener(view -> {
            if (homeFragment != null && token != null && token.getExtra_info() != null && token.getExtra_info().isHold_session()) {
                if (pinConfirmation == false){
                    homeFragment.pinConviermationView("");
                }
            }

            alertDialog.dismiss();
        });

        btnLogout.setOnClickListener(view -> {
            alertDialog.dismiss();
            limit = 19;
            if (homeFragment.alertDialogEmail != null) {
                homeFragment.alertDialogEmail.dismiss();
            }
            if (utilities.alertDialogNews != null) {
                utilities.alertDialogNews.dismiss();
            }
            homeFragment.btnDisabledEmail = true;
            endSesion();
        });

        alertDialog = mBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Clears the PIN timer, the pending notification and the saved token, blanks the header name
     * and drops the wallet and its QR image, then replaces everything with the dashboard. With
     * PINTIME gone, ExpirePin reports expired until a new time is saved.
     */
    public void endSesion(){
        SharedPreferenceUtils.saveObject(this, Constants.PINTIME, null);
        SharedPreferenceUtils.saveObject(this, Constants.KEY_SHOW_NOTIFICATION, null);
        drawerLayout.closeDrawer(GravityCompat.END);
        profileName.setText("");
        SharedPreferenceUtils.saveStringValue(this, Constants.KEY_ACCESS_TOKEN, null);
        walletDetail = null;
        qrBitmap = null;
        fragmentManager = getSupportFragmentManager();
        dashboardContainerFragment = new DashboardContainerFragment();
        replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, dashboardContainerFragment, "dashboardContainer");
    }


    /**
     * Inicia el timer de la aplicación.
     */
    public void restartTimeLogout() {
        Date date = new Date();
        DateFormat hourdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeSesion timeSesion = utilities.getTimeSesion();
        if (timeSesion == null){
            timeSesion = new TimeSesion();
            timeSesion.setSecondLimit(30000);
        }
        timeSesion.setDate(hourdateFormat.format(date));
        try {
            SharedPreferenceUtils.saveObject(this, Constants.TIMESESION, timeSesion);
        } catch (Exception ignored) { }
    }

    /**
     * Unregisters both receivers. onPause usually runs first and has already done so, in which
     * case unregisterReceiver throws IllegalArgumentException, which is caught here; a throw from
     * the first call also skips the second.
     */
    @Override
    public void onStop() {
        Log.e(TAG, "onStop: La actividad ya no es visible.");
        super.onStop();
        try {
            changeEnvironment = true;
            unregisterReceiver(myReceiver);
            unregisterReceiver(connectivityReceiver);
        }catch (Exception e){

        }
    }
    /**
     * Undoes the registrations made in onResume so no broadcast reaches the activity while it is
     * not in the foreground.
     */
    @Override
    protected void onPause() {
        Log.e(TAG, "onPause: La actividad está a punto de perder el foco.");
        super.onPause();
        try {
            unregisterReceiver(myReceiver);
            unregisterReceiver(connectivityReceiver);
        }catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: La actividad está siendo destruida.");

    }

    /**
     * Always reports true.
     */
    public boolean timerLogout() {
        return true;
    }

    /**
     * Reports whether the saved PIN time has run out. Both times are parsed from the same format,
     * so the difference is in whole seconds. Example: saved 10:00:00 with limit 300, now 10:05:01,
     * gives 301 > 300, which means expired; at 10:05:00 exactly, 300 is not greater, so it has not
     * expired. A missing record or any parse failure also counts as expired.
     */
    public boolean ExpirePin() {
            Date date = new Date();
            DateFormat hourdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            TimeSesion timeSesion = null;
            try {
                timeSesion = SharedPreferenceUtils.getSavedObjectFromPreference(this, Constants.PINTIME, TimeSesion.class);
                if (timeSesion != null ) {
                    SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dateInit = simpleDateFormat.parse(timeSesion.getDate());
                    Date dateEnd = simpleDateFormat.parse(hourdateFormat.format(date));
                    if ((int) ((dateEnd.getTime() - dateInit.getTime()) / 1000) > timeSesion.getSecondLimit() ) {
                        return true;
                    } else {
                        return false;
                    }
                }else {
                    return true;
                }
            } catch (Exception ignored) {
            }
            return true;
        }
    //Notification transactions
    public boolean showNotification() {
        Log.e("SHOW NOTI", "EN showNotification.");
        Token token = utilities.getSesion();
        if (token!=null) {
            try {
                HashMap<String, String> notification = SharedPreferenceUtils.getSavedObjectFromPreference(this, Constants.KEY_SHOW_NOTIFICATION, HashMap.class);
                SharedPreferenceUtils.saveObject(this, Constants.KEY_SHOW_NOTIFICATION, null);
                Log.e("showNotification", "Primer call? Home Fragment. "+notification);
                if (notification != null) {
                    Log.e("showNotification", "Primer call? Home Fragment.");

                    Log.e("showNotification", "FIN Primer call? Home Fragment.");
                        int id_user = token.getExtra_info().getUserId();
                        String idUser = notification.get("user_id");
                        // Example: user_id "42" matches a session user id of 42 because the id is
                        // compared as a string. A notification without user_id is treated as
                        // belonging to the current user.
                        if (idUser != null && !idUser.equals(id_user+"")) {
                            homeFragment.logout();
                        } else {
                            lastNotification = new NotificationMobile();
                            // A missing or non-numeric id throws here, and the outer catch drops
                            // the notification without opening a screen.
                            lastNotification.setId(Integer.parseInt(notification.get("id")));
                            lastNotification.setTitle(notification.get("title"));
                            lastNotification.setMessage(notification.get("body"));

                            Map<String, String> jsonInfo = new HashMap<>();
                            jsonInfo.put("symbol", notification.get("symbol"));
                            jsonInfo.put("amount", notification.get("amount"));
                            jsonInfo.put("type", notification.get("type"));
                            jsonInfo.put("icon", notification.get("icon"));
                            // The image is copied only for notices, the only type whose screen
                            // uses it.
                            if (notification.get("type").equals("notice")){
                                jsonInfo.put("image", notification.get("image"));
                            }
                            Type type = new TypeToken<Map<String, String>>(){}.getType();
                            // json_data is a JSON string decoded with Gson into a string-to-string
                            // map through the TypeToken.
                            Map<String, String> jsonData = new Gson().fromJson(notification.get("json_data"), type);

                            lastNotification.setJsonData(jsonData);
                            lastNotification.setJsonInfo(jsonInfo);
                            if (notification.get("type").equals("transaction")){
                                transactionNotificationFragment = new TransactionNotificationFragment();
                                replaceFragmentWithAnimationRight(R.id.content_fragments, transactionNotificationFragment, "transactionNotificationFragment");
                            }else if (notification.get("type").equals("notice")){
                                transactionNotificationNoticeFragment = new TransactionNotificationNoticeFragment();
                                replaceFragmentWithAnimationRight(R.id.content_fragments, transactionNotificationNoticeFragment, "transactionNotificationNoticeFragment");
                            }
                    }
                }
            } catch (Exception e) {
            }
        }
    return false;
    }


    /*Seleccionar imagen del dispositivo*/
    public void showFileChooser() {
        checkPermissions();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        String[] mimeTypes = {"image/png", "image/jpg", "image/jpeg"};
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    Constants.FILE_SELECT_CODE);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.FILE_SELECT_CODE:
                // The size comes from OpenableColumns.SIZE. Example: a 6,000,000-byte file exceeds
                // the 5,000,000 limit, so the size message is thrown and reported with true. A
                // cancelled pick has no data, so it fails with fileSize still 0 and is reported as
                // a server error with false.
                long fileSize = 0;
                try {
                    final Uri uri = data.getData();
                    Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
                    try {
                        int sizeIndex= returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        fileSize = returnCursor.getLong(sizeIndex);
                    } finally {
                        if (returnCursor != null) {
                            returnCursor.close();
                        }
                    }
                    if (fileSize> 5000000) {
                        throw new Exception(getString(R.string.text_info_ticket_support_file));
                    } else {
                        // try-with-resources closes the stream after decoding. decodeStream yields
                        // null for content it cannot decode, and that null is passed on as the
                        // image.
                        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            selectedImageClaimFragment.imageSelected(getFileName(uri), bitmap);
                        }
                    }
                } catch (Exception e) {
                    if(selectedImageClaimFragment != null){
                        if(fileSize > 5000000){
                            selectedImageClaimFragment.imageSelectedError(e.getMessage(), true);
                        }else {
                            selectedImageClaimFragment.imageSelectedError(getString(R.string.error_server), false);
                        }
                    }
                }
                break;
            // The email chooser has closed, so the refer screen's button is enabled again; a
            // missing refer screen is ignored.
            case Constants.FILE_SELECT_EMAIL:
                try {
                    referFragment.btnDisabled = false;
                }catch (NullPointerException e){

                }
                break;
            // Tells the service detail screen, if open, that the share sheet has closed.
            case Constants.FILE_SELECT_SHARE:
                if (serviceDetailFragment != null){
                    serviceDetailFragment.onCloseShare();
                }
                break;
            case Constants.SHARE_QR_REQUEST_CODE:
                System.out.println(resultCode);
                System.out.println(data);

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /*Verificar permisos*/
    private boolean checkPermissions() {
        String [] permissions = new String[2];
        permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
        permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;

         List<String> permissionsList = new ArrayList<>();
        for (int i=0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[permissionsList.size()]), 100);
            return false;
        }
        return true;
    }

    /**
     * Refreshes the home screen's phone deposit data and last C2P first. Then it opens the deposit
     * list when the session allows deposits, or the settings screen in DEPOSIT mode otherwise.
     */
    public void recharge() {
        Log.e("REcarhe main", "EN recharge del mainacti ");
        try {
            if (homeFragment != null) {
                homeFragment.depositPhone();
                homeFragment.getLastC2p();
            }
        }catch(Exception e){
        }
        Token token = utilities.getSesion();
        if (token.getExtra_info().isCan_deposit()) {
            depositList();
        } else {
            settingFragment = SettingFragment.newInstance(Constants.DEPOSIT);
            replaceFragmentWithAnimationRight(R.id.content_fragments, settingFragment, "Setting");
        }
    }



    /**
     * Closes any open deposit method screen before opening a new one. The field is set before
     * multiMenu so the deposit menu is chosen. On failure the home buttons are unblocked so the
     * user is not stuck.
     */
    public void depositList() {
        try {
            if (depositMethodFragment != null){
                depositMethodFragment.back();
            }
            depositMethodFragment = DepositMethodFragment.newInstance();
            multiMenu();
            replaceFragmentWithAnimationRight(R.id.content_fragments, depositMethodFragment, "DepositMethodFragment");
        }catch (Exception e){
            try {
                homeFragment.blockButton = false;
            }catch (Exception es){

            }

        }

    }

    /**
     * Uses the provider's display name for content URIs and otherwise falls back to the last path
     * segment. Example: path "/storage/x/photo.png" gives "photo.png", and a path without '/' is
     * returned whole.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }
}
