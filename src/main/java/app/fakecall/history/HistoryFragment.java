/*
 * Shows the call history held by an activity-scoped HistoryViewModel in a RecyclerView and lets
 * the user select entries and delete them. onCreateView builds the view binding by hand, and
 * onViewCreated then wires every listener, creates the adapter and subscribes to the LiveData, so
 * the binding must exist before onViewCreated runs. Selection state is spread over selectedItems,
 * allItems, selectedCount and allSelected, which the adapter callbacks, the select-all toggle with
 * its two background tasks, onPause and the delete confirmation each update. The privacy icon
 * opens a dialog whose text PrivacyPolicyLoader fills in from a background thread.
 */
package app.fakecall.history;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calls.ui.CallLogSelectAdapter;
import app.fakecall.databinding.FragmentHistoryBinding;
import app.call.ui.model.CallData;
import app.history.data.HistoryViewModel;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.ralbedex.apps.fake.call.girl.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class HistoryFragment extends Fragment {

    /**
     * Set only by onCreateView; every listener below reads its views through it.
     */
    public FragmentHistoryBinding binding;

    public HistoryViewModel viewModel;

    /**
     * The list the delete confirmation scans; only entries whose selected flag is set are deleted
     * from it.
     */
    public List<CallData> selectedItems;
    /**
     * Latest list delivered by the history LiveData, used as the input of the select-all and
     * deselect-all tasks.
     */
    public List<CallData> allItems;
    /**
     * Count shown in txtSelected; the delete button refuses to act while it is 0.
     */
    public int selectedCount = 0;
    /**
     * Decides which way the select-all button toggles and keeps its label in step with it.
     */
    public boolean allSelected = false;
    public DrawerLayout drawerLayout;

    public CallLogSelectAdapter adapter;

    /**
     * Replaced on each privacy icon click and dismissed by PrivacyDialogDismissListener through
     * this field.
     */
    public AlertDialog privacyDialog;

    public static final int DEFAULT_COUNT = 0;

    /**
     * Fragments need a public no-arg constructor so the framework can recreate them. drawerLayout
     * stays null when this one is used, until the menu button takes the activity's drawer.
     */
    public HistoryFragment(){
    }

    /**
     * The menu button opens drawerLayout from the start edge.
     */
    public HistoryFragment(DrawerLayout drawerLayout) {
        this.drawerLayout=drawerLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // False keeps the view unattached; the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_history, viewGroup, false);
        // missingId always holds the ID being looked up, so the exception below can name the first
        // missing view.
        int missingId = R.id.deletebtn;
        Button deletebtn = root.findViewById(R.id.deletebtn);
        if (deletebtn != null) {
            missingId = R.id.img_menu;
            ImageView imgMenu = root.findViewById(R.id.img_menu);
            if (imgMenu != null) {
                missingId = R.id.img_privacy;
                ImageView imgPrivacy = root.findViewById(R.id.img_privacy);
                if (imgPrivacy != null) {
                    missingId = R.id.layout_selected;
                    LinearLayout layoutSelected = root.findViewById(R.id.layout_selected);
                    if (layoutSelected != null) {
                        missingId = R.id.no_items;
                        LinearLayout noItemLayout = root.findViewById(R.id.no_items);
                        if (noItemLayout != null) {
                            missingId = R.id.recycleview;
                            RecyclerView recyclerView = root.findViewById(R.id.recycleview);
                            if (recyclerView != null) {
                                missingId = R.id.select_all;
                                TextView selectAllBtn = root.findViewById(R.id.select_all);
                                if (selectAllBtn != null) {
                                    missingId = R.id.txt_selected;
                                    TextView txtSelected = root.findViewById(R.id.txt_selected);
                                    if (txtSelected != null) {
                                        // The layout's root must be a LinearLayout for the
                                        // binding, otherwise this cast throws.
                                        LinearLayout rootView = (LinearLayout) root;
                                        this.binding = new FragmentHistoryBinding(rootView, deletebtn, imgMenu, imgPrivacy, layoutSelected, noItemLayout, recyclerView, selectAllBtn, txtSelected);
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onPause() {
        // Leaving the screen drops any selection, so coming back shows no ticks and a zero count;
        // adapter must already exist, which onViewCreated guarantees.
        binding.txtSelected.setText("Long press to selected items individually");
        adapter.deselectAll();
        binding.deletebtn.setVisibility(View.GONE);
        binding.selectAll.setText("Select All");
        adapter.clearSelection();
        selectedCount=0;
        adapter.notifyDataSetChanged();
        // mark the lifecycle callback as handled
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fragment the system re-created has no drawer yet: it takes the activity's.
                if (drawerLayout == null) {
                    drawerLayout = getActivity().findViewById(R.id.drawer_layout);
                }
                drawerLayout.openDrawer(Gravity.START);


            }
        });

        // This Toast listener is replaced further down, because setOnClickListener keeps only the
        // last listener set.
        binding.imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Privacy Policy", Toast.LENGTH_SHORT).show();
            }
        });
        // Both lists start empty so the select-all button and the delete button work before the
        // first history update arrives.
        allItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        adapter = new CallLogSelectAdapter(getActivity());
        // The adapter reports selection through this callback object; it runs on the main thread,
        // where it can update the binding directly.
        adapter.listener = new CallLogSelectAdapter.CallSelectionListener() {
            @Override
            public void onSelectionModeChanged(boolean isSelectionMode) {
                // Entering selection mode shows the delete button with a zero count; leaving it
                // resets the views and the count exactly as onPause does.
                if (isSelectionMode) {
                    binding.txtSelected.setText("Selected items ( " + 0 + " )");
                    binding.deletebtn.setVisibility(View.VISIBLE);
                    adapter.selectAll();
                } else {
                    binding.txtSelected.setText("Long press to selected items individually");
                    adapter.deselectAll();
                    binding.deletebtn.setVisibility(View.GONE);
                    binding.selectAll.setText("Select All");
                    adapter.clearSelection();
                    selectedCount=0;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemSelectionChanged(List<CallData> list, boolean isSelectionMode, int position,boolean checked) {
                // Acts only while isSelectionMode is true. selectedCount moves by one per toggle and never goes
                // below 0. When it equals list.size(), e.g. 4 of 4, the button flips to "Unselect
                // All".
                if (isSelectionMode) {
                    // The adapter's list replaces selectedItems wholesale; deletion later filters
                    // it by each item's selected flag.
                    selectedItems = list;
                    if(checked){
                        if(selectedCount<=list.size()){
                            selectedCount++;
                        }
                    }
                    if(!checked){
                        if(selectedCount>0){
                            selectedCount--;
                        }
                    }
                    // Because the count is tied to list.size() and not to the flags, the label
                    // shows "Unselect All" exactly when the counts match.
                    if(selectedCount==list.size()){
                        binding.selectAll.setText("Unselect All");
                        allSelected=true;
                    }else{
                        binding.selectAll.setText("Select All");
                        allSelected=false;
                    }
                    binding.txtSelected.setText("Selected items ( " + selectedCount + " )");
                    // The delete button is only ever shown here; reaching zero does not hide it.
                    if(selectedCount>0){
                        binding.deletebtn.setVisibility(View.VISIBLE);
                    }

                }
            }
        };
        // Scoping to the activity shares one HistoryViewModel, and its dao, with the activity and
        // its other fragments.
        viewModel = new ViewModelProvider(getActivity()).get(HistoryViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.history.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The raw Observer delivers an Object, so the cast trusts that history holds a
                // List of CallData.
                List<CallData> list = (List<CallData>) o;
                adapter.items = list;
                adapter.notifyDataSetChanged();
                // A non-empty list shows the list and the selection controls; an empty one shows
                // the no_items layout and hides the delete button too, since nothing is left to
                // delete.
                if (list.size() > 0) {
                    binding.recycleview.setVisibility(View.VISIBLE);
                    binding.noItems.setVisibility(View.GONE);

                    binding.selectAll.setVisibility(View.VISIBLE);
                    binding.layoutSelected.setVisibility(View.VISIBLE);
                } else {
                    binding.recycleview.setVisibility(View.GONE);
                    binding.noItems.setVisibility(View.VISIBLE);
                    binding.deletebtn.setVisibility(View.GONE);
                    binding.selectAll.setVisibility(View.GONE);
                    binding.layoutSelected.setVisibility(View.GONE);
                }
                // The adapter and allItems end up holding the same list, which is what lets
                // SelectAllTask find every item it flagged.
                allItems = list;
            }
        });


        // Each click builds a fresh dialog and starts a thread that loads the policy text into
        // privacyText; the dialog is shown at once and the text appears when the loader's
        // main-thread post runs.
        binding.imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialogView = getLayoutInflater().inflate(R.layout.privacypolicy_design, null);
                builder.setView(dialogView);
                TextView privacyText = dialogView.findViewById(R.id.privacyData);
                new Thread(new PrivacyPolicyLoader(HistoryFragment.this,stringBuilder,privacyText)).start();
                try {
                    // If creating the dialog throws, the old privacyDialog value is kept and the
                    // checks below act on it.
                    privacyDialog = builder.create();
                    if (privacyDialog.getWindow() != null) {
                        // A transparent window background leaves only the inflated layout's own
                        // background showing.
                        privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView privacyDialogButton = dialogView.findViewById(R.id.privacyButton);
                privacyDialogButton.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto_regular));
                // The new dialog is never showing yet, so in practice this shows it; the dismiss
                // branch only acts if create left a showing dialog in the field.
                if (privacyDialog != null && privacyDialog.isShowing()) {
                    privacyDialog.dismiss();
                } else if (privacyDialog != null) {
                    privacyDialog.show();
                }
                // The button closes the dialog through the privacyDialog field, so it closes
                // whichever dialog that field holds.
                privacyDialogButton.setOnClickListener(new PrivacyDialogDismissListener(HistoryFragment.this));
            }


        });


        binding.deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, a Toast is shown and no dialog opens.
                if (selectedCount > 0) {
                    DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // One listener serves both buttons, so it branches on which.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Only items whose selected flag is set are deleted, each
                                    // through its own DeleteHistoryTask. The DAO is passed in a
                                    // WeakReference.
                                    for (int i = 0; i < selectedItems.size(); i++) {
                                        if(selectedItems.get(i).selected){
                                            // Each DeleteHistoryTask runs on its own; the labels
                                            // and counters below are reset at once, without
                                            // waiting for the deletions to finish.
                                            new HistoryViewModel.DeleteHistoryTask(new WeakReference<>(viewModel.dao)).execute(new CallData[]{selectedItems.get(i)});
                                        }
                                    }
                                    // Resets the count and toggle state so the next selection
                                    // starts at zero, e.g. after deleting 3 of 5 the label reads
                                    // 0.
                                    binding.txtSelected.setText("Selected items ( " + 0 + " )");
                                    binding.selectAll.setText("Select All");
                                    allSelected=false;
                                    selectedCount=0;
                                    selectedItems=new ArrayList<>();
                                // BUTTON_POSITIVE runs on into this empty default, which does
                                // nothing.
                                default:
                            }
                        }
                    };
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setMessage("Are you sure you want to delete ?");

                    alert.setTitle("Delete Items");
                    alert.setIcon(android.R.drawable.ic_dialog_alert);
                    alert.setPositiveButton("Yes", confirm);
                    alert.setNegativeButton("No", confirm);
                    alert.show();
                } else {
                    Toast.makeText(getActivity(), "Select atleast one Item", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Toggles between selecting and clearing every item through a background task; the label
        // flips before the task starts.
        binding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allSelected) {
                    allSelected = true;
                    binding.selectAll.setText("Unselect All");
                    SelectAllTask selectAllTask = new SelectAllTask(new WeakReference<>(HistoryFragment.this));
                    // Both tasks receive allItems as arr[0] and build the returned list from it.
                    selectAllTask.execute(allItems);
                    try {
                        // get() waits on this thread for doInBackground's result, so selectedItems
                        // and selectedCount are set before onPostExecute can run, e.g. 4 history
                        // items give a count of 4.
                        selectedItems = selectAllTask.get();
                        selectedCount = selectedItems.size();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Deselecting sets the count to 0 here, and onPostExecute sets it to 0 again.
                    allSelected = false;
                    binding.selectAll.setText("Select All");
                    DeselectAllTask deselectAllTask = new DeselectAllTask(new WeakReference<>(HistoryFragment.this));
                    deselectAllTask.execute(allItems);
                    try {
                        selectedItems = deselectAllTask.get();
                        selectedCount = 0;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The adapter is attached last, after its listener and the observer are in place.
        binding.recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycleview.setAdapter(adapter);
    }


    /**
     * Static, and holding the fragment only through a WeakReference, so the task itself keeps no
     * strong reference to the fragment; every callback assumes get() still returns it.
     */
    public static class SelectAllTask extends AsyncTask<List<CallData>, Integer, List<CallData>> {
        public final WeakReference<HistoryFragment> fragmentRef;
        /**
         * Created on the main thread in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog;

        public SelectAllTask(WeakReference<HistoryFragment> historyFragmentRef) {
            fragmentRef = historyFragmentRef;
        }

        /**
         * Runs on the main thread before doInBackground; the dialog cannot be cancelled, so it
         * stays until onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {
            HistoryFragment historyFragment = fragmentRef.get();
            super.onPreExecute();
            progressDialog = new ProgressDialog(historyFragment.getActivity());
            progressDialog.setTitle("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs on a worker thread: it sets selected on every adapter item, then returns the
         * flagged items of arr[0]; because the observer gives both the same list, this is normally
         * every item.
         */
        @Override
        public List<CallData> doInBackground(List<CallData>... arr) {
            List<CallData> arrayList = new ArrayList<>();
            /*Selecting Data in adapter(UI)*/
            HistoryFragment historyFragment = fragmentRef.get();
            for (int i = 0; i < historyFragment.adapter.items.size(); i++) {
                historyFragment.adapter.items.get(i).selected = true;
            }
            /*Collecting the items that are now selected.*/
            for (int i = 0; i < arr[0].size(); i++) {
                // An item of arr[0] that is not also in adapter.items keeps its old flag and is
                // only included if it was already selected.
                if(arr[0].get(i).selected){
                    arrayList.add(arr[0].get(i));
                }
            }
            return arrayList;
        }

        /**
         * Runs on the main thread after doInBackground; the delete button and count are updated
         * only for a non-empty result, so an empty history leaves them as they were.
         */
        @Override
        public void onPostExecute(List<CallData> selectedItems) {
            HistoryFragment historyFragment = fragmentRef.get();
            // The list is redrawn here, on the main thread, with every tick shown.
            historyFragment.adapter.selectAll();
            if(selectedItems.size()>0){
                historyFragment.binding.deletebtn.setVisibility(View.VISIBLE);
                historyFragment.binding.txtSelected.setText("Selected items ( " + selectedItems.size() + " )");
            }
            progressDialog.dismiss();
        }


    }

    /**
     * Mirrors SelectAllTask with the same weak-reference and progress-dialog handling, but clears
     * the selection instead.
     */
    public static class DeselectAllTask extends AsyncTask<List<CallData>, Integer, List<CallData>> {
        public WeakReference<HistoryFragment> fragmentRef;
        public ProgressDialog progressDialog;

        public DeselectAllTask(WeakReference<HistoryFragment> historyFragmentRef) {
            fragmentRef = historyFragmentRef;
        }

        @Override
        public void onPreExecute() {
            HistoryFragment historyFragment = fragmentRef.get();
            super.onPreExecute();
            progressDialog = new ProgressDialog(historyFragment.getActivity());
            progressDialog.setTitle("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs on a worker thread: it calls adapter.clearSelection, then returns whichever items
         * of arr[0] still have selected set, and that list becomes selectedItems through get().
         */
        @Override
        public List<CallData> doInBackground(List<CallData>... arr) {
            /*Deselecting Data in adapter(UI)*/
            HistoryFragment historyFragment = fragmentRef.get();
            List<CallData> arrayList = new ArrayList<>();
            historyFragment.adapter.clearSelection();
            /*Now checking whether adapter data is selected or not.*/
            for (int i = 0; i < arr[0].size(); i++) {
                if(arr[0].get(i).selected){
                    arrayList.add(arr[0].get(i));
                }
            }
            return arrayList;
        }

        /**
         * Runs on the main thread and hides the delete button, so no deletion can start until
         * items are selected again.
         */
        @Override
        public void onPostExecute(List<CallData> selectedItems) {
            HistoryFragment historyFragment = fragmentRef.get();
            // Resets the UI and the tally to zero whatever doInBackground returned; the list is
            // redrawn here, on the main thread, with the ticks hidden.
            historyFragment.adapter.deselectAll();
            historyFragment.binding.deletebtn.setVisibility(View.GONE);
            historyFragment.binding.txtSelected.setText("Selected items ( " + 0 + " )");
            historyFragment.selectedCount = 0;
            progressDialog.dismiss();
        }


    }

}
