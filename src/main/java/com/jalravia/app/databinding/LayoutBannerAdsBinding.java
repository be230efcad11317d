/*
 * Wraps a layout whose root LinearLayout is itself the banner container, so bind needs no child
 * lookup: it checks the root for null, then casts the same view into both fields.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutBannerAdsBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  private LayoutBannerAdsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @NonNull
  public static LayoutBannerAdsBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would produce a
    // binding whose fields are null instead of failing here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the banner container.
    LinearLayout bannerContainer = (LinearLayout) rootView;
    // Both arguments are the same object; a root that is not a LinearLayout throws
    // ClassCastException.
    return new LayoutBannerAdsBinding((LinearLayout) rootView, bannerContainer);
  }
}
