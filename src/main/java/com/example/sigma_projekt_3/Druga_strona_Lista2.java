/*
 * Shows a list of report cards backed by the "MyPrefss" preferences file. On start it rebuilds one
 * card per stored "card_" key. A description returned by Dodawanie adds both a key and a card, and
 * a card's delete button removes both. The preferences file and the container layout are the state
 * the methods share.
 */
package com.example.sigma_projekt_3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.sigma_projekt_3.databinding.ActivityDrugaStronaLista2Binding;

import java.util.Map;
import java.util.TreeMap;

// Lista zgłoszeń: każde zgłoszenie dodane w Dodawanie to karta, zapisana w MyPrefss pod kluczem card_
public class Druga_strona_Lista2 extends AppCompatActivity {
    /**
     * Request code that ties the Dodawanie launch to its result in onActivityResult.
     */
    private static final int REQUEST_DODAJ = 1;
    private ActivityDrugaStronaLista2Binding binding;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDrugaStronaLista2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = getSharedPreferences("MyPrefss", MODE_PRIVATE);
        // karty zapisane wcześniej, w kolejności dodania
        for (Map.Entry<String, ?> entry : new TreeMap<>(prefs.getAll()).entrySet()) {
            // TreeMap sorts keys as strings, and equal-length "card_" plus milliseconds keys
            // therefore sort by time. Other keys in the file are skipped. The cast holds because
            // card values are written with putString.
            if (entry.getKey().startsWith("card_")) {
                addCard(entry.getKey(), (String) entry.getValue());
            }
        }
        binding.dodaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivityForResult makes the description come back to onActivityResult under
                // REQUEST_DODAJ.
                startActivityForResult(new Intent(Druga_strona_Lista2.this, Dodawanie.class), REQUEST_DODAJ);
            }
        });
        binding.powrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity without finishing this screen.
                startActivity(new Intent(Druga_strona_Lista2.this, MainActivity.class));
            }
        });
    }

    // opis zwrócony przez Dodawanie ("name") staje się nową kartą
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code or a missing data intent adds nothing.
        if (requestCode == REQUEST_DODAJ && resultCode == RESULT_OK && data != null) {
            // The key grows with the current time, so on the next start the TreeMap restores this
            // card after the earlier ones.
            String key = "card_" + System.currentTimeMillis();
            String name = data.getStringExtra("name");
            prefs.edit().putString(key, name).apply();
            addCard(key, name);
        }
    }

    /**
     * Inflates a card with no parent and appends it to the container. The listener captures this
     * view and this key, so delete touches only this card.
     */
    public void addCard(String key, String name) {
        View view = getLayoutInflater().inflate(R.layout.card, null);
        ((TextView) view.findViewById(R.id.name)).setText(name);
        Button delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.container.removeView(view);
                // Dropping the key keeps the card from being rebuilt in the next onCreate.
                prefs.edit().remove(key).apply();
            }
        });
        binding.container.addView(view);
    }
}
