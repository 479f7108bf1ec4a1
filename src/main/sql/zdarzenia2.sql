-- Table of reported events that Database_2 inserts into (Dodawanie's Zatwierdz).
CREATE TABLE IF NOT EXISTS zdarzenia2 (
    longitude text,
    latitude text,
    opis text,
    rodzaj text
);
