package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * API.md §4.17: the Biyuyo SMS and WhatsApp bot channels, switched on and off per account (record
 * member "memberships": sms, whatsapp; texts in data/channels.json), and the offline (SMS-mode)
 * data the app fetches without a session: the services payable by SMS, the SMS commands
 * (data/sms_commands.json), the deposit commissions and the banks (data/offline_catalogue.json).
 * Both channels need a verified main phone, the phone the messages come from. extraInfo() feeds
 * Token.extra_info's biyuyo_sms_actived and biyuyo_bot_whatsapp (hook in Accounts.extraInfo).
 */
final class ChannelGroup implements Group {

    @Override
    public void register(Router router) {
        // M1, M4: {info: [Terms], actived: 0/1, sms_actived}.
        router.get("/wallet/info_active_sms", call -> Reply.ok(info(call, "sms_terms", "sms")));
        router.get("/service_payment_bot_whatsapp/info_active_whatsapp", call -> Reply.ok(info(call, "whatsapp_terms", "whatsapp")));

        // M2, M3 (no body)
        router.post("/wallet/active_biyuyo_sms", call -> {
            JsonObject user = call.user();
            JsonObject texts = call.data().object("channels");
            JsonObject memberships = PointsGroup.memberships(user);
            if (Json.bool(memberships, "sms"))
                throw new Fail(400, Json.str(texts, "sms_already_active_message"));
            requirePhone(call.data(), user);
            memberships.addProperty("sms", true);
            return Reply.ok(Json.obj("message", Json.str(texts, "sms_activated_message")));
        });
        router.post("/wallet/deactive_biyuyo_sms", call -> {
            JsonObject user = call.user();
            JsonObject texts = call.data().object("channels");
            JsonObject memberships = PointsGroup.memberships(user);
            if (!Json.bool(memberships, "sms"))
                throw new Fail(400, Json.str(texts, "sms_not_active_message"));
            memberships.addProperty("sms", false);
            return Reply.ok(Json.obj("message", Json.str(texts, "sms_deactivated_message")));
        });

        // M5: one call switches the bot on or off; the message is shown as HTML after switching on.
        router.post("/service_payment_bot_whatsapp/activate_deactivate_whatsapp", call -> {
            JsonObject user = call.user();
            JsonObject texts = call.data().object("channels");
            JsonObject memberships = PointsGroup.memberships(user);
            boolean on = !Json.bool(memberships, "whatsapp");
            if (on)
                requirePhone(call.data(), user);
            memberships.addProperty("whatsapp", on);
            return Reply.ok(Json.obj("message", Json.str(texts, on ? "whatsapp_activated_message" : "whatsapp_deactivated_message")));
        });

        // M6: /service/456785643554s3rv1c3545456/limit/100, the services that have an SMS code.
        router.get("/service/456785643554s3rv1c3545456/**", call ->
                Reply.ok(Json.listQuery(catalogue(call.data(), "services"), call.pairs())));
        // M7
        router.get("/service/5m5_da7a", call -> Reply.ok(call.data().object("sms_commands")));
        // M8: .../account_type/{P or E}: the deposit commissions for that account type.
        router.get("/transaction_comission/88525425446787977r4n54ct10n098768998/**", call -> {
            String type = call.pairs().get("account_type");
            JsonArray list = new JsonArray();
            for (JsonElement row : catalogue(call.data(), "commissions")) {
                String accountType = Json.str(row.getAsJsonObject(), "account_type");
                if (type == null || accountType == null || accountType.equalsIgnoreCase(type))
                    list.add(row);
            }
            return Reply.ok(list);
        });
        // M9: .../country_id_in/240/order_by/name (either order).
        router.get("/bank/685436545676864g3l411045674/**", call -> {
            String country = call.pairs().get("country_id_in");
            JsonArray list = new JsonArray();
            for (JsonElement row : catalogue(call.data(), "banks")) {
                String countryId = Json.str(row.getAsJsonObject(), "country_id");
                if (country == null || countryId == null || Arrays.asList(country.split(",")).contains(countryId))
                    list.add(row);
            }
            return Reply.ok(Json.listQuery(list, call.pairs()));
        });
    }

    private static JsonArray catalogue(Data data, String part) {
        JsonArray list = Json.array(data.object("offline_catalogue"), part);
        return list == null ? new JsonArray() : list;
    }

    private static JsonObject info(Call call, String terms, String channel) {
        JsonObject memberships = PointsGroup.memberships(call.user());
        return Json.obj(
                "info", call.data().object("channels").get(terms),
                "actived", Json.bool(memberships, channel) ? 1 : 0,
                "sms_actived", Json.bool(memberships, "sms"));
    }

    private static void requirePhone(Data data, JsonObject user) {
        JsonObject phone = Accounts.phoneRecord(user, "main_phone");
        if (phone == null || !"VERIFIED".equals(Json.str(phone, "status")))
            throw new Fail(400, Json.str(data.object("channels"), "phone_required_message"));
    }

    static void extraInfo(JsonObject user, JsonObject extra) {
        JsonObject memberships = PointsGroup.memberships(user);
        extra.addProperty("biyuyo_sms_actived", Json.bool(memberships, "sms"));
        extra.addProperty("biyuyo_bot_whatsapp", Json.bool(memberships, "whatsapp") ? 1 : 0);
    }
}
