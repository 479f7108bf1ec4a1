/*
 * Drives Gps_track and LocationService together in Robolectric. The test plays the system's part:
 * it takes the start and stop intents the screen sends, runs them on a built service, feeds
 * simulated fixes and checks the event posted to a local JobApiServer. Other cases cover
 * one-at-a-time permission prompts, recreation while tracking, receiver registration across pause
 * and resume, and saving with no track or no network. Text to MULTIPOINT conversion is tested too.
 */
package com.example.sigma_projekt_3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import jobapi.JobApiServer;

/** Jobs 8 and 13: recording a GPS track through LocationService and sending it to the job API. */
@RunWith(RobolectricTestRunner.class)
public class GpsTrackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private JobApiServer api;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the system pick a free port, read back through api.port().
        api = JobApiServer.start(0, folder.getRoot());
        // The app uses this property in place of its default host, so requests reach the local
        // server.
        System.setProperty("api.url", "http://127.0.0.1:" + api.port());
        // Job "7" from this value is what the sent event is later expected to carry.
        SharedPreferencesManager.zapiszQRZmienna(app, "inst;7");
        // With all three location permissions granted, a GPS click starts the service without
        // prompts. The permission test denies two of them again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void stopApi() {
        // Clearing the property keeps it from leaking into later tests in the same JVM.
        System.clearProperty("api.url");
        api.stop();
    }

    /** The host's part: it runs the service that Gps_track started and lists it while in the foreground. */
    private ServiceController<LocationService> runStartedService() {
        // Pops the start intent Gps_track sent and asserts its action.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(Constans.ACTION_START_LOCATION_SERVICE, start.getAction());
        // create and startCommand run the service's own onCreate and onStartCommand. The next line
        // checks that a foreground notification was posted.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // Lists the service as running in the foreground in the shadow ActivityManager, so code
        // that queries running services finds it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LocationService.class);
        running.foreground = true;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        return service;
    }

    /**
     * Delivers one GPS fix, dated atMillis after now, to the listeners on the shadow
     * LocationManager.
     */
    private void fix(double latitude, double longitude, long atMillis) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis() + atMillis);
        // Elapsed realtime is in nanoseconds, hence milliseconds times 1_000_000. Both clocks move
        // by atMillis, so a later call yields a newer fix.
        location.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() + atMillis) * 1_000_000);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling the main looper runs the service's listener and delivers its broadcast to the
        // screen's receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordedTrackIsSentAsMultipoint() throws Exception {
        Gps_track gps = Robolectric.buildActivity(Gps_track.class).setup().get();
        gps.findViewById(R.id.GPS).performClick();
        ServiceController<LocationService> service = runStartedService();
        fix(52.25, 21.5, 0);
        // Two fixes five seconds apart make the track text "52.25,21.5\n52.5,21.75\n".
        fix(52.5, 21.75, 5000);

        gps.findViewById(R.id.zakoncz).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(Constans.ACTION_STOP_LOCATION_SERVICE, stop.getAction());
        // Runs the stop intent on the same service instance, which must then stop itself.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // An empty running-service list, so the screen no longer sees tracking as active.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.emptyList());

        ((EditText) gps.findViewById(R.id.opis)).setText("Objazd terenu");
        gps.findViewById(R.id.buttonZapisz).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(gps).getNextStartedActivity().getComponent().getClassName());
        List<Map<String, String>> events = api.events();
        // The upload is asynchronous, so this polls up to 100 times at 100 ms, about ten seconds.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(100);
            events = api.events();
        }
        assertEquals(1, events.size());
        Map<String, String> track = events.get(0);
        assertEquals("7", track.get("job"));
        // Points keep fix order, latitude first, separated by a comma and a space.
        assertEquals("MULTIPOINT (52.25 21.5, 52.5 21.75)", track.get("wkt"));
        assertEquals("Objazd terenu", track.get("description"));
        // A track event carries an empty photo name.
        assertEquals("", track.get("photo"));
        // start_time uses fixed-width year-month-day hour:minute:second digits, so plain string
        // comparison orders the two times.
        assertTrue(track.get("start_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(track.get("end_time").compareTo(track.get("start_time")) >= 0);
    }

    @Test
    public void startAsksForTheMissingPermissionsOneAtATimeThenTracks() {
        // Coarse location stays granted; only fine and background location are missing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Gps_track gps = Robolectric.buildActivity(Gps_track.class).setup().get();
        gps.findViewById(R.id.GPS).performClick();
        assertFalse(gps.isFinishing());
        // Each prompt must name exactly one permission, fine before background. No service may
        // start before the last answer.
        for (String permission : new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}) {
            PermissionsRequest ask = shadowOf(gps).getLastRequestedPermission();
            assertArrayEquals(new String[] {permission}, ask.requestedPermissions);
            assertNull(shadowOf(app).getNextStartedService());
            shadowOf(app).grantPermissions(permission); // the host plays the user's answer
            // Hands the granted answer back to the screen as the system would after the dialog.
            gps.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        }
        runStartedService();
    }

    @Test
    public void trackingGoesOnWhenTheScreenIsRecreated() {
        ActivityController<Gps_track> gps = Robolectric.buildActivity(Gps_track.class).setup();
        gps.get().findViewById(R.id.GPS).performClick();
        runStartedService();
        // Recreating must send no second start intent, and the stop button stays visible because
        // the service is still listed as running.
        gps.recreate();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(View.VISIBLE, gps.get().findViewById(R.id.zakoncz).getVisibility());
    }

    @Test
    public void trackReceiverIsRegisteredOnlyWhileTheScreenIsResumed() {
        ActivityController<Gps_track> gps = Robolectric.buildActivity(Gps_track.class).setup();
        gps.pause().resume();
        // One pause-resume cycle must leave exactly one receiver, not two.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Constans.ACTION_LOCATION_DATA)).size());
        gps.pause();
        assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent(Constans.ACTION_LOCATION_DATA)).size());
    }

    @Test
    public void withoutATrackNothingIsSent() throws Exception {
        Gps_track gps = Robolectric.buildActivity(Gps_track.class).setup().get();
        gps.findViewById(R.id.GPS).performClick();
        gps.findViewById(R.id.zakoncz).performClick();
        gps.findViewById(R.id.buttonZapisz).performClick();
        // GPS was started and stopped with no fix, so saving shows this toast and still returns to
        // MainActivity.
        assertEquals("Przepraszamy, ale nie udało się pobrać żadnej lokalizacji.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(gps).getNextStartedActivity().getComponent().getClassName());
        // A short wait gives any stray request time to reach the server before the empty check.
        Thread.sleep(300);
        assertTrue(api.events().isEmpty());
    }

    @Test
    public void withoutANetworkItAsksForOne() {
        Gps_track gps = Robolectric.buildActivity(Gps_track.class).setup().get();
        // A null active network means no connection as the screen sees it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        gps.findViewById(R.id.buttonZapisz).performClick();
        assertEquals("Brak połączenia z internetem. Proszę nawiązać połączenie", ShadowToast.getTextOfLatestToast());
        assertTrue(api.events().isEmpty());
    }

    @Test
    public void textToMultipointSkipsLinesThatAreNotTwoFields() {
        assertEquals("MULTIPOINT ()", Gps_track.textToMultipoint(""));
        // "1,2,3" has three fields and "bad" has one, so both are dropped and the others keep
        // their order.
        assertEquals("MULTIPOINT (52.1 21.0, 52.2 21.1)", Gps_track.textToMultipoint("52.1,21.0\n1,2,3\nbad\n52.2,21.1\n"));
    }
}
