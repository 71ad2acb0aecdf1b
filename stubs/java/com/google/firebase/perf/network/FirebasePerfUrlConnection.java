/*
 * Stand-in for firebase-perf's URL connection wrapper (com.google.firebase:firebase-perf), which no registry here
 * serves. It measures nothing and hands on to the real connection unchanged.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
