/*
 * Robolectric tests that drive QRcode through the scanner. The host stands in for the camera by
 * answering CaptureAct's request with a result. After a successful scan, the text must be stored
 * through SharedPreferencesManager, and the activity QRcode then starts must be a MainActivity
 * whose list button opens Druga_strona_Lista2. A cancelled scan must store and start nothing. The
 * scan helper must run before receiveResult, because it takes the scanner intent off the
 * started-activity queue.
 */
package com.example.sigma_projekt_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 11: access by QR code through CaptureAct, and the geometry screen. */
@RunWith(RobolectricTestRunner.class)
public class QrAccessTest {

    /**
     * Clicks the scan button and checks that the started intent targets CaptureAct. Robolectric's
     * receiveResult needs this intent to find the request code QRcode used.
     */
    private Intent scan(QRcode qr) {
        qr.findViewById(R.id.QRscan).performClick();
        Intent scan = shadowOf(qr).getNextStartedActivity();
        assertEquals(CaptureAct.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    @Test
    public void scannedTextIsStoredAndOpensTheGate() {
        QRcode qr = Robolectric.buildActivity(QRcode.class).setup().get();
        // The host plays the camera: it hands back what the scanner read.
        shadowOf(qr).receiveResult(scan(qr), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "inst;7"));
        // The stored value must equal the scanned text exactly, here "inst;7".
        assertEquals("inst;7", SharedPreferencesManager.odczytajQRZmienna(qr));

        // The scanner intent was already taken from the queue, so this is the intent QRcode starts
        // after a good scan.
        Intent back = shadowOf(qr).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        main.findViewById(R.id.ButtLista).performClick();
        // The list button opening Druga_strona_Lista2 shows that the stored value now lets
        // MainActivity pass its access check.
        assertEquals(Druga_strona_Lista2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledScanStoresNothing() {
        QRcode qr = Robolectric.buildActivity(QRcode.class).setup().get();
        // RESULT_CANCELED with no data intent imitates the user backing out of the scanner.
        shadowOf(qr).receiveResult(scan(qr), Activity.RESULT_CANCELED, null);
        assertNull(SharedPreferencesManager.odczytajQRZmienna(qr));
        // The CaptureAct intent was already taken by scan, so null means nothing else was started
        // after the cancel.
        assertNull(shadowOf(qr).getNextStartedActivity());
    }

    @Test
    public void geometryScreenShowsItsLayout() {
        PostGeometria screen = Robolectric.buildActivity(PostGeometria.class).setup().get();
        // The content frame holds exactly one child once setContentView has run once.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
