/*
 * Callback contract for the settings screen: company, country, identification-category, user,
 * person and security-question data. Each has a failure callback taking a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Company;
import com.ralvezo.biyuyo.models.Country;
import com.ralvezo.biyuyo.models.IdentificationCategory;
import com.ralvezo.biyuyo.models.Person;
import com.ralvezo.biyuyo.models.Question;
import com.ralvezo.biyuyo.models.QuestionResponse;
import com.ralvezo.biyuyo.models.User;
import com.ralvezo.biyuyo.models.UserData;

import java.util.List;

public interface SettingInterface extends BaseInterface  {
    void Logout(int httpCode, String reason);
    /**
     * Takes only a reason string, with no status code, unlike onNetworkFailure from BaseInterface.
     */
    void onNetworkSecurity(String reason);
    void onCompanyFailure(int httpCode, String reason);
    void onCompany(Company company);
    void onCountryFailure(int httpCode, String reason);
    void onCountry(List<Country> countryList);
    void onIdCategoryFailure(int httpCode, String reason);
    void onIdCategory(List<IdentificationCategory> identificationCategoryList);
    void onUserFailure(int httpCode, String reason);
    void onUser(User user);
    void onUserDetail(UserData userDetail);
    void onPersonFailure(int httpCode, String reason);
    void onPerson(Person person);
    void onPersonDetail(List<Person> personList);
    void onPersonDetailFailure(int httpCode, String reason);
    /**
     * Has the failure signature but is a separate callback from onIdCategoryFailure.
     */
    void noIdCategory(int httpCode, String reason);
    void onPostQuestionFailure(int httpCode, String reason);
    void onPostQuestion(QuestionResponse questionResponse);
    void onQuestionsFailure(int httpCode, String reason);
    void onQuestions(List<Question> questionList);
}
