// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonObject;

/**
 * Refer a friend. An account's reference code (record member reference_code, shown
 * as Token.extra_info.reference_code) is made the first time it asks for it, once its profile is
 * complete; a registration that names a code (AuthGroup, /register reference_code) calls
 * registered(), which records the referral (store table "referrals"), gives the referring account
 * data/points.json's referral_puyas and tells it so in its inbox.
 */
final class ReferGroup implements Group {

    @Override
    public void register(Router router) {
        // No body; the app accepts 201 only.
        router.post("/reference_code/generate", call -> {
            JsonObject user = call.user();
            long code = user.has("reference_code") && !user.get("reference_code").isJsonNull()
                    ? user.get("reference_code").getAsLong() : 0;
            if (code == 0) {
                if (Accounts.missingFields(user).size() > 0)
                    throw new Fail(450, "Completa los datos de tu cuenta para obtener tu código de referido.");
                code = 100000L + call.store().nextId("reference_codes");
                user.addProperty("reference_code", code);
                Log.line("REFER code " + code + " for user " + Json.integer(user, "id", 0));
            }
            return Reply.created(Json.obj("number", code));
        });
    }

    /** A new account registered with referrer's code. */
    static void registered(Store store, JsonObject referrer, JsonObject user) {
        int puyas = Json.integer(store.data().object("points"), "referral_puyas", 0);
        store.table("referrals").add(Json.obj(
                "id", store.nextId("referrals"),
                "referring_user_id", Json.integer(referrer, "id", 0),
                "referred_user_id", Json.integer(user, "id", 0),
                "balance_earned", puyas,
                "balance_subtracted", 0,
                "datetime", Accounts.now()));
        PointsGroup.credit(store, referrer, "puya", puyas);
        Events.happened(store, referrer, "REFERRED", "Nuevo referido",
                Accounts.name(user) + " se registró con tu código de referido. Ganaste " + puyas + " puyas.");
    }
}
