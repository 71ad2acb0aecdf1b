/*
 * Shows the user's programmed service payments in a paged RecyclerView grouped under date headers,
 * and lets the user activate, deactivate or delete one through a details dialog followed by a
 * yes/no confirmation. onActivityCreated builds the adapter, the MyServicesManager and the
 * authorization header, then reload asks the manager for the current page. Results come back
 * through the MyServicesInterface callbacks: onMyProgrammerServices appends headers and rows and
 * advances page, while the failure callbacks treat page 1 differently from later pages. Actions
 * send a JSON request through the manager, and onProgrammer resets the paging state and rebuilds
 * the list from page 1.
 */
package com.ralvezo.biyuyo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.MyProgrammedServiceAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyProgrammedServicesBinding;
import com.ralvezo.biyuyo.interfaces.MyServicesInterface;
import com.ralvezo.biyuyo.managers.MyServicesManager;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.MyProgrammerService;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProgrammedServicesFragment extends BaseFragment implements MyServicesInterface {

    public MainActivity activity;

    LinearLayoutManager linearLayoutManager;

    MyProgrammedServiceAdapter myServiceAdapter;

    /**
     * Service last tapped in the list, set by serviceSelect together with myServicePosition.
     */
    MyProgrammerService myServiceSelect;

    /**
     * Adapter position of myServiceSelect; updateService replaces the row at this position.
     */
    int myServicePosition;

    int totalItemCount;
    RecyclerView servicesRecycler;

    /**
     * Headers for the list requests, built once in onActivityCreated with a form-urlencoded
     * content type; the action requests build their own JSON headers instead.
     */
    Map<String,String> header;
    MyServicesManager myServicesManager;
    /**
     * Size of the last page passed to onMyProgrammerServices.
     */
    int count_list = 0;
    /**
     * Page number sent with the next list request, starting at 1; it goes up only after a page has
     * been appended in onMyProgrammerServices and goes back to 1 in onProgrammer.
     */
    int page = 1;
    /**
     * Set by loading(boolean) and by reloading.
     */
    private boolean loading = false;
    /**
     * Date part of the last row appended, used to add a header only when the date changes. It
     * carries over between pages, so a page whose first row has the same date as the previous
     * page's last row gets no new header.
     */
    String dateTrans = "";
    LinearLayout progressView;
    LinearLayout noNetwork;

    TextView infoWarning;
    RelativeLayout noServices;

    /**
     * Task that shows the footer and fetches the next page; a new one is made on each reloading
     * call.
     */
    Listpage listpage;

    Token token;
    TextView title;

    AlertDialog alertDialog = null;

    /**
     * Details dialog for the selected service; dialogInfo dismisses any earlier one, so at most
     * one is open.
     */
    AlertDialog alertDialogProgrammer = null;

    ServicesFragment servicesFragment = null;

    /**
     * Cleared by reload and by the result and failure callbacks.
     */
    boolean btnDisabled = false;

    Utilities utilities;

    LinearLayout myServicesContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding's views are kept in fields because onActivityCreated and the callbacks use
        // them after this method returns.
        FragmentMyProgrammedServicesBinding binding = FragmentMyProgrammedServicesBinding.inflate(inflater, container, false);
        FrameLayout view = binding.getRoot();

        progressView = binding.progressView;
        noNetwork = binding.noNetwork;
        infoWarning = binding.infoWarning;
        noServices = binding.noServices;
        title = binding.title;
        servicesRecycler = binding.services;
        myServicesContainer = binding.myServicesContainer;

        binding.reload.setOnClickListener(v -> reload());
        binding.back.setOnClickListener(v -> back());
        binding.container.setOnClickListener(v -> container());
        binding.claims.setOnClickListener(v -> claims());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard skips setup when the fragment is no longer attached, because getActivity would
        // return null.
        if(isAdded()){
            // Sets both the base class field and this class's field, so code in both classes sees
            // the same activity.
            super.activity = activity = (MainActivity) getActivity();
            utilities = new Utilities(activity);
            title.setText(getString(R.string.my_title)+"   "+getString(R.string.services_title));
            myServiceAdapter =  new MyProgrammedServiceAdapter(this);
            myServicesManager = new MyServicesManager(activity, this);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            servicesRecycler.setLayoutManager(linearLayoutManager);
            servicesRecycler.setAdapter(myServiceAdapter);
            header = new HashMap<>();
            // The local token hides the field of the same name. The header value is the token
            // type, a space, then the access token.
            Token token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");
            // Starts the first list request with the current page, which is 1 on a fresh fragment.
            reload();
        }
    }

    public void serviceSelect(MyProgrammerService myService, int position){
        myServiceSelect= myService;
        myServicePosition = position;

        // Keeps the first 19 characters, so a value shaped like yyyy-MM-dd HH:mm:ss.SSS becomes
        // yyyy-MM-dd HH:mm:ss. A shorter string makes substring throw.
        String date = myService.getDatetime().substring(0,19);
        String info = myService.getName()+" "+myService.getContract_number()+" "+
                activity.utilities.formaterDecimal(myService.getAmount()+"")+" "+date;
        dialogInfo(myServiceSelect,info,activity);
    }

    public void updateService(MyProgrammerService myService){
        // Uses the position saved by the last serviceSelect, so it must be called after that
        // selection.
        myServiceAdapter.update(myServicePosition,myService);
    }

    public void dialogInfo(final MyProgrammerService myProgrammerService, String info, final MainActivity activity) {
        // Closes a dialog still open from an earlier tap before the new one is built.
        if (alertDialogProgrammer != null) alertDialogProgrammer.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_info_my_programmed, null);
        builder.setView(dialoglayout);
        Button btn_close = dialoglayout.findViewById(R.id.btn_close);
        Button btn_active = dialoglayout.findViewById(R.id.btn_active);
        Button btn_deactive = dialoglayout.findViewById(R.id.btn_deactive);
        Button btn_delete = dialoglayout.findViewById(R.id.btn_delete);

        TextView date = dialoglayout.findViewById(R.id.date);
        TextView service = dialoglayout.findViewById(R.id.service);
        TextView amount = dialoglayout.findViewById(R.id.amount);
        TextView intent = dialoglayout.findViewById(R.id.intent);
        TextView noteRecurrent = dialoglayout.findViewById(R.id.note_recurrent);
        TextView type_recurrency_text = dialoglayout.findViewById(R.id.type_recurrency_text);
        TextView day_to_pay_text = dialoglayout.findViewById(R.id.day_to_pay_text);
        TextView textInfo = dialoglayout.findViewById(R.id.textInfo);

        // Only the codes MES and SEMANA set a text; any other code leaves the text as the layout
        // defines it.
        if(myProgrammerService.getType_recurrency().equals("MES")){
            type_recurrency_text.setText("Mensualmente");
        }else if(myProgrammerService.getType_recurrency().equals("SEMANA")){
            type_recurrency_text.setText("Semanalmente");
        }

        // A recurrent value of 0 shows the extra textInfo line; any other value hides it.
        if(myProgrammerService.getRecurrent()==0){
            textInfo.setVisibility(View.VISIBLE);
            noteRecurrent.setText("Este pago de servicio no es recurrente");
        }else{
            textInfo.setVisibility(View.GONE);
            noteRecurrent.setText("Este pago de servicio es recurrente");
        }

        try {
            String status = myProgrammerService.getStatus();
            // AVAILABLE shows only the deactivate button; every other status shows only the
            // activate button.
            if (status.equals("AVAILABLE")){
                textInfo.setText("Este pago será ejecutado una sola vez y desactivado automáticamente.");
                btn_deactive.setVisibility(View.VISIBLE);
                btn_active.setVisibility(View.GONE);
            }else{
                textInfo.setText("Al activar este pago, será ejecutado una sola vez y desactivado automáticamente.");
                btn_deactive.setVisibility(View.GONE);
                btn_active.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

        day_to_pay_text.setText(myProgrammerService.getDay_to_pay());
        date.setText(myProgrammerService.getContract_number());
        service.setText(myProgrammerService.getName());
        amount.setText(myProgrammerService.getAmount());
        intent.setText(myProgrammerService.getNext_payment());

        // Close only dismisses the dialog; the list is left as it is.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogProgrammer.dismiss();
            }
        });

        // Delete opens a confirmation first; nothing is sent until the user confirms.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProgrammer(myProgrammerService);
            }
        });

        btn_deactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeDeactiveProgramer(myProgrammerService,"Esta acción desactivará este pago de servicio programado. ¿Está seguro de que desea continuar?");
            }
        });

        btn_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeDeactiveProgramer(myProgrammerService,"Esta acción activará este pago de servicio programado. ¿Está seguro de que desea continuar?");
            }
        });

        alertDialogProgrammer = builder.create();
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        alertDialogProgrammer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap does not close it; only the buttons do.
        alertDialogProgrammer.setCancelable(false);
        alertDialogProgrammer.show();
    }

    public void deleteProgrammer(final MyProgrammerService programmedService){

        View.OnClickListener onConfirm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the confirmation and the details dialog are closed before the request is
                // sent.
                utilities.dialogConfirm.dismiss();
                alertDialogProgrammer.dismiss();

                JSONObject object = new JSONObject();
                Map<String,String> header = new HashMap<>();
                Token token = getToken(activity);
                header.put("Authorization",token.getToken_type()+" "+token.getAccess_token());
                header.put("Content-Type", "application/json");
                header.put("Content-Type", "application/json");
                try {
                    // The body is a JSON object with a single id key whose value is the id written
                    // as a string.
                    object.put("id",String.valueOf(programmedService.getId()));
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));
                    StringEntity stringEntity = new StringEntity(object.toString());
                    // The Handler uses the looper of the thread running the click, and a zero
                    // delay puts the request in the queue after this click handler returns, so the
                    // overlay shown just before is already set when the manager is called.
                    final Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            myServicesManager.servicesProgrammerDelete(stringEntity,header);
                        }
                    };
                    handler.postDelayed(r, 0L);
                } catch (JSONException | UnsupportedEncodingException ex) {
                    btnDisabled=false;
                }
            }
        };

        View.OnClickListener onCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilities.dialogConfirm.dismiss();
            }
        };

        // Null title, the delete message, and the Sí and No labels tied to onConfirm and onCancel.
        // onProgrammer and onProgrammerFailure turn the loading overlay off again.
        utilities.dialogConfirm(null,
                "Esta acción eliminará este pago de servicio programado. ¿Está seguro de que desea continuar?",
                activity,
                onConfirm,
                onCancel,
                "Sí",
                "No");

    }

    /**
     * Same flow as deleteProgrammer, but it calls servicesProgrammerActive. The dialog uses the
     * same request for activating and for deactivating; only the message passed in differs.
     */
    public void activeDeactiveProgramer(final MyProgrammerService programmedService, String message){

        View.OnClickListener onConfirm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilities.dialogConfirm.dismiss();
                alertDialogProgrammer.dismiss();

                JSONObject object = new JSONObject();
                Map<String,String> header = new HashMap<>();
                Token token = getToken(activity);
                header.put("Authorization",token.getToken_type()+" "+token.getAccess_token());
                header.put("Content-Type", "application/json");
                header.put("Content-Type", "application/json");
                try {
                    object.put("id",String.valueOf(programmedService.getId()));
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));
                    StringEntity stringEntity = new StringEntity(object.toString());
                    final Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            myServicesManager.servicesProgrammerActive(stringEntity,header);
                        }
                    };
                    // As in deleteProgrammer, the zero-delay post runs the manager call after the
                    // click handler returns.
                    handler.postDelayed(r, 0L);
                } catch (JSONException | UnsupportedEncodingException ex) {
                    btnDisabled=false;
                }
            }
        };

        View.OnClickListener onCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utilities.dialogConfirm.dismiss();
            }
        };

        // The caller's message decides whether the user is asked to activate or to deactivate.
        utilities.dialogConfirm(null,
                message,
                activity,
                onConfirm,
                onCancel,
                "Sí",
                "No");

    }

    /**
     * Shows the spinner, clears filter and requests the page held in page. This does not empty the
     * adapter; onProgrammer does that before calling here.
     */
    public void reload(){
        loading(true);
        btnDisabled = false;
        filter = false;
        myServicesManager.myServicesProgrammer(header, page);
    }

    /**
     * Starts Listpage, which adds the footer and then requests the next page unless filter is set.
     */
    public void reloading(){
        loading = true;
        listpage = new Listpage();
        listpage.execute((Void)null);

    }

    public void backService() {
        try {
            activity.myProgrammedServicesFragment = null;
            activity.homeFragment.blockButton = false;
            if(activity.serviceCompaniesFragment==null) {
                getFragmentManager().popBackStack();
                activity.serviceCompaniesFragment = ServiceCompaniesFragment.newInstance("Todos");
                activity.multiMenu();
                try {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ServiceCompanies");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
                }catch (Exception e){
                }
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceCompaniesFragment, "ServiceCompaniesFragment");
            }else{
                getFragmentManager().popBackStack();
            }
        }catch (Exception e){
        }
    }

    @Override
    public void back() {
        try{
            // Delegates to the activity's backService, not to backService in this class.
            activity.backService();
        }catch (Exception e){
        }
    }

    @Override
    public void container() {

    }

    @Override
    public void onMyServices(List<MyService> myService) {

    }

    @Override
    public void onMyServicesFailure(int reason, String message) {
        btnDisabled = false;
        // On page 1 nothing is on screen yet, so the message fills the warning view with the
        // reload button. On later pages the list stays, a toast shows the message, and RemoveEnd
        // drops the end of the list where Listpage put its footer.
        if(page==1){
            infoWarning.setText(message);
            loading(false);
            noNetwork.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            myServiceAdapter.RemoveEnd();
        }
    }

    @Override
    public void noMyServices(int reason, String message) {
        btnDisabled = false;
        // An empty page 1 shows the no-services view. An empty later page means there is nothing
        // more to load, so only the footer is removed and page stays the same.
        if(page==1){
            loading(false);
            myServicesContainer.setVisibility(View.VISIBLE);
            noServices.setVisibility(View.VISIBLE);
        }else{
            myServiceAdapter.RemoveEnd();
        }
    }

    /**
     * Hides every content view on each call, so callers show the view they need afterwards. For
     * example, onMyProgrammerServices calls loading(false) and then shows the recycler.
     */
    public void loading(boolean isLoading){
        loading = isLoading;
        servicesRecycler.setVisibility(View.GONE);
        noServices.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
        myServicesContainer.setVisibility(View.GONE);
        if(isLoading){
            progressView.setVisibility(View.VISIBLE);
        }else{
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewProgrammerServices(MyProgrammerService transactionDetail) {

    }

    @Override
    public void onMyProgrammerServices(List<MyProgrammerService> programmedServices) {

        try{
            // Appends one header per new date and one row per service, in the order the server
            // sent them.
            count_list = programmedServices.size();
            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

            // Formatting and then parsing with a date-only pattern turns now into today's local
            // midnight, so day differences compare whole dates.
            Date today = dateFormat1.parse(dateFormat.format(date));

            for (MyProgrammerService programmedService:programmedServices) {
                // The part before the first space is taken as the date, in the yyyy-MM-dd form
                // that dateFormat1 parses.
                String [] values = programmedService.getDatetime().split(" ");
                // A header is added only when this row's date differs from the previous row's
                // date, including a row on an earlier page.
                if(dateTrans.equals("") || !dateTrans.equals(values[0])){

                    dateTrans = values[0];
                    TransactionTitle transactionTitle = new TransactionTitle();
                    Date dateValue = dateFormat1.parse(dateTrans);
                    // Dividing by the milliseconds in a day and rounding turns the gap between two
                    // midnights into whole days, so an hour lost or gained by a clock change still
                    // counts as one day. For example, 259200000 ms gives 3.0 and so 3.
                    int days =  (int) Math.round((today.getTime()-dateValue.getTime())/(24.0*60*60*1000));
                    // Zero or fewer days, meaning today or a later date, takes the today title in
                    // the else branch.
                    if(days>0){
                        // Older than today: show the weekday within five days, otherwise the date
                        String title = "";
                        // Seven days back turns a date split into year, month and day parts into
                        // day/month/year; one to five days back shows the weekday name instead.
                        if(days>5){
                            String [] titles = dateTrans.split("-");
                            title=titles[2]+"/"+titles[1]+"/"+titles[0];
                        }else{
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dateValue);
                            switch (cal.get(Calendar.DAY_OF_WEEK))
                            {
                                case Calendar.SUNDAY:
                                    title = getString(R.string.sunday);
                                    break;
                                case Calendar.MONDAY:
                                    title = getString(R.string.monday);
                                    break;
                                case Calendar.TUESDAY:
                                    title = getString(R.string.tuesday);
                                    break;
                                case Calendar.WEDNESDAY:
                                    title = getString(R.string.wednesday);
                                    break;
                                case Calendar.THURSDAY:
                                    title = getString(R.string.thursday);
                                    break;
                                case Calendar.FRIDAY:
                                    title = getString(R.string.friday);
                                    break;
                                case Calendar.SATURDAY:
                                    title = getString(R.string.saturday);
                                    break;
                            }
                        }
                        transactionTitle.setTitle(title);
                        myServiceAdapter.setNewTitle(transactionTitle);
                    }else{
                        transactionTitle.setTitle(getString(R.string.today));
                        myServiceAdapter.setNewTitle(transactionTitle);
                    }
                }
                // The row is added after any header added for its date.
                myServiceAdapter.setNew(programmedService);
            }
            loading(false);
            servicesRecycler.setVisibility(View.VISIBLE);
            myServicesContainer.setVisibility(View.VISIBLE);
            if(filter){
                btnDisabled = false;
            }
            // Goes up only after the whole page has been appended. An exception in the loop skips
            // this and the view updates, and the rows already appended stay in the adapter.
            page++;
        }catch (Exception e){
            btnDisabled = false;
        }
    }

    @Override
    public void onServiceRecharge(ServiceRecharge serviceRecharge) {

    }

    @Override
    public void onServiceRechargeFailure(int reason, String message) {

    }

    @Override
    public void onResetService(String response) {

    }

    @Override
    public void onNetworkFailure(int reason, String message) {
        btnDisabled = false;
        // Same page 1 versus later page handling as onMyServicesFailure.
        if(page==1){
            loading(false);
            infoWarning.setText(message);
            noNetwork.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            myServiceAdapter.RemoveEnd();
        }
    }

    @Override
    public void OnExchange(PinExchange response, Boolean success) {

    }

    @Override
    public void onProgrammer(String response) {
        // Success from an activate, deactivate or delete request: the overlay goes off and a
        // success dialog shows the server's response.
        activity.utilities.onLoadingViewOverlayOff();
        btnDisabled=false;
        utilities.dialogInfoIcon(R.drawable.icon_checked,response,activity);
        // Resetting page, dateTrans and the adapter before reload rebuilds the list from page 1.
        // Clearing dateTrans makes sure the first row gets its date header again.
        page=1;
        dateTrans = "";
        myServiceAdapter.clear();
        reload();
    }

    @Override
    public void onProgrammerFailure(int reason, String message) {
        // Failure leaves the list unchanged; only the overlay goes off and an error dialog shows
        // the message.
        activity.utilities.onLoadingViewOverlayOff();
        btnDisabled=false;
        utilities.dialogInfoIcon(R.drawable.icon_cancel,message,activity);
    }

    /**
     * Holds the last list passed to onMyServicesALL.
     */
    List<MyService> myService = new ArrayList<>();

    @Override
    public void onMyServicesALL(List<MyService> myService) {
        try {
            // Keeps the list and logs the id of each service.
            this.myService = myService;
            for (MyService service:myService) {
                Log.i("ID:",String.valueOf(service.getId()));
            }
        }catch (Exception e){
        }
    }

    @Override
    public void Logout(int reason, String message) {
        btnDisabled =false;
        try{
            // Clears the stored access token and session time, then pops the whole back stack,
            // including its first entry.
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager =  activity.getSupportFragmentManager();
            activity.walletDetail =null;
            // Drops the activity's references to these fragments so new ones are created after the
            // next login. When a ServiceCompaniesFragment exists, its goServiceFragmnet flag is
            // cleared first, and servicesFragment is left as it is in that case.
            if(activity.myClaimFragment!=null)activity.myClaimFragment = null;
            if(activity.myProgrammedServicesFragment!=null)activity.myProgrammedServicesFragment= null;

            if(activity.myServicesFragment!=null) {
                activity.myServicesFragment = null;
            }
            if(activity.serviceCompaniesFragment!=null) {
                activity.serviceCompaniesFragment.goServiceFragmnet = false;
                activity.serviceCompaniesFragment = null;
            }
            else if (activity.servicesFragment!=null) {
                activity.servicesFragment = null;
            }

            activity.multiMenu();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            // Puts a new DashboardContainerFragment into the content area with the session-change
            // animation.
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment,"dashboardContainer");
        }catch (Exception e){

        }
    }

    public void claims() {
        try{
            // The end drawer opens only when the activity's pinConfirmation flag is true;
            // otherwise the tap does nothing.
            if (activity.pinConfirmation) {
                activity.drawer = activity.findViewById(R.id.drawer_layout);
                activity.drawer.openDrawer(GravityCompat.END);
                activity.btnDisabled = false;
            }
        }catch (Exception e){
        }

    }

    /**
     * When true, Listpage does not fetch the next page, and onMyProgrammerServices clears
     * btnDisabled after a page. reload sets it back to false.
     */
    boolean filter = false;

    /**
     * AsyncTask with no background work: onPreExecute and onPostExecute run on the main thread
     * around an empty doInBackground, so it only orders the footer change before the next page
     * request.
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {

            final List<Footer> itemsfooter = new ArrayList<>();
            // Removes the adapter's trailing button before the footer goes in.
            myServiceAdapter.RemoveEndButoon();
            itemsfooter.add(new Footer());
            // Posting to the RecyclerView adds the footer in a later message, not during the
            // current call.
            servicesRecycler.post(new Runnable() {
                public void run() {
                    myServiceAdapter.setFooter(itemsfooter);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Asks for the page held in page, which onMyProgrammerServices has already moved past
            // the last page loaded.
            if(!filter){
                myServicesManager.myServicesProgrammer(header,page);
            }
        }
    }
}
