/*
 * Adapts a list of CallData records into layout_callhistory rows for a RecyclerView, with no click
 * handling. The constructor builds one Glide RequestOptions that every bind reuses.
 * onCreateViewHolder inflates a row, and its holder caches the five child views. onBindViewHolder
 * fills those views from the item at that position. The caller assigns the items list after
 * construction, and each bind reads it.
 */
package app.calls.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.ralbedex.apps.fake.call.girl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.call.ui.model.CallData;

import java.util.List;

public class CallLogAdapter extends RecyclerView.Adapter {

    public Context context;

    public RequestOptions requestOptions;

    public List<CallData> items;

    /**
     * Pixel size from the _80sdp dimension, truncated by the int cast, and used as both width and
     * height of every decoded photo.
     */
    public int imageSize;

    public CallLogAdapter(Context context) {
        this.context = context;
        imageSize = (int) context.getResources().getDimension(R.dimen._80sdp);
        // Built once and shared by all rows: images are center-cropped, cached on disk in both
        // source and transformed forms, resized to an imageSize square, and show the ic__people
        // drawable while loading.
        requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic__people))
                .override(imageSize, imageSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_callhistory, parent, false);
        return new CallLogItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallLogItemViewHolder h = ((CallLogItemViewHolder) holder);
        // Assumes items is non-null here, since RecyclerView only binds positions below
        // getItemCount, which is 0 when items is null.
        CallData item = items.get(position);

        Glide.with(context)
                .load(Uri.parse(item.imageUri))
                .apply(requestOptions)
                .into(h.photo);

        h.nameView.setText(item.name);

        h.numberView.setText(item.phoneNumber);

        h.dayView.setText(item.date);

        h.timeView.setText(item.time);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class CallLogItemViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView photo;
        public TextView nameView;
        public TextView numberView;

        public TextView dayView;

        public TextView timeView;

        public View container;

        public CallLogItemViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.circleimage);
            nameView = itemView.findViewById(R.id.model_name);
            numberView = itemView.findViewById(R.id.model_number);
            dayView = itemView.findViewById(R.id.model_day);
            timeView = itemView.findViewById(R.id.model_time);
            container = itemView;
        }


    }
}
