package com.ralvezo.biyuyo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import com.ralvezo.biyuyo.support.AppDriver;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The QR scanner of a transfer (QrTransferFragment, a me.dm7 ZXingScannerView over the camera). The user opens
 * the transfer from the main drawer's "transfers" item and taps the QR button.
 */
@RunWith(RobolectricTestRunner.class)
public class QrTransferTest {

    @Test
    public void qrButtonOfTransferOpensTheScanner() {
        AppDriver app = new AppDriver().logIn("demo", "Demo1234!");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.tap("menu").menu("transfers");
        assertTrue(app.shows("wallet"));

        app.tap("qr");
        ViewGroup frame = (ViewGroup) app.find("content_frame");
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof ZXingScannerView);

        app.back();
        assertTrue(app.shows("wallet"));
    }
}
