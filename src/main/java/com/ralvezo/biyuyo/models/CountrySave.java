package com.ralvezo.biyuyo.models;

import java.util.List;

/**
 * The country list saved in shared preferences (Gson).
 */
public class CountrySave {
    List<Country> countries;

    public CountrySave() {
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
