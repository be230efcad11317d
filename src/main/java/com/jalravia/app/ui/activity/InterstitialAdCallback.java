/*
 * Callback that is told when a shown interstitial ad is closed.
 */
package com.jalravia.app.ui.activity;

public interface InterstitialAdCallback {
    void onAdDismissed();
}
