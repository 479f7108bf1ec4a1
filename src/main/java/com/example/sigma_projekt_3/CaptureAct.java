package com.example.sigma_projekt_3;

import com.journeyapps.barcodescanner.CaptureActivity;

// Klasa odpowiedzialna za widok skanowania kodu
public class CaptureAct extends CaptureActivity {
}
