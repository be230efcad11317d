/*
 * Gives typed access to the views of the activity_block_list_details layout. Either inflate
 * overload inflates that layout and hands its root to bind, which finds each required child by id
 * and wraps the banner_include child in its own LayoutBannerAdsBinding. It builds an instance only
 * after every lookup succeeds; otherwise it throws a NullPointerException naming the first id it
 * could not find.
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

public final class ActivityBlockListDetailsBinding {
    /**
     * Private, and exposed only through getRoot, which returns the same view that bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutBannerAdsBinding bannerInclude;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recBlockDetail;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvEmptyLabel;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * Private so instances come only from bind, after each argument has been checked for null.
     */
    private ActivityBlockListDetailsBinding(@NonNull RelativeLayout relativeLayout, @NonNull LayoutBannerAdsBinding layoutBannerAdsBinding, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.bannerInclude = layoutBannerAdsBinding;
        this.ivBack = imageView;
        this.recBlockDetail = recyclerView;
        this.rlToolbar = relativeLayout2;
        this.tvEmptyLabel = textView;
        this.tvToolbarTitle = textView2;
    }

    @NonNull
    public static ActivityBlockListDetailsBinding bind(@NonNull View view) {
        // Starts as the banner id so that, if the first lookup fails, the throw below names
        // banner_include without entering the nested block.
        int missingId = R.id.banner_include;
        View bannerView = ViewFinder.findChildViewById(R.id.banner_include, view);
        if (bannerView != null) {
            LayoutBannerAdsBinding bind = LayoutBannerAdsBinding.bind(bannerView);
            // Each id is set just before its lookup, so a failed check leaves it naming the
            // missing view; with ivBack found and recBlockDetail absent, id ends as
            // R.id.recBlockDetail.
            int id = R.id.ivBack;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivBack, view);
            if (imageView != null) {
                id = R.id.recBlockDetail;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recBlockDetail, view);
                if (recyclerView != null) {
                    id = R.id.rlToolbar;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rlToolbar, view);
                    if (relativeLayout != null) {
                        id = R.id.tvEmptyLabel;
                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvEmptyLabel, view);
                        if (textView != null) {
                            id = R.id.tvToolbarTitle;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvToolbarTitle, view);
                            if (textView2 != null) {
                                // The root itself is cast to RelativeLayout, so a root of another
                                // type fails with ClassCastException rather than the missing-view
                                // error.
                                return new ActivityBlockListDetailsBinding((RelativeLayout) view, bind, imageView, recyclerView, relativeLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
            missingId = id;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityBlockListDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBlockListDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent lets the root get matching layout params while attachment is done by
        // hand below; attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_block_list_details, viewGroup, false);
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
