package com.ralvezo.biyuyo.jobs;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.FreshAccount;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzProgScratchTest {
    static long t0 = System.currentTimeMillis();
    static void p(String tag, AppDriver app) {
        System.out.println("### " + tag + " t=" + (System.currentTimeMillis() - t0) + "\n" + app.screen());
    }
    static AppDriver login(String user, String pass) {
        AppDriver app = new AppDriver().launch();
        app.back();
        app.tap("session");
        app.type("user", user).type("password", pass).tap("btn_sesion");
        return app;
    }
    @Test
    public void a_partner() {
        AppDriver app = login(StandIn.newCompleteAccount(true, true), StandIn.PASSWORD);
        app.tap("biyuyo_partner");
        p("PARTNER", app);
        app.tap("police_check");
        app.tap("btn_send");
        p("joined", app);
        try { app.back(); p("back", app); } catch (RuntimeException e) { e.printStackTrace(); }
    }
    @Test
    public void b_channels() {
        FreshAccount acct = FreshAccount.create();
        AppDriver app = login(acct.username, acct.password);
        app.tap("menu");
        p("DRAWER", app);
        app.menu("biyuyo_sms");
        p("SMS", app);
        app.tap("police_check");
        app.tap("btn_send");
        p("sms on", app);
        app.tap("accept_button");
        p("after", app);
        app.tap("whatsapp");
        p("WA", app);
        app.tap("police_check");
        app.tap("btn_send");
        p("wa on", app);
        System.out.println(app.takeOutside());
    }
    @Test
    public void c_refer_lottery_notif_help() {
        AppDriver app = login("demo", "Demo1234!");
        app.tap("refer");
        p("REFER", app);
        app.tap("btn_send");
        System.out.println("OUTSIDE " + app.takeOutside());
        p("shared", app);
        app.tap("back");
        app.tap("lottery_container");
        p("LOTTERY", app);
        app.tap("btn_ticket");
        p("tickets", app);
        app.back();
        app.tap("back");
        app.tap("notifications");
        p("NOTIF", app);
        app.tap("back");
        app.tap("support");
        p("HELP", app);
        app.tap("support");
        p("TICKET", app);
        app.tap("category");
        p("cats", app);
    }
}
