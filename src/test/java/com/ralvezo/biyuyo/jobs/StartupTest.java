package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.support.AppDriver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start of the app with the real firebase-messaging, and the forced update. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * MainActivity.onCreate starts firebase (initializeApp, subscribeToTopic, getToken, which fails for want of
     * Google Play services) before it restores a held session; any throw there would land on the landing screen.
     */
    @Test
    public void startWithFirebaseRestoresTheHeldSession() {
        new AppDriver().logIn("demo", "Demo1234!");
        AppDriver again = new AppDriver().launch();
        assertEquals(MainActivity.class, again.activity().getClass());
        assertTrue(again.shows("logout"));
        assertTrue(again.shows("summary"));
        assertFalse(again.shows("session"));
    }

    /**
     * The stand-in deprecates version codes below its min_version_code (1); an installed version 0 has to
     * update: the required update dialog (no cancel) shows on the splash, which waits for the answer, and opens the
     * store page; the app goes no further.
     */
    @Test
    public void oldVersionMustUpdateToLogIn() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 0;
        installed.setLongVersionCode(0);

        AppDriver app = new AppDriver().launch();
        assertEquals("Hay una nueva versión de la aplicación. Actualízala para continuar.", app.text("title"));
        assertFalse(app.shows("cancel_button"));
        app.takeOutside();
        app.tap("accept_button");
        assertEquals(List.of("android.intent.action.VIEW https://files.example/app/update"), app.takeOutside());
        app.back();
        assertEquals("Hay una nueva versión de la aplicación. Actualízala para continuar.", app.text("title"));
        assertFalse(app.shows("session"));
        assertFalse(app.shows("logout"));
    }
}
