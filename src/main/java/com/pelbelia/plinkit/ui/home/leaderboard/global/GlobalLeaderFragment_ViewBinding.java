/*
 * The fragment's leader-board list is looked up by id and assigned to it. unbind clears the list
 * and the target and throws on a second call.
 */
package com.pelbelia.plinkit.ui.home.leaderboard.global;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

/**
 * Binds the list view for GlobalLeaderFragment; unbind() clears it.
 */
public class GlobalLeaderFragment_ViewBinding extends BaseFragment_ViewBinding {

	public GlobalLeaderFragment target;

	public GlobalLeaderFragment_ViewBinding(GlobalLeaderFragment fragment, View view) {
		super(fragment, view);
		this.target = fragment;

		// findRequiredViewAsType throws when the id is missing from the layout or the view is not
		// a RecyclerView.
		fragment.rvLeaderBoard = Utils.findRequiredViewAsType(view, R.id.rv_leader_board, "field 'rvLeaderBoard'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		GlobalLeaderFragment leaderFragment = this.target;
		if (leaderFragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			leaderFragment.rvLeaderBoard = null;
			super.unbind();
		}
	}
}
