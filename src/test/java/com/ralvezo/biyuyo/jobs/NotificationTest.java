/*
 * Gives a fresh account three events before login, then reads its in-app notifications. The badge
 * counts the unread ones and the list shows them newest first. Opening one takes it off the list.
 * The overflow menu then marks the rest read at once, which hides the badge and leaves the list on
 * its empty view.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading the in-app notifications and marking them seen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void readNotifications() {
        // a deposit, joining Biyuyo Points and a recharge paid elsewhere (through the stand-in)
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "500");
        StandIn.join(user, "normal");
        StandIn.payRecharge(user, "20");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // The badge shows 3 because each of the three setup calls above leaves one unread
        // notification.
        assertEquals("3", app.text("notifications_number"));

        app.tap("notifications");
        List<String> rows = app.rows("my_notifications");
        // Rows come in the reverse order of the setup calls: the recharge first and the deposit
        // last.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).startsWith("Pago de servicio exitoso | Pagaste Bs. 20,40 a Movilred Prepago"));
        assertTrue(rows.get(1).startsWith("Biyuyo Puntos | ¡Bienvenido a Biyuyo Puntos!"));
        assertTrue(rows.get(2).startsWith("Depósito acreditado | Tu depósito N°"));

        // a payment: its details, with the points and the lottery ticket it earned
        app.item("my_notifications", 0);
        assertEquals("PAGO DE SERVICIO EXITOSO", app.text("title_notification"));
        String details = String.join("\n", app.rows("transaction_body"));
        assertTrue(details, details.contains("Biyuyo Puntos ganados | +10"));
        assertTrue(details, details.contains("Ticket de sorteo"));
        app.tap("back");
        // Opening a notification marks it read, so coming back leaves two of the three.
        assertEquals(2, app.rows("my_notifications").size());

        // a notice: its text
        app.item("my_notifications", 0);
        assertEquals("¡Bienvenido a Biyuyo Puntos! Te regalamos 50 puntos para empezar.", app.text("body_notification"));
        app.tap("back");
        assertEquals(1, app.rows("my_notifications").size());

        // the rest at once
        app.tap("menu_notification").tap("empty");
        // The first dialog asks for confirmation with the app's own string resource, and accepting
        // it gives the result message.
        assertEquals(app.activity().getString(R.string.read_notifications_message), app.text("info"));
        app.tap("accept_button");
        assertEquals("Marcamos como leídas tus notificaciones.", app.text("info"));
        app.tap("accept_button").tap("back");
        assertFalse(app.shows("notifications_number"));

        app.tap("notifications");
        assertTrue(app.shows("no_transfer"));
    }
}
