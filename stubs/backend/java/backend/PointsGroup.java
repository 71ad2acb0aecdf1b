// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Biyuyo points and puyas, partner membership, products and their exchange, the
 * lottery. Rules and texts in data/points.json, the catalogue in data/products.json, lotteries in
 * data/lotteries.json (seeding the store table "lotteries", where draws are recorded).
 *
 * Per account (record member "memberships"): point (affiliated to points), partner_start and
 * partner_end (the yearly partner contract). Each account has two point wallets (store table
 * "point_wallets", kind "point" and "puya"), made when first needed. Points are earned on payments
 * (Events -> onPayment: points.json "earn" per module, times partner_multiplier for a current
 * partner, only while affiliated) and on affiliating (welcome_points); puyas by referring a friend
 * (ReferGroup). A product costs points (amount) or puyas (amount_py); exchanging one debits the
 * wallet, is recorded in "point_exchanges" and is SUCCESS at once, or WAITING when the product
 * must be delivered ("delivery").
 *
 * Lottery: each service payment gives the payer one ticket (store table "lottery_tickets") of the
 * ACTIVE lottery; "issued" counts every ticket (the data file's count stands for other people's).
 * When issued reaches the lottery's "tickets", it is drawn at once: a random ticket wins, the
 * lottery becomes DELIVERED with the winner's name, the winner gets a notification, and the next
 * PENDING lottery becomes ACTIVE.
 *
 * extraInfo() feeds Token.extra_info (hook in Accounts.extraInfo): biyuyo_point_actived,
 * biyuyo_partner_actived (ever partner), partners (partner now), lottery (the ACTIVE one, or the
 * latest with active=false).
 */
