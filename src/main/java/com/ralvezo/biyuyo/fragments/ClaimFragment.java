/*
 * A form for filing a claim about a service payment; newInstance passes the claim type and the
 * service as arguments. onActivityCreated fills a read-only summary when the type is
 * SERVICE_PAYMENT, and it keeps the reason field scrolled into view when it gains focus. send
 * hides the keyboard, checks the reason length and posts it through ClaimManager with an
 * authorization header built from the stored token. onClaim marks the service as having a support
 * ticket, closes this form and opens ClaimDetailFragment; onClaimFailure and onNetworkFailure only
 * show dialogs, and a 500 error keeps the form open.
 */
package com.ralvezo.biyuyo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.databinding.FragmentClaimBinding;
import com.ralvezo.biyuyo.interfaces.ClaimInterface;
import com.ralvezo.biyuyo.managers.ClaimManager;
import com.ralvezo.biyuyo.models.Claim;
import com.ralvezo.biyuyo.models.MyService;
import com.ralvezo.biyuyo.models.Token;

import java.util.HashMap;
import java.util.Map;

public class ClaimFragment extends BaseFragment implements ClaimInterface {
    MainActivity activity;
    ClaimManager claimManager;
    Map<String, String> header;
    Token token;
    /**
     * Rebuilt on every send, so values from an earlier attempt are not carried over.
     */
    HashMap<String, String> param = null;
    String claimType = "";
    MyService myService = null;

    // View de la pantalla
    private EditText reason;
    private TextView service, number, amount, transaction, date;
    private ScrollView claimContainer;

    /**
     * The type and service are stored under "TYPE" and "SERVICE" and read back with those keys in
     * onActivityCreated.
     */
    public static ClaimFragment newInstance(final String type, final MyService myService) {

        ClaimFragment fragment = new ClaimFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("TYPE", type);
        bundle.putSerializable("SERVICE", myService);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentClaimBinding binding = FragmentClaimBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();

        service = binding.service;
        number = binding.number;
        amount = binding.amount;
        transaction = binding.transaction;
        date = binding.date;
        reason = binding.reason;
        claimContainer = binding.claimContainer;

        binding.reason.setOnClickListener(v -> reason());

        binding.back.setOnClickListener(v -> back());

        binding.container.setOnClickListener(v -> container());

        binding.send.setOnClickListener(v -> send());

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isAdded()) {
            activity = (MainActivity) getActivity();
            claimManager = new ClaimManager(activity, this);
            // The token is read once here and reused by every send.
            token = getToken(activity);

            Bundle bundle = getArguments();

            claimType = (String) bundle.getSerializable("TYPE");

            // The service summary is only read for the SERVICE_PAYMENT type; for other types
            // myService stays null and the labels stay empty.
            if(claimType.equals("SERVICE_PAYMENT")) {
                myService = (MyService) bundle.getSerializable("SERVICE");
                if(myService != null) {
                    date.setText(myService.getDatetime());
                    service.setText(myService.getName());
                    number.setText(myService.getContract_number());
                    amount.setText(activity.utilities.formaterDecimal(
                            myService.getAmount() + ""));
                    transaction.setText(myService.getNumber()+"");
                }
            }

            // The reason field gets focus straight away, and every later focus gain scrolls the
            // form to its bottom.
            reason.requestFocus();
            reason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        scrollViewBottom();
                    }
                }
            });
        }
    }

    // Desplaza el scroll hasta el final
    void scrollViewBottom() {
        // Posting the scroll defers it until queued layout work has run, so fullScroll measures
        // the current content height.
        claimContainer.post(new Runnable() {
            @Override
            public void run() {
                claimContainer.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    // Desplaza el scroll hasta el final tras una breve espera
    public void reason() {
        // Waits 300 ms before scrolling, so the scroll runs after the layout changes that follow a
        // tap on the field.
        new Handler().postDelayed(() -> scrollViewBottom(), 300);
    }

    @Override
    public void back() {
        try {
            // The keyboard is hidden before the screen is popped; any failure here is swallowed
            // along with the pop.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(reason.getWindowToken(), 0);

            activity.claimFragment = null;
            getFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    // Para ocultar teclado cuando se presiona sobre un view que no es denominado "reason"
    @Override
    public void container() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(reason.getWindowToken(), 0);
    }

    // Accion del boton enviar
    public void send() {
        param = new HashMap<>();
        header = new HashMap<String, String>();

        // The Authorization value is the token type and access token joined by a space, for
        // example "Bearer" followed by the token; the body is sent form-encoded.
        header.put("Authorization", token.getToken_type() + " " + token.getAccess_token());
        header.put("Content-Type", "application/x-www-form-urlencoded");

        // Para que el teclado se oculte en el que el usuario haya tocado el boton enviar.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(reason.getWindowToken(), 0);

        // transaction_number and code are filled before validation, so myService must be set by
        // the time send runs.
        param.put("transaction_number", myService.getNumber()+"");
        param.put("code", "SERVICE_PAYMENT");

        // The trimmed reason is checked: an empty one shows claim_invalid, and one of 1 to 5
        // characters shows claim_error. For example, "hello" is rejected while "hello!" is posted.
        if (reason.getText().toString().trim().length() == 0) {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.claim_invalid), activity);
        } else if (reason.getText().toString().trim().length() <= 5) {
            activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, getString(R.string.claim_error), activity);
        } else {

            param.put("description", reason.getText().toString().trim());

            activity.utilities.onLoadingViewOverlayOn(getString(R.string.loading));
            claimManager.claimPost(param, header);
        }

    }

    // Cuando la API se conecta correctamente y responde
    @Override
    public void onClaim(Claim claim) {
        activity.utilities.onLoadingViewOverlayOff();

        // The service is only flagged and pushed back into the list when both service screens are
        // still held by the activity.
        if (activity.servicesFragment != null
                && activity.myServicesFragment != null) {
            myService.setIs_support_ticket(1);

            // Se actualiza en la lista de servicios ya cargados el valor de
            // is_support_ticket
            activity.myServicesFragment.updateService(myService);
        }
        // back() first pops this form and clears activity.claimFragment, and only then is the new
        // claim's detail screen shown in the content area.
        back();
        activity.replaceFragmentWithAnimationRight(R.id.content_fragments,
                ClaimDetailFragment.newInstance(claim), "ClaimDetail");
    }

    // Cuando la API falla
    @Override
    public void onClaimFailure(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        // A 500 error keeps the form open so the user can resend; any other code closes it. The
        // message dialog is shown in both cases.
        if (code != 500) {
            back();
        }
        activity.utilities.dialogInfoIcon(R.drawable.icon_deferred, message, activity);
    }

    @Override
    public void onNetworkFailure(int code, String message) {
        activity.utilities.onLoadingViewOverlayOff();
        activity.utilities.dialogInfoIcon(R.drawable.icon_no_network, message, activity);
    }

    /**
     * Required by ClaimInterface; this screen takes no action on a logout callback.
     */
    @Override
    public void Logout(int code, String message) {

    }
}
