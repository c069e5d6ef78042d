/*
 * Lists scheduled calls from the activity-scoped HistoryViewModel.schedules and lets the user
 * select and delete them. onCreateView binds eight views into a SchedulesLayout, naming the first
 * missing one in a NullPointerException; onViewCreated then wires the listeners, the
 * ContactSelectAdapter and the observer. Selection state is spread over the adapter items'
 * selected flags, selectedItems, selectedCount and allSelected, and the adapter listener, the
 * select-all button, the two AsyncTasks and onPause each update it. Delete asks for confirmation,
 * then for each flagged item runs a DeleteScheduleTask and cancels the AlarmManager broadcast
 * registered under the item's requestCode. An empty list swaps the RecyclerView for a no_items
 * view that opens SetupCall.
 */
package app.fakecall.history;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import app.history.data.HistoryViewModel;
import app.fakecall.databinding.SchedulesLayout;
import app.call.ui.model.CallHistoryItem;
import app.calls.ui.ContactSelectAdapter;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.ralbedex.apps.fake.call.girl.Helper.Scheduler;
import com.ralbedex.apps.fake.call.girl.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SchedulesFragment extends Fragment {

    public ContactSelectAdapter adapter;
    public HistoryViewModel viewModel;
    /**
     * Running count of checked items; the adapter listener moves it by one per check change, the
     * select-all button sets it, and delete, onPause and leaving selection mode reset it to 0.
     */
    public int selectedCount=0;

    public SchedulesLayout binding;

    /**
     * True while selectAll reads "Unselect All"; it decides which task the select-all button
     * starts.
     */
    public boolean allSelected =false;
    public AlarmManager alarmManager;

    /**
     * Holds the last PendingIntent built for cancellation in the delete loop.
     */
    public PendingIntent alarmIntent;
    public static final int DEFAULT_INDEX = 0;

    public DrawerLayout drawerLayout;
    public AlertDialog privacyDialog;

    /**
     * Items reported as selected, taken from the adapter callback or from a select task's result;
     * the delete loop walks it.
     */
    public List<CallHistoryItem>selectedItems;

    /**
     * The last list delivered by the schedules observer, the same object as adapter.items; the
     * select-all button passes it to the tasks.
     */
    public List<CallHistoryItem>allItems;


    /**
     * Keeps the drawer that the menu button opens.
     */
    public SchedulesFragment(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * drawerLayout stays null here, until the menu button takes the activity's drawer.
     */
    public SchedulesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View root=inflater.inflate(R.layout.fragment_schedules, container, false);

        // Binds the views; a missing one is reported by its resource name.
        int missingId = R.id.deletebtn;
        // Each lookup first stores its id in missingId, so if recycleview is absent, the
        // NullPointerException names R.id.recycleview.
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
                        LinearLayout noItems = root.findViewById(R.id.no_items);
                        if (noItems != null) {
                            missingId = R.id.recycleview;
                            RecyclerView recycleview = root.findViewById(R.id.recycleview);
                            if (recycleview != null) {
                                missingId = R.id.select_all;
                                TextView selectAll = root.findViewById(R.id.select_all);
                                if (selectAll != null) {
                                    missingId = R.id.txt_selected;
                                    TextView txtSelected = root.findViewById(R.id.txt_selected);
                                    if (txtSelected != null) {
                                        // The cast needs fragment_schedules' root to be a
                                        // LinearLayout; root is returned as the fragment's view.
                                        binding = new SchedulesLayout((LinearLayout) root, deletebtn, imgMenu, imgPrivacy, layoutSelected, noItems, recycleview, selectAll, txtSelected);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All listeners read binding, so onCreateView must have completed first.
        binding.imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fragment the system re-created has no drawer yet: it takes the activity's.
                if (drawerLayout == null) {
                    drawerLayout = getActivity().findViewById(R.id.drawer_layout);
                }
                drawerLayout.openDrawer(Gravity.START);

            }
        });
        // Replaced by the dialog listener set on imgPrivacy further down, since a View holds one
        // click listener.
        binding.imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getActivity(), "Privacy Policy", Toast.LENGTH_SHORT).show();
            }
        });


        allItems =new ArrayList<>();
        //Building the list to be displayed :

        selectedItems=new ArrayList<>();



         adapter = new ContactSelectAdapter(getActivity());

         // The adapter reports mode changes and per-item check changes here; this listener keeps
         // selectedCount, the labels and the delete button in step.
         adapter.listener = new ContactSelectAdapter.ContactSelectionListener() {
             @Override
             public void onSelectionModeChanged(boolean isSelectionMode) {

                 if(isSelectionMode){

                     // Entering selection mode starts the label at zero and shows the delete
                     // button before adapter.selectAll() runs.
                     binding.txtSelected.setText("Selected items ( 0 )");
                     binding.deletebtn.setVisibility(View.VISIBLE);
                     adapter.selectAll();



                 }

                 else {
                     // Leaving selection mode clears the adapter's selection, resets selectedCount
                     // and redraws all rows.
                     binding.txtSelected.setText("Long press to selected items individually");
                     adapter.deselectAll();
                     binding.deletebtn.setVisibility(View.GONE);
                     binding.selectAll.setText("Select All");



                     adapter.clearSelection();
                     selectedCount = 0;
                     adapter.notifyDataSetChanged();

                 }
             }

             @Override
             public void onItemSelectionChanged(List<CallHistoryItem> selectedCallItems, boolean isSelectionMode,int position,boolean checked) {
                 if(isSelectionMode){
                     // selectedItems is replaced by the list the adapter passes in.
                     selectedItems =selectedCallItems;

                     // A check adds one while the count is at most the list size; an uncheck
                     // subtracts one only above zero, so this listener never takes it below zero.
                     // Example: with three items in selectedCallItems and selectedCount 2,
                     // checking one more gives 3, equal to the size, so the button reads "Unselect
                     // All" and allSelected becomes true; unchecking then gives 2 and "Select
                     // All".
                     if(checked&&selectedCount<=selectedCallItems.size()){
                         selectedCount++;
                     }
                     if(!checked&selectedCount>0){
                         selectedCount--;

                     }
                     if(selectedCount==selectedCallItems.size()){
                         binding.selectAll.setText("Unselect All");
                         allSelected=true;

                     }
                     else {
                         binding.selectAll.setText("Select All");
                         allSelected=false;

                     }



                         binding.txtSelected.setText("Selected items ( " + selectedCount + " )");

                     // A count of 0 leaves the delete button as it was; only the positive case
                     // changes visibility.
                     if(selectedCount>0){
                         binding.deletebtn.setVisibility(View.VISIBLE);
                     }


                     // update UI with the selected item count
                 }
             }
         };


        // Scoped to the activity, so HomeFragment hosted by the same activity shares this
        // HistoryViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(HistoryViewModel.class);
        // Bound to the view's lifecycle owner, so updates stop once the view is destroyed.
        viewModel.schedules.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {



                // Unchecked cast from the raw Observer's argument.
                List<CallHistoryItem> callData = (List<CallHistoryItem>)o;


                // The adapter takes the delivered list itself, and notifyDataSetChanged redraws
                // every row.
                adapter.items = callData;
                adapter.notifyDataSetChanged();


                // Example: an empty list hides the RecyclerView, select-all, selection bar and
                // delete button and shows no_items, whose click opens SetupCall; a list of 2 shows
                // them again but leaves the delete button's visibility unchanged.
                if(callData.size()>0){
                    binding.recycleview.setVisibility(View.VISIBLE);
                    binding.noItems.setVisibility(View.GONE);
                    binding.selectAll.setVisibility(View.VISIBLE);
                    binding.layoutSelected.setVisibility(View.VISIBLE);

                }
                else{
                    binding.recycleview.setVisibility(View.GONE);
                    binding.noItems.setVisibility(View.VISIBLE);
                    binding.noItems.setOnClickListener(new SetupCallClickListener(SchedulesFragment.this));
                    binding.deletebtn.setVisibility(View.GONE);
                    binding.selectAll.setVisibility(View.GONE);
                    binding.layoutSelected.setVisibility(View.GONE);
                }


                // allItems and adapter.items now refer to the same list, which is why
                // SelectAllTask finds every item flagged.
                allItems =callData;



            }
        });




        // Each click builds a new dialog, fills its text through a PolicyTextLoader thread started
        // without waiting, and shows it.
        binding.imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                //Setting the view of the builder to our custom view that we already inflated

                View dialogView= getLayoutInflater().inflate(R.layout.privacypolicy_design,null);
                TextView privacyText=dialogView.findViewById(R.id.privacyData);

                StringBuilder sb=new StringBuilder();

                new Thread(new PolicyTextLoader(SchedulesFragment.this, sb, privacyText)).start();


                builder.setView(dialogView);


                //for transparent dialog

                try {
                    // If create() throws, privacyDialog keeps the dialog from an earlier click,
                    // or null on the first click, and nothing is shown.
                    privacyDialog=builder.create();
                    if (privacyDialog.getWindow() != null) {
                        privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                }catch (Exception e){e.printStackTrace();}
                TextView txtPositiveButton=dialogView.findViewById(R.id.privacyButton);
                txtPositiveButton.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto_regular));

                // checks if the dialog is now showing,
                if (privacyDialog!=null&&privacyDialog.isShowing()) {
                    // A freshly created dialog is not showing, so this branch is normally skipped
                    // and the dialog is shown.
                    privacyDialog.dismiss();
                } else if(privacyDialog!=null){
                    //runs when the dialog isnt showing.
                    privacyDialog.show();
                }
                // The dialog's button only dismisses it.
                txtPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (privacyDialog!=null&&privacyDialog.isShowing()) {
                            privacyDialog.dismiss();
                        }
                    }
                });



            }
        });

        binding.deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() matches an alarm only if the Intent equals the one used when scheduling
                // and the request code equals the item's requestCode (its alarm id).
                alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                //Pending intent for cancellation
                Intent intent = new Intent(getActivity(), Scheduler.class);

                // The count, not selectedItems, gates the confirmation; with 0 only the Toast
                // appears.
                if(selectedCount>0){
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:

                                    //Yes button clicked

                                    for(int i=0;i<selectedItems.size();i++){
                                        // Each flagged item gets a DeleteScheduleTask and has its
                                        // alarm cancelled under its requestCode. Entries whose
                                        // flag is false are skipped even though they are in the
                                        // list.
                                        if(selectedItems.get(i).selected){
                                            // DeleteScheduleTask receives the item with a
                                            // WeakReference to viewModel.dao, and the alarm is
                                            // cancelled right after the task starts, without
                                            // waiting for the deletion.
                                            new HistoryViewModel.DeleteScheduleTask(new WeakReference<>(viewModel.dao)).execute(new CallHistoryItem[]{selectedItems.get(i)});
                                            // FLAG_ONE_SHOT is given here; without FLAG_NO_CREATE,
                                            // getBroadcast creates a PendingIntent if none
                                            // matches, and cancel() then has no alarm to remove.
                                            alarmIntent = PendingIntent.getBroadcast(getActivity(), selectedItems.get(i).requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
                                            alarmManager.cancel(alarmIntent);

                                        }
                                    }

                                    // After the loop the counters and labels are reset and
                                    // selectedItems becomes a new empty list.
                                    binding.txtSelected.setText("Selected items : 0");
                                    binding.selectAll.setText("Select All");
                                    allSelected =false;
                                    selectedCount=0;
                                    selectedItems=new ArrayList<>();

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to delete ?");
                    builder.setTitle("Delete Items");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", dialogClickListener);
                    builder.setNegativeButton("No", dialogClickListener);
                    // show() builds and displays the confirmation; deletion happens only after
                    // Yes.
                    builder.show();

                }
                else {
                    Toast.makeText(getActivity(), "Select atleast one Item", Toast.LENGTH_SHORT).show();
                }


            }
        });

        binding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // allSelected picks the direction: false starts SelectAllTask, true starts
                // DeselectAllTask, and the label and flag flip before the task runs.
                if(!allSelected){
                    allSelected=true;
                    binding.selectAll.setText("Unselect All");
                    try {

                        SelectAllTask selectAllTask=new SelectAllTask(new WeakReference<>(SchedulesFragment.this));
                        // execute() calls onPreExecute on this thread before returning, so the
                        // progress dialog is up before get() waits.
                        selectAllTask.execute(allItems);


                        // get() blocks this main-thread handler until doInBackground returns its
                        // list; onPostExecute runs later, after this handler finishes. Example:
                        // four schedules all flagged give a list of 4 and selectedCount 4.
                        selectedItems = (List<CallHistoryItem>) selectAllTask.get();
                        selectedCount=selectedItems.size();

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    allSelected=false;
                    binding.selectAll.setText("Select All");


                    try {
                        DeselectAllTask deSelectAllTask=new DeselectAllTask(new WeakReference<>(SchedulesFragment.this));
                        deSelectAllTask.execute(allItems);
                        // The returned list holds the items still flagged after clearSelection();
                        // selectedCount is set to 0 regardless of its size.
                        selectedItems= (List<CallHistoryItem>) deSelectAllTask.get();
                        selectedCount=0;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


            }
        });


        // The RecyclerView gets its layout manager and adapter after the listener and observer are
        // set up.
        binding.recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycleview.setAdapter(adapter);


    }

    /**
     * Runs each time the fragment pauses, so leaving this screen drops any selection.
     */
    @Override
    public void onPause() {
        // Clears the selection label, the adapter selection, the delete button and the count, then
        // hands on to super.onPause().
        binding.txtSelected.setText("Long press to selected items individually");

            adapter.deselectAll();


            binding.deletebtn.setVisibility(View.GONE);
            binding.selectAll.setText("Select All");


        adapter.clearSelection();
            selectedCount = 0;
            adapter.notifyDataSetChanged();

        super.onPause();
    }

    /**
     * Static, so it holds the fragment only through fragmentRef; each callback fetches it with
     * get().
     */
    public static class SelectAllTask extends AsyncTask<List<? extends CallHistoryItem>,List<? extends CallHistoryItem>,List<? extends CallHistoryItem>>{

        public final WeakReference<SchedulesFragment>fragmentRef;
        public ProgressDialog progressDialog;
        public SelectAllTask(WeakReference<SchedulesFragment> schedulesFragmentRef) {
            fragmentRef=schedulesFragmentRef;
        }


        @SafeVarargs
        @Override
        public final List<? extends CallHistoryItem> doInBackground(List<? extends CallHistoryItem>... params) {
            SchedulesFragment fragment=fragmentRef.get();
            List<CallHistoryItem>selectedItems=new ArrayList<>();
             {
                // Runs on the background thread and sets selected on every adapter item; no redraw
                // happens until onPostExecute.
                for (int i = 0; i < fragment.adapter.items.size(); i++) {
                    fragment.adapter.items.get(i).selected=true;
                }

            }
            // Collects the flagged items of params[0]; since the select-all button passes
            // allItems, the same list as adapter.items, every item is returned.
            for(int i=0;i<params[0].size();i++){
                if(params[0].get(i).selected){
                    selectedItems.add(params[0].get(i));
                }

            }
            return selectedItems;
        }



        @Override
        public void onPreExecute() {
            SchedulesFragment fragment=fragmentRef.get();
            super.onPreExecute();
            // Runs on the thread that called execute(); the user cannot cancel the dialog and it
            // stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setTitle("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(List<? extends CallHistoryItem> selectedItems) {
            SchedulesFragment fragment=fragmentRef.get();
            // The list is redrawn here, on the main thread, with every tick shown.
            fragment.adapter.selectAll();
            // With an empty result the delete button and label stay as they were.
            if(selectedItems.size()>0){
                fragment.binding.deletebtn.setVisibility(View.VISIBLE);
                fragment.binding.txtSelected.setText("Selected items ( "+selectedItems.size()+" )");

            }
            progressDialog.dismiss();
        }
    }

    public static class DeselectAllTask extends AsyncTask<List<? extends CallHistoryItem>,List<? extends CallHistoryItem>,List<? extends CallHistoryItem>>{


        public WeakReference<SchedulesFragment> fragmentRef;
        public ProgressDialog progressDialog;
        public DeselectAllTask(WeakReference<SchedulesFragment> schedulesFragmentRef) {
            fragmentRef=schedulesFragmentRef;
        }

        @SafeVarargs
        @Override
        public final List<? extends CallHistoryItem> doInBackground(List<? extends CallHistoryItem>... params) {
            SchedulesFragment fragment=fragmentRef.get();
            List<CallHistoryItem>selectedItems=new ArrayList<>();
            // clearSelection() runs on the background thread; the loop then gathers whatever items
            // still carry the selected flag.
            fragment.adapter.clearSelection();

            for(int i=0;i<params[0].size();i++){
                if(params[0].get(i).selected){
                   selectedItems.add(params[0].get(i));
                }

            }
            return selectedItems;
        }

        @Override
        public void onPreExecute() {
            SchedulesFragment fragment=fragmentRef.get();
            super.onPreExecute();
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setTitle("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(List<? extends CallHistoryItem> selectedItems) {
            SchedulesFragment fragment=fragmentRef.get();
            // The list is redrawn here, on the main thread, with the ticks hidden.
            fragment.adapter.deselectAll();

            fragment.binding.deletebtn.setVisibility(View.GONE);
            fragment.binding.txtSelected.setText("Long press to selected items individually");
            // This text overwrites the one set on the line before, so the label reads "Selected
            // items ( 0 )".
            fragment.binding.txtSelected.setText("Selected items ( "+0+" )");

            fragment.selectedCount=0;

            progressDialog.dismiss();
        }
    }

}
