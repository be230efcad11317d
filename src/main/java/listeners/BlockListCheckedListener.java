/*
 * Forwards a compound button's checked-state change to one of six static handlers on
 * BlockListActivity. The handler is chosen by the integer fixed at construction, so a single class
 * serves every switch on that screen.
 */
package listeners;

import android.widget.CompoundButton;

import com.jalravia.app.ui.activity.BlockListActivity;

public final class BlockListCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public final int kind;
	public final BlockListActivity activity;

	public BlockListCheckedListener(BlockListActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (kind) {
			case 0 -> BlockListActivity.onPhishingSwitchChanged(activity, buttonView, isChecked);
			case 1 -> BlockListActivity.onScamsSwitchChanged(activity, buttonView, isChecked);
			case 2 -> BlockListActivity.onDomainSwitchChanged(activity, buttonView, isChecked);
			case 3 -> BlockListActivity.onAdvanceSwitchChanged(activity, buttonView, isChecked);
			case 4 -> BlockListActivity.onFingerSwitchChanged(activity, buttonView, isChecked);
			// Any kind other than 0 to 4, negatives included, lands on the trackers handler, so a
			// wrong kind goes to trackers instead of throwing.
			default -> BlockListActivity.onTrackersSwitchChanged(activity, buttonView, isChecked);
		}
	}
}
