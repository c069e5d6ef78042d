/*
 * Handles a tap on a ContactSelectAdapter row. In selection mode, it flips that row's selected
 * flag and tells the adapter's listener the items, mode, position and new value. It then changes
 * the tick drawable directly.
 */
package app.calls.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbedex.apps.fake.call.girl.R;

public class ContactItemClickListener implements View.OnClickListener {

    public final ContactSelectAdapter adapter;
    public final int position;
    public final ContactSelectAdapter.ContactViewHolder holder;

    public ContactItemClickListener(ContactSelectAdapter adapter, int position, ContactSelectAdapter.ContactViewHolder holder) {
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
                // The listener is told before the tick changes, and it sees the item list already
                // holding the new flag.
                adapter.listener.onItemSelectionChanged(adapter.items, adapter.selectionMode, position, true);
                holder.tickView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_tick_unchecked));
            } else {
                adapter.items.get(position).selected = false;
                adapter.listener.onItemSelectionChanged(adapter.items, adapter.selectionMode, position, false);
                // The images match those ContactSelectAdapter picks on bind for the same flag, so
                // a rebind does not change the look.
                holder.tickView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_tick_checked));


            }
        }
    }
}
