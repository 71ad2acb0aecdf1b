/*
 * Callback contract for fetching a referral code, delivered as a ReferenceCode model, or as a
 * status code and reason on failure.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.ReferenceCode;

public interface ReferInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onReferFailure(int httpCode, String reason);
    void onRefer(ReferenceCode referenceCode);
}
