/*
 * Callback contract for submitting a claim: success returns a Claim model, and failure returns a
 * status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Claim;

public interface ClaimInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onClaimFailure(int httpCode, String reason);
    void onClaim(Claim claim);
}
