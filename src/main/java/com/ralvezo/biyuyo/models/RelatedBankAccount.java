/*
 * Holds the bank, account status, account type, person and company linked to a bank account, and
 * flattens them into an Android Parcel so the object can be passed between components, for example
 * as an Intent extra. Each of the five objects goes out through writeParcelable and comes back
 * through the protected Parcel constructor, which CREATOR calls. Both methods must walk the fields
 * in the same order.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Related Bank Account
 *
 */
public class RelatedBankAccount implements Parcelable {

  /**
   * Any of these five references may be null: writeParcelable records a null marker and
   * readParcelable returns null for it, so an empty instance built with the no-argument
   * constructor round-trips unchanged.
   */
  Bank Bank;
  BankAccountStatus Bank_account_status;
  BankAccountType Bank_account_type;
  Person Person;
  Company Company;

  public Company getCompany() {
    return Company;
  }

  public void setCompany(Company company) {
    Company = company;
  }

  public Person getPerson() {
    return Person;
  }

  public void setPerson(Person person) {
    Person = person;
  }

  public Bank getBank() {
    return Bank;
  }

  public void setBank(Bank person) {
    Bank = person;
  }

  public BankAccountStatus getBank_account_status() {
    return Bank_account_status;
  }

  public void setBank_account_status(BankAccountStatus bank_account_status) {
    Bank_account_status = bank_account_status;
  }

  public BankAccountType getBank_account_type() {
    return Bank_account_type;
  }

  public void setBank_account_type(BankAccountType bank_account_type) {
    Bank_account_type = bank_account_type;
  }

  public RelatedBankAccount() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Bank, flags);
    dest.writeParcelable(this.Bank_account_status, flags);
    dest.writeParcelable(this.Bank_account_type, flags);
    dest.writeParcelable(this.Person, flags);
    dest.writeParcelable(this.Company, flags);
  }

  /**
   * Reads in exactly the order writeToParcel wrote: Bank, status, type, Person, Company. Swapping
   * two lines here but not there would read one object's bytes with another type's class loader.
   */
  protected RelatedBankAccount(Parcel in) {
    this.Bank = in.readParcelable(Bank.class.getClassLoader());
    this.Bank_account_status = in.readParcelable(BankAccountStatus.class.getClassLoader());
    this.Bank_account_type = in.readParcelable(BankAccountType.class.getClassLoader());
    this.Person = in.readParcelable(Person.class.getClassLoader());
    this.Company = in.readParcelable(Company.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedBankAccount> CREATOR =
      new Parcelable.Creator<RelatedBankAccount>() {
        @Override public RelatedBankAccount createFromParcel(Parcel source) {
          return new RelatedBankAccount(source);
        }

        @Override public RelatedBankAccount[] newArray(int size) {
          return new RelatedBankAccount[size];
        }
      };
}
