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

  public Person getCompany() {
    return Person;
  }

  public void setPerson(Person person) {
    Person = person;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Only Person goes into the parcel. Company is never written, so after a parcel round trip it is
   * always null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Person, flags);
  }

  public RelatedBiyuyoPointDetail() {}

  /**
   * Reads the single Person written by writeToParcel. A null Person comes back as null.
   */
  protected RelatedBiyuyoPointDetail(Parcel in) {
    this.Person = in.readParcelable(Person.class.getClassLoader());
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
