package com.ralvezo.biyuyo.support;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the tests need from the backend stand-in beside the app: fresh accounts made through its own endpoints, and
 * the codes it "sends" (read from its log, BACKEND_LOG or /tmp/biyuyo-backend/backend.log).
 */
public final class StandIn {

    public static final String PASSWORD = "Clave1234!";
    public static final String PIN = "135790";
    /** The phone line payRecharge pays. */
    public static final String RECHARGE_PHONE = "4141234567";
    private static final String API = "https://api.example";
    private static final Random RANDOM = new Random();

    private StandIn() {
    }

    /** A new natural person registered through POST /register: name, identification, no phone, no PIN. */
    public static String newAccount() {
        String username = "u" + Long.toString(System.nanoTime(), 36) + RANDOM.nextInt(1000);
        String identification = "{\"identification_category_id\":1,\"number\":\"" + (10000000 + RANDOM.nextInt(89999999))
                + "\",\"issue_country_id\":240}";
        call("POST", "/register", null, "email=" + enc(username + "@mail.example") + "&password=" + enc(PASSWORD)
                + "&first_name=" + enc("Ana Prueba") + "&birthdate=1990-01-01&username=" + username
                + "&identification=" + enc(identification));
        return username;
    }

    /** A new account the home opens for at once: as newCompleteAccount(true, true). */
    public static String newCompleteAccount() {
        return newCompleteAccount(true, true);
    }

    /**
     * A new account that has what the home needs: main phone, PIN and a security answer; its data complete (gender,
     * address) and checked by the service or not (then the home asks for it first); its e-mail verified or not (then
     * the home asks for that first).
     */
    public static String newCompleteAccount(boolean dataChecked, boolean emailVerified) {
        String username = newAccount();
        String auth = login(username);
        JsonObject user = call("GET", "/user/user_data_new", auth, null);
        String profile = dataChecked ? ",\"gender\":\"F\",\"main_address_id\":2,\"location\":{\"country_id\":240,"
                + "\"address_id\":2,\"address_municipality_id\":202,\"description\":\"Av. Principal edificio Sol piso 3 apto 5\"}" : "";
        call("PUT", "/person", auth, "{\"id\":" + user.get("person_id") + ",\"obligatory\":" + dataChecked + profile
                + ",\"main_phone\":{\"number\":\"414" + (1000000 + RANDOM.nextInt(8999999)) + "\",\"country_id\":240}}");
        call("PUT", "/user", auth, "{\"id\":\"" + user.get("id").getAsString() + "\",\"pin\":\"" + PIN + "\"}");
        call("POST", "/secret_question_answer", auth,
                "secret_question_answer=" + enc("[{\"id\":1,\"answer\":\"firulais\"}]"));
        if (emailVerified) {
            call("GET", "/user/verify_email_code", auth, null);
            call("PUT", "/user/verify_email", auth, "{\"tmp_code\":\"" + code(email(username)) + "\"}");
        }
        return username;
    }

    /** Verifies the account's main phone with the SMS code the stand-in sends for it (a deposit needs no check then). */
    public static void verifyMainPhone(String username) {
        String auth = login(username);
        JsonObject main = call("GET", "/user/phone_data", auth, null).getAsJsonObject("main_phone");
        String id = main.get("id").getAsString();
        call("GET", "/user/verify_phone_code/phone_id/" + id + "/type/SMS", auth, null);
        call("PUT", "/user/verify_phone", auth, "{\"phone_id\":\"" + id + "\",\"tmp_code\":\""
                + code("+58" + main.get("number").getAsString()) + "\"}");
    }

    /** Money in the account's bolívar wallet: a C2P deposit (POST /deposit/c2p, credited at once less its commission). */
    public static void fund(String username, String amount) {
        call("POST", "/deposit/c2p", login(username), "bank_number_code=0101&phone=4141234567&token_c2p=12345678&identifier=V"
                + identification(username) + "&amount=" + amount);
    }

    /**
     * A bank transfer the account reports (POST /deposit: from Banco Andino to the app's account there, dated today),
     * pending until the stand-in credits it (operations.deposit_credit_seconds later): its number.
     */
    public static String reportDeposit(String username, String amount, String reference) {
        return call("POST", "/deposit", login(username), "wallet_id=0&bank_id=1&bank_account_application_id=1&amount="
                + amount + "&bank_reference=" + reference).get("number").getAsString();
    }

