package app.calls.ui;

import android.view.View;

/**
 * Long-pressing any call-log row flips selection mode and tells the listener, which is a
 * CallLogSelectionCallback.
 */
public class CallLogToggleAllLongClickListener implements View.OnLongClickListener {

    public final CallLogSelectAdapter adapter;

    public CallLogToggleAllLongClickListener(CallLogSelectAdapter adapter) {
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
        // Returning true consumes the press, so no click follows.
        return true;
    }


}
