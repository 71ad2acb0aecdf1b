// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An answer: a status and a JSON body (never empty; sealed by Backend when the request was
 * encrypted), or raw bytes (images, web pages), which are never sealed, or a redirect.
 */
public final class Reply {

    private final int status;
    private final JsonElement json;
    private final byte[] bytes;
    private final String contentType;
    private String location;

    private Reply(int status, JsonElement json, byte[] bytes, String contentType) {
        this.status = status;
        this.json = json;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public static Reply ok(JsonElement json) {
        return status(200, json);
    }

    public static Reply created(JsonElement json) {
        return status(201, json);
    }

    public static Reply status(int status, JsonElement json) {
        return new Reply(status, json == null ? new JsonObject() : json, null, null);
    }

    /** {"message": text} with the given status. */
    public static Reply message(int status, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return status(status, body);
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, null, bytes, contentType);
    }

    /** 303 See Other to an absolute address (a web page's next page). */
    public static Reply redirect(String location) {
        Reply reply = new Reply(303, null, new byte[0], "text/plain");
        reply.location = location;
        return reply;
    }

    public int status() {
        return status;
    }

    public JsonElement json() {
        return json;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String contentType() {
        return contentType;
    }

    public String location() {
        return location;
    }
}
