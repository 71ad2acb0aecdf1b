// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

/**
 * The catalogue data files (stubs/backend/data/NAME.json), all read at start. Handlers get deep
 * copies, so they may change what they return.
 */
public final class Data {

    private final Map<String, JsonElement> files = new TreeMap<>();

    Data(Path dir) throws IOException {
        try (DirectoryStream<Path> list = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : list) {
                String name = file.getFileName().toString().replaceAll("\\.json$", "");
                try {
                    files.put(name, JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
                } catch (RuntimeException e) {
                    throw new IOException("bad JSON in " + file + ": " + e.getMessage(), e);
                }
            }
        }
        Log.line("data files: " + files.keySet());
    }

    public boolean has(String name) {
        return files.containsKey(name);
    }

    public JsonElement get(String name) {
        JsonElement value = files.get(name);
        if (value == null)
            throw new IllegalStateException("missing data file " + name + ".json");
        return value.deepCopy();
    }

    public JsonArray array(String name) {
        return get(name).getAsJsonArray();
    }

    public JsonObject object(String name) {
        return get(name).getAsJsonObject();
    }
}
