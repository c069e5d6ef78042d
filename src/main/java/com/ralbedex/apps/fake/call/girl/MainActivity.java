/*
 * Hosts the app's navigation. onCreate puts HomeFragment in the container, then wires the four
 * drawer items so each tap builds a fresh fragment, passes it the drawer and goes through
 * showFragment. Storage access is checked once per onCreate. When it is missing, a custom dialog
 * is inflated, shown and filled in, and its two buttons are left to listener classes that get this
 * activity. The permission result comes back to onRequestPermissionsResult, which closes that
 * dialog.
 */
package com.ralbedex.apps.fake.call.girl;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.call.ui.DismissMainDialogListener;
import app.call.ui.StoragePermissionListener;
import app.fakecall.history.HistoryFragment;
import app.fakecall.history.HomeFragment;
import app.fakecall.history.SchedulesFragment;
import app.fakecall.history.SettingsFragment;

/**
 * Holds the drawer and the container the four screens replace each other in; Home is shown first.
 * Without storage access it shows the permission dialog.
 */
public class MainActivity extends AppCompatActivity {
    public DrawerLayout drawer;
    /**
     * Set only when storage access was missing in onCreate and null otherwise, which
     * onRequestPermissionsResult checks before touching it.
     */
    public AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);

        showFragment(new HomeFragment(drawer));
        // Each tap builds a new instance, even for the screen that is already shown.
        findViewById(R.id.nav_home).setOnClickListener(v -> showFragment(new HomeFragment(drawer)));
        findViewById(R.id.nav_history).setOnClickListener(v -> showFragment(new HistoryFragment(drawer)));
        findViewById(R.id.nav_schedules).setOnClickListener(v -> showFragment(new SchedulesFragment(drawer)));
        findViewById(R.id.nav_settings).setOnClickListener(v -> showFragment(new SettingsFragment(drawer)));

        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            // Inflated with no parent; the builder's setView places it inside the dialog.
            View itemView = getLayoutInflater().inflate(R.layout.permission_layout, null);
            builder.setView(itemView);
            ImageView exit = itemView.findViewById(R.id.permission_exit);
            ImageView permissionImg = itemView.findViewById(R.id.permission_img);
            TextView permissionTitle = itemView.findViewById(R.id.permission_title);
            TextView permissionTxt = itemView.findViewById(R.id.permission_txt);
            Button permissionAllow = itemView.findViewById(R.id.permission_allow);
            permissionDialog = builder.create();
            // The texts and listeners are set after show(). They act on itemView's own widgets, so
            // the order does not change what appears.
            permissionDialog.show();

            permissionImg.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_profile_img));
            permissionTitle.setText("Read Storage");
            permissionTxt.setText("Fake Call needs access to your storage to pick the caller's photo.");
            exit.setOnClickListener(new DismissMainDialogListener(MainActivity.this));
            permissionAllow.setOnClickListener(new StoragePermissionListener(MainActivity.this));
        }
    }

    // Shows the given screen in the container and closes the drawer.
    public void showFragment(Fragment fragment) {
        // replace drops whatever fragment the container held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        drawer.closeDrawer(Gravity.START);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled, and the dialog closes whether or not access was
        // granted; any other code leaves it open.
        if (requestCode == 123 && permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }
}
