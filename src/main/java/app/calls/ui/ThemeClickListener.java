/*
 * Click handler for a theme image. It records the choice in the adapter's two preference files,
 * opens SetupCall with the theme's id, name, image, voice and contact, and shows a confirmation
 * toast.
 */
package app.calls.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralbedex.apps.fake.call.girl.SetupCall;

import app.call.ui.model.ThemeItem;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final ThemeItem item;

    public ThemeClickListener(ThemeAdapter adapter, ThemeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both writes use apply(), which saves to disk in the background, so SetupCall may start
        // before the writes reach disk.
        adapter.selectionPrefs.edit().putBoolean("theme", true).apply();
        adapter.themePrefs.edit().putInt("themeID", item.themeId).apply();
        adapter.context.startActivity(
                new Intent(adapter.context, SetupCall.class)
                        .putExtra("theme", item.themeId)
                        .putExtra("name", item.name)
                        .putExtra("image", item.image)
                        .putExtra("voice", item.voice)
                        .putExtra("contact", item.contact)
        );
        Toast.makeText(v.getContext(), "Theme  Is Selected", Toast.LENGTH_SHORT).show();
    }
}
