/*
 * Callback contract for registration: a Token on success and the terms version as a double. It
 * redeclares onNetworkFailure from BaseInterface with the same signature.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Token;

public interface RegisterInterface extends BaseInterface {
    void onNetworkFailure(int httpCode, String reason);
    void onRegisterFailure(int httpCode, String reason);
    void onRegister(Token token);
    void onTermsVersion(double verisonApp);
    void onTermsVersionFailure(int httpCode, String reason);
}
