/*
 * Keeps six on/off blocking switches, each stored as a boolean preference twice: once for the apps
 * tab and once for the web tab of a radio group. init fills the switches from the App keys before
 * attaching their listeners, so loading writes nothing. Later flips pass through the listener
 * classes into the public static entry points, which refresh the On/Off labels and save under the
 * checked tab's key, and changing tabs reloads all six switches from the other key set. onResume
 * shows the manual block and allow counts from the database helper, the two cards open the details
 * screen, and both back paths follow one shared ad rule.
 */
package com.jalravia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.activity.OnBackPressedCallback;

import com.jalravia.app.ads_manager.BannerAdsManager;
import com.jalravia.app.ads_manager.FullscreenAdsManager;
import com.jalravia.app.ads_manager.FullscreenListener;
import com.jalravia.app.databinding.ActivityBlockListBinding;
import com.jalravia.app.ui.common.BaseActivity;
import com.jalravia.app.utils.AppConstants;

import listeners.BlockListCheckedListener;
import listeners.BlockListClickListener;
import listeners.BlockingRadioListener;

/**
 * getAppPreference, getDbHelper and getActivity are inherited rather than declared here, and every
 * handler below reaches preferences, the database and the context only through them.
 */
public final class BlockListActivity extends BaseActivity {

    /**
     * View binding for the inflated layout; it is null until getLayoutResourceId runs, and every
     * static handler reaches the views through it, so no handler may fire before inflation.
     */
    private ActivityBlockListBinding binding;

