/*
 * Lists tracker entries for one uid, showing the first host of each entry with a remove button.
 * Removing an entry runs changeBlockLocal for each of its hosts, which writes updateBlock for this
 * uid through updateBlockActivity and updateBlockTracker. It then drops the entry from the shared
 * list, redraws this list and calls mainAdapter.onUpdate with positionMain so the owner can
 * refresh.
 */
package com.jalravia.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blockapp.stoptracker.hmk.R;
import com.jalravia.app.database.DatabaseHelper;
import com.jalravia.app.databinding.ItemTrackerWithRemoveBinding;
import com.jalravia.app.model.ActivityTrackerModel;
import com.jalravia.app.utils.tracker.data.Tracker;
import com.jalravia.app.utils.tracker.data.TrackerList;

import java.util.ArrayList;

public final class TrackerRemoveAdapter extends RecyclerView.Adapter<TrackerRemoveAdapter.TrackerRemoveViewHolder> {

    private final Activity activity;
    /**
     * updateBlock is the value written for every removed host, and uid is the app whose records
     * are changed.
     */
    private final int updateBlock, uid;
    private final ArrayList<ActivityTrackerModel> trackerList;
    private final DatabaseHelper dbHelpers;
    /**
     * Index handed back unchanged to mainAdapter.onUpdate after each removal.
     */
    private final int positionMain;
    private final BlockDetailAdapter.UpdateData mainAdapter;


    public static final class TrackerRemoveViewHolder extends RecyclerView.ViewHolder {
        private final ItemTrackerWithRemoveBinding binding;

        public TrackerRemoveViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemTrackerWithRemoveBinding.bind(itemView);
        }

        public final ItemTrackerWithRemoveBinding getBinding() {
            return binding;
        }

    }

    public TrackerRemoveAdapter(Activity activity, int updateBlock, int uid, ArrayList<ActivityTrackerModel> trackerList, int positionMain, BlockDetailAdapter.UpdateData mainAdapter) {
        this.activity = activity;
        this.updateBlock = updateBlock;
        this.uid = uid;
        this.trackerList = trackerList;
        this.positionMain = positionMain;
        this.mainAdapter = mainAdapter;
        dbHelpers = DatabaseHelper.getInstance(activity);

    }

    @NonNull
    @Override
    public TrackerRemoveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackerRemoveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracker_with_remove, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull TrackerRemoveViewHolder holder, int position) {
        // Only the first host is shown, so each entry needs at least one; an empty host list
        // throws IndexOutOfBoundsException here.
        holder.getBinding().tvTrackerHostName.setText(trackerList.get(position).getHosts().get(0));
        holder.getBinding().ivRemove.setOnClickListener(view -> {
            // Every host of the entry is updated, not just the one shown.
            for (String host : trackerList.get(position).getHosts()) {
                changeBlockLocal(uid, host);
            }
            // The list is the caller's object, so the removal shows there too.
            // notifyDataSetChanged rebinds all rows, which resets every click listener to its
            // shifted position.
            trackerList.remove(position);
            notifyDataSetChanged();
            // Called after the local list and redraw, so the owner sees the entry already gone.
            mainAdapter.onUpdate(positionMain);
        });
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }

    private void changeBlockLocal(int uid, String host) {

        // Each host gets the same updateBlock value for this uid: first the activity records
        // matched by host, then the tracker records matched by the tracker name TrackerList finds
        // for that host.
        dbHelpers.updateBlockActivity(updateBlock, -1, uid, host);
        Tracker tracker = TrackerList.findTracker(host);
        dbHelpers.updateBlockTracker(updateBlock, -1, uid, tracker.name);

    }
}
