package com.ralvezo.biyuyo.jobs;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzHomeExploreTest {
    static AppDriver login(String user) {
        AppDriver app = new AppDriver().launch();
        app.back();
        app.tap("session");
        app.type("user", user).type("password", StandIn.PASSWORD).tap("btn_sesion");
        return app;
    }
    @Test
    public void data() {
        AppDriver app = login(StandIn.newCompleteAccount(true, true));
        System.out.println("HOME\n" + app.screen());
        app.tap("menu");
        System.out.println("DRAWER\n" + app.screen());
        app.menu("date");
        System.out.println("DATA\n" + app.screen());
        app.back();
        app.tap("menu");
        app.menu("password");
        System.out.println("PASSWORD\n" + app.screen());
    }
}
