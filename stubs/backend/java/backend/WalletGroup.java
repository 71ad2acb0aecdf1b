// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Wallet and balance, transfer between two wallets of the stand-in, the
 * directory of saved recipients. Balances and movements: see Wallets. Transfers (store table
 * "transfers") take the sender's commission of the catalogue (data/commissions.json, type
 * TRANSFERENCE, method WALLET) on top of the amount; transfers of
 * operations.transference_pin_from_amount or more ask for the PIN.
 */
final class WalletGroup implements Group {

    @Override
    public void register(Router router) {
        // One WalletDetail per currency.
        router.get("/wallet", Wallets.op(call -> {
            JsonObject user = call.user();
            List<JsonObject> wallets = Wallets.of(call.store(), call.data(), user);
            if (wallets.isEmpty())
                throw new Fail(404, "Aún no tienes una billetera. Completa tus datos para activarla.");
            JsonArray list = new JsonArray();
            for (JsonObject wallet : wallets)
                list.add(Wallets.view(wallet));
            return Reply.ok(list);
        }));

        // /wallet/my_transactions/id/{walletId}/limit/30/page/{page}, newest first.
        router.get("/wallet/my_transactions/**", Wallets.op(call -> {
            JsonObject user = call.user();
            JsonObject wallet = Wallets.mine(call.store(), call.data(), user, call.pairs().get("id"));
            int walletId = Json.integer(wallet, "id", -1);
            List<JsonObject> rows = Wallets.page(Wallets.rows(call.store(), "transactions",
                    row -> Json.integer(row, "wallet_id", -2) == walletId), call.pairs(), 30);
            if (rows.isEmpty())
                throw new Fail(404, "No tienes movimientos en esta billetera.");
            JsonArray list = new JsonArray();
            for (JsonObject row : rows)
                list.add(Json.obj(
                        "amount", row.get("amount"),
                        "concept", Json.str(row, "concept"),
                        "datetime", Json.str(row, "datetime"),
                        "value", Json.str(row, "value"),
                        "payment_title_label", Json.str(row, "payment_title_label"),
                        "wallet_id", walletId,
                        "coupon", Json.object(row, "coupon")));
            return Reply.ok(list);
        }));

        // /transference/before_create/wallet/{number}/amount/{amount}/wallet_id/{id}
        router.get("/transference/before_create/**", Wallets.op(call -> {
            JsonObject user = call.user();
            Quote quote = quote(call, user, call.pairs().get("wallet_id"), call.pairs().get("wallet"), call.pairs().get("amount"));
            return Reply.ok(Json.obj(
                    "first_name", Accounts.name(quote.receiverUser),
                    "wallet_number", Json.str(quote.receiver, "number"),
                    "security_layer_is_required", quote.pinRequired,
                    "security_layer_required", quote.pinRequired ? Json.arr("PIN") : new JsonArray(),
                    "commission", quote.commission));
        }));

        // Form wallet_id, transference_type_id (1 normal, 3 QR), wallet, amount, description, pin.
        router.post("/transference", Wallets.op(call -> {
            JsonObject user = call.user();
            Store store = call.store();
            Quote quote = quote(call, user, call.required("wallet_id"), call.required("wallet"), call.required("amount"));
            String pin = call.param("pin");
            if (quote.pinRequired || (pin != null && !pin.isEmpty()))
                Wallets.checkPin(user, pin);
            int type = Wallets.number(call.param("transference_type_id"), 1);
            String description = call.param("description") == null ? null : call.param("description").trim();
            int id = store.nextId("transfers");
            long number = 50_000_000L + id;
            int currencyId = Json.integer(quote.sender, "currency_id", Wallets.VES);
            String senderName = Accounts.name(user);
            String receiverName = Accounts.name(quote.receiverUser);
            String conceptSender = "Transferencia N° " + number + " a " + receiverName + " (" + Json.str(quote.receiver, "number") + ")"
                    + (quote.commission.signum() > 0 ? ", comisión " + Wallets.text(call.data(), currencyId, quote.commission) : "")
                    + (description == null || description.isEmpty() ? "" : ": " + description);
            String conceptReceiver = "Transferencia N° " + number + " de " + senderName + " (" + Json.str(quote.sender, "number") + ")"
                    + (description == null || description.isEmpty() ? "" : ": " + description);
            Wallets.move(store, quote.sender, quote.amount.add(quote.commission).negate(), "TRANSFERENCE", conceptSender, null);
            Wallets.move(store, quote.receiver, quote.amount.subtract(quote.receiverCommission), "TRANSFERENCE", conceptReceiver, null);
            JsonObject transfer = Json.obj(
                    "id", id,
                    "sender_wallet_id", Json.integer(quote.sender, "id", 0),
                    "receiver_wallet_id", Json.integer(quote.receiver, "id", 0),
                    "number", number,
                    "description", description,
                    "concept_receiver", conceptReceiver,
                    "concept_sender", conceptSender,
                    "amount", quote.amount,
                    "commission_sender", quote.commission,
                    "commission_receiver", quote.receiverCommission,
                    "transference_type_id", type,
                    "status_id", 2,
                    "datetime", Accounts.now());
            store.table("transfers").add(transfer.deepCopy());
            Wallets.event(store, user, "TRANSFERENCE", "Transferencia enviada",
                    "Enviaste " + Wallets.text(call.data(), currencyId, quote.amount) + " a " + receiverName + ".");
            Wallets.event(store, quote.receiverUser, "TRANSFERENCE", "Transferencia recibida",
                    "Recibiste " + Wallets.text(call.data(), currencyId, quote.amount.subtract(quote.receiverCommission))
                            + " de " + senderName + ".");
            transfer.add("related_models", Json.obj("Wallet", Wallets.view(quote.sender)));
            return Reply.ok(transfer);
        }));

        // /wallet_directory/order_by/alias/type/asc/limit/all
        router.get("/wallet_directory/**", Wallets.op(call -> {
            JsonObject user = call.user();
            JsonArray mine = new JsonArray();
            for (JsonObject row : Wallets.rows(call.store(), "wallet_directory", row -> own(row, user)))
                mine.add(directoryView(row));
            JsonArray list = Json.listQuery(mine, call.pairs());
            if (list.size() == 0)
                throw new Fail(404, "No tienes contactos guardados.");
            return Reply.ok(list);
        }));

        // Form number_wallet, alias, wallet_id.
        router.post("/wallet_directory", Wallets.op(call -> {
            JsonObject user = call.user();
            Store store = call.store();
            JsonObject wallet = Wallets.mine(store, call.data(), user, call.required("wallet_id"));
            String number = call.required("number_wallet").toUpperCase();
            String alias = call.required("alias");
            if (alias.length() < 3)
                throw new Fail(400, "El alias debe tener al menos 3 caracteres.");
            JsonObject target = Wallets.byNumber(store, number);
            if (target == null)
                throw new Fail(404, "La billetera " + number + " no existe.");
            if (Json.integer(target, "user_id", -1) == Json.integer(user, "id", -2))
                throw new Fail(400, "No puedes guardar tu propia billetera en el directorio.");
            for (JsonObject row : Wallets.rows(store, "wallet_directory", row -> own(row, user)))
                if (number.equalsIgnoreCase(Json.str(row, "number_wallet")))
                    throw new Fail(400, "Esta billetera ya está en tu directorio como " + Json.str(row, "alias") + ".");
            JsonObject row = Json.obj(
                    "id", store.nextId("wallet_directory"),
                    "user_id", Json.integer(user, "id", 0),
                    "wallet_id", Json.integer(wallet, "id", 0),
                    "alias", alias,
                    "number_wallet", Json.str(target, "number"),
                    "datetime", Accounts.now());
            store.table("wallet_directory").add(row);
            return Reply.ok(directoryView(row));
        }));

        // json {id}; 406 when it is not one of the caller's contacts.
        router.put("/wallet_directory/deleted", Wallets.op(call -> {
            JsonObject user = call.user();
            int id = Wallets.number(call.param("id"), -1);
            JsonArray table = call.store().table("wallet_directory");
            for (int i = 0; i < table.size(); i++) {
                JsonObject row = table.get(i).getAsJsonObject();
                if (Json.integer(row, "id", -2) == id && own(row, user)) {
                    table.remove(i);
                    return Reply.ok(directoryView(row));
                }
            }
            throw new Fail(406, "El contacto no existe o ya fue eliminado.");
        }));
    }

