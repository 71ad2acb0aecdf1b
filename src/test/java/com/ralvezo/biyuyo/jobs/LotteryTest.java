/*
 * Checks, in a Robolectric-run app, that a recharge paid from a funded account leaves exactly one
 * lottery ticket. It also checks that the lottery screen lists its prizes and terms and that the
 * ticket list filters by what is typed in the search box.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lottery prizes and my tickets. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Test
    public void seeLotteryPrizesAndMyTickets() {
        // a recharge paid from the wallet gives a ticket of the running lottery
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "500");
        StandIn.payRecharge(user, "20");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // Only the trailing percent sign is checked, so any progress value passes.
        assertTrue(app.text("progress_bar_lottery_porcent").endsWith("%"));

        app.tap("lottery_container");
        List<String> prizes = app.rows("awards");
        assertEquals("Sorteo de un teléfono inteligente | 100% | María G.", prizes.get(0));
        assertTrue(prizes.get(1).startsWith("Sorteo de una tableta | "));
        assertTrue(app.text("lottery_terms").startsWith("¿Cómo participar?"));

        app.tap("btn_ticket");
        List<String> tickets = app.rows("tickets_recicler");
        // One recharge gives one ticket, so the list has a single row, and that row's text must be
        // a six-digit number.
        assertEquals(1, tickets.size());
        String ticket = tickets.get(0);
        assertTrue(ticket, ticket.matches("\\d{6}"));

        // the search keeps the tickets that start with what is typed
        app.type("search_text", ticket.substring(0, 4));
        // The first four digits of that ticket still match it alone, while "X" can never begin a
        // digits-only ticket, so the list empties.
        assertEquals(List.of(ticket), app.rows("tickets_recicler"));
        app.type("search_text", "X");
        assertEquals(List.of(), app.rows("tickets_recicler"));
    }
}
