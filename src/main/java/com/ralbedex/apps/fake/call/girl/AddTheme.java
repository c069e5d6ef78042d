/*
 * Builds one ThemeItem per preview drawable and shows them in a two-column grid. The caller
 * details read from the intent are copied unchanged into every item, so whichever theme is tapped
 * carries the same details; only themeId and imageRes differ between items.
 */
package com.ralbedex.apps.fake.call.girl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ui.model.ThemeItem;
import app.calls.ui.ThemeAdapter;

import java.util.ArrayList;

/**
 * Lists the 8 call-screen themes. Each carries the name, image, voice and number SetupCall sent
 * here; opened from Home (only "FromMainActivity") these are null, which SetupCall treats as unset.
 */
public class AddTheme extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<ThemeItem> themes = new ArrayList<>();

    // Preview of theme N at index N - 1.
    public int[] previews = {R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3, R.drawable.theme_4,
            R.drawable.theme_5, R.drawable.theme_6, R.drawable.theme_7, R.drawable.theme_8};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_theme);

        // Each extra is null when the intent lacks it, and that null is copied into every item.
        String name = getIntent().getStringExtra("name");
        String image = getIntent().getStringExtra("image");
        String voice = getIntent().getStringExtra("voice");
        String number = getIntent().getStringExtra("number");

        // The loop is driven by previews.length, so adding a drawable to the array adds a theme
        // with the next id.
        for (int i = 0; i < previews.length; i++) {
            // Ids start at 1, not 0: index 0 gives theme 1 with theme_1, and index 7 gives theme 8
            // with theme_8. The number extra fills ThemeItem's contact field.
            themes.add(new ThemeItem(i + 1, previews[i], name, image, voice, number));
        }

        recyclerView = findViewById(R.id.rv_themes);
        // Two columns put the 8 themes in 4 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ThemeAdapter(this, themes));
    }
}
