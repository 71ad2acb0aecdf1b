package com.ralvezo.biyuyo.jobs;

import com.ralvezo.biyuyo.support.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchLoggedOutTest {
    static void p(String tag, AppDriver app) { System.out.println("SCR " + tag + "\n" + app.screen()); }

    @Test
    public void simulator() {
        AppDriver app = new AppDriver().launch();
        app.item("services", 3);
        p("picked", app);
        app.tap("amount_select");
        p("amounts", app);
        app.item("mylistview", 1);
        p("amountPicked", app);
        app.tap("send");
        p("sent", app);
        app.tap("cancel_button");
        p("login", app);
    }

    @org.junit.Ignore @Test
    public void carouselAndLogin() {
        AppDriver app = new AppDriver().launch();
        app.back();
        app.tap("info_three");
        p("page3", app);
        app.tap("session");
        app.tap("btn_sesion");
        p("empty", app);
        app.tap("accept_button");
        app.type("user", "a b-c").type("password", "x").tap("btn_sesion");
        p("baduser", app);
        app.tap("accept_button");
        app.type("user", "demo").type("password", "wrong1").tap("btn_sesion");
        p("wrongpass", app);
        app.tap("accept_button");
        app.tap("btn_sesion_biometric");
        p("biometric", app);
        app.tap("accept_button");
        app.tap("extend_session");
        p("extend", app);
        app.tap("accept_button");
        app.tap("help");
        p("help", app);
        app.tap("close_button");
        app.type("user", "bloqueado").type("password", "Bloqueado1234!").tap("btn_sesion");
        p("blocked", app);
    }
}
