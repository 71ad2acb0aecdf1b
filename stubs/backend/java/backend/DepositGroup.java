// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deposits: the banks of each method, the app's receiving accounts
 * (data/bank_account_applications.json; "origins" = the origin banks each one takes deposits
 * from), deposit reports by bank transfer, Pago Móvil and PayPal, C2P deposits, the lists.
 *
 * How a deposit is credited: the stand-in plays the back office. A reported deposit (bank
 * transfer, Pago Móvil, PayPal) is stored with its reference and bank as PENDING and credited
 * operations.deposit_credit_seconds (data/operations.json, default 10; 0 = at once) after the
 * report, on the next request to any money endpoint (Wallets.settle); a reference ending in
 * operations.deposit_denied_reference_suffix ("0000") is denied instead. A C2P deposit (the bank
 * debits the user's account with the payment key they give) is credited at once. The credit is
 * the amount less the method's commission (data/commissions.json, type DEPOSIT).
 * Store table "deposits".
 *
 * Webpay (card deposits, methods WEBPAY_DEBITO / WEBPAY_CREDITO) stands in for the card site too: the app's WebView
 * opens GET /deposit_webpay?amount=A&transaction_commission_id=ID with the session's Authorization, which starts an
 * order (store table "webpay_orders") and redirects to its card page /webpayserver/dist/index.html?token=T. That
 * page's form submits GET /webpayserver/pay?token=T&card_number=N&expiry=MM/AA&cvv=C (or ?token=T&cancel=1). A card
 * that passes the Luhn check, is not expired and has a 3-4 digit CVV is approved: the deposit (buy_order, the card's
 * last 4 digits, authorization_code) is credited at once, less the method's commission, to the wallet of the
 * method's currency; any other is declined and its deposit recorded as denied. The page then redirects to
 * /deposit_webpay/return?status=success&buy_order=N (or status=error&message=..., status=cancelled&message=...).
 */
final class DepositGroup implements Group {

    @Override
    public void register(Router router) {
        // The banks (or pseudo-bank) of a payment method code.
        router.get("/bank/by_code/code/{code}", Wallets.op(call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement each : call.data().array("banks"))
                if (BankGroup.serves(each.getAsJsonObject(), call.var("code")))
                    list.add(BankGroup.view(each.getAsJsonObject()));
            if (list.size() == 0)
                throw new Fail(404, "No hay bancos disponibles para este método de depósito.");
            return Reply.ok(list);
        }));

        // The app's accounts that take deposits from this origin bank.
        router.get("/deposit/bank_route/bank_id/{id}", Wallets.op(call -> {
            call.user();
            JsonObject bank = BankGroup.bank(call.data(), Wallets.number(call.var("id"), -1));
            if (bank == null)
                throw new Fail(404, "El banco no existe.");
            JsonObject info = Json.object(bank, "bank_info");
            if (info != null && "NOT_PROCESING".equals(Json.str(info, "status")))
                throw new Fail(404, Json.str(info, "message"));
            JsonArray list = new JsonArray();
            for (JsonObject row : routes(call.data(), Json.integer(bank, "id", -1)))
                list.add(appAccountView(call.data(), row, Json.integer(bank, "id", -1)));
            if (list.size() == 0)
                throw new Fail(404, "No hay cuentas de destino para depósitos desde " + Json.str(bank, "name") + ".");
            return Reply.ok(list);
        }));

        router.get("/bank_account_application/**", Wallets.op(call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement each : call.data().array("bank_account_applications")) {
                JsonObject row = each.getAsJsonObject();
                list.add(appAccountView(call.data(), row, Json.integer(row, "bank_id", 0)));
            }
            return Reply.ok(Json.listQuery(list, call.pairs()));
        }));

        // Bank transfer, Pago Móvil, PayPal.
        router.post("/deposit", Wallets.op(call -> {
            JsonObject user = call.user();
            Data data = call.data();
            Store store = call.store();
            JsonObject bank = BankGroup.bank(data, Wallets.number(call.required("bank_id"), -1));
            if (bank == null)
                throw new Fail(400, "El banco de origen no existe.");
            String method = BankGroup.serves(bank, "PAGO_MOVIL") ? "PAGO_MOVIL"
                    : BankGroup.serves(bank, "PAYPAL") ? "PAYPAL"
                    : BankGroup.serves(bank, "BANK_TRANSFERENCE") ? "BANK_TRANSFERENCE" : null;
            if (method == null)
                throw new Fail(400, "No se pueden reportar depósitos desde " + Json.str(bank, "name") + ".");
            JsonObject info = Json.object(bank, "bank_info");
            if (info != null && "NOT_PROCESING".equals(Json.str(info, "status")))
                throw new Fail(400, Json.str(info, "message"));
            JsonObject account = Json.byId(data.array("bank_account_applications"), Wallets.number(call.required("bank_account_application_id"), -1));
            if (account == null)
                throw new Fail(400, "La cuenta de destino no existe.");
            if (!routes(data, Json.integer(bank, "id", -1)).contains(account))
                throw new Fail(400, "La cuenta de destino no recibe depósitos desde " + Json.str(bank, "name") + ".");
            JsonObject row = Wallets.commissionRow(data, "DEPOSIT", method, Wallets.accountType(user), 0);
            if (row == null)
                throw new Fail(400, "Este método de depósito no está disponible para tu cuenta.");
            JsonObject wallet = wallet(call, user, Json.integer(row, "currency_id", Wallets.VES));
            BigDecimal amount = Wallets.amount(call.required("amount"));
            Wallets.checkLimits(data, row, amount);
            BigDecimal minimum = Wallets.decimal(account, "deposit_min_amount");
            if (amount.compareTo(minimum) < 0)
                throw new Fail(400, "El monto mínimo para depositar en esta cuenta es "
                        + Wallets.text(data, Json.integer(wallet, "currency_id", Wallets.VES), minimum) + ".");
            String reference = call.required("bank_reference").trim();
            if (!method.equals("PAYPAL") && !reference.matches("\\d{1,20}"))
                throw new Fail(400, "La referencia debe tener solo números (hasta 20).");
            if (!reference.matches("[A-Za-z0-9-]{1,30}"))
                throw new Fail(400, "La referencia no es válida.");
            for (JsonElement each : store.table("deposits")) {
                JsonObject other = each.getAsJsonObject();
                if (reference.equalsIgnoreCase(Json.str(other, "bank_reference")) && Json.integer(other, "bank_id", -1) == Json.integer(bank, "id", -2)
                        && Json.integer(other, "status_id", 0) != 8)
                    throw new Fail(400, "La referencia " + reference + " ya fue reportada en otro depósito.");
            }
            String phone = null;
            if (method.equals("PAGO_MOVIL")) {
                phone = call.required("phone").replaceAll("\\D", "").replaceAll("^0", "");
                if (!phone.matches("4(12|14|16|24|26)\\d{7}"))
                    throw new Fail(400, "El teléfono desde el que hiciste el Pago Móvil no es válido.");
            }
            String date = date(call.param("date"));
            JsonObject deposit = newDeposit(data, store, user, wallet, bank, account, method, amount, Wallets.commission(row, amount), reference, date);
            deposit.addProperty("phone", phone);
            int seconds = Json.integer(Wallets.ops(data), "deposit_credit_seconds", 10);
            deposit.addProperty("due", System.currentTimeMillis() + seconds * 1000L);
            Log.line("BACKOFFICE deposit " + Json.str(deposit, "number") + " reported (" + method + ", reference " + reference
                    + "), credited in " + seconds + " s");
            if (seconds <= 0)
                Wallets.settle(store, data);
            return Reply.ok(depositView(store, deposit));
        }));

        // C2P, credited at once. The payment key (token_c2p) is the bank's, checked only for its form.
        router.post("/deposit/c2p", Wallets.op(call -> {
            JsonObject user = call.user();
            Data data = call.data();
            Store store = call.store();
            String code = call.required("bank_number_code");
            JsonObject bank = Wallets.byCode(data.array("banks"), code);
            if (bank == null || !BankGroup.serves(bank, "C2P_DEPOSIT"))
                throw new Fail(400, "El banco " + code + " no ofrece pagos C2P.");
            JsonObject row = Wallets.commissionRow(data, "DEPOSIT", "C2P_DEPOSIT", Wallets.accountType(user), 0);
            if (row == null)
                throw new Fail(400, "Este método de depósito no está disponible para tu cuenta.");
            String phone = call.required("phone").replaceAll("\\D", "").replaceAll("^0", "");
            if (!phone.matches("4(12|14|16|24|26)\\d{7}"))
                throw new Fail(400, "El teléfono afiliado al pago C2P no es válido.");
            String token = call.required("token_c2p");
            if (!token.matches("\\d{8}"))
                throw new Fail(400, "La clave de pago C2P debe tener 8 dígitos; solicítala a tu banco.");
            String identifier = call.required("identifier").toUpperCase().replaceAll("[\\s-]", "");
            JsonObject id = Json.object(Accounts.holder(user), "identification");
            String own = id == null || Json.str(id, "number") == null ? "" : Json.str(id, "number").replaceAll("\\D", "");
            if (!identifier.matches("[VEJPG]\\d{5,10}") || !identifier.substring(1).equals(own))
                throw new Fail(400, "La cédula o RIF no coincide con la del titular de la cuenta.");
            JsonObject wallet = wallet(call, user, Json.integer(row, "currency_id", Wallets.VES));
            BigDecimal amount = Wallets.amount(call.required("amount"));
            Wallets.checkLimits(data, row, amount);
            JsonObject account = null;
            if (call.param("bank_account_application_id") != null)
                account = Json.byId(data.array("bank_account_applications"), Wallets.number(call.param("bank_account_application_id"), -1));
            String reference = String.valueOf(Wallets.bankReference());
            JsonObject deposit = newDeposit(data, store, user, wallet, bank, account, "C2P_DEPOSIT", amount, Wallets.commission(row, amount),
                    reference, date(call.param("date")));
            deposit.addProperty("phone", phone);
            deposit.addProperty("identifier", identifier);
            deposit.addProperty("bank_number_code", Json.str(bank, "code"));
            Log.line("BACKOFFICE C2P deposit " + Json.str(deposit, "number") + " approved by " + Json.str(bank, "name") + " (reference " + reference + ")");
            Wallets.credit(store, data, deposit);
            return Reply.ok(Json.obj(
                    "message", "Tu banco aprobó el pago C2P. Referencia " + reference + ".",
                    "reference", reference,
                    "deposit_info", depositView(store, deposit)));
        }));

        router.get("/deposit/c2p_banks", Wallets.op(call -> {
            call.user();
            JsonArray banks = new JsonArray();
            for (JsonElement each : call.data().array("banks"))
                if (BankGroup.serves(each.getAsJsonObject(), "C2P_DEPOSIT"))
                    banks.add(BankGroup.view(each.getAsJsonObject()));
            JsonObject versions = call.data().object("versions");
            return Reply.ok(Json.obj(
                    "banks", banks,
                    "message", "Solicita a tu banco la clave de pago C2P y úsala antes de que venza.",
                    "version", Json.integer(versions, "bank_c2p_version", 1),
                    "appVersion", Json.integer(versions, "app_version", 1)));
        }));

        // The answer's member is spelled "sucessful", as the app reads it.
        router.get("/deposit/last_successful_c2p_deposit", Wallets.op(call -> {
            JsonObject user = call.user();
            for (JsonObject deposit : Wallets.rows(call.store(), "deposits", row -> own(row, user)
                    && "C2P_DEPOSIT".equals(Json.str(row, "method")) && Json.integer(row, "status_id", 0) == 2)) {
                String phone = Json.str(deposit, "phone");
                String identifier = Json.str(deposit, "identifier");
                return Reply.ok(Json.obj("last_sucessful_c2p_deposit", Json.obj(
                        "bank_number_code", Json.str(deposit, "bank_number_code"),
                        "identification_card_type", identifier.substring(0, 1),
                        "identification_card", identifier.substring(1),
                        "contract_number_prefix", "0" + phone.substring(0, 3),
                        "contract_number", phone.substring(3))));
            }
            throw new Fail(404, "Aún no has hecho depósitos C2P.");
        }));

        router.get("/deposit/validation_data_flag", Wallets.op(call -> Reply.ok(Json.obj(
                "validation_data_flag", Json.integer(Accounts.holder(call.user()), "validation_data_flag", 0)))));

        // /deposit/my_deposits/limit/30/page/{page}, /deposit/my_deposits/number/{number}
        router.get("/deposit/my_deposits/**", Wallets.op(call -> {
            JsonObject user = call.user();
            Map<String, String> options = call.pairs();
            String number = options.get("number");
            List<JsonObject> rows = Wallets.rows(call.store(), "deposits", row -> own(row, user)
                    && (number == null || number.equals(Json.str(row, "number"))));
            JsonArray list = new JsonArray();
            for (JsonObject row : Wallets.page(rows, options, 30))
                list.add(myDeposit(call, row));
            if (list.size() == 0)
                throw new Fail(404, number == null ? "Aún no tienes depósitos." : "No existe el depósito N° " + number + ".");
            return Reply.ok(list);
        }));

        router.get("/deposit_webpay/my_deposit/buy_order/{order}", Wallets.op(call -> {
            JsonObject user = call.user();
            for (JsonObject row : Wallets.rows(call.store(), "deposits", row -> own(row, user)
                    && call.var("order").equals(Json.str(row, "buy_order")))) {
                JsonObject account = Json.byId(call.data().array("bank_account_applications"), Json.integer(row, "bank_account_application_id", -1));
                return Reply.ok(Json.obj(
                        "amount", row.get("amount"),
                        "bank_begin", "WEBPAY",
                        "bank_reference", Json.str(row, "bank_reference"),
                        "number", Json.str(row, "number"),
                        "datetime", Json.str(row, "datetime"),
                        "concept", "Depósito por Webpay",
                        "related_models", Json.obj(
                                "Deposit_webpay", Json.obj("id", Json.integer(row, "id", 0), "deposit_id", Json.integer(row, "id", 0),
                                        "buy_order", Json.str(row, "buy_order"), "amount", row.get("amount"),
                                        "status_id", Json.integer(row, "status_id", 1), "datetime", Json.str(row, "datetime"),
                                        "authorization_code", Json.str(row, "authorization_code"), "card_number", Json.str(row, "card_number"),
                                        "shares_number", Json.str(row, "shares_number"), "transaction_date", Json.str(row, "date")),
                                "Bank_account_application", account,
                                "Payment_type", Json.obj("code", Json.str(row, "payment_type_code")))));
            }
            throw new Fail(404, "No se encontró un depósito con la orden de compra " + call.var("order") + ".");
        }));

        // Webpay, start (WebpayFragment's WebView, with the session's Authorization): an order for the amount and the
        // method's commission row, then on to its card page.
        router.get("/deposit_webpay", Wallets.op(call -> {
            JsonObject user = call.user();
            Data data = call.data();
            String method = null;
            JsonObject row = null;
            for (String code : new String[] {"WEBPAY_DEBITO", "WEBPAY_CREDITO"}) {
                JsonObject each = Wallets.commissionRow(data, "DEPOSIT", code, Wallets.accountType(user), 0);
                if (each != null && Json.integer(each, "id", -1) == Wallets.number(call.query("transaction_commission_id"), -2)) {
                    method = code;
                    row = each;
                }
            }
            if (row == null)
                throw new Fail(400, "Este método de depósito no está disponible para tu cuenta.");
            BigDecimal amount = Wallets.amount(String.valueOf(call.query("amount")));
            Wallets.checkLimits(data, row, amount);
            JsonObject wallet = Wallets.inCurrency(call.store(), data, user, Json.integer(row, "currency_id", Wallets.VES));
            int id = call.store().nextId("webpay_orders");
            String token = Store.randomHex(16);
            call.store().table("webpay_orders").add(Json.obj("id", id, "token", token, "buy_order", String.valueOf(70_000_000L + id),
                    "user_id", Json.integer(user, "id", 0), "wallet_id", Json.integer(wallet, "id", 0), "method", method,
                    "commission_id", Json.integer(row, "id", 0), "amount", amount, "status", "STARTED"));
            return Reply.redirect("https://" + call.host() + "/webpayserver/dist/index.html?token=" + token);
        }));

        // Webpay, the card page of an order.
        router.get("/webpayserver/dist/index.html", call -> {
            JsonObject order = webpayOrder(call);
            JsonObject wallet = Wallets.byId(call.store(), Json.integer(order, "wallet_id", -1));
            String amount = Wallets.text(call.data(), Json.integer(wallet, "currency_id", Wallets.VES), Wallets.decimal(order, "amount"));
            String token = Json.str(order, "token");
            return page("Webpay: orden " + Json.str(order, "buy_order") + ", " + amount + " con tarjeta (card_number, expiry MM/AA, cvv)",
                    "<h1>Webpay</h1><p>Orden " + Json.str(order, "buy_order") + ": " + amount + "</p>"
                            + "<form method=\"get\" action=\"/webpayserver/pay\"><input type=\"hidden\" name=\"token\" value=\"" + token + "\">"
                            + "<p><label>Número de tarjeta <input name=\"card_number\" inputmode=\"numeric\"></label></p>"
                            + "<p><label>Vencimiento (MM/AA) <input name=\"expiry\"></label></p>"
                            + "<p><label>CVV <input name=\"cvv\" inputmode=\"numeric\"></label></p>"
                            + "<p><button>Pagar</button> <button name=\"cancel\" value=\"1\">Anular</button></p></form>"
                            + "<p>Este formulario envía /webpayserver/pay?token=" + token
                            + "&amp;card_number=NÚMERO&amp;expiry=MM/AA&amp;cvv=CÓDIGO (anular: /webpayserver/pay?token=" + token + "&amp;cancel=1).</p>");
        });

        // Webpay, the card page's submission: the deposit is recorded, credited when the card is approved, and the
        // page goes on to the return address (status=success&buy_order=N, status=error&message=..., or
        // status=cancelled&message=...).
        router.get("/webpayserver/pay", Wallets.op(call -> {
            JsonObject order = webpayOrder(call);
            Data data = call.data();
            Store store = call.store();
            order.addProperty("status", "DONE");
            String back = "https://" + call.host() + "/deposit_webpay/return?status=";
            if (call.query("cancel") != null)
                return Reply.redirect(back + "cancelled&message=" + encode("Pago anulado."));
            String card = String.valueOf(call.query("card_number")).replaceAll("[\\s-]", "");
            Matcher expiry = Pattern.compile("(\\d{2})/?(\\d{2})").matcher(String.valueOf(call.query("expiry")).trim());
            String declined = !card.matches("\\d{13,19}") || !luhn(card) ? "el número de tarjeta no es válido"
                    : !expiry.matches() || Integer.parseInt(expiry.group(1)) < 1 || Integer.parseInt(expiry.group(1)) > 12
                    || YearMonth.of(2000 + Integer.parseInt(expiry.group(2)), Integer.parseInt(expiry.group(1))).isBefore(YearMonth.now())
                    ? "la tarjeta está vencida o su vencimiento no es válido"
                    : !String.valueOf(call.query("cvv")).matches("\\d{3,4}") ? "el código de seguridad no es válido" : null;
            JsonObject user = store.userById(Json.integer(order, "user_id", -1));
            JsonObject wallet = Wallets.byId(store, Json.integer(order, "wallet_id", -1));
            JsonObject bank = Wallets.byCode(data.array("banks"), "WEBPAY");
            BigDecimal amount = Wallets.decimal(order, "amount");
            BigDecimal commission = Wallets.commission(Json.byId(data.object("commissions").getAsJsonArray("commissions"),
                    Json.integer(order, "commission_id", -1)), amount);
            String method = Json.str(order, "method");
            JsonObject deposit = newDeposit(data, store, user, wallet, bank, routes(data, Json.integer(bank, "id", -1)).get(0), method, amount,
                    commission, Json.str(order, "buy_order"), Wallets.today());
            deposit.addProperty("buy_order", Json.str(order, "buy_order"));
            deposit.addProperty("card_number", card.length() > 4 ? card.substring(card.length() - 4) : card);
            deposit.addProperty("payment_type_code", method.equals("WEBPAY_DEBITO") ? "VD" : "VN");
            if (declined != null) {
                deposit.addProperty("status_id", 8);
                deposit.addProperty("status", "DENIED");
                deposit.addProperty("denied_reason", "Tarjeta rechazada: " + declined + ".");
                Log.line("WEBPAY order " + Json.str(order, "buy_order") + " declined: " + declined);
                return Reply.redirect(back + "error&message=" + encode(Json.str(deposit, "denied_reason")));
            }
            // The authorization code is made up here as a random number from 100000 to 999999,
            // where the real Webpay returns the code that the issuer gave.
            deposit.addProperty("authorization_code", String.valueOf(100_000 + (int) (Math.random() * 900_000)));
            Log.line("WEBPAY order " + Json.str(order, "buy_order") + " approved (authorization " + Json.str(deposit, "authorization_code") + ")");
            Wallets.credit(store, data, deposit);
            return Reply.redirect(back + "success&buy_order=" + Json.str(order, "buy_order"));
        }));

        // Webpay, the return address: the app reads it and leaves the page.
        router.get("/deposit_webpay/return", call -> page("Webpay", "<p>Volviendo a la aplicación…</p>"));
    }

    /** The started Webpay order of the page's token; 404 when there is none or it has ended. */
    private static JsonObject webpayOrder(Call call) {
        for (JsonObject order : Wallets.rows(call.store(), "webpay_orders",
                row -> Json.str(row, "token").equals(call.query("token")) && "STARTED".equals(Json.str(row, "status"))))
            return order;
        throw new Fail(404, "La transacción de Webpay no existe o ya terminó.");
    }

    private static Reply page(String title, String body) {
        return Reply.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The Luhn check digit of a card number holds. */
    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    /** The distinct values of a member of the account's deposits, newest first (Token.extra_info bank_useds, bank_account_application_useds). */
    static JsonArray used(Store store, JsonObject user, String member) {
        JsonArray used = new JsonArray();
        for (JsonObject row : Wallets.rows(store, "deposits", row -> own(row, user)))
            if (row.get(member) != null && !row.get(member).isJsonNull() && !used.contains(row.get(member)))
                used.add(row.get(member));
        return used;
    }

    private static boolean own(JsonObject row, JsonObject user) {
        return Json.integer(row, "user_id", -1) == Json.integer(user, "id", -2);
    }

    /** The app's accounts taking deposits from originBankId. */
    static List<JsonObject> routes(Data data, int originBankId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement each : data.array("bank_account_applications")) {
            JsonObject row = each.getAsJsonObject();
            JsonArray origins = Json.array(row, "origins");
            if (origins != null)
                for (JsonElement origin : origins)
                    if (origin.getAsInt() == originBankId)
                        rows.add(row);
        }
        return rows;
    }

    /** The BankAccountApp model seen from an origin bank. */
    static JsonObject appAccountView(Data data, JsonObject row, int originBankId) {
        JsonObject view = row.deepCopy();
        view.remove("origins");
        view.addProperty("bank_origin_id", originBankId);
        view.addProperty("count_show_message", 0);
        JsonObject bank = BankGroup.bank(data, Json.integer(row, "bank_id", -1));
        view.add("related_models", Json.obj(
                "Bank", bank == null ? null : BankGroup.view(bank),
                "Bank_account_application_status", Accounts.status("ACTIVE"),
                "Bank_account_type", Json.byId(data.array("bank_account_types"), Json.integer(row, "bank_account_type_id", -1))));
        return view;
    }

    /** wallet_id as sent ("0" = none yet: the wallet of the deposit's currency, opened if needed). */
    private static JsonObject wallet(Call call, JsonObject user, int currencyId) {
        String walletId = call.param("wallet_id");
        if (walletId == null || walletId.trim().isEmpty() || walletId.trim().equals("0"))
            return Wallets.inCurrency(call.store(), call.data(), user, currencyId);
        JsonObject wallet = Wallets.mine(call.store(), call.data(), user, walletId);
        if (Json.integer(wallet, "currency_id", -1) != currencyId)
            throw new Fail(400, "Este método deposita en " + Json.str(Wallets.currency(call.data(), currencyId), "name")
                    + "; elige la billetera de esa moneda.");
        return wallet;
    }

    /** yyyy-MM-dd, today when absent; not in the future nor older than 30 days. */
    private static String date(String text) {
        if (text == null || text.trim().isEmpty())
            return Wallets.today();
        LocalDate date;
        try {
            date = LocalDate.parse(text.trim());
        } catch (DateTimeParseException e) {
            throw new Fail(400, "La fecha del depósito no es válida.");
        }
        if (date.isAfter(LocalDate.now()))
            throw new Fail(400, "La fecha del depósito no puede ser futura.");
        if (date.isBefore(LocalDate.now().minusDays(30)))
            throw new Fail(400, "Solo puedes reportar depósitos de los últimos 30 días.");
        return date.toString();
    }

    private static JsonObject newDeposit(Data data, Store store, JsonObject user, JsonObject wallet, JsonObject bank, JsonObject account,
                                         String method, BigDecimal amount, BigDecimal commission, String reference, String date) {
        int id = store.nextId("deposits");
        JsonObject methodRow = Wallets.byCode(data.object("commissions").getAsJsonArray("payment_method_types"), method);
        JsonObject deposit = Json.obj(
                "id", id,
                "number", String.valueOf(30_000_000L + id),
                "user_id", Json.integer(user, "id", 0),
                "wallet_id", Json.integer(wallet, "id", 0),
                "bank_id", Json.integer(bank, "id", 0),
                "bank_account_application_id", account == null ? null : account.get("id"),
                "method", method,
                "method_name", methodRow == null ? methodName(method) : Json.str(methodRow, "name"),
                "amount", amount,
                "commission", commission,
                "bank_reference", reference,
                "date", date,
                "datetime", Accounts.now(),
                "status_id", 1,
                "status", "PENDING",
                "due", System.currentTimeMillis(),
                "denied_reason", null,
                "is_support_ticket", 0);
        // What the claims (ClaimGroup) show of a deposit.
        JsonObject finalBank = account == null ? null : BankGroup.bank(data, Json.integer(account, "bank_id", -1));
        JsonObject currency = Wallets.currency(data, Json.integer(wallet, "currency_id", Wallets.VES));
        deposit.addProperty("bank_begin", Json.str(bank, "name"));
        deposit.addProperty("bank_final", finalBank == null ? "Billetera" : Json.str(finalBank, "name"));
        deposit.addProperty("bank_begin_url", Json.str(bank, "icon_url"));
        deposit.addProperty("bank_final_url", Json.str(finalBank, "icon_url"));
        deposit.addProperty("currency_symbol", Json.str(currency, "symbol"));
        deposit.addProperty("currency_code", Json.str(currency, "code"));
        store.table("deposits").add(deposit);
        return deposit;
    }

    private static String methodName(String method) {
        switch (method) {
            case "PAGO_MOVIL": return "Pago Móvil";
            case "C2P_DEPOSIT": return "Pago Móvil C2P";
            case "PAYPAL": return "PayPal";
            default: return "Transferencia bancaria";
        }
    }

    static String statusCode(int statusId) {
        switch (statusId) {
            case 1: case 6: return "PENDING";
            case 2: return "SUCCESS";
            case 3: return "PROCESSING";
            case 4: return "DELETED";
            case 5: return "RETURNED";
            case 8: return "DENIED";
            default: return "FAILED";
        }
    }

    /** The Deposit model. */
    static JsonObject depositView(Store store, JsonObject deposit) {
        String reference = Json.str(deposit, "bank_reference");
        long numeric;
        try {
            numeric = Long.parseLong(reference);
        } catch (RuntimeException e) {
            numeric = 0;
        }
        JsonObject wallet = Wallets.byId(store, Json.integer(deposit, "wallet_id", -1));
        return Json.obj(
                "number", Json.str(deposit, "number"),
                "amount", deposit.get("amount"),
                "bank_reference", numeric,
                "bank_reference_string", reference,
                "date", Json.str(deposit, "date"),
                "status_id", Json.integer(deposit, "status_id", 1),
                "wallet_id", Json.integer(deposit, "wallet_id", 0),
                "related_models", Json.obj("Wallet", wallet == null ? null : Wallets.view(wallet)));
    }

    /** The MyDeposit model of a deposit. */
    private static JsonObject myDeposit(Call call, JsonObject row) {
        Data data = call.data();
        JsonObject bank = BankGroup.bank(data, Json.integer(row, "bank_id", -1));
        JsonObject account = Json.byId(data.array("bank_account_applications"), Json.integer(row, "bank_account_application_id", -1));
        JsonObject finalBank = account == null ? null : BankGroup.bank(data, Json.integer(account, "bank_id", -1));
        JsonObject wallet = Wallets.byId(call.store(), Json.integer(row, "wallet_id", -1));
        JsonObject currency = Wallets.currency(data, Json.integer(wallet, "currency_id", Wallets.VES));
        int status = Json.integer(row, "status_id", 1);
        return Json.obj(
                "id", Json.integer(row, "id", 0),
                "amount", row.get("amount"),
                "bank_begin", Json.str(bank, "name"),
                "bank_reference", Json.str(row, "bank_reference"),
                "number", Json.str(row, "number"),
                "bank_final", finalBank == null ? "Billetera" : Json.str(finalBank, "name"),
                "status", statusCode(status),
                "datetime", Json.str(row, "datetime"),
                "date", Json.str(row, "date"),
                "denied_reason", Json.str(row, "denied_reason"),
                "concept", Json.str(row, "method_name") + (Wallets.decimal(row, "commission").signum() > 0
                        ? " (comisión " + Wallets.text(data, Json.integer(wallet, "currency_id", Wallets.VES), Wallets.decimal(row, "commission")) + ")" : ""),
                "bank_begin_url", Json.str(bank, "icon_url"),
                "bank_final_url", Json.str(finalBank, "icon_url"),
                "bank_account_number", account == null ? null : Json.str(account, "number"),
                "currency_symbol", Json.str(currency, "symbol"),
                "symbol_currency", Json.str(currency, "symbol"),
                "is_support_ticket", Json.integer(row, "is_support_ticket", 0));
    }
}
