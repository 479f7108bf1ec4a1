/*
 * Serves as the main menu: it asks for fine location permission on start, then wires buttons to
 * other screens. The list and track buttons read qr_zmienna from MojePrefs at click time and open
 * Druga_strona_Lista2 or Lista_Track only when the value is non-empty; otherwise they show a
 * no-access toast. The access button opens QRcode, and its label changes in onCreate when
 * SharedPreferencesManager returns a non-empty value. The info button starts a chain of five help
 * dialogs, whose next and back buttons replace the dialog that is showing.
 */
package com.example.sigma_projekt_3;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {
    /**
     * These names must match those in Lista_Track, which reads the same preferences file and key.
     */
    private static final String PREFS_NAME = "MojePrefs";
    private static final String QR_ZMIENNA_KEY = "qr_zmienna";
    private static final String MAX_ID_KEY = "max_id";
    private String odczytanaQRZmienna;
    private static final String TAG = "MainActivity";
    /**
     * Request code passed with each location permission request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    String latitude, longitude;
    private Button test,buttDostep, buttLista, buttTrack;
    private LocationManager locationManager;
    private ImageButton nast, powrot,info;
    private EditText edit;
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private Button anuluj,zatwierdz;

    /**
     * requestPermissions shows a system dialog and does not block. The views are bound and the
     * listeners set while the request is still pending.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        requestLocationPermission();
        initViews();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);



        buttLista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Preferences are read on each click rather than once, so a value saved later is
                 // seen without recreating this activity.
                 SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                odczytanaQRZmienna = preferences.getString(QR_ZMIENNA_KEY, "");


                if (odczytanaQRZmienna != null && !odczytanaQRZmienna.isEmpty()) {
                    openLista();
                }
                else {
                    Toast.makeText(MainActivity.this,"Nie uzyskano dostępu",Toast.LENGTH_SHORT).show();
                    }


            }
        });
        buttTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                odczytanaQRZmienna = preferences.getString(QR_ZMIENNA_KEY, "");

                if (odczytanaQRZmienna != null && !odczytanaQRZmienna.isEmpty()) {
                    openTrack();
                }
                else {
                    Toast.makeText(MainActivity.this,"Nie uzyskano dostępu",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens QRcode whatever the stored value is.
        buttDostep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDost();
            }
        });
        // Checked only in onCreate, so the label reflects the value present when this instance was
        // created. Returning to an existing instance does not update it.
        String odczytanaQRZmienna = SharedPreferencesManager.odczytajQRZmienna(this);
        if (!(odczytanaQRZmienna==null) && !odczytanaQRZmienna.isEmpty())
        {
            buttDostep.setText("Dostęp Uzyskany");
        }
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               createPop();
            }
        });
    }

    private void initViews(){
        buttLista = findViewById(R.id.ButtLista);
        buttDostep = findViewById(R.id.ButtDostep);
        buttTrack = findViewById(R.id.ButtTrackk);
        info = findViewById(R.id.info);
    }

    /**
     * Prompts only when fine location is not yet granted; once it is granted, later starts skip
     * the dialog.
     */
    private void requestLocationPermission() {
        // Sprawdź, czy uprawnienie jest już udzielone
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Uprawnienie nie jest udzielone, poproś o nie
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }
    }



    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        } else {

            Location LocationGps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location LocationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location LocationPassive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            if (LocationGps != null) {
                latitude = String.valueOf(LocationGps.getLatitude());
                longitude = String.valueOf(LocationGps.getLongitude());
                Log.e("XXXXXXX",latitude+longitude);

            } else if (LocationNetwork != null) {
                latitude = String.valueOf(LocationNetwork.getLatitude());
                longitude = String.valueOf(LocationNetwork.getLongitude());
                Log.e("XXXXXXX",latitude+longitude);

            } else if (LocationPassive != null) {
                latitude = String.valueOf(LocationPassive.getLatitude());
                longitude = String.valueOf(LocationPassive.getLongitude());
                Log.e("XXXXXXX",latitude+longitude);

            }
        }
    }


    public void openLista(){
        Intent intent = new Intent(this, Druga_strona_Lista2.class);
        startActivity(intent);

    }

    public void test(){
        Intent intent = new Intent(this, Odczytywanie_Tokenu.class);
        startActivity(intent);
    }

    public void openTrack(){
        // Lista_Track closes at once with a toast if the stored value has fewer than two
        // ';'-separated fields.
        Intent intent = new Intent(this, Lista_Track.class);
        startActivity(intent);
    }
    public void openDost(){
        Intent intent = new Intent(this, QRcode.class);
        startActivity(intent);
    }

    public void openTest(){
        Intent intent = new Intent(this, Odczytywanie_Tokenu.class);
        startActivity(intent);
    }
    /**
     * First help page. Every page builds a new dialog and stores it in the shared dialog field, so
     * that field always points at the page on screen.
     */
    public void createPop(){
        dialogBuilder = new AlertDialog.Builder(this);
        final View contactPopupView = getLayoutInflater().inflate(R.layout.infopopup, null);
        dialogBuilder.setView(contactPopupView);
        dialog = dialogBuilder.create();
        dialog.show();

        // nast, powrot and edit are overwritten by every page, so they hold the views of the page
        // currently showing.
        nast = contactPopupView.findViewById(R.id.nast);
        edit = contactPopupView.findViewById(R.id.editText);



        nast.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Dismiss must come before the next page is built. That call replaces the dialog
                // field, and a dismiss after it would close the new page instead.
                dialog.dismiss();
                infopopup2();
            }
        });
    }

    /**
     * Second page: back returns to the first page and next goes to the third. The pages link in
     * both directions, one to five.
     */
    public void infopopup2(){
            dialogBuilder = new AlertDialog.Builder(this);
            final View contactPopupView = getLayoutInflater().inflate(R.layout.infopopup2, null);
            dialogBuilder.setView(contactPopupView);
            dialog = dialogBuilder.create();
            dialog.show();

            nast = contactPopupView.findViewById(R.id.nast);
            powrot = contactPopupView.findViewById(R.id.back);
            edit = contactPopupView.findViewById(R.id.editText);


        powrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                createPop();
            }
        });

        nast.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                infopopup3();
            }
        });
    }
    /**
     * Third page: back goes to the second page and next goes to the fourth.
     */
    public void infopopup3(){
        dialogBuilder = new AlertDialog.Builder(this);
        final View contactPopupView = getLayoutInflater().inflate(R.layout.infopopup3, null);
        dialogBuilder.setView(contactPopupView);
        dialog = dialogBuilder.create();
        dialog.show();

        nast = contactPopupView.findViewById(R.id.nast);
        powrot = contactPopupView.findViewById(R.id.back);
        edit = contactPopupView.findViewById(R.id.editText);



        powrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                infopopup2();
            }
        });

        nast.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                infopopup4();
            }
        });
    }
    /**
     * Fourth page: back goes to the third page and next goes to the last. Unlike pages one to
     * three, its layout is not searched for an editText.
     */
    public void infopopup4(){
        dialogBuilder = new AlertDialog.Builder(this);
        final View contactPopupView = getLayoutInflater().inflate(R.layout.infopopup4, null);
        dialogBuilder.setView(contactPopupView);
        dialog = dialogBuilder.create();
        dialog.show();

        nast = contactPopupView.findViewById(R.id.nast);
        powrot = contactPopupView.findViewById(R.id.back);



        powrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                infopopup3();
            }
        });

        nast.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                infopopup5();
            }
        });
    }
    /**
     * Last page: it looks up only the back button, which returns to page four, so the chain ends
     * here.
     */
    public void infopopup5(){
        dialogBuilder = new AlertDialog.Builder(this);
        final View contactPopupView = getLayoutInflater().inflate(R.layout.infopopup5, null);
        dialogBuilder.setView(contactPopupView);
        dialog = dialogBuilder.create();
        dialog.show();

        powrot = contactPopupView.findViewById(R.id.back);



        powrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                infopopup4();
            }
        });

    }


}
