/*
 * Sends a radio group's new checked id to the handler of one of three activities, selected by
 * kind, after casting the stored activity to that screen's type.
 */
package listeners;

import android.widget.RadioGroup;

import com.jalravia.app.ui.activity.BlockListActivity;
import com.jalravia.app.ui.activity.BlockingLevelActivity;
import com.jalravia.app.ui.activity.TrackerDetailsActivity;
import com.jalravia.app.ui.common.BaseActivity;

public final class BlockingRadioListener implements RadioGroup.OnCheckedChangeListener {

	public final int kind;
	/**
	 * Typed as BaseActivity so one class serves three screens. The caller must pass the activity
	 * that matches kind, or the cast in onCheckedChanged throws ClassCastException.
	 */
	public final BaseActivity activity;

	public BlockingRadioListener(BaseActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (kind) {
			case 0 -> BlockListActivity.onBlockTypeChanged((BlockListActivity) activity, group, checkedId);
			case 1 -> BlockingLevelActivity.onLevelChanged((BlockingLevelActivity) activity, group, checkedId);
			default -> TrackerDetailsActivity.onRadioCheckedChanged((TrackerDetailsActivity) activity, group, checkedId);
		}
	}
}
