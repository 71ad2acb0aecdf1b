package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The intro carousel and the payment simulator without an account. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    private static String pageTitle(AppDriver app) {
        ViewPager pager = (ViewPager) app.find("vpPager");
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.requireView().findViewById(R.id.title)).getText().toString();
    }

    /** Three intro pages; the buttons under them turn to each. */
    @Test
    public void introButtonsTurnThePages() {
        AppDriver app = new AppDriver().launch().back();
        assertEquals("Recargas inmediatas", pageTitle(app));
        app.tap("info_three");
        assertEquals("Deposita saldo para tus recargas", pageTitle(app));
        app.tap("info_two");
        assertEquals("Paga rápido 24/7", pageTitle(app));
        app.tap("info_one");
        assertEquals("Recargas inmediatas", pageTitle(app));
    }

    /** On a new device the simulator comes first; paying there leads to log in (or register). */
    @Test
    public void simulatedPaymentLeadsToLogin() {
        AppDriver app = new AppDriver().launch();
        app.item("services", 3); // NetHogar Fibra: its plans come from the service
        assertEquals("NetHogar Fibra", app.text("service"));
        app.tap("amount_select").item("mylistview", 1);
        assertEquals("600,00", app.text("amount_select"));
        app.tap("send");
        assertEquals("Para pagar este servicio, regístrate o inicia sesión.", app.text("info"));
        assertEquals("REGISTRARME", app.text("accept_button"));
        app.tap("cancel_button"); // INICIAR SESIÓN
        assertTrue(app.shows("btn_sesion"));
        assertTrue(app.shows("password"));
    }

    /** A sold-out amount cannot be picked. */
    @Test
    public void simulatorRefusesASoldOutAmount() {
        AppDriver app = new AppDriver().launch();
        app.item("services", 4); // Tarjeta Gamer: the 500 card is sold out
        String none = app.text("amount_select");
        app.tap("amount_select").item("mylistview", 2);
        assertEquals("Este monto está agotado. Elige otro.", app.text("info"));
        app.tap("accept_button");
        assertEquals(none, app.text("amount_select"));
    }
}
