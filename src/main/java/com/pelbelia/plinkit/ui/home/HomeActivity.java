/*
 * The home screen shows the leader-board tabs and takes a shoot press through Bluetooth checks to
 * a connected kit, then to the attach-target or game screen. startKitConnection sets
 * waitingForKit. It then opens the connection screen when no kit was saved, starts a repeating
 * scan for the saved kit, or asks a ready kit for its status. Main-thread EventBus handlers react
 * to kit-connected, kit-not-found and GATT-disconnect events by showing or updating the change-kit
 * dialog. onKitStatusEvent routes on the status reply. The bound service is shared with the
 * presenter in onServiceBound, and checkBluetoothEnabled returns false and rebinds while it is
 * unbound.
 */
package com.pelbelia.plinkit.ui.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.entities.LeaderBoard;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.data.local.repositories.leaderboard.LeaderBoardRepository;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.attach.AttachTargetActivity;
import com.pelbelia.plinkit.ui.connection.ConnectionActivity;
import com.pelbelia.plinkit.ui.dialog.ChangeKitDialog;
import com.pelbelia.plinkit.ui.dialog.WinningAnnouncementDialog;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.game.GameActivity;
import com.pelbelia.plinkit.ui.login.LoginActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import app.di.AppComponentImpl;
import app.dialog.BluetoothErrorDialog;
import app.dialog.blur.DialogListenerAdapter;
import app.prefs.PreferenceStore;
import app.ui.base.BluetoothActivity;
import app.ui.dimension.CommonUtils;
import app.ui.leaderboard.LeaderBoardPresenterImpl;
import app.ui.leaderboard.LeaderBoardView;
import app.ui.leaderboard.pager.LeaderBoardPagerAdapter;
import driver.gatt.GattDisconnectEvent;
import driver.kit.event.KitNotFoundEvent;
import driver.response.KitStatusEvent;
import driver.response.KitConnectedEvent;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BluetoothActivity implements LeaderBoardView {

	/**
	 * The shoot button checks these with request code 2, and onRequestPermissionsResult starts the
	 * kit connection only once every requested permission comes back granted.
	 */
	public static final String[] requiredPermissions = new String[] {
		Manifest.permission.CAMERA,
		Manifest.permission.ACCESS_FINE_LOCATION
	};

	@BindView(R.id.tab_layout) public TabLayout tabLayout;
	@BindView(R.id.board_view_pager) public ViewPager2 viewPager;

	public PreferenceStore prefs;
	public LeaderBoardPresenterImpl<HomeActivity> presenter;

	public ChangeKitDialog kitDialog;
	public WinningAnnouncementDialog winningDialog;

	/**
	 * Set only by startKitConnection, and cleared whenever this screen hands off to another one
	 * (openAttachTarget, openConnection, openGame). Kit status replies and the change-kit dialog are acted on
	 * only while it is true.
	 */
	public boolean waitingForKit;
	/**
	 * Set when the user presses retry in the change-kit dialog. The next kit-not-found event then stops
	 * retrying and moves to the connection screen instead of re-enabling the retry button.
	 */
	public boolean retryPending;

	@Override
	public int getLayoutId() {
		return R.layout.activity_home;
	}

	/**
	 * The presenter's view is set to this activity, so the presenter's hideLoading, openAttachTarget,
	 * openConnection and openGame calls land back here.
	 */
	@Override public void initComponent() {
		AppComponentImpl component = (AppComponentImpl)getAppComponent();
		soundPlayer = component.audioPlaybackManagerProvider.get();
		ApiService apiService = component.apiServiceProvider.get();
		PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
		LeaderBoardRepository leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
		LeaderBoardPresenterImpl<HomeActivity> leaderPresenter = new LeaderBoardPresenterImpl<>(
			apiService,
			preferenceStore,
			leaderBoardRepository
		);
		leaderPresenter.apiService = component.apiServiceProvider.get();
		leaderPresenter.accountManager = component.userAccountManagerProvider.get();
		leaderPresenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
		presenter = leaderPresenter;
		prefs = component.preferenceStoreProvider.get();
		presenter.view = this;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each page gets a callback that calls presenter.fetchLeaderBoards, so a page can ask for
		// the boards to be fetched again.
		LeaderBoardPagerAdapter adapter = new LeaderBoardPagerAdapter(this, () -> presenter.fetchLeaderBoards());
		viewPager.setAdapter(adapter);
		// ViewPager2 keeps up to two pages on each side of the current one built, so switching
		// between the tabs does not recreate them.
		viewPager.setOffscreenPageLimit(2);
		// Links the tabs to the pager pages
		new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
			// Position 0 is labelled as the weekly board, and every other position gets the
			// hall-of-fame label.
			if (position == 0) {
				tab.setText(getString(R.string.home_tab_leader_board_weekly));
			} else {
				tab.setText(getString(R.string.home_tab_hall_of_fame));
			}
		}).attach();
		CommonUtils.applyFont(tabLayout, this, "fonts/Sarabun-SemiBold.ttf");

		// Binding finishes later in onServiceBound. Until then the service is null, and
		// checkBluetoothEnabled returns false and binds again.
		bindBluetoothService();
	}

	@Override public void onServiceBound() {
		// startKitConnection reads the connection state, starts scans and requests status through
		// this reference, so it must be set before a shoot press gets past checkBluetoothEnabled.
		presenter.bluetoothService = service;
	}

	@Override public void onBluetoothAvailabilityChanged() {
	}

	@Override public boolean shouldShowBluetoothError() {
		// An open change-kit dialog is closed before the Bluetooth error appears. The method
		// always returns true, so the error is always requested.
		if (kitDialog != null && kitDialog.isAdded()) {
			kitDialog.dismiss();
		}
		return true;
	}

	@Override public void onStart() {
		super.onStart();
		// The boards are fetched again on every start, so coming back to this screen from another
		// one refreshes them.
		presenter.fetchLeaderBoards();
	}

	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		// CLEAR_TASK together with NEW_TASK empties the task, so this screen becomes the only one
		// on the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}

	/**
	 * Returns false when an adapter exists and is switched off (a device with no adapter passes),
	 * and while the service is unbound, which triggers a new bind.
	 */
	public final boolean checkBluetoothEnabled() {
		// The positive button only opens the system Bluetooth settings. False is returned straight
		// away, so the user has to press shoot again after switching Bluetooth on.
		if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			AppDialog dialog = BluetoothErrorDialog.create();
			dialog.listener = new DialogListenerAdapter() {
				@Override
				public void onPositiveClick() {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
					HomeActivity.this.startActivity(intent);
				}
			};
			dialog.show(getSupportFragmentManager(), BluetoothErrorDialog.class.getSimpleName());
			return false;
		} else if (service == null) {
			bindBluetoothService();
			return false;
		}
		return true;
	}

	@Override public void onLoggedOut() {
		startActivity(LoginActivity.createIntent(this));
	}

	@Override public void showLeaderBoard(String seasonId, List<LeaderBoard> leaderBoard, int position, int plinks) {
		// A new announcement is built only when no winning dialog is currently showing, so
		// repeated leader-board updates do not stack dialogs.
		if (winningDialog == null || (winningDialog.getDialog() == null || !winningDialog.getDialog().isShowing())) {
			// The announcement is skipped when the stored season id equals this one. The id is
			// written only in the dismiss callback below.
			if (Objects.equals(PreferencesProvider.getPreferences().getString("last_winning_season_id", null), seasonId)) {
				return;
			}
			winningDialog = new WinningAnnouncementDialog();
			Bundle args = new Bundle();
			args.putInt("ARG_BASIC_ACHIEVE", plinks);
			args.putInt("ARG_WINNING_POSITION", position);
			args.putString("ARG_GAME_URL", "http://arcade.example");
			winningDialog.setArguments(args);
			// The boards are saved and the season is recorded only when the dialog is dismissed. A
			// dialog that was never dismissed leaves the season unrecorded.
			winningDialog.dismissCallback = () -> {
				presenter.saveLeaderBoards(leaderBoard);
				prefs.putString("last_winning_season_id", seasonId);
				winningDialog = null;
			};
			winningDialog.show(getSupportFragmentManager(), WinningAnnouncementDialog.class.getCanonicalName());
		}
	}

	@Override public void openAttachTarget() {
		waitingForKit = false;
		startActivity(AttachTargetActivity.createIntent(this));
	}

	@Override public void openConnection() {
		waitingForKit = false;
		startActivity(ConnectionActivity.createIntent(this));
	}

	@Override public void showKitNotFound() {

	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGattDisconnectEvent(GattDisconnectEvent event) {
		// With the dialog open, a disconnect only re-enables retry. Otherwise showChangeKitDialog
		// runs, and it does nothing unless waitingForKit is set.
		if (kitDialog != null && kitDialog.isAdded()) {
			kitDialog.btnRetry.setEnabled(true);
		} else {
			showChangeKitDialog();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onKitConnectedEvent(KitConnectedEvent event) {
		// A connected kit ends the search, so the change-kit dialog is closed before status is
		// requested.
		if (kitDialog != null && kitDialog.isAdded()) {
			kitDialog.dismiss();
		}
		// The status reply arrives as a KitStatusEvent and is handled by onKitStatusEvent.
		service.requestStatus(true);
	}

	@Override @Subscribe(threadMode = ThreadMode.MAIN)
	public void onKitNotFoundEvent(KitNotFoundEvent event) {
		// Nothing is done while an adapter exists and is switched off.
		if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			return;
		}
		if (kitDialog != null && kitDialog.isAdded()) {
			if (retryPending) {
				retryPending = false;
				kitDialog.dismiss();
				openConnection();
			} else {
				kitDialog.btnRetry.setEnabled(true);
			}
		} else {
			showChangeKitDialog();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onKitStatusEvent(KitStatusEvent event) {
		if (waitingForKit) {
			// getTargetId must parse as an integer, or parseInt throws NumberFormatException. For
			// example, "0" leads to the attach-target screen and "7" leads to the game.
			KitStatusResponse data = (KitStatusResponse)event.response;
			presenter.view.hideLoading();
			// No target attached yet: ask the user to attach one first
			if (Integer.parseInt(data.getTargetId()) == 0) {
				presenter.view.openAttachTarget();
			} else {
				presenter.view.openGame();
			}
		}
	}

	public final void showChangeKitDialog() {
		// Loading is hidden even when one of the early returns below skips the dialog.
		hideLoading();
		if (!waitingForKit)
			return;
		// A dialog that is already added is reused, so a second event neither starts another scan
		// nor stacks another dialog.
		if (kitDialog != null && kitDialog.isAdded())
			return;
		// A new repeating scan starts each time the dialog is opened.
		service.startRepeatingScan(3, 2000, 2000);
		ChangeKitDialog dialog = new ChangeKitDialog();
		dialog.setArguments(new Bundle());
		kitDialog = dialog;
		// The callback holds this activity, so the dialog's actions can act on its flags and the
		// service.
		dialog.listener = new ChangeKitCallback(this);
		kitDialog.show(getSupportFragmentManager(), ChangeKitDialog.class.getSimpleName());
	}

	public final void startKitConnection() {
		// When Bluetooth is off or the service is unbound, the method returns without setting
		// waitingForKit or showing loading.
		if (checkBluetoothEnabled()) {
			waitingForKit = true;
			presenter.view.showLoading();
			// Only the idle and disconnected states lead to the saved-kit check. Any other state
			// skips straight to the ready check below.
			int state = presenter.bluetoothService.connectionState;
			if (state == BluetoothService.STATE_IDLE || state == BluetoothService.STATE_DISCONNECTED) {
				// Reconnect to the last kit, or let the user pick one when none was saved
				if (TextUtils.isEmpty(presenter.preferenceStore.getString("last_connected_plinkit_id"))) {
					presenter.view.hideLoading();
					presenter.view.openConnection();
				} else {
					// This call returns at once, and loading stays shown until
					// showChangeKitDialog, onKitStatusEvent or a screen change hides it.
					presenter.bluetoothService.startRepeatingScan(1, 3000, 1000);
				}
			}
			// The state is read again after the scan branch, and a status request goes out only
			// for STATE_READY.
			if (presenter.bluetoothService.connectionState == BluetoothService.STATE_READY) {
				presenter.bluetoothService.requestStatus(true);
			}
		}
	}

	@Override public void openGame() {
		waitingForKit = false;
		startActivity(GameActivity.createIntent(this));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array counts as denied. For example, two results with one granted show
		// the permission error, and two granted start the connection.
		int granted = 0;
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_GRANTED)
				granted++;
		}
		if (grantResults.length > 0 && granted == grantResults.length) {
			startKitConnection();
		} else {
			showMessageRes(R.string.error_permission);
		}
	}

	/**
	 * The change-kit dialog's listener: its retry, new-connection and cancel handlers act on this
	 * activity.
	 */
	public static class ChangeKitCallback implements ChangeKitDialog.ChangeKitListener {
		/**
		 * The reference lets the dialog's handlers reach this activity's flags, dialog and
		 * service.
		 */
		public final HomeActivity homeActivity;

		public ChangeKitCallback(HomeActivity homeActivity) {
			this.homeActivity = homeActivity;
		}
	}
}
