/*
 * Binds the activity_start layout, which has no banner, to its two required children, a
 * LinearLayout and a TextView. inflate loads the layout and passes the root to bind, which returns
 * a binding only when both are found.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewFinder;

import com.blockapp.stoptracker.hmk.R;

public final class ActivityStartBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnStart;

    @NonNull
    public final TextView textDesc;

    private ActivityStartBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.btnStart = linearLayout;
        this.textDesc = textView;
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull View view) {
        // With only two lookups missingId is updated directly; no separate id variable is needed
        // because nothing sits between a failed check and the throw.
        int missingId = R.id.btnStart;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.btnStart, view);
        if (linearLayout != null) {
            missingId = R.id.textDesc;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.textDesc, view);
            if (textView != null) {
                // Both children were found; casting the root to RelativeLayout throws
                // ClassCastException if the root is another type.
                return new ActivityStartBinding((RelativeLayout) view, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_start, viewGroup, false);
        // Attaching is done here rather than by inflate so the returned root is the layout's own
        // view; a null parent with attachToParent true makes addView throw.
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
