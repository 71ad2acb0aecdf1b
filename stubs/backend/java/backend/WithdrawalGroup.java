// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Withdrawals to one of the user's bank accounts (BankGroup). The amount plus the
 * catalogue's commission (data/commissions.json, type WITHDRAWAL, method BANK_TRANSFERENCE) is
 * debited at once; the back office marks the withdrawal paid, with a bank reference,
 * operations.withdrawal_settle_seconds later (Wallets.settle). Store table "withdrawals".
 */
final class WithdrawalGroup implements Group {

    @Override
    public void register(Router router) {
        // /withdrawal/before_create/wallet_id/{w}/amount/{a}/withdrawal_type_id/1/bank_account_id/{b}
        router.get("/withdrawal/before_create/**", Wallets.op(call -> {
            JsonObject user = call.user();
            Quote quote = quote(call, user, call.pairs().get("wallet_id"), call.pairs().get("amount"), call.pairs().get("bank_account_id"));
            return Reply.ok(Json.arr(Json.obj("commission", quote.commission)));
        }));

        // Form bank_account_id, amount, wallet_id, withdrawal_type_id=1, description, pin.
        router.post("/withdrawal", Wallets.op(call -> {
            JsonObject user = call.user();
            Store store = call.store();
            Data data = call.data();
            Quote quote = quote(call, user, call.required("wallet_id"), call.required("amount"), call.required("bank_account_id"));
            Wallets.checkPin(user, call.param("pin"));
            int id = store.nextId("withdrawals");
            long number = 40_000_000L + id;
            int currencyId = Json.integer(quote.wallet, "currency_id", Wallets.VES);
            JsonObject bank = BankGroup.bank(data, Json.integer(quote.account, "bank_id", -1));
            String description = call.param("description") == null ? null : call.param("description").trim();
            String concept = "Retiro N° " + number + " a " + Json.str(bank, "name") + " ****"
                    + last4(Json.str(quote.account, "number"))
                    + (quote.commission.signum() > 0 ? ", comisión " + Wallets.text(data, currencyId, quote.commission) : "");
            Wallets.move(store, quote.wallet, quote.amount.add(quote.commission).negate(), "WITHDRAWAL", concept, null);
            int seconds = Json.integer(Wallets.ops(data), "withdrawal_settle_seconds", 10);
            JsonObject withdrawal = Json.obj(
                    "id", id,
                    "wallet_id", Json.integer(quote.wallet, "id", 0),
                    "user_id", Json.integer(user, "id", 0),
                    "bank_account_id", Json.integer(quote.account, "id", 0),
                    "withdrawal_type_id", Wallets.number(call.param("withdrawal_type_id"), 1),
                    "bank_reference", 0,
                    "denied_reason_id", 0,
                    "status_id", 1,
                    "status", "PENDING",
                    "number", number,
                    "amount", quote.amount,
                    "datetime", Accounts.now(),
                    "description", description,
                    "concept", concept,
                    "commission", quote.commission,
                    "due", System.currentTimeMillis() + seconds * 1000L);
            store.table("withdrawals").add(withdrawal);
            Log.line("BACKOFFICE withdrawal " + number + " requested, paid in " + seconds + " s");
            Wallets.event(store, user, "WITHDRAWAL", "Retiro en proceso",
                    "Solicitaste un retiro de " + Wallets.text(data, currencyId, quote.amount) + " a tu cuenta del "
                            + Json.str(bank, "name") + ".");
            if (seconds <= 0)
                Wallets.settle(store, data);
            JsonObject view = withdrawal.deepCopy();
            view.remove("due");
            view.remove("status");
            view.remove("user_id");
            view.add("related_models", Json.obj("Wallet", Wallets.view(quote.wallet)));
            return Reply.ok(view);
        }));

        // /withdrawal/my_withdrawals/limit/30/page/{page}, as MyDeposit rows.
        router.get("/withdrawal/my_withdrawals/**", Wallets.op(call -> {
            JsonObject user = call.user();
            Data data = call.data();
            List<JsonObject> rows = Wallets.rows(call.store(), "withdrawals",
                    row -> Json.integer(row, "user_id", -1) == Json.integer(user, "id", -2));
            JsonArray list = new JsonArray();
            for (JsonObject row : Wallets.page(rows, call.pairs(), 30)) {
                JsonObject account = Json.byId(call.store().table("bank_accounts"), Json.integer(row, "bank_account_id", -1));
                JsonObject bank = BankGroup.bank(data, Json.integer(account, "bank_id", -1));
                JsonObject wallet = Wallets.byId(call.store(), Json.integer(row, "wallet_id", -1));
                JsonObject currency = Wallets.currency(data, Json.integer(wallet, "currency_id", Wallets.VES));
                int status = Json.integer(row, "status_id", 1);
                list.add(Json.obj(
                        "id", Json.integer(row, "id", 0),
                        "amount", row.get("amount"),
                        "bank_begin", "Billetera " + Json.str(wallet, "number"),
                        "bank_reference", status == 2 ? Json.str(row, "bank_reference") : null,
                        "number", Json.str(row, "number"),
                        "bank_final", Json.str(bank, "name"),
                        "status", DepositGroup.statusCode(status),
                        "datetime", Json.str(row, "datetime"),
                        "date", Json.str(row, "datetime").substring(0, 10),
                        "denied_reason", null,
                        "concept", Json.str(row, "concept"),
                        "bank_begin_url", null,
                        "bank_final_url", Json.str(bank, "icon_url"),
                        "bank_account_number", Json.str(account, "number"),
                        "currency_symbol", Json.str(currency, "symbol"),
                        "symbol_currency", Json.str(currency, "symbol"),
                        "is_support_ticket", 0));
            }
            if (list.size() == 0)
                throw new Fail(404, "Aún no tienes retiros.");
            return Reply.ok(list);
        }));
    }

    private static String last4(String number) {
        return number == null || number.length() < 4 ? String.valueOf(number) : number.substring(number.length() - 4);
    }

    private static final class Quote {
        JsonObject wallet, account;
        BigDecimal amount, commission;
    }

    private static Quote quote(Call call, JsonObject user, String walletId, String amount, String bankAccountId) {
        Data data = call.data();
        Quote quote = new Quote();
        quote.wallet = Wallets.mine(call.store(), data, user, walletId);
        quote.account = BankGroup.mine(call, user, bankAccountId);
        quote.amount = Wallets.amount(amount);
        int currencyId = Json.integer(quote.wallet, "currency_id", Wallets.VES);
        JsonObject row = Wallets.commissionRow(data, "WITHDRAWAL", "BANK_TRANSFERENCE", Wallets.accountType(user), currencyId);
        if (row == null)
            throw new Fail(400, "No se pueden hacer retiros desde la billetera en "
                    + Json.str(Wallets.currency(data, currencyId), "name") + ".");
        Wallets.checkLimits(data, row, quote.amount);
        quote.commission = Wallets.commission(row, quote.amount);
        Wallets.checkFunds(data, quote.wallet, quote.amount.add(quote.commission));
        return quote;
    }
}
