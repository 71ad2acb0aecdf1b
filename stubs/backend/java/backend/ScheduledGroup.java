// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Scheduled (programmed) service payments: a past payment (by its operation number)
 * scheduled weekly or monthly on a day, recurrent or once; listed, turned on/off (status AVAILABLE
 * / INACTIVE) and deleted. Store table "scheduled_payments". The stand-in keeps and shows them
 * (next_payment is computed) but does not execute them.
 */
final class ScheduledGroup implements Group {

    private static final String[] WEEKDAYS = {"lunes", "martes", "miércoles", "jueves", "viernes", "sábado", "domingo"};

    @Override
    public void register(Router router) {
        // /scheduled_service_payment/user_history_payment/limit/30/page/{page}
        router.get("/scheduled_service_payment/user_history_payment/**", Wallets.op(call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = Wallets.rows(call.store(), "scheduled_payments", row -> own(row, user));
            JsonArray list = new JsonArray();
            for (JsonObject row : Wallets.page(rows, call.pairs(), 30))
                list.add(view(row));
            if (list.size() == 0)
                throw new Fail(404, "No tienes pagos de servicios programados.");
            return Reply.ok(list);
        }));

        // Form operation_number, type_recurrency (semana|mes), day_to_pay, recurrent (1|0).
        router.post("/scheduled_service_payment/operation_number", Wallets.op(call -> {
            JsonObject user = call.user();
            Store store = call.store();
            String number = call.required("operation_number");
            JsonObject payment = null;
            for (JsonObject row : Wallets.rows(store, "service_payments", row -> own(row, user) && number.equals(Json.str(row, "number"))))
                payment = row;
            if (payment == null)
                throw new Fail(404, "El pago N° " + number + " no existe.");
            JsonObject company = Json.byId(call.data().array("service_companies"), Json.integer(payment, "service_id", -1));
            if (company == null || "EVENTS".equals(Json.str(company, "type")))
                throw new Fail(400, "Este pago no se puede programar.");
            int paymentId = Json.integer(payment, "id", 0);
            if (!Wallets.rows(store, "scheduled_payments", row -> own(row, user) && Json.integer(row, "payment_id", -1) == paymentId).isEmpty())
                throw new Fail(400, "Este pago ya está programado; puedes activarlo o eliminarlo en Pagos programados.");
            String recurrency = call.required("type_recurrency").toLowerCase(Locale.ROOT);
            if (!recurrency.equals("semana") && !recurrency.equals("mes"))
                throw new Fail(400, "Elige si el pago es semanal o mensual.");
            boolean weekly = recurrency.equals("semana");
            String day = call.required("day_to_pay");
            LocalDate next;
            String key;
            if (weekly) {
                int index = Arrays.asList(WEEKDAYS).indexOf(day.toLowerCase(Locale.ROOT));
                if (index < 0)
                    throw new Fail(400, "El día de pago debe ser un día de la semana.");
                DayOfWeek weekday = DayOfWeek.of(index + 1);
                next = LocalDate.now().plusDays(1);
                while (next.getDayOfWeek() != weekday)
                    next = next.plusDays(1);
                key = weekday.name().toLowerCase(Locale.ROOT);
            } else {
                int dayOfMonth = Wallets.number(day, 0);
                if (dayOfMonth < 1 || dayOfMonth > 31)
                    throw new Fail(400, "El día de pago debe estar entre 1 y 31.");
                next = LocalDate.now().plusDays(1);
                while (next.getDayOfMonth() != Math.min(dayOfMonth, next.lengthOfMonth()))
                    next = next.plusDays(1);
                key = String.valueOf(dayOfMonth);
            }
            int recurrent = Wallets.number(call.param("recurrent"), 0) == 1 ? 1 : 0;
            JsonObject row = Json.obj(
                    "id", store.nextId("scheduled_payments"),
                    "user_id", Json.integer(user, "id", 0),
                    "payment_id", paymentId,
                    "operation_number", number,
                    "service_id", Json.integer(company, "id", 0),
                    "name", Json.str(company, "name"),
                    "service_name", Json.str(company, "name"),
                    "contract_number", Json.str(payment, "contract_number") == null ? "" : Json.str(payment, "contract_number"),
                    "amount", ServicesGroup.plain(Wallets.decimal(payment, "amount")),
                    "day_to_pay", day,
                    "type_recurrency", weekly ? "SEMANA" : "MES",
                    "type_days", weekly ? "week" : "month",
                    "week_or_month", Json.arr(key).toString(),
                    "recurrent", recurrent,
                    "status", "AVAILABLE",
                    "datetime", Accounts.now(),
                    "next_payment", next.toString());
            store.table("scheduled_payments").add(row);
            return Reply.ok(view(row));
        }));

        // json {id: "<string>"}
        router.put("/scheduled_service_payment/deleted", Wallets.op(call -> {
            JsonObject user = call.user();
            JsonObject row = find(call, user);
            call.store().table("scheduled_payments").remove(row);
            return Reply.ok(Json.obj("message", "El pago programado de " + Json.str(row, "name") + " fue eliminado."));
        }));

        // json {id: "<string>"}: AVAILABLE <-> INACTIVE.
        router.put("/scheduled_service_payment/change_status", Wallets.op(call -> {
            JsonObject user = call.user();
            JsonObject row = find(call, user);
            boolean active = !"AVAILABLE".equals(Json.str(row, "status"));
            row.addProperty("status", active ? "AVAILABLE" : "INACTIVE");
            return Reply.ok(Json.obj("message", "El pago programado de " + Json.str(row, "name")
                    + (active ? " fue activado. Próximo pago: " + Json.str(row, "next_payment") + "." : " fue desactivado.")));
        }));
    }

    private static boolean own(JsonObject row, JsonObject user) {
        return Json.integer(row, "user_id", -1) == Json.integer(user, "id", -2);
    }

    private static JsonObject find(Call call, JsonObject user) {
        int id = Wallets.number(call.required("id"), -1);
        for (JsonObject row : Wallets.rows(call.store(), "scheduled_payments", row -> own(row, user) && Json.integer(row, "id", -2) == id))
            return row;
        throw new Fail(404, "El pago programado no existe.");
    }

    /** The MyProgrammerService model. */
    private static JsonObject view(JsonObject row) {
        return Json.obj(
                "id", Json.integer(row, "id", 0),
                "name", Json.str(row, "name"),
                "service_name", Json.str(row, "service_name"),
                "status", Json.str(row, "status"),
                "datetime", Json.str(row, "datetime"),
                "contract_number", Json.str(row, "contract_number"),
                "number_contract", Json.str(row, "contract_number"),
                "amount", Json.str(row, "amount"),
                "day_to_pay", Json.str(row, "day_to_pay"),
                "type_recurrency", Json.str(row, "type_recurrency"),
                "recurrent", Json.integer(row, "recurrent", 0),
                "type_days", Json.str(row, "type_days"),
                "week_or_month", Json.str(row, "week_or_month"),
                "next_payment", Json.str(row, "next_payment"));
    }
}
