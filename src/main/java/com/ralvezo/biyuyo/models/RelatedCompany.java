/*
 * Bundles the objects tied to a company record (a person, the main phone, an identification and
 * its category) and makes them Parcelable. Values go out through writeToParcel and come back
 * through the protected constructor that CREATOR calls. Both keep the same four-step order:
 * Person, phone, Identification, category.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 *  Related Company Model
 *
 */
public class RelatedCompany implements Parcelable {

  Person Person;
  Phone Company_main_phone;

  Identification Identification;
  IdentificationCategory Identification_category;

  public Identification getIdentification() {
    return Identification;
  }

  public void setIdentification(Identification identification) {
    Identification = identification;
  }

  public IdentificationCategory getIdentification_category() {
    return Identification_category;
  }

  /**
   * The parameter has the same name as the field, so the this. qualifier is required; without it
   * the assignment would only overwrite the parameter and leave the field unchanged.
   */
  public void setIdentification_category(IdentificationCategory Identification_category) {
    this.Identification_category = Identification_category;
  }

  public Phone getCompany_main_phone() {
    return Company_main_phone;
  }

  public void setCompany_main_phone(Phone company_main_phone) {
    Company_main_phone = company_main_phone;
  }

  public Person getPerson() {
    return Person;
  }

  public void setPerson(Person person) {
    Person = person;
  }

  public RelatedCompany() {
  }


  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Person, flags);
    dest.writeParcelable(this.Company_main_phone, flags);
    dest.writeParcelable(this.Identification, flags);
    dest.writeParcelable(this.Identification_category, flags);
  }

  /**
   * Each readParcelable is given the class loader of the declared field type so the nested
   * Parcelable class can be found; a value written as null is read back as null.
   */
  protected RelatedCompany(Parcel in) {
    this.Person = in.readParcelable(Person.class.getClassLoader());
    this.Company_main_phone = in.readParcelable(Phone.class.getClassLoader());
    this.Identification = in.readParcelable(Identification.class.getClassLoader());
    this.Identification_category = in.readParcelable(IdentificationCategory.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedCompany> CREATOR =
      new Parcelable.Creator<RelatedCompany>() {
        @Override public RelatedCompany createFromParcel(Parcel source) {
          return new RelatedCompany(source);
        }

        @Override public RelatedCompany[] newArray(int size) {
          return new RelatedCompany[size];
        }
      };
}
