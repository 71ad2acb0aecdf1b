// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: already opened when it came encrypted (y00 header), so
 * path, form fields and JSON members are plain text here.
 *
 * Encrypted requests (BiyuyoCrypt's wire format): a GET's trailing "/name/value"
 * pieces are sealed (found from the end: a sealed name opens, a plain piece never does); every
 * form field's name and value are sealed; every JSON member's name is sealed and its value is the
 * sealed JSON text of the real value.
 */
public final class Call {

    private final String method;
    private final String host;
    private final String path;
    private final String query;
    private final Headers headers;
    private final boolean encrypted;
    private final Map<String, String> form;
    private final JsonObject json;
    private final Store store;
    private final Data data;
    private Map<String, String> vars = Collections.emptyMap();
    private List<String> rest = Collections.emptyList();

    private Call(String method, String host, String path, String query, Headers headers, boolean encrypted,
                 Map<String, String> form, JsonObject json, Store store, Data data) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.encrypted = encrypted;
        this.form = form;
        this.json = json;
        this.store = store;
        this.data = data;
    }

    static Call read(HttpExchange exchange, Store store, Data data) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        String method = exchange.getRequestMethod().toUpperCase();
        String host = headers.getFirst("Host");
        if (host == null)
            host = "";
        host = host.replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String y00 = headers.getFirst("y00");
        boolean encrypted = y00 != null && !y00.isEmpty();
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String contentType = headers.getFirst("Content-Type");

        Map<String, String> form = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        if (encrypted)
            path = openPath(path, y00);
        if (!body.trim().isEmpty()) {
            boolean isJson = (contentType != null && contentType.contains("json")) || body.trim().startsWith("{");
            if (isJson) {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(body);
                } catch (RuntimeException e) {
                    throw new Fail(400, "El cuerpo de la solicitud no es JSON válido.");
                }
                if (!parsed.isJsonObject())
                    throw new Fail(400, "Se esperaba un objeto JSON.");
                json = encrypted ? openJson(parsed.getAsJsonObject(), y00) : parsed.getAsJsonObject();
            } else {
                form = parseForm(body);
                if (encrypted)
                    form = openForm(form, y00);
            }
        }
        return new Call(method, host, path, query, headers, encrypted, form, json, store, data);
    }

    private static Fail undecryptable() {
        return new Fail(400, "No se pudo descifrar la solicitud.");
    }

    private static String openPath(String path, String y00) {
        String[] pieces = Router.split(path);
        int end = pieces.length;
        List<String> pairs = new ArrayList<>();
        while (end - 2 >= 0) {
            String name = Crypto.open(y00, pieces[end - 2]);
            if (name.isEmpty())
                break;
            pairs.add(0, name + "/" + Crypto.open(y00, pieces[end - 1]));
            end -= 2;
        }
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < end; i++)
            plain.append('/').append(pieces[i]);
        for (String pair : pairs)
            plain.append('/').append(pair);
        return plain.length() == 0 ? "/" : plain.toString();
    }

    private static Map<String, String> openForm(Map<String, String> sealed, String y00) {
        Map<String, String> plain = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : sealed.entrySet()) {
            String name = Crypto.open(y00, entry.getKey());
            if (name.isEmpty())
                throw undecryptable();
            plain.put(name, entry.getValue() == null ? null : Crypto.open(y00, entry.getValue()));
        }
        return plain;
    }

    private static JsonObject openJson(JsonObject sealed, String y00) {
        JsonObject plain = new JsonObject();
        for (String key : sealed.keySet()) {
            String name = Crypto.open(y00, key);
            JsonElement value = sealed.get(key);
            if (name.isEmpty() || !value.isJsonPrimitive())
                throw undecryptable();
            String text = Crypto.open(y00, value.getAsString());
            try {
                plain.add(name, JsonParser.parseString(text));
            } catch (RuntimeException e) {
                throw undecryptable();
            }
        }
        return plain;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String field : body.trim().split("&")) {
            if (field.isEmpty())
                continue;
            int eq = field.indexOf('=');
            String name = eq < 0 ? field : field.substring(0, eq);
            String value = eq < 0 ? null : field.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    void bind(Map<String, String> vars, List<String> rest) {
        this.vars = vars;
        this.rest = rest;
    }

    public String method() {
        return method;
    }

    public String host() {
        return host;
    }

    /** The plain path (opened when the request was encrypted). */
    public String path() {
        return path;
    }

    public boolean encrypted() {
        return encrypted;
    }

    public Store store() {
        return store;
    }

    public Data data() {
        return data;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** A "{name}" piece of the route's pattern. */
    public String var(String name) {
        return vars.get(name);
    }

    /** The pieces matched by a route's final "**". */
    public List<String> rest() {
        return rest;
    }

    /** rest() read as "/name/value" pairs. */
    public Map<String, String> pairs() {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (int i = 0; i + 1 < rest.size(); i += 2)
            pairs.put(rest.get(i), rest.get(i + 1));
        return pairs;
    }

    /** One query-string parameter (files.example URLs and the Webpay pages have them). */
    public String query(String name) {
        return query == null ? null : parseForm(query).get(name);
    }

    public Map<String, String> form() {
        return form;
    }

    public JsonObject json() {
        return json;
    }

    /** A form field, or a JSON member as text (objects and arrays as their JSON); null if absent. */
    public String param(String name) {
        if (form.containsKey(name))
            return form.get(name);
        JsonElement value = json.get(name);
        if (value == null || value.isJsonNull())
            return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** param(name), which must be present and not blank, else 400 with a message. */
    public String required(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty())
            throw new Fail(400, "El campo " + name + " es obligatorio.");
        return value.trim();
    }

    /** A JSON member (or a form field holding JSON text) as an object; null if absent or not one. */
    public JsonObject object(String name) {
        JsonElement value = json.get(name);
        if (value == null && form.get(name) != null) {
            try {
                value = JsonParser.parseString(form.get(name));
            } catch (RuntimeException e) {
                return null;
            }
        }
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** The caller's account from "Authorization: <type> <token>"; 401 when missing or wrong. */
    public JsonObject user() {
        String authorization = headers.getFirst("Authorization");
        JsonObject user = store.userForAuthorization(authorization);
        if (user == null)
            throw new Fail(401, "Su sesión ha expirado. Inicie sesión nuevamente.");
        return user;
    }

    /** For routes the app calls both with and without a token: checked only when sent. */
    public JsonObject optionalUser() {
        String authorization = headers.getFirst("Authorization");
        if (authorization == null || authorization.trim().isEmpty())
            return null;
        return user();
    }

    String describePath() {
        StringBuilder text = new StringBuilder(path);
        if (query != null)
            text.append('?').append(query);
        Map<String, String> shown = new LinkedHashMap<>(form);
        for (String key : json.keySet())
            shown.put(key, json.get(key).toString());
        if (!shown.isEmpty()) {
            for (Map.Entry<String, String> entry : shown.entrySet())
                if (entry.getKey().contains("password") || entry.getKey().equals("pin") || entry.getKey().equals("current_pin"))
                    entry.setValue("***");
            text.append(' ').append(Log.shorten(shown.toString()));
        }
        return text.toString();
    }
}
