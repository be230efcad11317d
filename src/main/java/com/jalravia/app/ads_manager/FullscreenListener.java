/*
 * Called back once a fullscreen ad is dismissed or fails to load.
 */
package com.jalravia.app.ads_manager;

public interface FullscreenListener {
    void onFinish();
}
