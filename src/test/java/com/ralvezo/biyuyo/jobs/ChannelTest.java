/*
 * Robolectric tests for the SMS channel and the WhatsApp bot. Each test creates a complete account
 * with StandIn and verifies its main phone where a channel is to be switched on. It then ticks
 * police_check and taps btn_send to toggle the channel, and reopens the channel's screen to see
 * the new state. The same pair of taps both switches a channel on and off; the text of btn_send
 * shows which of the two it will do.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching the Biyuyo SMS channel and the WhatsApp bot on and off. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Test
    public void switchTheSmsChannelOnAndOff() {
        String user = StandIn.newCompleteAccount();
        // Switching a channel on needs a verified main phone; channelsNeedAVerifiedPhone shows the
        // refusal when this call is left out.
        StandIn.verifyMainPhone(user);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("menu").menu("biyuyo_sms");
        assertTrue(app.text("information").startsWith("Con Biyuyo SMS puedes consultar tu saldo"));
        // active_container shows only while the channel is on.
        assertFalse(app.shows("active_container"));

        app.tap("police_check").tap("btn_send");
        assertEquals(app.activity().getString(R.string.sms_activate), app.text("info"));
        app.tap("accept_button");

        app.tap("menu").menu("biyuyo_sms");
        assertTrue(app.shows("active_container"));
        assertEquals(app.activity().getString(R.string.deactivate_sms), app.text("btn_send"));
        app.tap("police_check").tap("btn_send");
        assertEquals(app.activity().getString(R.string.sms_deactivate), app.text("info"));
        app.tap("accept_button");

        app.tap("menu").menu("biyuyo_sms");
        assertEquals(app.activity().getString(R.string.affiliate_sms), app.text("btn_send"));
    }

    @Test
    public void switchTheWhatsappBotOnAndOff() {
        String user = StandIn.newCompleteAccount();
        StandIn.verifyMainPhone(user);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // The bot's screen opens from the home's whatsapp button; later the test reaches it
        // through the menu item biyuyo_whatsapp as well.
        app.tap("whatsapp");
        assertTrue(app.text("information").startsWith("Con el bot de WhatsApp puedes consultar tu saldo"));

        app.tap("police_check").tap("btn_send");
        assertEquals("¡Listo! Ya puedes escribirle al bot al +58 000 0000001 desde tu teléfono principal.",
                app.text("info"));
        // The result of this first takeOutside is discarded, so the check after whatsapp_button
        // looks only at what that tap sent out.
        app.takeOutside();
        app.tap("whatsapp_button");
        // The link's phone is the bot number from the message with its plus sign and spaces
        // dropped: +58 000 0000001 becomes 580000000001.
        assertTrue(app.takeOutside().contains("android.intent.action.VIEW https://api.whatsapp.com/send?phone=580000000001"));
        app.tap("accept_button");

        app.tap("menu").menu("biyuyo_whatsapp");
        assertTrue(app.shows("active_container"));
        app.tap("police_check").tap("btn_send");
        assertEquals("El bot de WhatsApp quedó desactivado para tu cuenta.", app.text("info"));
        app.tap("accept_button");

        app.tap("whatsapp");
        assertFalse(app.shows("active_container"));
        // Once the bot is off, its button is back to affiliate_sms, the same text the SMS screen
        // uses.
        assertEquals(app.activity().getString(R.string.affiliate_sms), app.text("btn_send"));
    }

    @Test
    public void channelsNeedAVerifiedPhone() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("menu").menu("biyuyo_sms");
        app.tap("police_check").tap("btn_send");
        assertEquals("Verifica tu teléfono principal para usar este servicio.", app.text("info"));
        app.tap("accept_button");

        app.tap("whatsapp");
        app.tap("police_check").tap("btn_send");
        assertEquals("Verifica tu teléfono principal para usar este servicio.", app.text("info"));
        app.tap("accept_button");

        // neither was switched on
        app.tap("whatsapp");
        // The whatsapp tap reopens the bot's screen, which still has no active_container after
        // both refusals.
        assertFalse(app.shows("active_container"));
    }
}
