/*
 * Callback contract for a user's wallet directory: listing its entries and deleting one. A
 * deletion result comes back as a WalletDirectory model, not a message, and noMyDirectory has the
 * failure signature but is a separate callback.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.WalletDirectory;

import java.util.List;

public interface DirectoryInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onDeletedDirectoryFailure(int httpCode, String reason);
    void onDeletedDirectory(WalletDirectory walletDirectory);
    void onMyDirectoryFailure(int httpCode, String reason);
    void onMyDirectory(List<WalletDirectory> walletDirectoryList);
    void noMyDirectory(int httpCode, String reason);
}
