/*
 * Callback contract for the splash screen, delivering an ExtraToken and the API Environment.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.Environment;
import com.ralvezo.biyuyo.models.ExtraToken;

public interface SplashScreenInterface extends BaseInterface {
    void onNewToken(ExtraToken extraToken);
    void onSetAPIEnvironment(Environment environment);
}
