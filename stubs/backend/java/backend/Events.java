// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Things that happen to an account and that it hears about in its in-app inbox
 * (NotificationGroup): money moved (modules DEPOSIT, TRANSFERENCE, WITHDRAWAL, SERVICE, called by
 * the wallet groups), a ticket or claim answered by support (CLAIM), points earned or spent
 * (BIYUYO_POINT), a friend registered with the account's code (REFERRED), a lottery won (LOTTERY).
 *
 * Each call stores one row in the store table "notifications": the NotificationMobile the app
 * reads {id, title, message, json_info:{module, type, icon, amount, symbol, image}, json_data} plus
 * user_id, datetime and seen. Money modules are "transaction" notifications (the app opens them
 * as a detail list of json_data, whose keys start with a character that orders them); the others
 * are "notice" notifications (title and text). A payment also earns the points and the lottery
 * ticket of data/points.json's rules (PointsGroup.onPayment); what it earned is listed in the
 * notification's json_data.
 */
public final class Events {

    private Events() {
    }

    public static void happened(Store store, JsonObject user, String module, String title, String body) {
        String code = module == null ? "NOTICE" : module.toUpperCase(Locale.ROOT);
        boolean transaction = code.equals("DEPOSIT") || code.equals("TRANSFERENCE") || code.equals("WITHDRAWAL")
                || code.equals("SERVICE") || code.equals("SERVICE_PAYMENT");
        // The app picks its icon by module; a service payment is SERVICE_PAYMENT there.
        String shown = code.equals("SERVICE") ? "SERVICE_PAYMENT" : code;
        JsonObject rows = new JsonObject();
        rows.addProperty("1Detalle", body);
        rows.addProperty("2Fecha", Accounts.now());
        // Points and lottery tickets for a payment made, not for one refused or returned.
        if (transaction && icon(title).equals("CHECK")) {
            char key = '3';
            for (Map.Entry<String, JsonElement> earned : PointsGroup.onPayment(store, user, code).entrySet())
                rows.add((key++) + earned.getKey(), earned.getValue());
        }
        add(store, user, shown, transaction ? "transaction" : "notice", icon(title), title, body, rows);
    }

    /** DENIED / RETURNED / CHECK, the transaction detail's icon, read from the title's wording. */
    private static String icon(String title) {
        String text = title == null ? "" : title.toLowerCase(Locale.ROOT);
        if (text.contains("rechaz") || text.contains("deneg") || text.contains("fall"))
            return "DENIED";
        if (text.contains("devuel") || text.contains("revers") || text.contains("reembols"))
            return "RETURNED";
        return "CHECK";
    }

    private static void add(Store store, JsonObject user, String module, String type, String icon,
                            String title, String body, JsonObject rows) {
        int id = store.nextId("notifications");
        store.table("notifications").add(Json.obj(
                "id", id,
                "user_id", Json.integer(user, "id", 0),
                "title", title,
                "message", body,
                "json_info", Json.obj(
                        "module", module,
                        "type", type,
                        "icon", icon,
                        "amount", "",
                        "symbol", "",
                        "image", ""),
                "json_data", rows,
                "datetime", Accounts.now(),
                "seen", false));
        Log.line("NOTIFICATION user=" + Json.integer(user, "id", 0) + " " + module + ": " + title);
    }
}
