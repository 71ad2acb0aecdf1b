/*
 * Read-only id, person_id and company_id ints plus a RelatedUserData; the ints read 0 and
 * related_models reads null until filled.
 */
package com.ralvezo.biyuyo.models;

public class UserData {

    int id;
    int person_id;
    int company_id;
    RelatedUserData related_models;

    public int getId() {
        return id;
    }

    public int getPerson_id() {
        return person_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public RelatedUserData getRelated_models() {
        return related_models;
    }
}
