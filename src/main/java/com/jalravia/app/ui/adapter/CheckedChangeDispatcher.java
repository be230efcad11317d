package com.jalravia.app.ui.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.c_2;
import androidx.recyclerview.widget.i_2;

/**
 * One listener type serves two adapters. Kind 0 needs a MyAppsAdapter holder and adapter, and any
 * other kind needs TrackerAdapter ones, or the casts throw ClassCastException.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final i_2 holder;
    public final c_2 adapter;
    public final int position;

    public CheckedChangeDispatcher(i_2 holder, c_2 adapter, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        // The position is fixed when the listener is built and is not reread on each change.
        int position = this.position;
        c_2 adapter = this.adapter;
        i_2 holder = this.holder;
        switch (kind) {
            case 0:
                MyAppsAdapter.onSwitchChanged((MyAppsAdapter.AppsViewHolder) holder, (MyAppsAdapter) adapter, position, buttonView, isChecked);
                return;
            default:
                TrackerAdapter.onSwitchChanged((TrackerAdapter.TrackerViewHolder) holder, (TrackerAdapter) adapter, position, buttonView, isChecked);
                return;
        }
    }
}
