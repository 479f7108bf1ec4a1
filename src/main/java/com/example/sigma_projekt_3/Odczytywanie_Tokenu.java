/*
 * Shows the stored QR value, read once in onCreate, in a single text view. It is not refreshed
 * while the screen stays open.
 */
package com.example.sigma_projekt_3;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Ekran pokazujący zapisany token z kodu QR
public class Odczytywanie_Tokenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odczytywanie_tokenu);
        TextView token = findViewById(R.id.textView);
        token.setText(SharedPreferencesManager.odczytajQRZmienna(this));
    }
}
