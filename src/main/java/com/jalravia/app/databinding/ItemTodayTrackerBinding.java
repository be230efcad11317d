/*
 * Holds typed references to the child views of a tracker list item whose root is a RelativeLayout.
 * The static bind method looks up ten child views by resource ID under a given root and casts each
 * one to its field type. If any lookup returns null it stops at that view and throws a
 * NullPointerException naming the ID; otherwise it hands every view and the cast root to the
 * private constructor. Callers read the public final fields after bind returns, and nothing here
 * changes them later.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The constructor is private, so instances come only from bind, and each field holds a view that a
 * lookup returned as non-null.
 */
public final class ItemTodayTrackerBinding {
  /**
   * Kept as the root handed to bind, cast to RelativeLayout; this class offers no getter for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The found view must be a ShapeableImageView or a subclass of it, or the cast in bind throws
   * ClassCastException before the null check is reached.
   */
  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final ImageView ivBlocked;

  @NonNull
  public final RelativeLayout layoutApp;

  @NonNull
  public final LinearLayout layoutBlocked;

  @NonNull
  public final RelativeLayout layoutTracker;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBlocked;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrackerId;

  @NonNull
  public final TextView tvType;

  /**
   * Stores the arguments without checks and relies on bind to pass only non-null views.
   */
  private ItemTodayTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAppIcon, @NonNull ImageView ivBlocked,
      @NonNull RelativeLayout layoutApp, @NonNull LinearLayout layoutBlocked,
      @NonNull RelativeLayout layoutTracker, @NonNull TextView tvAppName,
      @NonNull TextView tvBlocked, @NonNull TextView tvTime, @NonNull TextView tvTrackerId,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivBlocked = ivBlocked;
    this.layoutApp = layoutApp;
    this.layoutBlocked = layoutBlocked;
    this.layoutTracker = layoutTracker;
    this.tvAppName = tvAppName;
    this.tvBlocked = tvBlocked;
    this.tvTime = tvTime;
    this.tvTrackerId = tvTrackerId;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemTodayTrackerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the throw below;
    // only a run in which all ten lookups succeed leaves by return.
    missingId: {
      // id is set before each lookup so that after a break it holds the ID of the view that was
      // just found missing.
      id = R.id.ivAppIcon;
      ShapeableImageView ivAppIcon = (ShapeableImageView) ViewFinder.findViewById(R.id.ivAppIcon, rootView);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBlocked;
      ImageView ivBlocked = (ImageView) ViewFinder.findViewById(R.id.ivBlocked, rootView);
      if (ivBlocked == null) {
        break missingId;
      }

      id = R.id.layoutApp;
      RelativeLayout layoutApp = (RelativeLayout) ViewFinder.findViewById(R.id.layoutApp, rootView);
      if (layoutApp == null) {
        break missingId;
      }

      id = R.id.layoutBlocked;
      LinearLayout layoutBlocked = (LinearLayout) ViewFinder.findViewById(R.id.layoutBlocked, rootView);
      if (layoutBlocked == null) {
        break missingId;
      }

      id = R.id.layoutTracker;
      RelativeLayout layoutTracker = (RelativeLayout) ViewFinder.findViewById(R.id.layoutTracker, rootView);
      if (layoutTracker == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) ViewFinder.findViewById(R.id.tvAppName, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvBlocked;
      TextView tvBlocked = (TextView) ViewFinder.findViewById(R.id.tvBlocked, rootView);
      if (tvBlocked == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewFinder.findViewById(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTrackerId;
      TextView tvTrackerId = (TextView) ViewFinder.findViewById(R.id.tvTrackerId, rootView);
      if (tvTrackerId == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewFinder.findViewById(R.id.tvType, rootView);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ItemTodayTrackerBinding((RelativeLayout) rootView, ivAppIcon, ivBlocked, layoutApp,
          layoutBlocked, layoutTracker, tvAppName, tvBlocked, tvTime, tvTrackerId, tvType);
    }
    // getResourceName turns the int ID into its full package:type/entry name; for example, a
    // missing tvTime gives a name ending in id/tvTime, which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
