/*
 * Handles clicks on a ConfirmationDialog's button without an activity reference. Kind 0 goes to
 * MainActivity's close handler and other kinds to the adapter's dismiss method.
 */
package listeners;

import android.view.View;

import com.jalravia.app.ui.activity.MainActivity;
import com.jalravia.app.ui.adapter.TrackerDetailsAdapter;

import dialog.ConfirmationDialog;

public final class TrackerHolderClickListener implements View.OnClickListener {

	public final int kind;
	/**
	 * The only state passed on besides the clicked view.
	 */
	public final ConfirmationDialog holder;

	public TrackerHolderClickListener(ConfirmationDialog holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: MainActivity.onCloseDialogClicked(holder, view); break;
			default: TrackerDetailsAdapter.dismissDialog(holder, view); break;
		}
	}
}
