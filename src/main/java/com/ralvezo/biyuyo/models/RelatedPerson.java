/*
 * Collects a person's main phone, full phone list, identification, identification category and
 * status, and serializes them to an Android Parcel. writeToParcel and the protected constructor
 * reached through CREATOR move the five values in the same order. The phone list is handled as a
 * typed list rather than as a single Parcelable.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 *  Related Person Model
 *
 */
public class RelatedPerson implements Parcelable {

  Phone Person_main_phone;
  List<Phone> Person_phone;

  Identification Identification;
  IdentificationCategory Identification_category;
  PersonStatus Person_status;

  public Identification getIdentification() {
    return Identification;
  }

  public void setIdentification(Identification Identification) {
    this.Identification = Identification;
  }

  public IdentificationCategory getIdentification_category() {
    return Identification_category;
  }

  public void setIdentification_category(IdentificationCategory Identification_category) {
    this.Identification_category = Identification_category;
  }

  public PersonStatus getPerson_status() {
    return Person_status;
  }

  public void setPerson_status(PersonStatus person_status) {
    Person_status = person_status;
  }

  public Phone getPerson_main_phone() {
    return Person_main_phone;
  }

  public void setPerson_main_phone(Phone person_main_phone) {
    Person_main_phone = person_main_phone;
  }

  public List<Phone> getPerson_phone() {
    return Person_phone;
  }

  public void setPerson_phone(List<Phone> person_phone) {
    Person_phone = person_phone;
  }

  public RelatedPerson() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Person_main_phone, flags);
    // writeTypedList stores no class name for each element, only each Phone's own data, so every
    // entry is read back through Phone.CREATOR as a plain Phone. A null list is written as length
    // -1 and read back as null.
    dest.writeTypedList(this.Person_phone);
    dest.writeParcelable(this.Identification, flags);
    dest.writeParcelable(this.Identification_category, flags);
    dest.writeParcelable(this.Person_status, flags);
  }

  protected RelatedPerson(Parcel in) {
    this.Person_main_phone = in.readParcelable(Phone.class.getClassLoader());
    // createTypedArrayList builds a new ArrayList, so the list read back is never the instance
    // that was written. For a two-phone list it reads a count of 2, then calls Phone.CREATOR
    // twice.
    this.Person_phone = in.createTypedArrayList(Phone.CREATOR);
    this.Identification = in.readParcelable(Identification.class.getClassLoader());
    this.Identification_category = in.readParcelable(IdentificationCategory.class.getClassLoader());
    this.Person_status = in.readParcelable(PersonStatus.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedPerson> CREATOR =
      new Parcelable.Creator<RelatedPerson>() {
        @Override public RelatedPerson createFromParcel(Parcel source) {
          return new RelatedPerson(source);
        }

        @Override public RelatedPerson[] newArray(int size) {
          return new RelatedPerson[size];
        }
      };
}
