package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 (start and restore the last session) and 37 (log out, close the app). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** Job 1: the login keeps the session (extra_info.hold_session), so the next start opens home at once. */
    @Test
    public void nextStartRestoresTheSession() {
        assertTrue(new AppDriver().logIn("demo", "Demo1234!").shows("logout"));

        AppDriver again = new AppDriver().launch();
        assertEquals(MainActivity.class, again.activity().getClass());
        assertTrue(again.shows("summary"));
        assertTrue(again.shows("logout"));
        assertFalse(again.shows("session"));
    }

    /** Job 1: a session the service ended meanwhile (password reset) is not restored: the start lands logged out. */
    @Test
    public void sessionEndedByTheServiceIsNotRestored() {
        String username = StandIn.newCompleteAccount();
        assertTrue(new AppDriver().logIn(username, StandIn.PASSWORD).shows("logout"));
        StandIn.resetPassword(username, "Otra1234");

        AppDriver again = new AppDriver().launch();
        assertTrue(again.shows("session"));
        assertFalse(again.shows("logout"));
    }

    /** Job 37: logging out asks first and returns to the landing; Back there offers to close the app. */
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
