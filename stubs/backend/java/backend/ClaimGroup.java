package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * API.md §4.14: claims on the account's own service payments and deposits (the rows the wallet
 * groups keep; see payment() and deposit()), stored in the store table "claims" (kind SERVICE_PAYMENT
 * or DEPOSIT) with their description and, for deposits, the uploaded receipt (FilesGroup, F2). A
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
        // L1: form transaction_number, code=SERVICE_PAYMENT, description.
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
            return Reply.created(serviceClaimView(call.store(), claim));
        });

        // L3: form transaction_number, description, image_url.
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

        // L2, L4: the caller's claims, newest first, 30 a page; 404 = no (more) claims.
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
            list.add(kind.equals("DEPOSIT") ? depositClaimView(call.store(), mine.get(i)) : serviceClaimView(call.store(), mine.get(i)));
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

    /** Called from TicketGroup.staffWork: moves the account's claims on (see the class comment). */
    static void staffWork(Store store, JsonObject user, long due) {
        JsonObject staff = store.data().object("support_staff");
        for (JsonElement each : store.table("claims")) {
            JsonObject claim = each.getAsJsonObject();
            if (Json.integer(claim, "user_id", -1) != Json.integer(user, "id", 0)
                    || claim.get("waiting_since").getAsLong() > due)
                continue;
            String status = Json.str(claim, "status");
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
    }

    private static String result(Store store, JsonObject staff, JsonObject user, JsonObject claim) {
        String number = Json.str(claim, "transaction_number");
        if ("DEPOSIT".equals(Json.str(claim, "kind"))) {
            JsonObject deposit = deposit(store, user, number);
            String state = deposit == null ? "" : String.valueOf(Json.str(deposit, "status")).toUpperCase(Locale.ROOT);
            String outcome;
            if (state.equals("SUCCESS") || state.equals("CHECK") || state.equals("CREDITED")) {
                outcome = Json.str(staff, "deposit_outcome_credited");
            } else if (state.equals("DENIED") || state.equals("FAILED") || state.equals("DELETED")) {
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
                .replace("{service}", String.valueOf(serviceName(store, payment)));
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
        int userId = Json.integer(user, "id", 0);
        for (JsonElement each : store.table(table)) {
            JsonObject row = each.getAsJsonObject();
            if (number.equals(Json.str(row, "number")) && ownedBy(store, row, userId))
                return row;
        }
        return null;
    }

    private static boolean ownedBy(Store store, JsonObject row, int userId) {
        if (row.has("user_id"))
            return Json.integer(row, "user_id", -1) == userId;
        int walletId = Json.integer(row, "wallet_id", -1);
        for (JsonElement wallet : store.table("wallets"))
            if (Json.integer(wallet.getAsJsonObject(), "id", -2) == walletId)
                return Json.integer(wallet.getAsJsonObject(), "user_id", -1) == userId;
        return false;
    }

    private static String serviceName(Store store, JsonObject payment) {
        if (payment == null)
            return "";
        if (Json.str(payment, "name") != null)
            return Json.str(payment, "name");
        for (JsonElement row : store.data().array("service_companies"))
            if (Json.integer(row.getAsJsonObject(), "id", -1) == Json.integer(payment, "service_id", -2))
                return Json.str(row.getAsJsonObject(), "name");
        return "";
    }

    // ----- views -----

    /** Claim {number, description, status, result, datetime, service_payment: MyService}. */
    private static JsonObject serviceClaimView(Store store, JsonObject claim) {
        JsonObject user = store.userById(Json.integer(claim, "user_id", 0));
        JsonObject payment = payment(store, user, Json.str(claim, "transaction_number"));
        JsonObject service = payment == null ? new JsonObject() : Json.obj(
                "id", Json.integer(payment, "id", 0),
                "name", serviceName(store, payment),
                "number", Json.str(payment, "number"),
                "amount", payment.get("amount"),
                "datetime", Json.str(payment, "datetime"),
                "status", Json.str(payment, "status"),
                "contract_number", Json.str(payment, "contract_number"),
                "service_id", Json.integer(payment, "service_id", 0),
                "is_support_ticket", 1);
        return Json.obj(
                "number", Json.str(claim, "number"),
                "description", Json.str(claim, "description"),
                "status", Json.str(claim, "status"),
                "result", Json.str(claim, "result"),
                "datetime", Json.str(claim, "datetime"),
                "service_payment", service);
    }

    /** SupportTicketDeposit {number, description, status, result, datetime, image_url, claim_again, deposit: DepositClaim}. */
    private static JsonObject depositClaimView(Store store, JsonObject claim) {
        JsonObject user = store.userById(Json.integer(claim, "user_id", 0));
        JsonObject deposit = deposit(store, user, Json.str(claim, "transaction_number"));
        JsonObject view = new JsonObject();
        if (deposit != null)
            for (String key : new String[]{"amount", "number", "bank_reference", "currency_symbol", "currency_code",
                    "bank_begin", "bank_final", "bank_begin_image", "bank_final_image", "bank_begin_url", "bank_final_url",
                    "date", "status", "datetime"})
                if (deposit.has(key))
                    view.add(key, deposit.get(key));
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
