/*
 * Hosts the pairing flow in a ViewPager2 whose pages come from PairPagerAdapter, and acts as the
 * PairListener that the QR page reports to. A scanned pairing code is passed to the host activity,
 * which must itself implement PairListener, and the pager then moves to page 1. A KitNotFoundEvent
 * from the EventBus sends it back to page 0, but only between onStart and onStop.
 */
package com.pelbelia.plinkit.ui.connection.pair;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import driver.kit.event.KitNotFoundEvent;
import app.pair.ui.PairListener;
import app.pair.ui.PairPagerAdapter;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairFragment extends BaseFragment implements PairListener {

    @BindView(R.id.connection_view_pager)
    public ViewPager2 viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pair;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Swiping is off, so pages change only through onPairingCodeScanned (to page 1) and KitNotFoundEvent
        // (back to page 0).
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new PairPagerAdapter(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, so KitNotFoundEvent only moves
        // the pager while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPairingCodeScanned(String code) {
        // Skipped when the fragment is detached and getActivity() is null. The host activity must
        // implement PairListener or the cast throws ClassCastException.
        if (getActivity() != null) {
            ((PairListener) getActivity()).onPairingCodeScanned(code);
            viewPager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWrongCodeScanned() {
        if (getActivity() != null) {
            ((PairListener) getActivity()).onWrongCodeScanned();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitNotFoundEvent(KitNotFoundEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where ViewPager2 must be changed.
        viewPager.setCurrentItem(0, true);
    }
}
