/*
 * Exposes the RecyclerView and empty-label TextView of the fragment_tracker layout. These are the
 * same two ids that ActivityTodayTrackerBinding binds within its larger layout. inflate creates
 * the view tree, and bind resolves both ids, throwing if either is absent.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class FragmentTrackerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recActivity;

  @NonNull
  public final TextView tvEmptyLabel;

  private FragmentTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recActivity, @NonNull TextView tvEmptyLabel) {
    this.rootView = rootView;
    this.recActivity = recActivity;
    this.tvEmptyLabel = tvEmptyLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root gets layout params from the parent but is not added to
    // it.
    View root = inflater.inflate(R.layout.fragment_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recActivity is checked first, so if both ids are absent the message names recActivity.
      id = R.id.recActivity;
      RecyclerView recActivity = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recActivity == null) {
        break missingId;
      }

      id = R.id.tvEmptyLabel;
      TextView tvEmptyLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvEmptyLabel == null) {
        break missingId;
      }

      // Both fields are known non-null here. The root is cast to RelativeLayout.
      return new FragmentTrackerBinding((RelativeLayout) rootView, recActivity, tvEmptyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
