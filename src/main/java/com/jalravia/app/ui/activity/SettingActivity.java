/*
 * Builds the settings screen: it inflates a view binding, shows a fixed version label and a banner
 * ad, and wires seven rows plus the system back action. The binding is only assigned in
 * getLayoutResourceId, so init and setListener must run after that call. Leaving the screen reads
 * a stored boolean that alternates whether a fullscreen ad is loaded before finish. The static
 * handle methods take the activity as an argument and hold the row actions; the public static
 * methods with readable names only delegate to them.
 */
package com.jalravia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.jalravia.app.ads_manager.BannerAdsManager;
import com.jalravia.app.ads_manager.FullscreenAdsManager;
import com.jalravia.app.ads_manager.FullscreenListener;
import com.jalravia.app.databinding.ActivitySettingBinding;
import com.jalravia.app.ui.common.BaseActivity;
import com.jalravia.app.utils.AppConstants;

import listeners.SettingClickListener;

public final class SettingActivity extends BaseActivity {

    /**
     * Set in getLayoutResourceId and null until then, so any method that uses it before that call
     * throws a NullPointerException.
     */
    private ActivitySettingBinding binding;

    /**
     * The policy page and support mailbox are passed to the AppConstants browser and email
     * helpers; they are final, so they stay fixed for the activity's life.
     */
    private final String privacy = "https://policies.example/stop-tracking-privacy-policy.html";
    private final String terms = "https://policies.example/terms-and-conditions.html";
    private final String mailId = "support@developer.example";

    @Override
    public View getLayoutResourceId() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.tvAppVersion.setText("App Version: 7");
        BannerAdsManager.loadFacebookBannerAds(getActivity(), binding.bannerInclude.bannerContainer);
    }

    @Override
    public void populateData() {

    }

    @Override
    public void setListener() {
        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // replaces the default back behaviour, which would finish without the ad logic.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The flag flips on every exit, so the fullscreen ad is shown every other time
                boolean isAdShow = getAppPreference().getBooleanDefaultTrue(AppConstants.INSTANCE.isAdShow());
                // The new value is stored before any ad loads. On the first exit nothing is
                // stored, so the read yields true, false is saved and the ad path runs; on the
                // next exit false is read, true is saved and the screen closes at once.
                getAppPreference().setBoolean(AppConstants.INSTANCE.isAdShow(), !isAdShow);
                if (isAdShow) {
                    // finish runs only from onFinish, so on this path the screen stays open until
                    // the ad manager calls back.
                    FullscreenAdsManager.loadFacebookFullscreenAds(getActivity(), new FullscreenListener() {
                        @Override
                        public void onFinish() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // Each row gets its own SettingClickListener holding this activity and a distinct index
        // from 0 to 6.
        binding.ivBack.setOnClickListener(new SettingClickListener(this, 0));
        binding.layoutMyApps.setOnClickListener(new SettingClickListener(this, 1));
        binding.layoutPrivacy.setOnClickListener(new SettingClickListener(this, 2));
        binding.layoutTerms.setOnClickListener(new SettingClickListener(this, 3));
        binding.layoutFeedback.setOnClickListener(new SettingClickListener(this, 4));
        binding.layoutReport.setOnClickListener(new SettingClickListener(this, 5));
        binding.layoutShare.setOnClickListener(new SettingClickListener(this, 6));
    }

    /**
     * Uses the same alternation as the back callback and reads and writes the same preference key,
     * so both exit paths share one alternating flag.
     */
    private static final void handleBackClick(SettingActivity activity, View view) {
        // The flag flips on every exit, so the fullscreen ad is shown every other time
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

    private static final void handleMyAppsClick(SettingActivity activity, View view) {
        // Starts MyAppsActivity on top without finishing, so back returns to this screen.
        activity.startActivity(new Intent(activity, MyAppsActivity.class));
    }

    private static final void handlePrivacyClick(SettingActivity activity, View view) {
        AppConstants.INSTANCE.openBrowserWithUrl(activity.getActivity(), activity.privacy);
    }

    private static final void handleTermsClick(SettingActivity activity, View view) {
        AppConstants.INSTANCE.openBrowserWithUrl(activity.getActivity(), activity.terms);
    }

    private static final void handleFeedbackClick(SettingActivity activity, View view) {
        // Sends to a one-element recipient array with the subject Feedback; handleReportClick
        // differs only in its subject.
        AppConstants.INSTANCE.composeEmail(activity.getActivity(), new String[]{activity.mailId}, "Feedback");
    }

    private static final void handleReportClick(SettingActivity activity, View view) {
        AppConstants.INSTANCE.composeEmail(activity.getActivity(), new String[]{activity.mailId}, "Report a Scam");
    }

    private static final void handleShareClick(SettingActivity activity, View view) {
        AppConstants.INSTANCE.shareApp(activity.getActivity());
    }

    // Entry points used by the shared listener classes.
    public static void onBackClicked(SettingActivity activity, View view) {
        handleBackClick(activity, view);
    }

    public static void openMyApps(SettingActivity activity, View view) {
        handleMyAppsClick(activity, view);
    }

    public static void openPrivacyPolicy(SettingActivity activity, View view) {
        handlePrivacyClick(activity, view);
    }

    public static void openTermsAndConditions(SettingActivity activity, View view) {
        handleTermsClick(activity, view);
    }

    public static void sendFeedbackEmail(SettingActivity activity, View view) {
        handleFeedbackClick(activity, view);
    }

    public static void reportScam(SettingActivity activity, View view) {
        handleReportClick(activity, view);
    }

    public static void shareApp(SettingActivity activity, View view) {
        handleShareClick(activity, view);
    }
}
