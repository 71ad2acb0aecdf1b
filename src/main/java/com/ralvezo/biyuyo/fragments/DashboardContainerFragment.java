/*
 * Hosts a three-page intro pager with indicator buttons, plus entry buttons for login,
 * registration, WhatsApp registration and an offline SMS service list. It also takes callbacks
 * that refresh cached data. onActivityCreated builds the pages from info(), stores a DataVersion,
 * requests support and social-media data, and may jump to login or the services simulator. The SMS
 * path runs sms() → SmsManager.getVersion() → onVersions → onServiceCompany/onCommand, and each
 * step saves its piece in the DataVersion stored under KEY_ACCESS_VERSION until both pieces exist
 * and the offline list opens. The btnDisabled flag is shared by every navigation handler to block
 * repeated taps.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.SocialNetworksAdapter;
import com.ralvezo.biyuyo.adapters.SupportAdapter;
import com.ralvezo.biyuyo.databinding.FragmentDashboardContainerBinding;
import com.ralvezo.biyuyo.managers.SmsManager;
import com.ralvezo.biyuyo.managers.SplashScreenManager;
import com.ralvezo.biyuyo.models.DataImgHelp;
import com.ralvezo.biyuyo.models.DataVersion;
import com.ralvezo.biyuyo.models.Help;
import com.ralvezo.biyuyo.models.ImageHelp;
import com.ralvezo.biyuyo.models.InfoApp;
import com.ralvezo.biyuyo.models.NewDataVersion;
import com.ralvezo.biyuyo.models.ServiceCompany;
import com.ralvezo.biyuyo.models.SmsCommand;
import com.ralvezo.biyuyo.models.SocialNetworks;
import com.ralvezo.biyuyo.models.Support;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.DownloadImageHelp;
import com.ralvezo.biyuyo.utils.DownloadImageSupport;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseFragment, which supplies the helpers used here without qualification:
 * getDataVersion, getToken, getLoginAccess, getHelp, customAlert and the alertDialog field.
 */
public class DashboardContainerFragment extends BaseFragment {

    /**
     * Null until onActivityCreated assigns it. Every click handler and callback dereferences it.
     */
    MainActivity activity;
    List<DashboardFragment>dashboardFragments;
    List<InfoApp>infoApps;
    private ViewPager vpPager;

    FragmentStatePagerAdapter adapterViewPager;

    public SupportAdapter supportAdapter;
    SocialNetworksAdapter socialNetworksAdapter;

    List<ServiceCompany>serviceCompanies;
    List<SocialNetworks>socialNetworks;
    SmsCommand smsCommand;

    /**
     * Tap guard. Each navigation handler sets it to true on entry. It goes back to false only when
     * the target screen is already on top, when the security alert is dismissed, when sms()
     * throws, or in onServiceFailure and the catch in onVersions.
     */
    public boolean btnDisabled = false;
    DataVersion dataVersion;
    SmsManager smsManager;

    /**
     * Server versions from the last onVersions call. onServiceCompany and onCommand copy their
     * matching number into the stored DataVersion only when this is non-null.
     */
    NewDataVersion newDataVersion;
    /**
     * These three hold the versions sms() read from the cache. A value of 0 means nothing was
     * cached. onVersions compares the first two against the server values.
     */
    int sms_version= 0;
    int service_sms_version= 0;
    int bank_sms_version= 0;

