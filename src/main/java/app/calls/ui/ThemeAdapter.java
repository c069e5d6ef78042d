/*
 * RecyclerView adapter that shows theme images in a list. Each image gets a shadow and a
 * ThemeClickListener holding that row's ThemeItem. Both SharedPreferences files are opened once in
 * the constructor and kept in fields so the click listener can write the selection to them.
 */
package app.calls.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbedex.apps.fake.call.girl.R;

import java.util.ArrayList;

import app.call.ui.model.ThemeItem;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    public Context context;
    public ArrayList<ThemeItem> themes;
    /**
     * The "selection" file is where the click listener records that a theme was chosen.
     */
    public SharedPreferences selectionPrefs;
    /**
     * The "pref_theme" file holds the chosen theme's themeID.
     */
    public SharedPreferences themePrefs;

    public ThemeAdapter(Context context, ArrayList<ThemeItem> themes) {
        this.context = context;
        this.themes = themes;
        this.selectionPrefs = context.getSharedPreferences("selection", Context.MODE_PRIVATE);
        this.themePrefs = context.getSharedPreferences("pref_theme", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.design_addthemes, parent, false);
        return new ThemeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        // Each bind makes a paint with a black shadow of radius 10, offset 0 across and 2 down.
        Paint paint = new Paint();
        paint.setShadowLayer(10.0F, 0.0F, 2.0F, Color.BLACK);
        ThemeItem item = themes.get(position);
        // imageRes is a drawable resource id resolved against the adapter's context.
        holder.image.setImageDrawable(ContextCompat.getDrawable(context, item.imageRes));
        // The shadow paint is applied through a software layer on the image view, so the view is
        // drawn without hardware acceleration.
        holder.image.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        // The listener keeps the item itself rather than a position, so a click always refers to
        // the theme shown when the row was bound.
        holder.image.setOnClickListener(new ThemeClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.caller_img);
        }
    }
}
