package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewAnimationCompat;
import drag.DragHelper;

/**
 * Steps the settle animation once per frame, reposting itself while the drag helper reports more
 * movement. A null helper ends the loop; at its end a dismissed view is reported to the listener.
 */
public final class SettleRunnable implements Runnable {

	public final View view;
	public final SwipeDismissBehavior behavior;
	public final boolean dismiss;

	public SettleRunnable(final SwipeDismissBehavior behavior, final View view, final boolean dismiss) {
		this.behavior = behavior;
		this.view = view;
		this.dismiss = dismiss;
	}

	@Override
	public final void run() {
		// Keep reposting until the drag helper has finished settling
		final DragHelper viewDragHelper = behavior.a;
		if (viewDragHelper != null && viewDragHelper.continueSettling()) {
			ViewAnimationCompat.postOnAnimation(this.view, this);
		} else if (dismiss && behavior.getListener() != null) {
			behavior.getListener().onDismiss(view);
		}
	}
}
