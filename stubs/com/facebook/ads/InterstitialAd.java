/* Stand-in for the Facebook Audience Network SDK (under Robolectric its loads never answer): only the members this app calls, written from its callers. Every load fails as with no ad network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        // As with no ad network: the load fails, reported later on the main thread.
        if (config != null && config.listener != null) {
            handler.post(
                    () -> config.listener.onError(this, new AdError("No ad network available")));
        }
    }

    /** Shows the loaded ad; none ever loads, so nothing shows and this says so. */
    public boolean show() {
        return false;
    }

    public static final class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