    private RelativeLayout infoOne, infoTwo, infoThree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the framework attaches the returned
        // root, a FrameLayout.
        FragmentDashboardContainerBinding binding = FragmentDashboardContainerBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();
        vpPager = binding.vpPager;
        infoOne= binding.infoOne;
        infoTwo= binding.infoTwo;
        infoThree= binding.infoThree;
        binding.infoOne.setOnClickListener(view1 -> info_one());
        binding.infoTwo.setOnClickListener(view1 -> info_two());
        binding.infoThree.setOnClickListener(view1 -> info_theree());
        binding.session.setOnClickListener(view1 -> session());
        binding.register.setOnClickListener(view1 -> register());
        binding.sms.setOnClickListener(view1 -> sms());
        binding.registerWhatsapp.setOnClickListener(view1 -> register_whatsapp());
        // Both WhatsApp views call the same handler, so both share the same tap guard.
        binding.btnRegisterWhatsapp.setOnClickListener(view1 -> register_whatsapp());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The setup runs only while attached, because getActivity() and getChildFragmentManager()
        // need a host.
        if (isAdded()){
            activity = (MainActivity)getActivity();
            infoApps= info();
            // Also sets BaseFragment's own activity field, so the inherited helpers and alerts see
            // the same MainActivity.
            super.activity= activity;
            activity.contactsList= null;

            dashboardFragments= new ArrayList<>();

            // Makes sure a DataVersion is stored and carries the current Constants.APIURL. A new
            // one is seeded with the app's versionCode, and any failure is ignored.
            try {
                DataVersion dataVersion= getDataVersion(activity);
                if (dataVersion==null){
                    dataVersion= new DataVersion();
                    dataVersion.setAppVersionService(activity.versionCode);
                }
                dataVersion.setEnvironment_rute(Constants.APIURL);

                SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_VERSION,dataVersion);
            } catch (Exception e) {
            }

            // Builds one page per InfoApp. info() returns exactly three, which matches
            // MyPagerAdapter.NUM_ITEMS.
            for (InfoApp infoApp:infoApps)
                dashboardFragments.add(DashboardFragment.newInstance(infoApp));
            try {
                // If the activity still holds a servicesFragment, the reference is dropped and
                // multiMenu() is called. Errors are swallowed.
                if (activity.servicesFragment!=null) {
                    activity.servicesFragment= null;
                    activity.multiMenu();
                }
            } catch (Exception e) {
            }
            // The DataVersion is re-read after the save above. If it is null, the
            // getSocialNetworks() call throws and the catch leaves socialNetworks null.
            DataVersion dataVersion= getDataVersion(activity);

