/*
 * Runs MainActivity's after-dismiss step for either the doze dialog (kind 0) or the data-saving
 * dialog (any other kind), passing the activity it was built with.
 */
package listeners;

import android.content.DialogInterface;

import com.jalravia.app.ui.activity.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {

	public final int kind;
	public final MainActivity mainActivity;

	public MainDismissListener(MainActivity mainActivity, int kind) {
		this.kind = kind;
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch (kind) {
			case 0 -> MainActivity.onDozeDialogDismissed(mainActivity, dialog);
			default -> MainActivity.onDataSavingDialogDismissed(mainActivity, dialog);
		}
	}
}
