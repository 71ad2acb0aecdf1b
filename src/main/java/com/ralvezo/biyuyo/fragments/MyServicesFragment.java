/*
 * Shows the user's past service payments as a paged list grouped by day, which can be filtered by
 * a typed number or by one of the user's services, and opens dialogs to inspect, pay, claim or
 * schedule each payment. onCreateView only binds views and listeners. onActivityCreated must run
 * next: it creates the adapter, the MyServicesManager and the authorization header, then calls
 * reload() for page 1. The manager's answers come back through the MyServicesInterface callbacks
 * below. onMyServices appends rows and advances page, and Listpage adds a loading footer before
 * asking for the next page in whichever mode is active. The shared btnDisabled flag keeps search,
 * close and picker actions from running twice, and page == 1 decides whether a failure replaces
 * the whole screen or only shows a toast.
 */
package com.ralvezo.biyuyo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.adapters.AllMyServiceAdapter;
import com.ralvezo.biyuyo.adapters.GenderAdapter;
import com.ralvezo.biyuyo.adapters.MyServiceAdapter;
import com.ralvezo.biyuyo.databinding.FragmentMyServicesBinding;
import com.ralvezo.biyuyo.interfaces.MyServicesInterface;
import com.ralvezo.biyuyo.managers.MyServicesManager;
import com.ralvezo.biyuyo.models.Footer;
import com.ralvezo.biyuyo.models.MyProgrammerService;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.PinExchange;
import com.ralvezo.biyuyo.models.ServiceRecharge;
import com.ralvezo.biyuyo.models.Token;
import com.ralvezo.biyuyo.models.TransactionTitle;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.SharedPreferenceUtils;
import com.ralvezo.biyuyo.utils.Utilities;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyServicesFragment extends BaseFragment implements MyServicesInterface {

    // region controllers
    LinearLayoutManager linearLayoutManager;
    LinearLayout containerAllServices, noNetwork, progressView, myServicesContainer;
    MyServicesManager myServicesManager;
    RecyclerView servicesRecycler;
    /**
     * Each dialog slot holds the dialog currently shown, so the code that builds a new one can
     * first dismiss the previous one. alertDialog is shared by the payment detail dialog, the
     * programmed-service result dialog, the programmed detail dialog and the reset dialog.
     */
    androidx.appcompat.app.AlertDialog alertDialog = null, alertDialogConfirmatioProgrammer = null, alertDialogProgrammer = null;
    AlertDialog.Builder alertDialogList;
    ImageView nextGrey, nextPrimary, loadService;
    TextView allServices, infoWarning, title;
    EditText phone;
    RelativeLayout noServices, closeContainerService, closeContainer;
    MyServiceAdapter myServiceAdapter;
    MyProgrammedServicesFragment myClaimFragment;
    public MainActivity activity;
    /**
     * Set to true by reloading() and by loading(true), and set back to false by loading(false).
     */
    private boolean loading = false;
    /**
     * The next page to request. Reload, search and service selection reset it to 1, and
     * onMyServices increments it only after a page has been added. The failure callbacks compare
     * it with 1 to choose between a full-screen message and a toast.
     */
    int page = 1;
    /**
     * Adapter position of the row last passed to serviceSelect. updateService replaces the row at
     * this position.
     */
    int myServicePosition;
    Token token;
    Utilities utilities;
    //endregion

    // region variables
    private static final String TAG = "MyServicsFrgmntLfcycle";
    ServiceRecharge serviceRechargeEffective = null;
    PinExchange pinExchange = null;
    /**
     * Request headers reused by every manager call. onActivityCreated builds them with
     * Authorization and Content-Type. search() replaces them with Authorization only, and the pay
     * button rebuilds both entries.
     */
    Map<String, String> header;
    /**
     * The service whose dialog was opened last. The instant-payment callbacks read its name,
     * player id and links.
     */
    MyService myServiceSelect;
    /**
     * btnDisabled blocks search, close, close_service and the service picker while one of them is
     * in progress. btnDisabledAllService locks the picker until onMyServicesALL has stored the
     * list of services. filter marks number-search mode.
     */
    boolean btnDisabled = false, btnDisabledAllService = false, filter = false;
    Dialog dialog = null;
    Listpage listpage;
    ServicesFragment servicesFragment = null;
    /**
     * count_list keeps the size of the last page received in onMyServices.
     */
    int count_list = 0, totalItemCount;
    /**
     * The user's services as delivered to onMyServicesALL. all_services() shows them as picker
     * entries.
     */
    List<MyService> myService = new ArrayList<>();
    String dateTrans = "";
    /**
     * The normalized number of the active search. Listpage reuses it for later pages.
     */
    String numberSearch = "";
    /**
     * The service picked in all_services(). When it is non-null, pages are requested for that
     * service only.
     */
    MyService serviceSelected = null;
//endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the view binding and keeps references to the views the other methods toggle. No
        // data is loaded here, because the adapter and manager are created in onActivityCreated.
        Log.e(TAG, "onCreate: El fragmento ha sido creado.");
        FragmentMyServicesBinding fragmentMyServicesBinding = FragmentMyServicesBinding.inflate(inflater, container, false);
        FrameLayout view = fragmentMyServicesBinding.getRoot();

        //region components
        containerAllServices = fragmentMyServicesBinding.containerAllSevices;
        allServices = fragmentMyServicesBinding.allServices;
        loadService = fragmentMyServicesBinding.loadService;

        //Es el componente para mostrar el loading
        progressView = fragmentMyServicesBinding.progressView;

        //Es el componente que muestra el mensaje de la falta de internet
        noNetwork = fragmentMyServicesBinding.noNetwork;

        //Es el componente para mostrar el mensaje de la falta de internet
        infoWarning = fragmentMyServicesBinding.infoWarning;

        //Es el componente que muestra el mensaje de que no tiene servicio
        noServices = fragmentMyServicesBinding.noServices;

        //Es el componente para el titulo
        title = fragmentMyServicesBinding.title;

        //Es el componente de la lista de servicios
        servicesRecycler = fragmentMyServicesBinding.services;

        //es el componente del contenedor de la lista de servicios
        myServicesContainer = fragmentMyServicesBinding.myServicesContainer;

        //es el componente del número telefonico
        phone = fragmentMyServicesBinding.phone;

        //es el componente del botón de cerrar
        closeContainer = fragmentMyServicesBinding.closeContainer;

        //es el componente del boton cerrar de myServicio
        closeContainerService = fragmentMyServicesBinding.closeServiceContainer;

        //es el componente de la flecha
        nextGrey = fragmentMyServicesBinding.nextGrey;

        //es el componente de la flecha verde
        nextPrimary = fragmentMyServicesBinding.nextPrimary;
        //endregion

        //region onclick
        fragmentMyServicesBinding.back.setOnClickListener(v -> back());

        // Each action calls a method below. Those methods use the manager, adapter and header that
        // onActivityCreated sets up.
        fragmentMyServicesBinding.container.setOnClickListener(v -> container());
        fragmentMyServicesBinding.claims.setOnClickListener(v -> claims());

        fragmentMyServicesBinding.reload.setOnClickListener(v -> reload());
        fragmentMyServicesBinding.search.setOnClickListener(v -> search());
        fragmentMyServicesBinding.containerAllSevices.setOnClickListener(v -> all_services());
        fragmentMyServicesBinding.closeService.setOnClickListener(v -> close_service());
        fragmentMyServicesBinding.close.setOnClickListener(v -> close());

        //endregion


        return view;


    }


    /**
     * Finishes setup once the hosting MainActivity exists. It wires the RecyclerView to a new
     * MyServiceAdapter, creates the manager with this fragment as its callback target, builds the
     * header and starts the first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e(TAG, "onActivityCreated: El fragmento ha sido creado.");
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
        // The whole setup is skipped when the fragment is not attached, because getActivity() and
        // getString() need a host.
        if (isAdded()) {
            // Stores the host both in BaseFragment's field and in this class's public field, since
            // methods here and in the base class read their own copy.
            super.activity = activity = (MainActivity) getActivity();

            this.title.setText(this.getString(R.string.my_title) + "   " + this.getString(R.string.services_title));
            myServiceAdapter = new MyServiceAdapter(this);
            //Para acceder al manager de mis servicios
            myServicesManager = new MyServicesManager(activity, this);

            linearLayoutManager = new LinearLayoutManager(getActivity());
            servicesRecycler.setLayoutManager(linearLayoutManager);
            servicesRecycler.setAdapter(myServiceAdapter);
            utilities = new Utilities(activity);

            // Builds the header before reload() runs, because reload passes this map to the first
            // request.
            header = new HashMap<>();
            Token token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            header.put("Content-Type", "application/x-www-form-urlencoded");
            //Cargar Servicios
            reload();


            // Watches the number field so that erasing the text also ends a number search.
            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // close() runs only when the trimmed text is empty and filter is on.
                        // Clearing the field outside search mode therefore does nothing.
                        if (MyServicesFragment.this.phone.getText().toString().trim().length() == 0 && MyServicesFragment.this.filter) {
                            MyServicesFragment.this.close();

                        }
                    } catch (Exception exc) {
                    }

                }
            });

            // Lets the keyboard's Enter key act as the search button.
            phone.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down half of Enter triggers search. Returning true consumes it,
                    // so the field does not get a newline and the key-up does not run search
                    // again.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        search();
                        return true;
                    }
                    return false;
                }
            });

        }
    }


    /**
     * Remembers the tapped service and its adapter position, so that updateService and the payment
     * callbacks can use them later, then opens the detail dialog.
     */
    public void serviceSelect(MyService myService, int position) {
        Log.e(TAG, "serviceSelect: Se está seleccionando: " + position);
        myServiceSelect = myService;
        this.myServicePosition = position;
        dialogInfo(myService, activity);
    }


    /**
     * Replaces the row at the position recorded by serviceSelect. It assumes the list has not been
     * cleared or reloaded since that selection.
     */
    public void updateService(MyService myService) {
        myServiceAdapter.update(myServicePosition, myService);
    }

    /**
     * Builds the detail dialog for one payment. Optional sections (contract number, coupon,
     * labeled value, PIN, player id, redeem status, claim button) are shown or hidden from the
     * service's fields, and the title and icon come from its status.
     */
    public void dialogInfo(MyService myService, MainActivity activity) {

        // Only one detail dialog is kept in alertDialog, so an open one is closed before it is
        // replaced.
        if (alertDialog != null)
            alertDialog.dismiss();


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_info_myservice, null);
        // this is set the view from XML inside AlertDialog
        builder.setView(alertLayout);
        Button btn_accept = alertLayout.findViewById(R.id.accept_button);
        Button btn_claim = alertLayout.findViewById(R.id.claim);
        Button btn_pay = alertLayout.findViewById(R.id.pay);
        RelativeLayout btn_pay_margin = alertLayout.findViewById(R.id.margin_pay);
        TextView title = alertLayout.findViewById(R.id.title);
        TextView service = alertLayout.findViewById(R.id.service);
        TextView transaction = alertLayout.findViewById(R.id.transaction);
        TextView date = alertLayout.findViewById(R.id.date);
        TextView amount = alertLayout.findViewById(R.id.amount);

        LinearLayout number_container = alertLayout.findViewById(R.id.number_container);
        TextView number = alertLayout.findViewById(R.id.number);

        LinearLayout couponContaner = alertLayout.findViewById(R.id.container_coupon);
        TextView coupon = alertLayout.findViewById(R.id.coupon);

        LinearLayout discountContaner = alertLayout.findViewById(R.id.container_discount);
        TextView discount = alertLayout.findViewById(R.id.discount);

        LinearLayout totalContaner = alertLayout.findViewById(R.id.container_total);
        TextView total = alertLayout.findViewById(R.id.total);

        LinearLayout valueLayout = alertLayout.findViewById(R.id.container_value);
        TextView value_title = alertLayout.findViewById(R.id.value_title);
        TextView value = alertLayout.findViewById(R.id.value);

        LinearLayout id_free_fire_container = alertLayout.findViewById(R.id.container_id_free_fire_redeem);
        TextView id_free_fire = alertLayout.findViewById(R.id.id_free_fire);

        LinearLayout statusExcharge = alertLayout.findViewById(R.id.exchanger_status_container);
        TextView free_fire_redeem_status = alertLayout.findViewById(R.id.exchanger_status);
        ImageView exchangerStatus = alertLayout.findViewById(R.id.icon_status_excharge);

        ImageView icon_status = alertLayout.findViewById(R.id.status);
        TextView pin = alertLayout.findViewById(R.id.pin);
        LinearLayout claim_container = alertLayout.findViewById(R.id.claim_container);
        LinearLayout pay_container = alertLayout.findViewById(R.id.pay_container);
        LinearLayout programmedContainer = alertLayout.findViewById(R.id.container_programmer);
        ImageView copy = alertLayout.findViewById(R.id.copy);
        LinearLayout container_pin = alertLayout.findViewById(R.id.container_pin);
        RelativeLayout programmerService = alertLayout.findViewById(R.id.programmer);
        Button btnProgrammer = alertLayout.findViewById(R.id.btn_programmer);

        // Removes the meridiem markers from the date text. For example, "10:30 pm" becomes "10:30
        // " with the trailing space kept.
        date.setText(myService.getDatetime().replace("pm", "").replace("am", ""));
        transaction.setText(String.valueOf(myService.getNumber()));
        service.setText(myService.getName());
        pay_container.setVisibility(View.VISIBLE);

        if (myService.getContract_number() != null && !myService.getContract_number().equals("")) {
            number_container.setVisibility(View.VISIBLE);
            number.setText(myService.getContract_number());
        } else {
            number_container.setVisibility(View.GONE);
        }
        // With a coupon, amount shows the coupon's original amount and total shows the amount
        // actually charged. Without one, amount shows the charged amount and the three coupon rows
        // are hidden.
        if (myService.getCoupon() != null) {
            couponContaner.setVisibility(View.VISIBLE);
            discountContaner.setVisibility(View.VISIBLE);
            totalContaner.setVisibility(View.VISIBLE);
            coupon.setText(myService.getCoupon().getCode());
            amount.setText(activity.utilities.formaterDecimal(myService.getCoupon().getOriginal_amount() + ""));
            discount.setText(myService.getCoupon().getDiscount());
            total.setText(activity.utilities.formaterDecimal(myService.getAmount() + ""));
        } else {
            couponContaner.setVisibility(View.GONE);
            discountContaner.setVisibility(View.GONE);
            totalContaner.setVisibility(View.GONE);
            amount.setText(activity.utilities.formaterDecimal(myService.getAmount() + ""));
        }
        // The labeled value row needs both the label and the value. Any exception while reading
        // them hides the row instead of failing the dialog.
        try {
            if (myService.getPayment_title_label() != null && myService.getValue() != null) {
                valueLayout.setVisibility(View.VISIBLE);
                value_title.setText(myService.getPayment_title_label() + ":");
                value.setText(myService.getValue());
            } else {
                valueLayout.setVisibility(View.GONE);
            }
        } catch (Exception exc) {
            valueLayout.setVisibility(View.GONE);
        }
        // A non-empty summary is shown as the PIN section. Plain text gets a prefix line. When the
        // service asks for HTML rendering, that text is replaced by the rendered HTML with
        // clickable links.
        if (myService.getSummary() != null && !myService.getSummary().equals("")) {
            container_pin.setVisibility(View.VISIBLE);
            pin.setText("EL PIN ES: \n" + myService.getSummary());
            if (myService.isNeed_render_html()) {
                pin.setText(Html.fromHtml(myService.getSummary()));
                pin.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        try {
            // A player id of 0 means none, so the row stays as the layout defines it. Any non-zero
            // id is shown.
            if (myService.getPlayer_id() != 0) {
                id_free_fire_container.setVisibility(View.VISIBLE);
                id_free_fire.setText(String.valueOf(myService.getPlayer_id()));
            }
        } catch (Exception exc) {
            id_free_fire_container.setVisibility(View.GONE);

        }


        // The claim button appears only when no support ticket exists and the status is neither
        // RETURNED nor RETURN, compared without regard to case.
        if (myService.getIs_support_ticket() == 0 && !myService.getStatus().toUpperCase().equals("RETURNED") && !myService.getStatus().toUpperCase().equals("RETURN")) {
            claim_container.setVisibility(View.VISIBLE);
        }


        // Status matching is case-insensitive through toUpperCase. A status not in this chain is
        // shown as its uppercased raw text with the returned icon.
        if (myService.getStatus().toUpperCase().equals("SUCCESS")) {
            title.setText(this.getString(R.string.success));
            icon_status.setImageResource(R.drawable.icon_checked);
            // A successful payment that used a coupon shows the coupon icon in place of the check
            // mark.
            try {
                if (myService.getCoupon() != null) {
                    icon_status.setImageResource(R.drawable.icon_coupon);
                }
            } catch (Exception exc) {
            }
        } else if (myService.getStatus().toUpperCase().equals("WAITING")) {
            title.setText(this.getString(R.string.waiting));
            icon_status.setImageResource(R.drawable.icon_clock);
        } else if (myService.getStatus().toUpperCase().equals("DELETED")) {
            title.setText(this.getString(R.string.deleted));
            icon_status.setImageResource(R.drawable.icon_cancel);
        } else if (myService.getStatus().toUpperCase().equals("FAILED")) {
            // A failed payment also hides the programming option and the PIN section.
            programmedContainer.setVisibility(View.GONE);
            container_pin.setVisibility(View.GONE);
            title.setText(this.getString(R.string.failed));
            icon_status.setImageResource(R.drawable.icon_cancel);
        } else if (myService.getStatus().toUpperCase().equals("ATTEMPT")) {
            title.setText(this.getString(R.string.attempt));
            icon_status.setImageResource(R.drawable.icon_exchange);
        } else if (myService.getStatus().toUpperCase().equals("DEFERRED")) {
            title.setText(this.getString(R.string.deferred));
            icon_status.setImageResource(R.drawable.icon_deferred);
        } else if (myService.getStatus().toUpperCase().equals("RETURNED")) {
            title.setText(this.getString(R.string.returned));
            icon_status.setImageResource(R.drawable.icon_returned_new);
        } else if (myService.getStatus().toUpperCase().equals("RETURN")) {
            title.setText(this.getString(R.string.return_));
            icon_status.setImageResource(R.drawable.icon_returned_new);
        } else {
            title.setText(myService.getStatus().toUpperCase());
            icon_status.setImageResource(R.drawable.icon_returned_new);
        }

        // Shows the redeem status row only when the service has one. Its code is mapped the same
        // way as the payment status, and unknown codes show as raw text with the cancel icon.
        try {
            if (myService.getFree_fire_redeem_status() != null) {
                statusExcharge.setVisibility(View.VISIBLE);
                if (myService.getFree_fire_redeem_status().getCode().toUpperCase().equals("SUCCESS")) {
                    free_fire_redeem_status.setText(this.getString(R.string.success));
                    exchangerStatus.setImageResource(R.drawable.icon_checked);
                } else if (myService.getFree_fire_redeem_status().getCode().toUpperCase().equals("PENDING")) {
                    free_fire_redeem_status.setText(this.getString(R.string.pending));
                    exchangerStatus.setImageResource(R.drawable.icon_clock);
                } else if (myService.getFree_fire_redeem_status().getCode().toUpperCase().equals("PROCESSING")) {
                    free_fire_redeem_status.setText(this.getString(R.string.processing));
                    exchangerStatus.setImageResource(R.drawable.icon_clock);
                } else if (myService.getFree_fire_redeem_status().getCode().toUpperCase().equals("DELETED")) {
                    free_fire_redeem_status.setText(this.getString(R.string.deleted));
                    exchangerStatus.setImageResource(R.drawable.icon_cancel);
                } else if (myService.getFree_fire_redeem_status().getCode().toUpperCase().equals("FAILED")) {
                    free_fire_redeem_status.setText(this.getString(R.string.failed));
                    exchangerStatus.setImageResource(R.drawable.icon_cancel);
                } else {
                    free_fire_redeem_status.setText(myService.getFree_fire_redeem_status().getCode());
                    exchangerStatus.setImageResource(R.drawable.icon_cancel);
                }
            }
        } catch (Exception exc) {
        }

        // Repeats the payment as an instant payment. It runs only while the activity holds a
        // ServicesFragment, and it sends this payment's id and the current wallet id.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (activity.servicesFragment != null) {
                    // Replaces the shared header field, so later page requests also use this
                    // freshly read token.
                    header = new HashMap<>();
                    header.put("Content-Type", "application/x-www-form-urlencoded");
                    Token token = getToken(activity);
                    header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("service_payment_id", String.valueOf(myService.getId()));
                    params.put("wallet_id", String.valueOf(activity.walletDetail.getId()));
                    // The overlay is turned off again by onServiceDetail or by
                    // onServiceRechargeFailure.
                    activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));
                    myServicesManager.servicesInstantPayment(params, header);
                }
            }
        });

        //Al seleccionar el PIN se copia al portapapeles
        container_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying is offered only for plain-text summaries, because HTML summaries already
                // carry their own links.
                if (!myService.isNeed_render_html()) {
                    String pin = myService.getSummary();
                    // Copies only the first line, removes every "===" and trims the result. For
                    // example, "123 ===\nvalid until" becomes "123". The toast shows the value
                    // before trimming.
                    if (myService.getSummary().contains("\n")) {
                        pin = myService.getSummary().substring(0, myService.getSummary().indexOf("\n"));
                    }
                    pin = pin.replace("===", "");
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", pin.trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, activity.getString(R.string.copied_the_pin) + pin, Toast.LENGTH_LONG).show();

                }
            }
        });

        // Both the programming row and its button open the same scheduling dialog for this
        // payment.
        programmerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                programmer(myService);
            }
        });

        btnProgrammer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                programmer(myService);
            }
        });


        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        btn_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Opens a claim of type "SERVICE_PAYMENT" for this payment. It is stored on the
                // activity so other screens can reach it.
                activity.claimFragment = ClaimFragment.newInstance("SERVICE_PAYMENT", myService);
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.claimFragment, "ClaimFragment");
            }
        });

        // The dialog is not cancelable, so only its buttons close it. The transparent window
        // background lets the layout's own shape show.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }


    /**
     * Shows the dialog that schedules this payment to repeat. The user picks a payment kind,
     * weekly or monthly, and a day. Send checks these choices and passes them on to
     * dialogConfirmationProgrammed.
     */
    public void programmer(MyService myService) {
        if (alertDialogProgrammer != null)
            alertDialogProgrammer.dismiss();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        // this is set the view from XML inside AlertDialog
        View alertLayout = inflater.inflate(R.layout.dialog_info_opcion_programmed, null);
        builder.setView(alertLayout);

        RadioButton pay_simple = alertLayout.findViewById(R.id.yes_check);
        RadioButton pay_recurrent = alertLayout.findViewById(R.id.no_check);

        RadioButton wekkly = alertLayout.findViewById(R.id.weeks_check);
        RadioButton month = alertLayout.findViewById(R.id.month_check);

        FrameLayout container_text_select = alertLayout.findViewById(R.id.container_text_select);
        TextView text_select = alertLayout.findViewById(R.id.text_select);

        Button btn_accept = alertLayout.findViewById(R.id.btn_accept);
        Button btn_send = alertLayout.findViewById(R.id.btn_send);

        // Each listener unchecks its partner, so each pair of radio buttons acts as an either/or
        // choice. Checking one makes the other false, and that change sets the first one back to
        // true, which leaves it unchanged.
        pay_simple.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pay_recurrent.setChecked(!isChecked);
            }
        });


        pay_recurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pay_simple.setChecked(!isChecked);
            }
        });


        // Switching between weekly and monthly resets the day label to the select_option prompt
        // and restores the field background, because a day picked for one frequency does not fit
        // the other.
        wekkly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                month.setChecked(!isChecked);
                container_text_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_edit_text));
                text_select.setText(R.string.select_option);
            }
        });


        month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wekkly.setChecked(!isChecked);
                container_text_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_edit_text));
                text_select.setText(R.string.select_option);
            }
        });

        // The day list opens only after a frequency has been chosen. It is built fresh on each
        // tap, so it always matches the current choice.
        container_text_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wekkly.isChecked() || month.isChecked()) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
                        AlertDialog.Builder builderListView = new AlertDialog.Builder(activity);
                        // Get the layout inflater
                        LayoutInflater inflaterListView = getLayoutInflater();
                        // this is set the view from XML inside AlertDialog
                        View alertLayoutListView = inflaterListView.inflate(R.layout.dialog_list, null);
                        builderListView.setView(alertLayoutListView);
                        builderListView.setCancelable(true);
                        ListView myListView = alertLayoutListView.findViewById(R.id.mylistview);
                        AlertDialog alert = builderListView.create();
                        alert.setTitle(activity.getString(R.string.Total_recurring));

                        ArrayList<String> dayOptions = new ArrayList<String>();
                        // Weekly gives the seven day names. Monthly gives "1" through "31" (the
                        // loop stops before 32).
                        if (wekkly.isChecked()) {
                            dayOptions.add("Lunes");
                            dayOptions.add("Martes");
                            dayOptions.add("Miércoles");
                            dayOptions.add("Jueves");
                            dayOptions.add("Viernes");
                            dayOptions.add("Sábado");
                            dayOptions.add("Domingo");
                        }

                        if (month.isChecked()) {
                            for (int i = 1; i < 32; i++) {
                                dayOptions.add(String.valueOf(i));
                            }
                        }

                        GenderAdapter adapter = new GenderAdapter(activity, R.layout.item_list_gender, dayOptions, true);
                        myListView.setAdapter(adapter);
                        // Tapping a day writes it into the label that Send reads back, then closes
                        // the list.
                        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                text_select.setText(dayOptions.get(position));
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(text_select, InputMethodManager.SHOW_IMPLICIT);
                                alert.cancel();
                            }
                        });

                        alert.show();
                    } catch (Exception exc) {
                    }


                }
            }
        });

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogProgrammer.dismiss();

            }
        });


        // text keeps the frequency label shown in the confirmation. It lives in the listener, so
        // its value stays from one tap to the next.
        btn_send.setOnClickListener(new View.OnClickListener() {
            String text = "";

            @Override
            public void onClick(View v) {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("operation_number", String.valueOf(myService.getNumber()));


                    // Builds the request: operation_number from the payment, type_recurrency
                    // "semana" or "mes", day_to_pay from the chosen label, and recurrent "1" when
                    // the first radio is checked or "0" when the second is.
                    if (wekkly.isChecked() || month.isChecked()) {

                        if (wekkly.isChecked()) {
                            params.put("type_recurrency", "semana");
                            text = "Semanal";
                        } else {
                            if (month.isChecked()) {
                                params.put("type_recurrency", "mes");
                            }
                            text = "Mensual";
                        }

                        try {


                            // A label still reading "Seleccione" counts as no day chosen. The user
                            // gets a message and no request is built.
                            if (String.valueOf(text_select.getText()).equals("Seleccione")) {
                                btnDisabled = false;
                                utilities.dialogInfo(null, "Por favor, debe completar todos los campos antes de continuar.", activity);
                                return;
                            } else {
                                params.put("day_to_pay", String.valueOf(text_select.getText()));
                            }
                        } catch (Exception exc) {
                            btnDisabled = false;
                            utilities.dialogInfo("", "Por favor, debe completar todos los campos antes de continuar.", activity);
                            return;
                        }

                        if (pay_simple.isChecked()) {
                            params.put("recurrent", "1");
                        } else if (pay_recurrent.isChecked()) {
                            params.put("recurrent", "0");
                        }

                        // Nothing is sent yet. The confirmation dialog shows the choices and sends
                        // only if the user activates.
                        dialogConfirmationProgrammed(myService, String.valueOf(text_select.getText()), text, params);

                    } else {
                        btnDisabled = false;
                        utilities.dialogInfo("", "Por favor, debe completar todos los campos antes de continuar.", activity);
                    }


                } catch (Exception ex) {

                }

            }
        });

        // The scheduling dialog stays open behind the confirmation dialog. Activating there
        // dismisses both.
        alertDialogProgrammer = builder.create();
        alertDialogProgrammer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogProgrammer.setCancelable(false);
        alertDialogProgrammer.show();

    }


    /**
     * Shows a summary of the schedule with the service name, amount, contract number, frequency
     * label and day, and asks the user to confirm before the request is sent.
     */
    public void dialogConfirmationProgrammed(MyService myService, String text_select, String text, Map<String, String> params) {
        if (alertDialogConfirmatioProgrammer != null)
            alertDialogConfirmatioProgrammer.dismiss();


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        // this is set the view from XML inside AlertDialog
        View alertLayout = inflater.inflate(R.layout.dialog_info_programmed_confirmation, null);
        builder.setView(alertLayout);

        Button btn_active = alertLayout.findViewById(R.id.btn_active);
        Button btn_deactive = alertLayout.findViewById(R.id.btn_deactive);


        TextView service = alertLayout.findViewById(R.id.service);
        TextView amount = alertLayout.findViewById(R.id.amount);
        TextView number = alertLayout.findViewById(R.id.number);
        TextView type_recurrency_text = alertLayout.findViewById(R.id.type_recurrency_text);
        TextView day_to_pay_text = alertLayout.findViewById(R.id.day_to_pay_text);

        type_recurrency_text.setText(text);
        day_to_pay_text.setText(text_select);
        service.setText(myService.getName());
        amount.setText(String.valueOf(myService.getAmount()));
        number.setText(myService.getContract_number());


        // Declining closes only this confirmation, so the scheduling dialog stays open for
        // changes.
        btn_deactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogConfirmatioProgrammer.dismiss();
            }
        });

        btn_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes both dialogs, shows the loading overlay, and sends params with
                // the shared header. onProgrammer or onProgrammerFailure turns the overlay off.
                alertDialogConfirmatioProgrammer.dismiss();


                alertDialogProgrammer.dismiss();

                activity.utilities.onLoadingViewOverlayOn(getString(R.string.connecting_operator));

                Handler handler = new Handler();
                // A delay of 0 runs the request on a later turn of the main loop, after the
                // dialogs have been dismissed.
                handler.postDelayed(() -> myServicesManager.servicesProgrammer(params, header), 0);

            }
        });


        alertDialogConfirmatioProgrammer = builder.create();
        alertDialogConfirmatioProgrammer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogConfirmatioProgrammer.setCancelable(false);
        alertDialogConfirmatioProgrammer.show();

    }


    /**
     * Starts loading the next page. Listpage first replaces the adapter footer, then asks for the
     * current page in the active mode.
     */
    public void reloading() {
        loading = true;
        listpage = new Listpage();
        listpage.execute((Void) null);
    }

    public void backService() {
        try {
            activity.homeFragment.blockButton = false;
            activity.myServicesFragment = null;

            if (activity.serviceCompaniesFragment != null) {
                getFragmentManager().popBackStack();
            } else {
                getFragmentManager().popBackStack();
                activity.serviceCompaniesFragment = ServiceCompaniesFragment.newInstance("Todos");
                activity.multiMenu();

                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ServiceCompanies");
                    firebaseAnalytics.logEvent("view_item_list", bundle);
                } catch (Exception exc) {

                }
                activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceCompaniesFragment, "ServiceCompaniesFragment");

            }
        } catch (Exception exc) {

        }
    }


    /**
     * Goes back through the activity's own backService, not this fragment's method of the same
     * name.
     */
    public void back() {
        try {
            activity.backService();
        } catch (Exception exc) {
        }
    }

    public void container() {

    }

    /**
     * Opens the side drawer from the end edge, but only when the activity's pinConfirmation flag
     * is set. The keyboard is hidden and the number field loses focus first, so the drawer is not
     * covered. Otherwise it only re-enables the buttons.
     */
    public void claims() {
        try {
            if (activity.pinConfirmation) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
                phone.clearFocus();

                Log.i("Menu servicio", "Servicio");
                activity.drawer = activity.findViewById(R.id.drawer_layout);
                activity.drawer.openDrawer(Gravity.END);
                activity.btnDisabled = false;
            } else {
                btnDisabled = false;
            }
        } catch (Exception exc) {
        }
    }


    /**
     * Hides the list, the empty message, the network warning and the list container in every case,
     * and shows the spinner only when state is true. A caller that passes false must then make
     * visible whichever panel fits the result.
     */
    public void loading(boolean state) {
        loading = state;
        servicesRecycler.setVisibility(View.GONE);
        noServices.setVisibility(View.GONE);
        noNetwork.setVisibility(View.GONE);
        myServicesContainer.setVisibility(View.GONE);
        if (state) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }


    /**
     * A reload always leaves search mode and re-enables the buttons before requesting the first
     * page.
     */
    public void reload() {
        loading(true);
        btnDisabled = false;
        filter = false;
        serviceSelected = null;
        page = 1;
        // Page 1 of the plain list goes to the manager. Its result arrives in onMyServices,
        // noMyServices, onMyServicesFailure or onNetworkFailure.
        myServicesManager.myServices(header, page);
    }

    /**
     * Searches payments by the typed number. An empty field returns to the plain list, a text
     * under 3 characters shows a warning, and anything longer starts a filtered load from page 1.
     */
    public void search() {

        // Ignores taps while a previous action still holds the flag. The branches below release it
        // when they finish.
        if (btnDisabled) {
            return;
        }

        btnDisabled = true;

        if (phone.getText().toString().trim().length() == 0) {

            // With the field empty and more than one page already requested, the list is left as
            // it is and only the buttons are re-enabled. On page 1 the plain list is reloaded.
            if (page > 1) {
                btnDisabled = false;
            } else {
                reload();
            }

        } else if (phone.getText().toString().trim().length() < 3) {
            // The warning dialog lives in BaseFragment's alertDialog, so its accept button
            // dismisses super.alertDialog and not this class's field.
            View.OnClickListener accept = v -> {
                super.alertDialog.dismiss();
                btnDisabled = false;
            };
            String info = activity.getString(R.string.info_phone);
            customAlert(info, accept);
        } else {
            // The search header carries only Authorization, and it replaces the shared header that
            // later pages and other requests reuse.
            header = new HashMap<>();
            token = getToken(activity);
            header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            loading(true);
            closeContainer.setVisibility(View.VISIBLE);
            myServiceAdapter.clear();
            page = 1;
            filter = true;
            serviceSelected = null;
            String numero = phone.getText().toString().trim();


//Ajusto el formato del número telefonico
            int[] codigo_phone = {412, 414, 416, 424, 426, 242};
            // Normalizes 10-digit numbers. If the first three digits match one of the listed
            // codes, a leading 0 is added. For example, "4121234567" becomes "04121234567".
            // Numbers of other lengths are sent as typed.
            if (numero.length() == 10) {
                String digitos = numero.length() == 11 ? numero.substring(1, 4) : numero.substring(0, 3);

                int code = Integer.parseInt(digitos);
                for (int i = 0; i < codigo_phone.length; i++) {
                    if (code == codigo_phone[i]) {
                        numero = 0 + numero;
                    }
                }
            }


            // Starting a number search removes any service filter from view. serviceSelected was
            // already cleared, so Listpage will page by number.
            closeContainerService.setVisibility(View.GONE);
            allServices.setText("");

            numberSearch = numero;
            myServicesManager.findMyServicesByNumber(header, numero, page);
        }
    }

    /**
     * Opens a picker of the user's services to filter the list. It does nothing while
     * btnDisabledAllService is set, which is the case until onMyServicesALL has stored the
     * services.
     */
    public void all_services() {
        try {

            if (!btnDisabledAllService) {
                if (btnDisabled) {
                    return;
                }

                btnDisabled = true;

                // The arrow switches to its primary color while the picker is open. Both closing
                // paths switch it back to grey.
                nextGrey.setVisibility(View.GONE);
                nextPrimary.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(allServices.getWindowToken(), 0);
                alertDialogList = new AlertDialog.Builder(activity, R.style.DialogThemeNewBiyuyo);
                // Get the layout inflater
                LayoutInflater inflater = getLayoutInflater();
                // this is set the view from XML inside AlertDialog
                View alertLayout = inflater.inflate(R.layout.dialog_list, null);
                // disallow cancel of AlertDialog on click of back button and outside touch
                alertDialogList.setView(alertLayout);
                alertDialogList.setCancelable(false);
                ListView myListView = alertLayout.findViewById(R.id.mylistview);

                AlertDialog alert = alertDialogList.create();

                alert.setTitle(activity.getString(R.string.search_service_title) + ":");

                // The picker lists the myService field, the list stored by onMyServicesALL, not
                // the rows shown in the RecyclerView.
                AllMyServiceAdapter adapter = new AllMyServiceAdapter(activity, R.layout.item_list_gender, myService, true);
                myListView.setAdapter(adapter);
                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a service clears the number field and the list, shows the
                        // service's name with its own close button, hides the number-search close
                        // button, and loads page 1 for that service. serviceSelected lets Listpage
                        // keep paging with the same filter.
                        alert.cancel();
                        loading(true);
                        phone.setText("");
                        nextPrimary.setVisibility(View.GONE);
                        nextGrey.setVisibility(View.VISIBLE);
                        closeContainerService.setVisibility(View.VISIBLE);
                        closeContainer.setVisibility(View.GONE);
                        btnDisabled = false;
                        myServiceAdapter.clear();
                        page = 1;
                        allServices.setText(myService.get(position).getName());
                        serviceSelected = myService.get(position);
                        Log.i("", String.valueOf(myService.get(position).getService_id()));
                        myServicesManager.myServicesSelect(header, page, myService.get(position).getId());

                    }
                });
                // The neutral button only releases the buttons and restores the grey arrow. The
                // dialog itself is not cancelable.
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, "Cerrar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btnDisabled = false;
                        nextPrimary.setVisibility(View.GONE);
                        nextGrey.setVisibility(View.VISIBLE);
                        dialog.cancel();
                    }
                });
                // The neutral button exists only after show(), so the dialog is shown before the
                // button is restyled to a full-width, centered, red "close" label.
                alert.show();
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
                nbutton.setText(R.string.close);
                nbutton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                nbutton.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
                nbutton.setTextSize(20);
                nbutton.setGravity(Gravity.CENTER);
            }


        } catch (Exception exc) {

        }
    }

    /**
     * Leaves number-search mode. It hides the close button, empties the field and the list, and
     * reloads. reload() also turns filter off and re-enables the buttons.
     */
    public void close() {


        if (btnDisabled) {
            return;
        }

        btnDisabled = true;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
        closeContainer.setVisibility(View.GONE);
        phone.setText("");
        page = 1;
        myServiceAdapter.clear();
        reload();
    }

    /**
     * Leaves service-filter mode. It hides the service close button, clears the name and the list,
     * and reloads. reload() also clears serviceSelected.
     */
    public void close_service() {
        if (btnDisabled) {
            return;
        }
        btnDisabled = true;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
        closeContainerService.setVisibility(View.GONE);
        allServices.setText("");
        page = 1;
        myServiceAdapter.clear();
        reload();
    }

    /**
     * Adds a received page to the list. Every page also re-requests the list of services, and the
     * picker stays locked until onMyServicesALL answers.
     */
    @Override
    public void onMyServices(List<MyService> services) {
        try {
            btnDisabledAllService = true;
            myServicesManager.myServiceslist(header, page);

            count_list = services.size();

            myService = myService;
            String day = "";

            // Adds a title row before each item whose non-empty day differs from the previous
            // item's day. For example, days A, A, B give title A, item, item, title B, item.
            // Because day starts empty for every page, a page opens with a title when its first
            // item has a day.
            for (MyService myService : services) {


                try {
                    if (myService.getDay() != null && !myService.getDay().equals("")) {
                        if (!myService.getDay().equals(day)) {
                            day = myService.getDay();
                            TransactionTitle transactionTitle = new TransactionTitle();
                            transactionTitle.setTitle(myService.getDay());
                            myServiceAdapter.setNewTitle(transactionTitle);
                        }
                    }
                } catch (Exception exc) {

                }

                myServiceAdapter.setNew(myService);

            }

            loading(false);
            servicesRecycler.setVisibility(View.VISIBLE);
            myServicesContainer.setVisibility(View.VISIBLE);

            // A number search leaves the buttons disabled while it loads, so they are released
            // here. Reload released them before sending its request.
            if (filter) {
                btnDisabled = false;
            }

            // The page advances only after a page was added without an exception. A failed page is
            // requested again next time.
            page++;
        } catch (Exception exc) {
            btnDisabled = false;
        }
    }

    /**
     * A failed first page replaces the screen with the warning panel and message. A failed later
     * page shows a toast and calls RemoveEnd on the adapter, keeping the rows already loaded.
     */
    @Override
    public void onMyServicesFailure(int code, String message) {
        btnDisabled = false;
        btnDisabledAllService = true;
        loadService.setVisibility(View.GONE);
        if (page == 1) {
            infoWarning.setText(message);
            loading(false);
            noNetwork.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            myServiceAdapter.RemoveEnd();
        }
    }

    /**
     * No results on page 1 shows the empty-services panel. On later pages the list is left as it
     * is, and only RemoveEnd runs on the adapter.
     */
    @Override
    public void noMyServices(int code, String message) {
        btnDisabled = false;
        loadService.setVisibility(View.GONE);
        nextGrey.setVisibility(View.VISIBLE);
        btnDisabledAllService = true;
        if (page == 1) {
            loading(false);
            myServicesContainer.setVisibility(View.VISIBLE);
            noServices.setVisibility(View.VISIBLE);
        } else {
            myServiceAdapter.RemoveEnd();
        }
    }


    /**
     * Reports a schedule that was created, using the confirmation layout as a read-only result.
     * The decline button is hidden, and the extra information area shows the next payment, the
     * amount and whether the payment repeats.
     */
    @Override
    public void onNewProgrammerServices(MyProgrammerService myService) {

        activity.utilities.onLoadingViewOverlayOff();

        try {

            if (alertDialog != null)
                alertDialog.dismiss();


            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            // Get the layout inflater
            LayoutInflater inflater = activity.getLayoutInflater();
            // this is set the view from XML inside AlertDialog
            View alertLayout = inflater.inflate(R.layout.dialog_info_programmed_confirmation, null);
            builder.setView(alertLayout);
            LinearLayout informationExtra = alertLayout.findViewById(R.id.informationExtra);

            Button btn_active = alertLayout.findViewById(R.id.btn_active);
            Button btn_deactive = alertLayout.findViewById(R.id.btn_deactive);


            TextView service = alertLayout.findViewById(R.id.service);
            TextView amount = alertLayout.findViewById(R.id.amount);
            TextView number = alertLayout.findViewById(R.id.number);
            TextView intent = alertLayout.findViewById(R.id.intent);


            TextView type_recurrency_text = alertLayout.findViewById(R.id.type_recurrency_text);
            TextView day_to_pay_text = alertLayout.findViewById(R.id.day_to_pay_text);
            TextView note_recurrent = alertLayout.findViewById(R.id.note_recurrent);
            TextView title = alertLayout.findViewById(R.id.title);

            btn_deactive.setVisibility(View.GONE);


            informationExtra.setVisibility(View.VISIBLE);
            title.setText("SERVICIO  PROGRAMADO");

            // A type_days value of "month" means monthly. Any other value, including other
            // capitalizations, is shown as weekly.
            if (myService.getType_days().equals("month")) {
                type_recurrency_text.setText("Mensualmente");

            } else {
                type_recurrency_text.setText("Semanalmente");
            }

            try {

                Map<String, String> days_week = new HashMap<>();
                days_week.put("sunday", this.getString(R.string.sunday));
                days_week.put("monday", this.getString(R.string.monday));
                days_week.put("tuesday", this.getString(R.string.tuesday));
                days_week.put("wednesday", this.getString(R.string.wednesday));
                days_week.put("thursday", this.getString(R.string.thursday));
                days_week.put("friday", this.getString(R.string.friday));
                days_week.put("saturday", this.getString(R.string.saturday));


                // Strips quotes and brackets from the stored day, then trims and lowercases it to
                // look up the localized weekday. For example, ["Monday"] becomes "monday" and maps
                // to the monday string. A value that is not a weekday, such as ["15"], is shown
                // with its quotes turned into spaces.
                String day = myService.getWeek_or_month().replace('"', ' ');
                day = day.replace("]", "");
                day = day.replace("[", "");
                day = day.trim();
                day = day.toLowerCase();


                String day_flag = days_week.get(day);

                if (day_flag == null) {
                    day_to_pay_text.setText(myService.getWeek_or_month().replace('"', ' ').replace("]", "").replace("[", ""));

                } else {
                    day_to_pay_text.setText(day_flag);
                }
            } catch (Exception exc) {

                // If the lookup throws, the day is shown with quotes and brackets removed but not
                // trimmed.
                String day = myService.getWeek_or_month().replace('"', ' ');
                day = day.replace("]", "");
                day = day.replace("[", "");

                day_to_pay_text.setText(day);
            }

            number.setText(myService.getNumber_contract());
            service.setText(myService.getService_name());
            intent.setText(myService.getNext_payment());
            amount.setText(myService.getAmount());

            try {
                if (myService.getRecurrent() == 0) {
                    note_recurrent.setText("Este pago de servicio no es recurrente");
                } else {
                    note_recurrent.setText("Este pago de servicio es recurrente");
                }

            } catch (Exception ignored) {
            }


            // The only visible button closes the result dialog.
            btn_active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();


                }
            });

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();

        } catch (Exception exc) {

        }


    }

    /**
     * Stores the user's services for the picker and unlocks it. The grey arrow marks it as ready
     * and the small loading icon is hidden.
     */
    @Override
    public void onMyServicesALL(List<MyService> myService) {
        try {
            btnDisabledAllService = false;
            nextGrey.setVisibility(View.VISIBLE);
            loadService.setVisibility(View.GONE);
            this.myService = myService;

        } catch (Exception ignored) {
        }

    }

    @Override
    public void onMyProgrammerServices(List<MyProgrammerService> myProgrammerService) {

    }

    /**
     * Ends the session. It clears the stored access token and session time, pops the whole back
     * stack, drops the activity's references to the service screens and the wallet, and shows a
     * new dashboard container.
     */
    @Override
    public void Logout(int code, String message) {
        btnDisabled = false;
        try {
            SharedPreferenceUtils.saveStringValue(activity, Constants.KEY_ACCESS_TOKEN, null);
            SharedPreferenceUtils.saveStringValue(activity, Constants.TIMESESION, null);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            activity.fragmentManager = activity.getSupportFragmentManager();
            activity.walletDetail = null;
            if (activity.myClaimFragment != null) {
                activity.myClaimFragment = null;
            }
            if (activity.myProgrammedServicesFragment != null) {
                activity.myProgrammedServicesFragment = null;
            }
            if (activity.myServicesFragment != null) {
                activity.myServicesFragment = null;
            }
            // When a ServiceCompaniesFragment exists, its goServiceFragmnet flag is cleared before
            // it is dropped. Otherwise the activity's ServicesFragment reference is cleared.
            if (activity.serviceCompaniesFragment != null) {
                activity.serviceCompaniesFragment.goServiceFragmnet = false;
                activity.serviceCompaniesFragment = null;
            } else {
                if (activity.servicesFragment != null) {
                    activity.servicesFragment = null;
                }
            }
            servicesFragment = null;
            activity.multiMenu();
            activity.dashboardContainerFragment = new DashboardContainerFragment();
            activity.replaceFragmentWithAnimationLeftSesion(R.id.content_fragments, activity.dashboardContainerFragment, "dashboardContainer");
        } catch (Exception exc) {

        }
    }

    /**
     * A schedule request succeeded. The overlay from dialogConfirmationProgrammed is hidden, the
     * buttons are released, and the message is shown with a check icon.
     */
    @Override
    public void onProgrammer(String message) {

        activity.utilities.onLoadingViewOverlayOff();
        btnDisabled = false;
        utilities.dialogInfo(null, message, activity, R.drawable.icon_checked);

    }

    /**
     * A schedule request failed. The overlay is hidden, the buttons are released, and the message
     * is shown with a cancel icon.
     */
    @Override
    public void onProgrammerFailure(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        btnDisabled = false;
        utilities.dialogInfo(null, message, activity, R.drawable.icon_cancel);
    }

    /**
     * Works like onMyServicesFailure: page 1 shows the full-screen warning with the message, and
     * later pages show a toast and call RemoveEnd. Unlike that method, it does not change the
     * picker lock or the loading icon.
     */
    @Override
    public void onNetworkFailure(int code, String message) {

        btnDisabled = false;
        if (page == 1) {
            loading(false);
            infoWarning.setText(message);
            noNetwork.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            myServiceAdapter.RemoveEnd();
        }
    }

    /**
     * Shows a programmed payment's details. The recurrence type "MES" or "SEMANA" picks the label,
     * and any other value keeps the layout's text.
     */
    public void dialogInfo(MyProgrammerService myService, String text, MainActivity activity) {

        if (alertDialog != null)
            alertDialog.dismiss();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        // this is set the view from XML inside AlertDialog
        View alertLayout = inflater.inflate(R.layout.dialog_info_my_programmed, null);
        builder.setView(alertLayout);

        Button btn_close = alertLayout.findViewById(R.id.btn_close);
        Button btn_active = alertLayout.findViewById(R.id.btn_active);
        Button btn_deactive = alertLayout.findViewById(R.id.btn_deactive);
        Button btn_delete = alertLayout.findViewById(R.id.btn_delete);

        TextView date = alertLayout.findViewById(R.id.date);
        TextView service = alertLayout.findViewById(R.id.service);
        TextView amount = alertLayout.findViewById(R.id.amount);
        TextView type_recurrency_text = alertLayout.findViewById(R.id.type_recurrency_text);
        TextView day_to_pay_text = alertLayout.findViewById(R.id.day_to_pay_text);
        TextView textInfo = alertLayout.findViewById(R.id.textInfo);

        if (myService.getType_recurrency().equals("MES")) {
            type_recurrency_text.setText("Mensualmente");
        } else if (myService.getType_recurrency().equals("SEMANA")) {
            type_recurrency_text.setText("Semanalmente");
        }

        if (myService.getRecurrent() == 0) {
            textInfo.setVisibility(View.VISIBLE);
        } else {
            textInfo.setVisibility(View.GONE);
        }
        // An AVAILABLE status offers deactivation, and any other status offers activation. Each
        // choice comes with its own explanation text.
        if (myService.getStatus().equals("AVAILABLE")) {
            textInfo.setText("Este pago será ejecutado una sola vez y desactivado automáticamente .");
            btn_deactive.setVisibility(View.VISIBLE);
            btn_active.setVisibility(View.GONE);
        } else {
            textInfo.setText("Al activar este pago, será ejecutado una sola vez y desactivado automáticamente.");
            btn_deactive.setVisibility(View.GONE);
            btn_active.setVisibility(View.VISIBLE);
        }


        day_to_pay_text.setText(myService.getDay_to_pay());
        date.setText(myService.getContract_number());
        service.setText(myService.getName());

        amount.setText(myService.getAmount());

        // This block runs last. It hides the explanation text and every button, whatever the
        // status and recurrence checks above chose.
        textInfo.setVisibility(View.GONE);
        btn_active.setVisibility(View.GONE);
        btn_deactive.setVisibility(View.GONE);
        btn_close.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);


        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Handles the result of an instant payment. A successful payment for a service with a player
     * id first asks for a redeem, using the payment's PIN id and the player id, and returns.
     * OnExchange then shows the detail. Every other case, including an exception while reading the
     * result, shows the detail at once.
     */
    @Override
    public void onServiceRecharge(ServiceRecharge serviceRecharge) {

        this.serviceRechargeEffective = serviceRecharge;
        try {
            Log.i("Player_id", String.valueOf(myServiceSelect.getPlayer_id()));
            if (serviceRecharge.getStatus().toUpperCase().equals("SUCCESS") && myServiceSelect.getPlayer_id() != 0) {

                HashMap<String, String> params = new HashMap<>();
                params.put("service_payment_pin_id", String.valueOf(serviceRecharge.getRelated_models().getService_payment_pin().getId()));
                params.put("free_fire_identification", String.valueOf(myServiceSelect.getPlayer_id()));
                myServicesManager.FreeFireRedeem(params, header);
                return;

            }

        } catch (Exception exc) {
        }
        onServiceDetail(serviceRecharge, null);
    }

    /**
     * Handles a finished redeem. It keeps the exchange, fills in the selected service's player id
     * when the exchange has none (0), records the status, and shows the detail for the payment
     * stored by onServiceRecharge.
     */
    @Override
    public void OnExchange(PinExchange pinExchange, Boolean status) {

        this.pinExchange = pinExchange;
        try {
            if (pinExchange.getPlayer_id() == 0) {
                pinExchange.setPlayer_id(myServiceSelect.getPlayer_id());
            }
        } catch (Exception exc) {

        }
        this.pinExchange.setStatusPin(status);
        onServiceDetail(serviceRechargeEffective, this.pinExchange);

    }

    /**
     * Closes the payment flow. The overlay is hidden, the activity's current wallet becomes the
     * one returned with the payment, and the payment takes the selected service's name and links.
     * Then the screen goes back and the payment detail screen is opened.
     */
    public void onServiceDetail(ServiceRecharge serviceRecharge, PinExchange pinExchange) {

        activity.utilities.onLoadingViewOverlayOff();
        activity.walletDetail = serviceRecharge.getRelated_models().getWallet();
        serviceRecharge.setName(myServiceSelect.getName());
        try {
            serviceRecharge.getRelated_models().setLink(myServiceSelect.getService().getLinks());
        } catch (Exception exc) {

        }

        try {

            // Finds the cached wallet with the same id and replaces it with the returned one. The
            // returned wallet keeps the cached related models, and the balance shown on the
            // services screen is refreshed.
            for (int i = 0; i < activity.walletDetails.size(); i++) {
                if (activity.walletDetails.get(i).getId() == activity.walletDetail.getId()) {
                    WalletDetail walletDetail = serviceRecharge.getRelated_models().getWallet();
                    walletDetail.setRelated_models(activity.walletDetails.get(i).getRelated_models());
                    activity.walletDetails.set(i, walletDetail);
                    activity.walletDetail = walletDetail;
                    try {
                        if (activity.servicesFragment != null) {

                            activity.servicesFragment.balance.setText(activity.utilities.formaterDecimal(walletDetail.getBalance_available() + ""));

                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception exc) {

        }

        // back() leaves this screen before the detail fragment is created and shown.
        back();
        try {
            // If building the detail with the exchange throws a NullPointerException, it is built
            // again without the exchange.
            activity.serviceDetailFragment = ServiceDetailFragment.newInstance(serviceRecharge, null, pinExchange);
        } catch (NullPointerException e) {
            activity.serviceDetailFragment = ServiceDetailFragment.newInstance(serviceRecharge, null, null);
        }
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(serviceRecharge.getId()));
            // Records a purchase analytics event with the payment id. Analytics failures are
            // ignored.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
        } catch (Exception ex) {

        }


        activity.replaceFragmentWithAnimationRight(R.id.content_fragments, activity.serviceDetailFragment, "ServiceDetail");

    }

    /**
     * The payment failed. The overlay is hidden and the message is shown in the full-screen error
     * dialog.
     */
    @Override
    public void onServiceRechargeFailure(int code, String message) {
        try {
            activity.utilities.onLoadingViewOverlayOff();
            infoIntent(message);
        } catch (Exception exc) {
        }
    }

    /**
     * Shows message in a full-screen, cancelable dialog with a cancel icon. The second
     * setContentView installs the inflated view whose close button has a listener, replacing the
     * view set first.
     */
    public void infoIntent(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(activity);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_service);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_service, null);
        TextView info = alertLayout.findViewById(R.id.info);
        Button btn_close = alertLayout.findViewById(R.id.close);
        ImageView icon_status = alertLayout.findViewById(R.id.img_status);
        icon_status.setImageResource(R.drawable.icon_cancel);
        info.setText(message);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(alertLayout);
        dialog.setCancelable(true);
        dialog.show();

    }


    /**
     * A reset message is shown as an error dialog with no title and no claim option. Its accept
     * button leaves the screen through backService. The overlay is hidden first.
     */
    @Override
    public void onResetService(String message) {

        activity.utilities.onLoadingViewOverlayOff();

        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            /* Get the layout inflater */
            LayoutInflater inflater = activity.getLayoutInflater();

            /* this is set the view from XML inside AlertDialog */
            View alertLayout = inflater.inflate(R.layout.dialog_info_service, null);
            builder.setView(alertLayout);
            Button btn_accept = alertLayout.findViewById(R.id.accept_button);

            TextView title = alertLayout.findViewById(R.id.title);
            TextView info = alertLayout.findViewById(R.id.info);
            ImageView icon_status = alertLayout.findViewById(R.id.status);
            LinearLayout claim_container = alertLayout.findViewById(R.id.claim_container);

            title.setVisibility(View.GONE);

            claim_container.setVisibility(View.GONE);
            info.setText(message);
            icon_status.setImageResource(R.drawable.icon_cancel);

            btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backService();
                }
            });

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ex) {

        }


    }


    /**
     * Loads one more page. onPreExecute runs on the UI thread and puts a fresh Footer on the list,
     * and onPostExecute sends the request for the current page.
     */
    private class Listpage extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            //Remove Footer
            myServiceAdapter.RemoveEndButoon();

            //INICIAR LA CONSULTA CON EL NUEVO FOOTER RESPECTIVO

            List itemsfooter = new ArrayList<>();
            itemsfooter.add(new Footer());

            // The footer is added through servicesRecycler.post, so the adapter changes on a later
            // turn of the UI thread and not during the current layout or scroll callback.
            servicesRecycler.post(new Runnable() {
                @Override
                public void run() {
                    myServiceAdapter.setFooter(itemsfooter);

                }
            });

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // No background work is done. The task only makes sure the footer is set up before the
            // request is sent.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The request follows the active mode: by the selected service when one is chosen,
            // by number when the search filter is on, otherwise the plain list, always for the
            // current page.
            if (serviceSelected != null) {
                myServicesManager.myServicesSelect(header, page, serviceSelected.getId());
            } else if (filter) {
                myServicesManager.findMyServicesByNumber(header, numberSearch, page);
            } else {
                myServicesManager.myServices(header, page);
            }

        }

    }


}
