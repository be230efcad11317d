/*
 * Receives activity-result callbacks for MainActivity and passes each one on, cast to the type its
 * handler expects.
 */
package listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jalravia.app.ui.activity.MainActivity;

import java.util.Map;

/**
 * Raw ActivityResultCallback, so the result arrives as Object. Kinds 0 and 1 expect an
 * ActivityResult and other kinds a map of permission names to grant flags. A mismatched
 * registration throws ClassCastException.
 */
public final class MainResultListener implements ActivityResultCallback {

	public final int kind;
	public final MainActivity activity;

	public MainResultListener(MainActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}
	@Override
	public final void onActivityResult(Object o) {
		switch (kind) {
			case 0: MainActivity.onDozeResult(activity, (ActivityResult) o); break;
			case 1: MainActivity.onVpnResult(activity, (ActivityResult) o); break;
			default: MainActivity.onNotificationPermissionResult(activity, (Map<String, Boolean>) o); break;
		}
	}
}
