package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.support.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheLandingScreen() {
        AppDriver app = new AppDriver().launch();
        assertEquals(MainActivity.class, app.activity().getClass());
        // on a device where nobody has logged in yet, the simulator of payments comes first
        assertTrue(app.shows("services"));
        app.back();
        assertTrue(app.shows("session"));
        assertTrue(app.shows("register"));
    }
}
