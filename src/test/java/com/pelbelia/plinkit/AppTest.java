package com.pelbelia.plinkit;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.plinkit.service.BluetoothService;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.server.ApiServer;
import stub.signin.SdkStart;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server stand-in runs, and the app's base URL points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("plinkit.api.url", server.baseUrl());
        SdkStart.start();
        // every sound the app plays is a short one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * ButterKnife lets one tap through per main-looper turn and reopens by a task on the looper; Robolectric drops
     * queued tasks between tests, so the gate is opened again for each test.
     */
    @Before
    public void openTapGate() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper while the app's requests come back on their own threads. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The view leaves the screen and comes back to its place, as views in lists and pagers do. */
    protected static void reattach(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(view, index);
    }

    /** Lets the kit screens bind the app's BluetoothService, with Bluetooth switched on. */
    public static BluetoothService bindKitService() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothService.class), service.onBind(null));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return service;
    }
}
