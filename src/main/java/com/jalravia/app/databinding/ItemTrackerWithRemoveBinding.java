/*
 * Binds a row that shows a tracker host name with a remove icon and remove text, under a
 * RelativeLayout root. bind finds the three child views by ID in order and throws a
 * NullPointerException naming the first missing one. When all three are found, it builds the
 * binding through the private constructor, and the fields stay fixed after that.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ItemTrackerWithRemoveBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTrackerHostName;

  /**
   * Takes already-checked views from bind and stores them as given.
   */
  private ItemTrackerWithRemoveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRemove, @NonNull TextView tvRemove,
      @NonNull TextView tvTrackerHostName) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvRemove = tvRemove;
    this.tvTrackerHostName = tvTrackerHostName;
  }

  @NonNull
  public static ItemTrackerWithRemoveBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Worked case: if ivRemove and tvRemove are found but tvTrackerHostName is not, id equals
    // R.id.tvTrackerHostName when the break runs, and the thrown message ends with that entry
    // name.
    missingId: {
      id = R.id.ivRemove;
      ImageView ivRemove = (ImageView) ViewFinder.findViewById(R.id.ivRemove, rootView);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = (TextView) ViewFinder.findViewById(R.id.tvRemove, rootView);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvTrackerHostName;
      TextView tvTrackerHostName = (TextView) ViewFinder.findViewById(R.id.tvTrackerHostName, rootView);
      if (tvTrackerHostName == null) {
        break missingId;
      }

      // Only a root that is a RelativeLayout passes this cast; any other root type throws
      // ClassCastException.
      return new ItemTrackerWithRemoveBinding((RelativeLayout) rootView, ivRemove, tvRemove,
          tvTrackerHostName);
    }
    // getResourceName turns the stored int ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
