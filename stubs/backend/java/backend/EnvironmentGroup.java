// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Environment lookup, settings and catalogues (data files environment, social_media,
 * support, versions, service_status, addresses, countries, identification_categories,
 * currencies).
 */
final class EnvironmentGroup implements Group {

    @Override
    public void register(Router router) {
        // Asked of utils.appservices.example and env.example, always plain. The answer names the
        // stand-in's API host as rute; an app whose versionCode is below min_version_code gets
        // deprecated=true.
        router.get("/environment/app_version/{version}/code_version/{country}", call -> {
            JsonObject env = call.data().object("environment");
            int min = Json.integer(env, "min_version_code", 0);
            int version;
            try {
                version = Integer.parseInt(call.var("version"));
            } catch (NumberFormatException e) {
                throw new Fail(400, "Versión de la aplicación no válida.");
            }
            env.remove("min_version_code");
            if (version < min)
                env.addProperty("deprecated", true);
            return Reply.ok(env);
        });
        router.get("/setting/50c14l_m3d14", call -> Reply.ok(call.data().array("social_media")));
        router.get("/setting/1nf0_4773n710n", call -> Reply.ok(call.data().array("support")));
        router.get("/setting/v3rs10n5", call -> Reply.ok(call.data().object("versions")));
        router.get("/setting/327473_23rv1c3", call -> Reply.ok(call.data().object("service_status")));
        // The login screen asks without a token, Home with one.
        router.get("/address/27473_vnz", call -> {
            call.optionalUser();
            return Reply.ok(call.data().array("addresses"));
        });
        // With a token, except from the WhatsApp registration.
        router.get("/country/**", call -> {
            call.optionalUser();
            return Reply.ok(Json.listQuery(call.data().array("countries"), call.pairs()));
        });
        // /identification_category/country_id_in/{id or "id,0"}/type/{P or E}
        router.get("/identification_category/**", call -> {
            call.user();
            Map<String, String> options = call.pairs();
            String in = options.get("country_id_in");
            List<String> countries = in == null ? null : Arrays.asList(in.split(","));
            String type = options.get("type");
            JsonArray result = new JsonArray();
            for (JsonElement row : call.data().array("identification_categories")) {
                JsonObject category = row.getAsJsonObject();
                if (countries != null && !countries.contains(String.valueOf(Json.integer(category, "country_id", 0))))
                    continue;
                if (type != null && !type.equalsIgnoreCase(Json.str(category, "type")))
                    continue;
                result.add(category);
            }
            if (result.size() == 0)
                throw new Fail(404, "No hay tipos de identificación para ese país.");
            return Reply.ok(result);
        });
        router.get("/currency/**", call -> {
            call.user();
            return Reply.ok(Json.listQuery(call.data().array("currencies"), call.pairs()));
        });
    }
}
