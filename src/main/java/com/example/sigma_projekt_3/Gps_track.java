/*
 * Records a GPS track for a job and uploads it. Tapping the start button stamps a start time and
 * asks a background LocationService to run, first walking the user through the location
 * permissions. The stop button stops it and stamps an end time. The save button then turns the
 * latest track string from the broadcast receiver into a WKT MULTIPOINT and posts it with the note
 * and both times to a per-instance job API. Button visibility, the two times and the note are kept
 * in SharedPreferences so a recreated screen can resume mid-track, and the back, return, save and
 * final-destroy exits stop the service and reset that state.
 */
package com.example.sigma_projekt_3;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the receiver's listener so track strings arrive through onLocationDataReceived, but
 * only while the receiver is registered between onResume and onPause.
 */
public class Gps_track extends AppCompatActivity implements LocationBroadcastReceiver.LocationDataListener {

    private Button zakoncz;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private TextView locationTextView;

    private StringBuilder locationStringBuilder = new StringBuilder();
    private boolean isTracking = false;
    private static final String PREFS_NOTE_KEY = "note_text";

    private static final String END_TIME_KEY = "end_time";


    private Button gpsButton;

    private ImageButton powrot;

    private Button buttonZapisz;

    /**
     * Both codes are matched in onRequestPermissionsResult; startLocationService uses code 1 for
     * the fine and the background request alike, so one branch drives both steps.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 1;
    private static final int REQUEST_CODE_BACKGROUND_LOCATION_PERMISSION = 2;
    private boolean isForegroundServiceRunning = false;

    /**
     * Start and end of the track. They are restored from preferences in onCreate, formatted for
     * the upload, and set to null again by every reset.
     */
    private Calendar startTime;
    private Calendar endTime;
    private Calendar clickTime;
    private TextInputEditText opis;

    private TextInputLayout opis2;
    /**
     * Latest full track text from the receiver. Each delivery replaces it, and the save button
     * treats null or empty as no locations gathered.
     */
    private String receivedLocationData;
    private LocationBroadcastReceiver locationBroadcastReceiver;
    /**
     * The first two ';'-separated parts of the stored QR value; they pick the API host and the job
     * path in addCustomer.
     */
    private String instancja, id;
    private static final String QR_ZMIENNA_KEY = "qr_zmienna";
    private String[] zmienne;

    /**
     * Event number read from MojePrefs and placed in the upload path after the job id.
     */
    private int maxId;
    private static final String MAX_ID_KEY = "max_id";
    private static final String PREFS_NAME = "MojePrefs";
    private static final String START_TIME_KEY = "start_time";
    private boolean Tracking = true;
    private Button buttZdjecie;
    private String point, imagePath, odczytanaQRZmienna, koniec;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_track);
        // Created with this activity as its listener, but not registered here; onResume registers
        // it and onPause unregisters it.
        locationBroadcastReceiver = new LocationBroadcastReceiver(this);
        zakoncz = findViewById(R.id.zakoncz);
        gpsButton = findViewById(R.id.GPS);

        powrot = findViewById(R.id.back);
        buttonZapisz = findViewById(R.id.buttonZapisz);
        buttZdjecie = findViewById(R.id.buttZdjecie);
        opis = findViewById(R.id.opis);
        opis2 = findViewById(R.id.opis2);
        // Defaults are start shown and stop hidden. Start, stop and every reset rewrite these
        // flags, so a screen recreated mid-track shows the stop button instead of start.
        SharedPreferences preferencesRead = getSharedPreferences("MojePrefs", MODE_PRIVATE);
        boolean isGpsButtonVisible = preferencesRead.getBoolean("isGpsButtonVisible", true);
        boolean isZakonczVisible = preferencesRead.getBoolean("isZakonczVisible", false);

