package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Related Biyuyo Point Detail
 *
 */
public class RelatedBiyuyoPointDetail implements Parcelable {

  Person Person;
  Company Company;

  public Person getPerson() {
    return Person;
  }

  public Company getCompany() {
    return Company;
  }

  public void setPerson(Person person) {
    Person = person;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Person and Company both go into the parcel.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Person, flags);
    dest.writeParcelable(this.Company, flags);
  }

  public RelatedBiyuyoPointDetail() {}

  /**
   * Reads the Person and Company written by writeToParcel. A null value comes back as null.
   */
  protected RelatedBiyuyoPointDetail(Parcel in) {
    this.Person = in.readParcelable(Person.class.getClassLoader());
    this.Company = in.readParcelable(Company.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedBiyuyoPointDetail> CREATOR =
      new Parcelable.Creator<RelatedBiyuyoPointDetail>() {
        @Override public RelatedBiyuyoPointDetail createFromParcel(Parcel source) {
          return new RelatedBiyuyoPointDetail(source);
        }

        @Override public RelatedBiyuyoPointDetail[] newArray(int size) {
          return new RelatedBiyuyoPointDetail[size];
        }
      };
}
