package swipe;

import android.view.View;
import android.view.ViewParent;

import com.bumptech.glide.e_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewAnimationCompat;
import compat.ViewLayoutCompat;

/**
 * Drag callback for SwipeDismissBehavior. It keeps the child moving only horizontally, within one
 * width of where it was captured. It fades the child as it moves and settles it either back at the
 * origin or one full width away.
 */
public final class DismissDragCallback extends e_2 {
	/**
	 * -1 means no pointer owns the drag, so any pointer may capture.
	 */
	public int activePointerId = -1;
	public int originalLeft;
	public final SwipeDismissBehavior behavior;

	public DismissDragCallback(SwipeDismissBehavior behavior) {
		this.behavior = behavior;
	}

	/**
	 * Clamps the proposed left edge. A behavior.d of 0 allows only start-to-end, 1 only
	 * end-to-start, and any other value both ways. E.g. originalLeft 0, width 300, LTR and value 0
	 * keep left within 0..300.
	 */
	@Override
	public final int c(View child, int left) {
		int minLeft, maxLeft;
		final boolean isRtl = (ViewLayoutCompat.getLayoutDirection(child) == 1 ? true : false);
		final int userSetSwipeDirection = behavior.d;

		if (userSetSwipeDirection == 0) {
			// We only allow dragging when we're swiping in the direction of START_TO_END
			if (isRtl) {
				// If it's RTL, we use from the end (right)
				minLeft = originalLeft - child.getWidth();
				maxLeft = originalLeft;
			} else {
				// Else, we use from the start (left)
				minLeft = originalLeft;
				maxLeft = originalLeft + child.getWidth();
			}
		} else if (userSetSwipeDirection == 1) {
			// We only allow dragging when we're swiping in the direction of END_TO_START
			if (isRtl) {
				// If it's RTL, we use from the start (left)
				minLeft = originalLeft;
				maxLeft = originalLeft + child.getWidth();
			} else {
				// Else, we use from the end (right)
				minLeft = originalLeft - child.getWidth();
				maxLeft = originalLeft;
			}
		} else {
			// Else, we allow dragging in both directions
			minLeft = originalLeft - child.getWidth();
			maxLeft = originalLeft + child.getWidth();
		}

		return Math.min(Math.max(minLeft, left), maxLeft);
	}

	/**
	 * Returning the current top keeps the vertical position fixed.
	 */
	@Override
	public final int d(View child, int top) {
		return child.getTop();
	}

	@Override
	public final int k(View child) {
		return child.getWidth();
	}

	/**
	 * The originalLeft recorded here is the reference for clamping, fading and settling until the
	 * next capture.
	 */
	@Override
	public final void o(int activePointerId, View capturedChild) {
		this.activePointerId = activePointerId;
		this.originalLeft = capturedChild.getLeft();
		// The view has been captured, and thus a drag is about to start so stop any parents intercepting
		final ViewParent parent = capturedChild.getParent();
		if (parent != null) {
			behavior.c = true;
			parent.requestDisallowInterceptTouchEvent(true);
			behavior.c = false;
		}
	}

	@Override
	public final void p(int state) {
		// Drag state changes need no handling here
	}

	/**
	 * Example: behavior.f 0.1, behavior.g 0.6 and width 200 give bounds 20 and 120, so a distance
	 * of 70 yields alpha 1 - 50/100 = 0.5.
	 */
	@Override
	public final void q(View child, int left, int dx) {
		// Now update the alpha based on how far we've dragged the view
		final float startAlphaSwipeDistance = behavior.f * child.getWidth();
		final float endAlphaSwipeDistance = behavior.g * child.getWidth();
		final float distance = (float) Math.abs(left - originalLeft);

		// Outside the two bounds alpha is pinned to 1 or 0. The middle branch runs only when start
		// < distance < end, so its divisor is positive.
		if (distance <= startAlphaSwipeDistance) {
			child.setAlpha(1f);
		} else if (distance >= endAlphaSwipeDistance) {
			child.setAlpha(0f);
		} else {
			// We're within the drag range so calculate the alpha
			final float alpha = Math.min(Math.max(0f, 1f
				- (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1f);
			child.setAlpha(alpha);
		}
	}

	@Override
	public final void r(View child, float velocityX, float velocityY) {
		// Reset the active pointer ID
		this.activePointerId = -1;
		final int childWidth = child.getWidth();

		// Now let's calculate whether we should settle back to Gone, or to the origin
		boolean shouldDismiss = false;

		// A nonzero horizontal fling decides by its sign alone. A direction value other than 0, 1
		// or 2 never dismisses on a fling.
		if (velocityX != 0f) {
			// If the view was moving horizontally, then we decide based on the horizontal velocity
			final boolean isRtl = (ViewLayoutCompat.getLayoutDirection(child) == 1);
			final int direction = behavior.d;

			if (direction == 2) {
				// We don't care about the direction, so any horizontal velocity dismisses
				shouldDismiss = true;
			} else if (direction == 0) {
				// We're allowed to swipe START_TO_END
				if (isRtl) {
					// We're set up for RTL, so the end is on the left. Therefore valid velocities are < 0
					shouldDismiss = velocityX < 0f;
				} else {
					// We're set up for LTR, so the end is on the right. Therefore valid velocities are > 0
					shouldDismiss = velocityX > 0f;
				}
			} else if (direction == 1) {
				// We're allowed to swipe END_TO_START
				if (isRtl) {
					// We're set up for RTL, so the end is on the left. Therefore valid velocities are >0
					shouldDismiss = velocityX > 0f;
				} else {
					// We're set up for LTR, so the end is on the right. Therefore valid velocities are <0
					shouldDismiss = velocityX < 0f;
				}
			}
		} else {
			// Else, if the view is still, we just use the distance check
			final int leftDelta = child.getLeft() - this.originalLeft;
			// A still view dismisses once it has moved at least behavior.e of its width either
			// way, e.g. width 300 and 0.5 need 150 pixels.
			shouldDismiss = Math.abs(leftDelta) >= Math.round(child.getWidth() * (behavior.e));
		}

		// Now let's figure out the resting position. This is the left/top position is we don't dismiss
		// If we should dismiss, the left position depends on whether we should go right or left.
		final int finalLeft;
		if (shouldDismiss) {
			// A negative fling, or a resting position left of origin, sends the view one full
			// width left; otherwise it goes one width right.
			if (velocityX < 0f || child.getLeft() < originalLeft) {
				finalLeft = originalLeft - childWidth;
			} else {
				finalLeft = originalLeft + childWidth;
			}
		} else {
			// We are settling back to the original position
			finalLeft = originalLeft;
		}

		// The runnable is posted only while settling is still in progress, and it then steps the
		// animation frame by frame; a child already at rest is reported dismissed at once.
		if (this.behavior.a.settleCapturedViewAt(finalLeft, child.getTop())) {
			ViewAnimationCompat.postOnAnimation(child, new SettleRunnable(behavior, child, shouldDismiss));
		} else if (shouldDismiss && behavior.getListener() != null) {
			behavior.getListener().onDismiss(child);
		}
	}

	/**
	 * Capture is refused while a different pointer owns the drag, and also when behavior.r rejects
	 * the view.
	 */
	@Override
	public final boolean v(int pointerId, View view) {
		return (this.activePointerId == -1 || this.activePointerId == pointerId) && behavior.r(view);
	}
}
