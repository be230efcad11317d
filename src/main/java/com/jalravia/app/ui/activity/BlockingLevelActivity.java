package com.jalravia.app.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.OnBackPressedCallback;

import com.jalravia.app.ads_manager.BannerAdsManager;
import com.jalravia.app.ads_manager.FullscreenAdsManager;
import com.jalravia.app.ads_manager.FullscreenListener;
import com.jalravia.app.databinding.ActivityBlockingLevelBinding;
import com.jalravia.app.ui.common.BaseActivity;
import com.jalravia.app.utils.AppConstants;

import listeners.BlockingRadioListener;

/**
 * Screen with the three blocking levels, Low, High and Max. The chosen level is saved to
 * preferences (unset reads as High) and shown with a line on what it blocks. Leaving the screen
 * shows a fullscreen ad on every other exit.
 */
public final class BlockingLevelActivity extends BaseActivity {
    private static final String LOW = "Low";
    private static final String HIGH = "High";
    private static final String MAX = "Max";

    private ActivityBlockingLevelBinding binding;

    /**
     * Any button other than Low and Max counts as High, the default level.
     */
    private static void levelChanged(BlockingLevelActivity activity, RadioGroup group, int checkedId) {
        String level = HIGH;
        if (checkedId == activity.binding.buttonLow.getId()) {
            level = LOW;
        } else if (checkedId == activity.binding.buttonMax.getId()) {
            level = MAX;
        }
        activity.getAppPreference().setString(AppConstants.INSTANCE.getBlockingLevel(), level);
        activity.showLevel(level);
    }

    private void showLevel(String level) {
        this.binding.tvLevel.setText(level);
        if (LOW.equals(level)) {
            this.binding.tvLabel.setText("Trackers are allowed unless you block them by hand.");
        } else if (MAX.equals(level)) {
            this.binding.tvLabel.setText("Every known tracker is blocked unless you allow it by hand.");
        } else {
            this.binding.tvLabel.setText("Trackers are blocked by the categories switched on in Block List.");
        }
    }

    /**
     * The flag is flipped on each exit, so the ad is requested only on alternate exits; in that
     * branch finish runs only from onFinish.
     */
    private static void clickBack(BlockingLevelActivity activity, View view) {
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
        this.binding = ActivityBlockingLevelBinding.inflate(this.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        String level = getAppPreference().getString(AppConstants.INSTANCE.getBlockingLevel(), HIGH);
        if (LOW.equals(level)) {
            this.binding.buttonLow.setChecked(true);
        } else if (MAX.equals(level)) {
            this.binding.buttonMax.setChecked(true);
        } else {
            this.binding.buttonHigh.setChecked(true);
        }
        showLevel(level);
        // Attached after the stored level is checked, so restoring it writes nothing back.
        this.binding.radioGroup.setOnCheckedChangeListener(new BlockingRadioListener(this, 1));
        BannerAdsManager.loadFacebookBannerAds(getActivity(), this.binding.bannerInclude.bannerContainer);
    }

    @Override
    public void setListener() {
        // System back and the back icon share one every-other-exit cycle.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                clickBack(BlockingLevelActivity.this, null);
            }
        });
        this.binding.ivBack.setOnClickListener(view -> clickBack(this, view));
    }

    @Override
    public void populateData() {
    }

    // Entry point used by the shared listener classes.
    public static void onLevelChanged(BlockingLevelActivity activity, RadioGroup group, int checkedId) {
        levelChanged(activity, group, checkedId);
    }
}
