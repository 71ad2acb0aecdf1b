/*
 * Logs a new complete account into the app and walks the support screens: opening a ticket,
 * reading its thread, replying to support and being refused for incomplete forms. Where
 * StandIn.openTicket sets up a ticket before login, the thread already holds two messages when
 * first read. Each refusal is a dialog checked by its string resource and closed with
 * accept_button. The next field is filled in before sending again.
 */
package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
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

/**
 * Opening a support ticket, following it and answering support. Support staff answers at the owner's
 * next read once data/support_staff.json's answer_after_seconds (30) have passed; category "Otros" is answered at once
 * (its own answer_after_seconds is 0).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    @Test
    public void openASupportTicket() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        // The first support tap opens the support section and the second the new-ticket form,
        // whose header shows the holder's name in capitals.
        app.tap("support").tap("support");
        assertEquals("¿CÓMO PODEMOS AYUDARTE ANA PRUEBA?", app.text("ticket_support_text"));

        // The category field opens a list, and item 0 picks the first category.
        app.tap("category").item("mylistview", 0);
        assertEquals("Depósitos", app.text("category"));
        app.type("issue", "Mi depósito no aparece");
        app.type("message", "Hice un depósito por Pago Móvil hace dos horas y aún no aparece en mi billetera.");
        app.tap("btn_send");
        assertTrue(app.screen().contains(string(R.string.ticket_support_info_1)));

        app.tap("my_tickets");
        // The new ticket is looked for at row 1, its subject followed by " | " and more text.
        assertTrue(app.rows("tickets").get(1).startsWith("Mi depósito no aparece | "));
        app.item("tickets", 1);
        // The subject heads the thread in capitals.
        assertEquals("MI DEPÓSITO NO APARECE", app.text("subject"));
        assertTrue(app.rows("messages").get(0).startsWith("Hice un depósito por Pago Móvil hace dos horas"));
        // support has not answered yet: no reply box
        assertEquals(string(R.string.info_ticket_pending), app.text("info"));
        assertFalse(app.shows("edit_message"));
    }

    @Test
    public void followAndAnswerMyTicket() {
        String user = StandIn.newCompleteAccount();
        StandIn.openTicket(user, 7, "No encuentro mi recibo", "Hice un pago ayer y no encuentro el recibo en la aplicación.");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("support").tap("tickets_button");
        assertTrue(app.rows("tickets").get(1).startsWith("No encuentro mi recibo | "));

        app.item("tickets", 1);
        List<String> messages = app.rows("messages");
        // Two messages: the opening one and support's answer, which starts with a greeting.
        assertEquals(2, messages.size());
        assertTrue(messages.get(1).startsWith("Hola Ana Prueba. Gracias por escribirnos."));

        app.type("edit_message", "Gracias, ya lo encontré en el resumen de mi billetera.");
        app.tap("btn_send");
        // Sending the reply shows two dialogs in turn, ticket_support_info_2 and then
        // ticket_support_info_1, each closed with accept_button.
        assertEquals(string(R.string.ticket_support_info_2), app.text("title"));
        app.tap("accept_button");
        assertEquals(string(R.string.ticket_support_info_1), app.text("info"));
        app.tap("accept_button");

        // support closes the ticket with its answer to the reply
        messages = app.rows("messages");
        // Four messages: the reply and support's answer to it. The closed notice then takes the
        // place of the reply box.
        assertEquals(4, messages.size());
        assertTrue(messages.get(2).startsWith("Gracias, ya lo encontré en el resumen de mi billetera."));
        assertTrue(messages.get(3).startsWith("Gracias por tu respuesta. Damos por resuelto este ticket"));
        assertEquals(string(R.string.info_ticket_closed), app.text("info"));
        assertFalse(app.shows("edit_message"));
    }

    @Test
    public void ticketMessagesMustBeComplete() {
        String user = StandIn.newCompleteAccount();
        StandIn.openTicket(user, 7, "Consulta sobre comisiones", "Quisiera saber la comisión de los depósitos por Pago Móvil.");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("support").tap("support");

        // The checks come in this order: category, empty issue, issue too short (Una consulta),
        // empty message, then message too short. Each field is filled only after its own refusal.
        app.tap("btn_send");
        assertEquals(string(R.string.error_category_ticket_support), app.text("info"));
        app.tap("accept_button").tap("category").item("mylistview", 6);
        app.tap("btn_send");
        assertEquals(string(R.string.error_issue_ticket_support), app.text("info"));
        app.tap("accept_button").type("issue", "Una consulta");
        app.tap("btn_send");
        assertEquals(string(R.string.error_issue_ticket_support_min), app.text("info"));
        app.tap("accept_button").type("issue", "Una consulta sobre mi cuenta");
        app.tap("btn_send");
        assertEquals(string(R.string.error_message_ticket_support), app.text("info"));
        app.tap("accept_button").type("message", "¿Pueden ayudarme?");
        app.tap("btn_send");
        assertEquals(string(R.string.error_message_ticket_support_min), app.text("info"));
        app.tap("accept_button").type("message", "¿Pueden ayudarme a cambiar el correo de mi cuenta?");
        app.tap("btn_send");
        // Even with every field filled, the form is refused here with
        // invalid_message_ticket_support.
        assertEquals(string(R.string.invalid_message_ticket_support), app.text("info"));
        app.tap("accept_button");

        // a reply to support must be as long as a message
        app.tap("my_tickets").item("tickets", 1);
        app.type("edit_message", "Gracias");
        app.tap("btn_send");
        // The reply box uses the same minimum as a new message: Gracias is refused, and the thread
        // keeps its two messages.
        assertEquals(string(R.string.error_message_ticket_support_min), app.text("info"));
        app.tap("accept_button");
        assertEquals(2, app.rows("messages").size());
    }
}
