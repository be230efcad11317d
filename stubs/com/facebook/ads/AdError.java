/* Stand-in for the Facebook Audience Network SDK (under Robolectric its loads never answer): only the members this app calls, written from its callers. Every load fails as with no ad network. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
