/*
 * Wraps the single Country linked to an identification category and makes it Parcelable:
 * writeToParcel writes that one object, and the protected constructor, called by CREATOR, restores
 * it.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Related Identification Category
 *
 */
public class RelatedIdentificationCategory implements Parcelable {

  Country Country;

  public Country getCountry() {
    return Country;
  }

  public void setCountry(Country country) {
    Country = country;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Country, flags);
  }

  public RelatedIdentificationCategory() {
  }

  /**
   * A Country written as null is read back as null, so a new instance with no country round-trips
   * without error.
   */
  protected RelatedIdentificationCategory(Parcel in) {
    this.Country = in.readParcelable(Country.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedIdentificationCategory> CREATOR =
      new Parcelable.Creator<RelatedIdentificationCategory>() {
        @Override public RelatedIdentificationCategory createFromParcel(Parcel source) {
          return new RelatedIdentificationCategory(source);
        }

        @Override public RelatedIdentificationCategory[] newArray(int size) {
          return new RelatedIdentificationCategory[size];
        }
      };
}
