/*
 * Lets the user pick a photo and reads its EXIF location. It then sends the photo, the location as
 * a WKT point and the typed description as one multipart request to the job's events endpoint. The
 * picked uri and coordinates are fields set in onActivityResult and read in wyslij, so sending is
 * refused until a photo has been picked. The request runs asynchronously, and either outcome shows
 * a toast and closes the screen.
 */
package com.example.sigma_projekt_3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Wysyła do zadania zdjęcie z jego lokalizacją (WKT) i opisem przez ApiService
public class Posting2 extends AppCompatActivity {
    private static final String PREFS_NAME = "MojePrefs";
    private static final String QR_ZMIENNA_KEY = "qr_zmienna";
    /**
     * Event id placed in the request path; 0 when nothing was stored.
     */
    private static final String MAX_ID_KEY = "max_id";
    private ImageView zdjecie;
    private EditText opis;
    private Uri uri;
    /**
     * Stay 0.0 until a photo with a location tag is picked. A later photo without a tag keeps the
     * earlier values.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posting2);
        zdjecie = findViewById(R.id.imageView);
        opis = findViewById(R.id.opisik);
        findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 101 must match the check in onActivityResult. The picker applies
                // the crop, compression and the 1080 by 1080 size cap before returning.
                ImagePicker.with(Posting2.this).crop().compress(1024).maxResultSize(1080, 1080).start(101);
            }
        });
        findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uri == null) {
                    Toast.makeText(Posting2.this, "Najpierw wybierz zdjęcie", Toast.LENGTH_SHORT).show();
                } else {
                    wyslij();
                }
            }
        });
    }

    // odczytanie znacznika lokalizacji wybranego zdjęcia, jak w Dodawanie
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // This uri's path is used as a plain file path here and in wyslij, so it must be a
            // file uri.
            uri = data.getData();
            zdjecie.setImageURI(uri);
            try {
                float[] latLong = new float[2];
                // getLatLong returns false when the photo carries no GPS tags.
                if (new ExifInterface(uri.getPath()).getLatLong(latLong)) {
                    latitude = latLong[0];
                    longitude = latLong[1];
                } else {
                    Toast.makeText(this, "Błąd pobierania znacznika lokalizacji ze zdjęcia.", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Toast.makeText(this, "Błąd pobierania znacznika lokalizacji ze zdjęcia.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // adres jak w Gps_track.addCustomer
    private void wyslij() {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A QR value "inst;7" gives the instance "inst" and the job "7".
        String[] zmienne = preferences.getString(QR_ZMIENNA_KEY, "").split(";");
        int maxId = preferences.getInt(MAX_ID_KEY, 0);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://" + zmienne[0] + "-api.fieldjobs.example") + "/api/Job/" + zmienne[1] + "/events/" + maxId + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        File plik = new File(uri.getPath());
        // The server receives the form field "photo" with the file's own name.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", plik.getName(), RequestBody.create(MediaType.parse("image/*"), plik));
        // Latitude comes before longitude, so 52.25, 21.5 becomes "POINT (52.25 21.5)".
        RequestBody wkt = RequestBody.create(MediaType.parse("multipart/form-data"), "POINT (" + latitude + " " + longitude + ")");
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), opis.getText().toString());

        // enqueue returns at once, and either callback ends the screen.
        retrofit.create(ApiService.class).addCustomer(photo, wkt, description).enqueue(new Callback<AddCustomerRes>() {
            @Override
            public void onResponse(Call<AddCustomerRes> call, Response<AddCustomerRes> response) {
                // A non-2xx answer, for example 500, puts its status code in the toast.
                zakoncz(response.isSuccessful() ? "Wysłano zdjęcie" : "Nie udało się wysłać zdjęcia, kod: " + response.code());
            }

            @Override
            public void onFailure(Call<AddCustomerRes> call, Throwable t) {
                zakoncz("Nie udało się wysłać zdjęcia");
            }
        });
    }

    // komunikat o wyniku i powrót do Gps_track
    private void zakoncz(String komunikat) {
        // Posting keeps the toast and finish on the UI thread, whatever thread the callback runs
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Posting2.this, komunikat, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
