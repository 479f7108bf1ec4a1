/*
 * Keeps one string value in a private SharedPreferences file through two static methods that share
 * the file name and key constants; a read before any write returns null.
 */
package com.example.sigma_projekt_3;

import android.content.Context;
import android.content.SharedPreferences;

//statyczne metody do Shared preferences
public class SharedPreferencesManager {

    private static final String PREFS_NAME = "MojePrefs"; //nazwa Shared Prefernces
    private static final String KEY_QR_ZMIENNA = "qr_zmienna"; //klucz

    public static void zapiszQRZmienna(Context context, String qrZmienna) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_QR_ZMIENNA, qrZmienna);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        editor.apply();
    }

    public static String odczytajQRZmienna(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_QR_ZMIENNA, null);
    }
}
