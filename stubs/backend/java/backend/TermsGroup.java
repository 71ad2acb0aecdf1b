// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.google.gson.JsonArray;

/** Terms and conditions (data/terms.json). */
final class TermsGroup implements Group {

    @Override
    public void register(Router router) {
        // The logged-in terms screen sends a token, the others none.
        router.get("/terms_condition/json_format", call -> {
            call.optionalUser();
            return Reply.ok(call.data().array("terms"));
        });
        // The version the registration screens show.
        router.get("/user/73rm5_4nd_c0nd1710n5_v3r510n", call -> {
            JsonArray terms = call.data().array("terms");
            if (terms.size() == 0)
                throw new Fail(404, "No hay términos y condiciones publicados.");
            return Reply.ok(Json.obj("version", terms.get(0).getAsJsonObject().get("version")));
        });
    }
}
