/*
 * Robolectric tests of the report flow. The list screen Druga_strona_Lista2 starts Dodawanie for a
 * result, and the test feeds Dodawanie a photo through a faked gallery reply. It then fills the
 * description dialog and the type spinner and confirms. The saved row is then found straight in
 * PostgreSQL by its unique description, with repeated queries because the insert finishes later.
 * Other tests cover a cancelled pick, a photo without GPS tags, a save that fails when db.host
 * points nowhere, a deleted card that must stay deleted, the back button, and Database_2's extra
 * connection.
 */
package com.example.sigma_projekt_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

/** Jobs 5, 6 and 14: the reports list, adding a report into PostgreSQL, the extra connection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for real
public class ReportsTest {
    /**
     * Gives each test a fresh directory for its JPEGs and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Druga_strona_Lista2 openList() {
        return Robolectric.buildActivity(Druga_strona_Lista2.class).setup().get();
    }

    /**
     * The LinearLayout that holds one child view per card.
     */
    private static LinearLayout cards(Activity list) {
        return list.findViewById(R.id.container);
    }

    /** Picks the photo in Dodawanie; the host plays the gallery and answers with the file. */
    private static void pickPhoto(Dodawanie dodawanie, File photo) {
        dodawanie.findViewById(R.id.dodajZdjecie).performClick();
        // Takes both the intent and the request code that Dodawanie started for the gallery.
        IntentForResult pick = shadowOf(dodawanie).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Dodawanie must ask with request code 101, and its result handling is matched against the
        // same code.
        assertEquals(101, pick.requestCode);
        // Answers as a gallery would, with a file Uri pointing at the JPEG.
        shadowOf(dodawanie).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void reportIsSavedToPostgresAndShownAsACard() throws Exception {
        // A random UUID makes the description unique, so the SELECT by opis finds only this run's
        // row even if the table holds older ones.
        String opis = "Zgłoszenie " + UUID.randomUUID();
        Druga_strona_Lista2 list = openList();
        list.findViewById(R.id.dodaj).performClick();
        IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // Building Dodawanie from the intent the list started keeps that request, so Dodawanie's
        // result can later be delivered back to the list.
        Dodawanie dodawanie = Robolectric.buildActivity(Dodawanie.class, add.intent).setup().get();

        // Both coordinates are whole quarter degrees, so the EXIF rationals hold them exactly:
        // 52.25 is written as 52/1,15/1,0/1 and 21.5 as 21/1,30/1,0/1. They therefore come back as
        // exactly the strings asserted below.
        pickPhoto(dodawanie, Jpeg.write(folder.getRoot(), "awaria.jpg", new double[] {52.25, 21.5}));
        dodawanie.findViewById(R.id.dodajD).performClick();
        // The latest dialog is the description popup that dodajD opened.
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.editText)).setText(opis);
        popup.findViewById(R.id.button3).performClick();
        Spinner rodzaj = dodawanie.findViewById(R.id.spinner);
        rodzaj.setSelection(2);
        // Runs the queued main-looper work, including the spinner's selection callback, before
        // textView2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rodzaj.getSelectedItem(), ((TextView) dodawanie.findViewById(R.id.textView2)).getText().toString());
        // Confirming starts the save into zdarzenia2.
        dodawanie.findViewById(R.id.Zatwierdz).performClick();

        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:25432/exampledb", "DB_USER", "DB_PASSWORD");
             PreparedStatement query = db.prepareStatement("SELECT longitude, latitude, rodzaj FROM zdarzenia2 WHERE opis = ?")) {
            query.setString(1, opis);
            boolean found = false;
            // At most 100 queries 100 ms apart, about ten seconds, before the test gives up.
            for (int i = 0; i < 100 && !found; i++) { // Database_2 inserts on its own thread
                try (ResultSet row = query.executeQuery()) {
                    if (row.next()) {
                        found = true;
                        // The SELECT lists longitude first, so 21.5 is the second array element
                        // and 52.25 the first, which was written as latitude.
                        assertEquals("21.5", row.getString(1));
                        assertEquals("52.25", row.getString(2));
                        assertEquals(rodzaj.getSelectedItem(), row.getString(3));
                    }
                }
                Thread.sleep(100);
            }
            assertTrue("no row in zdarzenia2", found);
        }

        // A successful save must finish Dodawanie.
        assertTrue(dodawanie.isFinishing());
        // Robolectric does not pass results between activities, so Dodawanie's result code and
        // data are handed to the list by hand.
        shadowOf(list).receiveResult(add.intent, shadowOf(dodawanie).getResultCode(), shadowOf(dodawanie).getResultIntent());
        // A new list activity builds its cards from storage, and Robolectric starts each test with
        // empty preferences, so exactly one card means only this report was added.
        LinearLayout again = cards(openList());
        assertEquals(1, again.getChildCount());
        assertEquals(opis, ((TextView) again.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void cancelledPickIsIgnoredAndPhotoWithoutALocationTagIsReported() throws Exception {
        Dodawanie dodawanie = Robolectric.buildActivity(Dodawanie.class).setup().get();
        dodawanie.findViewById(R.id.dodajZdjecie).performClick();
        // A cancelled pick with no data must be ignored and show no toast.
        shadowOf(dodawanie).receiveResult(shadowOf(dodawanie).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        // Passing null coordinates writes a JPEG with no GPS tags, which must produce the "[1]"
        // location error toast.
        pickPhoto(dodawanie, Jpeg.write(folder.getRoot(), "bez.jpg", null));
        assertEquals("Błąd pobierania znacznika lokalizacji ze zdjęcia. [1]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportThatIsNotSavedStaysOnScreen() {
        // The previous value is kept so that the finally block can restore it for later tests.
        String host = System.getProperty("db.host");
        System.setProperty("db.host", "127.0.0.2"); // no PostgreSQL listens there
        try {
            Dodawanie dodawanie = Robolectric.buildActivity(Dodawanie.class).setup().get();
            // Confirming here fails to connect; Dodawanie must show the failure toast and stay
            // open.
            dodawanie.findViewById(R.id.Zatwierdz).performClick();
            assertEquals("Nie udało się zapisać zgłoszenia", ShadowToast.getTextOfLatestToast());
            assertFalse(dodawanie.isFinishing());
        } finally {
            System.setProperty("db.host", host);
        }
    }

    @Test
    public void deletedCardStaysGone() {
        // commit() writes synchronously, so the list sees both cards when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefss", 0).edit()
                .putString("card_1", "Pierwsze").putString("card_2", "Drugie").commit();
        Druga_strona_Lista2 list = openList();
        assertEquals(2, cards(list).getChildCount());
        cards(list).getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(1, cards(list).getChildCount());
        // A new list activity rereads storage, so one card showing "Drugie" proves the deletion
        // was saved, not only removed from the view.
        LinearLayout again = cards(openList());
        assertEquals(1, again.getChildCount());
        assertEquals("Drugie", ((TextView) again.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void powrotOpensTheStartScreen() {
        Druga_strona_Lista2 list = openList();
        list.findViewById(R.id.powrot).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extraConnectionIsOpen() throws Exception {
        // isValid(5) asks the driver to check the session with a five-second timeout, and
        // try-with-resources closes the connection afterwards.
        try (Connection connection = new Database_2("21.5", "52.25", "połączenie", "test").getExtraConnection()) {
            assertFalse(connection.isClosed());
            assertTrue(connection.isValid(5));
        }
    }
}
