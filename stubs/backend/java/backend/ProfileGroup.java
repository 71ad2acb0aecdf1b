// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The user, person and company profile, phone and e-mail verification (codes go to
 * the log), PIN set/change/check/recovery and security questions (catalogue
 * data/secret_questions.json).
 */
final class ProfileGroup implements Group {

    @Override
    public void register(Router router) {
        router.get("/user", call -> {
            JsonArray list = new JsonArray();
            list.add(Accounts.user(call.data(), call.user()));
            return Reply.ok(list);
        });

        // One of {id, pin, current_pin?}, {id, email}, {id, affiliation_code}.
        router.put("/user", call -> {
            JsonObject user = call.user();
            Store store = call.store();
            if (call.param("pin") != null) {
                String current = call.param("current_pin");
                if (current != null && Json.str(user, "pin") != null && !current.equals(Json.str(user, "pin")))
                    throw new Fail(400, "El PIN actual no es correcto.");
                user.addProperty("pin", checkPin(call.param("pin")));
                user.addProperty("pin_expired", false);
            }
            if (call.param("email") != null) {
                String email = call.param("email").trim().toLowerCase(Locale.ROOT);
                AuthGroup.checkEmail(email);
                JsonObject other = store.userByEmail(email);
                if (other != null && other != user)
                    throw new Fail(400, "El correo " + email + " ya está registrado.");
                if (!email.equals(Json.str(user, "email"))) {
                    user.addProperty("email", email);
                    user.addProperty("verified_email", 0);
                }
            }
            if (call.param("affiliation_code") != null)
                user.addProperty("affiliation_code", call.param("affiliation_code"));
            return Reply.ok(Accounts.user(call.data(), user));
        });

        router.put("/user/change_password", call -> {
            JsonObject user = call.user();
            if (!call.required("current_password").equals(Json.str(user, "password")))
                throw new Fail(404, "La contraseña actual no es correcta.");
            String password = call.required("new_password");
            AuthGroup.checkPassword(password);
            user.addProperty("password", password);
            call.store().endSessions(user, Store.tokenOf(call.header("Authorization")));
            return Reply.ok(Accounts.user(call.data(), user));
        });

        // 400 carries {match:false} too.
        router.put("/user/verify_pin", call -> {
            JsonObject user = call.user();
            if (Json.str(user, "pin") == null)
                throw new Fail(404, "Aún no ha creado su PIN.");
            if (!Json.str(user, "pin").equals(call.param("pin")))
                throw new Fail(400, "El PIN no es correcto.", Json.obj("match", false));
            return Reply.ok(Json.obj("match", true));
        });

        router.get("/user/user_data_new", call -> Reply.ok(Accounts.userData(call.store(), call.data(), call.user())));
        router.get("/person", call -> {
            JsonObject user = call.user();
            if (Accounts.juridical(user))
                throw new Fail(404, "La cuenta no tiene datos de persona natural.");
            JsonArray list = new JsonArray();
            list.add(Accounts.person(call.data(), user));
            return Reply.ok(list);
        });
        router.get("/company", call -> {
            JsonObject user = call.user();
            if (!Accounts.juridical(user))
                throw new Fail(404, "La cuenta no tiene datos de empresa.");
            JsonArray list = new JsonArray();
            list.add(Accounts.company(call.data(), user));
            return Reply.ok(list);
        });
        router.get("/user/phone_data", call -> Reply.ok(Accounts.phoneData(call.data(), call.user())));

        // Profile update, or {id, type: TO_VERIFY|UPDATE_VERIFY, <slot>_phone: {...}} to
        // (re)verify a phone. The answer (Person/Company) also holds every PhoneData member.
        router.put("/person", call -> updateHolder(call, false));
        router.put("/company", call -> updateHolder(call, true));

        // Send an SMS code for one of the account's phones.
        router.put("/phone/to_verify", call -> {
            JsonObject user = call.user();
            return Reply.ok(Json.obj("message", sendPhoneCode(call, user, slotOf(user, call.required("id")))));
        });
        router.get("/user/verify_phone_code/phone_id/{id}/type/{type}", call -> {
            JsonObject user = call.user();
            return Reply.ok(Json.obj("message", sendPhoneCode(call, user, slotOf(user, call.var("id")))));
        });

        router.put("/phone/one_verified", call -> {
            JsonObject user = call.user();
            String slot = slotOf(user, call.required("id"));
            if (!"VERIFIED".equals(Json.str(Accounts.phoneRecord(user, slot), "status")))
                throw new Fail(400, "Debe verificar este teléfono antes de usarlo para depositar.");
            return Reply.ok(verifyPhoneAnswer(call, user, "Este teléfono quedó habilitado para tus depósitos."));
        });

        router.put("/user/verify_phone", call -> {
            JsonObject user = call.user();
            String phoneId = call.required("phone_id");
            String slot = slotOf(user, phoneId);
            if (call.store().takeCode("phone", phoneId, call.required("tmp_code")) == null)
                throw new Fail(400, "El código no es válido o ha expirado.");
            Accounts.phoneRecord(user, slot).addProperty("status", "VERIFIED");
            return Reply.ok(verifyPhoneAnswer(call, user, "Teléfono verificado."));
        });

        router.get("/user/verify_email_code", call -> {
            JsonObject user = call.user();
            call.store().newCode("email", String.valueOf(Json.integer(user, "id", 0)), Json.str(user, "email"), null);
            return Reply.ok(Json.obj("message", "Te enviamos un código a " + Json.str(user, "email") + "."));
        });
        router.put("/user/verify_email", call -> {
            JsonObject user = call.user();
            if (call.store().takeCode("email", String.valueOf(Json.integer(user, "id", 0)), call.required("tmp_code")) == null)
                throw new Fail(400, "El código no es válido o ha expirado.");
            user.addProperty("verified_email", 1);
            return Reply.ok(Json.obj("message", "Correo verificado."));
        });

        // secret_question_answer is a JSON array in a string.
        router.put("/user/recovery_pin", call -> {
            JsonObject user = call.user();
            JsonArray given = answers(call.required("secret_question_answer"));
            JsonArray stored = Json.array(user, "secret_answers");
            if (stored == null || stored.size() == 0)
                throw new Fail(404, "No tiene preguntas de seguridad configuradas.");
            for (JsonElement each : given) {
                JsonObject answer = each.getAsJsonObject();
                String expected = null;
                for (JsonElement have : stored)
                    if (Json.integer(have.getAsJsonObject(), "id", -1) == Json.integer(answer, "id", -2))
                        expected = Json.str(have.getAsJsonObject(), "answer");
                if (expected == null || !normal(expected).equals(normal(Json.str(answer, "answer"))))
                    throw new Fail(400, "La respuesta no es correcta.");
            }
            user.addProperty("pin", checkPin(call.required("pin")));
            user.addProperty("pin_expired", false);
            return Reply.ok(Accounts.user(call.data(), user));
        });

        router.get("/secret_question/mine", call -> {
            JsonObject user = call.user();
            JsonArray mine = new JsonArray();
            JsonArray stored = Json.array(user, "secret_answers");
            if (stored != null)
                for (JsonElement have : stored) {
                    JsonObject question = question(call, Json.integer(have.getAsJsonObject(), "id", -1));
                    if (question != null)
                        mine.add(question);
                }
            if (mine.size() == 0)
                throw new Fail(404, "No tiene preguntas de seguridad configuradas.");
            return Reply.ok(mine);
        });
        router.get("/secret_question/**", call -> {
            call.user();
            return Reply.ok(Json.listQuery(call.data().array("secret_questions"), call.pairs()));
        });

        // Adds or replaces the answers given.
        router.post("/secret_question_answer", call -> {
            JsonObject user = call.user();
            JsonArray given = answers(call.required("secret_question_answer"));
            JsonArray stored = Json.array(user, "secret_answers");
            if (stored == null) {
                stored = new JsonArray();
                user.add("secret_answers", stored);
            }
            for (JsonElement each : given) {
                JsonObject answer = each.getAsJsonObject();
                int id = Json.integer(answer, "id", -1);
                if (question(call, id) == null)
                    throw new Fail(404, "La pregunta de seguridad no existe.");
                String text = Json.str(answer, "answer");
                if (text == null || text.trim().isEmpty())
                    throw new Fail(400, "La respuesta no puede estar vacía.");
                for (int i = stored.size() - 1; i >= 0; i--)
                    if (Json.integer(stored.get(i).getAsJsonObject(), "id", -2) == id)
                        stored.remove(i);
                stored.add(Json.obj("id", id, "answer", text.trim()));
            }
            JsonArray mine = new JsonArray();
            for (JsonElement have : stored)
                mine.add(question(call, Json.integer(have.getAsJsonObject(), "id", -1)));
            return Reply.created(Json.obj("message", "Preguntas de seguridad guardadas.", "secret_questions", mine));
        });
    }

