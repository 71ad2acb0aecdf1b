// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's state, one JSON tree: accounts ("users", seeded from data/accounts.json),
 * sessions (access tokens), pending verification codes, id sequences (starting values in
 * data/sequences.json) and free tables for the
 * groups ("tables", each seeded from data/NAME.json when that file holds an array). Handlers run
 * under this object's lock (see Backend.serve). With --state FILE the tree is read from FILE at
 * start when it exists and written back after every request that is not a GET.
 *
 * Account record (members the core reads; groups may add their own): id, username, password,
 * email, verified_email (0/1), user_type (NATURAL/JURIDICAL), status (ACTIVE/BLOCKED), pin,
 * pin_expired, secret_answers [{id, answer}], reference_code, affiliation_code, created, person
 * (the app's Person shape plus identification, location, photo_url, file urls), company
 * (JURIDICAL only), extra_info (members copied over the computed Token.extra_info).
 */
public final class Store {

    private static final long CODE_LIFETIME_MS = 15 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject root;
    private final Path stateFile;

    private Store(JsonObject root, Path stateFile) {
        this.root = root;
        this.stateFile = stateFile;
        for (String member : new String[]{"users", "sessions", "codes", "seq", "tables"})
            if (!root.has(member))
                root.add(member, member.equals("users") ? new JsonArray() : new JsonObject());
    }

    static Store open(Data data, Path stateFile) throws IOException {
        if (stateFile != null && Files.exists(stateFile)) {
            Log.line("state read from " + stateFile);
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(stateFile), StandardCharsets.UTF_8)).getAsJsonObject();
            Store store = new Store(root, stateFile);
            store.data = data;
            return store;
        }
        JsonObject root = new JsonObject();
        root.add("users", data.has("accounts") ? data.array("accounts") : new JsonArray());
        root.add("seq", data.has("sequences") ? data.object("sequences") : new JsonObject());
        Store store = new Store(root, stateFile);
        store.data = data;
        return store;
    }

    private Data data;

    /** The catalogue files (for code that gets only the store, such as Events). */
    public Data data() {
        return data;
    }

    synchronized void saveIfPersistent() throws IOException {
        if (stateFile == null)
            return;
        Path tmp = stateFile.resolveSibling(stateFile.getFileName() + ".tmp");
        Files.write(tmp, Json.GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp, stateFile, StandardCopyOption.REPLACE_EXISTING);
    }

    // ----- accounts -----

    public JsonArray users() {
        return root.getAsJsonArray("users");
    }

    public JsonObject userById(int id) {
        return Json.byId(users(), id);
    }

    public JsonObject userByUsername(String username) {
        return find("username", username);
    }

    public JsonObject userByEmail(String email) {
        return find("email", email);
    }

    /** By username or e-mail, ignoring case (the login field takes either). */
    public JsonObject userByLogin(String login) {
        JsonObject user = userByUsername(login);
        return user != null ? user : userByEmail(login);
    }

    private JsonObject find(String member, String value) {
        if (value == null)
            return null;
        String wanted = value.trim().toLowerCase(Locale.ROOT);
        for (JsonElement user : users()) {
            String have = Json.str(user.getAsJsonObject(), member);
            if (have != null && have.toLowerCase(Locale.ROOT).equals(wanted))
                return user.getAsJsonObject();
        }
        return null;
    }

    /** Adds an account, giving it the next id. */
    public JsonObject addUser(JsonObject user) {
        int max = 0;
        for (JsonElement each : users())
            max = Math.max(max, Json.integer(each.getAsJsonObject(), "id", 0));
        user.addProperty("id", max + 1);
        users().add(user);
        return user;
    }

    // ----- sessions -----

    /** A new access token for the account, valid for expiresIn seconds. */
    public String issueToken(JsonObject user, int expiresIn) {
        String token = randomHex(24);
        root.getAsJsonObject("sessions").add(token, Json.obj(
                "user_id", Json.integer(user, "id", 0),
                "expires", System.currentTimeMillis() + expiresIn * 1000L));
        return token;
    }

    /** The account of "Authorization: <type> <token>", or null when unknown or expired. */
    public JsonObject userForAuthorization(String authorization) {
        if (authorization == null)
            return null;
        String[] parts = authorization.trim().split("\\s+");
        String token = parts[parts.length - 1];
        JsonObject session = Json.object(root.getAsJsonObject("sessions"), token);
        if (session == null)
            return null;
        if (session.get("expires").getAsLong() < System.currentTimeMillis()) {
            root.getAsJsonObject("sessions").remove(token);
            return null;
        }
        return userById(Json.integer(session, "user_id", -1));
    }

    /** The token part of an Authorization header. */
    public static String tokenOf(String authorization) {
        String[] parts = authorization == null ? new String[]{""} : authorization.trim().split("\\s+");
        return parts[parts.length - 1];
    }

    /** Ends every session of the account (after a password change). */
    public void endSessions(JsonObject user, String except) {
        JsonObject sessions = root.getAsJsonObject("sessions");
        int id = Json.integer(user, "id", -1);
        for (String token : sessions.keySet().toArray(new String[0]))
            if (!token.equals(except) && Json.integer(sessions.getAsJsonObject(token), "user_id", -2) == id)
                sessions.remove(token);
    }

    // ----- verification codes -----

    /**
     * A new 6-digit code for purpose/key (replacing an older one), written to the log as sent to
     * destination. data: anything the purpose needs back later (may be null).
     */
    public String newCode(String purpose, String key, String destination, JsonObject data) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        root.getAsJsonObject("codes").add(purpose + ":" + key, Json.obj(
                "code", code,
                "expires", System.currentTimeMillis() + CODE_LIFETIME_MS,
                "data", data == null ? new JsonObject() : data));
        Log.code(purpose, destination, code);
        return code;
    }

    /** The pending code's record when code matches (not used up), else null. */
    public JsonObject peekCode(String purpose, String key, String code) {
        JsonObject entry = Json.object(root.getAsJsonObject("codes"), purpose + ":" + key);
        if (entry == null || code == null || entry.get("expires").getAsLong() < System.currentTimeMillis())
            return null;
        return Json.str(entry, "code").equals(code.trim()) ? entry.getAsJsonObject("data") : null;
    }

    /** As peekCode, and a match uses the code up. */
    public JsonObject takeCode(String purpose, String key, String code) {
        JsonObject data = peekCode(purpose, key, code);
        if (data != null)
            root.getAsJsonObject("codes").remove(purpose + ":" + key);
        return data;
    }

    /** The key of the pending code of this purpose equal to code, or null (for calls that send only the code). */
    public String keyOfCode(String purpose, String code) {
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("codes").entrySet()) {
            if (!entry.getKey().startsWith(purpose + ":"))
                continue;
            String key = entry.getKey().substring(purpose.length() + 1);
            if (peekCode(purpose, key, code) != null)
                return key;
        }
        return null;
    }

    // ----- tables and ids for the groups -----

    /** A named table of rows, seeded from data/NAME.json (an array) the first time, else empty. */
    public JsonArray table(String name) {
        JsonObject tables = root.getAsJsonObject("tables");
        if (!tables.has(name)) {
            JsonArray seed = data != null && data.has(name) && data.get(name).isJsonArray() ? data.array(name) : new JsonArray();
            tables.add(name, seed);
        }
        return tables.getAsJsonArray(name);
    }

    /** The next id of a sequence (e.g. a table's name), above every id already in that table. */
    public int nextId(String sequence) {
        JsonObject seq = root.getAsJsonObject("seq");
        int next = seq.has(sequence) ? seq.get(sequence).getAsInt() : 0;
        if (root.getAsJsonObject("tables").has(sequence))
            for (JsonElement row : table(sequence))
                if (row.isJsonObject())
                    next = Math.max(next, Json.integer(row.getAsJsonObject(), "id", 0));
        next++;
        seq.addProperty(sequence, next);
        return next;
    }

    public static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random)
            hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
