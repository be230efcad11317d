/*
 * Keeps at most one loaded interstitial ad in static fields, shared through the Companion
 * instance, along with a show counter and one dismissal listener. InterstitialAdLoad asks for an
 * ad using the ad unit id from the Interstitialad string resource. A successful load stores the ad
 * and attaches a full-screen listener. A failed load, a failed show or a dismissal clears the
 * stored ad. On dismissal the listener forwards to the InterstitialAdCallback given to
 * setAdCallback, so that setter must run before any loaded ad is dismissed.
 */
package com.jalravia.app.ui.activity;

import C1.g;
import C1.l_2;
import C1.m_2;

import D1.a_2;
import D1.b_2;
import D1.c_2;

import J1.K_2;
import J1.r_2;
import J1.s_2;

import N1.i_2;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.I7;
import com.google.android.gms.internal.ads.N7;
import com.google.android.gms.internal.ads.ja;
import com.google.android.gms.internal.ads.m8;

import com.jalravia.app.R;

import f2.x_2;

import w3.d_2;
import w3.f_2;

public abstract class InterstitialAd {
    /**
     * Changed only through setCountadshow and IncreaseCount, and starts at 0.
     */
    private static int countadshow;
    /**
     * Null until a load succeeds, and null again after a failed load, a failed show or a
     * dismissal.
     */
    private static c_2 mAdManagerInterstitialAd;
    public static final Companion Companion = new Companion(null);
    /**
     * Null until setAdCallback runs.
     */
    static InterstitialAdCallback adCallback;
    static String TAG = "MainActivity";

    public static final class Companion {
        public Companion(d_2 marker) {
            this();
        }

        /**
         * Reads and then writes through the accessors, so a count of 2 becomes 3.
         */
        public final void IncreaseCount() {
            setCountadshow(getCountadshow() + 1);
        }

        public final void InterstitialAdLoad(Context msContext) {
            f_2.e(msContext, "msContext");
            a_2 builder = new a_2(1);
            g loadRequest = new b_2(builder);
            String string = msContext.getResources().getString(R.string.Interstitialad);
            D1.d_2 adLoadCallback = new D1.d_2() {
                @Override
                public void onAdFailedToLoad(m_2 adError) {
                    f_2.e(adError, "adError");
                    Log.d(InterstitialAd.TAG, adError.toString());
                    // Clearing here keeps an earlier ad from surviving a failed reload.
                    Companion.setMAdManagerInterstitialAd(null);
                }

                @Override
                public void onAdLoaded(c_2 interstitialAd) {
                    f_2.e(interstitialAd, "interstitialAd");
                    Log.d(InterstitialAd.TAG, "onAdLoaded");
                    Companion.setMAdManagerInterstitialAd(interstitialAd);
                    // Reads back the value just stored, so the listener is attached only when a
                    // non-null ad was kept.
                    c_2 mAdManagerInterstitialAd = Companion.getMAdManagerInterstitialAd();
                    if (mAdManagerInterstitialAd != null) {
                        l_2 fullScreenContentCallback = new l_2() {
                            @Override
                            public void onAdClicked() {
                                Log.d(InterstitialAd.TAG, "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(InterstitialAd.TAG, "Ad dismissed fullscreen content.");
                                // Cleared before notifying, so code run from onAdDismissed sees no
                                // stored ad and can start a new load.
                                Companion.setMAdManagerInterstitialAd(null);
                                if (adCallback == null) {
                                    f_2.g("adCallback");
                                    // throw null raises a NullPointerException, so a dismissal
                                    // with no registered callback ends in an exception.
                                    throw null;
                                }
                                InterstitialAdCallback interstitialAdCallback = adCallback;
                                if (interstitialAdCallback == null) {
                                    f_2.g("adCallback");
                                    throw null;
                                }
                                interstitialAdCallback.onAdDismissed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(C1.a_2 adError) {
                                f_2.e(adError, "p0");
                                Log.e(InterstitialAd.TAG, "Ad failed to show fullscreen content.");
                                Companion.setMAdManagerInterstitialAd(null);
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d(InterstitialAd.TAG, "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(InterstitialAd.TAG, "Ad showed fullscreen content.");
                            }
                        };
                        // The listener is registered through the c field of the cast object. When
                        // that field is null, no listener is attached and no dismissal
                        // notification follows.
                        ja interstitial = (ja) mAdManagerInterstitialAd;
                        try {
                            K_2 remoteCallback = interstitial.c;
                            if (remoteCallback != null) {
                                remoteCallback.Y0(new s_2(fullScreenContentCallback));
                            }
                        } catch (RemoteException e) {
                            // A RemoteException is logged and swallowed, which leaves the ad
                            // stored but without the listener.
                            i_2.k("#007 Could not call remote method.", e);
                        }
                    }
                }
            };
            x_2.e(string, "AdUnitId cannot be null.");
            x_2.b("#008 Must be called on the main UI thread.");
            N7.a(msContext);
            // When both flags read true, the load goes to N1.c_2.b through execute and the method
            // returns, so only one of the two load paths runs. Otherwise the ja instance created
            // below starts the load.
            if (((Boolean) m8.i.p()).booleanValue()) {
                I7 i7 = N7.Aa;
                if (((Boolean) r_2.d.c.a(i7)).booleanValue()) {
                    N1.c_2.b.execute(new D1.f_2(msContext, string, loadRequest, adLoadCallback, 0));
                    return;
                }
            }
            new ja(msContext, string).c(loadRequest.a, adLoadCallback);
        }

        public final int getCountadshow() {
            return InterstitialAd.countadshow;
        }

        public final c_2 getMAdManagerInterstitialAd() {
            return InterstitialAd.mAdManagerInterstitialAd;
        }

        /**
         * Replaces any earlier callback, so only the latest one receives onAdDismissed.
         */
        public final void setAdCallback(InterstitialAdCallback callback) {
            f_2.e(callback, "callback");
            InterstitialAd.adCallback = callback;
        }

        public final void setCountadshow(int i) {
            InterstitialAd.countadshow = i;
        }

        public final void setMAdManagerInterstitialAd(c_2 adManagerInterstitialAd) {
            InterstitialAd.mAdManagerInterstitialAd = adManagerInterstitialAd;
        }

        private Companion() {
        }
    }
}