            try {
                // The cached list seeds socialNetworks, so OnSocialNetworks merges fresh data into
                // it instead of replacing it.
                if (dataVersion.getSocialNetworks()!=null){
                    socialNetworks= dataVersion.getSocialNetworks();
                }
            } catch (Exception e) {
            }
            supportAdapter= new SupportAdapter(this);
            socialNetworksAdapter= new SocialNetworksAdapter(this);
            // The pager is given this fragment's child FragmentManager.
            adapterViewPager = new MyPagerAdapter(dashboardFragments,getActivity(),getChildFragmentManager());
            vpPager.setAdapter(adapterViewPager);
            vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                private int currentPage;

                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                // Exactly one indicator gets bg_sesion and the other two get bg_button_second.
                // Position 0 highlights infoOne and 1 highlights infoTwo. Any other position (2
                // with three pages) highlights infoThree.
                public void onPageSelected(int position) {
                    currentPage= position;

                    switch (currentPage){
                        case 0:
                            infoOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_sesion));
                            infoTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_second));
                            infoThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_second));
                            break;
                        case 1:
                            infoOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_second));
                            infoTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_sesion));
                            infoThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_second));
                            break;
                        default:
                            infoOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_second));
                            infoTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_second));
                            infoThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_sesion));
                    }
                }

                public final int getCurrentPage() {
                    return currentPage;
                }

                public void onPageScrollStateChanged(int state) {
                }
            });

            // Both requests share one header map that sends the form-urlencoded Content-Type.
            SplashScreenManager splashScreenManager= new SplashScreenManager(activity);
            Map<String, String> headerMap = new HashMap<String, String>();
            headerMap.put("Content-Type","application/x-www-form-urlencoded");
            splashScreenManager.getInfoSupport(headerMap);
            splashScreenManager.getSocialMedia(headerMap);

            try {
                // A campaign containing "ServicesCompanies" requires a stored token. A null token,
                // or an exception while reading it, sends the user to login and returns before the
                // login-access check below. The outer catch covers a failure on the campaign
                // string itself.
                if (Constants.utm_campaign.contains("ServicesCompanies")){
                    try {
                        com.ralvezo.biyuyo.models.Token token= getToken(activity);
                        if (token==null) {
                            session();
                            return;
                        }
                    } catch (Exception e) {
                        session();
                        return;
                    }
                }
            } catch (Exception e) {
            }

            // With no stored login access, the dashboard is replaced straight away by the services
            // simulator.
            if (getLoginAccess(activity)==null)
                goServicesRecharge();
        }
    }

    /**
     * Keeps the new fragment on the activity so other screens can reach the same instance.
     */
    private void goServicesRecharge() {
        activity.servicesSimulateFragment= new ServicesSimulateFragment();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesSimulateFragment, "servicesSimulateFragment");
    }

    //Aqui agregamos toda la info a mostrar.
    List<InfoApp> info(){
        // List order is page order: index 0, 1 and 2 are the targets of info_one, info_two and
        // info_theree.
        List<InfoApp>infoApps= new ArrayList<>();

        InfoApp infoAppOne= new InfoApp();
        infoAppOne.setTitle("Recargas inmediatas");
        infoAppOne.setInfo("Paga tus servicios de telefonía, Internet, TV, otros  y recíbelos de inmediato.");
        infoApps.add(infoAppOne);

        InfoApp infoAppTwo= new InfoApp();
        infoAppTwo.setTitle("Paga rápido 24/7");
        infoAppTwo.setInfo("Paga tus servicios las 24 horas y todos los días, sin salir de casa.");
        infoApps.add(infoAppTwo);

        InfoApp infoAppThree= new InfoApp();
        infoAppThree.setTitle("Deposita saldo para tus recargas");
        infoAppThree.setInfo("Deposita saldo con transferencias bancarias y pago móvil y recíbelo inmediato.");
        infoApps.add(infoAppThree);

        return infoApps;
    }

    /**
     * setCurrentItem fires onPageSelected, which updates the indicator highlight. The same holds
     * for the two methods below.
     */
    public void info_one(){
        vpPager.setCurrentItem(0);
    }

    public void info_two(){
        vpPager.setCurrentItem(1);
    }

    public void info_theree(){
        vpPager.setCurrentItem(2);
    }

    /**
     * The top fragment is the last entry of activity.fragmentManager.getFragments(). If it is
     * already loginFragment, the guard is released and nothing happens. If loginFragment is null,
     * equals is false, so a new LoginFragment replaces the content.
     */
    public void session(){
        if (btnDisabled)
            return;
        btnDisabled= true;
        Fragment myFragment= activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() -1);
        if (!myFragment.equals(activity.loginFragment)){
            activity.loginFragment= new LoginFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.loginFragment, "login");
        }else {
            btnDisabled= false;
        }
    }

    /**
     * Same guard and top-fragment check as session(), applied to registerFragment.
     */
    public void register(){
        if (btnDisabled)
            return;
        btnDisabled= true;
        Fragment myFragment= activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() -1);
        if (!myFragment.equals(activity.registerFragment)){
            activity.registerFragment= new RegisterFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.registerFragment, "register");
        } else {
            btnDisabled= false;
        }
    }

    /**
     * The offline SMS flow needs a secured device: a lock screen, as checked by
     * Utilities.doesDeviceHaveSecuritySetup. Without one, an alert is shown and dismissing it
     * releases the tap guard.
     */
    public void sms(){
        if (btnDisabled)
            return;
        btnDisabled= true;
        try {
            boolean securityAndroid= Utilities.doesDeviceHaveSecuritySetup(activity);
            if (securityAndroid){
                try {
                    // If nothing is cached, the fields keep whatever values earlier calls left in
                    // them, which can be null or 0.
                    dataVersion= getDataVersion(activity);
                    if (dataVersion!=null){
                        serviceCompanies= dataVersion.getServiceCompaniesSms();
                        smsCommand= dataVersion.getSmsCommand();

                       sms_version= dataVersion.getSms_version();
                        service_sms_version= dataVersion.getService_sms_version();
                    }
                    // Any missing piece counts as incomplete. For example, a cached command with
                    // sms_version 3 but service_sms_version 0 shows the loading overlay and waits
                    // for the version chain before opening the list.
                    if (serviceCompanies==null || smsCommand==null || sms_version==0 || service_sms_version==0) {
                        activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_services));
                        smsManager= new SmsManager(activity,this);
                        smsManager.getVersion();
                    }else {
                        smsManager= new SmsManager(activity,this);
                        smsManager.getVersion();

                        activity.servicesListOfflineFragment= new ServicesListOfflineFragment();
                        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesListOfflineFragment, "ServiceCompanies");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_services));
                    smsManager= new SmsManager(activity,this);
                    smsManager.getVersion();
                }

            } else {
                View.OnClickListener onClickListener = v -> {
                    alertDialog.dismiss();
                    btnDisabled= false;
                };
                customAlert(activity.getString(R.string.remember_login_info), onClickListener);
            }
        } catch (Exception e){
            e.printStackTrace();
            btnDisabled= false;
        }
    }

    /**
     * Saves only companies that have an SMS code. For example, five received with two lacking
     * code_sms leaves three stored and kept in the field.
     */
    public void onServiceCompany(List<ServiceCompany>serviceCompanies){
        try {
            List<ServiceCompany>serviceCompanies1= new ArrayList<>();
            dataVersion= getDataVersion(activity);
            if (dataVersion==null)
                dataVersion= new DataVersion();
            for (ServiceCompany serviceCompany:serviceCompanies){
                if (serviceCompany.getCode_sms()!=null)
                    serviceCompanies1.add(serviceCompany);
            }
            dataVersion.setAppVersionService(activity.versionCode);
            dataVersion.setServicesVersion(dataVersion.getServicesVersion());
            dataVersion.setServiceCompaniesSms(serviceCompanies1);
            // The stored service_sms_version is raised only when onVersions has supplied server
            // versions.
            if (newDataVersion!=null)
                dataVersion.setService_sms_version(newDataVersion.getService_sms_version());
            SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_VERSION,dataVersion);

            this.serviceCompanies= serviceCompanies1;

            // Chains to the command request if the command is still missing, and onCommand then
            // finishes the flow. This relies on smsManager having been created by sms(). In the
            // else-if, serviceCompanies is the method parameter, which shadows the field.
            if (smsCommand==null){
                smsManager.getSmsCommand();
            }else if (smsCommand!=null && serviceCompanies!=null){

                // Closes any list that sms() already opened so the refreshed list replaces it
                // instead of stacking on top.
                if (activity.servicesListOfflineFragment!=null) {
                    activity.servicesListOfflineFragment.activity.utilities.onLoadingViewOverlayOff();
                    activity.servicesListOfflineFragment.back();
                }

                activity.utilities.onLoadingViewOverlayOff();
                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

                activity.servicesListOfflineFragment= new ServicesListOfflineFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesListOfflineFragment, "ServiceCompanies");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors onServiceCompany for the command: it saves the command with the server's sms_version
     * when known, then either fetches the missing companies or opens the list.
     */
    public void onCommand(SmsCommand smsCommand){
        try {
            dataVersion= getDataVersion(activity);
            if (dataVersion==null)
                dataVersion= new DataVersion();
            dataVersion.setAppVersionService(activity.versionCode);
            dataVersion.setSmsCommand(smsCommand);
            if (newDataVersion!=null)
                dataVersion.setSms_version(newDataVersion.getSms_version());
            SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_VERSION,dataVersion);

            this.smsCommand= smsCommand;

            // Companies are fetched if missing, and onServiceCompany then sees smsCommand set and
            // opens the list. The chain therefore completes whichever piece arrives first.
            if (serviceCompanies==null){
                smsManager.getService();
            }else if (smsCommand!=null && serviceCompanies!=null){

                if (activity.servicesListOfflineFragment!=null) {
                    activity.servicesListOfflineFragment.activity.utilities.onLoadingViewOverlayOff();
                    activity.servicesListOfflineFragment.back();
                }

                activity.utilities.onLoadingViewOverlayOff();
                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

                activity.servicesListOfflineFragment= new ServicesListOfflineFragment();
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.servicesListOfflineFragment, "ServiceCompanies");
            }
        } catch (Exception e) {
        }
    }

    public void onVersions(NewDataVersion newDataVersion){
        try {
            this.newDataVersion= newDataVersion;

            // If no DataVersion is stored, a fresh one is created and saved.
            dataVersion= getDataVersion(activity);

            if (dataVersion==null)
                dataVersion= new DataVersion();

            // sms_version and service_sms_version hold what sms() read from the cache, 0 if
            // nothing was cached, so any positive server version counts as newer. Nulling the
            // in-memory piece is what triggers the refetch below; the stored version is raised
            // only when that data arrives.
            if (sms_version < newDataVersion.getSms_version()) {
                this.smsCommand= null;
            }
            if (service_sms_version < newDataVersion.getService_sms_version()) {
                this.serviceCompanies= null;
            }

            // The bank version is only kept in this field.
            bank_sms_version = newDataVersion.getBank_sms_version();

            SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_VERSION,dataVersion);

            // Companies are requested before the command. If both were stale, onServiceCompany
            // fetches the command next. For example, cached versions 2 and 5 against server
            // versions 3 and 5 null only smsCommand, so getSmsCommand() runs. If neither is stale,
            // nothing is requested.
            if (serviceCompanies==null){
                // The overlay goes on the offline list only while that fragment is still attached,
                // which is when getFragmentManager() returns non-null.
                if (activity.servicesListOfflineFragment!=null && activity.servicesListOfflineFragment.getFragmentManager()!=null)
                    activity.servicesListOfflineFragment.activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_new_services));
                smsManager.getService();
            }else if (smsCommand==null){
                if (activity.servicesListOfflineFragment!=null && activity.servicesListOfflineFragment.getFragmentManager()!=null)
                    activity.servicesListOfflineFragment.activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading_new));
                smsManager.getSmsCommand();
            }
        } catch (Exception e) {
            btnDisabled= false;
            activity.utilities.onLoadingViewOverlayOff();
        }
    }

    /**
     * Resets the guard and overlay, then shows a no-network alert whose button only dismisses the
     * dialog.
     */
    public void onServiceFailure(){
        try {
            btnDisabled= false;
            activity.utilities.onLoadingViewOverlayOff();
            View.OnClickListener onClickListener = v -> alertDialog.dismiss();
            customAlert(activity.getString(R.string.error_server_session), onClickListener, R.drawable.icon_no_network);

        } catch (Exception e) {
        }
    }

    /**
     * Same guard and top-fragment check as session(), applied to registerWhatsappFragment.
     */
    public void register_whatsapp(){
        if (btnDisabled)
            return;
        btnDisabled= true;
        Fragment myFragment= activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() -1);
        if (!myFragment.equals(activity.registerWhatsappFragment)){
            activity.registerWhatsappFragment= new RegisterWhatsappFragment();
            activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.registerWhatsappFragment, "registerWhatsapp");
        } else
            btnDisabled= false;
    }

    /**
     * Static, so it holds its own references. It returns the prebuilt DashboardFragment instances
     * instead of creating new ones per position.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed at three pages no matter how long the list is, so the list must have at least
         * three entries.
         */
        private static int NUM_ITEMS = 3;
        List<DashboardFragment>dashboardFragments;
        MainActivity activity;

        public MyPagerAdapter(List<DashboardFragment>dashboardFragments, Activity activity, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.dashboardFragments= dashboardFragments;
            this.activity= (MainActivity)activity;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Positions NUM_ITEMS and up return null; getCount() is NUM_ITEMS, so the pager never
            // asks for them.
            if (position < NUM_ITEMS)
                return dashboardFragments.get(position);
            else
                return null;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the pager is driven by the three indicator buttons instead
            // of a title strip.
            return  "";
        }
    }

    /**
     * A failure is ignored, and the cached social networks loaded in onActivityCreated stay in
     * use.
     */
    public void OnSocialNetworksFailure() {
    }

    /**
     * Incoming networks are merged into any cached list through replaceSocialNetwork. If nothing
     * is cached, they are taken as they are.
     */
    public void OnSocialNetworks(List<SocialNetworks>socialNetworks){
        try {
            if (this.socialNetworks!=null)
                this.socialNetworks= activity.utilities.replaceSocialNetwork(socialNetworks, this.socialNetworks);
            else
                this.socialNetworks= socialNetworks;

            Boolean loadImg= false;
            // Each network that has an icon URL but no encoded icon gets a download. Backslashes
            // are stripped from the URL first, so an escaped a\/b becomes a/b.
            for (int i= 0; i< this.socialNetworks.size(); i++){
                if (this.socialNetworks.get(i).getIcon()!=null) {
                    if (this.socialNetworks.get(i).getIcon_string()==null) {
                        new DownloadImageWithURLTask(this.socialNetworks.get(i), i).execute(this.socialNetworks.get(i).getIcon().replace("\\", ""));
                        loadImg= true;
                    }
                }
            }
            // The save and the login screen refresh happen here only when no download started.
            // Otherwise each finished download does both in onPostExecute.
            if (activity.loginFragment!=null && !loadImg){
                try {
                    DataVersion dataVersion= getDataVersion(activity);
                    if (dataVersion==null){
                        dataVersion= new DataVersion();
                        dataVersion.setAppVersionService(activity.versionCode);
                    }
                    dataVersion.setSocialNetworks(this.socialNetworks);
                    SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_VERSION,dataVersion);
                } catch (Exception e) {
                }

                activity.loginFragment.socialNetworks= this.socialNetworks;
                activity.loginFragment.layoutSocialNetwork();
            }
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so onPostExecute can write into the outer socialNetworks list and
     * socialNetworksAdapter. The position is the network's index when the task started.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        int position;
        SocialNetworks socialNetwork;

        public DownloadImageWithURLTask(SocialNetworks socialNetwork, int position) {
            this.position = position;
            this.socialNetwork= socialNetwork;
        }


        // Android 4.x devices load the icons over http
        boolean verifiedAndroid(){
            // Only the first character of the release is checked. "4.4.2" gives true, "10" or "14"
            // give false because they start with '1', and null or empty gives false.
            String version = Build.VERSION.RELEASE;

            if ((version != null) && (version.length() > 0)) {
                return (version.charAt(0) == '4');
            } else {
                return false;
            }
        }

        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap=null;
            try {
                URL newurl;
                bitmap = null;

                try {
                    // 4.x devices switch https to http, and other devices upgrade http to https.
                    // contains("http:") does not match "https:", because 's' comes before the
                    // colon, so https URLs pass through unchanged.
                    if (verifiedAndroid())
                        newurl = new URL(urls[0].replace("https:","http:"));
                    else if (urls[0].contains("http:"))
                        newurl = new URL(urls[0].replace("http:","https:"));
                    else
                        newurl = new URL(urls[0]);
                    // The stream is opened through Firebase Performance's URL wrapper so the
                    // request is measured, and try-with-resources closes it. Any error leaves
                    // bitmap null.
                    try (InputStream in = FirebasePerfUrlConnection.openStream(newurl)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                }
            }catch (Exception e){

            }
            return bitmap;
        }

        /**
         * A null bitmap changes nothing, and icon_string stays null, so the next OnSocialNetworks
         * call starts this download again.
         */
        protected void onPostExecute(Bitmap result) {
            if (result!=null){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value of 60.
                result.compress(Bitmap.CompressFormat.PNG, 60, baos);
                // Base64 without trailing '=' padding. Whatever decodes icon_string must accept
                // unpadded input.
                String imgStr= Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING);

                socialNetwork.setIcon_string(imgStr);
                socialNetworks.set(position, socialNetwork);

                try {
                    DataVersion dataVersion= getDataVersion(activity);
                    if (dataVersion==null){
                        dataVersion= new DataVersion();
                        dataVersion.setAppVersionService(activity.versionCode);
                    }
                    dataVersion.setSocialNetworks(socialNetworks);
                    SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_VERSION,dataVersion);
                } catch (OutOfMemoryError | Exception e) {
                }

                try {
                    socialNetworksAdapter.setSocialNetworks(position,socialNetwork);
                } catch (Exception e) {
                }
                try {
                    if (activity.loginFragment!=null){
                        activity.loginFragment.socialNetworks= socialNetworks;
                        activity.loginFragment.layoutSocialNetwork();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Incoming supports are merged into the cached ones. If no DataVersion is stored, the call
     * throws, the catch is taken and the incoming list is used as it is.
     */
    public void OnHelp(List<Support>supports){
        try {
            List<Support>supports1= getDataVersion(activity).getSupports();
            if (supports1!=null)
                supports= activity.utilities.replaceSupport(supports, supports1);


        } catch (Exception e) {

        }

        try {
            // The help images built from supports are merged into the cached set when there is
            // one. Otherwise a new set is built. Each image without an encoded string is then
            // downloaded by name.
            activity.dataImgHelp= activity.utilities.getImageHelp();
            if (activity.dataImgHelp!=null) {
                DataImgHelp dataImgHelp= new DataImgHelp();
                dataImgHelp.setImageHelps(activity.utilities.imageHelps(supports));
                activity.dataImgHelp.setImageHelps(activity.utilities.replaceHelp(dataImgHelp.getImageHelps(), activity.dataImgHelp.getImageHelps()));
            } else {
                activity.dataImgHelp= new DataImgHelp();
                activity.dataImgHelp.setImageHelps(activity.utilities.imageHelps(supports));
            }

            if (activity.dataImgHelp!=null && activity.dataImgHelp.getImageHelps()!=null){
                for (ImageHelp imageHelp: activity.dataImgHelp.getImageHelps()) {
                    if (imageHelp.getImgStr()==null)
                        new DownloadImageHelp(activity, imageHelp.getName()).execute(imageHelp.getImgUrl());
                }
            }

            // Support icons without an encoded string are downloaded. The index, list and this
            // fragment are passed so the task can write its result back.
            for (int i=0;i<supports.size();i++) {
                if (supports.get(i).getIcon() != null) {
                    if (supports.get(i).getIcon_string()==null)
                        new DownloadImageSupport(activity, supports.get(i), i, supports, this).execute(supports.get(i).getIcon().replace("\\", ""));
                }
            }

            // Starts from the stored Help, so any channel missing from this list keeps its
            // previous entry. For example, a list with only "email" and "phone" leaves the stored
            // WhatsApp contact unchanged. Only the destination of each channel is copied.
            Help help= getHelp(activity);
            if (help==null)
                help= new Help();
            for (Support support:supports){
                // A support with a null name throws here. The catch then skips both saves below.
                if (support.getName().equals("email")){
                    Support support1= new Support();
                    support1.setDestination(support.getDestination());
                    help.setSupport_email(support1);
                }
                if (support.getName().equals("phone")){
                    Support support1=  new Support();
                    support1.setDestination(support.getDestination());
                    help.setSupport_phone(support1);
                }
                if (support.getName().equals("whatsapp")){
                    Support support1= new Support();
                    support1.setDestination(support.getDestination());
                    help.setSupport_whatsapp(support1);
                }
            }

            SharedPreferenceUtils.saveObject(activity,"help",help);
            // The stored DataVersion is read fresh so newer stored data is kept.
            DataVersion dataVersion= getDataVersion(activity);
            if (dataVersion==null){
                dataVersion= new DataVersion();
                dataVersion.setAppVersionService(activity.versionCode);
            }
            dataVersion.setSupports(supports);
            SharedPreferenceUtils.saveObject(activity,Constants.KEY_ACCESS_VERSION,dataVersion);
        } catch (Exception e) {
        }
    }
}
