/*
 * Handles a tap on one CallLogSelectAdapter row. While the adapter is in selection mode, it flips
 * that row's selected flag, reports the change to the adapter's listener and swaps the tick
 * drawable in place without rebinding. The position is fixed when the adapter creates this
 * listener during bind, so it matches the row because each bind makes a fresh listener.
 */
package app.calls.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbedex.apps.fake.call.girl.R;

public class CallLogItemClickListener implements View.OnClickListener {

    public final CallLogSelectAdapter adapter;
    public final int position;
    public final CallLogSelectAdapter.CallLogViewHolder holder;

    public CallLogItemClickListener(CallLogSelectAdapter adapter, int position, CallLogSelectAdapter.CallLogViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        // Items can only be toggled while selection mode is active
        if (adapter.selectionMode) {
            if (!adapter.items.get(position).selected) {
                adapter.items.get(position).selected = true;
                adapter.listener.onItemSelectionChanged(adapter.items, adapter.selectionMode, position, true);
                // Uses the same flag-to-drawable pairing as onBindViewHolder, so a later rebind of
                // this row shows the same image.
                holder.tickView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_tick_unchecked));
            } else {
                adapter.items.get(position).selected = false;
                adapter.listener.onItemSelectionChanged(adapter.items, adapter.selectionMode, position, false);
                holder.tickView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_tick_checked));


            }
        }

    }
}
