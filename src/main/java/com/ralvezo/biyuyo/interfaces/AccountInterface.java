/*
 * Callback contract for account requests. Each result arrives either through a success method
 * carrying a model or a list, or through a failure method carrying an HTTP status code and a
 * reason string. Implementers must also supply onNetworkFailure, inherited from BaseInterface.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.PhoneData;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.VerifyPin;

import java.util.List;

public interface AccountInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onCompanyFailure(int httpCode, String reason);
    void onCompany(Company company);
    void onCountryFailure(int httpCode, String reason);
    void onCountry(List<Country> countryList);
    void onIdCategoryFailure(int httpCode, String reason);
    void onIdCategory(List<IdentificationCategory> identificationCategoryList);
    void onPasswordFailure(int httpCode, String reason);
    void onPassword(User user);
    void onPerson(Person person);
    void onPersonFailure(int httpCode, String reason);
    /**
     * Unlike onPersonFailure, this also passes an isAtomist flag; onCompanyDataError carries the
     * same three values.
     */
    void onPersonDataError(int httpCode, String reason, boolean isAtomist);
    void onPersonDetailFailure(int httpCode, String reason);
    void onPersonDetail(List<Person> personList);
    void onUserFailure(int httpCode, String reason);
    /**
     * Takes a nextActionType string alongside the user. HomeInterface's onUser has the same shape,
     * while AddBankInterface and SettingInterface pass only the user.
     */
    void onUser(User user, String nextActionType);
    /**
     * Receives a List of User, whereas SettingInterface's onUserDetail takes a single UserData, so
     * a class implementing both interfaces gets two overloads.
     */
    void onUserDetail(List<User> userList);
    void onVerifyPinFailure(int httpCode, String reason);
    void onVerifyPin(VerifyPin verifyPin);
    void onCompanyDataError(int httpCode, String reason, boolean isAtomist);
    void onPhone(PhoneData phoneData);
}
