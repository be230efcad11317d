package actions;

import android.view.View;

import com.jalravia.app.ui.activity.AdvanceModeActivity;

/**
 * Click handler for a screen's views, by kind. Kind 3 is AdvanceModeActivity's back icon, the only
 * kind in use; any other kind does nothing.
 */
public final class ActivityClickListener implements View.OnClickListener {

	public final int kind;
	public final AdvanceModeActivity activity;

	public ActivityClickListener(int kind, AdvanceModeActivity activity) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 3: AdvanceModeActivity.onBackClicked(activity, v); break;
			default: break;
		}
	}
}
