/*
 * Callback contract for loading wallet details through the onWallet and onWalletFailure pair,
 * which other interfaces here share.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.WalletDetail;

import java.util.List;

public interface PaypalInfoInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onWalletFailure(int httpCode, String reason);
    void onWallet(List<WalletDetail> walletDetailList);
}