    /**
     * Reached through onBlockTypeChanged and given the activity as an argument because it is
     * static. Any checkedId other than buttonWebsite's, including the -1 a RadioGroup reports when
     * its check is cleared, takes the App branch.
     */
    private static void blockClick(BlockListActivity blockListActivity, RadioGroup radioGroup, int checkedId) {
        // The switch listeners are attached by now, so each setChecked that changes a value fires
        // its SwitchClick method. Because buttonApps already reflects the new tab, that write goes
        // to the new tab's key and stores back the value just read.
        if (checkedId == blockListActivity.binding.buttonWebsite.getId()) {
            blockListActivity.binding.switchPhishing.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getPhishingWeb()));
            blockListActivity.binding.switchScams.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getScamsWeb()));
            blockListActivity.binding.switchDomain.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getDomainNotificationWeb()));
            blockListActivity.binding.switchAdvance.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getAdvanceTrackerWeb()));
            blockListActivity.binding.switchFinger.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getFingerPrintersWeb()));
            blockListActivity.binding.switchTrackers.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getTrakersWeb()));
        } else {
            blockListActivity.binding.switchPhishing.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getPhishingApp()));
            blockListActivity.binding.switchScams.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getScamsApp()));
            blockListActivity.binding.switchDomain.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getDomainNotificationApp()));
            blockListActivity.binding.switchAdvance.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getAdvanceTrackerApp()));
            blockListActivity.binding.switchFinger.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getFingerPrintersApp()));
            blockListActivity.binding.switchTrackers.setChecked(blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getTrakersApp()));
        }
        // setChecked notifies only when the value actually changes, so a switch whose value is the
        // same on both tabs gets no listener call. Example: phishing true on both tabs means
        // setChecked(true) on an already checked switch fires nothing. This pass aligns all six
        // label pairs with the final switch states either way.
        blockListActivity.resetSwitches();
    }

    /**
     * The SwitchClick methods all follow one pattern. Show the On or Off label for the new state,
     * then save it under the App key when buttonApps is checked, otherwise under the Web key. Any
     * radio button other than buttonApps counts as web here.
     */
    private static void phishingSwitchClick(BlockListActivity blockListActivity, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Exactly one of each label pair is visible at a time.
            blockListActivity.binding.tvSwitchPhishingOff.setVisibility(View.GONE);
            blockListActivity.binding.tvSwitchPhishingOn.setVisibility(View.VISIBLE);
        } else {
            blockListActivity.binding.tvSwitchPhishingOn.setVisibility(View.GONE);
            blockListActivity.binding.tvSwitchPhishingOff.setVisibility(View.VISIBLE);
        }
        if (blockListActivity.binding.buttonApps.isChecked()) {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getPhishingApp(), isChecked);
        } else {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getPhishingWeb(), isChecked);
        }
    }

    /**
     * Same pattern as phishingSwitchClick, with the label writes in Off-then-On order; either
     * order leaves exactly one label of the pair visible.
     */
    private static void scamsSwitchClick(BlockListActivity blockListActivity, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            blockListActivity.binding.tvSwitchScamOff.setVisibility(View.GONE);
            blockListActivity.binding.tvSwitchScamOn.setVisibility(View.VISIBLE);
        } else {
            blockListActivity.binding.tvSwitchScamOff.setVisibility(View.VISIBLE);
            blockListActivity.binding.tvSwitchScamOn.setVisibility(View.GONE);
        }
        if (blockListActivity.binding.buttonApps.isChecked()) {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getScamsApp(), isChecked);
        } else {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getScamsWeb(), isChecked);
        }
    }

    /**
     * Same pattern again, for switchDomain and the DomainNotification App or Web key.
     */
    private static void domainSwitchClick(BlockListActivity blockListActivity, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            blockListActivity.binding.tvSwitchDomainOff.setVisibility(View.GONE);
            blockListActivity.binding.tvSwitchDomainOn.setVisibility(View.VISIBLE);
        } else {
            blockListActivity.binding.tvSwitchDomainOff.setVisibility(View.VISIBLE);
            blockListActivity.binding.tvSwitchDomainOn.setVisibility(View.GONE);
        }
        if (blockListActivity.binding.buttonApps.isChecked()) {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getDomainNotificationApp(), isChecked);
        } else {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getDomainNotificationWeb(), isChecked);
        }
    }

    private static void advanceSwitchClick(BlockListActivity blockListActivity, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            blockListActivity.binding.tvSwitchAdvanceOff.setVisibility(View.GONE);
            blockListActivity.binding.tvSwitchAdvanceOn.setVisibility(View.VISIBLE);
        } else {
            blockListActivity.binding.tvSwitchAdvanceOff.setVisibility(View.VISIBLE);
            blockListActivity.binding.tvSwitchAdvanceOn.setVisibility(View.GONE);
        }
        if (blockListActivity.binding.buttonApps.isChecked()) {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getAdvanceTrackerApp(), isChecked);
        } else {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getAdvanceTrackerWeb(), isChecked);
        }
    }

    private static void fingerSwitchClick(BlockListActivity blockListActivity, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            blockListActivity.binding.tvSwitchFingerOff.setVisibility(View.GONE);
            blockListActivity.binding.tvSwitchFingerOn.setVisibility(View.VISIBLE);
        } else {
            blockListActivity.binding.tvSwitchFingerOff.setVisibility(View.VISIBLE);
            blockListActivity.binding.tvSwitchFingerOn.setVisibility(View.GONE);
        }
        if (blockListActivity.binding.buttonApps.isChecked()) {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getFingerPrintersApp(), isChecked);
        } else {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getFingerPrintersWeb(), isChecked);
        }
    }

    /**
     * Same pattern; the key getter is spelled getTrakersApp and getTrakersWeb, and the loaders in
     * init and blockClick use the same getters, so reads and writes meet on one key.
     */
    private static void trackersSwitchClick(BlockListActivity blockListActivity, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            blockListActivity.binding.tvSwitchTrackersOff.setVisibility(View.GONE);
            blockListActivity.binding.tvSwitchTrackersOn.setVisibility(View.VISIBLE);
        } else {
            blockListActivity.binding.tvSwitchTrackersOff.setVisibility(View.VISIBLE);
            blockListActivity.binding.tvSwitchTrackersOn.setVisibility(View.GONE);
        }
        if (blockListActivity.binding.buttonApps.isChecked()) {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getTrakersApp(), isChecked);
        } else {
            blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.getTrakersWeb(), isChecked);
        }
    }

    /**
     * Sets each label pair from its switch's current checked state without touching preferences.
     * This lets it run in init before any switch listener exists, and in blockClick after a
     * reload.
     */
    private void resetSwitches() {
        if (this.binding.switchPhishing.isChecked()) {
            this.binding.tvSwitchPhishingOff.setVisibility(View.GONE);
            this.binding.tvSwitchPhishingOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchPhishingOn.setVisibility(View.GONE);
            this.binding.tvSwitchPhishingOff.setVisibility(View.VISIBLE);
        }
        if (this.binding.switchScams.isChecked()) {
            this.binding.tvSwitchScamOff.setVisibility(View.GONE);
            this.binding.tvSwitchScamOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchScamOff.setVisibility(View.VISIBLE);
            this.binding.tvSwitchScamOn.setVisibility(View.GONE);
        }
        if (this.binding.switchDomain.isChecked()) {
            this.binding.tvSwitchDomainOff.setVisibility(View.GONE);
            this.binding.tvSwitchDomainOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchDomainOff.setVisibility(View.VISIBLE);
            this.binding.tvSwitchDomainOn.setVisibility(View.GONE);
        }
        if (this.binding.switchAdvance.isChecked()) {
            this.binding.tvSwitchAdvanceOff.setVisibility(View.GONE);
            this.binding.tvSwitchAdvanceOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchAdvanceOff.setVisibility(View.VISIBLE);
            this.binding.tvSwitchAdvanceOn.setVisibility(View.GONE);
        }
        if (this.binding.switchFinger.isChecked()) {
            this.binding.tvSwitchFingerOff.setVisibility(View.GONE);
            this.binding.tvSwitchFingerOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchFingerOff.setVisibility(View.VISIBLE);
            this.binding.tvSwitchFingerOn.setVisibility(View.GONE);
        }
        if (this.binding.switchTrackers.isChecked()) {
            this.binding.tvSwitchTrackersOff.setVisibility(View.GONE);
            this.binding.tvSwitchTrackersOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchTrackersOff.setVisibility(View.VISIBLE);
            this.binding.tvSwitchTrackersOn.setVisibility(View.GONE);
        }
    }

    private static void clickAllowList(BlockListActivity blockListActivity, View view) {
        // Differs from clickBlockList only in the value false under the getBlockList extra key;
        // the block-list card sends true under the same key to the same activity.
        blockListActivity.startActivity(new Intent(blockListActivity.getActivity(), BlockListDetailsActivity.class).putExtra(AppConstants.INSTANCE.getBlockList(), false));
    }

    private static void clickBlockList(BlockListActivity blockListActivity, View view) {
        blockListActivity.startActivity(new Intent(blockListActivity.getActivity(), BlockListDetailsActivity.class).putExtra(AppConstants.INSTANCE.getBlockList(), true));
    }

    /**
     * Mirrors handleOnBackPressed in setListener and reads and flips the same isAdShow key, so the
     * ivBack icon and the system back button share a single alternation.
     */
    private static void clickBack(BlockListActivity blockListActivity, View view) {
        // Every other exit shows a fullscreen ad before finishing.
        boolean adShow = blockListActivity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.isAdShow());
        // The flag is flipped before any ad is requested, so the next exit takes the other branch
        // whatever happens with the ad. Example: with true stored, this exit reads true, stores
        // false and requests the ad; the next exit reads false, stores true and finishes at once.
        blockListActivity.getAppPreference().setBoolean(AppConstants.INSTANCE.isAdShow(), !adShow);
        if (adShow) {
            FullscreenAdsManager.loadFacebookFullscreenAds(blockListActivity.getActivity(), new FullscreenListener() {
                @Override // com.jalravia.app.ads_manager.FullscreenListener
                public void onFinish() {
                    // In this branch finish runs only from onFinish, so the activity stays open
                    // until FullscreenAdsManager invokes the listener.
                    blockListActivity.finish();
                }
            });
        } else {
            blockListActivity.finish();
        }
    }

    @Override
    public View getLayoutResourceId() {
        // binding is assigned only here; init, setListener, onResume and all handlers dereference
        // it, so this must run before any of them.
        this.binding = ActivityBlockListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        // Setting a RadioGroup listener does not fire it for the current selection, so attaching
        // it first does not run blockClick during init.
        this.binding.radioGroup.setOnCheckedChangeListener(new BlockingRadioListener(this, 0));
        // No switch listener is attached yet, so these six setChecked calls save nothing and leave
        // the labels to the resetSwitches call that follows.
        this.binding.switchPhishing.setChecked(getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getPhishingApp()));
        this.binding.switchScams.setChecked(getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getScamsApp()));
        this.binding.switchDomain.setChecked(getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getDomainNotificationApp()));
        this.binding.switchAdvance.setChecked(getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getAdvanceTrackerApp()));
        this.binding.switchFinger.setChecked(getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getFingerPrintersApp()));
        this.binding.switchTrackers.setChecked(getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getTrakersApp()));
        resetSwitches();
        // Each switch gets its own BlockListCheckedListener with a distinct index from 0 to 5.
        // Attaching them only after loading is what keeps the initial setChecked calls from
        // writing preferences back.
        this.binding.switchPhishing.setOnCheckedChangeListener(new BlockListCheckedListener(this, 0));
        this.binding.switchScams.setOnCheckedChangeListener(new BlockListCheckedListener(this, 1));
        this.binding.switchDomain.setOnCheckedChangeListener(new BlockListCheckedListener(this, 2));
        this.binding.switchAdvance.setOnCheckedChangeListener(new BlockListCheckedListener(this, 3));
        this.binding.switchFinger.setOnCheckedChangeListener(new BlockListCheckedListener(this, 4));
        this.binding.switchTrackers.setOnCheckedChangeListener(new BlockListCheckedListener(this, 5));
        // The banner is requested once per init and placed into the bannerContainer of the
        // included banner layout.
        BannerAdsManager.loadFacebookBannerAds(getActivity(), this.binding.bannerInclude.bannerContainer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both counts are re-read on every resume, so coming back from BlockListDetailsActivity
        // after a change shows fresh numbers without any result callback.
        this.binding.tvBlockCount.setText(String.valueOf(getDbHelper().getManualBlockedTrackerCount()));
        this.binding.tvAllowCount.setText(String.valueOf(getDbHelper().getManualAllowedTrackerCount()));
    }

    /**
     * Left empty: switch values come from preferences in init and the counts come from the
     * database in onResume.
     */
    @Override
    public void populateData() {
    }

    @Override
    public void setListener() {
        // Constructed enabled, so while it is registered the dispatcher routes back presses here
        // instead of the default handling, and the activity closes only through the finish calls
        // below.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                boolean adShow = getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.isAdShow());
                getAppPreference().setBoolean(AppConstants.INSTANCE.isAdShow(), !adShow);
                if (adShow) {
                    FullscreenAdsManager.loadFacebookFullscreenAds(getActivity(), new FullscreenListener() {
                        @Override // com.jalravia.app.ads_manager.FullscreenListener
                        public void onFinish() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        };
        // Registering with the activity as lifecycle owner ties the callback to this activity's
        // lifecycle, so the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        // Indices 0, 1 and 2 of BlockListClickListener go to the back icon, the allow-list card
        // and the block-list card.
        this.binding.ivBack.setOnClickListener(new BlockListClickListener(this, 0));
        this.binding.cardAllowList.setOnClickListener(new BlockListClickListener(this, 1));
        this.binding.cardBlockList.setOnClickListener(new BlockListClickListener(this, 2));
    }

    // Entry points used by the shared listener classes.
    public static void onBlockTypeChanged(BlockListActivity activity, RadioGroup group, int checkedId) {
        // These public wrappers only forward; the private static methods hold the logic and take
        // the activity as their first argument.
        blockClick(activity, group, checkedId);
    }

    public static void onPhishingSwitchChanged(BlockListActivity activity, CompoundButton button, boolean isChecked) {
        // The key written depends on buttonApps at the moment of the call, not on which tab last
        // loaded the switch.
        phishingSwitchClick(activity, button, isChecked);
    }

    public static void onScamsSwitchChanged(BlockListActivity activity, CompoundButton button, boolean isChecked) {
        scamsSwitchClick(activity, button, isChecked);
    }

    public static void onDomainSwitchChanged(BlockListActivity activity, CompoundButton button, boolean isChecked) {
        domainSwitchClick(activity, button, isChecked);
    }

    public static void onAdvanceSwitchChanged(BlockListActivity activity, CompoundButton button, boolean isChecked) {
        // Forwards to advanceSwitchClick, which saves under the AdvanceTracker App or Web key.
        advanceSwitchClick(activity, button, isChecked);
    }

    public static void onFingerSwitchChanged(BlockListActivity activity, CompoundButton button, boolean isChecked) {
        fingerSwitchClick(activity, button, isChecked);
    }

    public static void onTrackersSwitchChanged(BlockListActivity activity, CompoundButton button, boolean isChecked) {
        trackersSwitchClick(activity, button, isChecked);
    }

    public static void onBackClicked(BlockListActivity activity, View view) {
        // Takes the same alternating ad path as the system back callback registered in
        // setListener.
        clickBack(activity, view);
    }

    public static void openAllowList(BlockListActivity activity, View view) {
        // Opens BlockListDetailsActivity with false under the getBlockList key.
        clickAllowList(activity, view);
    }

    public static void openBlockList(BlockListActivity activity, View view) {
        // Opens BlockListDetailsActivity with true under the getBlockList key.
        clickBlockList(activity, view);
    }
}
