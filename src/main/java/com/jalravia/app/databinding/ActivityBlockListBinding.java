/*
 * Binds the activity_block_list layout to typed fields: twenty-nine public references plus the
 * private root. inflate builds the tree from the layout and calls bind. bind fetches each required
 * id under the root in declaration order and turns the banner include into a
 * LayoutBannerAdsBinding. It calls the private constructor only when all lookups succeed. The
 * first id that cannot be found ends binding with a NullPointerException carrying its resource
 * name, so a half-filled binding is never returned.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

/**
 * All fields are final and set once in the constructor, and callers read the public ones directly.
 */
public final class ActivityBlockListBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by LayoutBannerAdsBinding.bind from the included view, so the banner's own views are
   * reached through this nested binding.
   */
  @NonNull
  public final LayoutBannerAdsBinding bannerInclude;

  /**
   * buttonApps, buttonWebsite and radioGroup are each looked up by their own id; the binding does
   * not check how they are nested.
   */
  @NonNull
  public final RadioButton buttonApps;

  @NonNull
  public final RadioButton buttonWebsite;

  @NonNull
  public final CardView cardAllowList;

  @NonNull
  public final CardView cardBlockList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutLists;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Six switch fields follow, and for each there are two TextView fields ending in On and Off,
   * such as switchDomain with tvSwitchDomainOn and tvSwitchDomainOff; switchScams pairs with
   * tvSwitchScamOn and tvSwitchScamOff.
   */
  @NonNull
  public final SwitchCompat switchAdvance;

  @NonNull
  public final SwitchCompat switchDomain;

  @NonNull
  public final SwitchCompat switchFinger;

  @NonNull
  public final SwitchCompat switchPhishing;

  @NonNull
  public final SwitchCompat switchScams;

  @NonNull
  public final SwitchCompat switchTrackers;

  /**
   * The binding only holds these count labels and sets no text on them.
   */
  @NonNull
  public final TextView tvAllowCount;

  @NonNull
  public final TextView tvBlockCount;

  @NonNull
  public final TextView tvSwitchAdvanceOff;

  @NonNull
  public final TextView tvSwitchAdvanceOn;

  @NonNull
  public final TextView tvSwitchDomainOff;

  @NonNull
  public final TextView tvSwitchDomainOn;

  @NonNull
  public final TextView tvSwitchFingerOff;

  @NonNull
  public final TextView tvSwitchFingerOn;

  @NonNull
  public final TextView tvSwitchPhishingOff;

  @NonNull
  public final TextView tvSwitchPhishingOn;

  @NonNull
  public final TextView tvSwitchScamOff;

  @NonNull
  public final TextView tvSwitchScamOn;

  @NonNull
  public final TextView tvSwitchTrackersOff;

  @NonNull
  public final TextView tvSwitchTrackersOn;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityBlockListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerAdsBinding bannerInclude, @NonNull RadioButton buttonApps,
      @NonNull RadioButton buttonWebsite, @NonNull CardView cardAllowList,
      @NonNull CardView cardBlockList, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutLists, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout rlToolbar, @NonNull SwitchCompat switchAdvance,
      @NonNull SwitchCompat switchDomain, @NonNull SwitchCompat switchFinger,
      @NonNull SwitchCompat switchPhishing, @NonNull SwitchCompat switchScams,
      @NonNull SwitchCompat switchTrackers, @NonNull TextView tvAllowCount,
      @NonNull TextView tvBlockCount, @NonNull TextView tvSwitchAdvanceOff,
      @NonNull TextView tvSwitchAdvanceOn, @NonNull TextView tvSwitchDomainOff,
      @NonNull TextView tvSwitchDomainOn, @NonNull TextView tvSwitchFingerOff,
      @NonNull TextView tvSwitchFingerOn, @NonNull TextView tvSwitchPhishingOff,
      @NonNull TextView tvSwitchPhishingOn, @NonNull TextView tvSwitchScamOff,
      @NonNull TextView tvSwitchScamOn, @NonNull TextView tvSwitchTrackersOff,
      @NonNull TextView tvSwitchTrackersOn) {
    this.rootView = rootView;
    this.bannerInclude = bannerInclude;
    this.buttonApps = buttonApps;
    this.buttonWebsite = buttonWebsite;
    this.cardAllowList = cardAllowList;
    this.cardBlockList = cardBlockList;
    this.ivBack = ivBack;
    this.layoutLists = layoutLists;
    this.radioGroup = radioGroup;
    this.rlToolbar = rlToolbar;
    this.switchAdvance = switchAdvance;
    this.switchDomain = switchDomain;
    this.switchFinger = switchFinger;
    this.switchPhishing = switchPhishing;
    this.switchScams = switchScams;
    this.switchTrackers = switchTrackers;
    this.tvAllowCount = tvAllowCount;
    this.tvBlockCount = tvBlockCount;
    this.tvSwitchAdvanceOff = tvSwitchAdvanceOff;
    this.tvSwitchAdvanceOn = tvSwitchAdvanceOn;
    this.tvSwitchDomainOff = tvSwitchDomainOff;
    this.tvSwitchDomainOn = tvSwitchDomainOn;
    this.tvSwitchFingerOff = tvSwitchFingerOff;
    this.tvSwitchFingerOn = tvSwitchFingerOn;
    this.tvSwitchPhishingOff = tvSwitchPhishingOff;
    this.tvSwitchPhishingOn = tvSwitchPhishingOn;
    this.tvSwitchScamOff = tvSwitchScamOff;
    this.tvSwitchScamOn = tvSwitchScamOn;
    this.tvSwitchTrackersOff = tvSwitchTrackersOff;
    this.tvSwitchTrackersOn = tvSwitchTrackersOn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching, so the root view gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, while the parent still lets the root's
    // layout parameters be read. The addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id still throws even though addView has already
    // put the view into parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBlockListBinding bind(@NonNull View rootView) {
    int id;
    // Everything up to the return sits in one labeled block, and break missingId jumps past the
    // return to the error path with id set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup, so it always names the view currently being searched
      // for.
      id = R.id.banner_include;
      View bannerInclude = ViewFinder.find(id, rootView);
      // Unlike the later checks, this test wraps the rest of the block, so a null here falls
      // through to the error path with id still banner_include.
      if (bannerInclude != null) {
        // The included view is bound before any other lookup, so any exception from the nested
        // bind is thrown before ids such as buttonApps are checked.
        LayoutBannerAdsBinding binding_bannerInclude = LayoutBannerAdsBinding.bind(bannerInclude);
        id = R.id.buttonApps;
        RadioButton buttonApps = ViewFinder.find(id, rootView);
        if (buttonApps == null) {
          break missingId;
        }

        id = R.id.buttonWebsite;
        RadioButton buttonWebsite = ViewFinder.find(id, rootView);
        if (buttonWebsite == null) {
          break missingId;
        }

        id = R.id.cardAllowList;
        CardView cardAllowList = ViewFinder.find(id, rootView);
        if (cardAllowList == null) {
          break missingId;
        }

        id = R.id.cardBlockList;
        CardView cardBlockList = ViewFinder.find(id, rootView);
        if (cardBlockList == null) {
          break missingId;
        }

        id = R.id.ivBack;
        ImageView ivBack = ViewFinder.find(id, rootView);
        if (ivBack == null) {
          break missingId;
        }

        id = R.id.layoutLists;
        LinearLayout layoutLists = ViewFinder.find(id, rootView);
        if (layoutLists == null) {
          break missingId;
        }

        id = R.id.radioGroup;
        RadioGroup radioGroup = ViewFinder.find(id, rootView);
        if (radioGroup == null) {
          break missingId;
        }

        id = R.id.rlToolbar;
        RelativeLayout rlToolbar = ViewFinder.find(id, rootView);
        if (rlToolbar == null) {
          break missingId;
        }

        // The six switches are fetched in the same order as their fields: Advance, Domain, Finger,
        // Phishing, Scams, Trackers.
        id = R.id.switchAdvance;
        SwitchCompat switchAdvance = ViewFinder.find(id, rootView);
        if (switchAdvance == null) {
          break missingId;
        }

        id = R.id.switchDomain;
        SwitchCompat switchDomain = ViewFinder.find(id, rootView);
        if (switchDomain == null) {
          break missingId;
        }

        id = R.id.switchFinger;
        SwitchCompat switchFinger = ViewFinder.find(id, rootView);
        if (switchFinger == null) {
          break missingId;
        }

        id = R.id.switchPhishing;
        SwitchCompat switchPhishing = ViewFinder.find(id, rootView);
        if (switchPhishing == null) {
          break missingId;
        }

        id = R.id.switchScams;
        SwitchCompat switchScams = ViewFinder.find(id, rootView);
        if (switchScams == null) {
          break missingId;
        }

        id = R.id.switchTrackers;
        SwitchCompat switchTrackers = ViewFinder.find(id, rootView);
        if (switchTrackers == null) {
          break missingId;
        }

        id = R.id.tvAllowCount;
        TextView tvAllowCount = ViewFinder.find(id, rootView);
        if (tvAllowCount == null) {
          break missingId;
        }

        id = R.id.tvBlockCount;
        TextView tvBlockCount = ViewFinder.find(id, rootView);
        if (tvBlockCount == null) {
          break missingId;
        }

        // The twelve On/Off labels follow, Off before On for each switch, and when several are
        // missing the earliest in this order is reported. For example, if tvSwitchFingerOn and
        // tvSwitchDomainOff are both absent, the message names tvSwitchDomainOff.
        id = R.id.tvSwitchAdvanceOff;
        TextView tvSwitchAdvanceOff = ViewFinder.find(id, rootView);
        if (tvSwitchAdvanceOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchAdvanceOn;
        TextView tvSwitchAdvanceOn = ViewFinder.find(id, rootView);
        if (tvSwitchAdvanceOn == null) {
          break missingId;
        }

        id = R.id.tvSwitchDomainOff;
        TextView tvSwitchDomainOff = ViewFinder.find(id, rootView);
        if (tvSwitchDomainOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchDomainOn;
        TextView tvSwitchDomainOn = ViewFinder.find(id, rootView);
        if (tvSwitchDomainOn == null) {
          break missingId;
        }

        id = R.id.tvSwitchFingerOff;
        TextView tvSwitchFingerOff = ViewFinder.find(id, rootView);
        if (tvSwitchFingerOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchFingerOn;
        TextView tvSwitchFingerOn = ViewFinder.find(id, rootView);
        if (tvSwitchFingerOn == null) {
          break missingId;
        }

        id = R.id.tvSwitchPhishingOff;
        TextView tvSwitchPhishingOff = ViewFinder.find(id, rootView);
        if (tvSwitchPhishingOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchPhishingOn;
        TextView tvSwitchPhishingOn = ViewFinder.find(id, rootView);
        if (tvSwitchPhishingOn == null) {
          break missingId;
        }

        id = R.id.tvSwitchScamOff;
        TextView tvSwitchScamOff = ViewFinder.find(id, rootView);
        if (tvSwitchScamOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchScamOn;
        TextView tvSwitchScamOn = ViewFinder.find(id, rootView);
        if (tvSwitchScamOn == null) {
          break missingId;
        }

        id = R.id.tvSwitchTrackersOff;
        TextView tvSwitchTrackersOff = ViewFinder.find(id, rootView);
        if (tvSwitchTrackersOff == null) {
          break missingId;
        }

        id = R.id.tvSwitchTrackersOn;
        TextView tvSwitchTrackersOn = ViewFinder.find(id, rootView);
        if (tvSwitchTrackersOn == null) {
          break missingId;
        }

        // rootView is cast to RelativeLayout only after all lookups succeed, so a wrong root type
        // throws ClassCastException rather than the missing-view error.
        return new ActivityBlockListBinding((RelativeLayout) rootView, binding_bannerInclude,
            buttonApps, buttonWebsite, cardAllowList, cardBlockList, ivBack, layoutLists,
            radioGroup, rlToolbar, switchAdvance, switchDomain, switchFinger, switchPhishing,
            switchScams, switchTrackers, tvAllowCount, tvBlockCount, tvSwitchAdvanceOff,
            tvSwitchAdvanceOn, tvSwitchDomainOff, tvSwitchDomainOn, tvSwitchFingerOff,
            tvSwitchFingerOn, tvSwitchPhishingOff, tvSwitchPhishingOn, tvSwitchScamOff,
            tvSwitchScamOn, tvSwitchTrackersOff, tvSwitchTrackersOn);
      }
    }
    // Reached only through break missingId or a null banner include. getResourceName gives the
    // full resource name, so the exception says which view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
