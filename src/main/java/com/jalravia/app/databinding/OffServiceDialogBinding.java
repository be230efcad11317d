/*
 * Inflates and binds a dialog layout with a close icon, an off button, two pause buttons, a domain
 * name and a title under a RelativeLayout root. Both inflate overloads go through the
 * three-argument form, which inflates the layout, adds the root to the parent when asked, and then
 * calls bind on that root. bind looks up the six child views in order and throws a
 * NullPointerException naming the first missing one. getRoot returns the root, for example to use
 * as a dialog's content view.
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

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class OffServiceDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOff;

  @NonNull
  public final TextView btnPauseHour;

  @NonNull
  public final TextView btnPauseMin;

  @NonNull
  public final TextView tvDomainName;

  @NonNull
  public final TextView tvTitle;

  private OffServiceDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnOff, @NonNull TextView btnPauseHour, @NonNull TextView btnPauseMin,
      @NonNull TextView tvDomainName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOff = btnOff;
    this.btnPauseHour = btnPauseHour;
    this.btnPauseMin = btnPauseMin;
    this.tvDomainName = tvDomainName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static OffServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than the parent,
    // which bind needs. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.off_service_dialog, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static OffServiceDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // id always holds the ID of the lookup in progress; for example, if btnPauseMin is missing,
    // the break leaves id at R.id.btnPauseMin, and tvDomainName and tvTitle are never looked up.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewFinder.findViewById(R.id.btnClose, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOff;
      TextView btnOff = (TextView) ViewFinder.findViewById(R.id.btnOff, rootView);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btnPauseHour;
      TextView btnPauseHour = (TextView) ViewFinder.findViewById(R.id.btnPauseHour, rootView);
      if (btnPauseHour == null) {
        break missingId;
      }

      id = R.id.btnPauseMin;
      TextView btnPauseMin = (TextView) ViewFinder.findViewById(R.id.btnPauseMin, rootView);
      if (btnPauseMin == null) {
        break missingId;
      }

      id = R.id.tvDomainName;
      TextView tvDomainName = (TextView) ViewFinder.findViewById(R.id.tvDomainName, rootView);
      if (tvDomainName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findViewById(R.id.tvTitle, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when all six
      // child views were found.
      return new OffServiceDialogBinding((RelativeLayout) rootView, btnClose, btnOff, btnPauseHour,
          btnPauseMin, tvDomainName, tvTitle);
    }
    // Turns the numeric ID into its package:type/entry resource name so that the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
