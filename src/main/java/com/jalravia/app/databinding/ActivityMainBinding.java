/*
 * Binds the activity_main layout: five cards, a settings image, a switch with its on and off
 * labels, a tracker layout, a toolbar and the included banner. The inflate overloads load the
 * layout and pass its root to bind. bind looks up thirteen children plus the banner by id, casting
 * each to its expected widget type, and constructs the binding only when none is missing. Callers
 * then use the public fields and getRoot; no field changes after construction.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ActivityMainBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Wraps the banner_include subtree in its own binding, built from the banner view before any
     * other lookup.
     */
    @NonNull
    public final LayoutBannerAdsBinding bannerInclude;

    @NonNull
    public final CardView cardActivity;

    @NonNull
    public final CardView cardApps;

    @NonNull
    public final CardView cardBlockList;

    @NonNull
    public final CardView cardBlockingLevel;

    @NonNull
    public final CardView cardModes;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final RelativeLayout layoutSwitch;

    @NonNull
    public final LinearLayout layoutTodayTracker;

    @NonNull
    public final RelativeLayout rlToolbar;

    /**
     * Typed as SwitchCompat, so bind casts the found view to that class; a view of another class
     * under this id throws ClassCastException.
     */
    @NonNull
    public final SwitchCompat switchBlock;

    @NonNull
    public final TextView todayBlocked;

    @NonNull
    public final TextView tvSwitchOff;

    @NonNull
    public final TextView tvSwitchOn;

    /**
     * All arguments are positional and several share a type (five CardViews, three
     * RelativeLayouts, three TextViews), so a reordering here or at the call in bind would still
     * compile but store views in the wrong fields.
     */
    private ActivityMainBinding(@NonNull RelativeLayout relativeLayout, @NonNull LayoutBannerAdsBinding layoutBannerAdsBinding, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull CardView cardView4, @NonNull CardView cardView5, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout3, @NonNull SwitchCompat switchCompat, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.bannerInclude = layoutBannerAdsBinding;
        this.cardActivity = cardView;
        this.cardApps = cardView2;
        this.cardBlockList = cardView3;
        this.cardBlockingLevel = cardView4;
        this.cardModes = cardView5;
        this.ivSetting = imageView;
        this.layoutSwitch = relativeLayout2;
        this.layoutTodayTracker = linearLayout;
        this.rlToolbar = relativeLayout3;
        this.switchBlock = switchCompat;
        this.todayBlocked = textView;
        this.tvSwitchOff = textView2;
        this.tvSwitchOn = textView3;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // The banner id is the default report; if bannerView is null the method skips straight to
        // the throw with this value.
        int missingId = R.id.banner_include;
        View bannerView = ViewFinder.findChildViewById(R.id.banner_include, view);
        if (bannerView != null) {
            LayoutBannerAdsBinding bind = LayoutBannerAdsBinding.bind(bannerView);
            // From here each id is stored just before its lookup; the nesting means the first null
            // ends the chain, and id keeps naming that view.
            int id = R.id.cardActivity;
            CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.cardActivity, view);
            if (cardView != null) {
                id = R.id.cardApps;
                CardView cardView2 = (CardView) ViewFinder.findChildViewById(R.id.cardApps, view);
                if (cardView2 != null) {
                    id = R.id.cardBlockList;
                    CardView cardView3 = (CardView) ViewFinder.findChildViewById(R.id.cardBlockList, view);
                    if (cardView3 != null) {
                        id = R.id.cardBlockingLevel;
                        CardView cardView4 = (CardView) ViewFinder.findChildViewById(R.id.cardBlockingLevel, view);
                        if (cardView4 != null) {
                            id = R.id.cardModes;
                            CardView cardView5 = (CardView) ViewFinder.findChildViewById(R.id.cardModes, view);
                            if (cardView5 != null) {
                                id = R.id.ivSetting;
                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivSetting, view);
                                if (imageView != null) {
                                    id = R.id.layoutSwitch;
                                    // Local relativeLayout holds layoutSwitch and relativeLayout2
                                    // below holds rlToolbar, matching the constructor's second and
                                    // third RelativeLayout parameters.
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutSwitch, view);
                                    if (relativeLayout != null) {
                                        id = R.id.layoutTodayTracker;
                                        // Example: if layoutTodayTracker is absent, id is
                                        // R.id.layoutTodayTracker, this check fails, and every
                                        // later lookup is skipped.
                                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutTodayTracker, view);
                                        if (linearLayout != null) {
                                            id = R.id.rlToolbar;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlToolbar, view);
                                            if (relativeLayout2 != null) {
                                                id = R.id.switchBlock;
                                                SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findChildViewById(R.id.switchBlock, view);
                                                if (switchCompat != null) {
                                                    id = R.id.todayBlocked;
                                                    TextView textView = (TextView) ViewFinder.findChildViewById(R.id.todayBlocked, view);
                                                    if (textView != null) {
                                                        id = R.id.tvSwitchOff;
                                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvSwitchOff, view);
                                                        if (textView2 != null) {
                                                            id = R.id.tvSwitchOn;
                                                            TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tvSwitchOn, view);
                                                            if (textView3 != null) {
                                                                // The thirteenth child lookup has succeeded; the
                                                                // root view is cast to RelativeLayout, so bind only
                                                                // accepts a root of that type.
                                                                return new ActivityMainBinding((RelativeLayout) view, bind, cardView, cardView2, cardView3, cardView4, cardView5, imageView, relativeLayout, linearLayout, relativeLayout2, switchCompat, textView, textView2, textView3);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a failure past the banner; copying id out lets one throw
            // statement serve both failure paths.
            missingId = id;
        }
        // The message is built from the resource name for missingId, so it names the absent view
        // rather than printing a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself and not the
        // parent; attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
