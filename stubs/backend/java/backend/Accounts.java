// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The account views the app parses: Token with extra_info, User with
 * related_models, UserData, Person, Company, Phone, PhoneData, Status. Built from a Store account
 * record and the catalogue files; shared by the groups (wallets come from the
 * store table "wallets", rows whose user_id is the account's id).
 */
public final class Accounts {

    public static final String[] PHONE_SLOTS = {"main_phone", "second_phone", "third_phone"};
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Accounts() {
    }

    public static String now() {
        return DATETIME.format(LocalDateTime.now());
    }

    public static boolean juridical(JsonObject user) {
        return "JURIDICAL".equals(Json.str(user, "user_type"));
    }

    /** The person record (NATURAL) or company record (JURIDICAL) that holds name, id and phones. */
    public static JsonObject holder(JsonObject user) {
        JsonObject holder = Json.object(user, juridical(user) ? "company" : "person");
        if (holder == null) {
            holder = Json.obj("id", user.get("id").getAsInt() + 100);
            user.add(juridical(user) ? "company" : "person", holder);
        }
        return holder;
    }

    public static String name(JsonObject user) {
        return Json.str(holder(user), juridical(user) ? "legal_name" : "first_name");
    }

    // ----- statuses and phones -----

    /** Status {id, code, comments} for a code such as VERIFIED, TO_VERIFY, ACTIVE. */
    public static JsonObject status(String code) {
        if (code == null)
            return null;
        switch (code) {
            // The app takes phone status 2 for verified (DepositMethodFragment: OneVerified) and 1 for not yet.
            case "VERIFIED": return Json.obj("id", 2, "code", code, "comments", "Verificado");
            case "TO_VERIFY": return Json.obj("id", 1, "code", code, "comments", "Por verificar");
            case "PENDING": return Json.obj("id", 3, "code", code, "comments", "Pendiente");
            case "ACTIVE": return Json.obj("id", 1, "code", code, "comments", "Activo");
            case "BLOCKED": return Json.obj("id", 4, "code", code, "comments", "Bloqueado");
            default: return Json.obj("id", 5, "code", code, "comments", code);
        }
    }

    public static JsonObject country(Data data, int id) {
        return Json.byId(data.array("countries"), id);
    }

    public static JsonObject phoneRecord(JsonObject user, String slot) {
        return Json.object(holder(user), slot);
    }

    /** The slot ("main_phone", ...) of the account's phone with this id, or null. */
    public static String slotOfPhone(JsonObject user, int phoneId) {
        for (String slot : PHONE_SLOTS) {
            JsonObject phone = phoneRecord(user, slot);
            if (phone != null && Json.integer(phone, "id", -1) == phoneId)
                return slot;
        }
        return null;
    }

    /** The Phone model of a stored phone {id, number, country_id, status}. */
    public static JsonElement phone(Data data, JsonObject user, String slot) {
        JsonObject phone = phoneRecord(user, slot);
        if (phone == null)
            return JsonNull.INSTANCE;
        int countryId = Json.integer(phone, "country_id", 240);
        JsonObject country = country(data, countryId);
        int code = country == null ? 0 : Json.integer(country, "phone_code", 0);
        String statusCode = Json.str(phone, "status");
        boolean verified = "VERIFIED".equals(statusCode);
        long number;
        try {
            number = Long.parseLong(Json.str(phone, "number"));
        } catch (RuntimeException e) {
            number = 0;
        }
        int category = slot.equals("main_phone") ? 1 : slot.equals("second_phone") ? 2 : 3;
        return Json.obj(
                "id", Json.integer(phone, "id", 0),
                "number", number,
                "country_id", countryId,
                "phone_category_id", category,
                "status_id", status(statusCode).get("id"),
                "phone_code", code,
                "datetime", Json.str(phone, "datetime"),
                "phone_number", "+" + code + " " + Json.str(phone, "number"),
                "message", verified ? null : "Este número aún no ha sido verificado.",
                "message_unmodifiable", null,
                "status", status(statusCode),
                "unmodifiable", false,
                "has_confirmation", verified,
                "can_show_deposit", verified,
                "can_show", true,
                "status_to_deposit", verified ? 1 : 0);
    }

    public static JsonElement phoneStatus(JsonObject user, String slot) {
        JsonObject phone = phoneRecord(user, slot);
        return phone == null ? JsonNull.INSTANCE : status(Json.str(phone, "status"));
    }

    /** PhoneData {main_phone, second_phone, third_phone, *_status}. */
    public static JsonObject phoneData(Data data, JsonObject user) {
        JsonObject phones = new JsonObject();
        for (String slot : PHONE_SLOTS)
            phones.add(slot, phone(data, user, slot));
        for (String slot : PHONE_SLOTS)
            phones.add(slot + "_status", phoneStatus(user, slot));
        return phones;
    }

    // ----- identification and address -----

    public static JsonElement identification(JsonObject user) {
        JsonObject id = Json.object(holder(user), "identification");
        if (id == null)
            return JsonNull.INSTANCE;
        return Json.obj(
                "id", Json.integer(id, "id", 0),
                "number", Json.str(id, "number"),
                "identification_category_id", Json.integer(id, "identification_category_id", 0),
                "issue_country_id", Json.integer(id, "issue_country_id", 240));
    }

    public static JsonElement identificationCategory(Data data, JsonObject user) {
        JsonObject id = Json.object(holder(user), "identification");
        if (id == null)
            return JsonNull.INSTANCE;
        JsonObject category = Json.byId(data.array("identification_categories"), Json.integer(id, "identification_category_id", 0));
        return category == null ? JsonNull.INSTANCE : category;
    }

    /** The AddresState {id, state, municipality} of the account's location, or null. */
    public static JsonElement address(Data data, JsonObject user) {
        JsonObject location = Json.object(holder(user), "location");
        JsonObject state = Json.byId(data.array("addresses"), Json.integer(location, "address_id", -1));
        return state == null ? JsonNull.INSTANCE : state;
    }

    public static JsonElement municipality(Data data, JsonObject user) {
        JsonObject location = Json.object(holder(user), "location");
        int id = Json.integer(location, "address_municipality_id", -1);
        for (JsonElement state : data.array("addresses"))
            for (JsonElement town : state.getAsJsonObject().getAsJsonArray("municipality"))
                if (Json.integer(town.getAsJsonObject(), "id", -2) == id)
                    return town;
        return JsonNull.INSTANCE;
    }

    // ----- person / company / user -----

    private static long digits(String text) {
        try {
            return Long.parseLong(text.replaceAll("\\D", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void addPhones(JsonObject view, Data data, JsonObject user) {
        for (String slot : PHONE_SLOTS)
            view.add(slot, phone(data, user, slot));
        for (String slot : PHONE_SLOTS)
            view.add(slot + "_status", phoneStatus(user, slot));
    }

    /** The Person model. */
    public static JsonObject person(Data data, JsonObject user) {
        JsonObject person = holder(user);
        JsonObject id = Json.object(person, "identification");
        JsonObject location = Json.object(person, "location");
        JsonObject main = phoneRecord(user, "main_phone");
        JsonObject view = Json.obj(
                "id", Json.integer(person, "id", 0),
                "first_name", Json.str(person, "first_name"),
                "main_phone_id", main == null ? 0 : Json.integer(main, "id", 0),
                "identification_number", id == null ? 0 : digits(Json.str(id, "number")),
                "status_id", 1,
                "datetime", Json.str(user, "created"),
                "main_address_id", location == null ? null : String.valueOf(Json.integer(location, "address_id", 0)),
                "gender", Json.str(person, "gender"),
                "identification_id", id == null ? 0 : Json.integer(id, "id", 0),
                "birthdate", Json.str(person, "birthdate"),
                "validation_data_flag", Json.integer(person, "validation_data_flag", 0),
                "photo_url", Json.str(person, "photo_url"));
        addPhones(view, data, user);
        JsonArray phones = new JsonArray();
        for (String slot : PHONE_SLOTS)
            if (phoneRecord(user, slot) != null)
                phones.add(phone(data, user, slot));
        view.add("related_models", Json.obj(
                "Person_main_phone", phone(data, user, "main_phone"),
                "Person_phone", phones,
                "Identification", identification(user),
                "Identification_category", identificationCategory(data, user),
                "Person_status", status("ACTIVE")));
        view.add("update_phone_message", new JsonArray());
        return view;
    }

    /** The Company model. */
    public static JsonObject company(Data data, JsonObject user) {
        JsonObject company = holder(user);
        JsonObject id = Json.object(company, "identification");
        JsonObject location = Json.object(company, "location");
        JsonObject main = phoneRecord(user, "main_phone");
        JsonObject view = Json.obj(
                "id", Json.integer(company, "id", 0),
                "legal_name", Json.str(company, "legal_name"),
                "legal_person_name", Json.str(company, "legal_person_name"),
                "representative_person_id", 0,
                "main_address_id", location == null ? 0 : Json.integer(location, "address_id", 0),
                "main_phone_id", main == null ? 0 : Json.integer(main, "id", 0),
                "identification_number", id == null ? 0 : digits(Json.str(id, "number")),
                "validation_data_flag", Json.integer(company, "validation_data_flag", 0),
                "photo_url", Json.str(company, "photo_url"));
        addPhones(view, data, user);
        view.add("related_models", Json.obj(
                "Person", JsonNull.INSTANCE,
                "Company_main_phone", phone(data, user, "main_phone"),
                "Identification", identification(user),
                "Identification_category", identificationCategory(data, user)));
        view.add("update_phone_message", new JsonArray());
        return view;
    }

    /** User_img_info entry: show_text false offers the upload; true shows the message in its place. */
    private static JsonObject fileInfo(String url, String missing) {
        return url == null
                ? Json.obj("message", missing, "show_text", false)
                : Json.obj("message", "Archivo cargado, en revisión.", "show_text", true);
    }

    /** RelatedUser (User.related_models). */
    public static JsonObject relatedUser(Data data, JsonObject user) {
        JsonObject holder = holder(user);
        boolean juridical = juridical(user);
        String prefix = juridical ? "Company" : "Person";
        JsonObject related = new JsonObject();
        related.add("Person", juridical ? JsonNull.INSTANCE : person(data, user));
        related.add("Company_person", juridical ? company(data, user) : JsonNull.INSTANCE);
        for (String slot : PHONE_SLOTS) {
            related.add(prefix + "_" + slot, phone(data, user, slot));
            related.add(prefix + "_" + slot + "_status", phoneStatus(user, slot));
        }
        related.add(juridical ? "Company_person_identification" : "Person_identification", identification(user));
        related.add(juridical ? "Company_identification_category" : "Person_identification_category",
                identificationCategory(data, user));
        JsonObject location = Json.object(holder, "location");
        related.add("Location", location == null ? JsonNull.INSTANCE : Json.obj(
                "description", Json.str(location, "description"),
                "latitude", Json.str(location, "latitude"),
                "longitude", Json.str(location, "longitude")));
        related.add("Address_municipality", municipality(data, user));
        JsonArray locked = Json.array(holder, "locked_fields");
        related.add("Data_locked", Json.obj("fields", locked == null ? new JsonArray() : locked));
        JsonObject id = Json.object(holder, "identification");
        related.add("User_img_info", Json.obj(
                "photo_url", fileInfo(Json.str(holder, "photo_url"), "Cargue una foto de perfil."),
                "file_url", fileInfo(Json.str(id, "file_url"), "Cargue la imagen de su documento de identidad."),
                "file_second_url", fileInfo(Json.str(id, "file_second_url"), "Cargue el reverso de su documento.")));
        return related;
    }

    /** The User model {id, email, verified_email, related_models}. */
    public static JsonObject user(Data data, JsonObject user) {
        return Json.obj(
                "id", Json.integer(user, "id", 0),
                "email", Json.str(user, "email"),
                "verified_email", Json.integer(user, "verified_email", 0),
                "username", Json.str(user, "username"),
                "related_models", relatedUser(data, user));
    }

    /** The UserData model (GET /user/user_data_new). */
    public static JsonObject userData(Store store, Data data, JsonObject user) {
        JsonArray wallets = new JsonArray();
        for (JsonElement wallet : store.table("wallets"))
            if (Json.integer(wallet.getAsJsonObject(), "user_id", -1) == Json.integer(user, "id", 0))
                wallets.add(wallet);
        JsonObject id = Json.object(holder(user), "identification");
        boolean juridical = juridical(user);
        JsonObject related = Json.obj(
                "User_status", status(Json.str(user, "status") == null ? "ACTIVE" : Json.str(user, "status")),
                "Access_device_type", Json.obj("id", 1, "code", "ANDROID", "comments", "Android"),
                "Identification_status", id == null ? JsonNull.INSTANCE
                        : status(Json.str(id, "file_url") == null ? "TO_VERIFY" : "VERIFIED"),
                "Wallet", wallets,
                "Identification_category", identificationCategory(data, user),
                "Identification", identification(user),
                "Main_address", address(data, user),
                "Second_address", JsonNull.INSTANCE,
                "Main_phone", phone(data, user, "main_phone"),
                "Second_phone", phone(data, user, "second_phone"),
                "Third_phone", phone(data, user, "third_phone"));
        return Json.obj(
                "id", Json.integer(user, "id", 0),
                "person_id", juridical ? 0 : Json.integer(holder(user), "id", 0),
                "company_id", juridical ? Json.integer(holder(user), "id", 0) : 0,
                "related_models", related);
    }

    // ----- token -----

    /** Fields still missing before the account may hold a wallet (names as the app's Constants). */
    public static JsonArray missingFields(JsonObject user) {
        JsonObject holder = holder(user);
        JsonArray missing = new JsonArray();
        String name = juridical(user) ? "legal_name" : "first_name";
        if (Json.str(holder, name) == null || Json.str(holder, name).trim().isEmpty())
            missing.add(name);
        JsonObject id = Json.object(holder, "identification");
        if (id == null || Json.str(id, "number") == null)
            missing.add("identification_id");
        if (phoneRecord(user, "main_phone") == null)
            missing.add("main_phone_id");
        if (Json.str(user, "pin") == null)
            missing.add("pin");
        return missing;
    }

    /** Token.extra_info: settings.extra_info, the versions, the account's own facts, then the account's "extra_info" overrides. */
    public static JsonObject extraInfo(Store store, Data data, JsonObject user) {
        JsonObject settings = data.object("settings");
        JsonObject extra = Json.object(settings, "extra_info");
        extra = extra == null ? new JsonObject() : extra;
        JsonObject versions = data.object("versions");
        for (String key : new String[]{"app_version", "app_version_min", "deposit_methods_version",
                "withdrawal_methods_version", "services_version", "wire_transfer_deposit_methods_version",
                "pago_movil_deposit_methods_version", "paypal_deposit_methods_version",
                "venezuela_banks_methods_version", "consultables_services_version", "bank_c2p_version"})
            if (versions.has(key))
                extra.add(key, versions.get(key));
        if (versions.has("commission_version"))
            extra.add("commissions_version", versions.get("commission_version"));

        JsonObject holder = holder(user);
        JsonArray missing = missingFields(user);
        boolean complete = missing.size() == 0;
        JsonArray answers = Json.array(user, "secret_answers");
        JsonObject location = Json.object(holder, "location");
        JsonObject country = country(data, Json.integer(location, "country_id", 240));
        extra.addProperty("user_id", Json.integer(user, "id", 0));
        extra.addProperty("person_or_company_id", Json.integer(holder, "id", 0));
        extra.addProperty("name", name(user));
        extra.addProperty("email", Json.str(user, "email"));
        extra.addProperty("email_verific", Json.integer(user, "verified_email", 0) == 1);
        extra.addProperty("user_type", juridical(user) ? "JURIDICAL" : "NATURAL");
        extra.addProperty("country_name", country == null ? null : Json.str(country, "name"));
        extra.addProperty("has_pin", Json.str(user, "pin") != null);
        extra.addProperty("expire_pin", Json.bool(user, "pin_expired") ? 1 : 0);
        extra.addProperty("has_secret_question", answers != null && answers.size() > 0);
        extra.addProperty("is_new_user", Json.bool(user, "is_new_user"));
        extra.addProperty("validation_data_flag", Json.integer(holder, "validation_data_flag", 0));
        extra.addProperty("reference_code", user.has("reference_code") ? user.get("reference_code").getAsLong() : 0L);
        extra.addProperty("hold_session", false);
        for (String operation : new String[]{"collect", "pay", "transfer", "deposit", "withdrawal", "create_wallet"}) {
            extra.addProperty(operation.equals("create_wallet") ? "can_create_wallet" : "can_" + operation, complete);
            extra.add("missing_fields_to_" + operation, complete ? JsonNull.INSTANCE : missing.deepCopy());
        }
        extra.add("phone_data", phoneData(data, user));
        extra.add("bank_useds", Json.obj("list", DepositGroup.used(store, user, "bank_id")));
        extra.add("bank_account_application_useds", Json.obj("list", DepositGroup.used(store, user, "bank_account_application_id")));
        PointsGroup.extraInfo(store, user, extra);
        ChannelGroup.extraInfo(user, extra);
        Json.merge(extra, Json.object(user, "extra_info"));
        return extra;
    }

    /** A Token for a new session of the account. */
    public static JsonObject newToken(Store store, Data data, JsonObject user) {
        JsonObject settings = data.object("settings");
        int expiresIn = Json.integer(settings, "expires_in", 3600);
        String access = store.issueToken(user, expiresIn);
        return token(store, data, user, access);
    }

    public static JsonObject token(Store store, Data data, JsonObject user, String accessToken) {
        JsonObject settings = data.object("settings");
        return Json.obj(
                "access_token", accessToken,
                "token_type", "Bearer",
                "expires_in", Json.integer(settings, "expires_in", 3600),
                "extra_info", extraInfo(store, data, user));
    }
}
