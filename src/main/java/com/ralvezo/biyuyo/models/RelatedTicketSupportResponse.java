/*
 * Links a support ticket response to its person, ticket and user, and carries the three through an
 * Android Parcel. There is no no-argument constructor: the protected Parcel constructor is the
 * only one, and CREATOR uses it. Once built, fields can be changed with the setters.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Related Ticket Support Response
 *
 */
public class RelatedTicketSupportResponse implements Parcelable {

  Person Person;
  TicketSupport Ticket_support;
  User User;

  public Person getPerson() {
    return Person;
  }

  public void setPerson(Person person) {
    Person = person;
  }

  public TicketSupport getTicket_support() {
    return Ticket_support;
  }

  public void setTicket_support(TicketSupport ticket_support) {
    Ticket_support = ticket_support;
  }

  public User getUser() {
    return User;
  }

  public void setUser(User user) {
    User = user;
  }


  /**
   * Reads in the order that writeToParcel writes (Person, ticket, User), even though that method
   * appears below this one; the two must stay aligned.
   */
  protected RelatedTicketSupportResponse(Parcel in) {
    Person = in.readParcelable(Person.class.getClassLoader());
    Ticket_support = in.readParcelable(TicketSupport.class.getClassLoader());
    User = in.readParcelable(User.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Person, flags);
    dest.writeParcelable(this.Ticket_support, flags);
    dest.writeParcelable(this.User, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<RelatedTicketSupportResponse> CREATOR =
      new Parcelable.Creator<RelatedTicketSupportResponse>() {
        @Override
        public RelatedTicketSupportResponse createFromParcel(Parcel source) {
          return new RelatedTicketSupportResponse(source);
        }

        @Override
        public RelatedTicketSupportResponse[] newArray(int size) {
          return new RelatedTicketSupportResponse[size];
        }
      };
}
