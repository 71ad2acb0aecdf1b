/*
 * Walks the two e-mail code flows from the login screen: recovering the username and resetting the
 * password. Each flow first sends a code to the address and then checks it. The codes are read
 * back with StandIn.code for the same address. Refusals are checked in the order the screens apply
 * them, and each dialog is closed through accept_button before the next input.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recovering a forgotten username and resetting a forgotten password, both by a code sent by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {

    /**
     * Launches the app, steps back off the first screen and taps the session button, reaching the
     * login form every recovery starts from.
     */
    private static AppDriver loginScreen() {
        return new AppDriver().launch().back().tap("session");
    }

    /**
     * Returns a six-digit code that always differs from the given one: "000000" gives "000001",
     * and any other code gives "000000".
     */
    private static String otherThan(String code) {
        return code.equals("000000") ? "000001" : "000000";
    }

    /** The e-mail gets a code; with it the screen tells the username and goes back to the login. */
    @Test
    public void recoversTheUsername() {
        AppDriver app = loginScreen().tap("btn_recovery_user");
        app.type("email", "demo@mail.example").tap("btn_send");
        assertEquals("Te enviamos un código a tu correo demo@mail.example.", app.text("info"));
        app.tap("accept_button");
        app.type("code", StandIn.code("demo@mail.example")).tap("btn_send");
        assertEquals("Tu usuario es: demo", app.text("info"));
        app.tap("accept_button");
        // The login button shows that the flow ended back on the login screen.
        assertTrue(app.shows("btn_sesion"));
    }

    /** A malformed or unknown e-mail, a short code and a wrong code are refused. */
    @Test
    public void usernameRecoveryRefusesBadEmailAndCode() {
        AppDriver app = loginScreen().tap("btn_recovery_user");
        app.type("email", "demo@mail").tap("btn_send");
        assertEquals("Ingresa un correo válido.", app.text("info"));
        app.tap("accept_button").type("email", "nadie@mail.example").tap("btn_send");
        assertEquals("No existe una cuenta con ese correo.", app.text("info"));
        // A known address is needed to get past the e-mail step and reach the code field.
        app.tap("accept_button").type("email", "nuevo@mail.example").tap("btn_send").tap("accept_button");
        // A two-digit code is refused for its shape, with a different message from the one for the
        // wrong full code below.
        app.type("code", "12").tap("btn_send");
        assertEquals("El código no es válido.", app.text("info"));
        app.tap("accept_button").type("code", otherThan(StandIn.code("nuevo@mail.example"))).tap("btn_send");
        assertEquals("El código no es válido o ha expirado.", app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("code"));
    }

    /** E-mail, code, new password; afterwards the new password logs in. */
    @Test
    public void resetsThePassword() {
        // A fresh account per run, so the password changed here affects no other test.
        String username = StandIn.newAccount();
        AppDriver app = loginScreen().tap("btn_recovery_pass");
        app.type("email", StandIn.email(username)).tap("btn_send").tap("accept_button");
        app.type("code", StandIn.code(StandIn.email(username))).tap("btn_send");
        assertEquals("Código verificado. Ingresa tu nueva contraseña.", app.text("info"));
        app.tap("accept_button").type("new_password", "Nueva123").type("re_password", "Nueva123").tap("btn_send");
        assertEquals("Tu contraseña fue cambiada con éxito.", app.text("info"));
        app.tap("accept_button");
        app.type("user", username).type("password", "Nueva123").tap("btn_sesion");
        // Logging in with the new password leaves the login form and reaches the settings
        // container.
        assertFalse(app.shows("btn_sesion"));
        assertTrue(app.shows("container_setting"));
    }

    /** A wrong code, then a weak or unrepeated new password are refused. */
    @Test
    public void passwordResetRefusesWrongCodeAndWeakPassword() {
        String username = StandIn.newAccount();
        AppDriver app = loginScreen().tap("btn_recovery_pass");
        app.type("email", StandIn.email(username)).tap("btn_send").tap("accept_button");
        String code = StandIn.code(StandIn.email(username));
        app.type("code", otherThan(code)).tap("btn_send");
        assertEquals("El código no es correcto.", app.text("info"));
        app.tap("accept_button").type("code", code).tap("btn_send").tap("accept_button");
        // After a correct code, sending with both password fields empty is refused first.
        app.tap("btn_send");
        assertEquals("Ingresa una contraseña válida.", app.text("info"));
        app.tap("accept_button").type("new_password", "abcdef").tap("btn_send");
        assertEquals("La contraseña debe tener entre 6 y 16 caracteres, con letras y números.", app.text("info"));
        // Nueva123 passes the letters-and-numbers rule, so only the unequal repeat is left to
        // refuse.
        app.tap("accept_button").type("new_password", "Nueva123").type("re_password", "Nueva124").tap("btn_send");
        assertEquals("Las contraseñas no coinciden.", app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("new_password"));
    }
}
