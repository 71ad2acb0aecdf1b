/*
 * Callback contract for transfers: wallet details, a TransferBefore result, the Transfer result
 * and a WalletDirectory entry. Each has a failure callback that takes a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Transfer;
import com.ralvezo.biyuyo.models.TransferBefore;
import com.ralvezo.biyuyo.models.WalletDetail;
import com.ralvezo.biyuyo.models.WalletDirectory;

import java.util.List;

public interface TransferInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onWalletFailure(int httpCode, String reason);
    void onWallet(List<WalletDetail> walletDetailList);
    void onTransferFailure(int httpCode, String reason);
    void onTransfer(Transfer transfer);
    void onWalletDirectory(WalletDirectory transfer);
    void onWalletDirectoryFailure(int httpCode, String reason);
    void onTransferBeforeFailure(int httpCode, String reason);
    void onTransferBefore(TransferBefore transferBefore);
}
