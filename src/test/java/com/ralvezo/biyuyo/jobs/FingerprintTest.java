package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in with the fingerprint, once the account has turned it on. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    /**
     * Turns the fingerprint login on (the session ends), enrols it (the prompt at the next login screen, then the
     * password) and logs out: the login screen opens the prompt for the fingerprint.
     */
    private static AppDriver enrolled() {
        String user = StandIn.newCompleteAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("menu").menu("password").tap("switch_finger").tap("accept_button");
        app.tap("session").finger(true);
        assertEquals(string(R.string.finger_info), app.text("info"));
        app.tap("accept_button").type("user", user).type("password", StandIn.PASSWORD).tap("btn_sesion");
        return app.tap("logout").tap("accept_button").tap("session");
    }

    /** The prompt decrypts the user and password kept at enrolment and logs in with them. */
    @Test
    public void logsInWithTheFingerprint() {
        AppDriver app = enrolled().finger(true);
        assertTrue(app.shows("summary"));
        assertFalse(app.shows("btn_sesion"));
    }

    /** A finger the sensor doesn't recognise logs nobody in; the prompt stays open for another try. */
    @Test
    public void anUnknownFingerIsRefused() {
        AppDriver app = enrolled().finger(false);
        assertTrue(app.shows("btn_sesion"));
        assertFalse(app.shows("info"));
        assertEquals("", app.text("user"));
        app.finger(true);
        assertTrue(app.shows("summary"));
    }
}
