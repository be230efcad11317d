/*
 * Shows a start screen whose button stores the start flag, opens MainActivity and closes this
 * screen, so SplashActivity skips it on later launches.
 */
package com.jalravia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalravia.app.databinding.ActivityStartBinding;
import com.jalravia.app.ui.common.BaseActivity;
import com.jalravia.app.utils.AppConstants;

public final class StartActivity extends BaseActivity {

    private ActivityStartBinding binding;

    @Override
    public View getLayoutResourceId() {
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
    }

    @Override
    public void populateData() {

    }

    @Override
    public void setListener() {
        binding.btnStart.setOnClickListener(view -> handleStartClick(this, view));
    }

    private static final void handleStartClick(StartActivity activity, View view) {
        // Saved before leaving, so the next splash check reads true and goes straight to
        // MainActivity.
        activity.getAppPreference().setBoolean(AppConstants.INSTANCE.getStartActivity(), true);
        activity.startActivity(new Intent(activity.getActivity(), MainActivity.class));
        // Finishing removes this screen, so back from MainActivity cannot reach it.
        activity.finish();
    }


}
