/*
 * Handles a dialog button press by passing the stored preferences and check box, together with the
 * dialog and the button id, to one of two MainActivity save methods.
 */
package listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.jalravia.app.ui.activity.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {

	public final int kind;
	/**
	 * The listener holds no activity, so the save methods work only from these preferences and the
	 * check box state.
	 */
	public final SharedPreferences preferences;
	public final CheckBox checkBox;

	public MainDialogClickListener(SharedPreferences preferences, CheckBox checkBox, int kind) {
		this.kind = kind;
		this.preferences = preferences;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 0 -> MainActivity.saveNoDozeChoice(preferences, checkBox, dialog, which);
			// Kind 0 saves the doze choice, and every other kind saves the data choice.
			default -> MainActivity.saveNoDataChoice(preferences, checkBox, dialog, which);
		}
	}
}
