/*
 * Binds the activity_blocking_level layout: a banner subtree, a RadioGroup with three
 * RadioButtons, a back image, a toolbar and two text views. inflate loads the layout without
 * attaching it, optionally adds it to the parent, then calls bind. bind resolves the children by
 * id in a fixed order and either returns a fully populated instance or throws on the first absent
 * id.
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

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ActivityBlockingLevelBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutBannerAdsBinding bannerInclude;

    /**
     * The three buttons and their group are bound as separate fields; this class never reads or
     * changes which button is checked.
     */
    @NonNull
    public final RadioButton buttonHigh;

    @NonNull
    public final RadioButton buttonLow;

    @NonNull
    public final RadioButton buttonMax;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvLevel;

    /**
     * Three RadioButton parameters in a row share a type, so their order here and at the call in
     * bind decides which field gets which button.
     */
    private ActivityBlockingLevelBinding(@NonNull RelativeLayout relativeLayout, @NonNull LayoutBannerAdsBinding layoutBannerAdsBinding, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3, @NonNull ImageView imageView, @NonNull RadioGroup radioGroup, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.bannerInclude = layoutBannerAdsBinding;
        this.buttonHigh = radioButton;
        this.buttonLow = radioButton2;
        this.buttonMax = radioButton3;
        this.ivBack = imageView;
        this.radioGroup = radioGroup;
        this.rlToolbar = relativeLayout2;
        this.tvLabel = textView;
        this.tvLevel = textView2;
    }

    @NonNull
    public static ActivityBlockingLevelBinding bind(@NonNull View view) {
        // Holds the id to report if the banner lookup fails; the later ids are tracked in id and
        // copied over only if the banner was found.
        int missingId = R.id.banner_include;
        View bannerView = ViewFinder.findChildViewById(R.id.banner_include, view);
        if (bannerView != null) {
            LayoutBannerAdsBinding bind = LayoutBannerAdsBinding.bind(bannerView);
            // Lookups run buttonHigh, buttonLow, buttonMax, ivBack, radioGroup, rlToolbar,
            // tvLabel, tvLevel; each null check that fails falls out of every enclosing block with
            // id still naming that view.
            int id = R.id.buttonHigh;
            RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(R.id.buttonHigh, view);
            if (radioButton != null) {
                id = R.id.buttonLow;
                RadioButton radioButton2 = (RadioButton) ViewFinder.findChildViewById(R.id.buttonLow, view);
                if (radioButton2 != null) {
                    id = R.id.buttonMax;
                    RadioButton radioButton3 = (RadioButton) ViewFinder.findChildViewById(R.id.buttonMax, view);
                    if (radioButton3 != null) {
                        id = R.id.ivBack;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivBack, view);
                        if (imageView != null) {
                            id = R.id.radioGroup;
                            RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(R.id.radioGroup, view);
                            if (radioGroup != null) {
                                id = R.id.rlToolbar;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlToolbar, view);
                                if (relativeLayout != null) {
                                    id = R.id.tvLabel;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvLabel, view);
                                    if (textView != null) {
                                        id = R.id.tvLevel;
                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvLevel, view);
                                        if (textView2 != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // root is cast to RelativeLayout, so any other root
                                            // type throws ClassCastException here.
                                            return new ActivityBlockingLevelBinding((RelativeLayout) view, bind, radioButton, radioButton2, radioButton3, imageView, radioGroup, relativeLayout, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            missingId = id;
        }
        // getResourceName gives the full name, such as package:id/tvLevel, so the message
        // identifies the layout id rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityBlockingLevelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root gets no parent-derived layout params and
        // stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBlockingLevelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_blocking_level, viewGroup, false);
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
