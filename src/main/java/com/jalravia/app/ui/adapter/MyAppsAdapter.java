/*
 * Lists installed apps from ApplicationInfo entries and shows each one's label, icon and an on/off
 * switch. The switch state lives in StoreUserData under the key prefix plus an underscore and the
 * uid. It is read with a default of true, so an app that was never toggled shows as on. Binding
 * restores the switch and its on/off labels from that key, and applySwitchChange updates the
 * labels and saves the new value when the switch changes.
 */
package com.jalravia.app.ui.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.blockapp.stoptracker.hmk.R;
import com.bumptech.glide.Glide;
import com.jalravia.app.databinding.ItemMyAppsBinding;
import com.jalravia.app.utils.AppConstants;
import com.jalravia.app.utils.StoreUserData;

import java.util.ArrayList;
import java.util.Objects;

public final class MyAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<ApplicationInfo> appsList;

    /**
     * One preference store per adapter, built from the activity in the constructor and used for
     * every row's switch.
     */
    private final StoreUserData appPreference;

    public MyAppsAdapter(Activity activity, ArrayList<ApplicationInfo> appsList) {
        this.activity = activity;
        this.appsList = appsList;
        this.appPreference = new StoreUserData(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_apps, parent, false);
        return new AppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppsViewHolder viewHolder = (AppsViewHolder) holder;
        // Any failure loading label or icon is printed and skipped; the row still gets its switch
        // below. requireNonNull turns a null package name into an exception caught here. The
        // package is the app's own: a uid that apps share names no package.
        try {
            // Built before the lookup from the list entry's own fields: the package name and the
            // icon resource id form an android.resource URI.
            Uri imageUrl = Uri.parse("android.resource://" + appsList.get(position).packageName + "/" + appsList.get(position).icon);
            PackageManager pm = activity.getPackageManager();
            String packageName = appsList.get(position).packageName;
            Objects.requireNonNull(packageName);
            ApplicationInfo info = pm.getPackageInfo(packageName, 0).applicationInfo;
            CharSequence name = pm.getApplicationLabel(info);
            viewHolder.getBinding().tvAppName.setText(name);
            Glide.with(activity).load(imageUrl).into(viewHolder.getBinding().ivAppIcon);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The key uses only the uid, so entries that share a uid share one switch value. For
        // example, uid 10123 reads the prefix plus _10123, which stays true until something stores
        // false.
        viewHolder.getBinding().switchBlock.setChecked(appPreference.getBooleanDefaultTrue(AppConstants.SHARED_PREFS_APPLIST_APPS_KEY + "_" + appsList.get(position).uid));
        if (viewHolder.getBinding().switchBlock.isChecked()) {
            viewHolder.getBinding().tvSwitchOff.setVisibility(View.GONE);
            viewHolder.getBinding().tvSwitchOn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.getBinding().tvSwitchOff.setVisibility(View.VISIBLE);
            viewHolder.getBinding().tvSwitchOn.setVisibility(View.GONE);
        }
        // Attached after setChecked, so restoring the saved state at bind time does not trigger
        // this bind's listener or rewrite the preference.
        viewHolder.getBinding().switchBlock.setOnCheckedChangeListener(new CheckedChangeDispatcher(viewHolder, this, position, 0));
    }

    /**
     * Uses the same visibility rule as onBindViewHolder: checked shows tvSwitchOn and hides
     * tvSwitchOff. The position is the one captured at bind time, and it picks the uid whose key
     * is written.
     */
    private static final void applySwitchChange(AppsViewHolder viewHolder, MyAppsAdapter adapter, int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewHolder.getBinding().tvSwitchOff.setVisibility(View.GONE);
            viewHolder.getBinding().tvSwitchOn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.getBinding().tvSwitchOff.setVisibility(View.VISIBLE);
            viewHolder.getBinding().tvSwitchOn.setVisibility(View.GONE);
        }
        adapter.appPreference.setBoolean(AppConstants.SHARED_PREFS_APPLIST_APPS_KEY + "_" + adapter.appsList.get(position).uid, isChecked);
    }

    // Entry point used by CheckedChangeDispatcher.
    public static void onSwitchChanged(AppsViewHolder viewHolder, MyAppsAdapter adapter, int position, CompoundButton buttonView, boolean isChecked) {
        applySwitchChange(viewHolder, adapter, position, buttonView, isChecked);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public static final class AppsViewHolder extends RecyclerView.ViewHolder {

        private final ItemMyAppsBinding binding;

        public AppsViewHolder(View itemView) {
            super(itemView);
            this.binding = ItemMyAppsBinding.bind(itemView);
        }

        public final ItemMyAppsBinding getBinding() {
            return binding;
        }
    }

    // Every row has its own view type, so holders are never reused across positions
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType, so every type inflates the same row layout.
        return position;
    }
}
