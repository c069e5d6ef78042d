/*
 * Lists CallHistoryItem records in the layout_callhistory row with a tick image, and shares
 * selection state with ToggleAllLongClickListener and ContactItemClickListener through public
 * fields. A long press on any row flips selectionMode; taps then toggle each item's selected flag
 * and notify listener. selectAll and deselectAll only change showTick and then rebind every row.
 * Tick visibility and tick state are therefore independent, so a row may be selected while its
 * tick is hidden.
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

import app.call.ui.model.CallHistoryItem;
import app.fakecall.history.ContactSelectionCallback;

import java.util.List;

/**
 * Scheduled-call rows with an optional tick. selectionMode is on the adapter, while showTick and
 * selected are kept on each item.
 */
public class ContactSelectAdapter extends RecyclerView.Adapter {

    public Context context;

    public RequestOptions requestOptions;

    public List<CallHistoryItem> items;

    /**
     * Side length in pixels for decoded photos, taken from the _80sdp dimension and truncated to
     * int.
     */
    public int imageSize;

    /**
     * Row listeners call this, so it must be set
     * before the first click or long press.
     */
    public ContactSelectionListener listener;

    public boolean selectionMode = false;

    public ContactSelectAdapter(Context context) {
        this.context = context;
        imageSize = (int) context.getResources().getDimension(R.dimen._80sdp);
        // One shared option set: center crop, full disk caching, an ic__people placeholder while
        // loading, and decoding at imageSize by imageSize.
        requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic__people))
                .override(imageSize, imageSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_callhistory, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContactViewHolder h = ((ContactViewHolder) holder);
        CallHistoryItem item = items.get(position);

        // Both tick properties are set on every bind because holders are recycled; skipping either
        // would leave the previous item's tick on the reused view.
        if (items.get(position).selected) {

            h.tickView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_unchecked));

        } else {

            h.tickView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tick_checked));

        }

        if (items.get(position).showTick) {

            h.tickView.setVisibility(View.VISIBLE);
        } else {

            h.tickView.setVisibility(View.INVISIBLE);
        }

        // Uri.parse on item.imageUri needs a non-null string; Glide shows the placeholder until
        // the image arrives.
        Glide.with(context)
                .load(Uri.parse(item.imageUri))
                .apply(requestOptions)
                .into(h.photo);

        h.nameView.setText(item.name);

        h.numberView.setText(item.phoneNumber);

        h.dayView.setText(item.date);

        h.timeView.setText(item.time);

        // Listeners are replaced on each bind, and the click listener captures this position and
        // holder, so it matches the row currently shown.
        h.container.setOnLongClickListener(new ToggleAllLongClickListener(this));

        h.itemView.setOnClickListener(new ContactItemClickListener(this, position, h));

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // Resets the selection flags without refreshing the list
    public void clearSelection() {
        // Fails on a null list, unlike getItemCount, and does nothing on an empty one.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = false;
        }
    }

    /**
     * Sets showTick on all items; for example, five items give five visible ticks after the
     * rebind, while their selected flags stay as they were.
     */
    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).showTick = true;
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        // Hides every tick and rebinds all rows; selected flags are not cleared here,
        // clearSelection does that.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).showTick = false;

        }
        notifyDataSetChanged();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView photo;

        public TextView nameView;

        public TextView numberView;

        public TextView dayView;

        public TextView timeView;

        public ImageView tickView;

        public View container;

        public ContactViewHolder(View itemView) {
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

    public interface ContactSelectionListener extends ContactSelectionCallback {

    }
}
