/*
 * Drives the service-payment paths through AppDriver: the company grid, the payment form and its
 * checks, the confirmation and receipt, postpaid bills, event tickets, game PINs with an optional
 * redeem, the payment history and the balance consultation. Each test makes and funds its own
 * account with StandIn, then taps views by id. A first "send" leads from a form to its
 * confirmation, and a second one pays. Message dialogs are read and closed with dismiss(), and
 * typed amounts go through typeAmount() to leave the amount screen. The only state shared between
 * tests is the random generator behind newLine().
 */
package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying services from the home's "Servicios" (the company grid, the payment form, the amount
 * screen, the confirmation, the receipt), the history of service payments and the balance consultation. Each test
 * uses a new account with money (a C2P deposit of the stand-in; Bs. 1.000 leaves Bs. 980,00 after its commission).
 * Grid order is data/service_companies.json: 0 Movilred Prepago, 1 Movilred Postpago, 3 NetHogar Fibra, 4 Tarjeta
 * Gamer, 7 Free Fire Diamantes.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePaymentTest {

    /**
     * Unseeded and shared by the tests, so each run draws different phone lines.
     */
    private static final Random RANDOM = new Random();

    /** A phone line (10 digits) no other test has paid a bill for; lines ending in 0 owe nothing. */
    static String newLine() {
        // The middle term has six digits: 0..8999998 plus 1000000, divided by 10, gives
        // 100000..999999. The last digit is 1..9, so the line has 10 digits and never ends in 0.
        // Draws of 2345678 and 4 give "416" + "334567" + "5" = "4163345675".
        return "416" + (1000000 + RANDOM.nextInt(8999999)) / 10 + (1 + RANDOM.nextInt(9));
    }

    @Test
    public void payAPhoneTopUp() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        // a company tapped right after a search letter, before the grid is laid out again, is let go
        View company = app.find("cardview");
        ((TextView) app.find("service_txt")).setText("M");
        // "company" was found before the search letter was typed, so the click lands on a card
        // from the grid as it was laid out then.
        company.performClick();
        // Settling lets the grid finish its layout before position 0 is tapped to open the form.
        app.settle();
        app.item("services", 0);
        assertEquals("Movilred Prepago", app.text("service"));
        // The Bs. 1.000 deposit less its 2% commission (20,00) leaves 980,00.
        assertEquals("980,00", app.text("balance"));
        app.type("phone", "4141234567");
        app.type("amount", "12,00");
        app.item("my_list", 2);
        assertEquals("12,00", app.text("amount"));

        app.tap("send");
        assertEquals("4141234567", app.text("account"));
        assertEquals("12,00", app.text("amount"));
        // 2% of 12,00.
        assertEquals("0,24", app.text("commission"));
        app.tap("send");

        assertEquals("Exitoso", app.text("status"));
        assertEquals("Movilred Prepago", app.text("service"));
        assertEquals("4141234567", app.text("account"));
        assertEquals("12,00", app.text("amount"));
        assertFalse("no coupon, no coupon rows", app.shows("discount"));
        app.tap("close");
        app.item("services", 0);
        // 980,00 less the 12,00 paid and its 0,24 commission.
        assertEquals("967,76", app.text("balance"));
    }

    /**
     * Errors come one at a time, in this order: phone missing, phone too short, amount missing,
     * the minimum, step and maximum for Movilred Prepago, then a bad coupon.
     */
    @Test
    public void paymentFormRefusesNumbersAndAmountsTheRulesForbid() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "6000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.item("services", 0);
        // 6.000 less its 2% deposit commission (120,00).
        assertEquals("5.880,00", app.text("balance"));

        app.tap("send");
        assertEquals("Ingresa el número de teléfono.", dismiss(app));
        app.type("phone", "41");
        app.tap("send");
        assertEquals("El número de teléfono no es válido.", dismiss(app));
        app.type("phone", "4141234567");
        app.tap("send");
        assertEquals("Ingresa un monto válido.", dismiss(app));

        typeAmount(app, "5,00");
        app.tap("send");
        assertEquals("El monto mínimo para Movilred Prepago es 10,00", dismiss(app));
        typeAmount(app, "10,50");
        app.tap("send");
        // 10,50 passes the minimum and is refused only for its step.
        assertEquals("El monto debe ser múltiplo de 1,00", dismiss(app));
        typeAmount(app, "5.001,00");
        app.tap("send");
        assertEquals("El monto máximo para Movilred Prepago es 5.000,00", dismiss(app));

        typeAmount(app, "10,00");
        app.tap("check_coupon");
        app.type("coupon", "AB");
        app.tap("send");
        assertEquals("El cupón no es válido.", dismiss(app));
        // Tapping the box again turns the coupon off, so the rest of the test pays without one.
        app.tap("check_coupon");

        // the operator's own rule: 10 digits
        app.type("phone", "414123");
        typeAmount(app, "10,00");
        app.tap("send");
        // The six-digit number gets past the form; the refusal comes only from the second send,
        // and the balance stays unchanged.
        app.tap("send");
        assertEquals("Ingresa los 10 dígitos del teléfono, p. ej. 4141234567.", app.text("info"));
        app.tap("close");
        assertEquals("5.880,00", app.text("balance"));

        // more than the balance: the app offers a deposit
        app.type("phone", "4141234567");
        // 5.900,00 is over both the balance (5.880,00) and the 5.000,00 maximum, yet the balance
        // message is the one shown.
        typeAmount(app, "5.900,00");
        app.tap("send");
        assertEquals("No tienes saldo suficiente para este pago.", app.text("info"));
        assertEquals("Recargar", app.text("accept_button"));
        app.tap("accept_button");
        // The dialog's accept button is relabelled "Recargar" and leads to the deposit methods.
        assertTrue(app.shows("deposit_methods"));
    }

    /**
     * Covers companies whose amount is picked from a list: an unpicked amount, a sold-out one
     * (position 2 for Tarjeta Gamer), a missing identification and a missing Free Fire player ID.
     */
    @Test
    public void listsPlansAndIdentificationRefuseWhatIsMissing() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.item("services", 4);
        assertEquals("Tarjeta Gamer", app.text("service"));
        app.tap("send");
        assertEquals("Selecciona un monto.", dismiss(app));
        app.tap("amount_select_container");
        app.item("mylistview", 2);
        assertEquals("Este monto está agotado. Elige otro.", dismiss(app));

        // "services_container" leads back to the company grid, where position 3 is NetHogar Fibra.
        app.tap("services_container");
        app.item("services", 3);
        assertEquals("NetHogar Fibra", app.text("service"));
        app.type("phone", "12345678");
        app.tap("amount_select_container");
        app.item("mylistview", 0);
        app.tap("send");
        assertEquals("Ingresa una identificación válida.", dismiss(app));
        app.type("identification", "12345678");
        app.tap("send");
        // A bare number is shown with a "V" prefix, on the confirmation and again on the receipt.
        assertEquals("V12345678", app.text("identification"));
        app.tap("send");
        assertEquals("Exitoso", app.text("status"));
        assertEquals("V12345678", app.text("identification"));
        assertEquals("Plan 100 Mbps", app.text("value"));
        app.tap("close");

        app.item("services", 7);
        app.tap("amount_select_container");
        app.item("mylistview", 0);
        app.tap("send");
        assertEquals("Ingresa tu ID de jugador para canjear el PIN.", dismiss(app));
        // Only the fibre plan was paid, so 980,00 − 626,50 = 353,50 is what that payment took. The
        // refused Tarjeta Gamer and Free Fire attempts charged nothing.
        assertEquals("626,50", app.text("balance"));
    }

    /**
     * Uses a fresh line from newLine() because a paid bill leaves its line with no debt, and a
     * line ending in 0 owes nothing from the start.
     */
    @Test
    public void checkAPostpaidBillAndPayIt() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "2000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        String line = newLine();
        app.tap("services");
        app.item("services", 1);
        assertEquals("Movilred Postpago", app.text("service"));
        assertFalse("a bill has no amount to type", app.shows("amount"));
        app.type("phone", line);
        app.tap("send");
        // The confirmation shows the debt in "amount" as a plain decimal with a point and no
        // thousands separators.
        String debt = app.text("amount");
        assertEquals(line, app.text("number"));
        app.tap("send");

        assertEquals("Exitoso", app.text("status"));
        assertEquals(line, app.text("account"));
        // The receipt shows the same amount in display form; "1.234,56" becomes "1234.56" once the
        // thousands dots are dropped and the comma turned into a point, and that must equal the
        // confirmation's figure.
        assertEquals(debt, app.text("amount").replace(".", "").replace(",", "."));
        assertTrue(app.text("summary").contains("del contrato " + line + " pagada"));

        // paid: nothing left to pay on that line
        app.tap("close");
        app.item("services", 1);
        app.type("phone", line);
        app.tap("send");
        // Paying cleared the bill, so the same line now reports no pending debt.
        assertEquals("El número de contrato no posee una deuda pendiente.", dismiss(app));
    }

    /**
     * Tickets open from the home's own button rather than from the service grid. The option list
     * is checked by its VIP line, and position 0 is the General ticket.
     */
    @Test
    public void buyEventTickets() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("btn_ticket_event");
        assertEquals("Festival Sonido Caracas", app.text("service"));
        app.tap("amount_select_container");
        assertTrue(app.screen().contains("1: 2190.00 ($60.00) | VIP"));
        app.item("mylistview", 0);
        app.tap("send");
        assertEquals("General", app.text("number"));
        // The confirmation total uses a point as its decimal separator, unlike the amounts of the
        // service forms.
        assertEquals("744.60", app.text("total"));
        app.tap("send");

        assertEquals("Exitoso", app.text("status"));
        assertEquals("Festival Sonido Caracas", app.text("service"));
        assertEquals("General", app.text("ticketEvents_text"));
        // The receipt's "number" is the ticket number that the summary quotes.
        assertTrue(app.text("summary").startsWith("Entrada General N° " + app.text("number")));
    }

    /**
     * The player ID typed under the redeem option is carried to the confirmation and receipt, and
     * the redeem result is reported beside the purchase.
     */
    @Test
    public void redeemAFreeFirePinIntoAPlayerAccount() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.item("services", 7);
        assertEquals("Free Fire Diamantes", app.text("service"));
        assertEquals("Canjear el PIN en mi cuenta del juego", app.text("check_free_fire_redeem"));
        app.tap("amount_select_container");
        app.item("mylistview", 0);
        app.type("free_fire_redeem", "123456789");
        app.tap("send");
        assertEquals("123456789", app.text("player_id"));
        app.tap("send");

        assertEquals("Exitoso", app.text("status"));
        assertEquals("123456789", app.text("id_free_fire"));
        assertEquals("Exitoso", app.text("exchanger_status"));
        assertEquals("PIN canjeado para el jugador 123456789.", app.text("info_exchanger"));
        // The PIN is checked only for its shape: four groups of four digits joined by hyphens.
        assertTrue(app.text("pin_text").matches("\\d{4}-\\d{4}-\\d{4}-\\d{4}"));

        // the history shows the redeem
        app.tap("my_services");
        // Row 1 of the history is this account's only payment; the list holds one row more than
        // there are payments, as browseMyServicePaymentsAndPayAgain counts.
        app.item("services", 1);
        assertEquals("123456789", app.text("id_free_fire"));
        assertEquals("Exitoso", app.text("exchanger_status"));
    }

    /**
     * An ID with letters makes the redeem fail, but the purchase still succeeds and the receipt
     * still shows the PIN.
     */
    @Test
    public void aPinThatCannotBeRedeemedIsStillBought() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.item("services", 7);
        app.tap("amount_select_container");
        app.item("mylistview", 0);
        app.type("free_fire_redeem", "12ab");
        app.tap("send");
        app.tap("send");

        assertEquals("Exitoso", app.text("status"));
        assertEquals("Fallido", app.text("exchanger_status"));
        assertEquals("Revisa el ID de jugador e inténtalo de nuevo.", app.text("info"));
        assertTrue(app.text("pin_text").matches("\\d{4}-\\d{4}-\\d{4}-\\d{4}"));
    }

    /**
     * The coupon typed in lower case is shown in upper case, and the 10,00 discount takes the
     * 100,00 amount to a 90,00 total.
     */
    @Test
    public void viewAPaymentReceipt() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.item("services", 4);
        app.tap("amount_select_container");
        app.item("mylistview", 0);
        app.tap("check_coupon");
        app.type("coupon", "bienvenida10");
        app.tap("send");
        assertEquals("BIENVENIDA10", app.text("code"));
        assertEquals("90,00", app.text("total"));
        app.tap("send");

        assertEquals("Exitoso", app.text("status"));
        assertEquals("Tarjeta Gamer", app.text("service"));
        assertEquals("100,00", app.text("amount"));
        assertEquals("BIENVENIDA10", app.text("code"));
        assertTrue(app.text("discount").startsWith("Bs. 10,00"));
        String pin = app.text("pin_text");
        assertTrue(pin.matches("\\d{4}-\\d{4}-\\d{4}-\\d{4}"));

        app.tap("pin_container");
        // Tapping the PIN both shows a toast and puts the PIN on the clipboard, which is read back
        // through Robolectric's application.
        assertEquals("PIN copiado: " + pin, ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pin, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.tap("share");
        // Sharing hands off a SEND intent for an image, read back with takeOutside().
        assertTrue(app.takeOutside().toString().contains("android.intent.action.SEND type=image/*"));
    }

    /**
     * Paying again from a history dialog repeats StandIn's Bs. 15,00 recharge to the same phone.
     */
    @Test
    public void browseMyServicePaymentsAndPayAgain() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        StandIn.payRecharge(user, "15");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("services");
        app.menu("my_service");
        assertTrue(app.rows("services").get(1).startsWith("Movilred Prepago " + StandIn.RECHARGE_PHONE + " #"));
        app.item("services", 1);
        assertEquals("Exitoso", app.text("title"));
        assertEquals(StandIn.RECHARGE_PHONE, app.text("number"));
        assertEquals("15,00", app.text("amount"));
        String first = app.text("transaction");
        app.tap("pay");

        assertEquals("Exitoso", app.text("status"));
        assertEquals(StandIn.RECHARGE_PHONE, app.text("account"));
        assertEquals("15,00", app.text("amount"));
        // Both numbers are compared as doubles with a tolerance of 100. The new number need only
        // be within 100 of the first plus one, which leaves room for other payments numbered in
        // between.
        assertEquals(Long.parseLong(first) + 1, Long.parseLong(app.text("number")), 100);
        app.tap("my_services");
        // There are now two payments, the recharge and this one, and the list holds one row more
        // than that.
        assertEquals(3, app.rows("services").size());
    }

    @Test
    public void checkAServiceBalanceAndPayFromIt() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("consult_balance");
        app.item("services", 0);
        assertEquals("Movilred Prepago", app.text("service"));
        app.type("phone", "4141234567");
        app.tap("send");
        assertTrue(app.text("info").contains("Plan: Prepago"));
        assertTrue(app.text("info").contains("Saldo disponible: Bs. "));
        // The consultation's "cancel_button" is its pay choice: it leads straight to a
        // confirmation for 10,00 with its 2% commission of 0,20.
        app.tap("cancel_button");
        assertEquals("10,00", app.text("amount"));
        assertEquals("0,20", app.text("commission"));
        app.tap("send");

        assertEquals("Exitoso", app.text("status"));
        assertEquals("Movilred Prepago", app.text("service"));
        assertEquals("4141234567", app.text("account"));
        assertEquals("10,00", app.text("amount"));
    }

    /**
     * Checks the consultation's number rules, then a line ending in 0, which owes nothing, so no
     * pay choice is offered.
     */
    @Test
    public void consultationTellsWhenThereIsNothingToPay() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("consult_balance");
        app.item("services", 1);
        app.tap("send");
        assertEquals("Ingresa el número a consultar.", dismiss(app));
        app.type("phone", "123");
        app.tap("send");
        assertEquals("Ingresa los 10 dígitos del teléfono, p. ej. 4141234567.", dismiss(app));
        app.type("phone", "4141234560");
        app.tap("send");
        assertTrue(app.text("info").contains("Deuda total: Bs. 0,00"));
        assertFalse("nothing to pay, no pay button", app.shows("cancel_button"));
    }

    /** The text of the message dialog on top, closed with its button. */
    private static String dismiss(AppDriver app) {
        // The text is read before the tap, because the tap closes the dialog that holds it.
        String info = app.text("info");
        app.tap("accept_button");
        return info;
    }

    /** Types an amount in the form; the amount screen opens on it and is left with Back, keeping what was typed. */
    private static void typeAmount(AppDriver app, String amount) {
        app.type("amount", amount);
        // Back leaves the amount screen, so the next tap lands on the form again.
        app.back();
    }
}
