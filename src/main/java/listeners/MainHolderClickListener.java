/*
 * Forwards clicks on a ConfirmationDialog's buttons to MainActivity handlers, which receive both
 * the dialog and the activity: turn off, pause by hour, or pause by minutes.
 */
package listeners;

import android.view.View;

import com.jalravia.app.ui.activity.MainActivity;

import dialog.ConfirmationDialog;

public final class MainHolderClickListener implements View.OnClickListener {

	public final int kind;
	public final ConfirmationDialog holder;
	public final MainActivity activity;

	/**
	 * The two-argument form fixes kind at 0, the turn-off handler. Its arguments come in a
	 * different order from the three-argument constructor's.
	 */
	public MainHolderClickListener(MainActivity activity, ConfirmationDialog holder) {
		this.kind = 0;
		this.activity = activity;
		this.holder = holder;
	}
	public MainHolderClickListener(ConfirmationDialog holder, MainActivity mainActivity, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> MainActivity.onTurnOffClicked(holder, activity, view);
			case 1 -> MainActivity.onPauseHourClicked(holder, activity, view);
			// Kind 2 and any other value above 1 pause by minutes.
			default -> MainActivity.onPauseMinClicked(holder, activity, view);
		}
	}
}
