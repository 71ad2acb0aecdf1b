package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting and restoring the last session; logging out and closing the app. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** The login keeps the session (extra_info.hold_session), so the next start opens home behind the PIN. */
    @Test
    public void nextStartRestoresTheSession() {
        assertTrue(new AppDriver().logIn("demo", "Demo1234!").shows("logout"));

        AppDriver again = new AppDriver().launch();
        assertEquals(MainActivity.class, again.activity().getClass());
        assertEquals(string(R.string.secure_current_pin_in_info), again.text("pin_info"));
        again.pin("123456");
        assertFalse(again.shows("pin_title"));
        assertEquals("2.500,00", again.tap("summary").text("balance"));
        again.back();
        assertTrue(again.shows("logout"));
        assertFalse(again.shows("session"));
    }

    /** A session the service ended meanwhile (password reset) is not restored: the start lands logged out. */
    @Test
    public void sessionEndedByTheServiceIsNotRestored() {
        String username = StandIn.newCompleteAccount();
        assertTrue(new AppDriver().logIn(username, StandIn.PASSWORD).shows("logout"));
        StandIn.resetPassword(username, "Otra1234");

        AppDriver again = new AppDriver().launch();
        assertTrue(again.shows("session"));
        assertFalse(again.shows("logout"));
    }

    /** Logging out asks first and returns to the landing; Back there offers to close the app. */
    @Test
    public void logOutThenCloseTheApp() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        app.tap("logout");
        assertEquals("¿Deseas cerrar sesión?", app.text("info"));
        app.tap("cancel_button");
        assertTrue(app.shows("summary"));

        app.tap("logout").tap("accept_button");
        assertTrue(app.shows("session"));
        assertFalse(app.shows("send")); // the simulator comes only until the first login
        app.back();
        assertEquals("¿Deseas salir de la aplicación?", app.text("info"));
        app.tap("accept_button");
        assertTrue(app.activity().isFinishing());

        assertTrue(new AppDriver().launch().shows("session"));
    }
}