final class PointsGroup implements Group {

    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router) {
        router.get("/biyuyo_point_referred/wallet_and_product", call -> {
            JsonObject user = call.user();
            if (!Json.bool(memberships(user), "point"))
                throw new Fail(404, "Aún no estás afiliado a Biyuyo Puntos.");
            JsonArray products = new JsonArray();
            for (JsonElement row : call.data().array("products"))
                products.add(productView(row.getAsJsonObject()));
            return Reply.ok(Json.obj(
                    "wallet", Json.obj("point", wallet(call.store(), user, "point"), "puya", wallet(call.store(), user, "puya")),
                    "product", products));
        });

        router.get("/biyuyo_point_affiliation_user/info_affiliation/type/{type}", call -> {
            JsonObject user = call.user();
            JsonObject points = call.data().object("points");
            JsonObject memberships = memberships(user);
            boolean partner = call.var("type").equals("partner");
            if (!partner && !call.var("type").equals("point"))
                throw new Fail(404, "Tipo de afiliación no válido.");
            return Reply.ok(Json.obj(
                    "info", points.get(partner ? "partner_terms" : "point_terms"),
                    "actived", (partner ? partnerNow(memberships) : Json.bool(memberships, "point")) ? 1 : 0,
                    "sms_actived", Json.bool(memberships, "sms")));
        });

        // type_code "normal" = points, "yearly" = partner.
        router.post("/biyuyo_point_affiliation_user", call -> {
            JsonObject user = call.user();
            Store store = call.store();
            JsonObject points = call.data().object("points");
            JsonObject memberships = memberships(user);
            String type = call.required("type_code");
            if (type.equals("normal")) {
                // The app reads this 400 as a Message plus ExtraToken.biyuyo_point_actived.
                if (Json.bool(memberships, "point"))
                    throw new Fail(400, Json.str(points, "point_already_message"), Json.obj("biyuyo_point_actived", true));
                String info = join(store, user, points);
                return Reply.ok(Json.obj("message", info, "info", info));
            }
            if (type.equals("yearly")) {
                if (partnerNow(memberships))
                    throw new Fail(400, Json.str(points, "partner_already_message").replace("{end}", Json.str(memberships, "partner_end")));
                if (!Json.bool(memberships, "point"))
                    join(store, user, points);
                LocalDateTime start = LocalDateTime.now();
                memberships.addProperty("partner_start", DATETIME.format(start));
                memberships.addProperty("partner_end", DATETIME.format(start.plusMonths(Json.integer(points, "partner_months", 12))));
                String message = Json.str(points, "partner_welcome_message").replace("{end}", Json.str(memberships, "partner_end"));
                Events.happened(store, user, "BIYUYO_POINT", "Biyuyo Partner", message);
                return Reply.ok(Json.obj("message", message, "info", message));
            }
            throw new Fail(400, "Tipo de afiliación no válido.");
        });

        // The partner contract; 404 = never a partner (the app then offers the affiliation).
        router.get("/biyuyo_point_affiliation_user/info_partner", call -> {
            JsonObject memberships = memberships(call.user());
            if (Json.str(memberships, "partner_start") == null)
                throw new Fail(404, "No tienes una membresía Biyuyo Partner.");
            return Reply.ok(Json.obj(
                    "datetime_start", Json.str(memberships, "partner_start"),
                    "datetime_end", Json.str(memberships, "partner_end"),
                    "info", call.data().object("points").get("partner_contract_terms")));
        });

        // Form biyuyo_point_product_id, wallet_id. The wallet is the account's point or puya
        // wallet, by the product's price; wallet_id is not relied on (the app sends the point
        // wallet's id for either).
        router.post("/biyuyo_point_product/exchange", call -> {
            JsonObject user = call.user();
            Store store = call.store();
            String productId = call.required("biyuyo_point_product_id");
            JsonObject product = null;
            for (JsonElement row : call.data().array("products"))
                if (productId.equals(Json.str(row.getAsJsonObject(), "id")))
                    product = row.getAsJsonObject();
            if (product == null)
                throw new Fail(404, "El producto no existe.");
            if (!Json.bool(memberships(user), "point"))
                throw new Fail(400, "Debes afiliarte a Biyuyo Puntos para canjear productos.");
            if (!Json.bool(product, "active"))
                throw new Fail(400, "El producto " + Json.str(product, "title") + " no está disponible por ahora.");
            boolean puyas = product.get("amount").getAsLong() == 0;
            long price = product.get(puyas ? "amount_py" : "amount").getAsLong();
            JsonObject wallet = wallet(store, user, puyas ? "puya" : "point");
            long balance = wallet.get("balance_available").getAsLong();
            if (balance < price)
                throw new Fail(400, "No tienes " + (puyas ? "puyas" : "puntos") + " suficientes: el producto cuesta "
                        + price + " y tienes " + balance + ".");
            wallet.addProperty("balance_available", balance - price);
            String status = Json.bool(product, "delivery") ? "WAITING" : "SUCCESS";
            store.table("point_exchanges").add(Json.obj(
                    "id", store.nextId("point_exchanges"),
                    "user_id", Json.integer(user, "id", 0),
                    "product_id", Json.integer(product, "id", 0),
                    "wallet_id", Json.integer(wallet, "id", 0),
                    "price", price,
                    "status", status,
                    "datetime", Accounts.now()));
            String message = status.equals("SUCCESS")
                    ? "Canjeaste " + Json.str(product, "title") + " por " + price + (puyas ? " puyas." : " puntos.")
                    : "Registramos tu canje de " + Json.str(product, "title") + ". Te avisaremos cuando esté listo para retirar.";
            Events.happened(store, user, "BIYUYO_POINT", "Canje de productos", message);
            return Reply.ok(Json.obj("message", message, "status", status));
        });

        router.get("/lottery/lottery_and_tickets", call -> {
            JsonObject user = call.user();
            JsonObject info = Json.object(call.data().object("points"), "lottery");
            JsonArray lotteries = new JsonArray();
            for (JsonElement row : call.store().table("lotteries"))
                if (!"PENDING".equals(Json.str(row.getAsJsonObject(), "status")))
                    lotteries.add(lotteryView(row.getAsJsonObject()));
            JsonObject active = activeLottery(call.store());
            JsonArray tickets = new JsonArray();
            if (active != null)
                for (JsonElement row : call.store().table("lottery_tickets")) {
                    JsonObject ticket = row.getAsJsonObject();
                    if (Json.integer(ticket, "user_id", -1) == Json.integer(user, "id", 0)
                            && Json.integer(ticket, "lottery_id", -1) == Json.integer(active, "id", 0))
                        tickets.add(Json.str(ticket, "number"));
                }
            return Reply.ok(Json.obj(
                    "lotteries", lotteries,
                    "btn_tickets_text", Json.str(info, "btn_tickets_text"),
                    "tc", Json.str(info, "tc"),
                    "tickets", tickets));
        });

        // The app accepts 200 only.
        router.get("/lottery/lottery_porcentage", call -> {
            call.user();
            JsonObject active = activeLottery(call.store());
            if (active == null)
                throw new Fail(404, "No hay un sorteo activo.");
            return Reply.ok(Json.obj("porcentage", percentage(active)));
        });
    }

    // ----- memberships and wallets -----

    static JsonObject memberships(JsonObject user) {
        JsonObject memberships = Json.object(user, "memberships");
        if (memberships == null) {
            memberships = new JsonObject();
            user.add("memberships", memberships);
        }
        return memberships;
    }

    static boolean partnerNow(JsonObject memberships) {
        String end = Json.str(memberships, "partner_end");
        return end != null && LocalDateTime.parse(end, DATETIME).isAfter(LocalDateTime.now());
    }

    /** Affiliates the account to points with the welcome gift; returns the welcome text. */
    private static String join(Store store, JsonObject user, JsonObject points) {
        memberships(user).addProperty("point", true);
        int welcome = Json.integer(points, "welcome_points", 0);
        credit(store, user, "point", welcome);
        String message = Json.str(points, "point_welcome_message").replace("{points}", String.valueOf(welcome));
        Events.happened(store, user, "BIYUYO_POINT", "Biyuyo Puntos", message);
        return message;
    }

    /** The account's point or puya wallet (the Wallet model), made with balance 0 when missing. */
    static JsonObject wallet(Store store, JsonObject user, String kind) {
        for (JsonElement row : store.table("point_wallets")) {
            JsonObject wallet = row.getAsJsonObject();
            if (Json.integer(wallet, "user_id", -1) == Json.integer(user, "id", 0) && kind.equals(Json.str(wallet, "kind")))
                return wallet;
        }
        int id = store.nextId("point_wallets");
        JsonObject wallet = Json.obj(
                "id", id,
                "kind", kind,
                "currency_id", 0,
                "status_id", 1,
                "user_id", Json.integer(user, "id", 0),
                "number", (kind.equals("point") ? "BP" : "PY") + String.format(Locale.ROOT, "%010d", id),
                "datetime", Accounts.now(),
                "balance_available", 0L,
                "balance_locked", 0L);
        store.table("point_wallets").add(wallet);
        return wallet;
    }

    static void credit(Store store, JsonObject user, String kind, long amount) {
        JsonObject wallet = wallet(store, user, kind);
        wallet.addProperty("balance_available", wallet.get("balance_available").getAsLong() + amount);
    }

    /**
     * Called by Events for a payment of the account: earns points and (service payments) a lottery
     * ticket. Returns what was earned as label -> text, for the notification's detail.
     */
    static Map<String, JsonElement> onPayment(Store store, JsonObject user, String module) {
        Map<String, JsonElement> earned = new LinkedHashMap<>();
        Data data = store.data();
        JsonObject points = data.object("points");
        JsonObject memberships = memberships(user);
        int base = Json.integer(Json.object(points, "earn"), module, 0);
        if (base > 0 && Json.bool(memberships, "point")) {
            int amount = base * (partnerNow(memberships) ? Json.integer(points, "partner_multiplier", 1) : 1);
            credit(store, user, "point", amount);
            earned.put("Biyuyo Puntos ganados", Json.tree("+" + amount));
        }
        if (module.equals("SERVICE") || module.equals("SERVICE_PAYMENT")) {
            String ticket = lotteryTicket(store, user);
            if (ticket != null)
                earned.put("Ticket de sorteo", Json.tree(ticket));
        }
        return earned;
    }

    // ----- lottery -----

    private static JsonObject activeLottery(Store store) {
        for (JsonElement row : store.table("lotteries"))
            if ("ACTIVE".equals(Json.str(row.getAsJsonObject(), "status")))
                return row.getAsJsonObject();
        return null;
    }

    private static int percentage(JsonObject lottery) {
        long goal = Math.max(1, lottery.get("tickets").getAsLong());
        return (int) Math.min(100, Json.integer(lottery, "issued", 0) * 100L / goal);
    }

    /** Issues the account a ticket of the active lottery (drawing it when complete); null when none is active. */
    private static String lotteryTicket(Store store, JsonObject user) {
        JsonObject lottery = activeLottery(store);
        if (lottery == null)
            return null;
        int issued = Json.integer(lottery, "issued", 0) + 1;
        lottery.addProperty("issued", issued);
        lottery.addProperty("datetime_update", Accounts.now());
        String number = String.format(Locale.ROOT, "%06d", issued);
        store.table("lottery_tickets").add(Json.obj(
                "id", store.nextId("lottery_tickets"),
                "lottery_id", Json.integer(lottery, "id", 0),
                "user_id", Json.integer(user, "id", 0),
                "number", number,
                "datetime", Accounts.now()));
        if (issued >= lottery.get("tickets").getAsLong())
            draw(store, lottery);
        return number;
    }

    private static void draw(Store store, JsonObject lottery) {
        String winning = String.format(Locale.ROOT, "%06d", 1 + RANDOM.nextInt(Json.integer(lottery, "issued", 1)));
        JsonObject winner = null;
        for (JsonElement row : store.table("lottery_tickets")) {
            JsonObject ticket = row.getAsJsonObject();
            if (Json.integer(ticket, "lottery_id", -1) == Json.integer(lottery, "id", 0) && winning.equals(Json.str(ticket, "number")))
                winner = store.userById(Json.integer(ticket, "user_id", -1));
        }
        String name = winner == null ? "Ticket " + winning : Accounts.name(winner) + " (ticket " + winning + ")";
        lottery.addProperty("status", "DELIVERED");
        lottery.addProperty("winner", name);
        lottery.addProperty("datetime_end", Accounts.now());
        Log.line("LOTTERY " + Json.str(lottery, "name") + " drawn: " + name);
        if (winner != null)
            Events.happened(store, winner, "LOTTERY", "¡Ganaste el sorteo!",
                    "Tu ticket " + winning + " ganó el " + Json.str(lottery, "name") + ". Te contactaremos para entregarte el premio.");
        for (JsonElement row : store.table("lotteries")) {
            JsonObject next = row.getAsJsonObject();
            if ("PENDING".equals(Json.str(next, "status"))) {
                next.addProperty("status", "ACTIVE");
                next.addProperty("datetime_start", Accounts.now());
                break;
            }
        }
    }

    /** The Lotteries model. */
    private static JsonObject lotteryView(JsonObject lottery) {
        JsonObject status = Accounts.status(Json.str(lottery, "status"));
        return Json.obj(
                "id", Json.integer(lottery, "id", 0),
                "name", Json.str(lottery, "name"),
                "amount_min", lottery.get("amount_min"),
                "amount_max", lottery.get("amount_max"),
                "datetime", Json.str(lottery, "datetime"),
                "datetime_start", Json.str(lottery, "datetime_start"),
                "datetime_end", Json.str(lottery, "datetime_end"),
                "datetime_update", Json.str(lottery, "datetime_update"),
                "status_id", status.get("id"),
                "status", status,
                "tickets", lottery.get("tickets"),
                "finish_values", Json.obj("porcentage", percentage(lottery)),
                "winner", Json.str(lottery, "winner"),
                "image_url", Json.str(lottery, "image_url"),
                "active", "ACTIVE".equals(Json.str(lottery, "status")));
    }

    /** The BiyuyoPointProduct model (the data file's delivery flag stays server-side). */
    private static JsonObject productView(JsonObject product) {
        JsonObject view = product.deepCopy();
        view.remove("delivery");
        return view;
    }

    // ----- Token.extra_info -----

    static void extraInfo(Store store, JsonObject user, JsonObject extra) {
        JsonObject memberships = memberships(user);
        extra.addProperty("biyuyo_point_actived", Json.bool(memberships, "point"));
        extra.addProperty("biyuyo_partner_actived", Json.str(memberships, "partner_start") != null);
        extra.addProperty("partners", partnerNow(memberships));
        JsonObject shown = activeLottery(store);
        if (shown == null)
            for (JsonElement row : store.table("lotteries"))
                if (!"PENDING".equals(Json.str(row.getAsJsonObject(), "status")))
                    shown = row.getAsJsonObject();
        extra.add("lottery", shown == null ? JsonNull.INSTANCE : lotteryView(shown));
    }
}
