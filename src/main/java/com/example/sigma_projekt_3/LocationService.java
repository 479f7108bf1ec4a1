/*
 * Runs as a service driven by start and stop action intents. A start creates the notification
 * channel where needed, enters the foreground and registers a GPS listener. A stop unregisters the
 * listener and ends the service. Each fix is appended to the in-memory track before the listener
 * broadcasts the text within the app's own package.
 */
package com.example.sigma_projekt_3;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

// Usługa pierwszoplanowa zbierająca lokalizacje GPS; po każdej nowej lokalizacji rozgłasza całą
// dotychczasową trasę jako linie "szerokość,długość" (czyta je Gps_track.textToMultipoint)
public class LocationService extends Service {
    /**
     * The builder below refers to the channel created under this same id.
     */
    private static final String CHANNEL_ID = "location_service";
    /**
     * Lives as long as the service instance and is never cleared, so each broadcast repeats every
     * earlier point.
     */
    private final StringBuilder trasa = new StringBuilder();
    private LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A fix at latitude 52.25, longitude 21.5 appends "52.25,21.5\n", latitude first.
            trasa.append(location.getLatitude()).append(",").append(location.getLongitude()).append("\n");
            Intent intent = new Intent(Constans.ACTION_LOCATION_DATA);
            intent.setPackage(getPackageName()); // tylko do tej aplikacji
            intent.putExtra(Constans.EXTRA_LOCATION_DATA, trasa.toString());
            sendBroadcast(intent);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system recreates a sticky service, starts nothing.
        if (intent != null) {
            if (Constans.ACTION_START_LOCATION_SERVICE.equals(intent.getAction())) {
                startLocationService();
            } else if (Constans.ACTION_STOP_LOCATION_SERVICE.equals(intent.getAction())) {
                stopLocationService();
            }
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    // uprawnienia do lokalizacji sprawdza Gps_track przed uruchomieniem usługi
    @SuppressLint("MissingPermission")
    private void startLocationService() {
        // Notification channels exist only from Android O onward, so older versions skip creating
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Śledzenie lokalizacji", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(Constans.LOCATION_SERVICE_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("Śledzenie lokalizacji")
                .setContentText("Trasa jest zapisywana")
                .build());
        // GPS provider, at least 4000 ms between updates and no minimum distance, so a device that
        // stands still still reports.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 4000, 0, locationListener);
    }

    private void stopLocationService() {
        // The listener is removed first so no fix arrives after stopping. stopForeground(true)
        // also removes the notification.
        locationManager.removeUpdates(locationListener);
        stopForeground(true);
        stopSelf();
    }
}