    // ----- helpers -----

    private static String checkPin(String pin) {
        if (pin == null || !pin.matches("\\d{4,6}"))
            throw new Fail(400, "El PIN debe tener de 4 a 6 dígitos.");
        return pin;
    }

    private static String normal(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    private static JsonArray answers(String text) {
        try {
            JsonElement parsed = JsonParser.parseString(text);
            JsonArray list = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject())
                list.add(parsed);
            if (list.size() == 0)
                throw new Fail(400, "Debe responder al menos una pregunta.");
            for (JsonElement each : list)
                if (!each.isJsonObject())
                    throw new Fail(400, "Respuesta de seguridad no válida.");
            return list;
        } catch (Fail fail) {
            throw fail;
        } catch (RuntimeException e) {
            throw new Fail(400, "Respuesta de seguridad no válida.");
        }
    }

    private static JsonObject question(Call call, int id) {
        return Json.byId(call.data().array("secret_questions"), id);
    }

    private static String slotOf(JsonObject user, String phoneId) {
        String slot;
        try {
            slot = Accounts.slotOfPhone(user, Integer.parseInt(phoneId.trim()));
        } catch (NumberFormatException e) {
            slot = null;
        }
        if (slot == null)
            throw new Fail(404, "El teléfono no existe.");
        return slot;
    }

