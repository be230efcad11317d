/*
 * Routes a view click to a static handler on BlockListActivity picked by the kind passed in: 0
 * goes back and 1 opens the allow list.
 */
package listeners;

import android.view.View;

import com.jalravia.app.ui.activity.BlockListActivity;

public final class BlockListClickListener implements View.OnClickListener {

	public final int kind;
	public final BlockListActivity activity;

	public BlockListClickListener(BlockListActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: BlockListActivity.onBackClicked(activity, v); break;
			case 1: BlockListActivity.openAllowList(activity, v); break;
			// Every other kind, including 2, opens the block list.
			default: BlockListActivity.openBlockList(activity, v); break;
		}
	}
}
