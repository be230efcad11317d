/*
 * Lists apps (AppModel) with an icon, a label, and badges counting their blocked and allowed
 * activity for a time value passed in at construction. It also shows a switch whose state is saved
 * per uid in preferences. Each bind runs three count queries on the DatabaseHelper instance
 * synchronously. The switch reads its stored state with true as default, and changes are written
 * back through onSwitchChanged under the same key. Tapping a row opens TrackerDetailsActivity for
 * that app.
 */
package com.jalravia.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blockapp.stoptracker.hmk.R;
import com.bumptech.glide.Glide;
import com.jalravia.app.database.DatabaseHelper;
import com.jalravia.app.databinding.ItemTrackerActivityBinding;
import com.jalravia.app.model.AppModel;
import com.jalravia.app.ui.activity.TrackerDetailsActivity;
import com.jalravia.app.utils.AppConstants;
import com.jalravia.app.utils.StoreUserData;

import java.util.ArrayList;

public final class TrackerAdapter extends RecyclerView.Adapter<TrackerAdapter.TrackerViewHolder> {

    private final Activity activity;
    /**
     * Passed unchanged with each uid to every count query; which records it selects is decided
     * inside DatabaseHelper.
     */
    private final long time;
    private final ArrayList<AppModel> activityList;
    /**
     * Shared instance from getInstance, obtained once here rather than on every bind.
     */
    private final DatabaseHelper dbHelper;
    /**
     * Preference store for the per-uid switch state, used by the bind and by onSwitchChanged.
     */
    private final StoreUserData appPreference;


    public static final class TrackerViewHolder extends RecyclerView.ViewHolder {
        private final ItemTrackerActivityBinding binding;

        public TrackerViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemTrackerActivityBinding.bind(itemView);
        }

        public final ItemTrackerActivityBinding getBinding() {
            return binding;
        }

    }

    public TrackerAdapter(Activity activity, long time, ArrayList<AppModel> activityList) {
        this.activity = activity;
        this.time = time;
        this.activityList = activityList;
        dbHelper = DatabaseHelper.getInstance(activity);
        appPreference = new StoreUserData(activity);
    }

    @NonNull
    @Override
    public TrackerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracker_activity, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull TrackerViewHolder holder, int position) {
        Glide.with(activity).load(activityList.get(position).getIconUri()).into(holder.getBinding().ivAppIcon);
        holder.getBinding().tvAppName.setText(activityList.get(position).getLabel());

        int blockedCount = dbHelper.getBlockedActivityCountByUID(activityList.get(position).getUid(),time);
        // The blocked badge adds the other-activity count to the blocked count, so 2 blocked and 3
        // other show 5. The allowed badge stays separate.
        int blockedBadge = dbHelper.getOtherActivityCountByUID(activityList.get(position).getUid(),time) + blockedCount;
        int allowedCount = dbHelper.getAllowedActivityCountByUID(activityList.get(position).getUid(),time);
        // A total of zero or below hides the whole badge layout instead of showing 0. Visibility
        // is set both ways because rows are recycled.
        if(blockedBadge<=0) {
            holder.getBinding().layoutBlocked.setVisibility(View.GONE);
        } else {
            holder.getBinding().layoutBlocked.setVisibility(View.VISIBLE);
            holder.getBinding().tvBlocked.setText(String.valueOf(blockedBadge));
        }

        if (allowedCount<= 0) {
            holder.getBinding().layoutAllowed.setVisibility(View.GONE);
        } else {
            holder.getBinding().layoutAllowed.setVisibility(View.VISIBLE);
            holder.getBinding().tvAllowed.setText(String.valueOf(allowedCount));
        }

        // The key is the constant, an underscore and the app's uid, as MyAppsAdapter and the
        // service use it.
        holder.getBinding().switchBlock.setChecked(appPreference.getBooleanDefaultTrue(AppConstants.SHARED_PREFS_APPLIST_APPS_KEY + "_" + activityList.get(position).getUid()));
        // The on and off labels follow the state just read, so exactly one of them is visible.
        if (holder.getBinding().switchBlock.isChecked()) {
            holder.getBinding().tvSwitchOff.setVisibility(View.GONE);
            holder.getBinding().tvSwitchOn.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().tvSwitchOff.setVisibility(View.VISIBLE);
            holder.getBinding().tvSwitchOn.setVisibility(View.GONE);
        }

        // Replaces any listener left by an earlier bind of this holder, handing the dispatcher
        // this holder, this adapter and the row's position.
        holder.getBinding().switchBlock.setOnCheckedChangeListener(new CheckedChangeDispatcher(holder, this, position, 1));

        // The icon URI travels as a string extra and the uid and label as their own types; all
        // three are read at click time from the bound position.
        holder.getBinding().getRoot().setOnClickListener(view -> activity.startActivity(new Intent(activity, TrackerDetailsActivity.class)
                .putExtra("uid", activityList.get(position).getUid())
                .putExtra("name", activityList.get(position).getLabel())
                .putExtra("icon", activityList.get(position).getIconUri().toString())));
    }

    // Entry point used by CheckedChangeDispatcher.
    public static void onSwitchChanged(TrackerViewHolder holder, TrackerAdapter adapter, int position, CompoundButton buttonView, boolean isChecked) {
        // Static, so it takes the adapter as a parameter; being a member of this class, it can
        // still reach the adapter's private fields. It toggles the labels as the bind does and
        // stores isChecked under the key the bind reads, so the state survives rebinding.
        if (isChecked) {
            holder.getBinding().tvSwitchOff.setVisibility(View.GONE);
            holder.getBinding().tvSwitchOn.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().tvSwitchOff.setVisibility(View.VISIBLE);
            holder.getBinding().tvSwitchOn.setVisibility(View.GONE);
        }
        // Uses the same key format as the read in onBindViewHolder; a change to one must be
        // mirrored in the other.
        adapter.appPreference.setBoolean(AppConstants.SHARED_PREFS_APPLIST_APPS_KEY + "_" + adapter.activityList.get(position).getUid(), isChecked);
    }

    @Override
    public int getItemCount() {
        // One row per app; an empty list shows no rows.
        return activityList.size();
    }
}
