package com.example.sigma_projekt_3;

// Odpowiedź API zadania na wysłanie trasy (ApiServiceTrack); aplikacja nie czyta jej pól
public class AddCustomerRes2 {
}
