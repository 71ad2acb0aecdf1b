package com.ralvezo.biyuyo.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import com.ralvezo.biyuyo.support.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtScratchTest {
    @Test
    public void explore() {
        AppDriver app = new AppDriver().launch();
        app.back();
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        app.tap("sms");
        System.out.println("SCREEN1\n" + app.screen());
    }
}
