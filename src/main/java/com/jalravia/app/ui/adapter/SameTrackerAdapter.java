/*
 * Shows one row per SameTrackerModel, each with its name and a nested RecyclerView of app icons
 * fed by SameTrackerAppAdapter from the model's uid list. Each bind builds a new layout manager, a
 * new uid list and a new inner adapter. The only state a recycled row could carry over is tvMore's
 * visibility, and every bind sets it either way. The tvMore click grows that bind's uid list in
 * place, so the inner adapter sees the change through the same list object.
 */
package com.jalravia.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blockapp.stoptracker.hmk.R;
import com.jalravia.app.databinding.ItemTrackerSameBinding;
import com.jalravia.app.model.SameTrackerModel;

import java.util.ArrayList;

public final class SameTrackerAdapter extends RecyclerView.Adapter<SameTrackerAdapter.SameTrackerViewHolder> {

    private final Activity activity;
    /**
     * Kept as the caller's list and read only by position, so changes to it show only after the
     * caller notifies this adapter.
     */
    private final ArrayList<SameTrackerModel> appList;

    public static final class SameTrackerViewHolder extends RecyclerView.ViewHolder {
        private final ItemTrackerSameBinding binding;
        public SameTrackerViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemTrackerSameBinding.bind(itemView);
        }

        public final ItemTrackerSameBinding getBinding() {
            return binding;
        }
    }

    public SameTrackerAdapter(Activity activity, ArrayList<SameTrackerModel> appList) {
        this.activity = activity;
        this.appList = appList;
    }

    @NonNull
    @Override
    public SameTrackerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SameTrackerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracker_same, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SameTrackerViewHolder holder, int position) {
        holder.getBinding().tvTrackerName.setText(appList.get(position).getName());

        // Span count 1 gives a single column, and forcing isLayoutRTL to true lays it out
        // right-to-left whatever the device's layout direction.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1) {
            @Override
            public boolean isLayoutRTL() {
                // flag for layout direction which I set.
                return true;
            }
        };
        holder.getBinding().recApp.setLayoutManager(layoutManager);

        // With more than three uids only the first three are copied and tvMore shows so the row
        // can expand, e.g. 5 uids show 3 at first. A recycled row may have hidden it before.
        ArrayList<Integer> list = new ArrayList<>();
        if (appList.get(position).getAppList().size() > 3) {
            for (int i = 0; i < 3; i++) {
                list.add(appList.get(position).getAppList().get(i));
            }
            holder.getBinding().tvMore.setVisibility(View.VISIBLE);

        } else {
            list.addAll(appList.get(position).getAppList());
            holder.getBinding().tvMore.setVisibility(View.GONE);
        }

        // The inner adapter holds this same list object, which is why the click below can refill
        // it and only needs to notify.
        SameTrackerAppAdapter adapter = new SameTrackerAppAdapter(activity, list);

        holder.getBinding().recApp.setAdapter(adapter);

        // Expanding refills the shared list with every uid, so a row with 5 uids goes from 3 icons
        // to 5. It then redraws the inner list and hides tvMore, since nothing is left to show.
        holder.getBinding().tvMore.setOnClickListener(view -> {
            list.clear();
            list.addAll(appList.get(position).getAppList());
            adapter.notifyDataSetChanged();
            holder.getBinding().tvMore.setVisibility(View.GONE);
        });

    }

    @Override
    public int getItemCount() {
        // One row per model; an empty list shows no rows.
        return appList.size();
    }
}
