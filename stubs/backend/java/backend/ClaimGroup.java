// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Claims on the account's own service payments and deposits (rows of the store
 * tables "service_payments" of ServicesGroup and "deposits" of DepositGroup), stored in the store
 * table "claims" (kind SERVICE_PAYMENT or DEPOSIT) with their description and, for deposits, the
 * uploaded receipt (FilesGroup). A
 * payment or deposit takes one claim (a deposit claim answered with claim_again=1 takes another);
 * the claimed row gets is_support_ticket=1, which the app's lists read.
 *
 * Support staff (data/support_staff.json) works claims like tickets (see TicketGroup.staffWork):
 * answer_after_seconds after it is filed a PENDING claim becomes PROCESSING, as long again later
 * it becomes REVISED with a result: for a service payment, the payment's confirmation; for a
 * deposit, what the deposit's state is (credited, still waiting for the bank, or denied, which
 * allows a new claim). The REVISED result is also an in-app notification (module CLAIM).
 */
final class ClaimGroup implements Group {

    @Override
    public void register(Router router) {
        // Form transaction_number, code=SERVICE_PAYMENT, description.
        router.post("/support_ticket", call -> {
            JsonObject user = call.user();
            String number = call.required("transaction_number");
            String code = call.param("code") == null ? "SERVICE_PAYMENT" : call.param("code").trim();
            if (!code.equals("SERVICE_PAYMENT"))
                throw new Fail(400, "Tipo de reclamo no válido.");
            String description = call.required("description");
            JsonObject payment = payment(call.store(), user, number);
            if (payment == null)
                throw new Fail(404, "No encontramos el pago " + number + " en tu cuenta.");
            JsonObject claim = file(call.store(), user, "SERVICE_PAYMENT", number, description, null, payment);
            return Reply.created(serviceClaimView(call, claim));
        });

        // Form transaction_number, description, image_url.
        router.post("/support_ticket_deposit", call -> {
            JsonObject user = call.user();
            String number = call.required("transaction_number");
            String description = call.required("description");
            String image = call.required("image_url");
            JsonObject deposit = deposit(call.store(), user, number);
            if (deposit == null)
                throw new Fail(404, "No encontramos el depósito " + number + " en tu cuenta.");
            JsonObject claim = file(call.store(), user, "DEPOSIT", number, description, image, deposit);
            return Reply.created(depositClaimView(call.store(), claim));
        });

        // The caller's claims, newest first, 30 a page; 404 = no (more) claims.
        router.get("/support_ticket_service_payment/my_support_tickets/limit/{limit}/page/{page}", call ->
                list(call, "SERVICE_PAYMENT"));
        router.get("/support_ticket_deposit/my_support_tickets/limit/{limit}/page/{page}", call ->
                list(call, "DEPOSIT"));
    }

