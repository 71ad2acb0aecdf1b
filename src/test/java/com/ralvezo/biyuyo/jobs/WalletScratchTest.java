package com.ralvezo.biyuyo.jobs;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.FreshAccount;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletScratchTest {
    static void p(AppDriver app, String label) { System.out.println("##### " + label + " " + System.currentTimeMillis()); System.out.println(app.screen()); }
    @Test
    public void explore() {
        long t0 = System.currentTimeMillis();
        FreshAccount acc = FreshAccount.create();
        System.out.println("T fixture " + (System.currentTimeMillis() - t0));
        AppDriver app = new AppDriver().launch();
        System.out.println("T launch " + (System.currentTimeMillis() - t0));
        app.back();
        app.tap("session");
        app.type("user", acc.username).type("password", acc.password).tap("btn_sesion");
        System.out.println("T login " + (System.currentTimeMillis() - t0));
        app.tap("recharge");
        System.out.println("T recharge " + (System.currentTimeMillis() - t0));
        app.item("deposit_methods", 0);
        p(app, "origin banks");
        app.item("banks", 0);
        p(app, "dest");
        app.tap("next");
        p(app, "deposit form");
    }
}