// Ustaw widoczność przycisków na podstawie zapisanych wartości
        gpsButton.setVisibility(isGpsButtonVisible ? View.VISIBLE : View.GONE);
        zakoncz.setVisibility(isZakonczVisible ? View.VISIBLE : View.GONE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String locationText = latitude + " " + longitude;

                // Dodaj aktualną lokalizację do StringBuilder
                locationStringBuilder.append(locationText).append(", ");

                // Wyświetl zakumulowane lokalizacje w TextView
                locationTextView.setText(locationStringBuilder.toString());
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

        buttZdjecie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openZdjecie();
            }
        });


        // Save starts hidden in every instance, because its visibility is not stored; only the
        // stop button in this instance shows it, after endTime has been set.
        buttonZapisz.setVisibility(View.GONE);

        // Ustaw OnClickListener dla przycisku wysyłania
        buttonZapisz.setOnClickListener(v -> {
            // Without a network only the toast appears and nothing is reset, so the user can
            // connect and tap save again.
            if (isInternetConnected()) {
                String start = getFormattedDateTime(startTime);
                String end = getFormattedDateTime(endTime);

                Log.e("XXXXXXXXXXXXXXXDX", "Start Time: " + start);
                Log.e("XXXXXXXXXXXXXXXDX", "End Time: " + end);
                Log.e("XXXXXXXXXXXXXXXDX", "End Time: " + receivedLocationData);


                // With no track received, nothing is sent, but the screen still resets and returns
                // to MainActivity.
                if (receivedLocationData == null || receivedLocationData.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Przepraszamy, ale nie udało się pobrać żadnej lokalizacji.", Toast.LENGTH_SHORT).show();
                    openBack();


                } else {
                    // Example: "52.1,21.0\n52.2,21.1" becomes "MULTIPOINT (52.1 21.0, 52.2 21.1)",
                    // with the description taken from the note field.
                    String wkt = textToMultipoint(receivedLocationData);

                    String opisek = opis.getText().toString();

                    Log.e("XXXXXXXXXXXXXXXDX", "receivedLocationData: " + wkt + opisek);
                    // Wysyłaj punkty do serwera
                    addCustomer(wkt, opisek, start, end);
                    // The upload is enqueued asynchronously, so the reset and navigation happen at
                    // once and the server's answer only reaches the log.
                    openBack();

                }
            } else {
                Toast.makeText(getApplicationContext(), "Brak połączenia z internetem. Proszę nawiązać połączenie", Toast.LENGTH_SHORT).show();
            }

        });


        // Ustaw OnClickListener dla przycisków
        gpsButton.setOnClickListener(v -> {
            // The start time is stamped and saved even when startLocationService only asks for a
            // permission; a later grant starts the service without restamping it.
            startTime = Calendar.getInstance();
            startLocationService();
            saveStartTimeToPreferences(startTime);
            gpsButton.setVisibility(View.GONE);
            zakoncz.setVisibility(View.VISIBLE);
            SharedPreferences preferencesWrite = getSharedPreferences("MojePrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferencesWrite.edit();
            editor.putBoolean("isGpsButtonVisible", false);
            editor.putBoolean("isZakonczVisible", true);
            editor.apply();
        });

        // Ustaw OnClickListener dla przycisków
        zakoncz.setOnClickListener(v -> {
            // The stop request goes first, then endTime is stamped and stored as epoch
            // milliseconds so a recreated screen can still format it.
            StopLocationService();
            endTime = Calendar.getInstance();
            isTracking = false;
            endTime = Calendar.getInstance();
            saveEndTimeToPreferences(endTime);// Zapisz jako milisekundy
            zakoncz.setText("Zakończono śledzenie lokzalizacji");
            buttonZapisz.setVisibility(View.VISIBLE);
            // Flags go back to start shown and stop hidden, while save stays visible on this
            // screen until it is left.
            SharedPreferences preferencesWrite = getSharedPreferences("MojePrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferencesWrite.edit();
            editor.putBoolean("isGpsButtonVisible", true);
            editor.putBoolean("isZakonczVisible", false);
            editor.apply();
        });



        powrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Lista();

            }


        });

        // The QR value must hold at least one ';'. An empty or separator-free value splits into a
        // single element, and reading zmienne[1] then throws ArrayIndexOutOfBoundsException.
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        odczytanaQRZmienna = preferences.getString(QR_ZMIENNA_KEY, "");
        maxId = preferences.getInt(MAX_ID_KEY, 0);
        zmienne = odczytanaQRZmienna.split(";");

        // Pobierz zapisany tekst
        String savedNote = preferences.getString("note_text", "");
        opis.setText(savedNote);
        instancja = zmienne[0];
        id = zmienne[1];
        // A missing key reads as 0, so only positive stored times are restored; otherwise the
        // fields stay null in a fresh instance.
        long startTimeInMillis = preferences.getLong(START_TIME_KEY, 0);
        if (startTimeInMillis > 0) {
            startTime = Calendar.getInstance();
            startTime.setTimeInMillis(startTimeInMillis);
        }
        long endTimeInMillis = preferences.getLong(END_TIME_KEY, 0);
        if (endTimeInMillis > 0) {
            endTime = Calendar.getInstance();
            endTime.setTimeInMillis(endTimeInMillis);
        }


    }

    /**
     * Checks only that the active network reports itself connected; it does not test whether the
     * API host can be reached.
     */
    private boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Read back in onCreate, so the start survives the screen being recreated.
     */
    private void saveStartTimeToPreferences(Calendar startTime) {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Zapisz czas rozpoczęcia jako milisekundy
        editor.putLong(START_TIME_KEY, startTime.getTimeInMillis());
        editor.apply();
    }

    private void saveEndTimeToPreferences(Calendar endTime) {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Zapisz czas zakończenia jako milisekundy
        editor.putLong(END_TIME_KEY, endTime.getTimeInMillis());
        editor.apply();
    }


    /**
     * Each newline-separated line must split on ',' into exactly two parts, which are parsed as
     * doubles and kept in input order as first and second coordinate. Lines with any other part
     * count are skipped, and a non-numeric part throws NumberFormatException. Input with no valid
     * line gives "MULTIPOINT ()".
     */
    public static String textToMultipoint(String coordinatesText) {
        // Usuń znaki nowej linii i podziel tekst na linie
        String[] lines = coordinatesText.split("\n");

        // Zmienna do przechowywania współrzędnych
        List<double[]> coordinatesList = new ArrayList<>();

        // Iteruj po liniach i wyciągnij współrzędne
        for (String line : lines) {
            String[] coordinates = line.split(",");
            if (coordinates.length == 2) {
                double[] point = new double[2];
                point[0] = Double.parseDouble(coordinates[0]);
                point[1] = Double.parseDouble(coordinates[1]);
                coordinatesList.add(point);
            }
        }

        // Utwórz stringa w formacie MULTIPOINT
        StringBuilder multipointStr = new StringBuilder("MULTIPOINT (");
        for (double[] point : coordinatesList) {
            multipointStr.append(point[0]).append(" ").append(point[1]).append(", ");
        }
        // Cuts the trailing ", " left by the loop; the guard keeps an empty list from cutting into
        // "MULTIPOINT (".
        if (coordinatesList.size() > 0) {
            multipointStr.delete(multipointStr.length() - 2, multipointStr.length()); // Usuń ostatni przecinek
        }
        multipointStr.append(")");

        return multipointStr.toString();
    }



    /**
     * Gives a 24-hour year-month-day hour:minute:second string in the device's default time zone.
     * Callers must pass a non-null Calendar, since getTime on null throws.
     */
    private String getFormattedDateTime(Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = calendar.getTime();
        return dateFormat.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    public void addCustomer(String wktText, String descriptionText, String startTimeText, String endTimeText) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://" + instancja + "-api.fieldjobs.example") + "/api/Job/" + id + "/events/" + maxId + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Tworzenie obiektu RequestBody dla wszystkich parametrów formularza
        RequestBody wkt = RequestBody.create(MediaType.parse("multipart/form-data"), wktText);
        // Each form value is wrapped in its own RequestBody and passed to the interface in the
        // order addCustomer takes them: WKT, note, start, end.
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionText);
        RequestBody start_time = RequestBody.create(MediaType.parse("multipart/form-data"), startTimeText);
        RequestBody end_time = RequestBody.create(MediaType.parse("multipart/form-data"), endTimeText);

        ApiServiceTrack apiService = retrofit.create(ApiServiceTrack.class);
        Call<AddCustomerRes2> call = apiService.addCustomer(wkt, description, start_time, end_time);
        // enqueue returns at once and runs the request off the main thread. Both callbacks only
        // log, so the caller gets no success or failure signal.
        call.enqueue(new Callback<AddCustomerRes2>() {
            @Override
            public void onResponse(Call<AddCustomerRes2> call, Response<AddCustomerRes2> response) {
                if (response.isSuccessful()) {
                    Log.d("AddCustomer", "Zapytanie udane");
                } else {
                    Log.e("AddCustomer", "Zapytanie nieudane, kod: " + response.code());
                    // Pobierz i wyloguj treść błędu przy niepowodzeniu zapytania
                    try {
                        // An OkHttp response body can be read only once; an IOException while
                        // reading it is only printed.
                        Log.e("AddCustomer", "Błąd odpowiedzi: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddCustomerRes2> call, Throwable t) {
                // Network errors, timeouts and failures to convert the response body arrive here
                // instead of in onResponse.
                Log.e("AddCustomer", "Zapytanie nieudane", t);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Lista resets the state and opens Lista_Track before the default back handling finishes
        // this screen.
        Lista();
        super.onBackPressed();
    }

    /**
     * Opens Lista_Track without stopping the service or clearing any state, unlike Lista.
     */
    public void openList() {
        Intent intent = new Intent(this, Lista_Track.class);

        startActivity(intent);
    }

    /**
     * Ends the session and returns to MainActivity. It stops the service if it runs in the
     * foreground, clears the note field, track and times, and restores the start-state button
     * flags.
     */
    public void openBack() {
        Intent intent = new Intent(this, MainActivity.class);
        StopLocationService();
        opis.getText().clear();
        receivedLocationData = "";
        startTime = null;
        endTime = null;

        SharedPreferences preferencesWrite = getSharedPreferences("MojePrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesWrite.edit();
        editor.putBoolean("isGpsButtonVisible", true);
        editor.putBoolean("isZakonczVisible", false);
        editor.apply();

        // getPreferences is this activity's own file, separate from MojePrefs, and clear() drops
        // every key in it, not only note_text.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor noteEditor = preferences.edit();
        noteEditor.clear(); // Wyczyść zapisaną notatkę
        noteEditor.apply();

        startActivity(intent);
    }
    /**
     * Same reset as openBack, but leads to Lista_Track.
     */
    public void Lista() {
        Intent intent = new Intent(this, Lista_Track.class);
        StopLocationService();
        opis.getText().clear();

        receivedLocationData = "";
        startTime = null;
        endTime = null;

        SharedPreferences preferencesWrite = getSharedPreferences("MojePrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesWrite.edit();
        editor.putBoolean("isGpsButtonVisible", true);
        editor.putBoolean("isZakonczVisible", false);
        editor.apply();

        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor noteEditor = preferences.edit();
        noteEditor.clear(); // Wyczyść zapisaną notatkę
        noteEditor.apply();

        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // Only when the screen is left for good: a screen recreated (for example on rotation)
        // keeps tracking, its button flags and its note.
        if (!isFinishing()) {
            super.onDestroy();
            return;
        }
        // Same reset as Lista, without opening another screen.
        StopLocationService();
        opis.getText().clear();
        receivedLocationData = "";
        startTime = null;
        endTime = null;

        SharedPreferences preferencesWrite = getSharedPreferences("MojePrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesWrite.edit();
        editor.putBoolean("isGpsButtonVisible", true);
        editor.putBoolean("isZakonczVisible", false);
        editor.apply();

        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor noteEditor = preferences.edit();
        noteEditor.clear(); // Wyczyść zapisaną notatkę
        noteEditor.apply();
        super.onDestroy();
    }

    /**
     * Stores the note before opening Posting2, so onResume puts it back when the user returns.
     */
    public void openZdjecie() {
        Intent intent = new Intent(this, Posting2.class);

        // Zapisanie zawartości pola EditText w SharedPreferences
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("note_text", opis.getText().toString());
        editor.apply();

        startActivity(intent);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 covers both steps of startLocationService, and a grant calls it again, so it asks
        // for the next permission or starts the service. Example on Android Q or later with
        // nothing granted: fine is requested and granted, then background is requested and
        // granted, then the service starts. Empty results, as from a cancelled dialog, change
        // nothing.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uprawnienia zostały przyznane, teraz można uruchomić usługę
                startLocationService();
            } else {
                // Uprawnienia nie zostały przyznane, obsłuż to według potrzeb
                Toast.makeText(this, "Nie uzyskano uprawnień", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE_BACKGROUND_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Uprawnienie do lokalizacji w tle nie zostało przyznane
            Toast.makeText(this, "Nie uzyskano uprawnień", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * True only when LocationService is listed as running and in the foreground; a running but
     * non-foreground instance counts as not running.
     */
    private boolean isLocationServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LocationService.class.getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Does nothing when the service already runs. On Android Q and later the service starts only
     * once background location is granted, and each missing permission is requested one at a time.
     * Below Q it starts with no permission check here.
     */
    private void startLocationService() {
        if (!isLocationServiceRunning()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Sprawdź, czy aplikacja ma uprawnienia do lokalizacji w tle.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Jeśli nie, poproś najpierw o lokalizację na pierwszym planie, potem o lokalizację w tle;
                    // po każdej zgodzie onRequestPermissionsResult wraca tutaj.
                    String brakujace = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_BACKGROUND_LOCATION;
                    ActivityCompat.requestPermissions(this, new String[]{brakujace}, REQUEST_CODE_LOCATION_PERMISSION);
                } else {
                    // Uprawnienie do lokalizacji w tle jest już przyznane.
                    Intent intent = new Intent(getApplicationContext(), LocationService.class);
                    intent.setAction("startLocationService");
                    startService(intent);
                    Toast.makeText(this, "Zaczęto pobierać lokalizacje", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Jeśli wersja systemu jest starsza niż Android Q, nie ma potrzeby sprawdzać uprawnień do lokalizacji w tle.
                Intent intent = new Intent(getApplicationContext(), LocationService.class);
                intent.setAction("startLocationService");
                startService(intent);
                Toast.makeText(this, "Zaczęto pobierać lokalizacje", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The stop is sent as an action through startService. Nothing is sent, and no toast shown,
     * when no foreground instance is found.
     */
    private void StopLocationService() {
        if (isLocationServiceRunning()) {
            Intent intent = new Intent(getApplicationContext(), LocationService.class);
            intent.setAction("stopLocationService");
            startService(intent);
            Toast.makeText(this, "Zakończono pobierać lokalizacje", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Asks for background location alone under code 2. In onRequestPermissionsResult a denial
     * shows the toast, and a grant takes no further step.
     */
    private void requestBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_CODE_BACKGROUND_LOCATION_PERMISSION);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The action must match the one the service broadcasts. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from inside this app.
        IntentFilter filter = new IntentFilter("com.example.sigma_projekt_3.ACTION_LOCATION_DATA");
        ContextCompat.registerReceiver(this, locationBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Pobierz zapisany tekst
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // Restores the note saved by onPause or openZdjecie; after a reset the cleared file gives
        // an empty note.
        String savedNote = preferences.getString("note_text", "");
        opis.setText(savedNote);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered again in onResume; the service sends the whole track with each fix.
        unregisterReceiver(locationBroadcastReceiver);

        // Zapisz tekst do SharedPreferences
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the
        // value when onResume reads it.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("note_text", opis.getText().toString());
        editor.apply();

    }


    @Override
    public void onLocationDataReceived(String allLocationData) {
        Log.e("gps_track", "Received Location Data: " + allLocationData);
        receivedLocationData = allLocationData;

    }

}
