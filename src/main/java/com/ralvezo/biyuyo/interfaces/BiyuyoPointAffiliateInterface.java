/*
 * Callback contract for an affiliation request and for fetching a user's affiliation info.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.BiyuyoPointAffiliation;
import com.ralvezo.biyuyo.models.BiyuyoPointAffiliationUser;

public interface BiyuyoPointAffiliateInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    /**
     * Takes no arguments, so a failed affiliation gives the implementer no status code or reason,
     * unlike the info failure callback below.
     */
    void onAffiliateFailure();
    void onAffiliate(BiyuyoPointAffiliation biyuyoPointAffiliation);
    void onBiyuyoPointAffiliationInfoFailure(int httpCode, String reason);
    void onBiyuyoPointAffiliationInfo(BiyuyoPointAffiliationUser biyuyoPointAffiliationUser);
}
