/*
 * Wraps the views of the activity_today_tracker layout in one object, so callers reach them
 * through typed fields instead of repeated lookups. Both inflate overloads build the layout and
 * hand its root to bind. bind looks up each required child by id, wraps the included banner in its
 * own binding, and throws if any child is absent, so a returned instance always has every field
 * set.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ActivityTodayTrackerBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included banner layout, built from the include's root view rather than kept as
   * a plain View.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerInclude;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recActivity;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvEmptyLabel;

  private ActivityTodayTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerAdsBinding bannerInclude, @NonNull ImageView ivBack,
      @NonNull RecyclerView recActivity, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvEmptyLabel) {
    this.rootView = rootView;
    this.bannerInclude = bannerInclude;
    this.ivBack = ivBack;
    this.recActivity = recActivity;
    this.rlToolbar = rlToolbar;
    this.tvEmptyLabel = tvEmptyLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodayTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_today_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayTrackerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the view it was
    // seeking, so the code after the block can report that one name.
    missingId: {
      id = R.id.banner_include;
      View bannerInclude = ViewFinder.findChildViewById(id, rootView);
      if (bannerInclude == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      LayoutBannerAdsBinding binding_bannerInclude = LayoutBannerAdsBinding.bind(bannerInclude);

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recActivity;
      RecyclerView recActivity = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recActivity == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyLabel;
      TextView tvEmptyLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvEmptyLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top view is another type fails here
      // with a ClassCastException.
      return new ActivityTodayTrackerBinding((RelativeLayout) rootView, binding_bannerInclude,
          ivBack, recActivity, rlToolbar, tvEmptyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
