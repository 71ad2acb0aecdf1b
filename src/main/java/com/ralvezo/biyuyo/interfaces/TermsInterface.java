/*
 * Callback contract for loading the terms as a list of Terms, or a status code and reason on
 * failure.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Terms;

import java.util.List;

public interface TermsInterface extends BaseInterface {
    void onTermsFailure(int httpCode, String reason);
    void onTerms(List<Terms> termsList);
}
