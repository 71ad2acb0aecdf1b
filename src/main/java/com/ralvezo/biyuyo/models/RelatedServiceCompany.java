/*
 * Gathers a service company's currency, country, service packs and links, and makes them
 * Parcelable. writeToParcel sends currency, country, the ServicePack list and links in that order,
 * and the protected constructor, reached through CREATOR, reads them back in the same sequence.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Related Service Company
 *
 */
public class RelatedServiceCompany implements Parcelable {

  Currency Currency;
  Country Country;
  List<ServicePack> Service_pack;

  /**
   * Unlike the capitalised fields, this one is lower case; the accessors and both Parcel methods
   * use the name as it stands.
   */
  Links links;

  public Currency getCurrency() {
    return Currency;
  }

  public Country getCountry() {
    return Country;
  }

  public List<ServicePack> getService_pack() {
    return Service_pack;
  }

  public void setCurrency(Currency currency) {
    Currency = currency;
  }

  public void setCountry(Country country) {
    Country = country;
  }

  public void setService_pack(List<ServicePack> service_pack) {
    Service_pack = service_pack;
  }

  public Links getLinks() {
    return links;
  }

  public void setLinks(Links links) {
    this.links = links;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Currency, flags);
    dest.writeParcelable(this.Country, flags);
    dest.writeTypedList(this.Service_pack);
    dest.writeParcelable(this.links, flags);
  }

  public RelatedServiceCompany() {
  }

  protected RelatedServiceCompany(Parcel in) {
    this.Currency = in.readParcelable(Currency.class.getClassLoader());
    this.Country = in.readParcelable(Country.class.getClassLoader());
    // The pack list is read with ServicePack.CREATOR into a new ArrayList. A null list written by
    // writeTypedList comes back as null, and an empty list comes back as an empty list.
    this.Service_pack = in.createTypedArrayList(ServicePack.CREATOR);
    this.links = in.readParcelable(Links.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedServiceCompany> CREATOR =
      new Parcelable.Creator<RelatedServiceCompany>() {
        @Override public RelatedServiceCompany createFromParcel(Parcel source) {
          return new RelatedServiceCompany(source);
        }

        @Override public RelatedServiceCompany[] newArray(int size) {
          return new RelatedServiceCompany[size];
        }
      };
}
