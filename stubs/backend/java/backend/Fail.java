// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonObject;

/**
 * Thrown by a handler (or by Call's checks) to answer with an error status and a body
 * {"message": ..., plus any extra members}, the Message shape the app reads.
 */
public final class Fail extends RuntimeException {

    private final int status;
    private final JsonObject body;

    public Fail(int status, String message) {
        this(status, message, null);
    }

    /** extra: further members of the body, e.g. {"errors": {...}} or {"match": false}. */
    public Fail(int status, String message, JsonObject extra) {
        super(message);
        this.status = status;
        this.body = new JsonObject();
        body.addProperty("message", message);
        if (extra != null)
            for (String key : extra.keySet())
                body.add(key, extra.get(key));
    }

    public int status() {
        return status;
    }

    Reply reply() {
        return Reply.status(status, body);
    }
}
