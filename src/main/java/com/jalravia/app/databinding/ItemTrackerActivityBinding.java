/*
 * Binds the views of a tracker row that has an app icon, allowed and blocked sections and a block
 * switch, under a RelativeLayout root. bind looks up thirteen child views in a fixed order, casts
 * each to its field type and builds the binding through the private constructor. It throws a
 * NullPointerException naming the first ID whose lookup returns null, and any views after that one
 * are never looked up. getRoot returns the same root that was passed to bind.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Can only be built by bind, so every public field holds a view that was found under the root.
 */
public final class ItemTrackerActivityBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final LinearLayout layoutAllowed;

  @NonNull
  public final RelativeLayout layoutApp;

  @NonNull
  public final LinearLayout layoutBlocked;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * This must be an AppCompat SwitchCompat in the layout; a plain platform Switch with this ID
   * would make the cast in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchBlock;

  @NonNull
  public final TextView tvAllowed;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBlocked;

  @NonNull
  public final TextView tvSwitchOff;

  @NonNull
  public final TextView tvSwitchOn;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns the fields in the same order as its parameters, with no null checks, because bind has
   * already checked every view.
   */
  private ItemTrackerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAppIcon, @NonNull LinearLayout layoutAllowed,
      @NonNull RelativeLayout layoutApp, @NonNull LinearLayout layoutBlocked,
      @NonNull LinearLayout layoutMain, @NonNull RelativeLayout layoutSwitch,
      @NonNull SwitchCompat switchBlock, @NonNull TextView tvAllowed, @NonNull TextView tvAppName,
      @NonNull TextView tvBlocked, @NonNull TextView tvSwitchOff, @NonNull TextView tvSwitchOn,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.layoutAllowed = layoutAllowed;
    this.layoutApp = layoutApp;
    this.layoutBlocked = layoutBlocked;
    this.layoutMain = layoutMain;
    this.layoutSwitch = layoutSwitch;
    this.switchBlock = switchBlock;
    this.tvAllowed = tvAllowed;
    this.tvAppName = tvAppName;
    this.tvBlocked = tvBlocked;
    this.tvSwitchOff = tvSwitchOff;
    this.tvSwitchOn = tvSwitchOn;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root view passed to bind, which callers use as the item view.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // A break jumps past the return to the lines that build the error message. Worked case: if
    // layoutMain is missing, the first four lookups succeed, id is set to R.id.layoutMain, the
    // block is left, and switchBlock and the later views are never looked up.
    missingId: {
      // id is written before each lookup so that it always names the view whose null result caused
      // the break.
      id = R.id.ivAppIcon;
      ShapeableImageView ivAppIcon = (ShapeableImageView) ViewFinder.findViewById(R.id.ivAppIcon, rootView);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.layoutAllowed;
      LinearLayout layoutAllowed = (LinearLayout) ViewFinder.findViewById(R.id.layoutAllowed, rootView);
      if (layoutAllowed == null) {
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

      id = R.id.layoutMain;
      LinearLayout layoutMain = (LinearLayout) ViewFinder.findViewById(R.id.layoutMain, rootView);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutSwitch;
      RelativeLayout layoutSwitch = (RelativeLayout) ViewFinder.findViewById(R.id.layoutSwitch, rootView);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.switchBlock;
      SwitchCompat switchBlock = (SwitchCompat) ViewFinder.findViewById(R.id.switchBlock, rootView);
      if (switchBlock == null) {
        break missingId;
      }

      id = R.id.tvAllowed;
      TextView tvAllowed = (TextView) ViewFinder.findViewById(R.id.tvAllowed, rootView);
      if (tvAllowed == null) {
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

      id = R.id.tvSwitchOff;
      TextView tvSwitchOff = (TextView) ViewFinder.findViewById(R.id.tvSwitchOff, rootView);
      if (tvSwitchOff == null) {
        break missingId;
      }

      id = R.id.tvSwitchOn;
      TextView tvSwitchOn = (TextView) ViewFinder.findViewById(R.id.tvSwitchOn, rootView);
      if (tvSwitchOn == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewFinder.findViewById(R.id.tvTime, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; any other root type throws ClassCastException
      // even when all thirteen child views were found.
      return new ItemTrackerActivityBinding((RelativeLayout) rootView, ivAppIcon, layoutAllowed,
          layoutApp, layoutBlocked, layoutMain, layoutSwitch, switchBlock, tvAllowed, tvAppName,
          tvBlocked, tvSwitchOff, tvSwitchOn, tvTime);
    }
    // Converts the numeric ID into its package:type/entry name so the exception text names the
    // layout view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
