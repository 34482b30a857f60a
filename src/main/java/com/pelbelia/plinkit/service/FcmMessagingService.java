package com.pelbelia.plinkit.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.request.auth.SignInRequest;
import com.pelbelia.plinkit.ui.home.HomeActivity;

import app.util.UserAccountManager;
import app.di.AppComponentImpl;
import app.ui.dimension.CommonUtils;

import g.i.e.i_2;

import java.io.IOException;

import l.c.s.b;

/**
 * Shows a notification for each message while an account is signed in. Otherwise it deletes the
 * current token.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    public ApiService apiService;
    public UserAccountManager preferences;

    public b subscriptions = new b();

    // Sends a newly issued token to the backend when an account is signed in
    @Override
    public void a(String s) {
        // Both handlers are empty, so a failed upload is ignored and not retried. Without an
        // account, the token is never sent.
        if (preferences != null && preferences.account != null) {
            subscriptions.c(apiService.updateNotificationsToken(new SignInRequest(s))
                    .b(l.c.x.a.c).a(l.c.r.b.a.a()).a((response) -> {

                    }, (error) -> {

                    }));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (subscriptions.c_3) {
            subscriptions = new b();
        }

        PlinkitApp application = (PlinkitApp) getApplication();
        AppComponentImpl appComponent = (AppComponentImpl) application.appComponent;
        // preferences stays null until this runs, which is why both handlers check it.
        apiService = appComponent.apiServiceProvider.get();
        preferences = appComponent.settingsRepositoryProvider.get();
    }

    @Override
    public void onDestroy() {
        if (!subscriptions.c_3) {
            subscriptions.g();
        }

        super.onDestroy();
    }

    // Handles an incoming message
    @Override
    public void a(i.f.c.t.b remoteMessage) {
        if (preferences != null && preferences.account != null) {
            String title = getString(R.string.app_name);

            // Builds the data payload map from the message bundle on first access
            if (remoteMessage.c == null) {
                // Only String values are kept. Reserved keys are skipped: the google. and gcm.
                // prefixes, from, message_type and collapse_key.
                Bundle bundle = remoteMessage.b;
                g.f.a<String, String> data = new g.f.a<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String) {
                        String stringValue = (String) value;
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                                && !key.equals("message_type") && !key.equals("collapse_key")) {
                            data.put(key, stringValue);
                        }
                    }
                }
                // The map is cached on the message, so later reads reuse it.
                remoteMessage.c = data;
            }
            // message is null when the payload has no "message" key.
            String message = remoteMessage.c.get("message");

            CommonUtils.notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = new Intent(this, HomeActivity.class);
            // Tapping starts HomeActivity in a fresh task and clears any existing one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

            String channelId = "channelId";
            i_2 notificationBuilder = new i_2(this, channelId);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.app_name);

                    // Created only once. Its importance is fixed after creation, so changing
                    // IMPORTANCE_HIGH here has no effect on existing installs.
                    if (CommonUtils.notificationManager.getNotificationChannel(channelId) == null) {
                        // Create the channel for the notification
                        NotificationChannel mChannel =
                                new NotificationChannel(channelId, name,
                                        NotificationManager.IMPORTANCE_HIGH);

                        // Set the Notification Channel for the Notification Manager.
                        NotificationManager manager = getSystemService(NotificationManager.class);
                        if (manager != null) {
                            manager.createNotificationChannel(mChannel);
                        }
                    }
                }
            }
            notificationBuilder.a(true);

            notificationBuilder.b(title);
            notificationBuilder.a(message);
            notificationBuilder.N.icon = R.drawable.ic_launcher_round;
            notificationBuilder.f = intent;
            notificationBuilder.I = channelId;
            notificationBuilder.l = 2;
            notificationBuilder.N.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

            Notification notification = notificationBuilder.a();

            NotificationManager notificationManager = CommonUtils.notificationManager;
            if (notificationManager != null){
                // The fixed id 1 means each message replaces the previous notification.
                notificationManager.notify(1, notification);
            }
        } else {
            // Not signed in: delete the current FCM token
            try {
                String deviceToken = FirebaseInstanceId.i().a();
                if (!TextUtils.isEmpty(deviceToken)) {
                    FirebaseInstanceId.i().a(deviceToken, "FCM");
                }

                FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.i();
                FirebaseInstanceId.a(firebaseInstanceId.b);

                // On the main thread the IOException ends the sequence after the earlier deletion
                // steps.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw new IOException("MAIN_THREAD");
                }
                firebaseInstanceId.a(firebaseInstanceId.f.a());
                firebaseInstanceId.d();
            } catch (Exception e) {
                // Every failure is only printed, and the message is dropped in either case.
                e.printStackTrace();
            }

        }
    }
}
