// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Banks and the user's bank accounts, and commissions. Catalogues: data/banks.json
 * (banks of each country, plus the pseudo-banks of Pago Móvil, PayPal and Webpay; "methods" lists
 * the payment method codes each one serves), data/bank_account_types.json,
 * data/commissions.json. The user's bank accounts live in the store table "bank_accounts"
 * (seeded from data/bank_accounts.json); one with a withdrawal still being paid can't be deleted.
 */
final class BankGroup implements Group {

    @Override
    public void register(Router router) {
        // /bank/get_all/order_by/name/country_id/{id} and /bank/get_all/country_id_in/{id}/order_by/name:
        // the banks of a country where one can hold an account (the pseudo-banks are left out).
        router.get("/bank/get_all/**", Wallets.op(call -> {
            call.user();
            Map<String, String> options = call.pairs();
            String country = options.containsKey("country_id_in") ? options.get("country_id_in") : options.get("country_id");
            JsonArray list = new JsonArray();
            for (JsonElement each : call.data().array("banks")) {
                JsonObject bank = each.getAsJsonObject();
                if (!serves(bank, "BANK_TRANSFERENCE"))
                    continue;
                if (country != null && !country.equals(Json.str(bank, "country_id")))
                    continue;
                list.add(view(bank));
            }
            options.remove("limit");
            list = Json.listQuery(list, options);
            if (list.size() == 0)
                throw new Fail(404, "No hay bancos disponibles para ese país.");
            return Reply.ok(list);
        }));

        router.get("/bank_account_type", Wallets.op(call -> {
            call.user();
            return Reply.ok(call.data().array("bank_account_types"));
        }));

        // Form bank_id, bank_account_type_id, number, wallet_id.
        router.post("/bank_account", Wallets.op(call -> {
            JsonObject user = call.user();
            Store store = call.store();
            JsonObject wallet = Wallets.mine(store, call.data(), user, call.required("wallet_id"));
            JsonObject bank = bank(call.data(), Wallets.number(call.required("bank_id"), -1));
            if (bank == null || !serves(bank, "BANK_TRANSFERENCE"))
                throw new Fail(404, "El banco no existe.");
            JsonObject type = Json.byId(call.data().array("bank_account_types"), Wallets.number(call.required("bank_account_type_id"), -1));
            if (type == null)
                throw new Fail(404, "El tipo de cuenta no existe.");
            String number = call.required("number").replaceAll("\\s", "");
            if (!number.matches("\\d{20}"))
                throw new Fail(400, "El número de cuenta debe tener 20 dígitos.");
            if (!number.startsWith(Json.str(bank, "code")))
                throw new Fail(400, "El número de cuenta no corresponde al " + Json.str(bank, "name")
                        + " (debe empezar por " + Json.str(bank, "code") + ").");
            for (JsonElement each : store.table("bank_accounts")) {
                JsonObject other = each.getAsJsonObject();
                if (number.equals(Json.str(other, "number")) && !"DELETED".equals(Json.str(other, "status")))
                    throw new Fail(400, Json.integer(other, "user_id", -1) == Json.integer(user, "id", -2)
                            ? "Ya registraste esta cuenta bancaria." : "Esta cuenta bancaria pertenece a otro usuario.");
            }
            JsonObject account = Json.obj(
                    "id", store.nextId("bank_accounts"),
                    "user_id", Json.integer(user, "id", 0),
                    "wallet_id", Json.integer(wallet, "id", 0),
                    "bank_id", Json.integer(bank, "id", 0),
                    "bank_account_type_id", Json.integer(type, "id", 0),
                    "number", number,
                    "status", "ACTIVE",
                    "datetime", Accounts.now());
            store.table("bank_accounts").add(account);
            return Reply.ok(accountView(call, account));
        }));

        // /bank_account/wallet_id/{walletId}/page/{page}
        router.get("/bank_account/**", Wallets.op(call -> {
            JsonObject user = call.user();
            Map<String, String> options = call.pairs();
            Wallets.mine(call.store(), call.data(), user, options.get("wallet_id"));
            options.put("limit", String.valueOf(Json.integer(Wallets.ops(call.data()), "bank_accounts_page_size", 10)));
            List<JsonObject> rows = Wallets.rows(call.store(), "bank_accounts", row -> active(row, user));
            JsonArray list = new JsonArray();
            for (JsonObject row : Wallets.page(rows, options, 10))
                list.add(accountView(call, row));
            if (list.size() == 0)
                throw new Fail(404, "No tienes cuentas bancarias registradas.");
            return Reply.ok(list);
        }));

        // json {id}.
        router.put("/bank_account/deleted", Wallets.op(call -> {
            JsonObject user = call.user();
            int id = Wallets.number(call.param("id"), -1);
            for (JsonObject row : Wallets.rows(call.store(), "bank_accounts", row -> active(row, user))) {
                if (Json.integer(row, "id", -2) != id)
                    continue;
                for (JsonElement each : call.store().table("withdrawals"))
                    if (Json.integer(each.getAsJsonObject(), "bank_account_id", -1) == id
                            && Json.integer(each.getAsJsonObject(), "status_id", 0) == 1)
                        throw new Fail(406, "Esta cuenta tiene un retiro en proceso; podrás eliminarla cuando se complete.");
                row.addProperty("status", "DELETED");
                return Reply.ok(Json.obj("message", "Cuenta bancaria eliminada.", "id", id));
            }
            throw new Fail(406, "La cuenta bancaria no existe o ya fue eliminada.");
        }));

        // No token: the commission table the app shows, written from the catalogue.
        router.get("/setting/commissions_new", Wallets.op(call -> {
            Data data = call.data();
            int version = Json.integer(data.object("versions"), "commission_version", 1);
            JsonArray list = new JsonArray();
            for (String type : new String[]{"DEPOSIT", "TRANSFERENCE", "WITHDRAWAL"})
                for (JsonObject row : Wallets.commissionRows(data, type, null)) {
                    JsonObject view = Wallets.commissionView(data, row);
                    JsonObject related = view.getAsJsonObject("related_models");
                    JsonObject currency = related.getAsJsonObject("Currency");
                    list.add(Json.obj(
                            "title", Json.str(related.getAsJsonObject("Transaction_type"), "name") + ": "
                                    + Json.str(related.getAsJsonObject("Payment_method_type"), "name"),
                            "subtitle", ("E".equals(Json.str(row, "account_type")) ? "Empresas" : "Personas") + " · "
                                    + Json.str(currency, "name") + " · de " + Json.str(currency, "symbol") + " "
                                    + Wallets.text(Wallets.decimal(row, "amount_min")) + " a " + Json.str(currency, "symbol") + " "
                                    + Wallets.text(Wallets.decimal(row, "amount_max")),
                            "value", rate(row, Json.str(currency, "symbol")),
                            "commissions_version", version));
                }
            for (JsonElement each : data.array("service_companies")) {
                JsonObject company = each.getAsJsonObject();
                JsonObject currency = Wallets.currency(data, Json.integer(company, "currency_id", Wallets.VES));
                JsonObject row = Json.obj("fixed", company.get("fixed_comission"), "percentage", company.get("percentage_comission"));
                list.add(Json.obj(
                        "title", "Pago de servicio: " + Json.str(company, "name"),
                        "subtitle", Json.str(currency, "name"),
                        "value", rate(row, Json.str(currency, "symbol")),
                        "commissions_version", version));
            }
            return Reply.ok(list);
        }));

        // /transaction_comission/{deposit|withdrawal}/account_type/{P|E}: the methods.
        router.get("/transaction_comission/deposit/account_type/{type}", Wallets.op(call -> methods(call, "DEPOSIT")));
        router.get("/transaction_comission/withdrawal/account_type/{type}", Wallets.op(call -> methods(call, "WITHDRAWAL")));
    }

