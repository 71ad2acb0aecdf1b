/*
 * Callback contract for adding a bank account. It reports the saved BankAccount, the bank and
 * account-type lists, and the user, company or person details, with failures given as a status
 * code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Bank;
import com.ralvezo.biyuyo.models.BankAccount;
import com.ralvezo.biyuyo.models.BankAccountType;
import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.User;

import java.util.List;

public interface AddBankInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onAddBankFailure(int httpCode, String reason);
    void onAddBank(BankAccount bankAccount);
    void onBanksFailure(int httpCode, String reason);
    void onBanks(List<Bank> bankList);
    void onBankTypes(List<BankAccountType> accoutTypes);
    /**
     * Has the same parameters as onBanksFailure but is a distinct callback that implementers must
     * provide as well.
     */
    void nonBanks(int httpCode, String reason);
    void onUser(User user);
    void onCompanyDetail(List<Company> companyList);
    void onPersonDetailFailure(int httpCode, String reason);
    void onPersonDetail(List<Person> personList);
}
