/*
 * Shows an interstitial ad, with an AdLoader shown while it loads, and tells the caller through
 * FullscreenListener.onFinish when the flow is over. The load call stores the new AdLoader and
 * InterstitialAd in static fields and then starts the load. The listener callbacks read those
 * fields later, so the fields are the state shared between the call and its callbacks. On load,
 * the AdLoader is dismissed and the ad is shown. On a load error, or once the shown ad is
 * dismissed, release runs and then onFinish. A new call replaces both fields, even while an
 * earlier flow is still pending.
 */
package com.jalravia.app.ads_manager;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blockapp.stoptracker.hmk.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalravia.app.utils.AdLoader;

import org.jetbrains.annotations.NotNull;

public final class FullscreenAdsManager {
    /**
     * Both fields are set by each load call, read by the callbacks and cleared by release.
     */
    static AdLoader loader;
    static InterstitialAd interstitialAd;

    private FullscreenAdsManager() {
    }

    /**
     * Ends the flow of ad: the ad is destroyed, and the fields, while they still hold this flow's
     * ad and loader, let go of them and so of the activity.
     */
    private static void release(Ad ad) {
        ad.destroy();
        if (interstitialAd == ad) {
            interstitialAd = null;
            loader = null;
        }
    }

    public static void loadFacebookFullscreenAds(@NotNull Activity activity,
                                                @NotNull FullscreenListener fullscreenListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fullscreenListener, "fullscreenListener");
        // The fields are assigned before loadAd, so callbacks that fire later find them set.
        loader = new AdLoader(activity);
        loader.show();
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.facebook_fullscreen_id));
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    public void onAdLoaded(@NonNull Ad ad) {
                        Log.d("FullscreenAdsManager", "Interstitial ad is loaded and ready to be displayed!");
                        AdLoader loader = FullscreenAdsManager.loader;
                        if (loader != null) {
                            loader.dismiss();
                            // Shows the ad kept in the static field. The caller's onFinish is not
                            // called here; it runs only after the ad is dismissed.
                            interstitialAd.show();
                            return;
                        }
                        // Reached only when the loader field is null, and it throws instead of
                        // showing the ad.
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                    }

                    public void onError(@NonNull Ad ad, @NonNull AdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        AdLoader loader = FullscreenAdsManager.loader;
                        if (loader != null) {
                            loader.dismiss();
                            // A failed load still ends the flow, and the caller's onFinish runs
                            // just as it does after a dismissed ad.
                            release(ad);
                            fullscreenListener.onFinish();
                            Log.d("FullscreenAdsManager", "Interstitial ad failed to load:" + adError.getErrorMessage());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                    }

                    public void onAdClicked(@NonNull Ad ad) {
                        Log.d("FullscreenAdsManager", "Interstitial ad clicked.");
                    }

                    public void onLoggingImpression(@NonNull Ad ad) {
                        Log.d("FullscreenAdsManager", "Interstitial ad impression logged!");
                    }

                    public void onInterstitialDisplayed(@NonNull Ad ad) {
                        Log.d("FullscreenAdsManager", "Interstitial ad displayed.");
                    }

                    public void onInterstitialDismissed(@NonNull Ad ad) {
                        Log.d("FullscreenAdsManager", "Interstitial ad dismissed.");
                        // release comes before onFinish, so the fields no longer hold this ad when
                        // the caller continues.
                        release(ad);
                        fullscreenListener.onFinish();
                    }
                }).build());
    }
}
