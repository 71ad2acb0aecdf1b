/*
 * Static helpers, each forwarding to one platform call: a NotificationChannel from id, name and
 * importance; receiver registration on a MainActivity with filter and flags, returning that call's
 * Intent; and a KeyGenParameterSpec.Builder for an alias and purposes. The no-argument m() does
 * nothing.
 */
package com.ralvezo.biyuyo.utils;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.security.keystore.KeyGenParameterSpec;

import com.ralvezo.biyuyo.activities.MainActivity;

public final class Utilities$$ExternalSyntheticApiModelOutline0 {
    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static Intent m(MainActivity mainActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return mainActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static KeyGenParameterSpec.Builder m(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static void m() {
    }
}
