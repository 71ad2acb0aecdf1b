/*
 * Callback contract for PIN recovery. It delivers the user's Question list and, when recovery
 * succeeds, a User model; each has a failure callback with a status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Question;
import com.ralvezo.biyuyo.models.User;

import java.util.List;

public interface RecoveryPinInterface extends BaseInterface {
    void Logout(int httpCode, String reason);
    void onQuestionMineFailure(int httpCode, String reason);
    void onQuestionMine(List<Question> questionList);
    void onRecoveryPinFailure(int httpCode, String reason);
    void onRecoveryPin(User user);
}
