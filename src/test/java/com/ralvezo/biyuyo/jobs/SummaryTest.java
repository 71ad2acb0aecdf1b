/*
 * Logs a funded new account and the seeded demo account into the app and checks the wallet
 * summary. It covers the balance, the account number, the movement list and its detail, copying
 * the number, and switching between the bolívar and dollar wallets. Amounts are compared as shown
 * text, with a comma for decimals.
 */
package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet summary and its movements.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    @Test
    public void summaryShowsBalanceAndMovements() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000"); // a C2P deposit: 1.000,00 less 2 % commission
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("summary");
        // 1.000,00 funded, less the 2 % commission of 20,00, leaves 980,00.
        assertEquals("980,00", app.text("balance"));
        // The number is shown split by spaces; without them it must be VE01 followed by ten
        // digits.
        String number = app.text("account_number").replace(" ", "");
        assertTrue(number, number.matches("VE01\\d{10}"));

        List<String> rows = app.rows("my_transactions");
        // Row 0 is the day's header, so the movement itself is row 1, with its text and amount
        // joined by " | ".
        assertEquals(string(R.string.today), rows.get(0));
        assertTrue(rows.get(1), rows.get(1).matches("Depósito N° \\d+ \\(Pago Móvil C2P\\), comisión Bs\\. 20,00 \\| 980,00"));
        app.item("my_transactions", 1);
        // The detail shows the row's text up to the " | " that comes before the amount.
        assertEquals(rows.get(1).substring(0, rows.get(1).indexOf(" | ")), app.text("description"));
        assertEquals("980,00", app.text("amount"));
        app.tap("btn_close");

        // the account number is copied, without the spaces it is shown with
        app.tap("account_qr");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copied_wallet_number) + " " + number, ShadowToast.getTextOfLatestToast());

        // the wallets: the bolívar one, and a dollar one the account has not opened
        app.tap("next");
        String wallets = app.screen();
        assertTrue(wallets, wallets.contains("Saldo disponible (VES): | Bs. 980,00"));
        assertTrue(wallets, wallets.contains("Saldo disponible (USD): | $ 0,00"));
        // Row 1 of the wallet list is the dollar wallet, which answers with a notice instead of
        // switching.
        app.item("mylistview", 1);
        assertEquals("Completa tus datos para activar tu billetera.", app.text("info"));
    }

    @Test
    public void summarySwitchesWallets() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!"); // read only: demo's seeded wallets
        app.tap("summary");
        assertEquals("VE010000000001", app.text("account_number").replace(" ", ""));
        // For demo the dollar wallet is open, so picking it switches the summary to that wallet's
        // number, its 50,00 balance and no movements.
        app.tap("next").item("mylistview", 1);
        assertEquals("US010000000002", app.text("account_number").replace(" ", ""));
        assertEquals("50,00", app.text("balance"));
        assertEquals(string(R.string.without_movements), app.text("no_transfer"));
    }
}
