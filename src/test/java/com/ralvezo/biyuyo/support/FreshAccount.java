package com.ralvezo.biyuyo.support;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * A new account of the backend stand-in for a test whose job changes state (money, deposits, claims), so that the
 * seeded accounts stay as they are for the tests that read them. It is set up as the registration and data screens
 * would leave it (registered, name, identification, main phone, PIN, e-mail confirmed), through the stand-in's own
 * API, with the codes read from its log; the test then logs in through the app's screens.
 */
public final class FreshAccount {

    private static final String API = "https://api.example";
    private static final Random RANDOM = new Random();

    public final String username;
    public final String password = "Prueba1234!";
    public final String pin = "1234";
    public final String email;
    /** The main phone without the leading 0, as the stand-in keeps it (e.g. 4141234567). */
    public final String phone;
    /** The number of the cédula (V). */
    public final String identification;
    private final String authorization;
    private final JsonObject person;

    private FreshAccount(boolean phoneVerified) {
        String tag = Long.toString(System.currentTimeMillis(), 36) + RANDOM.nextInt(1000);
        username = "t" + tag;
        email = username + "@mail.example";
        phone = "414" + (1000000 + RANDOM.nextInt(9000000));
        identification = String.valueOf(30000000 + RANDOM.nextInt(60000000));
        JsonObject id = new JsonObject();
        id.addProperty("identification_category_id", 1);
        id.addProperty("number", identification);
        id.addProperty("issue_country_id", 240);
        JsonObject register = new JsonObject();
        register.addProperty("username", username);
        register.addProperty("email", email);
        register.addProperty("password", password);
        register.addProperty("first_name", "Prueba " + tag);
        register.addProperty("birthdate", "1992-03-04");
        register.add("identification", id);
        JsonObject token = call("POST", "/register", null, register).getAsJsonObject("token");
        authorization = "Bearer " + token.get("access_token").getAsString();

        JsonObject main = new JsonObject();
        main.addProperty("number", phone);
        main.addProperty("country_id", 240);
        JsonObject data = new JsonObject();
        data.addProperty("obligatory", "true");
        data.add("main_phone", main);
        person = call("PUT", "/person", authorization, data);
        JsonObject pinData = new JsonObject();
        pinData.addProperty("pin", pin);
        call("PUT", "/user", authorization, pinData);
        call("GET", "/user/verify_email_code", authorization, null);
        JsonObject code = new JsonObject();
        code.addProperty("tmp_code", Codes.lastTo(email));
        call("PUT", "/user/verify_email", authorization, code);
        if (phoneVerified) {
            String phoneId = person.get("main_phone_id").getAsString();
            call("GET", "/user/verify_phone_code/phone_id/" + phoneId + "/type/SMS", authorization, null);
            JsonObject verify = new JsonObject();
            verify.addProperty("phone_id", phoneId);
            verify.addProperty("tmp_code", Codes.lastTo("+58" + phone));
            call("PUT", "/user/verify_phone", authorization, verify);
        }
    }

    /** A new account whose main phone is verified. */
    public static FreshAccount create() {
        return new FreshAccount(true);
    }

    /** A new account whose main phone still waits for its SMS code. */
    public static FreshAccount withUnverifiedPhone() {
        return new FreshAccount(false);
    }

    /** Puts money in the account's bolívar wallet by a C2P deposit (the stand-in credits those at once). */
    public FreshAccount fund(String amount) {
        JsonObject deposit = new JsonObject();
        deposit.addProperty("bank_number_code", "0101");
        deposit.addProperty("phone", "0" + phone);
        deposit.addProperty("token_c2p", "12345678");
        deposit.addProperty("identifier", "V" + identification);
        deposit.addProperty("amount", amount);
        call("POST", "/deposit/c2p", authorization, deposit);
        return this;
    }

    /** The number of the account's bolívar wallet. */
    public String wallet() {
        return call("GET", "/wallet", authorization, null, true).getAsJsonArray("list").get(0).getAsJsonObject()
                .get("number").getAsString();
    }

    /** Joins a program as its affiliation screen would: type "normal" Biyuyo Points, "yearly" Biyuyo Partner. */
    public FreshAccount join(String type) {
        JsonObject affiliation = new JsonObject();
        affiliation.addProperty("type_code", type);
        call("POST", "/biyuyo_point_affiliation_user", authorization, affiliation);
        return this;
    }

    /** Pays a phone recharge (service 1, Movilred Prepago) of that amount from the bolívar wallet. */
    public FreshAccount payRecharge(String amount) {
        JsonObject payment = new JsonObject();
        payment.addProperty("wallet_id", call("GET", "/wallet", authorization, null, true).getAsJsonArray("list").get(0)
                .getAsJsonObject().get("id").getAsString());
        payment.addProperty("service_id", "1");
        payment.addProperty("contract_number", phone);
        payment.addProperty("amount", amount);
        payment.addProperty("pin", pin);
        call("POST", "/service_payment", authorization, payment);
        return this;
    }

    /** Opens a support ticket in that category (data/ticket_support_categories.json). */
    public FreshAccount openTicket(int category, String subject, String message) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket_support_category_id", String.valueOf(category));
        ticket.addProperty("subject", subject);
        ticket.addProperty("message", message);
        call("POST", "/ticket_support", authorization, ticket);
        return this;
    }

    private static JsonObject call(String method, String path, String authorization, JsonObject body) {
        return call(method, path, authorization, body, false);
    }

    private static JsonObject call(String method, String path, String authorization, JsonObject body, boolean list) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
            c.setRequestMethod(method);
            if (authorization != null) {
                c.setRequestProperty("Authorization", authorization);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IllegalStateException(method + " " + path + " -> " + status + " " + text);
            }
            if (list) {
                JsonObject wrapper = new JsonObject();
                wrapper.add("list", JsonParser.parseString(text));
                return wrapper;
            }
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path + " failed", e);
        }
    }
}
