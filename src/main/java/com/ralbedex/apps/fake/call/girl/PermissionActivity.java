/*
 * Gatekeeper before the splash. If READ_EXTERNAL_STORAGE is already granted it hands off at once;
 * otherwise it asks with request code 1 and waits for onRequestPermissionsResult.
 */
package com.ralbedex.apps.fake.call.girl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for read access to external storage, then goes on to SplashActivity whatever the answer.
 */
public class PermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startSplash();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Neither the request code nor grantResults is looked at, so a denial goes on exactly like
        // a grant.
        startSplash();
    }

    public void startSplash() {
        startActivity(new Intent(PermissionActivity.this, SplashActivity.class));
        // finish() keeps this screen out of the back stack.
        finish();
    }
}
