/*
 * Holds one bank account of the user with its id, number and related models. Only related_models
 * can be replaced after construction, and the class is Serializable but not Parcelable.
 */
package com.ralvezo.biyuyo.models;

import java.io.Serializable;

/**
 * A bank account of the user.
 */
public class BankAccount extends Item implements Serializable {
    int id;
    String number;
    RelatedBankAccount related_models;

    public BankAccount() {
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public RelatedBankAccount getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedBankAccount related_models) {
        this.related_models = related_models;
    }
}
