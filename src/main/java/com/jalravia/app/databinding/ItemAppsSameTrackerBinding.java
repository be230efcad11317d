/*
 * Wraps a single ShapeableImageView found under an item's root view. Only bind exists, so the
 * caller inflates the item layout itself and passes the root in.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppsSameTrackerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  private ItemAppsSameTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAppIcon) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
  }

  @NonNull
  public static ItemAppsSameTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the id is missing, the labeled block exits and the exception names ivAppIcon. The root
      // must also be a RelativeLayout, or the cast below fails.
      id = R.id.ivAppIcon;
      ShapeableImageView ivAppIcon = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAppIcon == null) {
        break missingId;
      }

      return new ItemAppsSameTrackerBinding((RelativeLayout) rootView, ivAppIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
