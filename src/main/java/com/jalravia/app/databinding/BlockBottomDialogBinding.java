/*
 * Gives typed access to seven children of the block_bottom_dialog layout: three TextViews, two
 * ImageViews, a LinearLayout and a TextView pair for the buttons. inflate builds the resource
 * without attaching it, adds it to the parent only when asked, then calls bind. bind resolves each
 * id in turn and throws a NullPointerException naming the first one that is absent.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class BlockBottomDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnNegative and btnPositive are plain TextViews, not Button instances, so only TextView and
   * View methods are reachable through them.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layoutDomain;

  @NonNull
  public final TextView tvDomainName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance passes through bind and its null checks first.
   */
  private BlockBottomDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull ImageView ivCopy, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layoutDomain, @NonNull TextView tvDomainName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivCopy = ivCopy;
    this.ivSearch = ivSearch;
    this.layoutDomain = layoutDomain;
    this.tvDomainName = tvDomainName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container, while false keeps it
    // detached until the optional addView.
    View root = inflater.inflate(R.layout.block_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If btnNegative and tvTitle are both missing, the loop
    // breaks at btnNegative and the message names only that view.
    missingId: {
      id = R.id.btnNegative;
      TextView btnNegative = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutDomain;
      LinearLayout layoutDomain = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (layoutDomain == null) {
        break missingId;
      }

      id = R.id.tvDomainName;
      TextView tvDomainName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDomainName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type ends here with a
      // ClassCastException.
      return new BlockBottomDialogBinding((RelativeLayout) rootView, btnNegative, btnPositive, ivCopy,
          ivSearch, layoutDomain, tvDomainName, tvTitle);
    }
    // getResourceName turns the stored id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
