/*
 * Callback contract for the forgot request: success carries a Message model, and failure carries a
 * status code and reason.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Message;

public interface ForgotInterface extends BaseInterface {
    void onForgotFailure(int httpCode, String reason);
    void onForgot(Message message);
}
