/*
 * Binds a row that shows a tracker name, a "more" text and a RecyclerView of apps, under a
 * RelativeLayout root. bind looks up the three views in order, breaks out at the first null result
 * to throw a NullPointerException with that view's resource name, and otherwise passes all of them
 * to the private constructor. This class offers no getter for the stored root.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ItemTrackerSameBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind only finds and casts this list; it sets no adapter or layout manager, so callers must set
   * those before the list shows anything.
   */
  @NonNull
  public final RecyclerView recApp;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTrackerName;

  private ItemTrackerSameBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recApp,
      @NonNull TextView tvMore, @NonNull TextView tvTrackerName) {
    this.rootView = rootView;
    this.recApp = recApp;
    this.tvMore = tvMore;
    this.tvTrackerName = tvTrackerName;
  }

  @NonNull
  public static ItemTrackerSameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // id tracks the lookup in progress, so a break here reports recApp, tvMore or tvTrackerName,
    // whichever failed first.
    missingId: {
      id = R.id.recApp;
      RecyclerView recApp = (RecyclerView) ViewFinder.findViewById(R.id.recApp, rootView);
      if (recApp == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) ViewFinder.findViewById(R.id.tvMore, rootView);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTrackerName;
      TextView tvTrackerName = (TextView) ViewFinder.findViewById(R.id.tvTrackerName, rootView);
      if (tvTrackerName == null) {
        break missingId;
      }

      // The cast to RelativeLayout applies to the root itself and throws ClassCastException for
      // any other root type.
      return new ItemTrackerSameBinding((RelativeLayout) rootView, recApp, tvMore, tvTrackerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
