/*
 * Binds the activity_setting layout: the banner subtree, a back image, a LinearLayout, seven
 * RelativeLayout children including the toolbar, and a version text view. bind resolves each child
 * by id, nesting one null check per lookup so the first absent id ends the chain and is reported
 * in a NullPointerException. Only a complete set builds the binding. The inflate overloads load
 * the layout and route its root through bind.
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

public final class ActivitySettingBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutBannerAdsBinding bannerInclude;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout layoutFeedback;

    /**
     * The only LinearLayout child; the other container fields are all RelativeLayout.
     */
    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final RelativeLayout layoutMyApps;

    @NonNull
    public final RelativeLayout layoutPrivacy;

    @NonNull
    public final RelativeLayout layoutReport;

    @NonNull
    public final RelativeLayout layoutShare;

    @NonNull
    public final RelativeLayout layoutTerms;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * Eight parameters are RelativeLayout, the root and seven children, so only their position
     * ties each to its field; the call in bind must keep this order.
     */
    private ActivitySettingBinding(@NonNull RelativeLayout relativeLayout, @NonNull LayoutBannerAdsBinding layoutBannerAdsBinding, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.bannerInclude = layoutBannerAdsBinding;
        this.ivBack = imageView;
        this.layoutFeedback = relativeLayout2;
        this.layoutMain = linearLayout;
        this.layoutMyApps = relativeLayout3;
        this.layoutPrivacy = relativeLayout4;
        this.layoutReport = relativeLayout5;
        this.layoutShare = relativeLayout6;
        this.layoutTerms = relativeLayout7;
        this.rlToolbar = relativeLayout8;
        this.tvAppVersion = textView;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Default report when the banner is missing; otherwise overwritten by the id tracked
        // through the nested lookups.
        int missingId = R.id.banner_include;
        View bannerView = ViewFinder.findChildViewById(R.id.banner_include, view);
        if (bannerView != null) {
            LayoutBannerAdsBinding bind = LayoutBannerAdsBinding.bind(bannerView);
            // Lookups run ivBack, layoutFeedback, layoutMain, layoutMyApps, layoutPrivacy,
            // layoutReport, layoutShare, layoutTerms, rlToolbar, tvAppVersion, and a failure
            // reports only the first absent view in this order.
            int id = R.id.ivBack;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivBack, view);
            if (imageView != null) {
                id = R.id.layoutFeedback;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutFeedback, view);
                if (relativeLayout != null) {
                    id = R.id.layoutMain;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutMain, view);
                    if (linearLayout != null) {
                        id = R.id.layoutMyApps;
                        // Locals are numbered one behind the constructor: relativeLayout2 here is
                        // layoutMyApps, passed as the constructor's relativeLayout3.
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutMyApps, view);
                        if (relativeLayout2 != null) {
                            id = R.id.layoutPrivacy;
                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutPrivacy, view);
                            if (relativeLayout3 != null) {
                                id = R.id.layoutReport;
                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutReport, view);
                                if (relativeLayout4 != null) {
                                    id = R.id.layoutShare;
                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutShare, view);
                                    if (relativeLayout5 != null) {
                                        id = R.id.layoutTerms;
                                        // Example: if layoutTerms is absent, id is
                                        // R.id.layoutTerms, this check fails, rlToolbar and
                                        // tvAppVersion are never looked up, and the message names
                                        // layoutTerms.
                                        RelativeLayout relativeLayout6 = (RelativeLayout) ViewFinder.findChildViewById(R.id.layoutTerms, view);
                                        if (relativeLayout6 != null) {
                                            id = R.id.rlToolbar;
                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlToolbar, view);
                                            if (relativeLayout7 != null) {
                                                id = R.id.tvAppVersion;
                                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvAppVersion, view);
                                                if (textView != null) {
                                                    // All eleven lookups succeeded; the root is cast to
                                                    // RelativeLayout, throwing ClassCastException for
                                                    // another root type.
                                                    return new ActivitySettingBinding((RelativeLayout) view, bind, imageView, relativeLayout, linearLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, textView);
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
            // Runs when the banner was found but a later child was not.
            missingId = id;
        }
        // Resources.getResourceName turns missingId into its full package:id/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no container-derived layout params and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the value returned is the inflated root, the view bind must
        // receive.
        View inflate = layoutInflater.inflate(R.layout.activity_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
