/*
 * Drives the offline SMS screens through AppDriver under Robolectric and checks each SMS the app
 * asks the system to send. Every test but the first enters the service list through smsMode, with
 * the screen lock already on. A form is filled and sent, and the recorded outside intents are
 * compared with TO plus the expected sms_body. takeOutside both returns and empties the queue of
 * outside intents. So each test drains it right before the action it checks, and an empty list
 * proves that nothing went out.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.support.AppDriver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offline (SMS) mode, entered from the landing's "sms" button: every command goes out through the
 * user's SMS app, addressed to the stand-in's SMS number with its command words (data/sms_commands.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SmsModeTest {

    /**
     * Expected start of each recorded outgoing intent: the SENDTO action and the smsto address,
     * followed by its extras such as sms_body.
     */
    private static final String TO = "android.intent.action.SENDTO smsto:+580000000002 ";

    /** From the launcher to the offline list of services. */
    private static AppDriver smsMode() {
        // lock(true) comes before launch and the sms tap because, without a screen lock, the sms
        // button only shows the lock notice, as the first test checks.
        AppDriver app = new AppDriver().lock(true).launch();
        app.back();
        return app.tap("sms");
    }

    @Test
    public void smsModeNeedsAScreenLockThenListsTheServices() {
        AppDriver app = new AppDriver().launch();
        app.back();
        app.tap("sms");
        assertEquals("Para usar esta opción, configura un bloqueo de pantalla (PIN, patrón o contraseña) en tu dispositivo.",
                app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("session"));

        // With the lock now on, the same button opens the list: six services under the two
        // filters.
        app.lock(true).tap("sms");
        assertEquals("Biyuyo   SMS", app.text("title"));
        assertEquals(List.of("Todos", "Venezuela"), app.rows("filters"));
        assertEquals(6, app.rows("services").size());
    }

    // the payment SMS, then the verification SMS
    @Test
    public void payAServiceBySms() {
        AppDriver app = smsMode();
        app.item("services", 0);
        assertEquals("Movilred Prepago", app.text("service"));
        // A first send only opens the confirmation; nothing leaves the app until the
        // confirmation's own send is tapped.
        app.type("phone", "04141234567").type("amount", "150,00").tap("send");
        assertEquals("Movilred Prepago", app.text("service"));
        assertEquals("04141234567", app.text("number"));
        assertEquals("Bs. 150,00", app.text("amount"));
        // Drains the intents recorded so far, so the next assertion sees only the payment SMS.
        app.takeOutside();
        app.tap("send");
        // The amount goes into the body as typed, keeping its decimal comma: 150,00.
        assertEquals(List.of(TO + "sms_body=\"PAGAR MRP 04141234567 150,00\""), app.takeOutside());

        app.tap("btn_verify");
        assertEquals(List.of(TO + "sms_body=\"VERIFICAR\""), app.takeOutside());
    }

    // what the payment form refuses
    @Test
    public void servicePaymentChecksNumberAndAmount() {
        AppDriver app = smsMode();
        app.item("services", 0);
        // The checks come in this order: empty phone, a phone too short (04), then a zero amount.
        // Each refusal is a dialog closed with accept_button.
        app.tap("send");
        assertEquals("Ingresa el número de teléfono.", app.text("info"));
        app.tap("accept_button");
        app.type("phone", "04").tap("send");
        assertEquals("El número de teléfono no es válido.", app.text("info"));
        app.tap("accept_button");
        app.type("phone", "04141234567").type("amount", "0,00").tap("send");
        assertEquals("Ingresa un monto válido.", app.text("info"));
        app.tap("accept_button");
        // Emptying the queue first makes the empty list below cover only what follows the
        // refusals, while the form (btn_verify) is still showing.
        app.takeOutside();
        assertTrue(app.shows("btn_verify"));
        assertEquals(List.of(), app.takeOutside());
    }

    @Test
    public void checkTheBalanceBySms() {
        AppDriver app = smsMode();
        app.takeOutside();
        app.tap("balance");
        assertEquals(List.of(TO + "sms_body=\"SALDO\""), app.takeOutside());
    }

    @Test
    public void reportADepositBySms() {
        AppDriver app = smsMode();
        app.tap("recharge");
        assertEquals("Banco Andino", app.rows("banks").get(0));
        app.takeOutside();
        app.tap("btn_verify");
        // On the bank list, btn_verify asks for the last deposit with ULTIMO, without any form.
        assertEquals(List.of(TO + "sms_body=\"ULTIMO\""), app.takeOutside());

        app.item("banks", 0);
        assertEquals("Depositar", app.text("title"));
        app.type("amount", "1500,00").type("number", "778899");
        // The picker is set to 2024, 3, 5 and the field shows the day first: 05/03/2024.
        app.tap("date").date("date_picker", 2024, 3, 5).tap("accept_button");
        assertEquals("05/03/2024", app.text("date"));
        app.tap("btn_send");
        assertEquals("Banco Andino", app.text("since"));
        assertEquals("778899", app.text("reference"));
        app.tap("send");
        // Unlike the payment SMS, the deposit body writes the bank name in capitals and the amount
        // with a decimal point, so 1500,00 typed becomes 1500.00. The reference and date come
        // before it.
        assertEquals(List.of(TO + "sms_body=\"DEPOSITO BANCO ANDINO 778899 05/03/2024 1500.00\""), app.takeOutside());

        app.tap("btn_verify");
        assertEquals(List.of(TO + "sms_body=\"ULTIMO\""), app.takeOutside());
    }

    // banks that take no deposits now, and what the deposit form refuses
    @Test
    public void depositReportChecksBankReferenceAmountAndDate() {
        AppDriver app = smsMode();
        app.tap("recharge");
        assertEquals("Banco Austral", app.rows("banks").get(1));
        // The second bank is listed but refused when picked, with a notice that leaves the list in
        // place.
        app.item("banks", 1);
        assertEquals("Este banco no está disponible por ahora. Elige otro.", app.text("info"));
        app.tap("accept_button");

        app.item("banks", 0);
        // The checks come in this order: reference missing, reference over 20 characters (the
        // typed string has 21), amount missing, then date missing.
        app.tap("btn_send");
        assertEquals("Ingresa el número de referencia.", app.text("info"));
        app.tap("accept_button");
        app.type("number", "123456789012345678901").tap("btn_send");
        assertEquals("El número de referencia no es válido: usa hasta 20 caracteres.", app.text("info"));
        app.tap("accept_button");
        app.type("number", "778899").tap("btn_send");
        assertEquals("Ingresa el monto del depósito.", app.text("info"));
        app.tap("accept_button");
        app.type("amount", "1500,00").tap("btn_send");
        assertEquals("Selecciona la fecha del depósito.", app.text("info"));
        app.tap("accept_button");
        // Each refusal stops before the confirmation, so its send button never appears.
        assertFalse(app.shows("send"));
    }

    // nothing is kept of the SMS sent, so both histories are empty
    @Test
    public void offlineHistoriesShowNoRecords() {
        AppDriver app = smsMode();
        app.tap("servicess");
        assertEquals("Mis servicios", app.text("title"));
        assertEquals("Sin registros.", app.text("no_services"));
        // the services history took the place of the list: back leads to the landing
        app.back();

        // From the landing the SMS mode is entered again, and the deposits history is reached
        // through a bank's deposit screen.
        app.tap("sms").tap("recharge");
        app.item("banks", 0);
        app.tap("deposits");
        assertEquals("Depósitos", app.text("title"));
        assertEquals("Sin registros.", app.text("no_services"));
    }
}
