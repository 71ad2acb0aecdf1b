/*
 * Pays a recharge through StandIn, files a claim on it from the payment's dialog, and checks the
 * claim result, its place in the claims list and the form's rules on the reason. Each test starts
 * from its own new account and opens the recharge at position 1 of "Mis servicios".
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

/**
 * A claim on a service payment, from the payment's dialog in "Mis servicios", and following the
 * claims (service drawer "claim", served by the stand-in's ClaimGroup). Each test pays a recharge of its new account
 * through the stand-in first.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceClaimTest {

    /**
     * Longer than the five characters that aClaimNeedsAReason shows the form requires.
     */
    private static final String REASON = "La recarga no llegó al teléfono";

    @Test
    public void openAClaimOnAServicePayment() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        StandIn.payRecharge(user, "20");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.menu("my_service");
        app.item("services", 1);
        // The payment's transaction id read here must reappear both prefilled on the claim form
        // and as the claim's "number".
        String payment = app.text("transaction");
        app.tap("claim");
        assertEquals("Movilred Prepago", app.text("service"));
        assertEquals(payment, app.text("transaction"));
        assertEquals("20,00", app.text("amount"));
        app.type("reason", REASON);
        app.tap("send");

        assertEquals("Pendiente", app.text("status"));
        assertEquals("Movilred Prepago", app.text("service"));
        assertEquals(payment, app.text("number"));
        assertEquals(REASON, app.text("reason"));
        // Only the form of the claim id is checked: one or more digits.
        assertTrue(app.text("claim").matches("\\d+"));

        // one claim a payment: its dialog no longer offers one
        app.tap("close");
        app.item("services", 1);
        assertFalse(app.shows("claim"));
    }

    @Test
    public void followMyServiceClaims() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        StandIn.payRecharge(user, "20");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.menu("my_service");
        app.item("services", 1);
        String payment = app.text("transaction");
        app.tap("claim");
        app.type("reason", REASON);
        app.tap("send");
        String claim = app.text("claim");

        app.menu("claim");
        // Position 1 of the claims list is this account's only claim, shown as its id followed by
        // the reason.
        assertEquals(claim + " " + REASON, app.rows("claims").get(1));
        app.item("claims", 1);
        assertEquals(claim, app.text("claim"));
        assertEquals(payment, app.text("number"));
        assertEquals("Movilred Prepago", app.text("service"));
        assertEquals(REASON, app.text("reason"));
        // Any of the three states passes, so the check holds however far the claim has moved since
        // it was filed.
        assertTrue(app.text("status").matches("Pendiente|Procesando|Revisado"));
    }

    @Test
    public void aClaimNeedsAReason() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        StandIn.payRecharge(user, "20");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.menu("my_service");
        app.item("services", 1);
        app.tap("claim");
        app.tap("send");
        assertEquals("Completa los datos del reclamo.", app.text("info"));
        app.tap("accept_button");
        // The text is six characters as typed but three once the spaces are trimmed, and it is
        // refused with the "more than 5" message, so the length is counted on the trimmed text.
        app.type("reason", "  mal ");
        app.tap("send");
        assertEquals("Describe el motivo del reclamo con más de 5 caracteres.", app.text("info"));
        app.tap("accept_button");
        // The refusal keeps the reason exactly as typed, spaces included.
        assertEquals("  mal ", app.text("reason"));
    }
}
