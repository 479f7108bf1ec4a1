/*
 * Shows up to ten event cards for the job named in the stored QR value. onCreate reads that value
 * and the stored max id from the MojePrefs preferences, then starts GetDataTask, which fetches the
 * job's events over HTTP on a background thread and keeps the body in responseData. On the UI
 * thread, onPostExecute parses it into resultList, Lista picks and formats rows into listaId, and
 * createCardsFromListaId turns each entry into a card in the container layout. The add button
 * opens Gps_track; the back button and the back key open MainActivity.
 */
package com.example.sigma_projekt_3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lista_Track extends AppCompatActivity {
    private static final String PREFS_NAME = "MojePrefs";
    private static final String MAX_ID_KEY = "max_id";
    private static final String QR_ZMIENNA_KEY = "qr_zmienna";
    /**
     * Rows of the last response, one list of value strings per JSON object; set by the fetch task
     * and stays null if nothing was parsed.
     */
    private List<List<String>> resultList;
    private int maxId;
    /**
     * Raw response body; stays null when the fetch fails, which onPostExecute treats as no data.
     */
    private String responseData;
    private String[] zmienne;
    /**
     * Formatted card entries. Ids already present are skipped, and nothing here clears the list,
     * so it only grows while this activity lives.
     */
    private List<String> listaId = new ArrayList<>();
    private String instancja, id,id_max,opis_pop, odczytanaQRZmienna, godzina;
    LinearLayout layout;
    private EditText edit;
    private Button dodaj, anuluj, zatwierdz;
    private ImageButton powrot;
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;

    /**
     * The buttons must be looked up before their listeners are set. instancja, id and maxId must
     * be assigned before the task starts, because the background thread reads them to build the
     * URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_track);
        initViews();
        layout = findViewById(R.id.container);
        SharedPreferences prefs = getSharedPreferences("MyPrefss", MODE_PRIVATE);
        Map<String, ?> allEntries = prefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String key = entry.getKey();
            String value1 = (String) entry.getValue();
            if (key.startsWith("card_")) {

            }
        }
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        odczytanaQRZmienna = preferences.getString(QR_ZMIENNA_KEY, "");
        // The stored value must hold at least two ';'-separated fields: the first is the instance,
        // the second the job id. With fewer fields there is no access: a toast, and back.
        zmienne = odczytanaQRZmienna.split(";");
        if (zmienne.length < 2) {
            Toast.makeText(this,"Nie uzyskano dostępu",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Defaults to 0 when the key was never saved; it becomes the last path segment of the
        // request.
        maxId = preferences.getInt(MAX_ID_KEY, 0);
        Log.e("XXXXXXXXXXX", String.valueOf(maxId));
        instancja = zmienne[0];
        id = zmienne[1];

        // The cards appear only after onPostExecute, so the container starts empty.
        new GetDataTask().execute();


        dodaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (odczytanaQRZmienna != null && !odczytanaQRZmienna.isEmpty()) {
                    openAdd();

                    }
                else {
                    Toast.makeText(Lista_Track.this,"Nie uzyskano dostępu",Toast.LENGTH_SHORT).show();
                    }
            }
        });

        powrot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBack();
            }
        });


        }

    public void openBack(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts MainActivity and then lets the default handling close this screen, so back lands on
     * the main menu.
     */
    @Override
    public void onBackPressed() {
        openBack();
        super.onBackPressed();

    }
    /**
     * Walks resultList from its last row to its first and turns each row whose third value is
     * empty into an entry, stopping after ten new ones. Values are read by position: index 0 is
     * parsed as an int id, 4 is the description and 5 is the time. A non-empty row therefore needs
     * at least six values, and a shorter row or a non-numeric id throws. Rows whose id is already
     * in listaId are skipped and do not count toward the ten.
     */
    public void Lista() {
        int addedCount = 0; // Licznik dodanych wierszy
        for (int i = resultList.size() - 1; i >= 0; i--) {
            List<String> list = resultList.get(i);
            if (!list.isEmpty() && list.get(2).isEmpty()) {
                int currentId = Integer.parseInt(list.get(0));
                String time = list.get(5);
                String opis_pop = list.get(4);
                // Descriptions over 70 characters keep the first 70 plus "...": a 100-character
                // text becomes 73 characters, while one of exactly 70 stays whole.
                if(opis_pop.length()>70)
                {
                    opis_pop= opis_pop.substring(0,70)+"...";
                }
                else
                    opis_pop= list.get(4);
                // Dodaj tylko unikalne wiersze do listaId
                if (!listaId.contains(String.valueOf(currentId))) {
                    // Each entry is one string: the id, then time characters 5 to 15 (11
                    // characters when the time has 16 or more), then the description, separated
                    // by ';'. createCardsFromListaId splits it again at the first two.
                    listaId.add(String.valueOf(currentId)+";"+time.substring(5,Math.min(time.length(),16))+";"+opis_pop);
                    addedCount++;

                    // Zakończ pętlę po dodaniu 10 wierszy
                    if (addedCount >= 10) {
                        // With 25 qualifying rows, only the ten nearest the end of resultList
                        // become entries.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Splits each entry at its first two ';': the time part becomes the card title, and the rest
     * becomes the description.
     */
    private void createCardsFromListaId() {
        for (String wpis : listaId) {
            Log.e("XXXXXXXX", wpis); // Loguj zapisane wpisy

            // The limit of 3 keeps any further ';' inside the description, so a description "a;b"
            // reaches the card as "a;b".
            String[] pola = wpis.split(";", 3);
            String name = pola[1];
            String opis = pola[2];
            if(opis.isEmpty())
            {
                opis="Brak opisu";
            }
            addCard(name,opis);

        }

    }

    public void openAdd(){
        Intent intent = new Intent(this, Gps_track.class);
        startActivity(intent);
    }


    /**
     * Inflates one card_lok view, fills in its title and description, and appends it to the
     * container. The delete button removes only that view from the layout; the entry stays in
     * listaId and no request is made.
     */
    public void addCard(String name,String opis){
        View view = getLayoutInflater().inflate(R.layout.card_lok, null);
        TextView nameView = view.findViewById(R.id.name);
        Button delete = view.findViewById(R.id.delete);
        TextView opis2 = view.findViewById(R.id.opis2);
        nameView.setText(name);
        opis2.setText(opis);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(view);
            }
        });

        layout.addView(view);
    }
    public void createPop(){
        dialogBuilder = new AlertDialog.Builder(this);
        final View contactPopupView = getLayoutInflater().inflate(R.layout.popup2, null);
        dialogBuilder.setView(contactPopupView);
        dialog = dialogBuilder.create();
        dialog.show();


        anuluj = contactPopupView.findViewById(R.id.button2);
        zatwierdz = contactPopupView.findViewById(R.id.button3);
        edit = contactPopupView.findViewById(R.id.editText);



        anuluj.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        zatwierdz.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openAdd();
            }
        });
    }


    private void initViews(){
        dodaj = findViewById(R.id.add);
        powrot = findViewById(R.id.back);

    }


    /**
     * Does the network read off the UI thread and builds views only in onPostExecute, which runs
     * back on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The base comes from the api.url system property when it is set, otherwise from
                // the instance. With id "7" and maxId 0, the path ends in /api/Job/7/events/0/.
                URL url = new URL(System.getProperty("api.url", "https://" + instancja + "-api.fieldapp.example") + "/api/Job/" + id + "/events/" + maxId +"/");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    urlConnection.setRequestMethod("GET");

                    // An error status or a failed connection throws IOException here. The outer
                    // catch handles it, returns null and leaves responseData unset.
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder stringBuilder = new StringBuilder();

                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }

                    in.close();
                    reader.close();

                    responseData = stringBuilder.toString();

                    try {
                        resultList = convertJsonToList(responseData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("XXXXXXX", String.valueOf(resultList));
                    Log.e("GetDataTask", "Response Data: " + responseData);

                    return stringBuilder.toString();
                } finally {
                    // Releases the connection both after a successful read and when reading
                    // throws.
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                Log.e("GetDataTask", "Błąd podczas pobierania danych", e);
                return null;
            }
        }

        /**
         * Expects a top-level JSON array of objects. Each object becomes the list of its values,
         * each converted to a string by getString, in the order keys() yields them. Lista reads
         * these values by position, so that order decides which value counts as the id, time or
         * description. Text that is not an array, or an element that is not an object, throws
         * JSONException.
         */
        public List<List<String>> convertJsonToList(String jsonString) throws JSONException {
            List<List<String>> resultList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                List<String> itemList = new ArrayList<>();

                // Pobierz wszystkie wartości z danego obiektu JSON i dodaj je do listy itemList
                for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    String value = jsonObject.getString(key);
                    itemList.add(value);
                }

                // Dodaj itemList do resultList
                resultList.add(itemList);
            }

            return resultList;
        }
        /**
         * Relies on the responseData field rather than the result argument. It parses before
         * calling Lista, which needs resultList filled, and Lista must run before the cards are
         * built from listaId.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Brak danych, gdy pobieranie się nie powiodło
            if (responseData == null) {
                return;
            }
            try {
                resultList = convertJsonToList(responseData); // Przekształć dane JSON na listę list
            } catch (JSONException e) {
                e.printStackTrace();
                return; // odpowiedź nie jest tablicą JSON: brak kart
            }
            Lista();
            createCardsFromListaId();// Wywołaj metodę wypisującą dane po przetworzeniu JSON-a
        }

        }
    }
