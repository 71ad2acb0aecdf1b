package com.ralvezo.biyuyo.jobs;

import com.ralvezo.biyuyo.support.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchLoggedOutTest {
    @Test
    public void explore() {
        AppDriver app = new AppDriver().launch();
        System.out.println("SCR1\n" + app.screen());
        app.back();
        System.out.println("SCR2\n" + app.screen());
        app.tap("session");
        System.out.println("SCR3\n" + app.screen());
        app.type("user", "demo").type("password", "Demo1234!").tap("btn_sesion");
        System.out.println("SCR4\n" + app.screen());
        app = new AppDriver().launch();
        System.out.println("SCR5\n" + app.screen());
    }
}
