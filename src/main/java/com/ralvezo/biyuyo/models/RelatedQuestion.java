/*
 * Holds the Status of a secret question and passes it through an Android Parcel: writeToParcel
 * stores that one object, and the protected constructor, called by CREATOR, reads it back.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Related Question
 *
 */
public class RelatedQuestion implements Parcelable {

  Status Secret_question_status;

  public Status getSecret_question_status() {
    return Secret_question_status;
  }

  public void setSecret_question_status(Status status) {
    Secret_question_status = status;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.Secret_question_status, flags);
  }

  public RelatedQuestion() {
  }

  /**
   * Reads with the class loader of Status, matching the declared field type; a status left null
   * before writing stays null.
   */
  protected RelatedQuestion(Parcel in) {
    this.Secret_question_status = in.readParcelable(Status.class.getClassLoader());
  }

  public static final Parcelable.Creator<RelatedQuestion> CREATOR =
      new Parcelable.Creator<RelatedQuestion>() {
        @Override public RelatedQuestion createFromParcel(Parcel source) {
          return new RelatedQuestion(source);
        }

        @Override public RelatedQuestion[] newArray(int size) {
          return new RelatedQuestion[size];
        }
      };
}
