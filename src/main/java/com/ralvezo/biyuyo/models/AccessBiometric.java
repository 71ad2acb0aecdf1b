package com.ralvezo.biyuyo.models;

/**
 * Biometric login state kept in shared preferences (Gson): whether it is switched on, its step
 * (status), the user id it belongs to and the encrypted credential.
 */
public class AccessBiometric {
    boolean checked;
    int status;
    int user;
    byte[] cipherMessage;

    public AccessBiometric() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public byte[] getCipherMessage() {
        return cipherMessage;
    }

    public void setCipherMessage(byte[] cipherMessage) {
        this.cipherMessage = cipherMessage;
    }
}
