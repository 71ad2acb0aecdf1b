// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Small helpers over Gson's tree model. */
public final class Json {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Json() {
    }

    /** An object from name/value pairs: obj("id", 1, "name", "x"); values are Java objects or JsonElements. */
    public static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2)
            object.add((String) pairs[i], tree(pairs[i + 1]));
        return object;
    }

    public static JsonArray arr(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values)
            array.add(tree(value));
        return array;
    }

    public static JsonElement tree(Object value) {
        if (value == null)
            return JsonNull.INSTANCE;
        if (value instanceof JsonElement)
            return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** A member as text; null when absent or null. */
    public static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || value.isJsonNull())
            return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static int integer(JsonObject object, String name, int fallback) {
        JsonElement value = object == null ? null : object.get(name);
        try {
            return value == null || value.isJsonNull() ? fallback : value.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static boolean bool(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        try {
            return value != null && !value.isJsonNull() && value.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The row of rows whose "id" is id, or null. */
    public static JsonObject byId(JsonArray rows, int id) {
        for (JsonElement row : rows)
            if (integer(row.getAsJsonObject(), "id", -1) == id)
                return row.getAsJsonObject();
        return null;
    }

    public static JsonObject object(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    public static JsonArray array(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }

    /** Copies every member of from into to (shallow). */
    public static JsonObject merge(JsonObject to, JsonObject from) {
        if (from != null)
            for (String key : from.keySet())
                to.add(key, from.get(key).deepCopy());
        return to;
    }

    /**
     * A list endpoint's path options applied to rows: order_by/FIELD, type/asc|desc and
     * limit/N|all (as in /country/order_by/name/type/asc/limit/all). Returns a new array.
     */
    public static JsonArray listQuery(JsonArray rows, Map<String, String> options) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        String field = options.get("order_by");
        if (field != null) {
            Comparator<JsonElement> order = Comparator.comparing(row -> {
                String value = row.isJsonObject() ? str(row.getAsJsonObject(), field) : null;
                return value == null ? "" : value.toLowerCase();
            });
            JsonElement probe = list.isEmpty() || !list.get(0).isJsonObject() ? null : list.get(0).getAsJsonObject().get(field);
            if (probe != null && probe.isJsonPrimitive() && probe.getAsJsonPrimitive().isNumber())
                order = Comparator.comparingDouble(row -> row.getAsJsonObject().get(field).getAsDouble());
            list.sort("desc".equalsIgnoreCase(options.get("type")) ? order.reversed() : order);
        }
        String limit = options.get("limit");
        if (limit != null && !limit.equals("all")) {
            try {
                int n = Integer.parseInt(limit);
                if (list.size() > n)
                    list = list.subList(0, n);
            } catch (NumberFormatException ignored) {
            }
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
