/*
 * Shows the splash layout and, two seconds later, opens MainActivity if StartActivity has already
 * stored the start flag, or StartActivity if it has not, then finishes itself.
 */
package com.jalravia.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jalravia.app.databinding.ActivitySplashBinding;
import com.jalravia.app.ui.common.BaseActivity;
import com.jalravia.app.utils.AppConstants;

public final class SplashActivity extends BaseActivity {

    private ActivitySplashBinding binding;

    @Override
    public View getLayoutResourceId() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        // Posts with a 2000 ms delay to the looper of the calling thread, so this must run on a
        // thread that has a looper.
        new Handler(Looper.myLooper()).postDelayed(() -> openNextScreen(this), 2000);
    }

    @Override
    public void populateData() {
    }

    @Override
    public void setListener() {
    }

    private static final void openNextScreen(SplashActivity activity) {
        if (activity.getAppPreference().getBoolean(AppConstants.INSTANCE.getStartActivity())) {
            activity.startActivity(new Intent(activity.getActivity(), MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity.getActivity(), StartActivity.class));
        }
        // Finishing after either start keeps the splash off the back stack, so back from the next
        // screen does not return here.
        activity.finish();
    }


}
