package listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.jalravia.app.ui.activity.AdvanceModeActivity;

/**
 * Kind selects the handler. Kinds 0 and 1 route to AdvanceModeActivity, so target must be one. Any
 * other kind forwards nothing: Material keeps a Chip's own listener private.
 */
public final class MultiCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final int kind;
	public final KeyEvent.Callback target;

	public MultiCheckedListener(KeyEvent.Callback target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (kind) {
			case 0 -> AdvanceModeActivity.onIpSwitchChanged((AdvanceModeActivity) target, buttonView, isChecked);
			case 1 -> AdvanceModeActivity.onCharSwitchChanged((AdvanceModeActivity) target, buttonView, isChecked);
			default -> {
				final CompoundButton.OnCheckedChangeListener listener = null;
				if (listener != null) {
					listener.onCheckedChanged(buttonView, isChecked);
				}
			}
		}
	}
}
