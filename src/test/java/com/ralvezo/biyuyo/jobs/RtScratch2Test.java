package com.ralvezo.biyuyo.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.widget.EditText;
import com.ralvezo.biyuyo.activities.MainActivity;
import com.ralvezo.biyuyo.fragments.QrTransferFragment;
import com.ralvezo.biyuyo.support.AppDriver;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtScratch2Test {
    @Test
    public void push() {
        AppDriver app = new AppDriver().launch();
        app.back();
        app.tap("session");
        app.type("user", "demo").type("password", "Demo1234!").tap("btn_sesion");
        System.out.println("HOME\n" + app.screen());
        Map<String, String> m = new HashMap<>();
        m.put("title", "Depósito aprobado");
        m.put("body", "Tu depósito de Bs. 150,00 fue aprobado.");
        m.put("type", "transaction");
        m.put("module", "DEPOSIT");
        m.put("user_id", "1");
        m.put("id", "7");
        m.put("icon", "check");
        m.put("amount", "150.00");
        m.put("symbol", "Bs.");
        m.put("json_data", "{\"1Referencia\":\"123456\",\"2Banco\":\"Banco Andino\"}");
        app.push(m);
        System.out.println("NOTIFS " + app.notifications().size());
        app.openNotification();
        System.out.println("AFTER\n" + app.screen());
        System.out.println("FCM " + ((MainActivity) app.activity()).code_fcm);
        AppDriver again = new AppDriver().launch();
        System.out.println("RELAUNCH\n" + again.screen());
    }

    @Test
    public void qr() {
        AppDriver app = new AppDriver().launch();
        app.back();
        MainActivity a = (MainActivity) app.activity();
        a.qrTransferFragment = new QrTransferFragment(new EditText(a));
        a.replaceFragment(com.ralvezo.biyuyo.R.id.content_fragments, a.qrTransferFragment, "QrTransfer");
        app.settle();
        System.out.println("QR\n" + app.screen());
        app.back();
        System.out.println("QRBACK\n" + app.screen());
    }
}
