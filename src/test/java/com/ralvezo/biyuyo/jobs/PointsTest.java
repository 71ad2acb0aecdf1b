/*
 * Covers the points programme: joining it with the welcome points and exchanging points for a
 * catalogue product. It also covers a join that another session already made, products that cost
 * more than the balance or are unavailable, and the terms check each affiliation screen applies
 * before sending. Balances are read as text, so each step compares the exact formatted figure.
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

/** Joining Biyuyo Points, seeing the points and exchanging them for a product. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void joinBiyuyoPoints() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("biyuyo_point");
        assertTrue(app.text("information").contains("Al afiliarte recibes 50 puntos de bienvenida."));

        app.tap("police_check").tap("btn_send");
        assertEquals("¡Bienvenido a Biyuyo Puntos! Te regalamos 50 puntos para empezar.", app.text("info"));
        app.tap("accept_button");
        assertEquals("Bp. 50", app.text("balance"));

        // from now on the home card opens the points themselves
        app.tap("back").tap("biyuyo_point");
        assertEquals("Bp. 50", app.text("balance"));
        assertFalse(app.shows("police_check"));
    }

    @Test
    public void exchangePointsForAProduct() {
        String user = StandIn.newCompleteAccount();
        StandIn.join(user, "normal");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("biyuyo_point");
        assertEquals("Bp. 50", app.text("balance"));
        // The second balance, in another unit, starts at zero for a new member.
        assertEquals("Py. 0", app.text("balance_puyas"));
        assertTrue(app.rows("products").get(0).startsWith("Calcomanías Biyuyo | 100%"));

        app.item("products", 0);
        assertEquals("Un juego de calcomanías con el logo de la billetera.", app.text("description"));
        assertEquals("40", app.text("amount"));
        app.tap("send");
        assertEquals("Canjeaste Calcomanías Biyuyo por 40 puntos.", app.text("info"));
        app.tap("accept_button");
        // The 50 welcome points minus the 40 the product costs leaves 10.
        assertEquals("Bp. 10", app.text("balance"));
    }

    @Test
    public void joiningTwiceOpensThePoints() {
        String user = StandIn.newCompleteAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // joined meanwhile elsewhere (another device): this session still offers the affiliation
        StandIn.join(user, "normal");
        app.tap("biyuyo_point").tap("police_check").tap("btn_send");
        // The refusal for an account that has already joined is shown in a dialog instead of
        // joining again.
        assertEquals("Ya estás afiliado a Biyuyo Puntos.", app.text("info"));
        app.tap("accept_button");
        // The refused join still leads to the balance, which holds the 50 welcome points from the
        // other session's join.
        assertEquals("Bp. 50", app.text("balance"));
    }

    @Test
    public void productsOutOfReach() {
        String user = StandIn.newCompleteAccount();
        StandIn.join(user, "normal");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("biyuyo_point");

        // more points than the account has
        assertTrue(app.rows("products").get(4).contains("(Faltan: 4.950 puntos)"));
        app.item("products", 4).tap("send");
        assertEquals("No tienes puntos suficientes: el producto cuesta 5000 y tienes 50.", app.text("info"));
        app.tap("accept_button");
        // The refused exchange leaves the balance untouched.
        assertEquals("Bp. 50", app.text("balance"));

        // a product that is not available opens no exchange
        app.item("products", 5);
        // For the unavailable sixth product, the dialog carries only the product's name.
        assertEquals("Termo Biyuyo", app.text("info"));
        assertFalse(app.shows("send"));
        app.tap("accept_button");
        assertEquals("Bp. 50", app.text("balance"));
    }

    /** The rule the four affiliation screens (points, partner, WhatsApp bot, SMS) share. */
    @Test
    public void everyAffiliationAsksToAcceptItsTerms() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        // Read once from the activity's resources; this single message is expected from all four
        // screens.
        String askTerms = app.activity().getString(R.string.info_term_biyuyo_point);

        // Each of the four blocks sends without ticking the terms box first.
        app.tap("biyuyo_point").tap("btn_send");
        assertEquals(askTerms, app.text("info"));
        app.tap("accept_button").tap("back");

        app.tap("biyuyo_partner").tap("btn_send");
        assertEquals(askTerms, app.text("info"));
        app.tap("accept_button").tap("back");

        app.tap("whatsapp").tap("btn_send");
        assertEquals(askTerms, app.text("info"));
        app.tap("accept_button").tap("back");

        app.tap("menu").menu("biyuyo_sms").tap("btn_send");
        assertEquals(askTerms, app.text("info"));
        app.tap("accept_button");
        // nothing was joined
        assertEquals(app.activity().getString(R.string.affiliate_sms), app.text("btn_send"));
    }
}
