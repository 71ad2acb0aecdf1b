// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Support tickets. Categories come from data/ticket_support_categories.json; tickets
 * (store table "tickets") belong to the account that opened them and keep their first message and
 * attachment; every later message, the user's and support's, is a row of "ticket_responses".
 * Attachments are uploaded first (FilesGroup) and arrive here as image_url.
 *
 * The stand-in plays support staff (data/support_staff.json), lazily: a ticket waiting for
 * support (PENDING) is answered at the first request of its owner that reads tickets, claims or
 * notifications once answer_after_seconds have passed since the user's last message (a category's
 * own answer_after_seconds, e.g. 0 for one answered by an automatic reply, overrides the staff's):
 *  - first answer: the category's "answer" text, status ANSWERED (the user may reply); category
 *    action "reset_secret_questions" (id 18, the app's "restart my security questions" ticket)
 *    also clears the account's security answers and closes the ticket;
 *  - the answer after a user's reply: support's closing text, status CLOSED.
 * Each answer is also an in-app notification (module CLAIM). Replying puts a ticket back to
 * PENDING; a CLOSED ticket takes no replies. The user rates support's answers (1 to 5, once).
 */
final class TicketGroup implements Group {

    private static final int PAGE_SIZE = 30;

    @Override
    public void register(Router router) {
        // /ticket_support_category/limit/200/order_by/id/type/asc
        router.get("/ticket_support_category/**", call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement row : call.data().array("ticket_support_categories"))
                list.add(Json.obj("id", Json.integer(row.getAsJsonObject(), "id", 0),
                        "name", Json.str(row.getAsJsonObject(), "name")));
            return Reply.ok(Json.listQuery(list, call.pairs()));
        });

        // Form message, subject, ticket_support_category_id, optional image_url.
        router.post("/ticket_support", call -> {
            JsonObject user = call.user();
            Store store = call.store();
            String subject = call.required("subject");
            String message = call.required("message");
            String categoryId = call.required("ticket_support_category_id");
            if (category(call.data(), categoryId) == null)
                throw new Fail(400, "La categoría del ticket no existe.");
            if (subject.length() > 200)
                throw new Fail(400, "El asunto es demasiado largo.");
            int id = store.nextId("tickets");
            JsonObject ticket = Json.obj(
                    "id", id,
                    "user_id", Json.integer(user, "id", 0),
                    "number", String.format(Locale.ROOT, "%08d", id),
                    "subject", subject,
                    "message", message,
                    "image_url", blankToNull(call.param("image_url")),
                    "ticket_support_category_id", Integer.parseInt(categoryId.trim()),
                    "status", "PENDING",
                    "datetime", Accounts.now(),
                    "waiting_since", System.currentTimeMillis(),
                    "answers", 0);
            store.table("tickets").add(ticket);
            Log.line("TICKET #" + Json.str(ticket, "number") + " opened by user " + Json.integer(user, "id", 0)
                    + " (support answers after " + answerAfter(call.data()) + " s)");
            return Reply.created(ticketView(ticket));
        });

        // The caller's tickets, newest first, 30 a page; 404 = no (more) tickets.
        router.get("/ticket_support/my_ticket_supports/limit/{limit}/page/{page}", call -> {
            JsonObject user = call.user();
            staffWork(call.store(), user);
            List<JsonObject> mine = ticketsOf(call.store(), user);
            int limit = number(call.var("limit"), PAGE_SIZE);
            int page = number(call.var("page"), 1);
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, (page - 1) * limit); i < mine.size() && i < page * limit; i++)
                list.add(ticketView(mine.get(i)));
            if (list.size() == 0)
                throw new Fail(404, page <= 1 ? "Aún no tienes tickets de soporte." : "No hay más tickets.");
            return Reply.ok(list);
        });

        // One ticket, as a one-element list.
        router.get("/ticket_support/my_ticket_supports/id/{id}", call -> {
            JsonObject user = call.user();
            staffWork(call.store(), user);
            JsonArray list = new JsonArray();
            list.add(ticketView(ownTicket(call.store(), user, call.var("id"))));
            return Reply.ok(list);
        });

        // /ticket_support_response/ticket_support_id/{id}/limit/200; 404 = no answers yet.
        router.get("/ticket_support_response/ticket_support_id/{id}/**", call -> {
            JsonObject user = call.user();
            staffWork(call.store(), user);
            JsonObject ticket = ownTicket(call.store(), user, call.var("id"));
            JsonArray list = new JsonArray();
            for (JsonObject response : responsesOf(call.store(), ticket))
                list.add(responseView(call, ticket, response));
            if (list.size() == 0)
                throw new Fail(404, "Este ticket aún no tiene respuestas.");
            return Reply.ok(Json.listQuery(list, call.pairs()));
        });

        // The user's reply: form message, ticket_support_id, optional image_url.
        router.post("/ticket_support_response", call -> {
            JsonObject user = call.user();
            Store store = call.store();
            JsonObject ticket = ownTicket(store, user, call.required("ticket_support_id"));
            String message = call.required("message");
            if ("CLOSED".equals(Json.str(ticket, "status")))
                throw new Fail(400, "Este ticket está cerrado. Abre un nuevo ticket si necesitas ayuda.");
            JsonObject response = addResponse(store, ticket, Json.integer(user, "id", 0), message,
                    blankToNull(call.param("image_url")));
            ticket.addProperty("status", "PENDING");
            ticket.addProperty("waiting_since", System.currentTimeMillis());
            return Reply.created(responseView(call, ticket, response));
        });

        // {id, qualification} rates one of support's answers, once.
        router.put("/ticket_support_response", call -> {
            JsonObject user = call.user();
            Store store = call.store();
            String id = call.required("id");
            JsonObject response = null;
            for (JsonElement row : store.table("ticket_responses"))
                if (id.equals(Json.str(row.getAsJsonObject(), "id")))
                    response = row.getAsJsonObject();
            JsonObject ticket = response == null ? null : ticketById(store, Json.str(response, "ticket_support_id"));
            if (ticket == null || Json.integer(ticket, "user_id", -1) != Json.integer(user, "id", 0))
                throw new Fail(404, "La respuesta no existe.");
            int qualification = number(call.required("qualification"), 0);
            if (Json.integer(response, "user_id", -1) == Json.integer(user, "id", 0))
                throw new Fail(400, "Solo puedes calificar las respuestas de soporte.");
            if (qualification < 1 || qualification > 5)
                throw new Fail(400, "La calificación debe estar entre 1 y 5.");
            if (Json.integer(response, "qualification", 0) != 0)
                throw new Fail(400, "Esta respuesta ya fue calificada.");
            response.addProperty("qualification", qualification);
            return Reply.ok(responseView(call, ticket, response));
        });
    }

    // ----- support staff -----

    static int answerAfter(Data data) {
        return Json.integer(data.object("support_staff"), "answer_after_seconds", 3);
    }

    /** Answers the account's tickets that have waited long enough (see the class comment). */
    static void staffWork(Store store, JsonObject user) {
        Data data = store.data();
        JsonObject staff = data.object("support_staff");
        long due = System.currentTimeMillis() - answerAfter(data) * 1000L;
        boolean changed = false;
        for (JsonObject ticket : ticketsOf(store, user)) {
            JsonObject category = category(data, Json.str(ticket, "ticket_support_category_id"));
            long ticketDue = category != null && category.has("answer_after_seconds")
                    ? System.currentTimeMillis() - Json.integer(category, "answer_after_seconds", 0) * 1000L : due;
            if (!"PENDING".equals(Json.str(ticket, "status")) || ticket.get("waiting_since").getAsLong() > ticketDue)
                continue;
            String answer;
            if (Json.integer(ticket, "answers", 0) == 0) {
                answer = Json.str(staff, "greeting").replace("{name}", String.valueOf(Accounts.name(user)))
                        + (category == null ? "" : Json.str(category, "answer"));
                if (category != null && "reset_secret_questions".equals(Json.str(category, "action"))) {
                    user.add("secret_answers", new JsonArray());
                    ticket.addProperty("status", "CLOSED");
                    Log.line("SUPPORT reset the security questions of user " + Json.integer(user, "id", 0));
                } else {
                    ticket.addProperty("status", "ANSWERED");
                }
            } else {
                answer = Json.str(staff, "closing_answer");
                ticket.addProperty("status", "CLOSED");
            }
            addResponse(store, ticket, Json.integer(staff, "staff_user_id", 9000), answer, null);
            ticket.addProperty("answers", Json.integer(ticket, "answers", 0) + 1);
            Log.line("SUPPORT answered ticket #" + Json.str(ticket, "number") + " -> " + Json.str(ticket, "status"));
            Events.happened(store, user, "CLAIM", Json.str(staff, "ticket_answered_title"),
                    Json.str(staff, "ticket_answered_body").replace("{number}", Json.str(ticket, "number"))
                            .replace("{subject}", Json.str(ticket, "subject")));
            changed = true;
        }
        if (ClaimGroup.staffWork(store, user, due) | changed)
            save(store);
    }

    static void save(Store store) {
        try {
            store.saveIfPersistent();
        } catch (Exception e) {
            Log.error("could not save state", e);
        }
    }

    // ----- rows and views -----

    private static JsonObject category(Data data, String id) {
        if (id == null)
            return null;
        for (JsonElement row : data.array("ticket_support_categories"))
            if (id.trim().equals(Json.str(row.getAsJsonObject(), "id")))
                return row.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> ticketsOf(Store store, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement row : store.table("tickets"))
            if (Json.integer(row.getAsJsonObject(), "user_id", -1) == Json.integer(user, "id", 0))
                mine.add(0, row.getAsJsonObject());
        return mine;
    }

    private static JsonObject ticketById(Store store, String id) {
        for (JsonElement row : store.table("tickets"))
            if (id != null && id.trim().equals(Json.str(row.getAsJsonObject(), "id")))
                return row.getAsJsonObject();
        return null;
    }

    /** The caller's ticket, else 404 (another account's tickets do not exist for the caller). */
    private static JsonObject ownTicket(Store store, JsonObject user, String id) {
        JsonObject ticket = ticketById(store, id);
        if (ticket == null || Json.integer(ticket, "user_id", -1) != Json.integer(user, "id", 0))
            throw new Fail(404, "El ticket no existe.");
        return ticket;
    }

    private static List<JsonObject> responsesOf(Store store, JsonObject ticket) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : store.table("ticket_responses"))
            if (Json.integer(row.getAsJsonObject(), "ticket_support_id", -1) == Json.integer(ticket, "id", 0))
                list.add(row.getAsJsonObject());
        return list;
    }

    private static JsonObject addResponse(Store store, JsonObject ticket, int authorId, String message, String imageUrl) {
        JsonObject response = Json.obj(
                "id", store.nextId("ticket_responses"),
                "ticket_support_id", Json.integer(ticket, "id", 0),
                "user_id", authorId,
                "message", message,
                "image_url", imageUrl,
                "qualification", 0,
                "datetime", Accounts.now());
        store.table("ticket_responses").add(response);
        return response;
    }

    /** TicketSupport {id, user_id, number, subject, status, datetime, message, image_url}. */
    private static JsonObject ticketView(JsonObject ticket) {
        return Json.obj(
                "id", Json.integer(ticket, "id", 0),
                "user_id", Json.integer(ticket, "user_id", 0),
                "number", Json.str(ticket, "number"),
                "subject", Json.str(ticket, "subject"),
                "status", Json.str(ticket, "status"),
                "datetime", Json.str(ticket, "datetime"),
                "message", Json.str(ticket, "message"),
                "image_url", Json.str(ticket, "image_url"));
    }

    /** TicketSupportResponse; the app tells support's messages by user_id != Ticket_support.user_id. */
    private static JsonObject responseView(Call call, JsonObject ticket, JsonObject response) {
        int author = Json.integer(response, "user_id", 0);
        JsonObject owner = call.store().userById(Json.integer(ticket, "user_id", 0));
        JsonObject staff = call.data().object("support_staff");
        boolean fromOwner = owner != null && author == Json.integer(owner, "id", 0);
        JsonElement person = fromOwner
                ? (Accounts.juridical(owner) ? JsonNull.INSTANCE : Json.obj(
                        "id", Json.integer(Accounts.holder(owner), "id", 0), "first_name", Accounts.name(owner)))
                : Json.obj("id", author, "first_name", Json.str(staff, "staff_name"));
        JsonObject userView = fromOwner
                ? Json.obj("id", author, "email", Json.str(owner, "email"), "verified_email", Json.integer(owner, "verified_email", 0))
                : Json.obj("id", author, "email", Json.str(staff, "staff_email"), "verified_email", 1);
        return Json.obj(
                "id", Json.integer(response, "id", 0),
                "datetime", Json.str(response, "datetime"),
                "message", Json.str(response, "message"),
                "image_url", Json.str(response, "image_url"),
                "qualification", Json.integer(response, "qualification", 0),
                "user_id", author,
                "ticket_support_id", Json.integer(ticket, "id", 0),
                "related_models", Json.obj(
                        "Person", person,
                        "Ticket_support", ticketView(ticket),
                        "User", userView));
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String blankToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }
}
