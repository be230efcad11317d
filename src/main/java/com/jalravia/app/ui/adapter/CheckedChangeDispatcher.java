/*
 * Sends a switch's checked-state change to the static onSwitchChanged of one of two adapters. The
 * kind value, holder, adapter and position are all fixed when the listener is built.
 */
package com.jalravia.app.ui.adapter;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    /**
     * The position is captured once and is not refreshed if rows later move.
     */
    public final int position;

    public CheckedChangeDispatcher(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 0 selects MyAppsAdapter and every other value goes to TrackerAdapter. The holder
        // and adapter must be of that adapter's types, or the casts throw ClassCastException.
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
