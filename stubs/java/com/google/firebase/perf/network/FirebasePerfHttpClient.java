/*
 * Stand-in for firebase-perf's Apache HttpClient wrapper (com.google.firebase:firebase-perf), which no registry
 * here serves. It measures nothing and hands the request on to the real client unchanged.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public final class FirebasePerfHttpClient {

    private FirebasePerfHttpClient() {
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