    private static Reply methods(Call call, String transactionType) {
        call.user();
        JsonArray list = new JsonArray();
        for (JsonObject row : Wallets.commissionRows(call.data(), transactionType, call.var("type")))
            list.add(Wallets.commissionView(call.data(), row));
        if (list.size() == 0)
            throw new Fail(404, "No hay métodos disponibles para este tipo de cuenta.");
        return Reply.ok(list);
    }

    /** "Bs. 5,00 + 1 %", "1,5 %", "Sin comisión". */
    private static String rate(JsonObject row, String symbol) {
        BigDecimal fixed = Wallets.decimal(row, "fixed");
        double percentage = row.get("percentage").getAsDouble();
        String pct = BigDecimal.valueOf(percentage).stripTrailingZeros().toPlainString().replace('.', ',') + " %";
        if (fixed.signum() == 0 && percentage == 0)
            return "Sin comisión";
        if (fixed.signum() == 0)
            return pct;
        return symbol + " " + Wallets.text(fixed) + (percentage == 0 ? "" : " + " + pct);
    }

    private static boolean active(JsonObject row, JsonObject user) {
        return Json.integer(row, "user_id", -1) == Json.integer(user, "id", -2) && !"DELETED".equals(Json.str(row, "status"));
    }

    // ----- shared with DepositGroup and WithdrawalGroup -----

    static JsonObject bank(Data data, int id) {
        return Json.byId(data.array("banks"), id);
    }

    static boolean serves(JsonObject bank, String method) {
        JsonArray methods = Json.array(bank, "methods");
        if (methods != null)
            for (JsonElement each : methods)
                if (each.getAsString().equalsIgnoreCase(method))
                    return true;
        return false;
    }

    /** The Bank model (catalogue members the app does not read left out). */
    static JsonObject view(JsonObject bank) {
        JsonObject view = bank.deepCopy();
        view.remove("methods");
        return view;
    }

    /** The user's bank account as the BankAccount model. */
    static JsonObject accountView(Call call, JsonObject account) {
        JsonObject user = call.store().userById(Json.integer(account, "user_id", -1));
        boolean juridical = Accounts.juridical(user);
        JsonObject bank = bank(call.data(), Json.integer(account, "bank_id", -1));
        return Json.obj(
                "id", Json.integer(account, "id", 0),
                "number", Json.str(account, "number"),
                "related_models", Json.obj(
                        "Bank", bank == null ? null : view(bank),
                        "Bank_account_status", Accounts.status(Json.str(account, "status")),
                        "Bank_account_type", Json.byId(call.data().array("bank_account_types"), Json.integer(account, "bank_account_type_id", -1)),
                        "Person", juridical ? null : Accounts.person(call.data(), user),
                        "Company", juridical ? Accounts.company(call.data(), user) : null));
    }

    /** The caller's active bank account with this id, or 404. */
    static JsonObject mine(Call call, JsonObject user, String id) {
        int wanted = Wallets.number(id, -1);
        for (JsonObject row : Wallets.rows(call.store(), "bank_accounts", row -> active(row, user)))
            if (Json.integer(row, "id", -2) == wanted)
                return row;
        throw new Fail(400, "La cuenta bancaria no existe.");
    }
}
