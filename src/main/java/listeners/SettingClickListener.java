/*
 * Maps each clickable row on the settings screen to a SettingActivity static handler by kind:
 * back, own apps, privacy policy, terms, feedback email, scam report and share.
 */
package listeners;

import android.view.View;

import com.jalravia.app.ui.activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {

	public final int kind;
	public final SettingActivity activity;

	public SettingClickListener(SettingActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: SettingActivity.onBackClicked(activity, v); break;
			case 1: SettingActivity.openMyApps(activity, v); break;
			case 2: SettingActivity.openPrivacyPolicy(activity, v); break;
			case 3: SettingActivity.openTermsAndConditions(activity, v); break;
			case 4: SettingActivity.sendFeedbackEmail(activity, v); break;
			case 5: SettingActivity.reportScam(activity, v); break;
			// Kind 6 and any other unmatched value share the app.
			default: SettingActivity.shareApp(activity, v); break;
		}
	}
}
