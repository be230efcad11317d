/*
 * Collects the views of the activity_tracker_details layout into final, non-null fields: the
 * banner include as its own binding, two bar charts, two ImageViews, a RadioGroup with two
 * RadioButtons, two RecyclerViews, a RelativeLayout and two TextViews. The inflate overloads
 * create the view tree from the layout resource and pass its root to bind. bind also works on a
 * tree inflated elsewhere. It checks the thirteen children one by one and throws on the first
 * absent id, so callers never get a partly filled binding.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityTrackerDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBannerAdsBinding bannerInclude;

  /**
   * Chart views of the charting library's BarChart class, held as found. The binding does not
   * configure them.
   */
  @NonNull
  public final BarChart chartBlock;

  @NonNull
  public final BarChart chartBlockAllowMix;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The RadioGroup and both RadioButtons are each found by id on their own; bind does not check
   * that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbAllowed;

  @NonNull
  public final RadioButton rbBlocked;

  @NonNull
  public final RecyclerView recSameTracker;

  @NonNull
  public final RecyclerView recTracker;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTrackerCount;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private ActivityTrackerDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerAdsBinding bannerInclude, @NonNull BarChart chartBlock,
      @NonNull BarChart chartBlockAllowMix, @NonNull ImageView ivApp, @NonNull ImageView ivBack,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAllowed, @NonNull RadioButton rbBlocked,
      @NonNull RecyclerView recSameTracker, @NonNull RecyclerView recTracker,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvAppName,
      @NonNull TextView tvTrackerCount) {
    this.rootView = rootView;
    this.bannerInclude = bannerInclude;
    this.chartBlock = chartBlock;
    this.chartBlockAllowMix = chartBlockAllowMix;
    this.ivApp = ivApp;
    this.ivBack = ivBack;
    this.radioGroup = radioGroup;
    this.rbAllowed = rbAllowed;
    this.rbBlocked = rbBlocked;
    this.recSameTracker = recSameTracker;
    this.recTracker = recTracker;
    this.rlToolbar = rlToolbar;
    this.tvAppName = tvAppName;
    this.tvTrackerCount = tvTrackerCount;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attaching happens once, through addView, and only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_tracker_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, which is what lets the exception below name the
    // exact view that was missing.
    missingId: {
      id = R.id.banner_include;
      View bannerInclude = ViewFinder.findChildViewById(id, rootView);
      if (bannerInclude == null) {
        break missingId;
      }
      LayoutBannerAdsBinding binding_bannerInclude = LayoutBannerAdsBinding.bind(bannerInclude);

      id = R.id.chartBlock;
      // Each lookup casts the found view to its expected class. A view with the right id but the
      // wrong class raises ClassCastException instead of the missing-view error.
      BarChart chartBlock = (BarChart) ViewFinder.findChildViewById(id, rootView);
      if (chartBlock == null) {
        break missingId;
      }

      id = R.id.chartBlockAllowMix;
      BarChart chartBlockAllowMix = (BarChart) ViewFinder.findChildViewById(id, rootView);
      if (chartBlockAllowMix == null) {
        break missingId;
      }

      id = R.id.ivApp;
      ImageView ivApp = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(id, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbAllowed;
      RadioButton rbAllowed = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (rbAllowed == null) {
        break missingId;
      }

      id = R.id.rbBlocked;
      RadioButton rbBlocked = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (rbBlocked == null) {
        break missingId;
      }

      id = R.id.recSameTracker;
      RecyclerView recSameTracker = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recSameTracker == null) {
        break missingId;
      }

      id = R.id.recTracker;
      RecyclerView recTracker = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recTracker == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvTrackerCount;
      TextView tvTrackerCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTrackerCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityTrackerDetailsBinding((RelativeLayout) rootView, binding_bannerInclude,
          chartBlock, chartBlockAllowMix, ivApp, ivBack, radioGroup, rbAllowed, rbBlocked,
          recSameTracker, recTracker, rlToolbar, tvAppName, tvTrackerCount);
    }
    // Reached only through a break. The name comes from the id of the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
