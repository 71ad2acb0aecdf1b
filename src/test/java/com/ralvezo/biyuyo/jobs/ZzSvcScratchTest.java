package com.ralvezo.biyuyo.jobs;

import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.Deposits;
import com.ralvezo.biyuyo.support.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzSvcScratchTest {
    @Test
    public void explore() {
        String user = Deposits.newFundedAccount("1000");
        AppDriver app = new AppDriver().launch();
        app.back();
        app.tap("session");
        app.type("user", user).type("password", StandIn.PASSWORD).tap("btn_sesion");
        app.tap("services");
        System.out.println("S0\n" + app.screen());
        app.item("services", 0);
        app.type("phone", "4141234567");
        app.type("amount", "0,00");
        app.item("my_list", 0);
        app.tap("send");
        app.tap("send");
        app.tap("my_services");
        System.out.println("S1\n" + app.screen());
        app.item("services", 1);
        System.out.println("S2\n" + app.screen());
        app.tap("pay");
        System.out.println("S3\n" + app.screen());
        app.tap("my_services");
        app.item("services", 1);
        app.tap("claim");
        System.out.println("S4\n" + app.screen());
        app.type("description", "No me llegó la recarga al teléfono");
        app.tap("send");
        System.out.println("S5\n" + app.screen());
        app.menu("claim");
        System.out.println("S6\n" + app.screen());
        app.menu("my_programmed_services");
        System.out.println("S7\n" + app.screen());
    }
}
