/*
 * Robolectric tests that drive the app through AppDriver from a login into the home screen, its
 * e-mail pop-up and the drawer entries, asserting on widget text, visibility, list rows and the
 * intents the app sends to other apps. Each test builds its own driver and logs in, either as the
 * demo account or as a fresh account from StandIn, so no session carries over between tests.
 * Expected text comes from string resources, sometimes with a placeholder filled in, or from
 * literal Spanish messages.
 */
package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The logged-in home, its e-mail pop-up, the terms, the help dialog, and from the
 * drawer the wallet's QR, resetting the security questions and the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The lottery check only needs digits followed by a percent sign, such as "45%", because the
     * value comes from the service. The drawer has to be opened before the profile name can be
     * read.
     */
    @Test
    public void homeLoadsTheDashboard() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        assertTrue(app.shows("summary"));
        assertTrue(app.shows("services"));
        assertTrue(app.shows("recharge"));
        // the lottery progress comes from the service, the name in the drawer from the session
        assertTrue(app.text("progress_bar_lottery_porcent"), app.text("progress_bar_lottery_porcent").matches("\\d+%"));
        assertFalse(app.shows("notifications_number"));
        app.tap("menu");
        assertEquals("DANIELA ORTEGA", app.text("profile_name"));
    }

    /**
     * An account made with these StandIn flags lands on the verify-e-mail pop-up right after
     * login, already filled with its own address.
     */
    @Test
    public void homeAsksToVerifyTheEmail() {
        String user = StandIn.newCompleteAccount(true, false);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        assertEquals(string(R.string.verify_email), app.text("title"));
        assertEquals(StandIn.email(user), app.text("email"));
        app.tap("send");
        // The resource holds an ":email" placeholder, which is replaced with the address the code
        // was sent to before comparing.
        assertEquals(string(R.string.get_code_email_confirmation).replace(":email", StandIn.email(user)), app.text("info"));
        app.type("code", StandIn.code(StandIn.email(user))).tap("send");
        assertEquals(string(R.string.message_verify_email), app.text("info"));
        app.tap("accept_button");
        assertFalse(app.shows("email"));

        // the next session does not ask again
        app.tap("logout").tap("accept_button");
        app.tap("session").type("user", user).type("password", StandIn.PASSWORD).tap("btn_sesion");
        assertTrue(app.shows("summary"));
        assertFalse(app.shows("email"));
    }

    @Test
    public void homeEmailPopupChangesTheEmail() {
        String user = StandIn.newCompleteAccount(true, false);
        String changed = "n" + user + "@mail.example";
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.type("email", changed).tap("send");
        assertEquals(string(R.string.get_code_email_confirmation).replace(":email", changed), app.text("info"));
        app.type("code", StandIn.code(changed)).tap("send");
        assertEquals(string(R.string.message_verify_email), app.text("info"));
        app.tap("accept_button");

        // the changed address is the one the account now has
        app.tap("menu").menu("date");
        assertEquals(changed, app.text("email"));
    }

    @Test
    public void homeEmailPopupRejectsBadInput() {
        String user = StandIn.newCompleteAccount(true, false);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // The cases run in order: a malformed address, an address already held by the demo
        // account, an empty code, a five-digit code, and then three wrong six-digit codes.
        app.type("email", "not-an-email").tap("send");
        assertEquals(string(R.string.info_email), app.text("info"));
        app.tap("accept_button");
        app.type("email", "demo@mail.example").tap("send");
        assertTrue(app.text("info"), app.text("info").contains("ya está registrado"));
        app.tap("accept_button");

        app.type("email", StandIn.email(user)).tap("send");
        app.tap("send");
        assertEquals(string(R.string.error_empty_code), app.text("info"));
        app.tap("accept_button");
        // Five digits get the error_valid_code resource message, while the six zeros below get a
        // different literal message each time.
        app.type("code", "12345").tap("send");
        assertEquals(string(R.string.error_valid_code), app.text("info"));
        app.tap("accept_button");
        // three wrong codes end the session
        for (int i = 0; i < 3; i++) {
            app.type("code", "000000").tap("send");
            assertEquals("El código no es válido o ha expirado.", app.text("info"));
            app.tap("accept_button");
        }
        // After the third refusal the logged-out session button shows instead of the pop-up.
        assertTrue(app.shows("session"));
    }

    @Test
    public void readTheTermsWhileLoggedIn() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        app.tap("menu").menu("conditions");
        List<String> rows = app.rows("terms");
        assertEquals("Términos y condiciones de uso", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("1. Objeto."));
    }

    @Test
    public void getHelpWhileLoggedIn() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        // Its result is discarded before the tap, so the later call is expected to return only the
        // WhatsApp intent.
        app.takeOutside();
        app.tap("support");
        assertTrue(app.shows("tickets_button"));
        assertTrue(app.shows("whatsapp"));
        assertFalse(app.shows("call")); // the phone line is for partners
        app.tap("whatsapp");
        // The link carries the support number and a greeting with the user's name, URL-encoded
        // (%20 for a space, %2C for a comma).
        assertEquals("[android.intent.action.VIEW https://api.whatsapp.com/send?phone=+580000000001&text=Hola%20Biyuyo%20soy"
                + "%20Daniela%20Ortega%20necesito%20una%20ayuda%2C%20yo%20tengo%20Biyuyo%20VE%20Android.]", app.takeOutside().toString());

        app.tap("menu").menu("help");
        app.tap("tickets_button");
        assertEquals("Mis tickets", app.text("title"));
        assertTrue(app.shows("no_tickets"));
    }

    @Test
    public void shareMyWalletQr() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        app.tap("menu").tap("image_qr");
        // The wallet code is shown one character at a time, each followed by a space, including
        // the last.
        assertEquals("V E 0 1 0 0 0 0 0 0 0 0 0 1 ", app.text("qr"));
        app.tap("share");
        assertEquals("DANIELA ORTEGA", app.text("name"));
        // This is discarded the same way, so the second share is the only SEND intent that gets
        // checked.
        app.takeOutside();
        app.tap("share");
        assertTrue(app.takeOutside().toString().startsWith("[android.intent.action.SEND"));
    }

    @Test
    public void theNextUserSeesTheirOwnWalletQr() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        app.tap("menu").tap("image_qr");
        // The demo user's QR bitmap is kept to compare against the one shown after logging in as a
        // different user.
        Bitmap demo = ((BitmapDrawable) ((ImageView) app.find("image")).getDrawable()).getBitmap();
        app.tap("close").tap("logout").tap("accept_button");
        app.tap("session").type("user", "empresa").type("password", "Empresa1234!").tap("btn_sesion");
        app.tap("menu").tap("image_qr");
        assertEquals("V E 0 1 0 0 0 0 0 0 0 0 0 3 ", app.text("qr"));
        // assertNotSame only compares references, so this proves a new Bitmap object is shown, not
        // that its pixels differ.
        assertNotSame(demo, ((BitmapDrawable) ((ImageView) app.find("image")).getDrawable()).getBitmap());
    }

    @Test
    public void resetMySecurityQuestionsByTicket() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("menu").menu("restart_questions");
        assertEquals(string(R.string.info_restart_questions), app.text("info"));
        // Two accept taps are needed before the ticket shows up under support.
        app.tap("accept_button").tap("accept_button");
        app.tap("support").tap("tickets_button");
        // The new ticket is expected at index 1 of the tickets list: its title, then " | " and
        // more text.
        assertTrue(app.rows("tickets").get(1).startsWith("Reinicio de mis preguntas de seguridad | "));
    }

    @Test
    public void takeTheGuide() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        app.tap("menu").menu("guide");
        assertTrue(app.text("info").startsWith("En RESUMEN puedes ver el saldo"));
        // Declining keeps the guide on the summary step. Accepting moves it to the services step,
        // and skipping ends the guide back at the home screen.
        app.tap("no");
        assertEquals(string(R.string.summary), app.text("name"));
        app.tap("accept");
        assertTrue(app.text("info").startsWith("En SERVICIOS puedes pagar"));
        app.tap("skip");
        assertTrue(app.shows("logout"));
    }
}
