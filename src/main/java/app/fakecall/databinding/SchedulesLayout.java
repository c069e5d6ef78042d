/*
 * Bundles the views of the schedules screen: the list, the empty-list panel, the selection bar
 * with its count, select-all and delete controls, and the menu and privacy icons. It has the same
 * fields and types as FragmentHistoryBinding, so the two screens can be driven by matching code.
 */
package app.fakecall.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of fragment_schedules. */
public final class SchedulesLayout {
    public final LinearLayout rootView;
    public final Button deletebtn;
    public final ImageView imgMenu;
    public final ImageView imgPrivacy;
    public final LinearLayout layoutSelected;
    public final LinearLayout noItems;
    public final RecyclerView recycleview;
    public final TextView selectAll;
    public final TextView txtSelected;

    /**
     * Only stores the views given, in this order; a null argument stays null in its final field.
     */
    public SchedulesLayout(LinearLayout rootView, Button deletebtn, ImageView imgMenu, ImageView imgPrivacy,
                       LinearLayout layoutSelected, LinearLayout noItems, RecyclerView recycleview,
                       TextView selectAll, TextView txtSelected) {
        this.rootView = rootView;
        this.deletebtn = deletebtn;
        this.imgMenu = imgMenu;
        this.imgPrivacy = imgPrivacy;
        this.layoutSelected = layoutSelected;
        this.noItems = noItems;
        this.recycleview = recycleview;
        this.selectAll = selectAll;
        this.txtSelected = txtSelected;
    }
}
