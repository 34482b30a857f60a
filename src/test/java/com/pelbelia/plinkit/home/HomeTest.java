package com.pelbelia.plinkit.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbelia.plinkit.AppTest;
import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


import app.di.AppComponentImpl;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home and profile tests: a signed-in user, taps, waits, games played on the server. */
abstract class HomeTest extends AppTest {

    int user;

    /** Home and profile need a signed-in account: one server user, stored as the app stores it. */
    @Before
    public void signIn() {
        user = server.addUser("ann@example.com", "secret", "Ann");
        component().userAccountManagerProvider.get().saveToken(server.tokenFor(user));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AppComponentImpl component() {
        return (AppComponentImpl) ((PlinkitApp) app()).appComponent;
    }

    final List<ActivityController<?>> screens = new ArrayList<>();
    BluetoothService service;

    /** Screens stop (off the event bus) and the service's scans end, so nothing reaches the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        if (service != null) {
            service.onDestroy();
        }
    }

    <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen;
    }

    /** Opens the home screen; it binds the app's BluetoothService (Bluetooth on). */
    HomeActivity openHome() {
        if (service == null) {
            service = bindKitService();
        }
        return open(HomeActivity.class).get();
    }

    /** Taps a view; the main looper then runs, as between two real taps. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next screen the app opened (class name, or the action of a system screen), after waiting for it. */
    static String nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent() == null ? next[0].getAction() : next[0].getComponent().getClassName();
    }

    /** A user plays one finished game on the server, as the game screen reports it: start, hits, finish. */
    void play(int userId, int targetId, String... aims) throws Exception {
        String token = server.tokenFor(userId);
        String game = call("POST", "game", token, "{\"gameTypeId\":" + targetId + "}").get("id").getAsString();
        for (String aim : aims) {
            call("POST", "game/shot", token, "{\"gameId\":\"" + game + "\",\"aimId\":\"" + aim + "\"}");
        }
        call("PUT", "game", token, "{\"gameId\":\"" + game + "\",\"isFullyPlinked\":false}");
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
