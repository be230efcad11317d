/* Stand-in for the Facebook Audience Network SDK (under Robolectric its loads never answer): only the members this app calls, written from its callers. Every load fails as with no ad network. */
package com.facebook.ads;

/** Something that loads an ad: a banner or an interstitial. */
public interface Ad {
    /** Lets go of the ad: a load still under way reports nothing. */
    void destroy();
}
