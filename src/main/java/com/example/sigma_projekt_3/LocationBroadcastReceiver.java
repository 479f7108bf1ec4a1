/*
 * Forwards the track text carried by a location broadcast to the listener given at construction.
 * Intents with any other action are ignored.
 */
package com.example.sigma_projekt_3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Odbiera trasę rozgłaszaną przez LocationService i przekazuje ją słuchaczowi (Gps_track)
public class LocationBroadcastReceiver extends BroadcastReceiver {

    public interface LocationDataListener {
        void onLocationDataReceived(String allLocationData);
    }

    private final LocationDataListener listener;

    public LocationBroadcastReceiver(LocationDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constans.ACTION_LOCATION_DATA.equals(intent.getAction())) {
            // The extra holds the whole track so far, not only the newest point.
            listener.onLocationDataReceived(intent.getStringExtra(Constans.EXTRA_LOCATION_DATA));
        }
    }
}
