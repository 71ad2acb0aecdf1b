/*
 * Checks that the refer screen shows the account's referral code and that its send button shares
 * that code as plain text.
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.support.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Referring a friend. */
@RunWith(RobolectricTestRunner.class)
public class ReferTest {

    @Test
    public void referAFriend() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");

        app.tap("refer");
        assertEquals("Mi código de referido: 100001", app.text("refer"));
        assertEquals("Invita a tus amigos y gana con cada registro.", app.text("central_text"));

        // Discards whatever was recorded so far, so the next call returns only what the send tap
        // produced.
        app.takeOutside();
        app.tap("btn_send");
        assertTrue(app.takeOutside().contains(
                "android.intent.action.SEND type=text/plain text=\"Regístrate con mi código de referido: 100001\""));
        // and again, to another friend
        app.tap("btn_send");
        // The result is one entry, not two, so each call returns only what came after the previous
        // call.
        assertEquals(1, app.takeOutside().size());
    }
}
