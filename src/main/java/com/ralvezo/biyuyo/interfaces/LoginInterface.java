/*
 * Callback contract for login and its surrounding data: a Token on success, the API Environment,
 * and the address, social-network and support lists.
 */
package com.ralvezo.biyuyo.interfaces;

import com.ralvezo.biyuyo.models.AddresState;
import com.ralvezo.biyuyo.models.Environment;
import com.ralvezo.biyuyo.models.SocialNetworks;
import com.ralvezo.biyuyo.models.Support;
import com.ralvezo.biyuyo.models.Token;

import java.util.List;

public interface LoginInterface extends BaseInterface{
    void onLoginFailure(int httpCode, String reason);
    void onLogin(Token token);
    void onSetAPIEnvironment(Environment environment);
    /**
     * Redeclares BaseInterface's onNetworkFailure with the same signature, so implementers still
     * write a single method for it.
     */
    void onNetworkFailure(int httpCode, String reason);
    void onFailureSetAPIEnvironment();
    /**
     * Takes no arguments here, whereas HomeInterface's onAddresFailure takes a status code and
     * reason; the two are overloads.
     */
    void onAddresFailure();
    void onAddres(List<AddresState> addresList);
    void OnSocialNetworksFailure();
    void OnSocialNetworks(List<SocialNetworks> socialNetworksList);
    void OnHelp(List<Support> supportList);
}
