/*
 * Creates a 50-dp-high Facebook banner AdView for an activity, adds it to the given container and
 * starts its load. The single static method does each step in order: it builds the view from the
 * banner placement id in string resources, attaches it to the layout, registers a lifecycle
 * observer that destroys it, and then loads it with a listener that only logs.
 */
package com.jalravia.app.ads_manager;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blockapp.stoptracker.hmk.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.jetbrains.annotations.NotNull;

/**
 * It keeps no banner: each one lives in its activity's layout and is destroyed with that activity.
 */
public final class BannerAdsManager {
    private BannerAdsManager() {
    }

    public static void loadFacebookBannerAds(@NotNull Activity context,
                                            @NotNull LinearLayout adContainer) {
        // A null argument fails here with an exception naming the parameter, before any view
        // exists.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
        AdView adView = new AdView(context,
                context.getString(R.string.facebook_banner_id),
                AdSize.BANNER_HEIGHT_50);

        // The view is added before loading, so it is in the layout whether the load succeeds or
        // fails.
        adContainer.addView(adView);
        // Every caller is an AppCompatActivity, so a lifecycle owner.
        ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                adView.destroy();
            }
        });

        AdListener bannerListener = new AdListener() {
            public void onError(@NonNull Ad ad, @NonNull AdError adError) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d("BannerAdsManager", adError.getErrorMessage());
            }

            public void onAdLoaded(@NonNull Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("BannerAdsManager", "onAdLoaded");
            }

            public void onAdClicked(@NonNull Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("BannerAdsManager", "onAdClicked");
            }

            public void onLoggingImpression(@NonNull Ad ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("BannerAdsManager", "onLoggingImpression");
            }
        };

        AdView.AdViewLoadConfigBuilder builder = adView.buildLoadAdConfig();
        // If buildLoadAdConfig returns null, no listener is attached and loadAd is passed null.
        AdView.AdViewLoadConfigBuilder listenerBuilder =
                builder != null ? builder.withAdListener(bannerListener) : null;
        adView.loadAd(listenerBuilder != null ? listenerBuilder.build() : null);
    }
}
