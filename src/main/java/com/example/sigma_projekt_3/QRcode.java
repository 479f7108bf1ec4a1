package com.example.sigma_projekt_3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

// Ekran uzyskiwania dostępu: skanuje kod QR zadania ("instancja;idZadania") i zapisuje jego treść
public class QRcode extends AppCompatActivity {
    private Button skanuj; // przycisk skanowania

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        skanuj = findViewById(R.id.QRscan);
        skanuj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skanujKod();
            }
        });
    }

    // uruchamia skaner zxing w widoku CaptureAct
    private void skanujKod() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(CaptureAct.class);
        integrator.setOrientationLocked(false);
        integrator.setPrompt("Zeskanuj kod QR");
        integrator.initiateScan();
    }

    // odczytany tekst zapisywany jest w Shared Preferences, po czym wraca ekran główny; anulowane skanowanie nic nie zapisuje
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            SharedPreferencesManager.zapiszQRZmienna(this, result.getContents());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
