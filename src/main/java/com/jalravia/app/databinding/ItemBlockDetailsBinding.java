/*
 * Binds an item view holding an app icon, a name TextView, two nested RelativeLayouts and a
 * RecyclerView. There is no inflate method, so bind must receive a root inflated elsewhere. It
 * resolves the five ids in a fixed order and throws a NullPointerException naming the first one
 * not found.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBlockDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final RelativeLayout layoutApp;

  @NonNull
  public final RelativeLayout layoutTracker;

  /**
   * A RecyclerView nested inside the item. It shows nothing until the caller gives it an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView recTrackerRemove;

  @NonNull
  public final TextView tvAppName;

  private ItemBlockDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAppIcon, @NonNull RelativeLayout layoutApp,
      @NonNull RelativeLayout layoutTracker, @NonNull RecyclerView recTrackerRemove,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.layoutApp = layoutApp;
    this.layoutTracker = layoutTracker;
    this.recTrackerRemove = recTrackerRemove;
    this.tvAppName = tvAppName;
  }

  @NonNull
  public static ItemBlockDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break carries the id of the failing view to the
    // exception.
    missingId: {
      id = R.id.ivAppIcon;
      ShapeableImageView ivAppIcon = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.layoutApp;
      RelativeLayout layoutApp = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutApp == null) {
        break missingId;
      }

      id = R.id.layoutTracker;
      RelativeLayout layoutTracker = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutTracker == null) {
        break missingId;
      }

      id = R.id.recTrackerRemove;
      RecyclerView recTrackerRemove = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recTrackerRemove == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root must be a RelativeLayout.
      return new ItemBlockDetailsBinding((RelativeLayout) rootView, ivAppIcon, layoutApp,
          layoutTracker, recTrackerRemove, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
