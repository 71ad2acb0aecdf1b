/*
 * Covers both sign-up paths from the first screen. One is the form with personal data, birth date,
 * e-mail, password and three terms boxes. The other is the WhatsApp path, where a code sent to the
 * phone is typed in with the account's data. Each path runs once to success and once through its
 * refusals, in the order the screen checks them, closing each dialog with accept_button before the
 * next fix. Identity and phone numbers and usernames are randomised so repeated runs do not clash
 * with accounts already registered.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering an account, on the form and through WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Shared, unseeded generator for identity and phone numbers, so the values differ between
     * runs.
     */
    private static final Random RANDOM = new Random();

    /**
     * Appends System.nanoTime in base 36, giving short lowercase suffixes that differ between
     * calls and between runs, for usernames and e-mail addresses.
     */
    private static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    /** The registration form filled in validly, for a new person (name, cédula, adult birth date, e-mail). */
    private static AppDriver filledForm(String email) {
        AppDriver app = new AppDriver().launch().back().tap("register");
        // The identity number is 20000000 plus 0 to 9999998, so it always has eight digits and
        // starts with 2.
        app.tap("personal").type("name", "Ana Prueba").type("identification", String.valueOf(20000000 + RANDOM.nextInt(9999999)));
        app.tap("birth").date("date_picker", 1990, 3, 7).tap("accept_button");
        return app.type("email", email).type("password", "Clave123").type("re_password", "Clave123");
    }

    /** A new account is created and its session opened (a new account first completes its data). */
    @Test
    public void registersAnAccount() {
        AppDriver app = filledForm(unique("r") + "@mail.example");
        // The picker arguments 1990, 3, 7 come back as day/month/year.
        assertEquals("07/03/1990", app.text("birth"));
        // All three terms boxes must be ticked for the send to go through.
        app.tap("police_check").tap("policy_second_check").tap("policy_third_check").tap("btn_send");
        assertEquals("Tu cuenta fue creada con éxito.", app.text("info"));
        app.tap("accept_button");
        assertTrue(app.text("title").contains("Datos"));
        assertTrue(app.shows("container_setting"));
        assertTrue(new AppDriver().launch().shows("container_setting")); // the session is kept
    }

    /** Each field is checked in turn, then the service refuses an e-mail already registered. */
    @Test
    public void registrationChecksEachField() {
        AppDriver app = new AppDriver().launch().back().tap("register");
        app.type("email", "demo@mail.example");
        assertTrue(app.shows("x_email")); // checked as typed: already in use
        app.tap("btn_send");
        assertEquals("Ingresa tu nombre y apellido.", app.text("info"));
        app.tap("accept_button").type("name", "A");
        ((EditText) app.find("name")).getText().append("1"); // a key the name field refuses
        assertEquals("A", app.text("name"));
        // Seven digits beginning with 0 make an identification the form refuses.
        app.type("name", "Ana Prueba").type("identification", "0123456").tap("btn_send");
        assertEquals("Ingresa un número de identificación válido.", app.text("info"));
        app.tap("accept_button").type("identification", "21234567").tap("btn_send");
        assertEquals("Completa todos los campos.", app.text("info")); // no birth date yet
        app.tap("accept_button").tap("birth").date("date_picker", 2015, 1, 1).tap("accept_button");
        // The same send now fails on age, because the birth year chosen makes the person a minor.
        assertEquals("Debes ser mayor de edad.", app.text("info"));
        app.tap("accept_button").date("date_picker", 1990, 3, 7).tap("accept_button"); // the picker opens again
        // The password has six letters but no digit.
        app.type("password", "abcdef").tap("btn_send");
        assertEquals("La contraseña debe tener entre 6 y 16 caracteres, con letras y números.", app.text("info"));
        app.tap("accept_button").type("password", "Clave123").type("re_password", "Clave124").tap("btn_send");
        assertEquals("Las contraseñas no coinciden.", app.text("info"));
        app.tap("accept_button").type("re_password", "Clave123").tap("btn_send");
        // Only now, with every field valid, does the missing user type come up.
        assertEquals("Selecciona el tipo de usuario.", app.text("info"));
        app.tap("accept_button").tap("personal").tap("btn_send");
        assertEquals("Debes aceptar los términos y condiciones.", app.text("info"));
        app.tap("accept_button").tap("police_check").tap("policy_second_check").tap("policy_third_check").tap("btn_send");
        // Every local check has passed, so this refusal comes from the service, for the e-mail the
        // as-typed check had already flagged.
        assertEquals("El correo demo@mail.example ya está registrado.", app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("btn_send"));
    }

    /** The phone gets a WhatsApp code; with it and the account's data the account is created and opened. */
    @Test
    public void registersThroughWhatsapp() {
        AppDriver app = new AppDriver().launch().back().tap("btn_register_whatsapp");
        // The seven digits after the prefix run from 1000000 to 9999998, so the number always has
        // ten digits.
        String phone = "412" + (1000000 + RANDOM.nextInt(8999999));
        app.tap("phone_code_container").item("mylistview", 11); // Venezuela, +58
        app.type("phone", phone).tap("btn_send");
        assertEquals("Te enviamos un código de verificación por WhatsApp.", app.text("info"));
        app.tap("accept_button");
        String user = unique("w");
        // The code is looked up under +58 and the number, matching the prefix of the list item
        // picked above.
        app.type("code", StandIn.code("+58" + phone)).type("user", user).type("email", user + "@mail.example")
                .type("name", "Ana Prueba").type("password", "Clave123").type("re_password", "Clave123");
        app.tap("police_check").tap("btn_accept"); // the terms open; accepting them ticks the box
        app.tap("btn_confirmation");
        assertEquals("Registro completado.", app.text("info"));
        app.tap("accept_button");
        assertTrue(app.text("title").contains("Datos"));
        assertTrue(app.shows("container_setting"));
    }

    /** A number that is no mobile line is refused; then repeat password, code and terms are checked. */
    @Test
    public void whatsappRegistrationChecksPhoneCodeAndTerms() {
        AppDriver app = new AppDriver().launch().back().tap("btn_register_whatsapp");
        app.tap("phone_code_container").item("mylistview", 11);
        // A number with a non-mobile prefix is refused at the phone step.
        app.type("phone", "2125550123").tap("btn_send");
        assertEquals("Ingresa un número de teléfono válido.", app.text("info"));
        app.tap("accept_button");
        String phone = "414" + (1000000 + RANDOM.nextInt(8999999));
        app.type("phone", phone).tap("btn_send").tap("accept_button");
        String user = unique("w");
        // Read before the data is typed, to be used once the earlier checks have failed.
        String code = StandIn.code("+58" + phone);
        app.type("user", user).type("email", user + "@mail.example").type("name", "Ana Prueba")
                .type("password", "Clave123").type("re_password", "Clave124").tap("btn_confirmation");
        assertEquals("Las contraseñas no coinciden.", app.text("info"));
        // A three-digit code is refused for its shape.
        app.tap("accept_button").type("re_password", "Clave123").type("code", "123").tap("btn_confirmation");
        assertEquals("El código no es válido.", app.text("info"));
        app.tap("accept_button").type("code", code).tap("btn_confirmation");
        // With the right code in place, the unticked terms box is what remains.
        assertEquals("Debes aceptar los términos y condiciones.", app.text("info"));
        app.tap("accept_button").tap("police_check").tap("btn_accept");
        // Same rule as otherThan in RecoveryTest: a six-digit code that surely differs from the
        // one sent, refused as invalid or expired.
        app.type("code", code.equals("000000") ? "000001" : "000000").tap("btn_confirmation");
        assertEquals("El código no es válido o ha expirado.", app.text("info"));
    }
}
