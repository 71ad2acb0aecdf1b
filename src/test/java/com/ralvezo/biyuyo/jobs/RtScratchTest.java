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
        app.tap("sms");
        System.out.println("SCREEN0\n" + app.screen());
        app.tap("accept_button");
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        app.tap("sms");
        app.item("services", 0);
        app.tap("send");
        System.out.println("MSG1 " + app.text("info"));
        app.tap("accept_button");
        app.type("phone", "04");
        app.tap("send");
        System.out.println("MSG2 " + app.text("info"));
        app.tap("accept_button");
        app.type("phone", "04141234567");
        app.type("amount", "0,00");
        app.tap("send");
        System.out.println("MSG3 " + app.text("info"));
        app.tap("accept_button");
        app.type("amount", "150,00");
        app.tap("send");
        System.out.println("SCREEN4\n" + app.screen());
        app.tap("send");
        System.out.println("OUT1 " + app.takeOutside());
        app.tap("btn_verify");
        System.out.println("OUT2 " + app.takeOutside());
        app.tap("services");
        System.out.println("SCREEN4b\n" + app.screen());
        app.back();
        app.tap("back");
        app.tap("balance");
        System.out.println("OUT3 " + app.takeOutside());
        app.tap("recharge");
        app.tap("btn_verify");
        System.out.println("OUT4 " + app.takeOutside());
        app.item("banks", 0);
        System.out.println("SCREEN5\n" + app.screen());
        app.tap("btn_send");
        System.out.println("MSG5 " + app.screen());
    }
}