    /** A claim the account files on one of its deposits (POST /support_ticket_deposit): its number. */
    public static String claimDeposit(String username, String deposit, String description) {
        return call("POST", "/support_ticket_deposit", login(username), "transaction_number=" + deposit + "&description="
                + enc(description) + "&image_url=" + enc("https://files.example/img/claims/receipt.png"))
                .get("number").getAsString();
    }

    /** That many new Banco Andino current accounts of the user's, on the first wallet (POST /bank_account). */
    public static void addBankAccounts(String username, int count) {
        String auth = login(username);
        String wallet = firstWallet(auth);
        for (int i = 0; i < count; i++) {
            call("POST", "/bank_account", auth, "wallet_id=" + wallet + "&bank_id=1&bank_account_type_id=1&number=" + accountNumber());
        }
    }

    /** A Banco Andino account number (0101…) no other account has. */
    public static String accountNumber() {
        return "0101" + String.format("%08d%08d", RANDOM.nextInt(100000000), RANDOM.nextInt(100000000));
    }

    /** The id of the account's first wallet. */
    private static String firstWallet(String auth) {
        return request("GET", "/wallet", auth, null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The number of the account's cédula. */
    public static String identification(String username) {
        JsonObject user = call("GET", "/user/user_data_new", login(username), null);
        return user.getAsJsonObject("related_models").getAsJsonObject("Identification").get("number").getAsString();
    }

    /** Joins a program as its affiliation screen would: type "normal" Biyuyo Points, "yearly" Biyuyo Partner. */
    public static void join(String username, String type) {
        call("POST", "/biyuyo_point_affiliation_user", login(username), "type_code=" + type);
    }

    /** Pays a phone recharge (service 1, Movilred Prepago) of that amount to RECHARGE_PHONE from the account's first wallet. */
    public static void payRecharge(String username, String amount) {
        String auth = login(username);
        String wallet = firstWallet(auth);
        call("POST", "/service_payment", auth, "wallet_id=" + wallet + "&service_id=1&contract_number=" + RECHARGE_PHONE + "&amount="
                + amount + "&pin=" + PIN);
    }

    /** Opens a support ticket in that category (data/ticket_support_categories.json). */
    public static void openTicket(String username, int category, String subject, String message) {
        call("POST", "/ticket_support", login(username), "ticket_support_category_id=" + category + "&subject="
                + enc(subject) + "&message=" + enc(message));
    }

    /** A new password set as the recovery by e-mailed code would set it; the stand-in then ends the account's sessions. */
    public static void resetPassword(String username, String password) {
        call("GET", "/user/recover_password_web/email/" + email(username), null, null);
        call("PUT", "/user/change_password_from_email", null, "{\"tmp_code\":\"" + code(email(username))
                + "\",\"new_password\":\"" + password + "\",\"password_repeat\":\"" + password + "\"}");
    }

    /** The e-mail address of an account made here. */
    public static String email(String username) {
        return username + "@mail.example";
    }

    /** The last code the stand-in sent to that phone or e-mail address. */
    public static String code(String destination) {
        String log = System.getenv().getOrDefault("BACKEND_LOG", "/tmp/biyuyo-backend/backend.log");
        Pattern line = Pattern.compile("CODE \\S+ to=" + Pattern.quote(destination) + " code=(\\d+)");
        String code = null;
        try {
            List<String> lines = Files.readAllLines(Paths.get(log), StandardCharsets.UTF_8);
            for (String each : lines) {
                Matcher m = line.matcher(each);
                if (m.find()) {
                    code = m.group(1);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in's log " + log, e);
        }
        if (code == null) {
            throw new IllegalStateException("no code sent to " + destination);
        }
        return code;
    }

    private static String login(String username) {
        JsonObject token = call("POST", "/token", null, "username=" + username + "&password=" + enc(PASSWORD));
        return token.get("token_type").getAsString() + " " + token.get("access_token").getAsString();
    }

    private static JsonObject call(String method, String path, String auth, String body) {
        return request(method, path, auth, body).getAsJsonObject();
    }

    private static JsonElement request(String method, String path, String auth, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
            c.setRequestMethod(method);
            if (auth != null) {
                c.setRequestProperty("Authorization", auth);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json"
                        : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 400) {
                    throw new IllegalStateException(method + " " + path + " -> " + status + " " + text);
                }
                return JsonParser.parseString(text);
            }
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
