/*
 * Drives the app through AppDriver against freshly made, funded accounts to schedule a service
 * payment and then find, deactivate, reactivate and delete it. Each test creates its own account
 * with StandIn, so no state passes between tests. Expected next-payment dates come from two
 * helpers that walk forward from today one day at a time. Rows of the scheduled list are found by
 * their content, not by a fixed position.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scheduling a service payment (from the receipt and from "Mis servicios") and managing the scheduled
 * payments (service drawer "my_programmed_services": turn off, on, delete). New accounts with money.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledPaymentTest {

    /**
     * Pays a Bs. 10,00 recharge first: the first "send" opens the confirmation and the second
     * pays. Scheduling is then started from that receipt's "btn_programmer".
     */
    @Test
    public void scheduleARecurringPaymentFromTheReceipt() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.item("services", 0);
        app.type("phone", "4141234567");
        app.type("amount", "10,00");
        app.item("my_list", 0);
        app.tap("send");
        app.tap("send");
        assertEquals("Exitoso", app.text("status"));

        app.tap("btn_programmer");
        // The label is passed instead of an id because option() works out which radio button
        // carries it.
        app.tap(option(app, "Pago recurrente"));
        app.tap("month_check");
        app.tap("container_text_select");
        // Position 14 of the day list is day 15, as the next assertion checks.
        app.item("mylistview", 14);
        assertEquals("15", app.text("text_select"));
        app.tap("btn_send");
        assertEquals("Movilred Prepago", app.text("service"));
        assertEquals("4141234567", app.text("number"));
        app.tap("btn_active");

        assertEquals("SERVICIO  PROGRAMADO", app.text("title"));
        assertEquals("Mensualmente", app.text("type_recurrency_text"));
        assertEquals("15", app.text("day_to_pay_text").trim());
        assertEquals("Este pago de servicio es recurrente", app.text("note_recurrent"));
        // The scheduled date is the next 15th strictly after today, so a run on the 15th itself
        // expects next month's 15th.
        assertEquals(nextDayOfMonth(15).toString(), app.text("intent"));
        assertTrue(app.screen().contains("\"Próximo pago\""));
    }

    /**
     * Row 1 of "Mis servicios" is the recharge StandIn paid. Position 2 of the weekday list is the
     * day later shown as "Miércoles", so the expected date is the next Wednesday after today.
     */
    @Test
    public void manageScheduledPayments() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        StandIn.payRecharge(user, "10");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.menu("my_service");
        app.item("services", 1);
        app.tap("btn_programmer");
        app.tap(option(app, "Pago único"));
        app.tap("weeks_check");
        app.tap("container_text_select");
        app.item("mylistview", 2);
        app.tap("btn_send");
        app.tap("btn_active");
        assertEquals("Semanalmente", app.text("type_recurrency_text"));
        assertEquals("Este pago de servicio no es recurrente", app.text("note_recurrent"));
        // The same id is tapped again on the result screen whose fields were just read.
        app.tap("btn_active");

        app.menu("my_programmed_services");
        String next = nextWeekday(DayOfWeek.WEDNESDAY).toString();
        // The row is matched by date, frequency, service and phone together, so while the payment
        // is active its row must show the next Wednesday.
        int row = row(app, next + " SEMANAL Movilred Prepago " + StandIn.RECHARGE_PHONE);
        app.item("services", row);
        assertEquals("Semanalmente", app.text("type_recurrency_text"));
        assertEquals("Miércoles", app.text("day_to_pay_text"));
        assertEquals(next, app.text("intent"));
        // An active scheduled payment offers only deactivation; once deactivated it offers only
        // activation, as checked below.
        assertFalse(app.shows("btn_active"));

        app.tap("btn_deactive");
        app.tap("accept_button");
        assertEquals("El pago programado de Movilred Prepago fue desactivado.", app.text("info"));
        app.tap("accept_button");
        // From here on the date is left out of the search text, so the row is found by frequency,
        // service and phone whether or not it shows a date while inactive.
        app.item("services", row(app, "SEMANAL Movilred Prepago " + StandIn.RECHARGE_PHONE));
        assertFalse(app.shows("btn_deactive"));
        app.tap("btn_active");
        app.tap("accept_button");
        // Reactivating reports the same next Wednesday that was computed before deactivating.
        assertEquals("El pago programado de Movilred Prepago fue activado. Próximo pago: " + next + ".", app.text("info"));
        app.tap("accept_button");

        app.item("services", row(app, "SEMANAL Movilred Prepago " + StandIn.RECHARGE_PHONE));
        app.tap("btn_delete");
        app.tap("accept_button");
        assertEquals("El pago programado de Movilred Prepago fue eliminado.", app.text("info"));
        app.tap("accept_button");
        // The deleted payment was the account's only scheduled one, so the list falls back to its
        // empty message.
        assertTrue(app.screen().contains("No tienes servicios programados."));
    }

    /**
     * Neither attempt taps the single or recurring option, so only frequency and day are demanded.
     * A monthly payment on the day at position 0 is scheduled once, and the identical request is
     * then refused.
     */
    @Test
    public void schedulingNeedsFrequencyAndDayAndOnceAPayment() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        StandIn.payRecharge(user, "10");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.menu("my_service");
        app.item("services", 1);
        app.tap("btn_programmer");
        app.tap("btn_send");
        assertEquals("Por favor, debe completar todos los campos antes de continuar.", app.text("info"));
        app.tap("accept_button");
        app.tap("month_check");
        app.tap("btn_send");
        assertEquals("Por favor, debe completar todos los campos antes de continuar.", app.text("info"));
        app.tap("accept_button");

        app.tap("container_text_select");
        app.item("mylistview", 0);
        app.tap("btn_send");
        app.tap("btn_active");
        app.tap("btn_active");

        // the same payment a second time
        app.item("services", 1);
        app.tap("btn_programmer");
        app.tap("month_check");
        app.tap("container_text_select");
        app.item("mylistview", 0);
        app.tap("btn_send");
        app.tap("btn_active");
        assertEquals("Este pago ya está programado; puedes activarlo o eliminarlo en Pagos programados.", app.text("info"));
    }

    /** The id of the radio button of the scheduling dialog that reads that label. */
    private static String option(AppDriver app, String label) {
        // Returns "yes_check" when that button reads the label and "no_check" otherwise, without
        // reading the text of "no_check".
        return app.text("yes_check").equals(label) ? "yes_check" : "no_check";
    }

    /** The position of the list row that contains that text. */
    private static int row(AppDriver app, String text) {
        List<String> rows = app.rows("services");
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        // Fails the test and lists every row, instead of returning a position, so a missing row
        // shows what the list did hold.
        throw new AssertionError("no row with " + text + " in " + rows);
    }

    /**
     * Starts from tomorrow and steps a day at a time until the day of the month equals the
     * requested day, capped by the month's length. A request for 31 in a 30-day month stops on the
     * 30th; for 15 the cap never applies.
     */
    private static LocalDate nextDayOfMonth(int day) {
        LocalDate next = LocalDate.now().plusDays(1);
        while (next.getDayOfMonth() != Math.min(day, next.lengthOfMonth())) {
            next = next.plusDays(1);
        }
        return next;
    }

    /**
     * Returns the first date strictly after today that falls on that weekday, so a run on a
     * Wednesday expects the Wednesday a week later.
     */
    private static LocalDate nextWeekday(DayOfWeek weekday) {
        LocalDate next = LocalDate.now().plusDays(1);
        while (next.getDayOfWeek() != weekday) {
            next = next.plusDays(1);
        }
        return next;
    }
}
