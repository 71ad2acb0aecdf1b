/*
 * Carries the bank, application status and account type tied to a bank account application, and
 * packs them into an Android Parcel. writeToParcel writes the three objects in a fixed order, and
 * the protected constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Related Bank Account Application
 *
 */
public class RelatedBankAccountApp implements Parcelable {

  Bank Bank;
  /**
   * The application status reuses the BankAccountStatus type, so writeToParcel and the reading
   * constructor both handle it with that type's class loader.
   */
  BankAccountStatus Bank_account_application_status;
  BankAccountType Bank_account_type;

  public BankAccountStatus getBank_account_application_status() {
    return Bank_account_application_status;
  }

  public void setBank_account_application_status(
      BankAccountStatus _Bank_account_application_status
  ) {
    Bank_account_application_status = _Bank_account_application_status;
  }

  public Bank getBank() {
    return Bank;
  }

  public void setBank(Bank person) {
    Bank = person;
  }

  public BankAccountType getBank_account_type() {
    return Bank_account_type;
  }

  public void setBank_account_type(BankAccountType _Bank_account_type) {
    Bank_account_type = _Bank_account_type;
  }

  public RelatedBankAccountApp() {}

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Bank, flags);
    dest.writeParcelable(this.Bank_account_application_status, flags);
    dest.writeParcelable(this.Bank_account_type, flags);
  }

  /**
   * A field left null before writing comes back null here, because readParcelable returns null for
   * the marker that writeParcelable leaves.
   */
  protected RelatedBankAccountApp(Parcel in) {
    this.Bank = in.readParcelable(Bank.class.getClassLoader());
    this.Bank_account_application_status =
        in.readParcelable(BankAccountStatus.class.getClassLoader());
    this.Bank_account_type = in.readParcelable(BankAccountType.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedBankAccountApp> CREATOR =
      new Parcelable.Creator<RelatedBankAccountApp>() {
        @Override public RelatedBankAccountApp createFromParcel(Parcel source) {
          return new RelatedBankAccountApp(source);
        }

        @Override public RelatedBankAccountApp[] newArray(int size) {
          return new RelatedBankAccountApp[size];
        }
      };
}
