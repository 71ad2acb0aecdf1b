// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

/**
 * The Biyuyo SMS and WhatsApp bot channels, switched on and off per account (record
 * member "memberships": sms, whatsapp; texts in data/channels.json), and the offline (SMS-mode)
 * data the app fetches without a session: the SMS commands (data/sms_commands.json) and, from
 * the wallet groups' catalogues, the services payable by SMS (data/service_companies.json rows
 * with a code_sms), the deposit commissions (data/commissions.json) and the banks one deposits
 * from (data/banks.json).
 * Both channels need a verified main phone, the phone the messages come from. extraInfo() feeds
 * Token.extra_info's biyuyo_sms_actived and biyuyo_bot_whatsapp (hook in Accounts.extraInfo).
 */
final class ChannelGroup implements Group {

    @Override
    public void register(Router router) {
        // {info: [Terms], actived: 0/1, sms_actived}.
        router.get("/wallet/info_active_sms", call -> Reply.ok(info(call, "sms_terms", "sms")));
        router.get("/service_payment_bot_whatsapp/info_active_whatsapp", call -> Reply.ok(info(call, "whatsapp_terms", "whatsapp")));

        // No body.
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

        // One call switches the bot on or off; the message is shown as HTML after switching on,
        // and the app's WhatsApp button writes to the digits of its text (the bot's number).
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

        // /service/456785643554s3rv1c3545456/limit/100, the services that have an SMS code.
        router.get("/service/456785643554s3rv1c3545456/**", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement row : call.data().array("service_companies")) {
                JsonObject service = row.getAsJsonObject();
                if (Json.str(service, "code_sms") != null)
                    list.add(ServicesGroup.companyView(call, service));
            }
            return Reply.ok(Json.listQuery(list, call.pairs()));
        });
        router.get("/service/5m5_da7a", call -> Reply.ok(call.data().object("sms_commands")));
        // .../account_type/{P or E}: the deposit commissions for that account type.
        router.get("/transaction_comission/88525425446787977r4n54ct10n098768998/**", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : Wallets.commissionRows(call.data(), "DEPOSIT", call.pairs().get("account_type")))
                list.add(Wallets.commissionView(call.data(), row));
            if (list.size() == 0)
                throw new Fail(404, "No hay comisiones de depósito para ese tipo de cuenta.");
            return Reply.ok(list);
        });
        // .../country_id_in/240/order_by/name (either order): the banks one deposits from.
        router.get("/bank/685436545676864g3l411045674/**", call -> {
            Map<String, String> options = call.pairs();
            String country = options.get("country_id_in");
            JsonArray list = new JsonArray();
            for (JsonElement row : call.data().array("banks")) {
                JsonObject bank = row.getAsJsonObject();
                if (country != null && !Arrays.asList(country.split(",")).contains(Json.str(bank, "country_id")))
                    continue;
                if (BankGroup.serves(bank, "BANK_TRANSFERENCE") || BankGroup.serves(bank, "PAGO_MOVIL"))
                    list.add(BankGroup.view(bank));
            }
            return Reply.ok(Json.listQuery(list, options));
        });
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
