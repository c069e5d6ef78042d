/*
 * Shows CallData rows like CallLogAdapter but adds a tick image per row, and wires each row to
 * click and long-click listeners that share state through this adapter's public fields. The
 * long-click listener flips selectionMode, and the click listener toggles each item's selected
 * flag; both report to listener. showTick, set in bulk by selectAll and deselectAll, controls
 * whether ticks are visible, while selected controls which tick drawable is shown.
 */
package app.calls.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.call.ui.model.CallData;
import app.fakecall.history.CallLogSelectionCallback;

import java.util.List;

/**
 * Call-log list with per-row ticks. selectionMode decides whether row clicks toggle selection at
 * all.
 */
public class CallLogSelectAdapter extends RecyclerView.Adapter {

    public Context context;

    public RequestOptions requestOptions;

    public List<CallData> items;

    /**
     * Read by CallLogItemClickListener on every tap and flipped by
     * CallLogToggleAllLongClickListener.
     */
    public boolean selectionMode = false;

    public int imageSize;

    /**
     * Row listeners call this, so it must be set
     * before the first click or long press.
     */
    public CallSelectionListener listener;

    public CallLogSelectAdapter(Context context) {
        this.context = context;
        imageSize = (int) context.getResources().getDimension(R.dimen._80sdp);
        requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic__people))
                .override(imageSize, imageSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_callhistory, parent, false);
        return new CallLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallLogViewHolder h = ((CallLogViewHolder) holder);
        CallData item = items.get(position);

        // showTick decides visibility. INVISIBLE rather than GONE keeps the tick's space, so the
        // row layout does not shift when ticks appear or vanish.
        if (items.get(position).showTick) {

            h.tickView.setVisibility(View.VISIBLE);
        } else {

            h.tickView.setVisibility(View.INVISIBLE);
        }

        // The drawable follows the selected flag with the same pairing CallLogItemClickListener
        // applies on tap, so rebinding a toggled row keeps its image.
        if (items.get(position).selected) {

            h.tickView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_unchecked));

        } else {

            h.tickView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_checked));

        }

        Glide.with(context)
                .load(Uri.parse(item.imageUri))
                .apply(requestOptions)
                .into(h.photo);

        h.nameView.setText(item.name);

        h.numberView.setText(item.phoneNumber);

        h.dayView.setText(item.date);

        h.timeView.setText(item.time);

        // New listeners are made on each bind, so a recycled holder's click listener carries the
        // position it now shows; the long-click listener needs no position.
        h.container.setOnLongClickListener(new CallLogToggleAllLongClickListener(this));

        h.itemView.setOnClickListener(new CallLogItemClickListener(this, position, h));

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // Resets the selection flags without refreshing the list
    public void clearSelection() {
        // Needs a non-null items list, unlike getItemCount; on an empty list the loop does
        // nothing.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = false;
        }
    }

    /**
     * Makes the tick visible on every row by setting showTick and leaves selected flags as they
     * are, then rebinds all rows so the change shows; for example, three items all get VISIBLE
     * ticks on the next bind.
     */
    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).showTick = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Hides every tick through showTick and rebinds, but selected flags survive, so a later
     * selectAll shows the earlier choices again.
     */
    public void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).showTick = false;

        }
        notifyDataSetChanged();
    }

    public static class CallLogViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView photo;

        public TextView nameView;

        public TextView numberView;

        public TextView dayView;

        public TextView timeView;

        public ImageView tickView;

        public View container;

        public CallLogViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.circleimage);
            nameView = itemView.findViewById(R.id.model_name);
            numberView = itemView.findViewById(R.id.model_number);
            dayView = itemView.findViewById(R.id.model_day);
            timeView = itemView.findViewById(R.id.model_time);
            tickView = itemView.findViewById(R.id.img_tick);
            container = itemView;
        }


    }

    public interface CallSelectionListener extends CallLogSelectionCallback {

    }
}