    private static boolean own(JsonObject row, JsonObject user) {
        return Json.integer(row, "user_id", -1) == Json.integer(user, "id", -2);
    }

    private static JsonObject directoryView(JsonObject row) {
        return Json.obj("id", Json.integer(row, "id", 0), "alias", Json.str(row, "alias"), "number_wallet", Json.str(row, "number_wallet"));
    }

    /** A checked transfer: both wallets, amount, commissions, whether the PIN is needed. */
    private static final class Quote {
        JsonObject sender, receiver, receiverUser;
        BigDecimal amount, commission, receiverCommission;
        boolean pinRequired;
    }

    private static Quote quote(Call call, JsonObject user, String walletId, String number, String amount) {
        Store store = call.store();
        Data data = call.data();
        Quote quote = new Quote();
        quote.sender = Wallets.mine(store, data, user, walletId);
        quote.receiver = Wallets.byNumber(store, number);
        if (quote.receiver == null)
            throw new Fail(404, "La billetera " + number + " no existe.");
        if (quote.receiver == quote.sender)
            throw new Fail(400, "No puedes transferir a la misma billetera.");
        quote.receiverUser = Wallets.owner(store, quote.receiver);
        if (quote.receiverUser == null || "BLOCKED".equals(Json.str(quote.receiverUser, "status"))
                || Json.integer(quote.receiver, "status_id", 1) != 1)
            throw new Fail(400, "La billetera " + number + " no puede recibir transferencias.");
        int currencyId = Json.integer(quote.sender, "currency_id", Wallets.VES);
        if (Json.integer(quote.receiver, "currency_id", -1) != currencyId)
            throw new Fail(400, "La billetera " + number + " es de otra moneda.");
        quote.amount = Wallets.amount(amount);
        JsonObject row = Wallets.commissionRow(data, "TRANSFERENCE", "WALLET", Wallets.accountType(user), currencyId);
        Wallets.checkLimits(data, row, quote.amount);
        quote.commission = Wallets.commission(row, quote.amount);
        quote.receiverCommission = BigDecimal.ZERO.setScale(2);
        for (JsonObject each : Wallets.commissionRows(data, "TRANSFERENCE", Wallets.accountType(quote.receiverUser)))
            if (Json.integer(each, "is_sender", 1) == 0 && Json.integer(each, "currency_id", -1) == currencyId)
                quote.receiverCommission = Wallets.commission(each, quote.amount);
        Wallets.checkFunds(data, quote.sender, quote.amount.add(quote.commission));
        BigDecimal pinFrom = Wallets.decimal(Wallets.ops(data), "transference_pin_from_amount");
        quote.pinRequired = pinFrom.signum() == 0 || quote.amount.compareTo(pinFrom) >= 0;
        return quote;
    }
}
