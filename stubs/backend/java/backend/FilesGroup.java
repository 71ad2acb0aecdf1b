// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Uploads (always plain) to api2.images.example, media.example and
 * api.uploads.example, kept in the store table "uploads" and served back from
 * https://files.example/uploads/ID.EXT; any other image URL the app is given (files.example/app/...,
 * icons in the data files) answers with a small solid-colour PNG placeholder.
 */
final class FilesGroup implements Group {

    static final String FILES_HOST = "https://files.example";
    private static final Pattern DATA_URI = Pattern.compile("^data:([\\w.+-]+/[\\w.+-]+);base64,(.*)$", Pattern.DOTALL);
    private final Map<String, byte[]> placeholders = new HashMap<>();

    @Override
    public void register(Router router) {
        // base64Json = [{"base64": data URI, "name": "portrait"|"identification"|"rif"}], user_id.
        router.post("/biyuyo/user_files", call -> {
            JsonElement list;
            try {
                list = JsonParser.parseString(call.required("base64Json"));
            } catch (RuntimeException e) {
                throw new Fail(400, "La lista de archivos no es válida.");
            }
            if (!list.isJsonArray() || list.getAsJsonArray().size() == 0)
                throw new Fail(400, "No se recibió ningún archivo.");
            JsonArray images = new JsonArray();
            for (JsonElement each : list.getAsJsonArray()) {
                JsonObject file = each.getAsJsonObject();
                String name = Json.str(file, "name");
                images.add(Json.obj("name", name, "url", save(call, Json.str(file, "base64"), name, call.param("user_id"))));
            }
            return Reply.ok(Json.obj("message", "Archivos cargados.", "img_data", images));
        });
        // Deposit claim image.
        router.post("/biyuyo/support_ticket", call -> Reply.ok(Json.obj(
                "message", "Imagen cargada.",
                "url", save(call, call.required("base64"), call.param("code"), call.param("deposit_id")))));
        // Ticket attachment.
        router.post("/biyuyo/ticket_support", call -> Reply.ok(Json.obj(
                "message", "Imagen cargada.",
                "url", save(call, call.required("base64"), "ticket", null))));

        // Uploaded files, then placeholders for every other picture.
        router.get("/uploads/{file}", call -> {
            String id = call.var("file").replaceAll("\\..*$", "");
            for (JsonElement row : call.store().table("uploads")) {
                JsonObject upload = row.getAsJsonObject();
                if (id.equals(Json.str(upload, "id")))
                    return Reply.bytes(Json.str(upload, "type"), Base64.getDecoder().decode(Json.str(upload, "data")));
            }
            throw new Fail(404, "Archivo no encontrado.");
        });
        router.get("/app/**", this::placeholder);
        router.get("/img/**", this::placeholder);
    }

    private static String save(Call call, String dataUri, String name, String owner) {
        Matcher matcher = dataUri == null ? null : DATA_URI.matcher(dataUri.trim());
        if (matcher == null || !matcher.matches())
            throw new Fail(400, "El archivo debe enviarse como data:<tipo>;base64,<datos>.");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(matcher.group(2));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "El contenido del archivo no es Base64 válido.");
        }
        if (bytes.length == 0)
            throw new Fail(400, "El archivo está vacío.");
        String type = matcher.group(1);
        String extension = type.substring(type.indexOf('/') + 1).replace("jpeg", "jpg");
        int id = call.store().nextId("uploads");
        call.store().table("uploads").add(Json.obj(
                "id", id, "name", name, "owner", owner, "type", type, "size", bytes.length,
                "datetime", Accounts.now(), "data", Base64.getEncoder().encodeToString(bytes)));
        return FILES_HOST + "/uploads/" + id + "." + extension;
    }

    private Reply placeholder(Call call) throws IOException {
        String name = call.query("name") != null ? call.query("name") : call.path();
        byte[] png = placeholders.get(name);
        if (png == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
            for (int x = 0; x < 64; x++)
                for (int y = 0; y < 64; y++)
                    image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            placeholders.put(name, png);
        }
        return Reply.bytes("image/png", png);
    }
}
