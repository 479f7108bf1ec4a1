package com.example.sigma_projekt_3;

import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.IOException;

public class Dodawanie  extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Button zatwierdz, anuluj; // przyciski w popup window
    private EditText edit; // edytowalne pole w popup window
    private TextView text; // opis zgłoszenia
    private ImageButton powrotD;
    private Button zglos, dodajZdjecie,newbtn,zatwierdzDuzy;
    private TextView tekst;
    private Spinner lista;

    private ImageView zdjecie;
    private AlertDialog dialog; // okno popup
    private AlertDialog.Builder dialogBuilder;
    public static final String EXTRA = "opis";
    public static final String EXTRA_w = "rodzaj";
    Uri uri;
    private double longitude;
    private double latitude;


     // metoda wywoływana po wybraniu zdjęcia w celu odczytania jego znacznika lokalizacji
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode==RESULT_OK){
            uri = data.getData();
            zdjecie.setImageURI(uri);
            String path = uri.getPath();
            try {
                ExifInterface exif = new ExifInterface(path);
                float[] latLong = new float[2];
                boolean hasLatLong = exif.getLatLong(latLong);
                if (hasLatLong) {
                    latitude=latLong[0];
                    longitude=latLong[1];
                    Toast.makeText(this, Double.toString(latitude),Toast.LENGTH_SHORT).show();
                    Toast.makeText(this,  Double.toString(longitude),Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(this,"Błąd pobierania znacznika lokalizacji ze zdjęcia. [1]", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Toast.makeText(this,"Błąd pobierania znacznika lokalizacji ze zdjęcia. [2]", Toast.LENGTH_SHORT).show();
            }
        }
        else if (data != null && data.getData() != null) { // anulowany wybór zdjęcia nie zwraca danych
            uri = data.getData();
            zdjecie.setImageURI(uri);
            String path = uri.getPath();
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            float[] latLong = new float[2];
            boolean  hasLatLong=exif != null && exif.getLatLong(latLong);
            if (hasLatLong)
            {
                latitude=latLong[0];
                longitude=latLong[1];
                Log.e("Latitude2: ", String.valueOf(latLong[0]));
                Log.e("Longitude2: ", String.valueOf(latLong[1]));
            }
            else{
                Toast.makeText(this,"Błąd pobierania znacznika lokalizacji ze zdjęcia. [3]", Toast.LENGTH_SHORT).show();
                Log.e("Latitude: ", "Nie dziala");
            }
        }
    }
    // metoda wywoływana po utworzeniu aktywności dodawania komunikatu, gdzie mamy dostęp do wszystkich komponentów interfejsu użytkownika
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dodawanie);
        powrotD=findViewById(R.id.powrotD); // przycisk powrotu do listy zdarzeń
        zglos=findViewById(R.id.dodajD); // przycisk dodawania opisu przy zaznaczaniu zdarzenia
        dodajZdjecie=findViewById(R.id.dodajZdjecie); // przycisk dodawania zdjęcia
        text=findViewById(R.id.text); // opis wypełniony w przycisku dodaj opis
        zdjecie=findViewById(R.id.zdjecie); // miejsce wczytywania zdjęcia
        zatwierdzDuzy=findViewById(R.id.Zatwierdz); // przycisk zatwierdzenia komunikatu i zwrócenia opisu do poprzedniej aktywności
        lista=findViewById(R.id.spinner); // lista wyboru rodzaju zdarzenia
        tekst=findViewById(R.id.textView2); // tekst z wybranym rodzajem zdarzenia

        // funkcja wypełniająca listę rozwijaną spinnera
        ArrayAdapter<CharSequence> adapter= ArrayAdapter.createFromResource(this,R.array.rodzaj,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lista.setAdapter(adapter);
        lista.setOnItemSelectedListener(this);
        powrotD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Home();
           }
        });
        zglos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPop();
            }
        });
        // przycisk dodaj zdjęcie: kadrowanie, kompresja do 1024 KB i rozdzielczość maksymalnie 1080x1080
        dodajZdjecie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.with(Dodawanie.this).crop().compress(1024).maxResultSize(1080,1080).start(101);
            }
        });

        zatwierdzDuzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String longitude = Double.toString(Dodawanie.this.longitude);
                String latitude = Double.toString(Dodawanie.this.latitude);
                String opis=text.getText().toString();
                String rodzaj= lista.getSelectedItem().toString();
                // zapis zgłoszenia w tabeli zdarzenia2; gdy się nie uda, zgłoszenie zostaje na ekranie
                if (!new Database_2(longitude, latitude, opis, rodzaj).getStatus()) {
                    Toast.makeText(Dodawanie.this, "Nie udało się zapisać zgłoszenia", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("name",text.getText().toString());
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });
    }

    // metoda uruchamiająca wyskakujące okno popup window po wybraniu przycisku dokonaj zgłoszenia
    public void createPop(){
        dialogBuilder= new AlertDialog.Builder(this);
        final  View contactPopupView= getLayoutInflater().inflate(R.layout.popup,null);
        dialogBuilder.setView(contactPopupView);
        dialog=dialogBuilder.create();
        dialog.show();
        anuluj=contactPopupView.findViewById(R.id.button2);
        zatwierdz=contactPopupView.findViewById(R.id.button3);
        edit=contactPopupView.findViewById(R.id.editText);

        //anulowanie działania tego okna dialogowego
        anuluj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // wpisanie opisu w edytowalnym polu i zamknięcie okna
        zatwierdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text.setText(edit.getText());
                dialog.dismiss();
            }
        });
    }

    // metoda przenosząca do ekranu głównego
    public void backD(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    // metoda przenosząca do listy zdarzeń
    public void Home(){
        Intent intent = new Intent(this, Druga_strona_Lista2.class);
        startActivity(intent);
    }

    // metoda wpisująca wybrany rodzaj zdarzenia do pola tekstowego
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        String text=parent.getItemAtPosition(i).toString();
        if(!text.equals("--Awaria--"))
        {
            tekst.setText(text);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
