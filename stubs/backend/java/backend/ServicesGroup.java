// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Service payments. Catalogue: data/service_companies.json (ServiceCompany members,
 * plus: "amounts" = the fixed amounts of a company with no_required_pre_query 0, each with its
 * stock "quantity"; "bill" = {base, spread} of a consultable company; "consultable_balance" =
 * PREPAGO or POSTPAGO for the balance consultation (/service/consultable_services,
 * /service/consult_balance)), data/operations.json (coupons, exchange rates).
 *
 * A payment (store table "service_payments") checks the contract number, the amount against the
 * company's amounts or its min/max/multiple (a fixed amount no longer offered, or out of stock,
 * answers 412: the app restarts the payment), for a bill the amount against the debt, and the
 * balance against amount + commission (percentage_comission and fixed_comission of the company,
 * converted to the wallet's currency when they differ), then debits the wallet and answers the
 * receipt; a PIN product gets a generated PIN. A bill's debt is computed from the contract number
 * and the company's "bill" (contracts ending in 0 owe nothing) and is 0 once paid for the month.
 * Sold PINs and tickets lower the stock (store table "service_stock").
 */
final class ServicesGroup implements Group {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] INTERNAL = {"amounts", "bill", "consultable_balance", "country_id"};

    @Override
    public void register(Router router) {
        // The second route is the one the app calls before login.
        router.get("/service/limit/{limit}", Wallets.op(call -> {
            call.user();
            return companies(call);
        }));
        router.get("/service/897239587542s3rv1c3983455/limit/{limit}", Wallets.op(ServicesGroup::companies));

        router.get("/service/consultable_services", Wallets.op(call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement each : call.data().array("service_companies"))
                if (Json.str(each.getAsJsonObject(), "consultable_balance") != null)
                    list.add(companyView(call, each.getAsJsonObject()));
            if (list.size() == 0)
                throw new Fail(404, "No hay servicios para consultar.");
            return Reply.ok(list);
        }));

        // /service/consult_balance/contract_number/{number}/service_code/{code}
        router.get("/service/consult_balance/**", Wallets.op(call -> {
            call.user();
            Map<String, String> options = call.pairs();
            JsonObject company = Wallets.byCode(call.data().array("service_companies"), options.get("service_code"));
            if (company == null || Json.str(company, "consultable_balance") == null)
                throw new Fail(404, "Este servicio no permite consultar saldo.");
            String contract = contract(company, options.get("contract_number"));
            boolean post = "POSTPAGO".equals(Json.str(company, "consultable_balance"));
            String symbol = Json.str(Wallets.currency(call.data(), Json.integer(company, "currency_id", Wallets.VES)), "symbol");
            String state = contract.endsWith("9") ? "SUSPENDIDA" : "ACTIVA";
            if (post) {
                BigDecimal debt = debt(call.store(), company, contract);
                return Reply.ok(Json.obj(
                        "message", "<strong>Línea:</strong> " + contract + "<br><strong>Plan:</strong> Postpago<br><strong>Estado:</strong> "
                                + state + "<br><strong>Deuda total:</strong> " + symbol + " " + Wallets.text(debt),
                        "typeLine", "POSTPAGO",
                        "number", contract,
                        "stateLine", state,
                        "balance", null,
                        "totalDebtAmount", debt.signum() == 0 ? "0.0" : plain(debt)));
            }
            BigDecimal balance = share(contract, new BigDecimal("150")).add(new BigDecimal("1.50"));
            return Reply.ok(Json.obj(
                    "message", "<strong>Línea:</strong> " + contract + "<br><strong>Plan:</strong> Prepago<br><strong>Estado:</strong> "
                            + state + "<br><strong>Saldo disponible:</strong> " + symbol + " " + Wallets.text(balance),
                    "typeLine", "PREPAGO",
                    "number", contract,
                    "stateLine", state,
                    "balance", plain(balance),
                    "totalDebtAmount", null));
        }));

        // /service_payment/validate_availability/id/{id}/type/{type}; the second route before login.
        router.get("/service_payment/validate_availability/**", Wallets.op(call -> {
            call.user();
            return amounts(call, call.pairs().get("id"));
        }));
        router.get("/service_payment/79613258v4l1d4t3_4v41l4b1l1ty/id/{id}", Wallets.op(call -> amounts(call, call.var("id"))));

        // /service_payment/different_currency_data/wallet_id/{w}/amount/{a}/service_id/{s}/coupon/{c or null}
        router.get("/service_payment/different_currency_data/**", Wallets.op(call -> {
            JsonObject user = call.user();
            Map<String, String> options = call.pairs();
            JsonObject wallet = Wallets.mine(call.store(), call.data(), user, options.get("wallet_id"));
            JsonObject company = company(call, options.get("service_id"));
            BigDecimal amount = Wallets.amount(options.get("amount"));
            JsonObject coupon = coupon(call.data(), options.get("coupon"), amount, true, Json.integer(company, "currency_id", Wallets.VES));
            BigDecimal charged = coupon == null ? amount : Wallets.decimal(coupon, "amount");
            int from = Json.integer(company, "currency_id", Wallets.VES);
            int to = Json.integer(wallet, "currency_id", Wallets.VES);
            if (coupon != null) {
                coupon.addProperty("amount", Wallets.convert(call.data(), charged, from, to));
                coupon.addProperty("original_amount", Wallets.convert(call.data(), amount, from, to));
            }
            return Reply.ok(Json.obj(
                    "amount", Wallets.convert(call.data(), amount, from, to),
                    "commission", Wallets.convert(call.data(), commission(company, charged), from, to),
                    "coupon", coupon));
        }));

        // /promotion_coupon/promotion_validation/amount/{a}/service_id/{s}/coupon/{code}
        router.get("/promotion_coupon/promotion_validation/**", Wallets.op(call -> {
            call.user();
            Map<String, String> options = call.pairs();
            JsonObject company = company(call, options.get("service_id"));
            return Reply.ok(coupon(call.data(), options.get("coupon"), Wallets.amount(options.get("amount")), false,
                    Json.integer(company, "currency_id", Wallets.VES)));
        }));

        // /service_payment/service_payment_consult_debt/contract_number/{c}/service_id/{s}
        router.get("/service_payment/service_payment_consult_debt/**", Wallets.op(call -> {
            call.user();
            Map<String, String> options = call.pairs();
            JsonObject company = company(call, options.get("service_id"));
            if (!Json.bool(company, "is_consultable"))
                throw new Fail(400, Json.str(company, "name") + " no permite consultar deudas.");
            String contract = contract(company, options.get("contract_number"));
            BigDecimal debt = debt(call.store(), company, contract);
            Log.line("SERVICE debt of " + Json.str(company, "code") + " " + contract + ": " + debt);
            return Reply.ok(Json.obj("provider_response", Json.obj(
                    "monto_deuda_total", debt.signum() == 0 ? "0.0" : plain(debt))));
        }));

        // /service_payment/payall_simpletv_consult_balance/contract_number/{c}
        router.get("/service_payment/payall_simpletv_consult_balance/**", Wallets.op(call -> {
            call.user();
            String contract = call.pairs().get("contract_number");
            if (contract == null || !contract.matches("\\d{6,20}"))
                throw new Fail(400, "El número de cliente no es válido.");
            int days = share(contract, new BigDecimal("30")).intValue();
            return Reply.ok(Json.obj(
                    "programming_days", String.valueOf(days),
                    "monthly_rent", "450.00",
                    "customer_id", contract,
                    "disconnection_date", LocalDate.now().plusDays(days).toString(),
                    "balance", plain(share(contract, new BigDecimal("450")))));
        }));

        // Form wallet_id, service_id, contract_number, amount, opt service_pack_id, identifier,
        // coupon, with_intent, free_fire_identification.
        router.post("/service_payment", Wallets.op(call -> {
            JsonObject user = call.user();
            JsonObject company = company(call, call.required("service_id"));
            JsonObject wallet = Wallets.mine(call.store(), call.data(), user, call.required("wallet_id"));
            JsonObject payment = pay(call, user, wallet, company, call.param("contract_number"), call.required("amount"),
                    call.param("identifier"), call.param("coupon"), Wallets.number(call.param("with_intent"), 0), null);
            return Reply.ok(receipt(call, payment));
        }));

        // An event's tickets (the wallet in the event's currency pays).
        router.post("/tickets", Wallets.op(call -> {
            JsonObject user = call.user();
            int sale = Wallets.number(call.required("tickets_sale_id"), -1);
            int category = Wallets.number(call.required("tickets_category_id"), -1);
            for (JsonElement each : call.data().array("service_companies")) {
                JsonObject company = each.getAsJsonObject();
                if (!"EVENTS".equals(Json.str(company, "type")) || Json.array(company, "amounts") == null)
                    continue;
                for (JsonElement option : Json.array(company, "amounts"))
                    if (Json.integer(option.getAsJsonObject(), "tickets_sale_id", -1) == sale
                            && Json.integer(option.getAsJsonObject(), "tickets_category_id", -1) == category) {
                        JsonObject wallet = Wallets.inCurrency(call.store(), call.data(), user, Json.integer(company, "currency_id", Wallets.VES));
                        JsonObject payment = pay(call, user, wallet, company, null,
                                plain(Wallets.decimal(option.getAsJsonObject(), "amount_bs")), call.param("identifier"),
                                call.param("coupon"), 0, option.getAsJsonObject());
                        return Reply.ok(receipt(call, payment));
                    }
            }
            throw new Fail(412, "La entrada elegida ya no está a la venta. Vuelve a cargar las entradas.");
        }));

        // 201 = redeemed (any other status is read as a failed PinExchange).
        router.post("/free_fire_redeem", Wallets.op(call -> {
            JsonObject user = call.user();
            int pinId = Wallets.number(call.required("service_payment_pin_id"), -1);
            String player = call.required("free_fire_identification");
            for (JsonObject payment : Wallets.rows(call.store(), "service_payments", row -> own(row, user)
                    && Json.integer(row, "pin_id", -2) == pinId)) {
                if (!player.matches("\\d{5,15}"))
                    throw new Fail(400, "El ID de jugador debe tener solo números.", Json.obj(
                            "screen_message", "Revisa el ID de jugador e inténtalo de nuevo.", "player_id", 0));
                if (Json.str(payment, "player_id") != null)
                    throw new Fail(400, "Este PIN ya fue canjeado.", Json.obj(
                            "screen_message", "El PIN ya fue canjeado para el jugador " + Json.str(payment, "player_id") + ".",
                            "player_id", Long.parseLong(Json.str(payment, "player_id"))));
                payment.addProperty("player_id", Long.parseLong(player));
                return Reply.created(Json.obj(
                        "pin", Json.str(payment, "pin"),
                        "player_id", Long.parseLong(player),
                        "message", "PIN canjeado para el jugador <strong>" + player + "</strong>.",
                        "screen_message", "Tu compra ya está en la cuenta del jugador " + player + ".",
                        "statusPin", true));
            }
            throw new Fail(404, "El PIN no existe.", Json.obj("screen_message", "No encontramos ese PIN en tus compras.", "player_id", 0));
        }));

        // /limit/30/page/{p}, /service_id/{s}/limit/30/page/{p}, /contract_number/{c}/limit/30/page/{p}
        router.get("/service_payment/my_services/**", Wallets.op(call -> {
            JsonObject user = call.user();
            Map<String, String> options = call.pairs();
            String service = options.get("service_id");
            String contract = options.get("contract_number");
            List<JsonObject> rows = Wallets.rows(call.store(), "service_payments", row -> own(row, user)
                    && (service == null || service.equals(Json.str(row, "service_id")))
                    && (contract == null || String.valueOf(Json.str(row, "contract_number")).contains(contract)));
            JsonArray list = new JsonArray();
            for (JsonObject row : Wallets.page(rows, options, 30))
                list.add(myService(call, row));
            if (list.size() == 0)
                throw new Fail(404, "No tienes pagos de servicios" + (contract != null ? " para " + contract : "") + ".");
            return Reply.ok(list);
        }));

        // The latest payment of each company and contract.
        router.get("/service_payment/services_lasted_useds", Wallets.op(call -> {
            JsonObject user = call.user();
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject row : Wallets.rows(call.store(), "service_payments", row -> own(row, user)))
                latest.putIfAbsent(Json.str(row, "service_id") + "/" + Json.str(row, "contract_number"), row);
            JsonArray list = new JsonArray();
            for (JsonObject row : latest.values())
                list.add(myService(call, row));
            if (list.size() == 0)
                throw new Fail(404, "No tienes pagos de servicios.");
            return Reply.ok(list);
        }));

        // Repeats a payment (for a bill: its current debt).
        router.post("/service_payment/instant_payment", Wallets.op(call -> {
            JsonObject user = call.user();
            int id = Wallets.number(call.required("service_payment_id"), -1);
            JsonObject wallet = Wallets.mine(call.store(), call.data(), user, call.required("wallet_id"));
            for (JsonObject old : Wallets.rows(call.store(), "service_payments", row -> own(row, user) && Json.integer(row, "id", -2) == id)) {
                JsonObject company = company(call, Json.str(old, "service_id"));
                if ("EVENTS".equals(Json.str(company, "type")))
                    throw new Fail(400, "Las entradas no se pueden repetir; cómpralas de nuevo.");
                String amount = Json.bool(company, "is_consultable")
                        ? plain(debt(call.store(), company, Json.str(old, "contract_number")))
                        : plain(Wallets.decimal(old, "amount"));
                if (Json.bool(company, "is_consultable") && new BigDecimal(amount).signum() == 0)
                    throw new Fail(400, "El contrato " + Json.str(old, "contract_number") + " no tiene deuda pendiente.");
                JsonObject payment = pay(call, user, wallet, company, Json.str(old, "contract_number"), amount,
                        Json.str(old, "identifier"), null, 0, null);
                return Reply.ok(receipt(call, payment));
            }
            throw new Fail(404, "El pago que quieres repetir no existe.");
        }));
    }

    // ----- catalogue -----

    private static Reply companies(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement each : call.data().array("service_companies"))
            list.add(companyView(call, each.getAsJsonObject()));
        int limit = Wallets.number(call.var("limit"), 100);
        while (list.size() > limit)
            list.remove(list.size() - 1);
        return Reply.ok(list);
    }

    static JsonObject company(Call call, String id) {
        JsonObject company = Json.byId(call.data().array("service_companies"), Wallets.number(id, -1));
        if (company == null)
            throw new Fail(404, "El servicio no existe.");
        return company;
    }

    /** The ServiceCompany (and ConsultableServices) model. */
    static JsonObject companyView(Call call, JsonObject company) {
        JsonObject view = company.deepCopy();
        for (String member : INTERNAL)
            view.remove(member);
        view.addProperty("status_id", 1);
        view.addProperty("is_new", 0);
        view.addProperty("datetime", "2024-01-01 00:00:00");
        for (String member : new String[]{"info", "message", "info_unavailable", "image_detail_url", "exchange_labels"})
            if (!view.has(member))
                view.add(member, null);
        if (!view.has("message_type"))
            view.addProperty("message_type", "INFO");
        if (!view.has("pin_exchange"))
            view.addProperty("pin_exchange", false);
        view.add("related_models", related(call.data(), company));
        return view;
    }

    private static JsonObject related(Data data, JsonObject company) {
        return Json.obj(
                "Currency", Wallets.currency(data, Json.integer(company, "currency_id", Wallets.VES)),
                "Country", Accounts.country(data, Json.integer(company, "country_id", 240)),
                "Service_pack", new JsonArray(),
                "links", null);
    }

    /** Amount {data: [AmountData]} with the stock left. */
    private static Reply amounts(Call call, String id) {
        JsonObject company = company(call, id);
        JsonArray data = new JsonArray();
        JsonArray amounts = Json.array(company, "amounts");
        if (amounts != null)
            for (JsonElement each : amounts) {
                JsonObject option = each.getAsJsonObject();
                JsonObject view = Json.obj(
                        "label", Json.str(option, "label"),
                        "value", Json.str(option, "value"),
                        "value_with_icon", null,
                        "amount_icon", null,
                        "amount_icon_url", null,
                        "value_currency", Json.str(option, "value_currency"),
                        "diamonds", null,
                        "amount", option.get("amount"),
                        "quantity", left(call.store(), company, option),
                        "tickets_sale_id", Json.integer(option, "tickets_sale_id", 0),
                        "tickets_category_id", Json.integer(option, "tickets_category_id", 0),
                        "amount_usd", option.has("amount_usd") ? option.get("amount_usd") : Json.tree(0),
                        "amount_bs", option.has("amount_bs") ? option.get("amount_bs") : Json.tree(0),
                        "commission_bs", option.has("commission_bs") ? option.get("commission_bs") : Json.tree(0));
                data.add(view);
            }
        return Reply.ok(Json.obj("data", data));
    }

    private static JsonObject stock(Store store, JsonObject company, JsonObject option) {
        for (JsonElement each : store.table("service_stock")) {
            JsonObject row = each.getAsJsonObject();
            if (Json.integer(row, "service_id", -1) == Json.integer(company, "id", -2)
                    && String.valueOf(Json.str(option, "label")).equals(Json.str(row, "label")))
                return row;
        }
        JsonObject row = Json.obj("service_id", Json.integer(company, "id", 0), "label", Json.str(option, "label"), "sold", 0);
        store.table("service_stock").add(row);
        return row;
    }

    private static int left(Store store, JsonObject company, JsonObject option) {
        return Math.max(0, Json.integer(option, "quantity", 0) - Json.integer(stock(store, company, option), "sold", 0));
    }

    // ----- amounts, contracts, bills, coupons -----

    /** 1234.5 -> "1234.50" (how the app sends amounts back). */
    static String plain(BigDecimal value) {
        return Wallets.money(value).toPlainString();
    }

    /** A stable fraction (0 .. 1) of max, computed from the contract's digits. */
    private static BigDecimal share(String contract, BigDecimal max) {
        BigInteger digits = new BigInteger(contract.replaceAll("\\D", "").isEmpty() ? "0" : contract.replaceAll("\\D", ""));
        int rest = digits.multiply(BigInteger.valueOf(7919)).mod(BigInteger.valueOf(9973)).intValue();
        return max.multiply(BigDecimal.valueOf(rest)).divide(BigDecimal.valueOf(9973), 2, RoundingMode.HALF_UP);
    }

    private static String contract(JsonObject company, String text) {
        String contract = text == null ? "" : text.trim();
        int length = Json.integer(company, "contract_length", 0);
        String message = Json.str(company, "contract_message") != null ? Json.str(company, "contract_message")
                : "El " + String.valueOf(Json.str(company, "number_name")).toLowerCase(Locale.ROOT) + " no es válido.";
        if (!contract.matches("\\d+") || (length > 0 && contract.length() != length) || (length == 0 && contract.length() < 3))
            throw new Fail(400, message);
        return contract;
    }

    private static String period() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
    }

    /** The month's debt of a contract of a consultable company (0 once paid). */
    static BigDecimal debt(Store store, JsonObject company, String contract) {
        JsonObject bill = Json.object(company, "bill");
        if (bill == null || contract == null || contract.endsWith("0"))
            return BigDecimal.ZERO.setScale(2);
        for (JsonElement each : store.table("paid_bills")) {
            JsonObject paid = each.getAsJsonObject();
            if (Json.integer(paid, "service_id", -1) == Json.integer(company, "id", -2)
                    && contract.equals(Json.str(paid, "contract_number")) && period().equals(Json.str(paid, "period")))
                return BigDecimal.ZERO.setScale(2);
        }
        return Wallets.decimal(bill, "base").add(share(contract, Wallets.decimal(bill, "spread")));
    }

    /** The company's commission on an amount in its own currency. */
    static BigDecimal commission(JsonObject company, BigDecimal amount) {
        return Wallets.money(Wallets.decimal(company, "fixed_comission").add(amount
                .multiply(BigDecimal.valueOf(company.get("percentage_comission").getAsDouble()))
                .divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP)));
    }

    /**
     * The Coupon model for code on amount: {amount (to pay), discount, discount_active, code,
     * original_amount}; null for "null"/empty when optional, else 400 for an unknown code.
     */
    private static JsonObject coupon(Data data, String code, BigDecimal amount, boolean optional, int currencyId) {
        if (code == null || code.trim().isEmpty() || code.trim().equals("null")) {
            if (optional)
                return null;
            throw new Fail(400, "Ingresa el código del cupón.");
        }
        JsonArray coupons = Json.array(Wallets.ops(data), "coupons");
        if (coupons != null)
            for (JsonElement each : coupons) {
                JsonObject coupon = each.getAsJsonObject();
                if (!code.trim().equalsIgnoreCase(Json.str(coupon, "code")))
                    continue;
                BigDecimal discount = Wallets.money(amount.multiply(Wallets.decimal(coupon, "percentage"))
                        .divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP));
                BigDecimal max = Wallets.decimal(coupon, "max_discount");
                if (max.signum() > 0 && discount.compareTo(max) > 0)
                    discount = max;
                return Json.obj(
                        "amount", amount.subtract(discount),
                        "discount", Wallets.text(data, currencyId, discount) + " (" + Json.str(coupon, "percentage") + " %)",
                        "discount_active", 1,
                        "code", Json.str(coupon, "code"),
                        "original_amount", amount);
            }
        throw new Fail(400, "El cupón " + code.trim() + " no es válido o ya venció.");
    }

    // ----- paying -----

    /**
     * One service payment: checks, debit, the stored row. option: the event's ticket (POST /tickets), else
     * null (the amount is then checked against the company).
     */
    static JsonObject pay(Call call, JsonObject user, JsonObject wallet, JsonObject company, String contractText,
                          String amountText, String identifier, String couponCode, int intent, JsonObject option) {
        Store store = call.store();
        Data data = call.data();
        String type = Json.str(company, "type");
        if ("EVENTS".equals(type) && option == null)
            throw new Fail(400, "Las entradas se compran desde la lista de entradas del evento.");
        String contract = Json.integer(company, "no_required_contract_number", 0) == 0 ? contract(company, contractText) : null;
        if (Json.bool(company, "is_identification_required")) {
            identifier = identifier == null ? "" : identifier.toUpperCase(Locale.ROOT).replaceAll("[\\s-]", "");
            if (!identifier.matches("[VEJPG]\\d{5,10}"))
                throw new Fail(400, "La cédula o RIF del titular no es válida.");
        } else {
            identifier = null;
        }
        BigDecimal amount = Wallets.amount(amountText);
        int serviceCurrency = Json.integer(company, "currency_id", Wallets.VES);
        String value = null;
        if (option == null && Json.integer(company, "no_required_pre_query", 1) == 0) {
            JsonArray amounts = Json.array(company, "amounts");
            if (amounts != null)
                for (JsonElement each : amounts)
                    if (Wallets.decimal(each.getAsJsonObject(), "amount").compareTo(amount) == 0)
                        option = each.getAsJsonObject();
            if (option == null)
                throw new Fail(412, "El monto elegido ya no está disponible para " + Json.str(company, "name") + ". Vuelve a cargar los montos.");
        }
        BigDecimal commission = commission(company, amount);
        if (option != null) {
            if (left(store, company, option) <= 0)
                throw new Fail(412, Json.str(option, "label") + " de " + Json.str(company, "name") + " está agotado. Elige otro monto.");
            value = Json.str(option, "label");
            if (option.has("commission_bs"))
                commission = Wallets.decimal(option, "commission_bs");
        } else if (Json.bool(company, "is_consultable")) {
            BigDecimal debt = debt(store, company, contract);
            if (debt.signum() == 0)
                throw new Fail(400, "El contrato " + contract + " no tiene deuda pendiente.");
            if (debt.compareTo(amount) != 0)
                throw new Fail(412, "La deuda del contrato " + contract + " es "
                        + Wallets.text(data, serviceCurrency, debt) + ". Vuelve a consultarla.");
        } else {
            BigDecimal min = Wallets.decimal(company, "min_amount");
            BigDecimal max = Wallets.decimal(company, "max_amount");
            BigDecimal multiple = Wallets.decimal(company, "multiple_amount");
            if (amount.compareTo(min) < 0)
                throw new Fail(400, "El monto mínimo para " + Json.str(company, "name") + " es " + Wallets.text(data, serviceCurrency, min) + ".");
            if (max.signum() > 0 && amount.compareTo(max) > 0)
                throw new Fail(400, "El monto máximo para " + Json.str(company, "name") + " es " + Wallets.text(data, serviceCurrency, max) + ".");
            if (multiple.signum() > 0 && amount.remainder(multiple).signum() != 0)
                throw new Fail(400, "El monto debe ser múltiplo de " + Wallets.text(data, serviceCurrency, multiple) + ".");
        }
        JsonObject coupon = coupon(data, couponCode, amount, true, serviceCurrency);
        BigDecimal charged = coupon == null ? amount : Wallets.decimal(coupon, "amount");
        if (coupon != null)
            commission = commission(company, charged);
        int walletCurrency = Json.integer(wallet, "currency_id", Wallets.VES);
        BigDecimal debit = Wallets.convert(data, charged.add(commission), serviceCurrency, walletCurrency);
        Wallets.checkFunds(data, wallet, debit);

        int id = store.nextId("service_payments");
        long number = 60_000_000L + id;
        JsonObject payment = Json.obj(
                "id", id,
                "number", number,
                "user_id", Json.integer(user, "id", 0),
                "wallet_id", Json.integer(wallet, "id", 0),
                "service_id", Json.integer(company, "id", 0),
                "name", Json.str(company, "name"),
                "contract_number", contract,
                "identifier", identifier,
                "amount", amount,
                "commission", commission,
                "debit", debit,
                "coupon", coupon,
                "value", value,
                "payment_title_label", Json.str(company, "payment_title_label"),
                "category_code", option != null && option.has("tickets_category_id") ? Json.str(option, "label") : null,
                "intent", intent,
                "status", "SUCCESS",
                "status_id", 2,
                "datetime", Accounts.now(),
                "is_support_ticket", 0);
        if ("PIN".equals(type)) {
            String pin = pin();
            payment.addProperty("pin_id", store.nextId("service_payment_pins"));
            payment.addProperty("pin", pin);
            payment.addProperty("summary", pin + "\nCanjéalo en " + Json.str(company, "name") + " antes de 12 meses.");
        } else if ("EVENTS".equals(type)) {
            payment.addProperty("summary", "Entrada " + value + " N° " + number + ". Preséntala con tu cédula en la taquilla.");
        } else if (Json.bool(company, "is_consultable")) {
            payment.addProperty("summary", "Factura de " + period() + " del contrato " + contract + " pagada.");
        }
        if (option != null) {
            JsonObject stock = stock(store, company, option);
            stock.addProperty("sold", Json.integer(stock, "sold", 0) + 1);
        }
        if (Json.bool(company, "is_consultable"))
            store.table("paid_bills").add(Json.obj("service_id", Json.integer(company, "id", 0), "contract_number", contract,
                    "period", period(), "payment_id", id));
        String concept = "Pago de " + Json.str(company, "name") + (contract == null ? "" : " " + contract) + " N° " + number
                + (commission.signum() > 0 ? ", comisión " + Wallets.text(data, serviceCurrency, commission) : "");
        JsonObject coupontx = coupon == null ? null : Json.obj("code", Json.str(coupon, "code"), "discount", Json.str(coupon, "discount"),
                "discount_active", 1, "amount", debit,
                "original_amount", Wallets.convert(data, amount.add(commission(company, amount)), serviceCurrency, walletCurrency));
        Wallets.move(store, wallet, debit.negate(), "SERVICE", concept,
                Json.obj("value", value, "payment_title_label", Json.str(company, "payment_title_label"), "coupon", coupontx));
        store.table("service_payments").add(payment);
        Wallets.event(store, user, "SERVICE", "Pago de servicio exitoso",
                "Pagaste " + Wallets.text(data, walletCurrency, debit) + " a " + Json.str(company, "name")
                        + (contract == null ? "" : " (" + contract + ")") + ".");
        return payment;
    }

    private static String pin() {
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            if (i > 0 && i % 4 == 0)
                pin.append('-');
            pin.append(RANDOM.nextInt(10));
        }
        return pin.toString();
    }

    private static boolean own(JsonObject row, JsonObject user) {
        return Json.integer(row, "user_id", -1) == Json.integer(user, "id", -2);
    }

    private static long contractNumber(JsonObject payment) {
        try {
            return Long.parseLong(Json.str(payment, "contract_number"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The ServiceRecharge model of a payment. */
    static JsonObject receipt(Call call, JsonObject payment) {
        JsonObject wallet = Wallets.byId(call.store(), Json.integer(payment, "wallet_id", -1));
        return Json.obj(
                "id", Json.integer(payment, "id", 0),
                "amount", payment.get("amount"),
                "commission", payment.get("commission"),
                "number", payment.get("number"),
                "contract_number", contractNumber(payment),
                "wallet_id", Json.integer(payment, "wallet_id", 0),
                "service_id", Json.integer(payment, "service_id", 0),
                "service_payment_method_id", 1,
                "status_id", Json.integer(payment, "status_id", 2),
                "datetime", Json.str(payment, "datetime"),
                "message", "Pago procesado por " + Json.str(payment, "name") + ".",
                "category_code", Json.str(payment, "category_code"),
                "identifier", Json.str(payment, "identifier"),
                "status", Json.str(payment, "status"),
                "summary", Json.str(payment, "summary"),
                "intent", Json.integer(payment, "intent", 0),
                "related_models", Json.obj(
                        "Wallet", wallet == null ? null : Wallets.view(wallet),
                        "Service_payment_pin", payment.has("pin_id")
                                ? Json.obj("id", Json.integer(payment, "pin_id", 0), "pin", Json.str(payment, "pin")) : null,
                        "links", null),
                "lottery_ticket", null,
                "payment_title_label", Json.str(payment, "payment_title_label"),
                "value", Json.str(payment, "value"),
                "name", Json.str(payment, "name"),
                "exchange_labels", null,
                "consult_response", null);
    }

    /** The MyService model of a payment. */
    static JsonObject myService(Call call, JsonObject payment) {
        JsonObject company = Json.byId(call.data().array("service_companies"), Json.integer(payment, "service_id", -1));
        JsonObject currency = Wallets.currency(call.data(), Json.integer(company, "currency_id", Wallets.VES));
        String datetime = Json.str(payment, "datetime");
        return Json.obj(
                "id", Json.integer(payment, "id", 0),
                "name", Json.str(payment, "name"),
                "status", Json.str(payment, "status"),
                "datetime", datetime,
                "contract_number", Json.str(payment, "contract_number"),
                "currency_symbol", Json.str(currency, "symbol"),
                "identifier", Json.str(payment, "identifier"),
                "number", payment.get("number"),
                "service_id", Json.integer(payment, "service_id", 0),
                "is_support_ticket", Json.integer(payment, "is_support_ticket", 0),
                "amount", payment.get("amount"),
                "summary", Json.str(payment, "summary"),
                "coupon", Json.object(payment, "coupon"),
                "need_render_html", false,
                "payment_title_label", Json.str(payment, "payment_title_label"),
                "value", Json.str(payment, "value"),
                "player_id", payment.has("player_id") ? payment.get("player_id") : Json.tree(0),
                "service", company == null ? null : related(call.data(), company),
                "free_fire_redeem_status", payment.has("player_id") ? Accounts.status("SUCCESS") : null,
                "day", datetime.substring(8, 10) + "/" + datetime.substring(5, 7) + "/" + datetime.substring(0, 4));
    }
}
