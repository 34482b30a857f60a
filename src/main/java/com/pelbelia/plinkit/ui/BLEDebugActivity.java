/*
 * A debug screen that drives the connected kit by hand and shows what the Bluetooth layer reports.
 * Each button forwards exactly one request to the inherited service. EventBus subscribers, which
 * run on the main thread because they touch views, write the latest connection or scan state into
 * tvState and the latest GATT response into tvResponse. The service binding starts in onCreate.
 * onServiceBound does nothing, so the screen reacts only to clicks and posted events.
 */
package com.pelbelia.plinkit.ui;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbelia.plinkit.R;

import driver.gatt.GattConnectEvent;
import driver.gatt.GattDisconnectEvent;
import driver.gatt.GattResponse;
import driver.kit.event.BleStartScanEvent;
import driver.kit.event.BleStopScanEvent;
import driver.response.KitConnectedEvent;
import app.di.AppComponentImpl;
import app.ui.base.BluetoothActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BLEDebugActivity extends BluetoothActivity {

    @BindView(R.id.tv_state)
    public AppCompatTextView tvState;
    @BindView(R.id.tv_response)
    public AppCompatTextView tvResponse;

    @OnClick(R.id.btn_disconnect)
    void onDisconnectClick() {
        service.disconnect();
    }

    @OnClick(R.id.btn_get_info)
    void onGetInfoClick() {
        service.requestKitInfo();
    }

    @OnClick(R.id.btn_get_status_old)
    void onGetOldStatusClick() {
        // The flag is the only difference between the two status buttons: false here, true for the
        // fresh-status button.
        service.requestStatus(false);
    }

    @OnClick(R.id.btn_get_status_fresh)
    void onGetFreshStatusClick() {
        service.requestStatus(true);
    }

    @OnClick(R.id.btn_get_params)
    void onGetParamsClick() {
        service.requestKitParams();
    }

    @OnClick(R.id.btn_start_tracking)
    void onStartTrackingClick() {
        service.setTracking(true);
    }

    @OnClick(R.id.btn_stop_tracking)
    void onStopTrackingClick() {
        service.setTracking(false);
    }

    @OnClick(R.id.btn_ack)
    void onAckClick() {
        service.sendAckRequest();
    }

    @OnClick(R.id.btn_not_ack)
    void onNackClick() {
        service.sendNackRequest();
    }

    @Override
    public void initComponent() {
        // The cast reaches the concrete component's provider field; if getAppComponent returns any
        // other implementation, it throws ClassCastException.
        soundPlayer = ((AppComponentImpl) getAppComponent()).audioPlaybackManagerProvider.get();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_debug;
    }

    @Override
    public void showKitNotFound() {
        // A missing kit closes the screen instead of showing anything.
        finish();
    }

    @Override
    public boolean shouldShowBluetoothError() {
        // Closes the screen on any Bluetooth error and answers false in every case.
        finish();
        return false;
    }

    @Override
    public void onServiceBound() {

    }

    @Override
    public void onBluetoothAvailabilityChanged() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the base activity is set up before binding starts; the
        // click handlers call through the service this binding provides.
        bindBluetoothService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitConnectedEvent(KitConnectedEvent event) {
        // Kit-level connection is the last step of the sequence, after the GATT connect shown as
        // connecting below.
        tvState.setText(R.string.debug_ble_action_connected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGattConnectedEvent(GattConnectEvent event) {
        tvState.setText(R.string.debug_ble_action_connecting);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGattDisconnectedEvent(GattDisconnectEvent event) {
        tvState.setText(R.string.debug_ble_action_disconnected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGattResponseEvent(GattResponse response) {
        // Each response overwrites the previous text, so only the most recent one is visible.
        tvResponse.setText(response.response.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStartScanEvent(BleStartScanEvent event) {
        // The scan start and scan stop events share tvState with the connection events, so the
        // label always reflects whichever event arrived last.
        tvState.setText(R.string.debug_ble_action_start_scan);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStopScanEvent(BleStopScanEvent event) {
        tvState.setText(R.string.debug_ble_action_stop_scan);
    }
}
