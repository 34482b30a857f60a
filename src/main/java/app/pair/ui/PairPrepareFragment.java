/*
 * Shows the pairing preparation layout and binds no views of its own.
 */
package app.pair.ui;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment;

public class PairPrepareFragment extends BaseFragment {
	@Override
	public int getLayoutId() {
		return R.layout.fragment_pair_prepare;
	}

	@Override
	public void initViews() {

	}
}
