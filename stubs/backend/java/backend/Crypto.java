// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import com.ralvezo.biyuyo.utils.BiyuyoCrypt.BiyuyoCrypt;

import java.util.Collections;
import java.util.Map;

/**
 * The server's side of the request encryption, done with the app's own BiyuyoCrypt (one
 * implementation): a request piece opens as decrypt(y00 + "." + piece), and an answer is sealed
 * by encrypting a one-field map, whose y00 and only sealed value make the body y00 + "." + value,
 * the form the app's decrypt opens.
 */
final class Crypto {

    private Crypto() {
    }

    /** The plain text of one piece, or "" when it does not open. */
    static String open(String y00, String piece) {
        return new BiyuyoCrypt().decrypt(y00 + "." + piece);
    }

    static String seal(String body) {
        Map<String, String> sealed = new BiyuyoCrypt().encrypt(Collections.singletonMap("body", body));
        String y00 = sealed.remove("y00");
        return y00 + "." + sealed.values().iterator().next();
    }
}