    private static String sendPhoneCode(Call call, JsonObject user, String slot) {
        JsonObject phone = Accounts.phoneRecord(user, slot);
        JsonObject country = Accounts.country(call.data(), Json.integer(phone, "country_id", 240));
        String destination = "+" + (country == null ? "" : Json.str(country, "phone_code")) + Json.str(phone, "number");
        call.store().newCode("phone", Json.str(phone, "id"), destination, null);
        return "Te enviamos un código por SMS al " + destination + ".";
    }

    private static JsonObject verifyPhoneAnswer(Call call, JsonObject user, String message) {
        return Json.obj(
                "message", message,
                "phone_data", Accounts.phoneData(call.data(), user),
                "message_deposit", "Puedes depositar desde tus teléfonos verificados.");
    }

    private static Fail notUpdated(String message) {
        return new Fail(400, message, Json.obj("updated", false));
    }

    private static Reply updateHolder(Call call, boolean company) {
        JsonObject user = call.user();
        Store store = call.store();
        if (company != Accounts.juridical(user))
            throw new Fail(404, company ? "La cuenta no tiene datos de empresa." : "La cuenta no tiene datos de persona natural.");
        JsonObject holder = Accounts.holder(user);
        String type = call.param("type");

        // Checked before anything changes, so a refused update changes nothing.
        JsonObject identification = call.object("identification");
        if (identification != null && Json.str(identification, "number") != null) {
            String number = Json.str(identification, "number").trim();
            int category = Json.integer(identification, "identification_category_id", 1);
            for (JsonElement each : store.users()) {
                if (each.getAsJsonObject() == user)
                    continue;
                JsonObject other = Json.object(Accounts.holder(each.getAsJsonObject()), "identification");
                if (other != null && number.equalsIgnoreCase(Json.str(other, "number"))
                        && Json.integer(other, "identification_category_id", -1) == category)
                    throw notUpdated("La identificación ya está registrada por otro usuario.");
            }
        }
        String nameField = company ? "legal_name" : "first_name";
        if (call.param(nameField) != null && call.param(nameField).trim().isEmpty())
            throw notUpdated("El nombre no puede estar vacío.");

        // Phones (a verify request carries nothing else): all checked first, then saved.
        Map<String, String> numbers = new LinkedHashMap<>();
        for (String slot : Accounts.PHONE_SLOTS) {
            JsonObject given = call.object(slot);
            if (given == null)
                continue;
            String number = Json.str(given, "number");
            number = number == null ? "" : number.replaceAll("\\D", "");
            if (number.length() < 7 || number.length() > 12)
                throw notUpdated("El número de teléfono no es válido.");
            if (numbers.containsValue(number))
                throw notUpdated("El número de teléfono está repetido.");
            for (JsonElement each : store.users()) {
                for (String otherSlot : Accounts.PHONE_SLOTS) {
                    JsonObject other = Accounts.phoneRecord(each.getAsJsonObject(), otherSlot);
                    if (other != null && number.equals(Json.str(other, "number"))
                            && (each.getAsJsonObject() != user || !otherSlot.equals(slot)))
                        throw notUpdated("El número de teléfono ya está en uso.");
                }
            }
            numbers.put(slot, number);
        }
        JsonArray sent = new JsonArray();
        for (Map.Entry<String, String> entry : numbers.entrySet()) {
            String slot = entry.getKey();
            String number = entry.getValue();
            JsonObject phone = Accounts.phoneRecord(user, slot);
            boolean changed = phone == null || !number.equals(Json.str(phone, "number"));
            if (phone == null) {
                phone = Json.obj("id", store.nextId("phones"), "datetime", Accounts.now());
                holder.add(slot, phone);
            }
            phone.addProperty("number", number);
            phone.addProperty("country_id", Json.integer(call.object(slot), "country_id", 240));
            if (changed)
                phone.addProperty("status", "TO_VERIFY");
            if (type != null && !"VERIFIED".equals(Json.str(phone, "status")))
                sent.add(Json.obj("text", sendPhoneCode(call, user, slot), "size", 16, "format", 0));
        }
        if (type != null) {
            // update_phone_message: what the app's code dialog tells (where the code went).
            JsonObject view = company ? Accounts.company(call.data(), user) : Accounts.person(call.data(), user);
            view.add("update_phone_message", sent);
            return Reply.ok(view);
        }

        if (call.param(nameField) != null)
            holder.addProperty(nameField, call.param(nameField).trim());
        for (String field : new String[]{"birthdate", "gender", "legal_person_name", "photo_url"})
            if (call.param(field) != null)
                holder.addProperty(field, call.param(field));
        if (Boolean.parseBoolean(call.param("obligatory")))
            holder.addProperty("validation_data_flag", 1);
        if (call.param("main_address_id") != null)
            holder.addProperty("main_address_id", call.param("main_address_id"));
        JsonObject location = call.object("location");
        if (location != null)
            holder.add("location", location);
        if (identification != null) {
            String number = Json.str(identification, "number");
            if (number == null || number.trim().isEmpty())
                throw notUpdated("El número de identificación es obligatorio.");
            number = number.trim();
            int category = Json.integer(identification, "identification_category_id", 1);
            JsonObject stored = Json.object(holder, "identification");
            if (stored == null) {
                stored = Json.obj("id", store.nextId("identifications"));
                holder.add("identification", stored);
            }
            stored.addProperty("number", number);
            stored.addProperty("identification_category_id", category);
            stored.addProperty("issue_country_id", Json.integer(identification, "issue_country_id", 240));
            for (String file : new String[]{"file_url", "file_second_url"})
                if (Json.str(identification, file) != null)
                    stored.addProperty(file, Json.str(identification, file));
        }
        return Reply.ok(company ? Accounts.company(call.data(), user) : Accounts.person(call.data(), user));
    }
}
