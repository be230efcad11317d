/*
 * Shows one row per BlockDetailsModel. The model's uid is resolved through PackageManager to an
 * app label and icon, and the row hosts a nested TrackerRemoveAdapter over that model's tracker
 * list. The outer list is the caller's own list, kept by reference and returned by getTrackerList,
 * so removals made here show up for the caller too. When a nested adapter reports an update, the
 * row is dropped once its trackers are gone, and updateCallback is told with 0 when no rows
 * remain.
 */
package com.jalravia.app.ui.adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blockapp.stoptracker.hmk.R;
import com.bumptech.glide.Glide;
import com.jalravia.app.databinding.ItemBlockDetailsBinding;
import com.jalravia.app.model.BlockDetailsModel;

import java.util.ArrayList;

public final class BlockDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final ArrayList<BlockDetailsModel> trackerList;
    /**
     * Not read here; it is passed unchanged to every nested TrackerRemoveAdapter.
     */
    private final int updateBlock;
    private final UpdateData updateCallback;

    public BlockDetailAdapter(Activity activity, ArrayList<BlockDetailsModel> trackerList, int updateBlock, final UpdateData updateCallback) {
        this.activity = activity;
        this.trackerList = trackerList;
        this.updateBlock = updateBlock;
        this.updateCallback = updateCallback;
    }

    public static final class BlockDetailsViewHolder extends RecyclerView.ViewHolder {

        private final ItemBlockDetailsBinding binding;

        public BlockDetailsViewHolder(View itemView) {
            super(itemView);
            this.binding = ItemBlockDetailsBinding.bind(itemView);
        }

        public final ItemBlockDetailsBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block_details, parent, false);
        return new BlockDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            BlockDetailsViewHolder viewHolder = (BlockDetailsViewHolder) holder;
            PackageManager pm = activity.getPackageManager();
            // getNameForUid gives null for a uid with no package; in that case the label and icon
            // in the holder are left as they are.
            String packageName = pm.getNameForUid(trackerList.get(position).getUid());
            if (packageName != null) {
                PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
                CharSequence name = pm.getApplicationLabel(pInfo.applicationInfo);
                // Builds an android.resource URI from the package name and the icon's resource id,
                // in a form Glide can load.
                Uri imageUrl = Uri.parse("android.resource://" + packageName + "/" + pInfo.applicationInfo.icon);
                viewHolder.getBinding().tvAppName.setText(name);
                Glide.with(activity).load(imageUrl).into(viewHolder.getBinding().ivAppIcon);
            }
            // A new layout manager and nested adapter are created on every bind, so the nested
            // list always reflects the model's current tracker list.
            viewHolder.getBinding().recTrackerRemove.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            viewHolder.getBinding().recTrackerRemove.setAdapter(new TrackerRemoveAdapter(activity, updateBlock, trackerList.get(position).getUid(), trackerList.get(position).getTrackerList(), position, new UpdateData() {
                // The parameter shadows the bind position; it holds the index the nested adapter
                // sends back, which starts from the position given to it here. For example, with
                // two rows, emptying row 1 removes it and leaves one row, so there is no outer
                // call; emptying row 0 then leaves none, and updateCallback.onUpdate(0) runs.
                @Override
                public void onUpdate(int position) {
                    if (trackerList.get(position).getTrackerList().isEmpty()) {
                        trackerList.remove(position);
                    }
                    // notifyDataSetChanged rebinds the rows, so the nested adapters are rebuilt
                    // with positions that match the shortened list.
                    notifyDataSetChanged();
                    if (trackerList.isEmpty()) updateCallback.onUpdate(0);
                }
            }));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is not handled here; the exception propagates unchanged
            throw sneakyThrow(e);
        }
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }

    public final ArrayList<BlockDetailsModel> getTrackerList() {
        return trackerList;
    }

    public final UpdateData getUpdateCallback() {
        return updateCallback;
    }

    /**
     * The unchecked cast to T, which is inferred as RuntimeException at the call site, lets a
     * checked exception leave a method that does not declare it. The method always throws; its
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface UpdateData {
        void onUpdate(int pos);
    }
}
