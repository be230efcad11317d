/*
 * Holds typed references to the views of the activity_advance_mode layout, so an activity can use
 * them without its own lookups. inflate creates the view tree and hands it to bind. bind passes
 * each required id and the root to ViewFinder.find, treating a null result as missing, and wraps
 * the included banner layout in its own LayoutBannerAdsBinding. It then passes everything to the
 * private constructor. A missing view stops binding with a NullPointerException naming that id, so
 * a returned binding always has every field set.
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
import androidx.appcompat.widget.SwitchCompat;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ActivityAdvanceModeBinding {
  /**
   * Root of the bound tree, which is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included banner layout, not a plain view.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerInclude;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final SwitchCompat switchChar;

  @NonNull
  public final SwitchCompat switchIP;

  @NonNull
  public final TextView tvSwitchCharOff;

  @NonNull
  public final TextView tvSwitchCharOn;

  @NonNull
  public final TextView tvSwitchIPOff;

  @NonNull
  public final TextView tvSwitchIPOn;

  private ActivityAdvanceModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerAdsBinding bannerInclude, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlToolbar, @NonNull SwitchCompat switchChar,
      @NonNull SwitchCompat switchIP, @NonNull TextView tvSwitchCharOff,
      @NonNull TextView tvSwitchCharOn, @NonNull TextView tvSwitchIPOff,
      @NonNull TextView tvSwitchIPOn) {
    this.rootView = rootView;
    this.bannerInclude = bannerInclude;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.switchChar = switchChar;
    this.switchIP = switchIP;
    this.tvSwitchCharOff = tvSwitchCharOff;
    this.tvSwitchCharOn = tvSwitchCharOn;
    this.tvSwitchIPOff = tvSwitchIPOff;
    this.tvSwitchIPOn = tvSwitchIPOn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvanceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvanceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent only supplies layout parameters, and the view is
    // added by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_advance_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvanceModeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // and the code after the block reports it. Lookups run in a fixed order, so if ivBack and
    // switchIP are both missing, the message names ivBack.
    missingId: {
      id = R.id.banner_include;
      View bannerInclude = ViewFinder.find(id, rootView);
      // A missing banner include skips the whole block with id left at banner_include.
      if (bannerInclude != null) {
        LayoutBannerAdsBinding binding_bannerInclude = LayoutBannerAdsBinding.bind(bannerInclude);
        id = R.id.ivBack;
        ImageView ivBack = ViewFinder.find(id, rootView);
        if (ivBack == null) {
          break missingId;
        }

        id = R.id.rlToolbar;
        RelativeLayout rlToolbar = ViewFinder.find(id, rootView);
        if (rlToolbar == null) {
          break missingId;
        }

        id = R.id.switchChar;
        SwitchCompat switchChar = ViewFinder.find(id, rootView);
        if (switchChar == null) {
          break missingId;
        }

        id = R.id.switchIP;
        SwitchCompat switchIP = ViewFinder.find(id, rootView);
        if (switchIP == null) {
          break missingId;
        }

        id = R.id.tvSwitchCharOff;
        TextView tvSwitchCharOff = ViewFinder.find(id, rootView);
        if (tvSwitchCharOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchCharOn;
        TextView tvSwitchCharOn = ViewFinder.find(id, rootView);
        if (tvSwitchCharOn == null) {
          break missingId;
        }

        id = R.id.tvSwitchIPOff;
        TextView tvSwitchIPOff = ViewFinder.find(id, rootView);
        if (tvSwitchIPOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchIPOn;
        TextView tvSwitchIPOn = ViewFinder.find(id, rootView);
        if (tvSwitchIPOn == null) {
          break missingId;
        }

        // rootView must be a RelativeLayout, or the cast throws ClassCastException.
        return new ActivityAdvanceModeBinding((RelativeLayout) rootView, binding_bannerInclude,
            ivBack, rlToolbar, switchChar, switchIP, tvSwitchCharOff, tvSwitchCharOn,
            tvSwitchIPOff, tvSwitchIPOn);
      }
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
