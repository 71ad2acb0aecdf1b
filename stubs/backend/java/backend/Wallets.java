// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The money ledger shared by WalletGroup, DepositGroup, WithdrawalGroup, BankGroup, ServicesGroup
 * and ScheduledGroup.
 *
 * State (store tables): "wallets" (rows in the WalletDetail shape, seeded from data/wallets.json;
 * Accounts.userData shows them too), "transactions" (every movement of a wallet: id, wallet_id,
 * user_id, amount signed, concept, datetime, value, payment_title_label, coupon, module).
 * A balance changes only through move(), which also writes the transaction row.
 *
 * Catalogues: data/operations.json (settings of the operations, see there), data/commissions.json
 * (the commission catalogue: transaction types, payment method types, TransactionCommission rows),
 * data/currencies.json.
 *
 * The back office: deposits reported by the app (bank transfer, Pago Móvil, PayPal) are credited
 * operations.deposit_credit_seconds after the report (0 = at once; a reference ending in
 * operations.deposit_denied_reference_suffix is denied instead), and withdrawals are marked paid
 * operations.withdrawal_settle_seconds after the request. This happens in settle(), which every
 * route of these groups runs first (see op()), so a due deposit shows up with the next request to a
 * money endpoint (the app asks for GET /wallet on every screen that shows a balance).
 */
final class Wallets {

    static final int VES = 1;

    private Wallets() {
    }

    // ----- routes -----

    /** Wraps a handler of these groups: the back office settles what is due before it runs. */
    static Router.Handler op(Router.Handler handler) {
        return call -> {
            settle(call.store(), call.data());
            return handler.handle(call);
        };
    }

    static JsonObject ops(Data data) {
        return data.has("operations") ? data.object("operations") : new JsonObject();
    }

    // ----- amounts -----

    static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal money(double value) {
        return money(BigDecimal.valueOf(value));
    }

