package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Choose how to deposit, deposit by bank transfer, Pago Móvil and C2P, verify the paying phone, PayPal,
 * Webpay, see my deposits, claim a deposit, follow my deposit claims. Each test has an account of its own (deposits
 * change balances and lists). The stand-in credits a reported deposit only some seconds later, so a reported deposit
 * is seen pending.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    private static final Random RANDOM = new Random();
    /** A card's expiry (MM/yy) two years ahead. */
    private static final String EXPIRY = LocalDate.now().plusYears(2).format(DateTimeFormatter.ofPattern("MM/yy"));

    /** A bank reference no other deposit has (the stand-in takes a reference once per bank). */
    private static String reference() {
        return String.valueOf(100000000L + RANDOM.nextInt(800000000)) + "7";
    }

    /** Picks the deposit's date in the form's date dialog. */
    private static void date(AppDriver app, LocalDate day) {
        app.tap("date").date("date_picker", day.getYear(), day.getMonthValue(), day.getDayOfMonth()).tap("accept_button");
    }

    @Test
    public void chooseHowToDeposit() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("recharge");
        String methods = app.screen();
        assertTrue(methods, methods.contains("Transferencia bancaria | Comisión: 1.5%"));
        assertTrue(methods, methods.contains("Pago Móvil | Comisión: 1.5%"));
        assertTrue(methods, methods.contains("Pago Móvil C2P | Comisión: 2.0%"));
        assertTrue(methods, methods.contains("PayPal | Comisión: $ 0,30 + 5.4%"));

        // the summary's deposit button leads to the same choice
        app.back();
        app.tap("summary").tap("deposit");
        assertTrue(app.screen().contains("Pago Móvil C2P | Comisión: 2.0%"));
    }

    @Test
    public void depositByBankTransfer() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        String reference = reference();
        app.tap("recharge").item("deposit_methods", 0); // bank transfer
        app.item("banks", 0);                            // from Banco Andino
        // the app's account to transfer to, with the account's note on top
        assertEquals("01010000000000000001", app.text("number"));
        assertEquals("Pagos Digitales C.A.", app.text("holder"));
        app.tap("accept_button").tap("next");

        app.type("amount", "500,00").type("number", reference);
        date(app, LocalDate.now().minusDays(1));
        app.tap("btn_send");
        assertEquals(reference, app.text("reference"));
        assertEquals("500,00", app.text("total"));
        app.tap("send");

        assertEquals(string(R.string.pending_deposit), app.text("status"));
        assertEquals(reference, app.text("reference"));
        assertEquals("500,00", app.text("amount"));
        assertEquals("01010000000000000001", app.text("account"));
        // the report is in the list of deposits, still pending
        app.tap("my_deposits");
        List<String> rows = app.rows("deposits");
        assertTrue(rows.toString(), rows.contains("→ | REF " + reference + " | 500,00"));
    }

    @Test
    public void bankTransferReportIsChecked() {
        String user = StandIn.newCompleteAccount();
        String taken = reference();
        StandIn.reportDeposit(user, "150", taken);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 0);

        // a bank whose deposits are not processed now cannot be chosen
        app.item("banks", 1);
        assertEquals(string(R.string.no_bank_select), app.text("info"));
        app.tap("accept_button");
        // the account already used skips the screen of the account's data
        app.item("banks", 0);
        assertTrue(app.shows("btn_send"));

        app.tap("btn_send");
        assertEquals(string(R.string.valid_reference_number), app.text("info"));
        app.tap("accept_button").type("number", "123456789012345678901").tap("btn_send");
        assertEquals(string(R.string.error_reference_number), app.text("info"));
        app.tap("accept_button").type("number", taken).tap("btn_send");
        assertEquals(string(R.string.valid_amount_deposit), app.text("info"));
        app.tap("accept_button").type("amount", "50,00").tap("btn_send");
        assertEquals(string(R.string.valid_date_deposit), app.text("info"));
        app.tap("accept_button");
        date(app, LocalDate.now());

        // the service's own rules: the minimum, and a reference reported before
        app.tap("btn_send").tap("send");
        assertEquals("El monto mínimo es Bs. 100,00.", app.text("info"));
        app.tap("accept_button").type("amount", "500,00").tap("btn_send").tap("send");
        assertEquals("La referencia " + taken + " ya fue reportada en otro depósito.", app.text("info"));
    }

    @Test
    public void depositByPagoMovil() {
        String user = StandIn.newCompleteAccount();
        StandIn.verifyMainPhone(user);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 1);
        // the verified phone is offered; the user confirms it is theirs and pays from it
        String phone = app.text("phone");
        assertTrue(phone, phone.matches("0414 \\d{3} \\d{4}"));
        app.tap("accept_button");
        assertTrue(app.shows("check_phone_to_deposit"));
        app.tap("check_phone_to_deposit").tap("check_own_phone").tap("accept_button");

        // the app's Pago Móvil data to pay to, and the phone paid from
        assertEquals("0414 000 0001", app.text("number"));
        assertEquals("Pagos Digitales C.A.", app.text("holder"));
        assertEquals(phone, app.text("phone"));
        app.tap("next");
        assertEquals("Verifica tu teléfono para poder depositar desde él.", app.text("info"));
        app.tap("close");
        assertTrue(app.shows("recharge"));
    }

    @Test
    public void depositByC2p() {
        String user = StandIn.newCompleteAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 2);
        app.tap("bank").item("mylistview", 0); // Banco Andino
        app.type("amount", "200,00").type("identification", StandIn.identification(user))
                .item("telephone_area", 1).type("phone", "1234567").type("token_c2p", "12345678");
        app.tap("btn_send");
        assertEquals("V" + StandIn.identification(user), app.text("identification"));
        assertEquals("4141234567", app.text("phone"));
        app.tap("send");

        // the bank approves at once: the deposit is credited, less its 2 % commission
        assertEquals(string(R.string.success), app.text("status"));
        assertEquals("200,00", app.text("amount"));
        app.tap("close");
        app.tap("summary");
        assertEquals("196,00", app.text("balance"));
    }

    @Test
    public void c2pFormIsChecked() {
        String user = StandIn.newCompleteAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 2);

        app.tap("btn_send");
        assertEquals(string(R.string.info_bank_select), app.text("info"));
        app.tap("accept_button").tap("bank").item("mylistview", 0).tap("btn_send");
        assertEquals(string(R.string.info_identification), app.text("info"));
        app.tap("accept_button").type("identification", "11111111").tap("btn_send");
        assertEquals(string(R.string.info_phone), app.text("info"));
        app.tap("accept_button").item("telephone_area", 1).type("phone", "1234567").tap("btn_send");
        assertEquals(string(R.string.valid_amount_deposit), app.text("info"));
        app.tap("accept_button").type("amount", "200,00").type("token_c2p", "1234").tap("btn_send");
        assertEquals(string(R.string.valid_token_c2p), app.text("info"));

        // the bank's rules: the cédula must be the account holder's, the amount within the method's limits
        app.tap("accept_button").type("token_c2p", "12345678").tap("btn_send").tap("send");
        assertEquals("La cédula o RIF no coincide con la del titular de la cuenta.", app.text("info"));
        app.tap("accept_button").type("identification", StandIn.identification(user)).type("amount", "60.000,00")
                .tap("btn_send").tap("send");
        assertEquals("El monto máximo es Bs. 50.000,00.", app.text("info"));
    }

    @Test
    public void verifyThePayingPhone() {
        String user = StandIn.newCompleteAccount(); // its main phone is not verified: no phone is offered
        String number = "424" + (1000000 + RANDOM.nextInt(8999999));
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 1);
        app.type("phone", "0" + number).tap("check_phone_to_deposit").tap("check_own_phone").tap("accept_button");

        // a code goes to the phone by SMS
        assertEquals("Te enviamos un código por SMS al +58" + number + ".", app.text("info"));
        app.tap("send");
        assertEquals(string(R.string.error_empty_code), app.text("info"));
        app.tap("accept_button").type("code", "123").tap("send");
        assertEquals(string(R.string.error_valid_code), app.text("info"));
        String code = StandIn.code("+58" + number);
        String wrong = code.equals("111111") ? "222222" : "111111";
        app.tap("accept_button").type("code", wrong).tap("send");
        assertEquals("El código no es válido o ha expirado.", app.text("info"));
        app.tap("accept_button").type("code", code).tap("send");

        // verified, the deposit goes on to the app's Pago Móvil data
        assertEquals("0414 000 0001", app.text("number"));
        assertEquals("0" + number.substring(0, 3) + " " + number.substring(3, 6) + " " + number.substring(6),
                app.text("phone"));
    }

    @Test
    public void aPhoneTypedWithoutItsZeroIsSentWhole() {
        String number = "4240" + (100000 + RANDOM.nextInt(899999));
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 1);
        app.type("phone", number).tap("check_phone_to_deposit").tap("check_own_phone").tap("accept_button");
        assertEquals("Te enviamos un código por SMS al +58" + number + ".", app.text("info"));
    }

    @Test
    public void depositWithPaypal() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 3);
        app.tap("send");
        // PayPal's own page, from the session's settings
        assertEquals("https://www.paywallet.example/paypal/checkout?platform=android", app.page("paypal"));
        app.web("paypal", null);
        assertEquals(string(R.string.minimum_deposit) + " $5,00", app.text("info"));
        app.tap("accept_button");

        // the user pays on PayPal, which returns to the success address with the amount and its transaction
        app.web("paypal", "https://www.paywallet.example/paypal/success?amt=20.00&tx=PAYPALTX" + reference());
        String info = app.text("info");
        assertTrue(info, info.startsWith(string(R.string.your_reload) + " #"));
        assertTrue(info, info.endsWith(string(R.string.end_info_deposit)));
    }

    @Test
    public void webpayAmountIsChecked() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.tap("recharge").item("deposit_methods", 4);
        app.tap("btn_send");
        assertEquals(string(R.string.valid_amount_deposit), app.text("info"));
        app.tap("accept_button").type("amount", "2,00").tap("btn_send");
        assertEquals(string(R.string.valid_amount_deposit_min) + " 5 $", app.text("info"));
        app.tap("accept_button").type("amount", "600,00").tap("btn_send");
        assertEquals(string(R.string.valid_amount_deposit_max) + " 500 $", app.text("info"));
    }

    @Test
    public void depositWithWebpay() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        String form = webpayCardPage(app);
        // Webpay's card page for the order, then the card is paid and approved
        String order = app.screen().replaceAll("(?s).*\"Webpay: orden (\\d+), \\$ 20,00 con tarjeta.*", "$1");
        app.web("webpay", form + "&card_number=4111111111111111&expiry=" + EXPIRY + "&cvv=123");

        assertTrue(app.screen().contains(string(R.string.lay_pago_realizado_con_exito)));
        assertEquals("$ 20,00", app.text("amount"));
        assertEquals(order, app.text("reference"));
        assertEquals(order, app.text("buy_order"));
        assertEquals("1111", app.text("card_number"));
        assertEquals("DÉBITO", app.text("payment_type"));
        // the deposits list opens the new deposit's dialog, and back on the home its cards work again
        app.tap("my_deposits").item("deposits", 1);
        assertEquals(string(R.string.success), app.text("title"));
        app.tap("accept_button").back().tap("recharge");
        assertTrue(app.shows("deposit_methods"));
    }

    @Test
    public void webpayCardIsDeclined() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        // a card number whose check digit is wrong
        app.web("webpay", webpayCardPage(app) + "&card_number=4111111111111112&expiry=" + EXPIRY + "&cvv=123");
        assertEquals("Tarjeta rechazada: el número de tarjeta no es válido.", app.text("text_error"));
        // the success panel's rows stay hidden
        assertFalse(app.shows("reference"));
        // back on the home, its cards open their screens again
        app.tap("close").tap("recharge");
        assertTrue(app.shows("deposit_methods"));
    }

    /** Turning the phone on Webpay's result: the app is created again, and after the PIN it is at its landing. */
    @Test
    public void webpayResultOutlivesTurningThePhone() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(), StandIn.PASSWORD);
        app.web("webpay", webpayCardPage(app) + "&card_number=4111111111111112&expiry=" + EXPIRY + "&cvv=123");
        app.rotate().pin(StandIn.PIN);
        assertTrue(app.shows("session"));
    }

    @Test
    public void seeMyDeposits() {
        String user = StandIn.newCompleteAccount();
        StandIn.fund(user, "1000");
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        String reference = reference();
        StandIn.reportDeposit(user, "300", reference);
        app.tap("recharge").tap("deposits").menu("my_deposits");

        List<String> rows = app.rows("deposits");
        assertTrue(rows.toString(), rows.contains("→ | REF " + reference + " | 300,00"));
        // the newest first: the pending report offers a claim
        app.item("deposits", 1);
        assertEquals(string(R.string.pending), app.text("title"));
        assertTrue(app.shows("claim_button"));
        app.tap("accept_button");
        // the credited deposit offers none
        app.item("deposits", 2);
        assertEquals(string(R.string.success), app.text("title"));
        assertFalse(app.shows("claim_button"));
    }

    @Test
    public void claimADeposit() throws IOException {
        String user = StandIn.newCompleteAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        String reference = reference();
        String deposit = StandIn.reportDeposit(user, "300", reference);
        app.tap("recharge").tap("deposits").menu("my_deposits").item("deposits", 1).tap("claim_button");
        assertEquals(reference, app.text("number"));
        assertEquals(deposit, app.text("transaction"));

        app.tap("btn_send");
        assertEquals(string(R.string.error_reason_img_deposit_claim), app.text("info"));
        app.tap("accept_button").tap("btn_upfile").file(receipt().getPath()).tap("btn_send");
        assertEquals(string(R.string.error_reason_deposit_claim), app.text("info"));
        app.tap("accept_button").type("reason", "El banco ya debitó la transferencia.").tap("btn_send");

        // the claim is filed, with the receipt, and shown
        assertEquals(string(R.string.pending_deposit), app.text("status"));
        assertEquals("El banco ya debitó la transferencia.", app.text("reason"));
        assertEquals(deposit, app.text("transfer_number"));
    }

    @Test
    public void followMyDepositClaims() {
        String user = StandIn.newCompleteAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        String reference = reference();
        String deposit = StandIn.reportDeposit(user, "300", reference);
        String claim = StandIn.claimDeposit(user, deposit, "No veo el depósito en mi billetera.");
        app.tap("recharge").tap("deposits").menu("my_deposits_claims");

        List<String> rows = app.rows("claims");
        assertTrue(rows.toString(), rows.contains("No veo el depósito en mi billetera."));
        app.item("claims", 1);
        assertEquals(claim, app.text("claim"));
        assertEquals(deposit, app.text("transfer_number"));
        assertEquals(reference, app.text("bank_reference"));
        assertEquals("No veo el depósito en mi billetera.", app.text("reason"));
        // support takes the claim up a few seconds after it is filed: it is pending, or already being processed
        String status = app.text("status");
        assertTrue(status, status.equals(string(R.string.pending_deposit)) || status.equals(string(R.string.processing)));
    }

    /** A receipt picture the user attaches: a one-pixel PNG. */
    private static File receipt() throws IOException {
        File file = File.createTempFile("comprobante", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return file;
    }

    /** Goes from home to Webpay's card page for a deposit of $ 20,00; the page's submit address, as it says. */
    private static String webpayCardPage(AppDriver app) {
        app.tap("recharge").item("deposit_methods", 4);
        app.type("amount", "20,00").tap("btn_send").web("webpay", null);
        return app.screen().replaceAll("(?s).*webpay WebView (\\S+)/dist/index\\.html\\?(\\S+).*", "$1/pay?$2");
    }
}
