/* Stand-in for the Facebook Audience Network SDK (under Robolectric its loads never answer): only the members this app calls, written from its callers. Every load fails as with no ad network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner's place in the layout; it stays empty, since no banner ever loads. */
public class AdView extends FrameLayout implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** A null config (no listener) loads nothing and reports nothing. */
    public void loadAd(AdViewLoadConfig config) {
        // As with no ad network: the load fails, reported later on the main thread.
        if (config != null && config.listener != null) {
            handler.post(
                    () -> config.listener.onError(this, new AdError("No ad network available")));
        }
    }

    public static final class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
