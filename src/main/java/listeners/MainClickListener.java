/*
 * Dispatches clicks from MainActivity's cards and buttons to its static handlers, one per kind
 * from 0 to 5. The kind is fixed when the listener is built, so each view needs its own instance.
 */
package listeners;

import android.view.View;

import com.jalravia.app.ui.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {

	public final int kind;
	public final MainActivity mainActivity;

	public MainClickListener(MainActivity mainActivity, int kind) {
		this.kind = kind;
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> MainActivity.onTrackerCardClicked(mainActivity, view);
			case 1 -> MainActivity.onBlockingLevelClicked(mainActivity, view);
			case 2 -> MainActivity.onAppsCardClicked(mainActivity, view);
			case 3 -> MainActivity.onBlockListClicked(mainActivity, view);
			case 4 -> MainActivity.onAdvanceModeClicked(mainActivity, view);
			case 5 -> MainActivity.onTodayTrackerClicked(mainActivity, view);
			// Kind 6 and any other unmatched value open settings.
			default -> MainActivity.onSettingsClicked(mainActivity, view);
		}
	}
}
