/*
 * Funds a new account with 1.000,00, which is 980,00 after the deposit's commission, and transfers
 * to EMPRESA through the drawer's transfer screen. The amount decides the confirmation: from
 * 100,00 on, a PIN sheet shows the receiver and the commission, and below that a yes/no question
 * does. A receipt follows the confirmation, and the summary afterwards takes off the amount plus
 * the commission. Refusals, whether by the form or by the service, leave the balance unchanged.
 */
package com.ralvezo.biyuyo.jobs;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Transferring money to another user's wallet (here the seeded company "empresa", VE010000000003). */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * A wallet on the service with a known holder name, used as the receiver in every test.
     */
    private static final String EMPRESA = "VE010000000003";

    /** The main drawer's "transfers" item: the transfer, as the session has transfer rights. */
    private static void openTransfer(AppDriver app) {
        app.tap("menu").menu("transfers");
    }

    @Test
    public void transferToAnotherUser() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        openTransfer(app);
        assertEquals("Bs. 980,00", app.text("balance"));
        app.type("wallet", EMPRESA).type("amount", "150,00").type("description", "Pago de factura").tap("btn_transfer");

        // from 100,00 on the PIN confirms it: whom it goes to, the amount and the commission
        assertEquals(EMPRESA, app.text("account"));
        assertEquals("Comercial Los Andes C.A.", app.text("holder"));
        assertEquals("Bs. 150,00", app.text("amount"));
        // 0,75 on 150,00 is 0.5 %, and the small transfer below is charged 0,25 on 50,00.
        assertEquals("Bs. 0,75", app.text("comm"));
        app.pin(StandIn.PIN);

        // The receipt carries a numeric operation number and repeats the receiver, holder, concept
        // and amount.
        assertTrue(app.text("number"), app.text("number").matches("\\d+"));
        assertEquals(EMPRESA, app.text("account"));
        assertEquals("Comercial Los Andes C.A.", app.text("holder"));
        assertEquals("Pago de factura", app.text("concept"));
        assertEquals("Bs. 150,00", app.text("amount"));
        // the shared detail is a private copy, handed on through the app's file provider
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Drains earlier intents, so the share intent is the only one read.
        app.takeOutside();
        app.tap("share");
        String shared = app.takeOutside().toString();
        // The image goes out as a PNG content URI under the app's file provider authority and its
        // share path.
        assertTrue(shared, shared.contains("image/png stream=content://com.ralvezo.biyuyo.fileprovider/share/"));

        // the amount and its commission left the wallet
        app.tap("close");
        app.tap("summary");
        // 980,00 less 150,00 and the 0,75 commission leaves 829,25; the movement shows both
        // together as -150,75.
        assertEquals("829,25", app.text("balance"));
        List<String> rows = app.rows("my_transactions");
        assertTrue(rows.toString(), rows.get(1).matches("Transferencia N° \\d+ a Comercial Los Andes C\\.A\\. \\(" + EMPRESA
                + "\\), comisión Bs\\. 0,75: Pago de factura \\| -150,75"));
    }

    @Test
    public void smallTransferIsOnlyConfirmed() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        openTransfer(app);
        app.type("wallet", EMPRESA).type("amount", "50,00").tap("btn_transfer");
        // under 100,00 no PIN: a question names the receiver and the commission
        assertEquals(string(R.string.wallet_confirmation) + " Bs. 50,00 " + string(R.string.to) + " Comercial Los Andes C.A. "
                + string(R.string.info_transfer_comision) + " Bs. 0,25?", app.text("info"));
        app.tap("accept_button");
        // Accepting the question goes straight to the receipt, with no PIN.
        assertEquals("Bs. 50,00", app.text("amount"));
        assertEquals(EMPRESA, app.text("account"));
    }

    @Test
    public void transferIsChecked() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("summary");
        // The account's own wallet number is read from the summary, spaces removed, to trigger the
        // self-transfer refusal.
        String own = app.text("account_number").replace(" ", "");
        app.back();
        openTransfer(app);

        // The form checks come in this order: empty wallet, a wallet too short (VE0100), the
        // account's own wallet, empty amount, then an amount over the 980,00 balance.
        app.tap("btn_transfer");
        assertEquals(string(R.string.valid_wallet), app.text("info"));
        app.tap("accept_button").type("wallet", "VE0100").tap("btn_transfer");
        assertEquals(string(R.string.error_wallet), app.text("info"));
        app.tap("accept_button").type("wallet", own).tap("btn_transfer");
        assertEquals(string(R.string.error_wallet_equal), app.text("info"));
        app.tap("accept_button").type("wallet", EMPRESA).tap("btn_transfer");
        assertEquals(string(R.string.valid_amount), app.text("info"));
        app.tap("accept_button").type("amount", "2.000,00").tap("btn_transfer");
        assertEquals(string(R.string.error_amount), app.text("info"));

        // the service's checks: a wallet that does not exist (the app shows its own text for any refusal), the PIN
        app.tap("accept_button").type("wallet", "VE019999999999").type("amount", "100,00").tap("btn_transfer");
        // A well-formed wallet the service does not know gets the app's general valid_transfer
        // text.
        assertEquals(string(R.string.valid_transfer), app.text("info"));
        app.tap("accept_button").type("wallet", EMPRESA).type("amount", "150,00").tap("btn_transfer");
        // Picks a PIN that surely differs from StandIn.PIN, so the service refuses it.
        app.pin(StandIn.PIN.equals("000000") ? "111111" : "000000");
        assertEquals("El PIN es incorrecto.", app.text("info"));
        app.tap("accept_button");
        // Back on the form, the balance is still 980,00: nothing was taken.
        assertEquals("Bs. 980,00", app.text("balance"));
    }
}
