/*
 * Robolectric tests that drive the app through AppDriver by view-id names. Each test creates its
 * own account with StandIn, logs in, fills forms and asserts on texts. The expected texts are
 * either string resources read with string or the service's literal messages. Tests share nothing
 * but the static fillResidence helper. Every info dialog is dismissed with accept_button before
 * the next form action, and each test corrects one field before the next send, so that each send
 * fails on a single rule.
 */
package com.ralvezo.biyuyo.jobs;

import static com.ralvezo.biyuyo.support.AppDriver.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.widget.Checkable;
import com.ralvezo.biyuyo.R;
import com.ralvezo.biyuyo.support.AppDriver;
import com.ralvezo.biyuyo.support.StandIn;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

/** The user's own data, its verification, the password and the fingerprint login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Gender, state and municipality from their lists, and an address of six words. */
    private static void fillResidence(AppDriver app) {
        // item picks a row by its index in the list dialog named mylistview, so the values chosen
        // depend on the order in which the lists show their rows.
        app.tap("gender").item("mylistview", 1);
        app.tap("state_address").item("mylistview", 2);
        // The municipality is picked after the state; in editMyDataAndUploadADocument, state row 2
        // and municipality row 1 read back as Zulia and San Francisco.
        app.tap("municipality").item("mylistview", 0);
        // mandatoryDataFormAsksForEverything shows that the two-word "Calle Real" is refused with
        // info_residence_address, while this longer address passes.
        app.type("residence_address", "Calle Real casa numero diez sector centro");
    }

    @Test
    public void completeTheMandatoryData() {
        // With false as the first argument, the login lands on the mandatory data form, as the
        // next assertion checks; the tests that pass true go on to the menu.
        String user = StandIn.newCompleteAccount(false, true);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // the home sends a user whose data the service has not checked to the data form first
        assertTrue(app.shows("policy_check"));
        fillResidence(app);
        // The policy box must be ticked before sending; mandatoryDataFormAsksForEverything shows
        // that a send without it ends in info_term_new.
        app.tap("policy_check").tap("btn_send");
        assertEquals(string(R.string.info_data_update), app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("summary"));

        // the next session goes straight to the home
        app.tap("logout").tap("accept_button");
        // A fresh login from the landing screen with the same user and StandIn.PASSWORD shows that
        // the service kept the saved data.
        app.tap("session").type("user", user).type("password", StandIn.PASSWORD).tap("btn_sesion");
        assertTrue(app.shows("summary"));
        assertFalse(app.shows("policy_check"));
    }

    @Test
    public void mandatoryDataFormAsksForEverything() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(false, true), StandIn.PASSWORD);
        // Sending the empty form gives info_form; after that the checks come one field at a time:
        // the address first, then the policy box.
        app.tap("btn_send");
        assertEquals(string(R.string.info_form), app.text("info"));
        app.tap("accept_button");
        fillResidence(app);
        // Overwrites the address that fillResidence typed with just two words, so only the address
        // rule fails.
        app.type("residence_address", "Calle Real");
        app.tap("btn_send");
        assertEquals(string(R.string.info_residence_address), app.text("info"));
        app.tap("accept_button");
        app.type("residence_address", "Calle Real casa numero diez sector centro");
        app.tap("btn_send");
        assertEquals(string(R.string.info_term_new), app.text("info"));
        app.tap("accept_button");
        // leaving the form without saving offers to log out
        app.tap("back");
        assertEquals(string(R.string.info_logout), app.text("info"));
    }

    @Test
    public void setUpPhoneAndPinToUnlockTheWallet() {
        String user = StandIn.newAccount();
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        // a new account has no phone and no PIN yet: the settings screen asks for them first
        assertTrue(app.shows("repin"));
        // The suffix comes from the clock, so the typed number changes between runs; with a
        // positive nanoTime it is 100 to 999, giving a ten-digit phone.
        app.type("phone", "4145550" + (100 + (int) (System.nanoTime() % 900)));
        app.tap("pin");
        // The PIN is entered twice. The first entry only switches pin_title to the confirmation
        // prompt, and the second must match it.
        app.pin("246802");
        assertEquals(string(R.string.secure_re_new_pin), app.text("pin_title"));
        app.pin("246802");
        app.tap("btn_send");
        assertEquals(string(R.string.info_data), app.text("info"));
        app.tap("accept_button");
        // on to the home, which asks for the remaining data and the e-mail check
        assertFalse(app.shows("repin"));
        assertEquals(string(R.string.verify_email), app.text("title"));

        // the next start opens the home, not the settings screen again
        AppDriver again = new AppDriver().launch();
        assertFalse(again.shows("repin"));
        assertEquals(string(R.string.verify_email), again.text("title"));
    }

    @Test
    public void setUpRejectsAShortPhoneAndDifferentPins() {
        AppDriver app = new AppDriver().logIn(StandIn.newAccount(), StandIn.PASSWORD);
        // Three digits are refused with error_phone when sending, before any PIN has been entered.
        app.type("phone", "414").tap("btn_send");
        assertEquals(string(R.string.error_phone), app.text("info"));
        app.tap("accept_button");
        app.tap("pin");
        app.pin("111111");
        // A second entry that differs from the first is refused on the pad itself. The error shows
        // and the title returns to secure_new_pin, so both entries start over.
        app.pin("222222");
        assertEquals(string(R.string.info_pin_equal), app.text("error"));
        assertEquals(string(R.string.secure_new_pin), app.text("pin_title"));
    }

    @Test
    public void editMyDataAndUploadADocument() throws IOException {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(true, true), StandIn.PASSWORD);
        // The data screen is reached through the side menu's item named date.
        app.tap("menu").menu("date");
        app.type("name", "ANA MARIA PRUEBA");
        app.tap("state_address").item("mylistview", 2);
        app.tap("municipality").item("mylistview", 1);
        // createTempFile gives a generated name ending in .png; that name is what the screen shows
        // as the subtitle after the file is picked.
        File picture = File.createTempFile("cedula", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode( // one white pixel
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="));
        // file answers the picker opened by the upload button with this path.
        app.tap("btn_upfile_identification").file(picture.getPath());
        assertEquals(picture.getName(), app.text("identification_image_subtitle"));
        app.tap("btn_send");
        assertEquals(string(R.string.info_data_update), app.text("info"));
        app.tap("accept_button");

        // the screen reloads what the service now holds
        assertEquals("ANA MARIA PRUEBA", app.text("name"));
        // These are reloaded from the service: state row 2 and municipality row 1 from the form
        // come back as these names.
        assertEquals("Zulia", app.text("state_address"));
        assertEquals("San Francisco", app.text("municipality"));
        assertEquals("Archivo cargado, en revisión.", app.text("identification_confirming"));
        // Once a document is under review, its upload button is hidden.
        assertFalse(app.shows("btn_upfile_identification"));
        app.tap("back").tap("menu");
        // The side menu's profile_name shows the new name as well.
        assertEquals("ANA MARIA PRUEBA", app.text("profile_name"));
    }

    @Test
    public void dataFormRejectsBadInput() throws IOException {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(true, true), StandIn.PASSWORD);
        app.tap("menu").menu("date");
        // The failures come in order: a one-word name, then a three-digit phone, then an e-mail
        // without a domain. Each one is fixed before the next send.
        app.type("name", "ANA").tap("btn_send");
        assertEquals(string(R.string.info_name), app.text("info"));
        app.tap("accept_button");
        app.type("name", "ANA PRUEBA").type("phone", "414").tap("btn_send");
        assertEquals(string(R.string.info_phone), app.text("info"));
        app.tap("accept_button");
        app.type("phone", "4145550000").type("email", "ana@").tap("btn_send");
        assertEquals(string(R.string.info_email), app.text("info"));
        app.tap("accept_button");
        File big = File.createTempFile("cedula", ".png");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            // The file is one byte over 5,000,000; the picker refuses it with the support-file
            // message before any send.
            out.setLength(5_000_001);
        }
        app.tap("btn_upfile_identification").file(big.getPath());
        assertEquals(string(R.string.text_info_ticket_support_file), app.text("info"));
    }

    @Test
    public void verifyMyEmailFromMyData() {
        String user = StandIn.newCompleteAccount(true, true);
        // The new address is built from the user name, so each run uses its own e-mail.
        String changed = "c" + user + "@mail.example";
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("menu").menu("date");
        assertTrue(app.shows("checked_email"));
        // Changing a verified address first asks for confirmation with verified_email_info; send
        // in that dialog goes on to save.
        app.type("email", changed).tap("btn_send");
        assertEquals(string(R.string.verified_email_info), app.text("info"));
        app.tap("send");
        assertEquals(string(R.string.info_data_update), app.text("info"));
        app.tap("accept_button");
        // the changed address waits for its verification
        assertEquals(changed, app.text("email"));
        // The first send asks for a code for the new address; StandIn.code reads the code issued
        // for that same address.
        app.tap("verify_email");
        assertEquals(string(R.string.verify_email_sms_confirmation), app.text("info"));
        app.tap("send");
        app.type("code", StandIn.code(changed)).tap("send");
        assertEquals(string(R.string.message_verify_email), app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("checked_email"));
        assertFalse(app.shows("verify_email"));
    }

    @Test
    public void verifyMyPhoneBySms() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(true, true), StandIn.PASSWORD);
        app.tap("menu").menu("date");
        String phone = app.text("phone");
        app.tap("verify_phone");
        // The template has :Phone and :Code placeholders; :Code is filled with the country code
        // +58, not with the SMS code.
        assertEquals(string(R.string.verify_phone_sms_confirmation).replace(":Phone", phone).replace(":Code", "+58"),
                app.text("info"));
        app.tap("send");
        // The code is looked up by the full number: +58 followed by the phone that the data screen
        // shows.
        app.type("code", StandIn.code("+58" + phone)).tap("send");
        assertEquals("Teléfono verificado.", app.text("info"));
        app.tap("accept_button");

        // back on the home; the data screen now shows the phone as verified
        app.tap("menu").menu("date");
        assertTrue(app.shows("checked_phone"));
        assertFalse(app.shows("verify_phone"));
    }

    @Test
    public void phoneVerificationRejectsBadCodes() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(true, true), StandIn.PASSWORD);
        app.tap("menu").menu("date");
        // The first send requests the code; the second, with the field still empty, gives
        // error_empty_code.
        app.tap("verify_phone").tap("send");
        app.tap("send");
        assertEquals(string(R.string.error_empty_code), app.text("info"));
        app.tap("accept_button");
        // A five-digit code is refused with error_valid_code; only the six-digit codes in the loop
        // get the service's expiry message.
        app.type("code", "12345").tap("send");
        assertEquals(string(R.string.error_valid_code), app.text("info"));
        app.tap("accept_button");
        // three wrong codes end the session
        for (int i = 0; i < 3; i++) {
            // Each wrong six-digit code gets the service's message; after the third is dismissed,
            // the app is back at the session screen.
            app.type("code", "000000").tap("send");
            assertEquals("El código no es válido o ha expirado.", app.text("info"));
            app.tap("accept_button");
        }
        assertTrue(app.shows("session"));
    }

    @Test
    public void changeMyPassword() {
        String user = StandIn.newCompleteAccount(true, true);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("menu").menu("password");
        app.type("current_password", StandIn.PASSWORD).type("password", "Nueva1234!").type("re_password", "Nueva1234!");
        app.tap("btn_send");
        assertEquals(string(R.string.info_change_password), app.text("info"));
        app.tap("accept_button");
        assertTrue(app.shows("summary"));

        // the new password is the one that logs in
        app.tap("logout").tap("accept_button");
        app.tap("session").type("user", user).type("password", "Nueva1234!").tap("btn_sesion");
        assertTrue(app.shows("summary"));
    }

    @Test
    public void passwordChangeRejectsBadInput() {
        AppDriver app = new AppDriver().logIn(StandIn.newCompleteAccount(true, true), StandIn.PASSWORD);
        app.tap("menu").menu("password");
        // Without the current password the send fails first on invalid_current_password; the new
        // password alone is not enough.
        app.type("password", "Nueva1234!").type("re_password", "Nueva1234!").tap("btn_send");
        assertEquals(string(R.string.invalid_current_password), app.text("info"));
        app.tap("accept_button");
        // "abc" fails the strength rule with info_password_new, even though both fields match.
        app.type("current_password", StandIn.PASSWORD).type("password", "abc").type("re_password", "abc").tap("btn_send");
        assertEquals(string(R.string.info_password_new), app.text("info"));
        app.tap("accept_button");
        app.type("password", "Nueva1234!").type("re_password", "Nueva9999!").tap("btn_send");
        assertEquals(string(R.string.info_re_password), app.text("info"));
        app.tap("accept_button");
        // The confirmation is put back in line with the password left as Nueva1234!, so only the
        // wrong current password remains, which the service refuses with its own text.
        app.type("current_password", "Otra1234!").type("re_password", "Nueva1234!").tap("btn_send");
        assertEquals("La contraseña no es correcta.", app.text("info"));
    }

    @Test
    public void turnFingerprintLoginOnAndOff() {
        String user = StandIn.newCompleteAccount(true, true);
        AppDriver app = new AppDriver().logIn(user, StandIn.PASSWORD);
        app.tap("menu").menu("password");
        // find returns the view itself; reading it through Checkable gives the switch's state.
        assertFalse(((Checkable) app.find("switch_finger")).isChecked());
        app.tap("switch_finger");
        assertEquals(string(R.string.switch_finger_info_confirm), app.text("info"));
        app.tap("accept_button");
        // the session ends so that the next login with the password enrols the fingerprint
        assertTrue(app.shows("session"));

        // turned on for the next session, and off again
        app.tap("session").type("user", user).type("password", StandIn.PASSWORD).tap("btn_sesion");
        app.tap("menu").menu("password");
        assertTrue(((Checkable) app.find("switch_finger")).isChecked());
        app.tap("switch_finger");
        // Switching off only asks for confirmation: the session stays open, and back returns to
        // the home, where the menu reopens the screen.
        assertEquals(string(R.string.switch_finger_desactivate_confirm), app.text("info"));
        app.tap("accept_button");
        app.back().tap("menu").menu("password");
        assertFalse(((Checkable) app.find("switch_finger")).isChecked());
    }

    @Test
    public void fingerprintNeedsADeviceThatCanCheckIt() {
        AppDriver app = new AppDriver();
        // the host's phone has an enrolled fingerprint: this one has none
        ShadowBiometricManager biometrics =
                Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // Set before logIn, so the device already reports that it cannot authenticate when the
        // switch is tapped.
        biometrics.setCanAuthenticate(false);
        app.logIn(StandIn.newCompleteAccount(true, true), StandIn.PASSWORD);
        app.tap("menu").menu("password");
        app.tap("switch_finger");
        assertEquals(string(R.string.finger_info_4), app.text("info"));
        // The switch stays off after the refusal.
        assertFalse(((Checkable) app.find("switch_finger")).isChecked());
    }
}
