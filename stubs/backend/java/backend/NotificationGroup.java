// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app inbox. Rows of the store table "notifications" (written by Events);
 * the app lists the unseen ones (its badge counts them), marks one seen when it opens it, or all
 * at once. Reading the inbox also lets support staff answer what is due (TicketGroup.staffWork),
 * so the app's periodic inbox check brings support's answers.
 */
final class NotificationGroup implements Group {

    @Override
    public void register(Router router) {
        // Unseen, newest first; 404 = none.
        router.get("/user/notifications", call -> {
            JsonObject user = call.user();
            TicketGroup.staffWork(call.store(), user);
            JsonArray list = new JsonArray();
            for (JsonObject row : unseen(call.store(), user))
                list.add(view(row));
            if (list.size() == 0)
                throw new Fail(404, "No tienes notificaciones nuevas.");
            return Reply.ok(list);
        });

        // Marks them all seen.
        router.get("/scheduled_notifications/view_all", call -> {
            JsonObject user = call.user();
            int count = 0;
            for (JsonObject row : unseen(call.store(), user)) {
                row.addProperty("seen", true);
                count++;
            }
            if (count > 0)
                TicketGroup.save(call.store());
            return Reply.ok(Json.obj(
                    "message", count == 0 ? "No tienes notificaciones por leer." : "Marcamos como leídas tus notificaciones.",
                    "exist", count > 0));
        });

        // {id} marks one seen.
        router.put("/user/notification_seen", call -> {
            JsonObject user = call.user();
            String id = call.required("id");
            for (JsonElement each : call.store().table("notifications")) {
                JsonObject row = each.getAsJsonObject();
                if (id.equals(Json.str(row, "id")) && Json.integer(row, "user_id", -1) == Json.integer(user, "id", 0)) {
                    row.addProperty("seen", true);
                    return Reply.ok(Json.obj("message", "Notificación leída."));
                }
            }
            throw new Fail(404, "La notificación no existe.");
        });
    }

    private static List<JsonObject> unseen(Store store, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement each : store.table("notifications")) {
            JsonObject row = each.getAsJsonObject();
            if (Json.integer(row, "user_id", -1) == Json.integer(user, "id", 0) && !Json.bool(row, "seen"))
                list.add(0, row);
        }
        return list;
    }

    /** NotificationMobile {id, title, message, json_info, json_data}. */
    private static JsonObject view(JsonObject row) {
        return Json.obj(
                "id", Json.integer(row, "id", 0),
                "title", Json.str(row, "title"),
                "message", Json.str(row, "message"),
                "json_info", row.get("json_info"),
                "json_data", row.get("json_data"));
    }
}
