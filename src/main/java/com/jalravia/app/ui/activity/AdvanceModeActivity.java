/*
 * Screen holding two switches whose states are stored as the getBlockIp and getBlockUnusalChars
 * boolean preferences; each switch has an on and an off label, and only one of them is shown.
 * getLayoutResourceId inflates the view binding, init restores both switches from preferences and
 * then attaches the change listeners, and setListener wires system back and the back icon. Leaving
 * the screen alternates through the isAdShow preference: one exit plays a fullscreen ad and
 * finishes when it ends, and the next exit finishes at once. A banner ad is loaded into the
 * layout's banner container.
 */
package com.jalravia.app.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;

import com.jalravia.app.ads_manager.BannerAdsManager;
import com.jalravia.app.ads_manager.FullscreenAdsManager;
import com.jalravia.app.ads_manager.FullscreenListener;
import com.jalravia.app.databinding.ActivityAdvanceModeBinding;
import com.jalravia.app.ui.common.BaseActivity;
import com.jalravia.app.utils.AppConstants;

import listeners.MultiCheckedListener;
import actions.ActivityClickListener;

public final class AdvanceModeActivity extends BaseActivity {
    /**
     * Set only in getLayoutResourceId, and every other method dereferences it, so the view must be
     * inflated before init, setListener or any listener runs.
     */
    private ActivityAdvanceModeBinding binding;

    /**
     * Static, taking the activity explicitly, so the shared listener classes can reach it through
     * onIpSwitchChanged. Exactly one of the off/on labels is visible.
     */
    private static final void ipSwitchChanged(AdvanceModeActivity activity, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.binding.tvSwitchIPOff.setVisibility(View.GONE);
            activity.binding.tvSwitchIPOn.setVisibility(View.VISIBLE);
        } else {
            activity.binding.tvSwitchIPOff.setVisibility(View.VISIBLE);
            activity.binding.tvSwitchIPOn.setVisibility(View.GONE);
        }

        // init reads this stored value back on the next launch, and an unset key reads as true
        // there.
        activity.getAppPreference().setBoolean(AppConstants.INSTANCE.getBlockIp(), isChecked);
    }

    /**
     * Mirror of ipSwitchChanged for the character switch and its own preference key.
     */
    private static final void charsSwitchChanged(AdvanceModeActivity activity, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.binding.tvSwitchCharOff.setVisibility(View.GONE);
            activity.binding.tvSwitchCharOn.setVisibility(View.VISIBLE);
        } else {
            activity.binding.tvSwitchCharOff.setVisibility(View.VISIBLE);
            activity.binding.tvSwitchCharOn.setVisibility(View.GONE);
        }

        activity.getAppPreference().setBoolean(AppConstants.INSTANCE.getBlockUnusalChars(), isChecked);
    }


    /**
     * Reads the flag with a default of true and writes its inverse before acting. Example: the
     * first exit reads true, stores false and shows the fullscreen ad, finishing in onFinish; the
     * next exit reads false, stores true and finishes immediately.
     */
    private static final void backClicked(AdvanceModeActivity activity, View view) {
        boolean isAdShow = activity.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.isAdShow());
        activity.getAppPreference().setBoolean(AppConstants.INSTANCE.isAdShow(), !isAdShow);
        if (isAdShow) {
            FullscreenAdsManager.loadFacebookFullscreenAds(activity.getActivity(), new FullscreenListener() {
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
        // Stores the binding before returning its root so that later code can reach the views.
        this.binding = ActivityAdvanceModeBinding.inflate(this.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        // Both switches default to on when nothing has been stored yet.
        this.binding.switchIP.setChecked(this.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getBlockIp()));
        this.binding.switchChar.setChecked(this.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.getBlockUnusalChars()));
        // The labels are set by hand here because the listeners are not attached yet, so the
        // setChecked calls above did not run the handlers.
        if (this.binding.switchIP.isChecked()) {
            this.binding.tvSwitchIPOff.setVisibility(View.GONE);
            this.binding.tvSwitchIPOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchIPOff.setVisibility(View.VISIBLE);
            this.binding.tvSwitchIPOn.setVisibility(View.GONE);
        }

        if (this.binding.switchChar.isChecked()) {
            this.binding.tvSwitchCharOff.setVisibility(View.GONE);
            this.binding.tvSwitchCharOn.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvSwitchCharOff.setVisibility(View.VISIBLE);
            this.binding.tvSwitchCharOn.setVisibility(View.GONE);
        }

        // Attached after the initial setChecked calls so that restoring state does not fire the
        // handlers and rewrite the preferences.
        this.binding.switchIP.setOnCheckedChangeListener(new MultiCheckedListener(this, 0));
        this.binding.switchChar.setOnCheckedChangeListener(new MultiCheckedListener(this, 1));
        BannerAdsManager.loadFacebookBannerAds(this.getActivity(), this.binding.bannerInclude.bannerContainer);
    }

    @Override
    public void setListener() {
        // Same alternation as backClicked, on the same preference, so system back and the back icon
        // share one every-other-exit cycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                boolean isAdShow = AdvanceModeActivity.this.getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.isAdShow());
                AdvanceModeActivity.this.getAppPreference().setBoolean(AppConstants.INSTANCE.isAdShow(), !isAdShow);
                if (isAdShow) {
                    FullscreenAdsManager.loadFacebookFullscreenAds(AdvanceModeActivity.this.getActivity(), new FullscreenListener() {
                        @Override
                        public void onFinish() {
                            AdvanceModeActivity.this.finish();
                        }
                    });
                } else {
                    AdvanceModeActivity.this.finish();
                }
            }
        };
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, callback);
        this.binding.ivBack.setOnClickListener(new ActivityClickListener(3, this));
    }

    // Entry points used by the shared listener classes.
    public static void onCharSwitchChanged(AdvanceModeActivity activity, CompoundButton button, boolean isChecked) {
        charsSwitchChanged(activity, button, isChecked);
    }

    public static void onBackClicked(AdvanceModeActivity activity, View view) {
        backClicked(activity, view);
    }

    public static void onIpSwitchChanged(AdvanceModeActivity activity, CompoundButton button, boolean isChecked) {
        ipSwitchChanged(activity, button, isChecked);
    }

    @Override
    public void populateData() {
    }
}
