/*
 * Dispatches clicks on the tracker screen's back, search and close controls to TrackerActivity by
 * kind.
 */
package listeners;

import android.view.View;

import com.jalravia.app.ui.activity.TrackerActivity;

public final class TrackerClickListener implements View.OnClickListener {

	public final int kind;
	public final TrackerActivity activity;

	public TrackerClickListener(TrackerActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: TrackerActivity.onBackClick(activity, v); break;
			case 1: TrackerActivity.onSearchClick(activity, v); break;
			// Kind 2 and any other value close, so unknown kinds act as close.
			default: TrackerActivity.onCloseClick(activity, v); break;
		}
	}
}
