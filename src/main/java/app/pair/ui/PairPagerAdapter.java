/*
 * Supplies pages for a three-page pager. Position 0 gets the QR fragment and positions 1 and 2
 * each get a pairing preparation fragment, all with an empty argument bundle.
 */
package app.pair.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelbelia.plinkit.ui.connection.pair.PairQrFragment;

import androidx.fragment.app.FragmentActivity;

public class PairPagerAdapter extends FragmentStateAdapter {
	public PairPagerAdapter(FragmentActivity fa) {
		super(fa);
	}

	@Override
	public Fragment createFragment(int position) {
		Fragment fragment = position == 0 ? new PairQrFragment() : new PairPrepareFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public int getItemCount() {
		return 3;
	}
}
