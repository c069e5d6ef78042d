/*
 * No layout is set: onCreate starts MainActivity and calls finish() in the same pass, so this
 * activity never draws anything.
 */
package com.ralbedex.apps.fake.call.girl;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the main screen and closes itself, so Back does not return here.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
