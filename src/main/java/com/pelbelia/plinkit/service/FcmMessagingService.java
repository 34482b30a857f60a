/*
 * Handles Firebase Cloud Messaging callbacks for the app. A new token is uploaded to the backend
 * when an account is signed in. An incoming message is shown as a notification that opens
 * HomeActivity, and with no signed-in account the device's FCM registration is deleted instead.
 * apiService and accountManager come from the app component in onCreate, and upload calls are
 * tracked in subscriptions so onDestroy can cancel them.
 */
package com.pelbelia.plinkit.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.request.auth.SignInRequest;
import com.pelbelia.plinkit.ui.home.HomeActivity;

import app.util.UserAccountManager;
import app.di.AppComponentImpl;
import app.ui.dimension.CommonUtils;

import androidx.core.app.NotificationCompat;


import io.reactivex.disposables.CompositeDisposable;

public class FcmMessagingService extends FirebaseMessagingService {

    public ApiService apiService;
    public UserAccountManager accountManager;

    public CompositeDisposable subscriptions = new CompositeDisposable();

    // Sends a newly issued token to the backend when an account is signed in
    @Override
    public void onNewToken(String token) {
        if (accountManager != null && accountManager.account != null) {
            // The token travels in a SignInRequest. Both handlers are empty, so a failed upload is
            // dropped and not retried here.
            subscriptions.add(apiService.updateNotificationsToken(new SignInRequest(token))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((response) -> {

                    }, (error) -> {

                    }));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }

        PlinkitApp application = (PlinkitApp) getApplication();
        AppComponentImpl appComponent = (AppComponentImpl) application.appComponent;
        // accountManager stays null until this runs, which is why both handlers check it.
        apiService = appComponent.apiServiceProvider.get();
        accountManager = appComponent.userAccountManagerProvider.get();
    }

    @Override
    public void onDestroy() {
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }

        super.onDestroy();
    }

    // Handles an incoming message
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (accountManager != null && accountManager.account != null) {
            String title = getString(R.string.app_name);

            // The body comes only from the data payload's "message" key, and the title is always
            // the app name.
            String message = remoteMessage.getData().get("message");

            // This is stored in a shared static field and read back before notify below.
            CommonUtils.notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK makes a tap open HomeActivity in a fresh task, replacing
            // whatever activities were open.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

            // The channel is created once with high importance, and later messages find it and
            // skip creation. Because a channel's importance cannot be changed after it exists,
            // changing it needs a new channel id.
            String channelId = "channelId";
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.app_name);

                    if (CommonUtils.notificationManager.getNotificationChannel(channelId) == null) {
                        // Create the channel for the notification
                        NotificationChannel channel =
                                new NotificationChannel(channelId, name,
                                        NotificationManager.IMPORTANCE_HIGH);

                        // Set the Notification Channel for the Notification Manager.
                        NotificationManager manager = getSystemService(NotificationManager.class);
                        if (manager != null) {
                            manager.createNotificationChannel(channel);
                        }
                    }
                }
            }
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_round);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setChannelId(channelId);
            // Priority and the sound and vibration defaults take effect on versions before O. From
            // O on, the channel's importance governs instead.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = notificationBuilder.build();

            NotificationManager notificationManager = CommonUtils.notificationManager;
            if (notificationManager != null){
                // The fixed id 1 makes each new message replace the previous notification instead
                // of adding another.
                notificationManager.notify(1, notification);
            }
        } else {
            // Not signed in: delete the current FCM token
            try {
                // Removing the token and the instance id stops this install from receiving further
                // pushes while signed out. Exceptions are caught so a failure here does not end
                // message handling with a crash.
                String deviceToken = FirebaseInstanceId.getInstance().getToken();
                if (!TextUtils.isEmpty(deviceToken)) {
                    FirebaseInstanceId.getInstance().deleteToken(deviceToken, "FCM");
                }

                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
