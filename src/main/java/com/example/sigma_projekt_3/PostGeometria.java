/*
 * Shows the activity_post_geometria layout and nothing else, with no state, input handling or
 * navigation.
 */
package com.example.sigma_projekt_3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PostGeometria extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_geometria);
    }
}
