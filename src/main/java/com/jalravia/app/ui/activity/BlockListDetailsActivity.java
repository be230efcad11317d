package com.jalravia.app.ui.activity;

import android.database.Cursor;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalravia.app.ads_manager.BannerAdsManager;
import com.jalravia.app.ads_manager.FullscreenAdsManager;
import com.jalravia.app.ads_manager.FullscreenListener;
import com.jalravia.app.databinding.ActivityBlockListDetailsBinding;
import com.jalravia.app.model.ActivityTrackerModel;
import com.jalravia.app.model.BlockDetailsModel;
import com.jalravia.app.ui.adapter.BlockDetailAdapter;
import com.jalravia.app.ui.common.BaseActivity;
import com.jalravia.app.utils.AppConstants;
import com.jalravia.app.utils.tracker.data.Tracker;
import com.jalravia.app.utils.tracker.data.TrackerList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists, per app, the trackers the user blocked by hand (the blockList extra is true) or allowed
 * by hand (false). Removing one takes it off the list: back to allowed from the block list, back
 * to blocked from the allow list. The empty label shows when no tracker is left.
 */
public final class BlockListDetailsActivity extends BaseActivity {
    private ActivityBlockListDetailsBinding binding;
    private boolean isBlockList;
    private final ArrayList<BlockDetailsModel> appList = new ArrayList<>();

    /**
     * The flag is flipped on each exit, so the ad is requested only on alternate exits; in that
     * branch finish runs only from onFinish.
     */
    private static void clickBack(BlockListDetailsActivity activity, View view) {
        boolean isAdShow = activity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.isAdShow());
        activity.getAppPreference().setBoolean(AppConstants.INSTANCE.isAdShow(), !isAdShow);
        if (isAdShow) {
            FullscreenAdsManager.loadFacebookFullscreenAds(activity.getActivity(), new FullscreenListener() {
                @Override
                public void onFinish() {
                    activity.finish();
                }
            });
        } else {
            activity.finish();
        }
    }

    @Override
    public View getLayoutResourceId() {
        this.binding = ActivityBlockListDetailsBinding.inflate(this.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        this.isBlockList = getIntent().getBooleanExtra(AppConstants.INSTANCE.getBlockList(), true);
        this.binding.tvToolbarTitle.setText(isBlockList ? "Block List" : "Allow List");
        this.binding.recBlockDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A removal from the block list sets the tracker back to allowed (1); from the allow list,
        // back to blocked (0). The callback fires once the last app row is gone.
        this.binding.recBlockDetail.setAdapter(new BlockDetailAdapter(getActivity(), appList, isBlockList ? 1 : 0,
                pos -> this.binding.tvEmptyLabel.setVisibility(View.VISIBLE)));
        BannerAdsManager.loadFacebookBannerAds(getActivity(), this.binding.bannerInclude.bannerContainer);
    }

    @Override
    public void setListener() {
        // System back and the back icon share one every-other-exit cycle.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                clickBack(BlockListDetailsActivity.this, null);
            }
        });
        this.binding.ivBack.setOnClickListener(view -> clickBack(this, view));
    }

    /**
     * Groups the hand-decided tracker rows by app. Each tracker carries the hosts recorded for
     * that app under it, which removal updates; a tracker with no recorded host is left out.
     */
    @Override
    public void populateData() {
        TrackerList.getInstance(getActivity());
        LinkedHashMap<Integer, ArrayList<ActivityTrackerModel>> byUid = new LinkedHashMap<>();
        Cursor cursor = getDbHelper().getTrackersByDecision(isBlockList ? 1 : 0);
        while (cursor.moveToNext()) {
            int uid = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));
            ActivityTrackerModel model = trackerOfApp(uid, cursor.getString(cursor.getColumnIndexOrThrow("name")));
            if (model != null) {
                if (!byUid.containsKey(uid)) {
                    byUid.put(uid, new ArrayList<>());
                }
                byUid.get(uid).add(model);
            }
        }
        cursor.close();
        appList.clear();
        for (Integer uid : byUid.keySet()) {
            appList.add(new BlockDetailsModel(uid, byUid.get(uid)));
        }
        this.binding.recBlockDetail.getAdapter().notifyDataSetChanged();
        this.binding.tvEmptyLabel.setVisibility(appList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The tracker of that name with the distinct hosts this app looked up under it and the number
     * of lookups, or null when none was recorded.
     */
    private ActivityTrackerModel trackerOfApp(int uid, String name) {
        Tracker tracker = null;
        int count = 0;
        ArrayList<String> hosts = new ArrayList<>();
        Cursor rows = getDbHelper().getActivityByUID(uid, 0);
        while (rows.moveToNext()) {
            String daddr = rows.getString(rows.getColumnIndexOrThrow("daddr"));
            Tracker found = TrackerList.findTracker(daddr);
            if (found != null && found.name.equals(name)) {
                tracker = found;
                count++;
                if (!hosts.contains(daddr)) {
                    hosts.add(daddr);
                }
            }
        }
        rows.close();
        return tracker == null ? null : new ActivityTrackerModel(tracker, count, hosts);
    }
}
