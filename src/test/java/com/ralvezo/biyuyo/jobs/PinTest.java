/*
 * Exercises the PIN pad four ways. It changes the PIN by entering the current one and then the new
 * one twice, restarts when the two new entries differ, and replaces the PIN through the security
 * question. It also checks that a restored session's PIN prompt ends the session after too many
 * wrong entries. Expected texts come from the app's string resources through AppDriver.string, so
 * they follow any change to those resources.
 */
package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing my PIN (drawer "pin"), recovering it with the security question, and a kept session's PIN. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * Used both as the new PIN and as its repeat, so the two entries match.
     */
    private static final String NEW_PIN = "246801";
    private static final String WRONG_PIN = "000000";

    @Test
    public void changeMyPin() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("menu").menu("pin");
        assertEquals(string(R.string.secure_current_pin_change_info), app.text("pin_info"));
        app.pin(StandIn.PIN).pin(NEW_PIN).pin(NEW_PIN);
        assertEquals(string(R.string.info_data_update), app.text("info"));
        app.tap("accept_button").back();

        // from now on the new PIN is the one the service takes
        app.tap("menu").menu("pin").pin(StandIn.PIN);
        // The old PIN is now rejected. Only the start of the error is compared, because the
        // message can carry more lines after it, as the kept-session test shows.
        assertTrue(app.text("error"), app.text("error").startsWith(string(R.string.invalid_pin)));
        app.pin(NEW_PIN);
        // Being asked for a new PIN is the sign that the current one was accepted.
        assertEquals(string(R.string.secure_new_pin), app.text("pin_title"));
    }

    @Test
    public void newPinsMustMatch() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("menu").menu("pin").pin(StandIn.PIN).pin(NEW_PIN).pin("246802");
        // the pad starts the new PIN over
        assertEquals(string(R.string.secure_new_pin), app.text("pin_title"));
        assertEquals(string(R.string.secure_new_pin_change_info), app.text("pin_info"));
    }

    @Test
    public void recoverMyPinWithTheSecurityQuestion() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("menu").menu("pin").tap("recovery");
        assertEquals("¿Cuál es el nombre de tu primera mascota?", app.text("question_one"));

        app.tap("btn_send");
        // Sending with no answer gives the answer prompt.
        assertEquals(string(R.string.enter_answer), app.text("info"));
        // The wrong answer is sent with a valid, matching new PIN, so only the answer can cause
        // the refusal.
        app.tap("accept_button").type("answer_one", "michi").tap("pin").pin(NEW_PIN).pin(NEW_PIN).tap("btn_send");
        assertEquals("La respuesta no es correcta.", app.text("info"));
        app.tap("accept_button").type("answer_one", "firulais").tap("btn_send");
        assertEquals(string(R.string.recovery_pin_change), app.text("info"));
        app.tap("accept_button");

        app.tap("menu").menu("pin").pin(NEW_PIN);
        // The recovered PIN now passes the current-PIN step.
        assertEquals(string(R.string.secure_new_pin), app.text("pin_title"));
    }

    /** The next start restores the kept session behind the PIN; wrong PINs end it. */
    @Test
    public void wrongPinsEndTheKeptSession() {
        String user = StandIn.newCompleteAccount();
        new AppDriver().logIn(user, StandIn.PASSWORD);
        AppDriver again = new AppDriver().launch();
        // The counter in the expected message equals the loop index, so the three wrong entries
        // show 0, 1 and 2 in turn.
        for (int i = 0; i < 3; i++) {
            again.pin(WRONG_PIN);
            assertEquals(string(R.string.invalid_pin) + "\n" + string(R.string.pin_intent) + " " + i + " "
                    + string(R.string.pin_attempt_num), again.text("error"));
        }
        again.pin(WRONG_PIN);
        // A fourth wrong PIN ends the kept session and brings back a screen with the session
        // button.
        assertTrue(again.shows("session"));
    }
}
