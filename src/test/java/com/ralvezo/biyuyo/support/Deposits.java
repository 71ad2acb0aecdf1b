package com.ralvezo.biyuyo.support;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Money for an account made by {@link StandIn}: a C2P deposit through the stand-in's own endpoint (POST /deposit/c2p,
 * credited at once, less the method's commission), as the account holder's bank would make it.
 */
public final class Deposits {

    private static final String API = "https://api.example";

    private Deposits() {
    }

    /** A complete new account (StandIn.newCompleteAccount) with a C2P deposit of that amount in its bolívar wallet. */
    public static String newFundedAccount(String amount) {
        String username = StandIn.newCompleteAccount();
        JsonObject token = call("POST", "/token", null, "username=" + username + "&password=" + StandIn.PASSWORD);
        String auth = token.get("token_type").getAsString() + " " + token.get("access_token").getAsString();
        JsonObject user = call("GET", "/user/user_data_new", auth, null);
        String number = user.getAsJsonObject("related_models").getAsJsonObject("Identification").get("number").getAsString();
        call("POST", "/deposit/c2p", auth, "bank_number_code=0101&phone=4141234567&token_c2p=12345678&identifier=V" + number
                + "&amount=" + amount);
        return username;
    }

    private static JsonObject call(String method, String path, String auth, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
            c.setRequestMethod(method);
            if (auth != null) {
                c.setRequestProperty("Authorization", auth);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.replace("!", "%21").getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 400) {
                    throw new IllegalStateException(method + " " + path + " -> " + status + " " + text);
                }
                return JsonParser.parseString(text).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }
}
