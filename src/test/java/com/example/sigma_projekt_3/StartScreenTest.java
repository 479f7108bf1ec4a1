/*
 * Robolectric tests of MainActivity, each built fresh through start(), since the screen reads its
 * state when it is created. Storing a QR value through SharedPreferencesManager before building it
 * changes the access button's label. It also decides whether ButtLista and ButtTrackk open their
 * screens or show a toast. Other tests cover the fine-location permission request, the five help
 * dialogs linked by nast and back, and the token screen reached through openTest.
 */
package com.example.sigma_projekt_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 3 and 4: the start screen, the access gate and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void labelShowsWhetherAQrValueIsStored() {
        // The label is read from one activity before storing and from a new one after, because it
        // is set only when the activity is created.
        assertEquals("Uzyskaj dostęp", ((Button) start().findViewById(R.id.ButtDostep)).getText().toString());
        SharedPreferencesManager.zapiszQRZmienna(RuntimeEnvironment.getApplication(), "inst;7");
        assertEquals("Dostęp Uzyskany", ((Button) start().findViewById(R.id.ButtDostep)).getText().toString());
    }

    @Test
    public void asksForFineLocationOnlyWhenNotGranted() {
        // With nothing granted, the new activity must request ACCESS_FINE_LOCATION as the first
        // permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(start()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The second activity has its own shadow, so null means it requested nothing once the
        // permission was granted.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void withoutAQrValueTheGateToastsAndOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start();
        for (int button : new int[] {R.id.ButtLista, R.id.ButtTrackk}) {
            // Clears the earlier toast, so each button's toast is checked on its own.
            ShadowToast.reset();
            main.findViewById(button).performClick();
            assertEquals("Nie uzyskano dostępu", ShadowToast.getTextOfLatestToast());
            // Null means the access check blocked the button and no screen was started.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void withAQrValueTheGateOpensTheListAndTheTracks() {
        SharedPreferencesManager.zapiszQRZmienna(RuntimeEnvironment.getApplication(), "inst;7");
        MainActivity main = start();
        main.findViewById(R.id.ButtLista).performClick();
        assertEquals(Druga_strona_Lista2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ButtTrackk).performClick();
        // The list intent was already taken, so this call sees only the intent from the tracks
        // button.
        assertEquals(Lista_Track.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpPagesGoForwardToTheFifthAndBack() {
        MainActivity main = start();
        main.findViewById(R.id.info).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        // Page 1 has no back button.
        assertNull(page.findViewById(R.id.back));
        // Four clicks move from page 1 to page 5; each click must dismiss the shown dialog, and
        // the newest dialog is then the next page.
        for (int i = 2; i <= 5; i++) {
            page.findViewById(R.id.nast).performClick();
            assertFalse(page.isShowing());
            page = ShadowDialog.getLatestDialog();
        }
        // Page 5 has no nast button; back must lead to page 4, which has both buttons.
        assertNull(page.findViewById(R.id.nast));
        page.findViewById(R.id.back).performClick();
        page = ShadowDialog.getLatestDialog();
        assertNotNull(page.findViewById(R.id.nast));
        assertNotNull(page.findViewById(R.id.back));
    }

    @Test
    public void tokenScreenShowsTheStoredToken() {
        SharedPreferencesManager.zapiszQRZmienna(RuntimeEnvironment.getApplication(), "inst;7");
        MainActivity main = start();
        // openTest is called directly; the intent it starts must carry what Odczytywanie_Tokenu
        // needs to show the stored "inst;7".
        main.openTest();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Odczytywanie_Tokenu token = Robolectric.buildActivity(Odczytywanie_Tokenu.class, intent).setup().get();
        assertEquals("inst;7", ((TextView) token.findViewById(R.id.textView)).getText().toString());
    }
}
