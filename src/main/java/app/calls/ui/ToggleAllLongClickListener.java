/*
 * Handles a long press on a ContactSelectAdapter row. It flips the adapter's selectionMode and
 * reports the new value through onSelectionModeChanged. It returns true, so the press is consumed
 * and no click follows.
 */
package app.calls.ui;

import android.view.View;

public class ToggleAllLongClickListener implements View.OnLongClickListener {

    public final ContactSelectAdapter adapter;

    public ToggleAllLongClickListener(ContactSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.selectionMode) {
            adapter.selectionMode = false;
            adapter.listener.onSelectionModeChanged(false);
        } else {
            adapter.selectionMode = true;
            adapter.listener.onSelectionModeChanged(true);

        }
        return true;
    }
}
