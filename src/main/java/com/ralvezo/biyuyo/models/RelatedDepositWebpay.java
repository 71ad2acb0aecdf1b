/*
 * Groups a webpay deposit with its bank account application and payment type so the group can be
 * passed as an Android Parcel. The accessors use camel-case names while the fields keep
 * underscores. The Parcel code reads and writes the fields directly, so renaming an accessor does
 * not change the parcel layout.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Related Deposit Webpays Model
 *
 */
public class RelatedDepositWebpay implements Parcelable {

  DepositWebpay Deposit_webpay;
  BankAccountApplication Bank_account_application;
  PaymentType Payment_type;

  public DepositWebpay getDepositWebpay() {
    return Deposit_webpay;
  }

  public void setDepositWebpay(DepositWebpay depositWebpay) {
    Deposit_webpay = depositWebpay;
  }

  public BankAccountApplication getBankAccountApplication() {
    return Bank_account_application;
  }

  public void setBankAccountApplication(BankAccountApplication bankAccountApplication) {
    Bank_account_application = bankAccountApplication;
  }

  public PaymentType getPaymentType() {
    return Payment_type;
  }

  public void setPaymentType(PaymentType paymentType) {
    Payment_type = paymentType;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order (deposit, application, payment type) is what the protected constructor relies
   * on; a new field must be added at the same position in both places.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Deposit_webpay, flags);
    dest.writeParcelable(this.Bank_account_application, flags);
    dest.writeParcelable(this.Payment_type, flags);
  }

  public RelatedDepositWebpay() {
  }

  protected RelatedDepositWebpay(Parcel in) {
    this.Deposit_webpay = in.readParcelable(DepositWebpay.class.getClassLoader());
    this.Bank_account_application = in.readParcelable(BankAccountApplication.class.getClassLoader());
    this.Payment_type = in.readParcelable(PaymentType.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedDepositWebpay> CREATOR =
      new Parcelable.Creator<RelatedDepositWebpay>() {
        @Override public RelatedDepositWebpay createFromParcel(Parcel source) {
          return new RelatedDepositWebpay(source);
        }

        @Override public RelatedDepositWebpay[] newArray(int size) {
          return new RelatedDepositWebpay[size];
        }
      };
}
