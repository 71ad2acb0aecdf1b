/*
 * Holds typed, final references to every widget of the fragment_services layout, so callers reach
 * them as fields instead of repeated id lookups. Control enters through either inflate overload or
 * directly through bind. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout unattached, optionally adds it to the parent, and passes the root to bind.
 * bind resolves each required id in turn under that root and, only when all are found, calls the
 * private constructor, which just stores them. A missing id stops the lookups at that point with a
 * NullPointerException naming the id. Once built, nothing is reassigned, and getRoot returns the
 * same ConstraintLayout that the container field holds.
 */
package com.ralvezo.biyuyo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.utils.EditTextCursorWatcher;

/**
 * Implements ViewBinding so generic code can call getRoot. Every public field is final and
 * non-null, so a binding obtained from bind or inflate never needs null checks on its widgets.
 */
public final class FragmentServicesBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and exposed through getRoot, which returns the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the app's own EditTextCursorWatcher type, so bind throws ClassCastException if
   * the view under R.id.amount is not that class or a subclass.
   */
  @NonNull
  public final EditTextCursorWatcher amount;

  @NonNull
  public final TextView amountDiamonds;

  @NonNull
  public final RelativeLayout amountEdit;

  /**
   * amountNoEdit and amountNoEditContainer are bound alongside amountEdit. All three are required,
   * so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView amountNoEdit;

  @NonNull
  public final RelativeLayout amountNoEditContainer;

  @NonNull
  public final TextView amountSelect;

  @NonNull
  public final RelativeLayout amountSelectContainer;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final RelativeLayout balanceAccount;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final RelativeLayout bgAmountList;

  /**
   * checkCoupon and checkFreeFireRedeem are CheckBoxes looked up like every other view, and bind
   * requires both to be present.
   */
  @NonNull
  public final CheckBox checkCoupon;

  @NonNull
  public final CheckBox checkFreeFireRedeem;

  @NonNull
  public final TextView code;

  @NonNull
  public final Spinner codeId;

  @NonNull
  public final LinearLayout codeIdContainer;

  @NonNull
  public final ImageView contact;

  /**
   * Not looked up by id: bind casts the root itself into this field, so container and rootView
   * always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout containerBalance;

  @NonNull
  public final RelativeLayout containerCoupon;

  @NonNull
  public final RelativeLayout containerCouponText;

  @NonNull
  public final LinearLayout containerDeposit;

  @NonNull
  public final RelativeLayout containerFreeFireRedeem;

  @NonNull
  public final RelativeLayout containerFreeFireRedeemText;

  @NonNull
  public final RelativeLayout containerIdentification;

  @NonNull
  public final RelativeLayout containerImageDetail;

  @NonNull
  public final RelativeLayout containerPhone;

  @NonNull
  public final RelativeLayout containerSecondPhone;

  @NonNull
  public final RelativeLayout containerSpinnerImageDetail;

  /**
   * The only ScrollView reference here. Its id is searched like the others, so it must lie below
   * the root rather than be the root.
   */
  @NonNull
  public final ScrollView containerTransfer;

  @NonNull
  public final EditText coupon;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final Button deposit;

  @NonNull
  public final EditText freeFireRedeem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconAmount;

  @NonNull
  public final EditText identification;

  @NonNull
  public final TextView identificationTitle;

  @NonNull
  public final ImageView imageDetail;

  @NonNull
  public final ImageView imageSpinnerArrow;

  @NonNull
  public final TextView infoRedeem;

  @NonNull
  public final TextView infoWarning;

  /**
   * A plain ProgressBar, unlike progress and progressBalance. Each assignment in bind casts to the
   * declared class, so the layout must use a matching widget type.
   */
  @NonNull
  public final ProgressBar loadAmount;

  @NonNull
  public final RelativeLayout loadImageDetail;

  @NonNull
  public final ImageView next;

  @NonNull
  public final RelativeLayout noNetwork;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final EditText phone;

  /**
   * The field name follows the layout id price_butoon as written. Changing that id in the layout
   * without changing the lookup in bind makes bind throw for this view.
   */
  @NonNull
  public final ImageView priceButoon;

  @NonNull
  public final ImageView priceButoonNoEdit;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final RelativeLayout priceNoEditContainer;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceTitleNoEdit;

  /**
   * progress and progressBalance are ContentLoadingProgressBar from androidx.core, while
   * loadAmount is a plain ProgressBar. The two progress classes are not interchangeable in the
   * layout.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final ContentLoadingProgressBar progressBalance;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RelativeLayout progressViewBalance;

  /**
   * Bound from R.id.relativeLayout2, an id in camel case unlike the snake-case ids around it, so
   * the field name is that id unchanged.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final Button reload;

  @NonNull
  public final ImageView reloadAmount;

  @NonNull
  public final RelativeLayout scroll;

  @NonNull
  public final ImageView secondContact;

  @NonNull
  public final EditText secondPhone;

  @NonNull
  public final TextView secondPhoneTitle;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView service;

  @NonNull
  public final RelativeLayout serviceTitle;

  /**
   * services is an ImageButton, while servicesContainer and serviceTitle are RelativeLayouts.
   * Changing a widget's class in the layout needs the matching field, constructor parameter and
   * bind local changed too.
   */
  @NonNull
  public final ImageButton services;

  @NonNull
  public final RelativeLayout servicesContainer;

  @NonNull
  public final RelativeLayout spinnerImageDetail;

  @NonNull
  public final TextView titleSpinner;

  @NonNull
  public final TextView valueCurrent;

  /**
   * Last of the fields. Fields, constructor parameters and bind lookups all run in alphabetical
   * order of their ids, which keeps the three lists easy to compare when a view is added.
   */
  @NonNull
  public final ImageView warning;

  /**
   * Private so that only bind creates instances, after it has checked every view; the constructor
   * does no checking of its own and relies on that. Its parameter order must match the argument
   * order in bind exactly, since many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextCursorWatcher amount, @NonNull TextView amountDiamonds,
      @NonNull RelativeLayout amountEdit, @NonNull TextView amountNoEdit,
      @NonNull RelativeLayout amountNoEditContainer, @NonNull TextView amountSelect,
      @NonNull RelativeLayout amountSelectContainer, @NonNull RelativeLayout back,
      @NonNull TextView balance, @NonNull RelativeLayout balanceAccount,
      @NonNull TextView balanceTitle, @NonNull RelativeLayout bgAmountList,
      @NonNull CheckBox checkCoupon, @NonNull CheckBox checkFreeFireRedeem, @NonNull TextView code,
      @NonNull Spinner codeId, @NonNull LinearLayout codeIdContainer, @NonNull ImageView contact,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout containerBalance,
      @NonNull RelativeLayout containerCoupon, @NonNull RelativeLayout containerCouponText,
      @NonNull LinearLayout containerDeposit, @NonNull RelativeLayout containerFreeFireRedeem,
      @NonNull RelativeLayout containerFreeFireRedeemText,
      @NonNull RelativeLayout containerIdentification, @NonNull RelativeLayout containerImageDetail,
      @NonNull RelativeLayout containerPhone, @NonNull RelativeLayout containerSecondPhone,
      @NonNull RelativeLayout containerSpinnerImageDetail, @NonNull ScrollView containerTransfer,
      @NonNull EditText coupon, @NonNull TextView couponTitle, @NonNull Button deposit,
      @NonNull EditText freeFireRedeem, @NonNull ImageView icon, @NonNull ImageView iconAmount,
      @NonNull EditText identification, @NonNull TextView identificationTitle,
      @NonNull ImageView imageDetail, @NonNull ImageView imageSpinnerArrow,
      @NonNull TextView infoRedeem, @NonNull TextView infoWarning, @NonNull ProgressBar loadAmount,
      @NonNull RelativeLayout loadImageDetail, @NonNull ImageView next,
      @NonNull RelativeLayout noNetwork, @NonNull TextView numberTitle, @NonNull EditText phone,
      @NonNull ImageView priceButoon, @NonNull ImageView priceButoonNoEdit,
      @NonNull RelativeLayout priceContainer, @NonNull RelativeLayout priceNoEditContainer,
      @NonNull TextView priceTitle, @NonNull TextView priceTitleNoEdit,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull ContentLoadingProgressBar progressBalance, @NonNull RelativeLayout progressView,
      @NonNull RelativeLayout progressViewBalance, @NonNull RelativeLayout relativeLayout2,
      @NonNull Button reload, @NonNull ImageView reloadAmount, @NonNull RelativeLayout scroll,
      @NonNull ImageView secondContact, @NonNull EditText secondPhone,
      @NonNull TextView secondPhoneTitle, @NonNull Button send, @NonNull TextView service,
      @NonNull RelativeLayout serviceTitle, @NonNull ImageButton services,
      @NonNull RelativeLayout servicesContainer, @NonNull RelativeLayout spinnerImageDetail,
      @NonNull TextView titleSpinner, @NonNull TextView valueCurrent, @NonNull ImageView warning) {
    // Plain field copies. Since every field is final, a binding cannot be pointed at other views
    // once it is built.
    this.rootView = rootView;
    this.amount = amount;
    this.amountDiamonds = amountDiamonds;
    this.amountEdit = amountEdit;
    this.amountNoEdit = amountNoEdit;
    this.amountNoEditContainer = amountNoEditContainer;
    this.amountSelect = amountSelect;
    this.amountSelectContainer = amountSelectContainer;
    this.back = back;
    this.balance = balance;
    this.balanceAccount = balanceAccount;
    this.balanceTitle = balanceTitle;
    this.bgAmountList = bgAmountList;
    this.checkCoupon = checkCoupon;
    this.checkFreeFireRedeem = checkFreeFireRedeem;
    this.code = code;
    this.codeId = codeId;
    this.codeIdContainer = codeIdContainer;
    this.contact = contact;
    this.container = container;
    this.containerBalance = containerBalance;
    this.containerCoupon = containerCoupon;
    this.containerCouponText = containerCouponText;
    this.containerDeposit = containerDeposit;
    this.containerFreeFireRedeem = containerFreeFireRedeem;
    this.containerFreeFireRedeemText = containerFreeFireRedeemText;
    this.containerIdentification = containerIdentification;
    this.containerImageDetail = containerImageDetail;
    this.containerPhone = containerPhone;
    this.containerSecondPhone = containerSecondPhone;
    this.containerSpinnerImageDetail = containerSpinnerImageDetail;
    this.containerTransfer = containerTransfer;
    this.coupon = coupon;
    this.couponTitle = couponTitle;
    this.deposit = deposit;
    this.freeFireRedeem = freeFireRedeem;
    this.icon = icon;
    this.iconAmount = iconAmount;
    this.identification = identification;
    this.identificationTitle = identificationTitle;
    this.imageDetail = imageDetail;
    this.imageSpinnerArrow = imageSpinnerArrow;
    this.infoRedeem = infoRedeem;
    this.infoWarning = infoWarning;
    this.loadAmount = loadAmount;
    this.loadImageDetail = loadImageDetail;
    this.next = next;
    this.noNetwork = noNetwork;
    this.numberTitle = numberTitle;
    this.phone = phone;
    this.priceButoon = priceButoon;
    this.priceButoonNoEdit = priceButoonNoEdit;
    this.priceContainer = priceContainer;
    this.priceNoEditContainer = priceNoEditContainer;
    this.priceTitle = priceTitle;
    this.priceTitleNoEdit = priceTitleNoEdit;
    this.progress = progress;
    this.progressBalance = progressBalance;
    this.progressView = progressView;
    this.progressViewBalance = progressViewBalance;
    this.relativeLayout2 = relativeLayout2;
    this.reload = reload;
    this.reloadAmount = reloadAmount;
    this.scroll = scroll;
    this.secondContact = secondContact;
    this.secondPhone = secondPhone;
    this.secondPhoneTitle = secondPhoneTitle;
    this.send = send;
    this.service = service;
    this.serviceTitle = serviceTitle;
    this.services = services;
    this.servicesContainer = servicesContainer;
    this.spinnerImageDetail = spinnerImageDetail;
    this.titleSpinner = titleSpinner;
    this.valueCurrent = valueCurrent;
    this.warning = warning;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant ConstraintLayout return type, so callers get
   * the layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. It passes null and false, so nothing is attached and
   * LayoutInflater has no parent to resolve the root's layout parameters against.
   */
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. With true,
    // LayoutInflater returns the parent rather than the layout root, and bind would then search
    // from the parent and fail its ConstraintLayout casts. Passing parent still lets the inflater
    // build layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    // Attaching is done by hand after inflation, so the view handed to bind is always the layout's
    // own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and null checks happen in bind; inflate adds none of its own.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast at the container step and again in the
   * return. Any other root type throws ClassCastException once the lookups reach that point.
   */
  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. It is assigned before each lookup, so after a break it names
    // the view that was not found.
    int id;
    // A labelled block used as the single exit for failures. Any break jumps straight to the error
    // report after the block, while the success path returns from inside, so the code after the
    // block runs only when a view is missing.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null if none has the id. Its generic result is cast to EditTextCursorWatcher at this
      // assignment, so a view of another class throws ClassCastException here instead of reaching
      // the null check.
      EditTextCursorWatcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_diamonds;
      TextView amountDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (amountDiamonds == null) {
        break missingId;
      }

      id = R.id.amount_edit;
      RelativeLayout amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.amount_no_edit;
      TextView amountNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountNoEdit == null) {
        break missingId;
      }

      id = R.id.amount_no_edit_container;
      RelativeLayout amountNoEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountNoEditContainer == null) {
        break missingId;
      }

      id = R.id.amount_select;
      TextView amountSelect = ViewBindings.findChildViewById(rootView, id);
      if (amountSelect == null) {
        break missingId;
      }

      id = R.id.amount_select_container;
      RelativeLayout amountSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectContainer == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Worked case: if the layout lacks R.id.balance, the eight lookups before this one succeed
      // and this one returns null. The break then leaves id equal to R.id.balance, the exception
      // message names that id, and none of the later lookups is attempted.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_account;
      RelativeLayout balanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAccount == null) {
        break missingId;
      }

      id = R.id.balance_title;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.bg_amount_list;
      RelativeLayout bgAmountList = ViewBindings.findChildViewById(rootView, id);
      if (bgAmountList == null) {
        break missingId;
      }

      id = R.id.check_coupon;
      CheckBox checkCoupon = ViewBindings.findChildViewById(rootView, id);
      if (checkCoupon == null) {
        break missingId;
      }

      id = R.id.check_free_fire_redeem;
      CheckBox checkFreeFireRedeem = ViewBindings.findChildViewById(rootView, id);
      if (checkFreeFireRedeem == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // A Spinner under R.id.code_id, between code (a TextView) and codeIdContainer (a
      // LinearLayout). Each local's declared type must match the class used for that id in the
      // layout.
      id = R.id.code_id;
      Spinner codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.code_id_container;
      LinearLayout codeIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeIdContainer == null) {
        break missingId;
      }

      id = R.id.contact;
      ImageView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // container is the root itself, so it is cast rather than searched. The cast runs after the
      // contact lookup, so a root that is not a ConstraintLayout fails here only if every earlier
      // id was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_balance;
      RelativeLayout containerBalance = ViewBindings.findChildViewById(rootView, id);
      if (containerBalance == null) {
        break missingId;
      }

      id = R.id.container_coupon;
      RelativeLayout containerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (containerCoupon == null) {
        break missingId;
      }

      id = R.id.container_coupon_text;
      RelativeLayout containerCouponText = ViewBindings.findChildViewById(rootView, id);
      if (containerCouponText == null) {
        break missingId;
      }

      id = R.id.container_deposit;
      LinearLayout containerDeposit = ViewBindings.findChildViewById(rootView, id);
      if (containerDeposit == null) {
        break missingId;
      }

      id = R.id.container_free_fire_redeem;
      RelativeLayout containerFreeFireRedeem = ViewBindings.findChildViewById(rootView, id);
      if (containerFreeFireRedeem == null) {
        break missingId;
      }

      id = R.id.container_free_fire_redeem_text;
      RelativeLayout containerFreeFireRedeemText = ViewBindings.findChildViewById(rootView, id);
      if (containerFreeFireRedeemText == null) {
        break missingId;
      }

      id = R.id.container_identification;
      RelativeLayout containerIdentification = ViewBindings.findChildViewById(rootView, id);
      if (containerIdentification == null) {
        break missingId;
      }

      id = R.id.container_image_detail;
      RelativeLayout containerImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerImageDetail == null) {
        break missingId;
      }

      id = R.id.container_phone;
      RelativeLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.container_second_phone;
      RelativeLayout containerSecondPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerSecondPhone == null) {
        break missingId;
      }

      id = R.id.container_spinner_image_detail;
      RelativeLayout containerSpinnerImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerSpinnerImageDetail == null) {
        break missingId;
      }

      id = R.id.container_transfer;
      ScrollView containerTransfer = ViewBindings.findChildViewById(rootView, id);
      if (containerTransfer == null) {
        break missingId;
      }

      id = R.id.coupon;
      EditText coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.deposit;
      Button deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.free_fire_redeem;
      EditText freeFireRedeem = ViewBindings.findChildViewById(rootView, id);
      if (freeFireRedeem == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_amount;
      ImageView iconAmount = ViewBindings.findChildViewById(rootView, id);
      if (iconAmount == null) {
        break missingId;
      }

      id = R.id.identification;
      EditText identification = ViewBindings.findChildViewById(rootView, id);
      if (identification == null) {
        break missingId;
      }

      id = R.id.identification_title;
      TextView identificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (identificationTitle == null) {
        break missingId;
      }

      id = R.id.image_detail;
      ImageView imageDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageDetail == null) {
        break missingId;
      }

      id = R.id.image_spinner_arrow;
      ImageView imageSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageSpinnerArrow == null) {
        break missingId;
      }

      id = R.id.info_redeem;
      TextView infoRedeem = ViewBindings.findChildViewById(rootView, id);
      if (infoRedeem == null) {
        break missingId;
      }

      id = R.id.info_warning;
      TextView infoWarning = ViewBindings.findChildViewById(rootView, id);
      if (infoWarning == null) {
        break missingId;
      }

      id = R.id.load_amount;
      ProgressBar loadAmount = ViewBindings.findChildViewById(rootView, id);
      if (loadAmount == null) {
        break missingId;
      }

      id = R.id.load_image_detail;
      RelativeLayout loadImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (loadImageDetail == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_network;
      RelativeLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.price_butoon;
      ImageView priceButoon = ViewBindings.findChildViewById(rootView, id);
      if (priceButoon == null) {
        break missingId;
      }

      id = R.id.price_butoon_no_edit;
      ImageView priceButoonNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (priceButoonNoEdit == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_no_edit_container;
      RelativeLayout priceNoEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceNoEditContainer == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_title_no_edit;
      TextView priceTitleNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleNoEdit == null) {
        break missingId;
      }

      // Both progress views must be ContentLoadingProgressBar in the layout. A plain ProgressBar
      // under either id would be rejected by the cast at assignment, before the null check runs.
      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_balance;
      ContentLoadingProgressBar progressBalance = ViewBindings.findChildViewById(rootView, id);
      if (progressBalance == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progress_view_balance;
      RelativeLayout progressViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (progressViewBalance == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.reload_amount;
      ImageView reloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount == null) {
        break missingId;
      }

      id = R.id.scroll;
      RelativeLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.second_contact;
      ImageView secondContact = ViewBindings.findChildViewById(rootView, id);
      if (secondContact == null) {
        break missingId;
      }

      id = R.id.second_phone;
      EditText secondPhone = ViewBindings.findChildViewById(rootView, id);
      if (secondPhone == null) {
        break missingId;
      }

      id = R.id.second_phone_title;
      TextView secondPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondPhoneTitle == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.services;
      ImageButton services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.services_container;
      RelativeLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.spinner_image_detail;
      RelativeLayout spinnerImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageDetail == null) {
        break missingId;
      }

      id = R.id.title_spinner;
      TextView titleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner == null) {
        break missingId;
      }

      id = R.id.value_current;
      TextView valueCurrent = ViewBindings.findChildViewById(rootView, id);
      if (valueCurrent == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required id resolved to a view of its
      // declared class.
      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is cast again here,
      // and container, which is the same object, is also passed as its own argument.
      return new FragmentServicesBinding((ConstraintLayout) rootView, amount, amountDiamonds,
          amountEdit, amountNoEdit, amountNoEditContainer, amountSelect, amountSelectContainer,
          back, balance, balanceAccount, balanceTitle, bgAmountList, checkCoupon,
          checkFreeFireRedeem, code, codeId, codeIdContainer, contact, container,
          containerBalance, containerCoupon, containerCouponText, containerDeposit,
          containerFreeFireRedeem, containerFreeFireRedeemText, containerIdentification,
          containerImageDetail, containerPhone, containerSecondPhone, containerSpinnerImageDetail,
          containerTransfer, coupon, couponTitle, deposit, freeFireRedeem, icon, iconAmount,
          identification, identificationTitle, imageDetail, imageSpinnerArrow, infoRedeem,
          infoWarning, loadAmount, loadImageDetail, next, noNetwork, numberTitle, phone,
          priceButoon, priceButoonNoEdit, priceContainer, priceNoEditContainer, priceTitle,
          priceTitleNoEdit, progress, progressBalance, progressView, progressViewBalance,
          relativeLayout2, reload, reloadAmount, scroll, secondContact, secondPhone, secondPhoneTitle,
          send, service, serviceTitle, services, servicesContainer, spinnerImageDetail, titleSpinner,
          valueCurrent, warning);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:id/entry, so the message shows the layout's id name rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the missing view's name. Nothing is partly
    // bound, since no binding object exists until every lookup has passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
