/*
 * Supplies three TrackerFragment pages to a ViewPager2, each given one period value from
 * AppConstants in its arguments under the AppConstants time key. FragmentStateAdapter calls
 * createFragment when a page is first needed, and the bundle is the only input a page receives
 * from here.
 */
package com.jalravia.app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalravia.app.ui.fragment.TrackerFragment;
import com.jalravia.app.utils.AppConstants;

public final class ViewPagerAdapter extends FragmentStateAdapter {

    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A fresh bundle and fragment on every call, since FragmentStateAdapter expects a new
        // instance each time.
        Bundle bundle = new Bundle();
        Fragment fragment = new TrackerFragment();
        // Case order has no effect in a Java switch. Position 0 gets today and 1 gets weekly; any
        // other position, which with a count of 3 is only 2, falls to default and gets monthly.
        switch (position) {
            case 0:
                bundle.putString(AppConstants.INSTANCE.getTime(), AppConstants.INSTANCE.getToday());
                fragment.setArguments(bundle);

                break;
            default:
                bundle.putString(AppConstants.INSTANCE.getTime(), AppConstants.INSTANCE.getMonthly());
                fragment.setArguments(bundle);
                break;
            case 1:
                bundle.putString(AppConstants.INSTANCE.getTime(), AppConstants.INSTANCE.getWeekly());
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must stay 3 to match the positions 0 to 2 handled in createFragment.
        return 3;
    }
}
