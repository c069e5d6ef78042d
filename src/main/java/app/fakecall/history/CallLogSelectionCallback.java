/*
 * Declares the two events a history row sends, with no default handling, so an implementer must
 * handle both.
 */
package app.fakecall.history;

import java.util.List;

import app.call.ui.model.CallData;

/**
 * What the history list's rows report to HistoryFragment: selection mode switched by a long press,
 * and a row ticked or unticked.
 */
public interface CallLogSelectionCallback {
    void onSelectionModeChanged(boolean isSelectionMode);

    void onItemSelectionChanged(List<CallData> items, boolean isSelectionMode, int position, boolean checked);
}
