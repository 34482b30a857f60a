/*
 * Pairing screen that first gets camera and location permission, then shows a fragment for
 * scanning a pairing code. A scanned code is stored and the Bluetooth service is bound. Once the
 * service is bound it is initialised with that code and starts scanning, or the screen closes if
 * initialisation fails. The first kit-status event closes this screen and opens either the
 * target-attach screen or the game, chosen by the reported target id.
 */
package com.pelbelia.plinkit.ui.connection;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.di.AppComponentImpl;
import driver.kit.event.KitNotFoundEvent;
import driver.response.KitStatusEvent;
import app.ui.base.BluetoothActivity;
import app.dialog.AlertDialog;
import app.pair.PairPresenter;
import app.pair.PairView;
import app.pair.ui.PairListener;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.ui.attach.AttachTargetActivity;
import com.pelbelia.plinkit.ui.connection.pair.PairFragment;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.game.GameActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectionActivity extends BluetoothActivity implements
        PairView,
        PairListener {

    /**
     * Passed to checkPermissions with request code 2. A refusal of either permission closes the
     * screen.
     */
    public static final String[] requiredPermissions =
            new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    public AppDialog wrongQrDialog;
    public PairPresenter<ConnectionActivity> presenter;

    public String scannedData;
    /**
     * Set by the first kit-status event so that later events are ignored while the activity is
     * closing.
     */
    public boolean finishing;

    public static Intent createIntent(Context context) {
        return new Intent(context, ConnectionActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connection;
    }

    /**
     * Fills the presenter's dependencies from the component by hand and links it back to this
     * view. It also supplies soundPlayer, which BaseActivity needs for Back.
     */
    @Override public void initComponent() {
        AppComponentImpl component = (AppComponentImpl) getAppComponent();
        soundPlayer = component.audioPlaybackManagerProvider.get();

        PairPresenter<ConnectionActivity> presenter = new PairPresenter<>();
        presenter.apiService = component.apiServiceProvider.get();
        presenter.accountManager = component.userAccountManagerProvider.get();
        presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
        this.presenter = presenter;
        this.presenter.view = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When permissions are missing, the fragment is shown from onRequestPermissionsResult
        // instead.
        if (checkPermissions(requiredPermissions, 2)) {
            showPairFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // service is set to null after a failed initialisation, hence the check.
        if (service != null) {
            service.stopScanning();
        }
    }

    @Override
    public boolean shouldShowBluetoothError() {
        // Leaves the screen instead of showing an error, and returns false to the caller.
        finish();
        return false;
    }

    @Override
    public void onServiceBound() {
        // Uses the code stored by onPairingCodeScanned, which is why the bind is started only
        // after that code is saved.
        if (service.initialize(scannedData)) {
            service.startRepeatingScan(5, 2000, 1000);
        } else {
            service.disconnect();
            // Cleared so onDestroy does not try to stop scanning on a service that was never
            // started.
            service = null;
            finish();
        }
    }

    public final void showPairFragment() {
        PairFragment fragment = new PairFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        replaceFragmentWithoutAnimation(fragment, R.id.container, PairFragment.class.getSimpleName());
    }

    @Override
    public void onBluetoothAvailabilityChanged() {
        showPairFragment();
    }

    @Override
    public void onPairingCodeScanned(String code) {
        scannedData = code;
        bindBluetoothService();
    }

    @Override
    public void onWrongCodeScanned() {
        // Repeated wrong scans open only one dialog at a time.
        if (wrongQrDialog != null && wrongQrDialog.isDialogShowing()) {
            return;
        }
        wrongQrDialog = new AlertDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("ARG_IMAGE", R.drawable.ic_qr);
        arguments.putInt("ARG_TITLE", R.string.error_wrong_qr_title);
        arguments.putInt("ARG_DESCRIPTION", R.string.error_wrong_qr_description);
        arguments.putBoolean("ARG_ERROR_SOUND", true);
        wrongQrDialog.setArguments(arguments);
        wrongQrDialog.show(getSupportFragmentManager(), AlertDialog.class.getSimpleName());
    }

    @Override public void onRequestPermissionsResult(int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int granted = 0;
        // For example, results of granted and denied give granted = 1 against a length of 2, so
        // the user sees an error message and the screen closes.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
        }
        // The request code is not checked. An empty result array (an interrupted request) counts
        // as refused.
        if (grantResults.length > 0 && granted == grantResults.length) {
            showPairFragment();
        } else {
            showMessageRes(R.string.error_permission);
            finish();
        }
    }

    @Override
    public void showKitNotFound() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitStatusEvent(KitStatusEvent event) {
        if (finishing) {
            return;
        }
        // The event response must be a KitStatusResponse, and its target id must be a decimal
        // integer, or parseInt throws.
        KitStatusResponse kitStatus = (KitStatusResponse) event.response;
        int targetId = Integer.parseInt(kitStatus.getTargetId());
        // Set before finish so any event delivered before the activity is gone returns early.
        finishing = true;
        finish();
        // An id of 0 opens AttachTargetActivity; any other id, such as 3, opens GameActivity.
        if (targetId == 0) {
            startActivity(AttachTargetActivity.createIntent(this));
        } else {
            startActivity(GameActivity.createIntent(this));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitNotFoundEvent(KitNotFoundEvent event) {
        // Drops the stored code, which onServiceBound would otherwise pass to the service on a
        // later bind.
        scannedData = "";
    }
}
