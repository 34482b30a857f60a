package com.pelbelia.plinkit.kit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelbelia.plinkit.AppTest;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.service.BluetoothService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.common.camera.CameraSource;
import stub.kit.KitDevice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Kit screens against the kit stand-in: connects kits, opens screens, and closes them after each test. */
public abstract class KitTest extends AppTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<BluetoothService> services = new ArrayList<>();

    @After
    public void closeScreens() {
        CameraSource.scene = null;
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (BluetoothService service : services) {
            service.onDestroy();
        }
    }

    protected static SharedPreferences prefs() {
        return PreferencesProvider.getPreferences();
    }

    /** Runs the main looper and its clock until the condition holds (the kit and the app's timers answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A tap, a frame after the last one. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    protected <T extends Activity> T open(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The app's service, bound by the kit screens; with a kit saved as the last one it reconnects to it. */
    protected BluetoothService service() {
        BluetoothService service = bindKitService();
        services.add(service);
        return service;
    }

    /** The phone remembers this kit, the kit is in range, and the service reconnects to it and reads its status. */
    protected BluetoothService connect(KitDevice kit) throws InterruptedException {
        prefs().edit().putString("last_connected_plinkit_id", kit.name).commit();
        kit.advertise();
        BluetoothService service = service();
        waitFor(() -> service.connectionState == BluetoothService.STATE_READY && kit.isNotifying() && !kit.sent.isEmpty());
        return service;
    }

    /** What the camera sees: a QR code with this text, as the luminance plane of a frame. */
    protected static Frame qr(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 240);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return new Frame.Builder().setImageData(ByteBuffer.wrap(nv21), width, height, ImageFormat.NV21).build();
    }
}
