package com.example.sigma_projekt_3;

import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Database_2 {
    private boolean status; // informuje o stanie połączenia z bazą danych
    private Connection connection; // nawiązanie połączenia
    private final String host = System.getProperty("db.host", "203.0.113.10"); // adres serwera bazy danych (ustawienie db.host)
    private final String database = "exampledb"; // nazwa bazy danych
    private final int port = 25432; // port odpowiedzialny za połączenie
    private final String user = "DB_USER"; // nazwa użytkownika
    private final String pass = "DB_PASSWORD"; // hasło do bazy danych
    private String url = String.format("jdbc:postgresql://" + host + ":" + port + "/" + database); //łączenie ciągu znaków
    private String longitude; // wartość kolumny longitude
    private String latitude; // wartość kolumny latitude
    private String opis; // wartość kolumny opis
    private String rodzaj; // wartość kolumny rodzaj

    // konstruktor klasy Database_2 zapisujący wartości wstawiane do tabeli i uruchamiający połączenie
    public Database_2(String longitude,String latitude,String opis,String rodzaj) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.opis = opis;
        this.rodzaj = rodzaj;
        url = String.format("jdbc:postgresql://" + host + ":" + port + "/" + database);
        connect();
        System.out.println("connection status:" + status); // informacje o statusie połączenia

    }
    // czy zdarzenie zostało zapisane w tabeli
    public boolean getStatus() {
        return status;
    }
    // metoda, która w osobnym wątku nawiązuje połączenie i wstawia zdarzenie do tabeli, i czeka na wynik
    private void connect() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    Class.forName("org.postgresql.Driver"); //klasa sterownika PostgreSQL

                    // łączenie w przypadku PostgreSQL
                    connection = DriverManager.getConnection(url, user, pass);
                    // Sql query to insert the values
                    String insertQuery = "INSERT INTO zdarzenia2 (longitude,latitude,opis,rodzaj)" + " VALUES (?,?,?,?)";

                    // Create the prepared statement and use it to
                    // INSERT the event attributes INTO the zdarzenia2 table.
                    PreparedStatement preparedStmt = connection.prepareStatement(insertQuery);
                    preparedStmt.setString(1, longitude);
                    preparedStmt.setString(2, latitude);
                    preparedStmt.setString(3, opis);
                    preparedStmt.setString(4, rodzaj);

                    // Execute the prepared statement
                    int x = preparedStmt.executeUpdate();
                    preparedStmt.close();
                    System.out.println(x + " rows inserted successfully");

                    status = true;
                    System.out.println("connected:" + status);
                } catch (Exception e) {
                    status = false;
                    System.out.print(e.getMessage());
                    e.printStackTrace();
                    Log.e("To", "Nie dziala"); //komunikat
                } finally {
                    try {
                        if (connection != null) {
                            connection.close(); // zamyka połączenie po zapisie lub błędzie
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
    // tworzy i zwraca nowe połączenie z bazą
    public Connection getExtraConnection() {
        Connection conn = null;
        try {
            Class.forName("org.postgresql.Driver");
            conn = DriverManager.getConnection(url, user, pass);
            String insertQuery = "INSERT INTO zdarzenia2 (opis)" + " VALUES (?)";
            PreparedStatement preparedStmt = conn.prepareStatement(insertQuery);
            preparedStmt.setString(1, "Dziala");
        }

        catch (Exception e) {
            e.printStackTrace();
            Log.e("To", "Nie dziala");
        }
        return conn;
    }
}
