/*
 * Callback contract for listing a user's claims. noMyClaims has the failure signature but is a
 * separate callback from onMyClaimsFailure.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Claim;

import java.util.List;

public interface MyClaimsInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onMyClaimsFailure(int httpCode, String reason);
    void onMyClaims(List<Claim> claimLis);
    void noMyClaims(int httpCode, String reason);
}
