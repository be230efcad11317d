/*
 * Lists ActivityModel entries as rows of a destination address, the app's icon and label, an
 * allowed or blocked state and a time of day. The entry's uid is resolved through PackageManager
 * to a package, whose label and icon resource id fill the app part. The state comes from getBlock
 * and the time from getTime read as epoch milliseconds. Every view of the row is set on each bind,
 * so a recycled row keeps nothing of an earlier entry.
 */
package com.jalravia.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blockapp.stoptracker.hmk.R;
import com.bumptech.glide.Glide;
import com.jalravia.app.databinding.ItemTodayTrackerBinding;
import com.jalravia.app.model.ActivityModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class TodayTrackerAdapter extends RecyclerView.Adapter<TodayTrackerAdapter.TodayViewHolder> {

    private final Activity activity;
    /**
     * The caller's list, read by position only.
     */
    private final ArrayList<ActivityModel> activityList;

    public static final class TodayViewHolder extends RecyclerView.ViewHolder {
        private final ItemTodayTrackerBinding binding;

        public TodayViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemTodayTrackerBinding.bind(itemView);
        }

        public final ItemTodayTrackerBinding getBinding() {
            return binding;
        }
    }

    public TodayTrackerAdapter(Activity activity, ArrayList<ActivityModel> activityList) {
        this.activity = activity;
        this.activityList = activityList;
    }

    @NonNull
    @Override
    public TodayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TodayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_tracker, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull TodayViewHolder holder, int position) {
        // Set before the lookup, so the address shows even when the uid has no package.
        holder.getBinding().tvTrackerId.setText(activityList.get(position).getDaddr());
        // If this lookup throws, the icon and the app name are cleared, so a recycled row shows no
        // other app's, and the state and time below are still set.
        try {

            PackageManager pm = activity.getPackageManager();
            /*Get Package name(for eg com.google.android.youtube)*/
            String packageName = pm.getNameForUid(activityList.get(position).getUid());

            assert packageName != null;
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);

            // Get application name.

            CharSequence appName = pm.getApplicationLabel(pInfo.applicationInfo);
            // Get resource id.
            int iconId = pInfo.applicationInfo.icon;
            // Create an URI base on package name and resource id.
            Uri uri = Uri.parse("android.resource://" + packageName + "/" + iconId);
            // The icon is loaded before the label is set, so if Glide throws, the catch clears
            // both.
            Glide.with(activity).load(uri).into(holder.getBinding().ivAppIcon);

            holder.getBinding().tvAppName.setText(appName);
        } catch (Exception exception) {
            exception.printStackTrace();
            Glide.with(activity).clear(holder.getBinding().ivAppIcon);
            holder.getBinding().tvAppName.setText(null);
        }

        // Only a block value of exactly 1 shows Allowed; 0, -1 or any other value shows Blocked.
        if (activityList.get(position).getBlock() == 1) {
            holder.getBinding().tvBlocked.setText(activity.getString(R.string.allowed));
            holder.getBinding().tvBlocked.setTextColor(activity.getColor(R.color.colorAllowed));
            // The state badge also goes through Glide, so it replaces any badge load still pending
            // on this recycled view.
            Glide.with(activity).load(R.drawable.bg_allowed).into(holder.getBinding().ivBlocked);
        } else {
            holder.getBinding().tvBlocked.setText(activity.getString(R.string.blocked));
            holder.getBinding().tvBlocked.setTextColor(activity.getColor(R.color.colorBlock));
            Glide.with(activity).load(R.drawable.bg_blocked).into(holder.getBinding().ivBlocked);
        }

        // Calendar.getInstance uses the default time zone and locale, so the time shown is local.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(activityList.get(position).getTime());
        // The hour is unpadded in 24-hour form and the minute is padded to two digits, so 7:05 in
        // the morning shows as 7:05 and half past nine at night as 21:30.
        holder.getBinding().tvTime.setText(String.format(Locale.getDefault(), "%d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));

    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows no rows.
        return activityList.size();
    }
}
