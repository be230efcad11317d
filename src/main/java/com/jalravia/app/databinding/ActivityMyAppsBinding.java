/*
 * Binds the activity_my_apps layout, holding the banner subtree, a back image, a RecyclerView, a
 * toolbar and a label. inflate loads the layout and passes its root to bind, which resolves each
 * child by id in turn. It returns an instance only if all are present, otherwise throwing with the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ActivityMyAppsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutBannerAdsBinding bannerInclude;

    @NonNull
    public final ImageView ivBack;

    /**
     * Only the RecyclerView reference is held; this class sets neither its adapter nor its layout
     * manager.
     */
    @NonNull
    public final RecyclerView recApps;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvAppLabel;

    private ActivityMyAppsBinding(@NonNull RelativeLayout relativeLayout, @NonNull LayoutBannerAdsBinding layoutBannerAdsBinding, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.bannerInclude = layoutBannerAdsBinding;
        this.ivBack = imageView;
        this.recApps = recyclerView;
        this.rlToolbar = relativeLayout2;
        this.tvAppLabel = textView;
    }

    @NonNull
    public static ActivityMyAppsBinding bind(@NonNull View view) {
        // Stays the banner id unless the banner is found, in which case the nested lookups decide
        // what is reported.
        int missingId = R.id.banner_include;
        View bannerView = ViewFinder.findChildViewById(R.id.banner_include, view);
        if (bannerView != null) {
            LayoutBannerAdsBinding bind = LayoutBannerAdsBinding.bind(bannerView);
            int id = R.id.ivBack;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivBack, view);
            if (imageView != null) {
                // Example: with ivBack found but recApps absent, id holds R.id.recApps when the
                // check below fails, and that name reaches the exception.
                id = R.id.recApps;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recApps, view);
                if (recyclerView != null) {
                    id = R.id.rlToolbar;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlToolbar, view);
                    if (relativeLayout != null) {
                        id = R.id.tvAppLabel;
                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvAppLabel, view);
                        if (textView != null) {
                            // The cast of the root to RelativeLayout throws ClassCastException for
                            // any other root type, before the binding is created.
                            return new ActivityMyAppsBinding((RelativeLayout) view, bind, imageView, recyclerView, relativeLayout, textView);
                        }
                    }
                }
            }
            missingId = id;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityMyAppsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMyAppsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is never attached by inflate itself, which keeps the returned view the layout
        // root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.activity_my_apps, viewGroup, false);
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
