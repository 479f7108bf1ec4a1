/*
 * Runs Lista_Track and Posting2 in Robolectric against HTTP servers on the loopback address. Most
 * cases use a JobApiServer seeded through add, and a fixed-answer HttpServer serves cases that
 * need a raw body. List tests wait for the background download before reading card views. The
 * photo test walks from Gps_track's photo button through the picker result to the upload, then
 * compares the stored event and file.
 */
package com.example.sigma_projekt_3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import jobapi.JobApiServer;

/** Jobs 7 and 9: the job's track list and a photo sent to the job, against the job API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for real
public class JobApiTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private JobApiServer api;

    @Before
    public void startApi() throws Exception {
        // Uploaded photos land in this "photos" folder, which the photo test reads back by the
        // event's photo name.
        api = JobApiServer.start(0, folder.newFolder("photos"));
        System.setProperty("api.url", "http://127.0.0.1:" + api.port());
        SharedPreferencesManager.zapiszQRZmienna(RuntimeEnvironment.getApplication(), "inst;7");
    }

    @After
    public void stopApi() {
        System.clearProperty("api.url");
        api.stop();
    }

    /** Opens the track list and lets its download and its onPostExecute finish. */
    private Lista_Track trackList() throws Exception {
        Lista_Track list = Robolectric.buildActivity(Lista_Track.class).setup().get();
        // An empty task on AsyncTask's serial executor runs only after tasks queued before it.
        // Waiting on it for at most ten seconds therefore waits out the list's download, and
        // idling the main looper then runs onPostExecute.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Points the app at a job API that answers every request with this body. */
    private static HttpServer answering(String body) throws IOException {
        // Port 0 picks a free loopback port, and the single context for "/" answers every path.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which exceeds the string length for
            // Polish letters.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Overrides the property set in startApi so the app talks to this server; stopApi still
        // clears it.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /**
     * Class name of the next activity the given one started, popped from the shadow's queue.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Text of the view with the given id inside the card at that index.
     */
    private static String text(LinearLayout cards, int card, int view) {
        return ((TextView) cards.getChildAt(card).findViewById(view)).getText().toString();
    }

    @Test
    public void trackListShowsTheJobsLastTenTracks() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve tracks of job 7 whose start day rises with i, so "Trasa 11" is the newest.
            api.add("7", "MULTIPOINT (52.1 21.0)", "", "Trasa " + i, "2026-12-" + (10 + i) + " 08:15:00", "2026-12-17 09:00:00");
        }
        // A photo event and a track of job 8 must not become cards.
        api.add("7", "POINT (52.1 21.0)", "zdjecie.jpg", "Zdjęcie", "", "");
        api.add("8", "MULTIPOINT (50.0 19.0)", "", "Inne zadanie", "2026-12-17 10:00:00", "");
        Lista_Track list = trackList();
        LinearLayout cards = list.findViewById(R.id.container);
        // Only ten cards, newest first, so "Trasa 11" leads, "Trasa 2" ends, and "Trasa 0" and
        // "Trasa 1" drop out.
        assertEquals(10, cards.getChildCount());
        // The title is start_time without year and seconds, as month-day hour:minute.
        assertEquals("12-21 08:15", text(cards, 0, R.id.name));
        assertEquals("Trasa 11", text(cards, 0, R.id.opis2));
        assertEquals("Trasa 2", text(cards, 9, R.id.opis2));
        list.findViewById(R.id.add).performClick();
        assertEquals(Gps_track.class.getName(), started(list));
        list.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), started(list));
    }

    @Test
    public void trackCardsTakeTitleAndDescriptionWhateverTheIdAndTimeLengths() throws Exception {
        // The two ids have one and four digits, and one start_time has only a date part. The entry
        // with the later time comes first, and the date-only time still yields a month-day title.
        HttpServer server = answering("[{\"id\":7,\"wkt\":\"\",\"photo\":\"\",\"job\":\"7\",\"description\":\"Krótka\",\"start_time\":\"2026-12-17\"},"
                + "{\"id\":1234,\"wkt\":\"\",\"photo\":\"\",\"job\":\"7\",\"description\":\"Długa\",\"start_time\":\"2026-12-18 08:15:00\"}]");
        try {
            LinearLayout cards = trackList().findViewById(R.id.container);
            assertEquals(2, cards.getChildCount());
            assertEquals("12-18 08:15", text(cards, 0, R.id.name));
            assertEquals("Długa", text(cards, 0, R.id.opis2));
            assertEquals("12-17", text(cards, 1, R.id.name));
            assertEquals("Krótka", text(cards, 1, R.id.opis2));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void trackListStaysEmptyWhenTheApiIsUnreachableOrAnswersNoList() throws Exception {
        // Binding and then closing a socket leaves a port with nothing listening, so the download
        // fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        assertEquals(0, ((LinearLayout) trackList().findViewById(R.id.container)).getChildCount());
        // A JSON object instead of an array also leaves the list empty.
        HttpServer server = answering("{\"error\":\"brak zadania\"}");
        try {
            assertEquals(0, ((LinearLayout) trackList().findViewById(R.id.container)).getChildCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void trackListWithoutAJobInTheQrValueRefusesAccess() {
        // A value without ";" has no job part, so the list shows a toast and finishes.
        SharedPreferencesManager.zapiszQRZmienna(RuntimeEnvironment.getApplication(), "inst");
        Lista_Track list = Robolectric.buildActivity(Lista_Track.class).setup().get();
        assertEquals("Nie uzyskano dostępu", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void photoIsSentToTheJobWithItsLocationAndDescription() throws Exception {
        // These coordinates are expected back as the event's point.
        File photo = Jpeg.write(folder.getRoot(), "teren.jpg", new double[] {52.25, 21.5});
        Gps_track gps = Robolectric.buildActivity(Gps_track.class).setup().get();
        gps.findViewById(R.id.buttZdjecie).performClick();
        Intent open = shadowOf(gps).getNextStartedActivity();
        assertEquals(Posting2.class.getName(), open.getComponent().getClassName());
        Posting2 posting = Robolectric.buildActivity(Posting2.class, open).setup().get();
        posting.findViewById(R.id.button4).performClick();
        // The picker asks for content with ACTION_GET_CONTENT; the test answers that request
        // directly with a file uri.
        IntentForResult pick = shadowOf(posting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(posting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) posting.findViewById(R.id.opisik)).setText("Słup przewrócony");
        posting.findViewById(R.id.button5).performClick();

        // Polls for about ten seconds, idling the main looper so the response callback can run and
        // finish the screen.
        for (int i = 0; i < 100 && !posting.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(posting.isFinishing());
        assertEquals("Wysłano zdjęcie", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> events = api.events();
        assertEquals(1, events.size());
        assertEquals("7", events.get(0).get("job"));
        assertEquals("POINT (52.25 21.5)", events.get(0).get("wkt"));
        assertEquals("Słup przewrócony", events.get(0).get("description"));
        // The stored bytes must equal the original file's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(new File(folder.getRoot(), "photos/" + events.get(0).get("photo")).toPath()));
    }
}
