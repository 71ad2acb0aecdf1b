package com.ralvezo.biyuyo.jobs;

import com.ralvezo.biyuyo.support.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzHomeExploreTest {
    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver app = new AppDriver().launch();
        app.back();
        app.tap("session");
        System.out.println(app.screen());
        app.type("user", "demo").type("password", "Demo1234!").tap("btn_sesion");
        System.out.println(app.screen());
    }
}
