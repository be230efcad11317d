/*
 * Binds a small header row that has a back icon and a tracker name text. bind looks up the two
 * views under the given root, throws a NullPointerException naming the first one that is missing,
 * and otherwise builds the binding around the root cast to RelativeLayout, which getRoot then
 * returns.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ItemTrackerDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTrackerName;

  private ItemTrackerDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTrackerName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTrackerName = tvTrackerName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // If ivBack is missing, id is still R.id.ivBack when the break runs, so tvTrackerName is never
    // looked up and the message names ivBack.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewFinder.findViewById(R.id.ivBack, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTrackerName;
      TextView tvTrackerName = (TextView) ViewFinder.findViewById(R.id.tvTrackerName, rootView);
      if (tvTrackerName == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemTrackerDetailsBinding((RelativeLayout) rootView, ivBack, tvTrackerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
