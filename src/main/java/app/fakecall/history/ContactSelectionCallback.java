/*
 * Mirrors CallLogSelectionCallback, but for CallHistoryItem rows, so the two lists report
 * selection in the same shape.
 */
package app.fakecall.history;

import java.util.List;

import app.call.ui.model.CallHistoryItem;

/**
 * What the schedules list's rows report to SchedulesFragment: selection mode switched by a long
 * press, and a row ticked or unticked.
 */
public interface ContactSelectionCallback {
    void onSelectionModeChanged(boolean isSelectionMode);

    void onItemSelectionChanged(List<CallHistoryItem> items, boolean isSelectionMode, int position, boolean checked);
}