    /** An amount as the app sends it ("1234.56"); 400 when it is not a positive number. */
    static BigDecimal amount(String text) {
        BigDecimal value;
        try {
            value = new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "El monto no es válido.");
        }
        if (value.signum() <= 0)
            throw new Fail(400, "El monto debe ser mayor que cero.");
        return money(value);
    }

    static BigDecimal decimal(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || value.isJsonNull())
            return BigDecimal.ZERO.setScale(2);
        try {
            return money(value.getAsBigDecimal());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** "1.234,56" (the app's own way of showing amounts). */
    static String text(BigDecimal value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.00", symbols).format(value);
    }

    /** "Bs. 1.234,56" in the wallet's currency. */
    static String text(Data data, int currencyId, BigDecimal value) {
        JsonObject currency = currency(data, currencyId);
        return (currency == null ? "" : Json.str(currency, "symbol") + " ") + text(value);
    }

    // ----- catalogues -----

    static JsonObject currency(Data data, int id) {
        return Json.byId(data.array("currencies"), id);
    }

    static JsonObject currencyByCode(Data data, String code) {
        for (JsonElement each : data.array("currencies"))
            if (code != null && code.equalsIgnoreCase(Json.str(each.getAsJsonObject(), "code")))
                return each.getAsJsonObject();
        return null;
    }

    /** value in currency from, converted to currency to (operations.exchange_rates_to_VES). */
    static BigDecimal convert(Data data, BigDecimal value, int from, int to) {
        if (from == to)
            return money(value);
        JsonObject rates = Json.object(ops(data), "exchange_rates_to_VES");
        BigDecimal fromRate = decimal(rates, Json.str(currency(data, from), "code"));
        BigDecimal toRate = decimal(rates, Json.str(currency(data, to), "code"));
        if (fromRate.signum() == 0 || toRate.signum() == 0)
            throw new Fail(400, "No hay tasa de cambio para esta operación.");
        return value.multiply(fromRate).divide(toRate, 2, RoundingMode.HALF_UP);
    }

    static String accountType(JsonObject user) {
        return Accounts.juridical(user) ? "E" : "P";
    }

    static JsonObject byCode(JsonArray rows, String code) {
        for (JsonElement row : rows)
            if (code != null && code.equalsIgnoreCase(Json.str(row.getAsJsonObject(), "code")))
                return row.getAsJsonObject();
        return null;
    }

    /** The TransactionCommission model of a catalogue row (related models filled in). */
    static JsonObject commissionView(Data data, JsonObject row) {
        JsonObject catalogue = data.object("commissions");
        JsonObject view = row.deepCopy();
        view.addProperty("status_id", 1);
        if (!view.has("datetime"))
            view.addProperty("datetime", "2024-01-01 00:00:00");
        if (!view.has("fixed_percentage"))
            view.add("fixed_percentage", null);
        if (!view.has("only_for_partners"))
            view.addProperty("only_for_partners", false);
        view.add("related_models", Json.obj(
                "Transaction_type", Json.byId(catalogue.getAsJsonArray("transaction_types"), Json.integer(row, "transaction_type_id", 0)),
                "Payment_method_type", Json.byId(catalogue.getAsJsonArray("payment_method_types"), Json.integer(row, "payment_method_type_id", 0)),
                "Country", Accounts.country(data, Json.integer(row, "country_id", 240)),
                "Currency", currency(data, Json.integer(row, "currency_id", VES))));
        return view;
    }

    /** Catalogue rows of a transaction type (DEPOSIT, WITHDRAWAL, TRANSFERENCE) for an account type. */
    static List<JsonObject> commissionRows(Data data, String transactionType, String accountType) {
        JsonObject catalogue = data.object("commissions");
        JsonObject type = byCode(catalogue.getAsJsonArray("transaction_types"), transactionType);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement each : catalogue.getAsJsonArray("commissions")) {
            JsonObject row = each.getAsJsonObject();
            if (Json.integer(row, "transaction_type_id", -1) == Json.integer(type, "id", -2)
                    && (accountType == null || accountType.equalsIgnoreCase(Json.str(row, "account_type"))))
                rows.add(row);
        }
        return rows;
    }

    /** The sender's catalogue row for a method (and currency, when currencyId > 0), or null. */
    static JsonObject commissionRow(Data data, String transactionType, String method, String accountType, int currencyId) {
        JsonObject methodRow = byCode(data.object("commissions").getAsJsonArray("payment_method_types"), method);
        for (JsonObject row : commissionRows(data, transactionType, accountType))
            if (Json.integer(row, "payment_method_type_id", -1) == Json.integer(methodRow, "id", -2)
                    && Json.integer(row, "is_sender", 1) == 1
                    && (currencyId <= 0 || Json.integer(row, "currency_id", -1) == currencyId))
                return row;
        return null;
    }

    /** fixed + amount × percentage / 100 of a catalogue row (0 without a row). */
    static BigDecimal commission(JsonObject row, BigDecimal amount) {
        if (row == null)
            return BigDecimal.ZERO.setScale(2);
        return money(decimal(row, "fixed").add(amount.multiply(BigDecimal.valueOf(row.get("percentage").getAsDouble()))
                .divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP)));
    }

    /** 400 when amount is outside the row's amount_min .. amount_max. */
    static void checkLimits(Data data, JsonObject row, BigDecimal amount) {
        if (row == null)
            return;
        int currencyId = Json.integer(row, "currency_id", VES);
        BigDecimal min = decimal(row, "amount_min");
        BigDecimal max = decimal(row, "amount_max");
        if (min.signum() > 0 && amount.compareTo(min) < 0)
            throw new Fail(400, "El monto mínimo es " + text(data, currencyId, min) + ".");
        if (max.signum() > 0 && amount.compareTo(max) > 0)
            throw new Fail(400, "El monto máximo es " + text(data, currencyId, max) + ".");
    }

    // ----- wallets -----

    static JsonArray table(Store store) {
        return store.table("wallets");
    }

    static JsonObject byNumber(Store store, String number) {
        if (number == null)
            return null;
        for (JsonElement row : table(store))
            if (number.trim().equalsIgnoreCase(Json.str(row.getAsJsonObject(), "number")))
                return row.getAsJsonObject();
        return null;
    }

    static JsonObject byId(Store store, int id) {
        return Json.byId(table(store), id);
    }

    /**
     * The account's wallets. An account whose data is complete (Accounts.missingFields empty) and
     * that has none gets one in operations.new_wallet_currency_id, as the real service opens it.
     */
    static List<JsonObject> of(Store store, Data data, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        int userId = Json.integer(user, "id", -1);
        for (JsonElement row : table(store))
            if (Json.integer(row.getAsJsonObject(), "user_id", -2) == userId)
                mine.add(row.getAsJsonObject());
        if (mine.isEmpty() && Accounts.missingFields(user).size() == 0
                && !"BLOCKED".equals(Json.str(user, "status")))
            mine.add(open(store, data, user, Json.integer(ops(data), "new_wallet_currency_id", VES)));
        return mine;
    }

    /** The account's wallet in a currency, opened when missing (a complete account only). */
    static JsonObject inCurrency(Store store, Data data, JsonObject user, int currencyId) {
        for (JsonObject wallet : of(store, data, user))
            if (Json.integer(wallet, "currency_id", -1) == currencyId)
                return wallet;
        if (Accounts.missingFields(user).size() > 0)
            throw new Fail(400, "Completa tus datos para activar tu billetera.");
        return open(store, data, user, currencyId);
    }

    static JsonObject open(Store store, Data data, JsonObject user, int currencyId) {
        int id = store.nextId("wallets");
        JsonObject currency = currency(data, currencyId);
        String prefix = Json.str(currency, "code") == null ? "VE" : Json.str(currency, "code").substring(0, 2);
        JsonObject wallet = Json.obj(
                "id", id,
                "user_id", Json.integer(user, "id", 0),
                "currency_id", currencyId,
                "status_id", 1,
                "number", String.format(Locale.ROOT, "%s01%010d", prefix, id),
                "datetime", Accounts.now(),
                "balance_available", BigDecimal.ZERO.setScale(2),
                "balance_locked", BigDecimal.ZERO.setScale(2),
                "related_models", Json.obj("Currency", currency));
        table(store).add(wallet);
        Log.line("wallet " + Json.str(wallet, "number") + " opened for account " + Json.integer(user, "id", 0));
        return wallet;
    }

    /** The caller's wallet with this id; 404 when it is not one of theirs. */
    static JsonObject mine(Store store, Data data, JsonObject user, String walletId) {
        int id;
        try {
            id = Integer.parseInt(walletId == null ? "" : walletId.trim());
        } catch (NumberFormatException e) {
            throw new Fail(404, "La billetera no existe.");
        }
        for (JsonObject wallet : of(store, data, user))
            if (Json.integer(wallet, "id", -1) == id)
                return wallet;
        throw new Fail(404, "La billetera no existe.");
    }

    static JsonObject owner(Store store, JsonObject wallet) {
        return store.userById(Json.integer(wallet, "user_id", -1));
    }

    /** The WalletDetail model (a copy). */
    static JsonObject view(JsonObject wallet) {
        return wallet.deepCopy();
    }

    static BigDecimal balance(JsonObject wallet) {
        return decimal(wallet, "balance_available");
    }

    static void checkFunds(Data data, JsonObject wallet, BigDecimal total) {
        if (balance(wallet).compareTo(total) < 0)
            throw new Fail(400, "Saldo insuficiente. Tu saldo disponible es "
                    + text(data, Json.integer(wallet, "currency_id", VES), balance(wallet))
                    + " y la operación requiere " + text(data, Json.integer(wallet, "currency_id", VES), total) + ".");
    }

    /**
     * Changes the balance by delta (negative = debit; never below zero) and lists the movement
     * in the wallet's transactions. extra: value, payment_title_label, coupon (optional).
     */
    static JsonObject move(Store store, JsonObject wallet, BigDecimal delta, String module, String concept, JsonObject extra) {
        BigDecimal after = balance(wallet).add(delta);
        if (after.signum() < 0)
            throw new Fail(400, "Saldo insuficiente.");
        wallet.addProperty("balance_available", money(after));
        JsonObject row = Json.obj(
                "id", store.nextId("transactions"),
                "wallet_id", Json.integer(wallet, "id", 0),
                "user_id", Json.integer(wallet, "user_id", 0),
                "amount", money(delta),
                "concept", concept,
                "datetime", Accounts.now(),
                "value", Json.str(extra, "value"),
                "payment_title_label", Json.str(extra, "payment_title_label"),
                "coupon", Json.object(extra, "coupon"),
                "module", module);
        store.table("transactions").add(row);
        Log.line("MONEY " + module + " wallet " + Json.str(wallet, "number") + " " + money(delta) + " -> " + money(after) + " (" + concept + ")");
        return row;
    }

    // ----- PIN, events, paging, numbers -----

    static void checkPin(JsonObject user, String pin) {
        String stored = Json.str(user, "pin");
        if (stored == null)
            throw new Fail(400, "Aún no has creado tu PIN. Créalo en Configuración.");
        if (pin == null || pin.trim().isEmpty())
            throw new Fail(400, "Debes ingresar tu PIN.");
        if (!stored.equals(pin.trim()))
            throw new Fail(400, "El PIN es incorrecto.");
    }

    /** Tells Events (notifications, points) that money moved; its failure never undoes the operation. */
    static void event(Store store, JsonObject user, String module, String title, String body) {
        if (user == null)
            return;
        try {
            Events.happened(store, user, module, title, body);
        } catch (RuntimeException e) {
            Log.error("event " + module + " for account " + Json.integer(user, "id", 0), e);
        }
    }

    /** The rows of table that pass filter, newest (highest id) first. */
    static List<JsonObject> rows(Store store, String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.table(table))
            if (filter.test(row.getAsJsonObject()))
                rows.add(row.getAsJsonObject());
        rows.sort(Comparator.comparingInt((JsonObject row) -> Json.integer(row, "id", 0)).reversed());
        return rows;
    }

    /** One page ("limit" and 1-based "page" of the path, with defaults) of rows. */
    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> options, int defaultLimit) {
        int limit = number(options.get("limit"), defaultLimit);
        int page = Math.max(1, number(options.get("page"), 1));
        int from = (page - 1) * limit;
        if (limit <= 0 || from >= rows.size())
            return new ArrayList<>();
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** A bank-style reference number (8 digits). */
    static int bankReference() {
        return 10_000_000 + (int) (Math.random() * 90_000_000);
    }

    // ----- the back office -----

    /** Credits (or denies) the deposits and pays the withdrawals that are due. */
    static void settle(Store store, Data data) {
        long now = System.currentTimeMillis();
        JsonObject ops = ops(data);
        String deniedSuffix = Json.str(ops, "deposit_denied_reference_suffix");
        for (JsonElement each : store.table("deposits")) {
            JsonObject deposit = each.getAsJsonObject();
            if (Json.integer(deposit, "status_id", 0) != 1 || deposit.get("due").getAsLong() > now)
                continue;
            String reference = Json.str(deposit, "bank_reference");
            if (deniedSuffix != null && !deniedSuffix.isEmpty() && reference != null && reference.endsWith(deniedSuffix)) {
                deposit.addProperty("status_id", 8);
                deposit.addProperty("status", "DENIED");
                deposit.addProperty("denied_reason", "La referencia " + reference + " no aparece en el estado de cuenta del banco.");
                deposit.addProperty("settled", Accounts.now());
                Log.line("BACKOFFICE deposit " + Json.str(deposit, "number") + " denied (reference " + reference + ")");
                JsonObject user = store.userById(Json.integer(deposit, "user_id", -1));
                event(store, user, "DEPOSIT", "Depósito rechazado",
                        "Tu depósito N° " + Json.str(deposit, "number") + " fue rechazado: " + Json.str(deposit, "denied_reason"));
                continue;
            }
            credit(store, data, deposit);
        }
        for (JsonElement each : store.table("withdrawals")) {
            JsonObject withdrawal = each.getAsJsonObject();
            if (Json.integer(withdrawal, "status_id", 0) != 1 || withdrawal.get("due").getAsLong() > now)
                continue;
            withdrawal.addProperty("status_id", 2);
            withdrawal.addProperty("status", "SUCCESS");
            withdrawal.addProperty("bank_reference", bankReference());
            withdrawal.addProperty("settled", Accounts.now());
            Log.line("BACKOFFICE withdrawal " + Json.str(withdrawal, "number") + " paid (reference " + Json.str(withdrawal, "bank_reference") + ")");
        }
    }

    /** Credits a reported deposit: the amount less its commission goes to the wallet. */
    static void credit(Store store, Data data, JsonObject deposit) {
        JsonObject wallet = byId(store, Json.integer(deposit, "wallet_id", -1));
        JsonObject user = store.userById(Json.integer(deposit, "user_id", -1));
        BigDecimal amount = decimal(deposit, "amount");
        BigDecimal commission = decimal(deposit, "commission");
        BigDecimal net = amount.subtract(commission);
        int currencyId = Json.integer(wallet, "currency_id", VES);
        String concept = "Depósito N° " + Json.str(deposit, "number") + " (" + Json.str(deposit, "method_name") + ")"
                + (commission.signum() > 0 ? ", comisión " + text(data, currencyId, commission) : "");
        move(store, wallet, net, "DEPOSIT", concept, null);
        deposit.addProperty("status_id", 2);
        deposit.addProperty("status", "SUCCESS");
        deposit.addProperty("settled", Accounts.now());
        Log.line("BACKOFFICE deposit " + Json.str(deposit, "number") + " credited: " + text(data, currencyId, net));
        event(store, user, "DEPOSIT", "Depósito acreditado",
                "Tu depósito N° " + Json.str(deposit, "number") + " por " + text(data, currencyId, amount)
                        + " fue acreditado. Recibiste " + text(data, currencyId, net) + ".");
    }
}
