package stub.signin;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * Stand-in for the part of Android's process start that creates the manifest's content providers
 * (Robolectric does not create them): it runs the Firebase and Facebook init providers the
 * manifest declares, so FirebaseApp (options from the google_app_id/... resources) and the
 * Facebook SDK (app id from the com.facebook.sdk.ApplicationId meta-data) are initialised as on a
 * device. Call once after the application is created, before a sign-in screen is used.
 */
public final class SdkStart {

    private SdkStart() {
    }

    public static void start() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.pelbelia.plinkit.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.pelbelia.plinkit.FacebookInitProvider");
    }
}
