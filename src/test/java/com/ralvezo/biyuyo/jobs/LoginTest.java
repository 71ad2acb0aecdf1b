package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import com.ralvezo.biyuyo.support.AppDriver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in, the fingerprint while it is off (FingerprintTest has the rest), remembering the user, and help. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static AppDriver loginScreen() {
        return new AppDriver().launch().back().tap("session");
    }

    /** An e-mail address works as the user; what is typed is lower-cased. */
    @Test
    public void logsInWithEmailAndPassword() {
        AppDriver app = loginScreen();
        app.type("user", "Demo@Mail.Example");
        assertEquals("demo@mail.example", app.text("user"));
        app.type("password", "Demo1234!").tap("btn_sesion");
        assertTrue(app.shows("logout"));
        assertTrue(app.shows("services"));
        assertFalse(app.shows("btn_sesion"));
    }

    /** Empty or malformed fields are caught on the screen; the service refuses a wrong or blocked login. */
    @Test
    public void refusesBadLogins() {
        AppDriver app = loginScreen();
        app.tap("btn_sesion");
        assertEquals("Ingresa tu usuario o correo.", app.text("info"));
        app.tap("accept_button").type("user", "demo-1").type("password", "x").tap("btn_sesion");
        assertEquals("Ingresa un usuario o correo válido.", app.text("info"));
        app.tap("accept_button").type("user", "demo").type("password", "").tap("btn_sesion");
        assertEquals("Ingresa tu contraseña.", app.text("info"));
        app.tap("accept_button").type("password", "Demo1234").tap("btn_sesion");
        assertEquals("Usuario o contraseña incorrectos.", app.text("info"));
        app.tap("accept_button").type("user", "bloqueado").type("password", "Bloqueado1234!").tap("btn_sesion");
        assertEquals("Su cuenta está bloqueada. Comuníquese con soporte.", app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("btn_sesion"));
        assertTrue(app.find("user").isEnabled());
    }

    /** Keeping the session open and the fingerprint need what this device lacks (screen lock, enrolment). */
    @Test
    public void keptSessionAndFingerprintNeedDeviceSetup() {
        AppDriver app = loginScreen();
        app.tap("extend_session");
        assertEquals("Para usar esta opción, configura un bloqueo de pantalla (PIN, patrón o contraseña) en tu dispositivo.",
                app.text("info"));
        app.tap("accept_button");
        assertFalse(((CheckBox) app.find("extend_session")).isChecked());
        app.tap("btn_sesion_biometric");
        assertEquals("El acceso con huella no está activado. Actívalo en tus datos.", app.text("info"));
    }

    /** A remembered user is greeted by name and needs only the password; "not you" forgets it for good. */
    @Test
    public void remembersAndForgetsTheUser() {
        AppDriver app = loginScreen();
        app.type("user", "demo").tap("remember_user").type("password", "Demo1234!").tap("btn_sesion");
        app.tap("logout").tap("accept_button").tap("session");
        assertEquals("DANIELA ORTEGA", app.text("name"));
        assertFalse(app.shows("user"));
        app.type("password", "Demo1234!").tap("btn_sesion");
        assertTrue(app.shows("logout"));

        app.tap("logout").tap("accept_button").tap("session").tap("forgot");
        assertTrue(app.shows("user"));
        assertEquals("", app.text("user"));
        assertFalse(app.shows("name"));
        AppDriver again = new AppDriver().launch().tap("session");
        assertTrue(again.shows("user"));
        assertFalse(again.shows("name"));
    }

    /** Help lists the service's channels for the login; each opens its app, as do the social icons. */
    @Test
    public void helpOpensTheSupportChannels() {
        AppDriver app = loginScreen();
        app.takeOutside();
        app.tap("help");
        assertEquals(List.of("Correo electrónico", "WhatsApp", "Teléfono"), app.rows("support_list"));
        app.item("support_list", 0);
        assertTrue(app.takeOutside().toString().contains("mailto:support@app.example"));
        app.tap("help").item("support_list", 1);
        assertTrue(app.takeOutside().toString().contains("https://api.whatsapp.com/send?phone=+580000000001"));
        app.tap("help").item("support_list", 2);
        assertEquals(List.of("android.intent.action.DIAL tel:+580000000000"), app.takeOutside());
        app.item("social_networks_list", 0);
        assertEquals(List.of("android.intent.action.VIEW https://www.facebook.com/example.page/"), app.takeOutside());
        assertTrue(app.shows("btn_sesion"));
    }
}
