/*
 * Wraps the inflated activity_splash layout in a holder that exposes its root as a RelativeLayout.
 * Both inflate methods end in bind, which checks the root for null and casts it.
 */
package com.jalravia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blockapp.stoptracker.hmk.R;

/**
 * Typed holder for activity_splash, which the code reads only as its root.
 */
public final class ActivitySplashBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // An explicit check, so a null root fails with a named NullPointerException even though
        // the parameter is marked NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivitySplashBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the parent's layout params apply but the view is added
        // only when attachToParent asks for it.
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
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
