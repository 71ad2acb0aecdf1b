package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The commission table, reached only from the dialog the home shows when the commissions changed since the
 * device last loaded them (here: the seeded account "comisiones" has a newer commissions version than demo).
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    @Test
    public void seeTheCommissionTableWhenTheCommissionsChanged() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        app.tap("logout").tap("accept_button");

        app.tap("session");
        app.type("user", "comisiones").type("password", "Comisiones1234!").tap("btn_sesion");
        assertEquals(app.activity().getString(R.string.commission_info), app.text("info"));
        app.tap("accept_button");

        List<String> table = app.rows("commissions");
        assertEquals("Depósito: Transferencia bancaria | Personas · Bolívar digital · de Bs. 100,00 a Bs. 500.000,00 | 1,5 %",
                table.get(0));
        assertTrue(table.contains("Depósito: Pago Móvil C2P | Personas · Bolívar digital · de Bs. 50,00 a Bs. 50.000,00 | 2 %"));
    }
}
