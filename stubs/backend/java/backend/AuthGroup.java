// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Login (/token), session refresh (/user/aux_token), registration (form and
 * WhatsApp), e-mail/username checks, password and username recovery by e-mailed code.
 */
final class AuthGroup implements Group {

    @Override
    public void register(Router router) {
        router.post("/token", call -> {
            String login = call.required("username");
            String password = call.param("password");
            JsonObject user = call.store().userByLogin(login);
            if (user == null || password == null || !password.equals(Json.str(user, "password")))
                throw new Fail(400, "Usuario o contraseña incorrectos.");
            if ("BLOCKED".equals(Json.str(user, "status")))
                throw new Fail(403, "Su cuenta está bloqueada. Comuníquese con soporte.");
            user.add("last_login", Json.obj(
                    "datetime", Accounts.now(),
                    "code_fcm", call.param("code_fcm"),
                    "imei", call.param("imei"),
                    "os_version", call.param("os_version"),
                    "app_version", call.param("app_version"),
                    "latitude", call.param("latitude"),
                    "longitude", call.param("longitude")));
            return Reply.ok(Accounts.newToken(call.store(), call.data(), user));
        });

        // User whose token.extra_info is fresh (the access token stays the same).
        router.get("/user/aux_token", call -> {
            JsonObject user = call.user();
            JsonObject view = Accounts.user(call.data(), user);
            view.add("token", Accounts.token(call.store(), call.data(), user, Store.tokenOf(call.header("Authorization"))));
            return Reply.ok(view);
        });

        router.post("/register", call -> {
            Store store = call.store();
            String email = call.required("email").toLowerCase(Locale.ROOT);
            String password = call.required("password");
            String firstName = call.required("first_name");
            String birthdate = call.param("birthdate");
            String userType = "JURIDICAL".equalsIgnoreCase(call.param("user_type")) ? "JURIDICAL" : "NATURAL";
            String username = call.param("username") == null ? email : call.param("username").trim();
            checkEmail(email);
            checkPassword(password);
            if (store.userByEmail(email) != null)
                throw new Fail(400, "El correo ya está registrado.",
                        Json.obj("errors", Json.obj("email", "El correo " + email + " ya está registrado.")));
            if (store.userByLogin(username) != null)
                throw new Fail(400, "El usuario ya existe.",
                        Json.obj("errors", Json.obj("username", "El usuario " + username + " ya existe.")));
            JsonObject identification = call.object("identification");
            if (identification == null || Json.str(identification, "number") == null)
                throw new Fail(400, "La identificación es obligatoria.");
            int category = Json.integer(identification, "identification_category_id", 1);
            String number = Json.str(identification, "number").trim();
            if (identificationTaken(store, category, number))
                throw new Fail(400, "La identificación ya está registrada.");
            JsonObject referrer = null;
            String reference = call.param("reference_code");
            if (reference != null && !reference.trim().isEmpty()) {
                referrer = userByReference(store, reference.trim());
                if (referrer == null)
                    throw new Fail(400, "El código de referido no es válido.");
            }

            JsonObject holder = Json.obj(
                    "id", store.nextId("holders"),
                    userType.equals("JURIDICAL") ? "legal_name" : "first_name", firstName,
                    "birthdate", birthdate,
                    "identification", Json.obj(
                            "id", store.nextId("identifications"),
                            "identification_category_id", category,
                            "number", number,
                            "issue_country_id", Json.integer(identification, "issue_country_id", 240)));
            JsonObject user = Json.obj(
                    "username", username,
                    "password", password,
                    "email", email,
                    "verified_email", 0,
                    "user_type", userType,
                    "status", "ACTIVE",
                    "pin", null,
                    "secret_answers", Json.arr(),
                    "reference_code", 100000L + store.nextId("reference_codes"),
                    "referred_by", referrer == null ? null : referrer.get("id"),
                    "affiliation_code", call.param("affiliation_code"),
                    "is_new_user", true,
                    "created", Accounts.now());
            user.add(userType.equals("JURIDICAL") ? "company" : "person", holder);
            store.addUser(user);
            Log.line("registered account " + Json.integer(user, "id", 0) + " " + username);
            if (referrer != null)
                ReferGroup.registered(store, referrer, user);
            JsonObject view = Accounts.user(call.data(), user);
            view.add("token", Accounts.newToken(store, call.data(), user));
            return Reply.created(view);
        });

        router.get("/user/r3g12t3r_c43c4_4pp/email/{email}", call -> Reply.ok(Json.obj(
                "exist", call.store().userByEmail(call.var("email")) != null,
                "email", call.var("email"))));
        router.get("/user/r3g12t3r_c43c4_4pp/username/{username}", call -> Reply.ok(Json.obj(
                "exist", call.store().userByLogin(call.var("username")) != null,
                "username", call.var("username"))));

        // A WhatsApp code to {country code + number}; user_id names the pending registration.
        router.get("/register_user_whatsapp/g3n3r4t3_c0d3/phone/{phone}", call -> {
            String phone = call.var("phone").replaceAll("\\D", "");
            if (phone.length() < 8)
                throw new Fail(400, "El número de teléfono no es válido.");
            for (JsonElement each : call.store().users()) {
                JsonObject main = Accounts.phoneRecord(each.getAsJsonObject(), "main_phone");
                if (main != null && phone.endsWith(Json.str(main, "number")))
                    throw new Fail(400, "El número de teléfono ya está registrado.");
            }
            int id = call.store().nextId("whatsapp_registrations");
            call.store().table("whatsapp_registrations").add(Json.obj("id", id, "phone", phone, "datetime", Accounts.now()));
            call.store().newCode("whatsapp-register", String.valueOf(id), "+" + phone, null);
            return Reply.ok(Json.obj("message", "Te enviamos un código de verificación por WhatsApp.", "user_id", id));
        });

        router.put("/register_user_whatsapp/3d17_u23r", call -> {
            Store store = call.store();
            String pendingId = call.required("user_id");
            JsonObject pending = null;
            for (JsonElement row : store.table("whatsapp_registrations"))
                if (pendingId.equals(Json.str(row.getAsJsonObject(), "id")))
                    pending = row.getAsJsonObject();
            if (pending == null)
                throw new Fail(404, "La solicitud de registro no existe.");
            String code = call.required("code");
            if (store.peekCode("whatsapp-register", pendingId, code) == null)
                throw new Fail(400, "El código no es válido o ha expirado.");
            String username = call.required("username");
            String password = call.required("password");
            String email = call.required("email").toLowerCase(Locale.ROOT);
            checkEmail(email);
            checkPassword(password);
            if (store.userByLogin(username) != null)
                throw new Fail(400, "El usuario " + username + " ya existe.");
            if (store.userByEmail(email) != null)
                throw new Fail(400, "El correo " + email + " ya está registrado.");
            store.takeCode("whatsapp-register", pendingId, code);
            String digits = Json.str(pending, "phone");
            int countryId = 240;
            String local = digits;
            int best = 0;
            for (JsonElement row : call.data().array("countries")) {
                String prefix = Json.str(row.getAsJsonObject(), "phone_code");
                if (prefix != null && digits.startsWith(prefix) && prefix.length() > best) {
                    best = prefix.length();
                    countryId = Json.integer(row.getAsJsonObject(), "id", 240);
                    local = digits.substring(prefix.length());
                }
            }
            JsonObject user = Json.obj(
                    "username", username,
                    "password", password,
                    "email", email,
                    "verified_email", 0,
                    "user_type", "NATURAL",
                    "status", "ACTIVE",
                    "pin", null,
                    "secret_answers", Json.arr(),
                    "reference_code", 100000L + store.nextId("reference_codes"),
                    "affiliation_code", call.param("affiliation_code"),
                    "is_new_user", true,
                    "created", Accounts.now(),
                    "person", Json.obj(
                            "id", store.nextId("holders"),
                            "first_name", call.param("first_name"),
                            "main_phone", Json.obj("id", store.nextId("phones"), "number", local,
                                    "country_id", countryId, "status", "VERIFIED", "datetime", Accounts.now())));
            store.addUser(user);
            Log.line("registered account " + Json.integer(user, "id", 0) + " " + username + " (WhatsApp)");
            return Reply.created(Json.obj(
                    "message", "Registro completado.",
                    "token", Accounts.newToken(store, call.data(), user)));
        });

        // Password recovery by e-mailed code.
        router.get("/user/recover_password_web/email/{email}", call -> {
            JsonObject user = call.store().userByEmail(call.var("email"));
            if (user == null)
                throw new Fail(404, "No existe una cuenta con ese correo.");
            call.store().newCode("password-recovery", key(user), Json.str(user, "email"), null);
            return Reply.ok(Json.obj("message", "Te enviamos un código a tu correo " + Json.str(user, "email") + "."));
        });
        router.get("/user/recover_password_from_email/email/{email}/tmp_code/{code}", call -> {
            JsonObject user = call.store().userByEmail(call.var("email"));
            if (user == null)
                throw new Fail(404, "No existe una cuenta con ese correo.");
            if (call.store().peekCode("password-recovery", key(user), call.var("code")) == null)
                throw new Fail(400, "El código no es válido o ha expirado.");
            return Reply.ok(Json.obj("message", "Código verificado. Ingresa tu nueva contraseña."));
        });
        router.put("/user/change_password_from_email", call -> {
            String code = call.required("tmp_code");
            String password = call.required("new_password");
            String key = call.store().keyOfCode("password-recovery", code);
            if (key == null)
                throw new Fail(400, "El código no es válido o ha expirado.");
            if (!password.equals(call.param("password_repeat")))
                throw new Fail(400, "Las contraseñas no coinciden.");
            checkPassword(password);
            JsonObject user = call.store().userById(Integer.parseInt(key));
            call.store().takeCode("password-recovery", key, code);
            user.addProperty("password", password);
            call.store().endSessions(user, null);
            return Reply.ok(Json.obj("message", "Tu contraseña fue cambiada."));
        });

        // Username recovery by e-mailed code.
        router.get("/user/recover_username_web/email/{email}", call -> {
            JsonObject user = call.store().userByEmail(call.var("email"));
            if (user == null)
                throw new Fail(404, "No existe una cuenta con ese correo.");
            call.store().newCode("username-recovery", key(user), Json.str(user, "email"), null);
            return Reply.ok(Json.obj("message", "Te enviamos un código a tu correo " + Json.str(user, "email") + "."));
        });
        router.get("/user/recover_username_from_email/email/{email}/tmp_code/{code}", call -> {
            JsonObject user = call.store().userByEmail(call.var("email"));
            if (user == null)
                throw new Fail(404, "No existe una cuenta con ese correo.");
            if (call.store().takeCode("username-recovery", key(user), call.var("code")) == null)
                throw new Fail(400, "El código no es válido o ha expirado.");
            String username = Json.str(user, "username");
            return Reply.ok(Json.obj(
                    "message", "Tu usuario es: " + username,
                    "message_username", "Tu usuario es: " + username,
                    "username", username));
        });
    }

    private static String key(JsonObject user) {
        return String.valueOf(Json.integer(user, "id", 0));
    }

    static void checkEmail(String email) {
        if (!email.matches("[^@\\s/]+@[^@\\s/]+\\.[^@\\s/]+"))
            throw new Fail(400, "El correo no es válido.", Json.obj("errors", Json.obj("email", "El correo no es válido.")));
    }

    static void checkPassword(String password) {
        if (password.length() < 6)
            throw new Fail(400, "La contraseña debe tener al menos 6 caracteres.");
    }

    private static boolean identificationTaken(Store store, int category, String number) {
        for (JsonElement each : store.users()) {
            JsonObject id = Json.object(Accounts.holder(each.getAsJsonObject()), "identification");
            if (id != null && Json.integer(id, "identification_category_id", -1) == category
                    && number.equalsIgnoreCase(Json.str(id, "number")))
                return true;
        }
        return false;
    }

    private static JsonObject userByReference(Store store, String code) {
        for (JsonElement each : store.users())
            if (code.equals(Json.str(each.getAsJsonObject(), "reference_code")))
                return each.getAsJsonObject();
        return null;
    }
}
