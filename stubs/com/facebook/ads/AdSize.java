/* Stand-in for the Facebook Audience Network SDK (under Robolectric its loads never answer): only the members this app calls, written from its callers. Every load fails as with no ad network. */
package com.facebook.ads;

public class AdSize {
    /** A banner of full width and 50 dp height. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
