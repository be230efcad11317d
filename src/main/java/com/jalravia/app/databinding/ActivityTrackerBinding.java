/*
 * Holds typed references to the views of the activity_tracker layout: an EditText, four
 * ImageViews, two RelativeLayouts, a TabLayout, a ViewPager2 and the banner include. inflate
 * builds the layout and defers to bind. bind resolves ten children by id in a fixed order and
 * stops at the first missing one, naming it in a NullPointerException. mainLayout is not looked
 * up, because it is the root view itself.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTrackerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LayoutBannerAdsBinding bannerInclude;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  /**
   * This is the same object as rootView, so getRoot and this field return one view. bind assigns
   * it from the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlEtSearch;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TabLayout tabActivity;

  @NonNull
  public final ViewPager2 viewPagerActivity;

  private ActivityTrackerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull LayoutBannerAdsBinding bannerInclude, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout rlEtSearch,
      @NonNull RelativeLayout rlToolbar, @NonNull TabLayout tabActivity,
      @NonNull ViewPager2 viewPagerActivity) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerInclude = bannerInclude;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.mainLayout = mainLayout;
    this.rlEtSearch = rlEtSearch;
    this.rlToolbar = rlToolbar;
    this.tabActivity = tabActivity;
    this.viewPagerActivity = viewPagerActivity;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, and the addView below does
    // the attaching. That call throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. For example, a missing etSearch leaves id at R.id.etSearch, and the lookups after it
    // never run.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner_include;
      View bannerInclude = ViewFinder.findChildViewById(id, rootView);
      if (bannerInclude == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutBannerAdsBinding.bind never receives null from
      // here.
      LayoutBannerAdsBinding binding_bannerInclude = LayoutBannerAdsBinding.bind(bannerInclude);

      id = R.id.etSearch;
      EditText etSearch = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the parameter itself. A root that is
      // not a RelativeLayout throws ClassCastException here, before the remaining lookups.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.rl_et_search;
      RelativeLayout rlEtSearch = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlEtSearch == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tabActivity;
      TabLayout tabActivity = (TabLayout) ViewFinder.findChildViewById(id, rootView);
      if (tabActivity == null) {
        break missingId;
      }

      id = R.id.viewPagerActivity;
      ViewPager2 viewPagerActivity = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (viewPagerActivity == null) {
        break missingId;
      }

      return new ActivityTrackerBinding((RelativeLayout) rootView, backBtn, binding_bannerInclude,
          etSearch, ivBack, ivClose, ivSearch, mainLayout, rlEtSearch, rlToolbar, tabActivity,
          viewPagerActivity);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
