/*
 * Binds the views of an app row: a ShapeableImageView, a SwitchCompat, three TextViews and two
 * RelativeLayouts. Only bind is provided, so the caller must inflate the row itself. bind resolves
 * the seven ids in a fixed order and throws on the first missing one; no later ids are checked
 * after that.
 */
package com.jalravia.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMyAppsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutSwitch;

  /**
   * A SwitchCompat from AppCompat rather than the framework Switch, so its listeners and styling
   * go through that class.
   */
  @NonNull
  public final SwitchCompat switchBlock;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSwitchOff;

  /**
   * tvSwitchOn and tvSwitchOff are separate TextViews. Showing or hiding them to match switchBlock
   * is left to the caller.
   */
  @NonNull
  public final TextView tvSwitchOn;

  private ItemMyAppsBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivAppIcon,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutSwitch,
      @NonNull SwitchCompat switchBlock, @NonNull TextView tvAppName, @NonNull TextView tvSwitchOff,
      @NonNull TextView tvSwitchOn) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.layoutContent = layoutContent;
    this.layoutSwitch = layoutSwitch;
    this.switchBlock = switchBlock;
    this.tvAppName = tvAppName;
    this.tvSwitchOff = tvSwitchOff;
    this.tvSwitchOn = tvSwitchOn;
  }

  @NonNull
  public static ItemMyAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup breaks out with id set to the view being sought. For example, a missing
      // layoutSwitch leaves id at R.id.layoutSwitch.
      id = R.id.ivAppIcon;
      ShapeableImageView ivAppIcon = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutSwitch;
      RelativeLayout layoutSwitch = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.switchBlock;
      // The cast throws ClassCastException if the view with this id is not a SwitchCompat, before
      // the null check runs.
      SwitchCompat switchBlock = (SwitchCompat) ViewFinder.findChildViewById(id, rootView);
      if (switchBlock == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvSwitchOff;
      TextView tvSwitchOff = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSwitchOff == null) {
        break missingId;
      }

      id = R.id.tvSwitchOn;
      TextView tvSwitchOn = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSwitchOn == null) {
        break missingId;
      }

      // Every field is non-null by this point. The root itself is cast to RelativeLayout.
      return new ItemMyAppsBinding((RelativeLayout) rootView, ivAppIcon, layoutContent, layoutSwitch,
          switchBlock, tvAppName, tvSwitchOff, tvSwitchOn);
    }
    // The stored id is turned into its resource name so the NullPointerException says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
