/*
 * Feeds data messages to the app's messaging service and checks what it posts. A transaction push
 * for the logged-in account becomes one notification whose text is the body field. Opening it
 * shows the title in capitals, the amount with a decimal comma and the json_data pairs as rows. A
 * push whose user_id belongs to another account posts nothing, while a notice push opens a screen
 * with its title, body and image.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.support.AppDriver;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message reaches the app's messaging service while the app is open with the stand-in's seeded account
 * (data/accounts.json, user id 1), the service posts a notification, and opening it shows its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void transactionPushOpensItsDetail() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        // Map.of takes at most ten key-value pairs, and this message uses all ten.
        app.push(Map.of("type", "transaction", "module", "DEPOSIT", "user_id", "1", "id", "9001",
                "title", "Depósito aprobado", "body", "Tu depósito de Bs. 150,00 fue aprobado.",
                "icon", "check", "symbol", "Bs.", "amount", "150.00",
                "json_data", "{\"1Referencia\":\"778899\",\"2Banco\":\"Banco Andino\"}"));
        assertEquals(1, app.notifications().size());
        assertEquals("Tu depósito de Bs. 150,00 fue aprobado.",
                app.notifications().get(0).extras.getCharSequence("android.text").toString());

        app.openNotification();
        assertEquals("DEPÓSITO APROBADO", app.text("title_notification"));
        assertEquals("Bs. 150,00", app.text("amount"));
        // The rows keep json_data's order and drop the digit that each key begins with.
        assertEquals(List.of("Referencia | 778899", "Banco | Banco Andino"), app.rows("transaction_body"));
        app.tap("close");
        assertTrue(app.shows("logout"));
    }

    @Test
    public void noticePushOpensTheNoticeAndAnotherUsersPushIsDropped() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        app.push(Map.of("type", "transaction", "module", "DEPOSIT", "user_id", "2", "id", "9002",
                "title", "Depósito aprobado", "body", "No es para esta cuenta.", "icon", "check", "symbol", "Bs.",
                "amount", "1.00", "json_data", "{}"));
        // The push is addressed to user 2 while user 1 is logged in, so no notification is posted.
        assertEquals(0, app.notifications().size());

        app.push(Map.of("type", "notice", "user_id", "1", "id", "9003", "title", "Nuevo servicio",
                "body", "Ya puedes pagar tu TV por cable.", "image", "https://files.example/img/notices/tv.png",
                "json_data", "{}"));
        assertEquals(1, app.notifications().size());
        app.openNotification();
        assertEquals("Nuevo servicio", app.text("title_notification"));
        assertEquals("Ya puedes pagar tu TV por cable.", app.text("body_notification"));
        assertTrue(app.shows("image_notification"));
    }
}
