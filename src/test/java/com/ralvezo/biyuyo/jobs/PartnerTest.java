/*
 * Covers the partner membership from four starting points: joining it, viewing a current contract,
 * joining after another session already joined, and an ended contract on a seeded account.
 * Contract dates are compared by prefix with LocalDate.now() and the same day a year later.
 * LocalDate.toString gives the ISO year-month-day form that the screens' date-time text begins
 * with.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining Biyuyo Partner and seeing the partner contract. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    @Test
    public void joinBiyuyoPartner() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("biyuyo_partner");
        assertTrue(app.text("information").contains("La membresía Biyuyo Partner dura un año desde su activación."));

        // Ticking the terms box before sending is what lets the join go through; without it the
        // screen answers with the terms notice checked in PointsTest.
        app.tap("police_check").tap("btn_send");
        // the contract of the new membership: from today, for a year
        assertTrue(app.text("information").startsWith("Tu membresía Biyuyo Partner está registrada a tu nombre."));
        assertTrue(app.text("datetime_start").startsWith(LocalDate.now().toString()));
        assertTrue(app.text("datetime_end").startsWith(LocalDate.now().plusYears(1).toString()));

        // a partner is in Biyuyo Points as well, with its welcome points
        app.tap("back").tap("biyuyo_point");
        // Exactly 50 means the balance holds only the welcome points, with nothing else earned.
        assertEquals("Bp. 50", app.text("balance"));
    }

    @Test
    public void seeMyPartnerContract() {
        String user = StandIn.newCompleteAccount();
        StandIn.join(user, "yearly");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("menu").menu("biyuyo_partner");
        assertTrue(app.text("information").contains("Durante la vigencia ganas el doble de puntos"));
        assertTrue(app.text("datetime_start").startsWith(LocalDate.now().toString()));
        assertTrue(app.text("datetime_end").startsWith(LocalDate.now().plusYears(1).toString()));
        // a current partner has nothing to renew
        assertFalse(app.shows("btn_update"));
    }

    @Test
    public void joiningTwiceTellsUntilWhen() {
        String user = StandIn.newCompleteAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // joined meanwhile elsewhere (another device): this session still offers the affiliation
        StandIn.join(user, "yearly");
        app.tap("biyuyo_partner").tap("police_check").tap("btn_send");
        // The date concatenated into the expected message is LocalDate's ISO form a year from
        // today, the end that the other session's yearly join set.
        assertTrue(app.text("info").startsWith("Ya eres Biyuyo Partner hasta el " + LocalDate.now().plusYears(1)));
        app.tap("accept_button");
        // After accepting, the terms box is still showing, so the refused join leaves the
        // affiliation screen in place.
        assertTrue(app.shows("police_check"));
    }

    @Test
    public void anEndedContractOffersToJoinAgain() {
        AppDriver app = new AppDriver().logIn("exsocio", "Exsocio1234!");
        app.tap("biyuyo_partner");
        // This seeded account's contract has ended, and its fixed timestamps are compared in full
        // instead of by prefix.
        assertEquals("2024-01-10 09:00:00", app.text("datetime_start"));
        assertEquals("2025-01-10 09:00:00", app.text("datetime_end"));

        app.tap("btn_update");
        assertTrue(app.text("information").contains("La membresía Biyuyo Partner dura un año desde su activación."));
        assertTrue(app.shows("police_check"));
    }
}
