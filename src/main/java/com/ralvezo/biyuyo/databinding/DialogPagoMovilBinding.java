/*
 * Binds the dialog_pago_movil layout to typed references. Its RelativeLayout root holds three
 * phone entry fields and their containers, two check boxes with a label, a copy icon in its own
 * container, a status icon, info text and an accept button. inflate builds the tree and hands it
 * to bind, which resolves twenty children by id in a fixed order and stores them with the root in
 * public final fields. Renaming or removing any of these ids in the layout makes every caller fail
 * at bind time rather than at first use of that view.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;

public final class DialogPagoMovilBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final CheckBox checkOwnPhone;

    @NonNull
    public final CheckBox checkPhoneToDeposit;

    @NonNull
    public final TextView checkTextOwnPhone;

    @NonNull
    public final LinearLayout containerCheckOwnPhone;

    @NonNull
    public final LinearLayout containerCheckPhoneToDeposit;

    /**
     * This is a RelativeLayout while the other containers are LinearLayouts; the lookup in bind is
     * typed to match, and a class change in the layout must be mirrored there.
     */
    @NonNull
    public final RelativeLayout containerCopy;

    @NonNull
    public final LinearLayout containerPhone;

    @NonNull
    public final LinearLayout containerPhones;

    @NonNull
    public final LinearLayout containerPhonesTitle;

    @NonNull
    public final LinearLayout containerSecondPhone;

    @NonNull
    public final LinearLayout containerThirdPhone;

    @NonNull
    public final FrameLayout contentDialog;

    /**
     * This is not a separate child: bind assigns the root cast to RelativeLayout, so this field
     * and getRoot() are one view.
     */
    @NonNull
    public final RelativeLayout contentPurchaseConfirmation;

    @NonNull
    public final ImageView copy;

    @NonNull
    public final TextView info;

    /**
     * bind checks only that each id exists beneath the root, not how the views are nested, so
     * which container holds this field and the other two phone fields is decided by the layout
     * alone.
     */
    @NonNull
    public final EditText phone;

    @NonNull
    public final TextView phonesTitle;

    @NonNull
    public final EditText secondPhone;

    @NonNull
    public final ImageView status;

    @NonNull
    public final EditText thirdPhone;

    /**
     * The constructor takes the root twice, as rootView and as contentPurchaseConfirmation; bind
     * passes the same reference for both.
     */
    private DialogPagoMovilBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptButton,
            @NonNull CheckBox checkOwnPhone, @NonNull CheckBox checkPhoneToDeposit,
            @NonNull TextView checkTextOwnPhone, @NonNull LinearLayout containerCheckOwnPhone,
            @NonNull LinearLayout containerCheckPhoneToDeposit,
            @NonNull RelativeLayout containerCopy, @NonNull LinearLayout containerPhone,
            @NonNull LinearLayout containerPhones, @NonNull LinearLayout containerPhonesTitle,
            @NonNull LinearLayout containerSecondPhone, @NonNull LinearLayout containerThirdPhone,
            @NonNull FrameLayout contentDialog, @NonNull RelativeLayout contentPurchaseConfirmation,
            @NonNull ImageView copy, @NonNull TextView info, @NonNull EditText phone,
            @NonNull TextView phonesTitle, @NonNull EditText secondPhone, @NonNull ImageView status,
            @NonNull EditText thirdPhone) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.checkOwnPhone = checkOwnPhone;
        this.checkPhoneToDeposit = checkPhoneToDeposit;
        this.checkTextOwnPhone = checkTextOwnPhone;
        this.containerCheckOwnPhone = containerCheckOwnPhone;
        this.containerCheckPhoneToDeposit = containerCheckPhoneToDeposit;
        this.containerCopy = containerCopy;
        this.containerPhone = containerPhone;
        this.containerPhones = containerPhones;
        this.containerPhonesTitle = containerPhonesTitle;
        this.containerSecondPhone = containerSecondPhone;
        this.containerThirdPhone = containerThirdPhone;
        this.contentDialog = contentDialog;
        this.contentPurchaseConfirmation = contentPurchaseConfirmation;
        this.copy = copy;
        this.info = info;
        this.phone = phone;
        this.phonesTitle = phonesTitle;
        this.secondPhone = secondPhone;
        this.status = status;
        this.thirdPhone = thirdPhone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object as contentPurchaseConfirmation.
        return rootView;
    }

    @NonNull
    public static DialogPagoMovilBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attach false, so the root comes back detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPagoMovilBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes bind receive the
        // inflated root, not the parent. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_pago_movil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPagoMovilBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups follow field order. If several ids are missing, only the first in this
            // sequence is reported; for example, with accept_button and status both absent, the
            // message names accept_button.
            id = R.id.accept_button;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.check_own_phone;
            CheckBox checkOwnPhone = ViewBindings.findChildViewById(rootView, id);
            if (checkOwnPhone == null) {
                break missingId;
            }

            id = R.id.check_phone_to_deposit;
            CheckBox checkPhoneToDeposit = ViewBindings.findChildViewById(rootView, id);
            if (checkPhoneToDeposit == null) {
                break missingId;
            }

            id = R.id.check_text_own_phone;
            TextView checkTextOwnPhone = ViewBindings.findChildViewById(rootView, id);
            if (checkTextOwnPhone == null) {
                break missingId;
            }

            id = R.id.container_check_own_phone;
            LinearLayout containerCheckOwnPhone = ViewBindings.findChildViewById(rootView, id);
            if (containerCheckOwnPhone == null) {
                break missingId;
            }

            id = R.id.container_check_phone_to_deposit;
            // findChildViewById is generic, so the declared type here decides an implicit cast. A
            // view of another class under this id throws ClassCastException instead of the
            // missing-view error.
            LinearLayout containerCheckPhoneToDeposit = ViewBindings.findChildViewById(rootView, id);
            if (containerCheckPhoneToDeposit == null) {
                break missingId;
            }

            id = R.id.container_copy;
            // id is updated before each lookup, so a break leaves it naming the view that failed;
            // moving an assignment after its lookup would report the previous id.
            RelativeLayout containerCopy = ViewBindings.findChildViewById(rootView, id);
            if (containerCopy == null) {
                break missingId;
            }

            id = R.id.container_phone;
            LinearLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
            if (containerPhone == null) {
                break missingId;
            }

            id = R.id.container_phones;
            LinearLayout containerPhones = ViewBindings.findChildViewById(rootView, id);
            if (containerPhones == null) {
                break missingId;
            }

            id = R.id.container_phones_title;
            LinearLayout containerPhonesTitle = ViewBindings.findChildViewById(rootView, id);
            if (containerPhonesTitle == null) {
                break missingId;
            }

            id = R.id.container_second_phone;
            LinearLayout containerSecondPhone = ViewBindings.findChildViewById(rootView, id);
            if (containerSecondPhone == null) {
                break missingId;
            }

            id = R.id.container_third_phone;
            LinearLayout containerThirdPhone = ViewBindings.findChildViewById(rootView, id);
            if (containerThirdPhone == null) {
                break missingId;
            }

            id = R.id.content_dialog;
            FrameLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
            if (contentDialog == null) {
                break missingId;
            }

            // The root is not looked up by id. A root that is not a RelativeLayout throws
            // ClassCastException here, after the first thirteen lookups have already succeeded.
            RelativeLayout contentPurchaseConfirmation = (RelativeLayout) rootView;

            id = R.id.copy;
            ImageView copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.phone;
            // The three phone entries are bound as EditText; changing their class in the layout
            // without updating these lookups makes bind throw ClassCastException.
            EditText phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phones_title;
            TextView phonesTitle = ViewBindings.findChildViewById(rootView, id);
            if (phonesTitle == null) {
                break missingId;
            }

            id = R.id.second_phone;
            EditText secondPhone = ViewBindings.findChildViewById(rootView, id);
            if (secondPhone == null) {
                break missingId;
            }

            id = R.id.status;
            ImageView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.third_phone;
            EditText thirdPhone = ViewBindings.findChildViewById(rootView, id);
            if (thirdPhone == null) {
                break missingId;
            }

            // The first argument and contentPurchaseConfirmation are both rootView, so the binding
            // holds twenty-one distinct views under twenty-two fields.
            return new DialogPagoMovilBinding((RelativeLayout) rootView, acceptButton, checkOwnPhone,
                    checkPhoneToDeposit, checkTextOwnPhone, containerCheckOwnPhone,
                    containerCheckPhoneToDeposit, containerCopy, containerPhone, containerPhones,
                    containerPhonesTitle, containerSecondPhone, containerThirdPhone, contentDialog,
                    contentPurchaseConfirmation, copy, info, phone, phonesTitle, secondPhone, status,
                    thirdPhone);
        }
        // A missing view surfaces as NullPointerException, so callers that want to handle it must
        // catch that type. The message reads like "Missing required view with ID:
        // com.ralvezo.biyuyo:id/third_phone".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
