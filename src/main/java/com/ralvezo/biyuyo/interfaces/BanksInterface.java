/*
 * Callback contract for listing bank accounts and deleting one; a deletion result comes back as a
 * plain message string, not a model. Its onBanks takes BankAccount elements, and because both
 * erase to onBanks(List), one class cannot also implement AddBankInterface, whose onBanks takes
 * Bank elements.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.BankAccount;

import java.util.List;

public interface BanksInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onDeletedBankFailure(int httpCode, String reason);
    void onDeletedBank(String message);
    void onBanksFailure(int httpCode, String reason);
    void onBanks(List<BankAccount> bankAccountList);
    void nonBanks(int httpCode, String reason);
}
