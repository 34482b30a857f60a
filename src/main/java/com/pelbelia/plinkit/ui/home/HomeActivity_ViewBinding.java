/*
 * The home layout's tab layout and pager are looked up by id, and click handlers go on the logout,
 * statistics and shoot buttons, each of which first plays the swoosh sound. Logout calls
 * presenter.logout. A statistics click opens the profile screen, and a long press opens the debug
 * screen. Shoot runs the permission check before startKitConnection. The button views are kept in
 * fields so unbind can detach their listeners.
 */
package com.pelbelia.plinkit.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.BLEDebugActivity;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;
import com.pelbelia.plinkit.ui.profile.ProfileActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the home views and wires the button clicks; unbind() undoes all of it.
 */
public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {

	public HomeActivity target;
	public View logoutButton;
	public View statisticsButton;
	public View shootButton;

	public HomeActivity_ViewBinding(HomeActivity target, View source) {
		super(target, source);
		this.target = target;

		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.board_view_pager, "field 'viewPager'", ViewPager2.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
		logoutButton = view;
		// DebouncingOnClickListener ignores a click that arrives before an earlier one has been
		// handled, so a quick double tap acts once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.soundPlayer.play(R.raw.swoosh_swipe_effect);
				target.presenter.logout();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_statistics, "method 'onStatisticsClick' and method 'onStatisticsLongClick'");
		statisticsButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.soundPlayer.play(R.raw.swoosh_swipe_effect);
				target.startActivity(ProfileActivity.createIntent(target));
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				target.soundPlayer.play(R.raw.swoosh_swipe_effect);
				// The debug screen opens only while a kit is connected
				if (target.checkBluetoothEnabled() && target.service.connectionState == BluetoothService.STATE_READY) {
					target.startActivity(new Intent(target, BLEDebugActivity.class));
				}
				// Returning true consumes the long press, so the normal click handler does not
				// also fire.
				return true;
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_shoot, "method 'onShootClick'");
		shootButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.soundPlayer.play(R.raw.swoosh_swipe_effect);
				// Request code 2 ties the result to onRequestPermissionsResult, which calls
				// startKitConnection once every permission is granted.
				if (target.checkPermissions(HomeActivity.requiredPermissions, 2)) {
					target.startKitConnection();
				}
			}
		});
	}

	@Override
	public void unbind() {
		HomeActivity target = this.target;
		// A second unbind fails fast instead of touching views that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabLayout = null;
		target.viewPager = null;

		// Listeners are removed before the fields are dropped, so the button views no longer hold
		// handlers that reach the activity.
		logoutButton.setOnClickListener(null);
		logoutButton = null;
		statisticsButton.setOnClickListener(null);
		statisticsButton.setOnLongClickListener(null);
		statisticsButton = null;
		shootButton.setOnClickListener(null);
		shootButton = null;

		super.unbind();
	}
}
