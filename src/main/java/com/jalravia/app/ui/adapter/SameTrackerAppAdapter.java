/*
 * Shows one app icon per uid. Each bind maps the uid to a package name with PackageManager, reads
 * that package's icon resource id, and has Glide load it through an android.resource URI built
 * from the two. The uid list is the caller's object, read by position only, so a caller that
 * changes it must notify this adapter, as SameTrackerAdapter does when a row is expanded.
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
import com.jalravia.app.databinding.ItemAppsSameTrackerBinding;

import java.util.ArrayList;

public final class SameTrackerAppAdapter extends RecyclerView.Adapter<SameTrackerAppAdapter.SameTrackerAppViewHolder> {

    private final Activity activity;
    /**
     * Plain uids, not package names; every bind turns them into packages again.
     */
    private final ArrayList<Integer> appList;


    public static final class SameTrackerAppViewHolder extends RecyclerView.ViewHolder {
        private final ItemAppsSameTrackerBinding binding;
        public SameTrackerAppViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemAppsSameTrackerBinding.bind(itemView);
        }

        public final ItemAppsSameTrackerBinding getBinding() {
            return binding;
        }
    }

    public SameTrackerAppAdapter(Activity activity, ArrayList<Integer> appList) {
        this.activity = activity;
        this.appList = appList;
    }

    @NonNull
    @Override
    public SameTrackerAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SameTrackerAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_same_tracker, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SameTrackerAppViewHolder holder, int position) {
        // Any failure to resolve the uid or its package lands in the catch, and the icon is then
        // cleared, so a recycled row shows no other app's.
        try {
            PackageManager pm = activity.getPackageManager();
            /*Get Package name(for eg com.google.android.youtube)*/
            String packageName = pm.getNameForUid(appList.get(position));

            assert packageName != null;
            // A package that isn't installed makes getPackageInfo throw NameNotFoundException,
            // which the catch below handles like any other failure.
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);

            // Get resource id.
            int iconId = pInfo.applicationInfo.icon;
            // Create an URI base on package name and resource id.
            Uri uri = Uri.parse("android.resource://" + packageName + "/" + iconId);
            // Glide ties this load to the activity's lifecycle and to the ImageView, so a later
            // load or clear on the same view replaces it.
            Glide.with(activity).load(uri).into(holder.getBinding().ivAppIcon);

        } catch (Exception exception) {
            exception.printStackTrace();
            // Clearing through Glide rather than setting a null drawable also cancels any load
            // still pending for this view.
            Glide.with(activity).clear(holder.getBinding().ivAppIcon);
        }
    }

    @Override
    public int getItemCount() {
        // One icon per uid in the list, including any uid that later fails to resolve.
        return appList.size();
    }
}