    private static Reply list(Call call, String kind) {
        JsonObject user = call.user();
        TicketGroup.staffWork(call.store(), user);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement row : call.store().table("claims")) {
            JsonObject claim = row.getAsJsonObject();
            if (kind.equals(Json.str(claim, "kind")) && Json.integer(claim, "user_id", -1) == Json.integer(user, "id", 0))
                mine.add(0, claim);
        }
        int limit = Math.max(1, number(call.var("limit"), 30));
        int page = Math.max(1, number(call.var("page"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < mine.size() && i < page * limit; i++)
            list.add(kind.equals("DEPOSIT") ? depositClaimView(call.store(), mine.get(i)) : serviceClaimView(call, mine.get(i)));
        if (list.size() == 0)
            throw new Fail(404, page == 1 ? "Aún no tienes reclamos." : "No hay más reclamos.");
        return Reply.ok(list);
    }

    private static JsonObject file(Store store, JsonObject user, String kind, String number, String description,
                                   String image, JsonObject row) {
        for (JsonElement each : store.table("claims")) {
            JsonObject other = each.getAsJsonObject();
            if (kind.equals(Json.str(other, "kind")) && number.equals(Json.str(other, "transaction_number"))
                    && !(Json.integer(other, "claim_again", 0) == 1 && "REVISED".equals(Json.str(other, "status"))))
                throw new Fail(400, "Ya existe el reclamo #" + Json.str(other, "number") + " para esta operación.");
        }
        int id = store.nextId("claims");
        JsonObject claim = Json.obj(
                "id", id,
                "kind", kind,
                "user_id", Json.integer(user, "id", 0),
                "number", String.format(Locale.ROOT, "%08d", id),
                "transaction_number", number,
                "description", description,
                "image_url", image,
                "status", "PENDING",
                "result", null,
                "claim_again", 0,
                "datetime", Accounts.now(),
                "waiting_since", System.currentTimeMillis());
        store.table("claims").add(claim);
        row.addProperty("is_support_ticket", 1);
        Log.line("CLAIM #" + Json.str(claim, "number") + " on " + kind + " " + number + " by user " + Json.integer(user, "id", 0));
        return claim;
    }

    /** Called from TicketGroup.staffWork: moves the account's claims on (see the class comment); true when one moved. */
    static boolean staffWork(Store store, JsonObject user, long due) {
        JsonObject staff = store.data().object("support_staff");
        boolean changed = false;
        for (JsonElement each : store.table("claims")) {
            JsonObject claim = each.getAsJsonObject();
            if (Json.integer(claim, "user_id", -1) != Json.integer(user, "id", 0)
                    || claim.get("waiting_since").getAsLong() > due)
                continue;
            String status = Json.str(claim, "status");
            changed |= "PENDING".equals(status) || "PROCESSING".equals(status);
            if ("PENDING".equals(status)) {
                claim.addProperty("status", "PROCESSING");
                claim.addProperty("waiting_since", System.currentTimeMillis());
            } else if ("PROCESSING".equals(status)) {
                String result = result(store, staff, user, claim);
                claim.addProperty("status", "REVISED");
                claim.addProperty("result", result);
                Log.line("SUPPORT revised claim #" + Json.str(claim, "number") + ": " + result);
                Events.happened(store, user, "CLAIM", Json.str(staff, "claim_revised_title"),
                        Json.str(staff, "claim_revised_body").replace("{number}", Json.str(claim, "number")).replace("{result}", result));
            }
        }
        return changed;
    }

    private static String result(Store store, JsonObject staff, JsonObject user, JsonObject claim) {
        String number = Json.str(claim, "transaction_number");
        if ("DEPOSIT".equals(Json.str(claim, "kind"))) {
            JsonObject deposit = deposit(store, user, number);
            String state = deposit == null ? "" : DepositGroup.statusCode(Json.integer(deposit, "status_id", 1));
            String outcome;
            if (state.equals("SUCCESS")) {
                outcome = Json.str(staff, "deposit_outcome_credited");
            } else if (!state.equals("PENDING") && !state.equals("PROCESSING")) {
                outcome = Json.str(staff, "deposit_outcome_denied");
                claim.addProperty("claim_again", 1);
                if (deposit != null)
                    deposit.addProperty("is_support_ticket", 0);
            } else {
                outcome = Json.str(staff, "deposit_outcome_pending");
            }
            return Json.str(staff, "deposit_claim_result").replace("{transaction}", number)
                    .replace("{reference}", String.valueOf(deposit == null ? "" : Json.str(deposit, "bank_reference")))
                    .replace("{outcome}", outcome);
        }
        JsonObject payment = payment(store, user, number);
        return Json.str(staff, "service_claim_result").replace("{transaction}", number)
                .replace("{service}", String.valueOf(Json.str(payment, "name")));
    }

    // ----- the claimed operations (rows of the wallet groups) -----

    /** The account's service payment with this number, or null. */
    static JsonObject payment(Store store, JsonObject user, String number) {
        return ownRow(store, user, "service_payments", number);
    }

    /** The account's deposit with this number, or null. */
    static JsonObject deposit(Store store, JsonObject user, String number) {
        return ownRow(store, user, "deposits", number);
    }

    private static JsonObject ownRow(Store store, JsonObject user, String table, String number) {
        for (JsonElement each : store.table(table)) {
            JsonObject row = each.getAsJsonObject();
            if (number.equals(Json.str(row, "number")) && Json.integer(row, "user_id", -1) == Json.integer(user, "id", -2))
                return row;
        }
        return null;
    }

    // ----- views -----

    /** Claim {number, description, status, result, datetime, service_payment: MyService}. */
    private static JsonObject serviceClaimView(Call call, JsonObject claim) {
        JsonObject user = call.store().userById(Json.integer(claim, "user_id", 0));
        JsonObject payment = payment(call.store(), user, Json.str(claim, "transaction_number"));
        return Json.obj(
                "number", Json.str(claim, "number"),
                "description", Json.str(claim, "description"),
                "status", Json.str(claim, "status"),
                "result", Json.str(claim, "result"),
                "datetime", Json.str(claim, "datetime"),
                "service_payment", payment == null ? null : ServicesGroup.myService(call, payment));
    }

    /** SupportTicketDeposit {number, description, status, result, datetime, image_url, claim_again, deposit: DepositClaim}. */
    private static JsonObject depositClaimView(Store store, JsonObject claim) {
        Data data = store.data();
        JsonObject user = store.userById(Json.integer(claim, "user_id", 0));
        JsonObject deposit = deposit(store, user, Json.str(claim, "transaction_number"));
        JsonObject view = new JsonObject();
        if (deposit != null) {
            JsonObject bank = BankGroup.bank(data, Json.integer(deposit, "bank_id", -1));
            JsonObject account = Json.byId(data.array("bank_account_applications"), Json.integer(deposit, "bank_account_application_id", -1));
            JsonObject finalBank = account == null ? null : BankGroup.bank(data, Json.integer(account, "bank_id", -1));
            JsonObject wallet = Wallets.byId(store, Json.integer(deposit, "wallet_id", -1));
            JsonObject currency = Wallets.currency(data, Json.integer(wallet, "currency_id", Wallets.VES));
            view = Json.obj(
                    "amount", deposit.get("amount"),
                    "number", Json.str(deposit, "number"),
                    "bank_reference", Json.str(deposit, "bank_reference"),
                    "currency_symbol", Json.str(currency, "symbol"),
                    "currency_code", Json.str(currency, "code"),
                    "bank_begin", Json.str(bank, "name"),
                    "bank_final", finalBank == null ? "Billetera" : Json.str(finalBank, "name"),
                    "bank_begin_url", Json.str(bank, "icon_url"),
                    "bank_final_url", Json.str(finalBank, "icon_url"),
                    "date", Json.str(deposit, "date"),
                    "status", DepositGroup.statusCode(Json.integer(deposit, "status_id", 1)),
                    "datetime", Json.str(deposit, "datetime"));
        }
        return Json.obj(
                "number", Json.str(claim, "number"),
                "description", Json.str(claim, "description"),
                "status", Json.str(claim, "status"),
                "result", Json.str(claim, "result"),
                "datetime", Json.str(claim, "datetime"),
                "image_url", Json.str(claim, "image_url"),
                "claim_again", Json.integer(claim, "claim_again", 0),
                "deposit", view);
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
