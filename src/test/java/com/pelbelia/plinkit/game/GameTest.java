package com.pelbelia.plinkit.game;

import android.os.Looper;
import android.view.View;

import com.pelbelia.plinkit.AppTest;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.game.GameActivity;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.kit.KitDevice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game screen against the kit stand-in (hits and target changes come from the kit) and the
 * server stand-in. The app's Rx timers run on a test clock that moves with the main looper's, so
 * a 30 s bomb passes in a moment.
 */
public abstract class GameTest extends AppTest {

    private static final long STEP = 50;

    protected final TestScheduler clock = new TestScheduler();
    protected int user;
    protected KitDevice kit;
    protected BluetoothService service;
    protected GameActivity game;
    private ActivityController<GameActivity> screen;

    @Before
    public void signIn() throws ReflectiveOperationException {
        // FileProvider keeps the roots of its first use; each test has its own external files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        user = server.addUser("player@game.test", "secret", "player");
        PreferencesProvider.getPreferences().edit().putString("user_token", server.tokenFor(user)).commit();
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (service != null) {
            service.onDestroy();
        }
        // lets ButterKnife's click debounce take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    /** Lets this much time pass: the app's timers, animations and the kit move on, the server answers meanwhile. */
    protected void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += STEP) {
            Thread.sleep(2);
            clock.advanceTimeBy(STEP, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        }
    }

    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            pass(STEP);
        }
        assertTrue(describe(), condition.getAsBoolean());
    }

    private String describe() {
        return game == null ? "no game" : "state=" + game.gameState + " gameId=" + game.gamePresenter.gameId
                + " tracking=" + (kit != null && kit.tracking) + " fragments=" + game.getSupportFragmentManager().getFragments()
                + " finishing=" + game.isFinishing() + " requests=" + server.requests()
                + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The kit with this target attached is connected, and the game screen opens for it. */
    protected GameActivity open(int targetId) throws InterruptedException {
        if (kit == null) {
            kit = new KitDevice("0025");
        }
        kit.targetId = targetId;
        PreferencesProvider.getPreferences().edit().putString("last_connected_plinkit_id", kit.name)
                .putBoolean("should_show_earphones_dialog", false).commit();
        kit.advertise();
        service = bindKitService();
        waitFor(() -> service.connectionState == BluetoothService.STATE_READY && kit.isNotifying());
        screen = Robolectric.buildActivity(GameActivity.class).setup();
        game = screen.get();
        return game;
    }

    /** Opens the game and waits for the start button. */
    protected GameActivity ready(int targetId) throws InterruptedException {
        open(targetId);
        waitFor(() -> game.btnStart.getVisibility() == View.VISIBLE);
        return game;
    }

    /** Start, the count-down, and the game is on once the server has started it. */
    protected void start() throws InterruptedException {
        tap(game.btnStart);
        waitFor(() -> game.gameState == GameActivity.STATE_GAME && game.gamePresenter.gameId != null && kit.tracking);
    }

    /** A shot on one of the target's aims; waits until the kit's event is acked and a status read after it. */
    protected void shoot(int channel) throws InterruptedException {
        int statuses = statusCount();
        assertTrue(kit.hit(channel, 10));
        waitFor(() -> !kit.hasUnackedEvents() && statusCount() > statuses && !game.hasHit);
        pass(200);
    }

    private int statusCount() {
        int n = 0;
        synchronized (kit.sent) {
            for (byte[] frame : kit.sent) {
                n += frame[2] == KitDevice.STATUS ? 1 : 0;
            }
        }
        return n;
    }

    protected int shots() {
        return server.requests("game/shot").size();
    }

    protected long finishes() {
        return server.requests("game").stream().filter(r -> r.method.equals("PUT")).count();
    }

    /** The dialog shown under this class's simple name, or null. */
    @SuppressWarnings("unchecked")
    protected <T> T dialog(Class<?> type) {
        return (T) game.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** A tap, then a moment for its effects (and for ButterKnife's debounce to take the next tap). */
    protected void tap(View view) throws InterruptedException {
        assertTrue(view.performClick());
        pass(100);
    }

    protected void click(androidx.fragment.app.Fragment dialog, int id) throws InterruptedException {
        tap(dialog.getView().findViewById(id));
    }
}
