/*
 * Routes each launch by a private "opened" flag in the "first" preferences. When the flag is set,
 * it runs a guarded one-time setup on the shared um2 instance under that object's lock, forwards
 * to PermissionActivity or SplashActivity depending on the storage-read permission, and finishes.
 * On a first launch it shows the entry layout with a privacy-policy link, and startBtn records the
 * flag before opening PermissionActivity.
 */
package com.ralbedex.apps.fake.call.girl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import c.e.b.a.a.x.c_2;
import c.e.b.a.e.a.d0;
import c.e.b.a.e.a.db;
import c.e.b.a.e.a.jb;
import c.e.b.a.e.a.mk2;
import c.e.b.a.e.a.p;
import c.e.b.a.e.a.qk;
import c.e.b.a.e.a.ql2;
import c.e.b.a.e.a.um2;
import c.e.b.a.e.a.wm2;
import c.e.b.a.e.a.xm2;
import c.e.b.a.e.a.zm2;

import java.util.Objects;

public class EntryActivity extends AppCompatActivity {
    public TextView privacyText;
    /**
     * Assigned in onCreate before either branch, so startBtn can write to it.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get flag to check first time open
        prefs = getSharedPreferences("first", Context.MODE_PRIVATE);

        // Defaults to false, so a fresh install or cleared data takes the entry-screen branch.
        if (prefs.getBoolean("opened", false)) {
            // initialize the mobile ads sdk
            c_2 listener = new c_2() {
                @Override
                public void a(c.e.b.a.a.x.b_2 status) {}
            };
            um2 settingManager = um2.e();
            // Locking on settingManager.b keeps the d and e checks and the setting of d together,
            // so concurrent callers cannot both run the setup block.
            synchronized (settingManager.b) {
                // If setup has already started, only the listener is queued.
                if (settingManager.d) {
                    um2.e().a.add(listener);
                } else if (settingManager.e) {
                    settingManager.a();
                } else {
                    // d is set before the try and is not reset in the catch, so after a failed
                    // setup later launches only queue the listener.
                    settingManager.d = true;
                    um2.e().a.add(listener);
                    try {
                        // keeps the RemoteException catch below valid
                        if (false) {
                            throw (RemoteException) null;
                        }
                        if (db.b == null) {
                            db.b = new db();
                        }
                        // The db singleton is created lazily on its first use here.
                        db.b.a(this, null);
                        settingManager.d(this);
                        settingManager.c_4.n1(settingManager.new a_2(null));
                        settingManager.c_4.x4(new jb());
                        settingManager.c_4.K();
                        ql2 service = settingManager.c_4;
                        xm2 initTask = new xm2(settingManager, this);
                        service.w6(null, new c.e.b.a.c.b_2<>(initTask));
                        Objects.requireNonNull(settingManager.g);
                        Objects.requireNonNull(settingManager.g);
                        d0.a(this);
                        p<Boolean> flag = d0.G2;
                        // The message and the posted wm2 run only when the d0.G2 flag reads false
                        // and settingManager.b() does not end in "0".
                        if (!mk2.j.f.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                            c.e.b.a.a.w.a_2.W1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.h = new zm2(settingManager);
                            qk.b.post(new wm2(settingManager, listener));
                        }
                    } catch (RemoteException e) {
                        c.e.b.a.a.w.a_2.M1("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }

            // Anything but granted routes through PermissionActivity first.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                startActivity(new Intent(EntryActivity.this, PermissionActivity.class));
            else
                startActivity(new Intent(EntryActivity.this, SplashActivity.class));

            // Finishing removes this activity from the back stack, so Back from the next screen
            // does not reopen it.
            finish();
        } else {
            setContentView(R.layout.activity_entry);
            privacyText = findViewById(R.id.txt_privacy);

            // The catch covers devices with no app that can handle the view intent, so the tap is
            // ignored instead of crashing.
            privacyText.setOnClickListener(v -> {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://apps.example/privacypolicy.html"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
    }

    public void startBtn(View view) {

        try {
            // The flag is written before navigating, so the next launch skips the entry screen
            // even if permission is later denied. apply() saves it asynchronously.
            prefs.edit().putBoolean("opened", true)
                    .apply();
            // Unlike the returning-user path, this does not call finish, so Back returns to the
            // entry screen.
            startActivity(new Intent(EntryActivity.this, PermissionActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
