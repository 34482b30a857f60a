package stub.signin;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the part of Android's process start that creates the manifest's content providers
 * (Robolectric does not create them): it runs the Firebase and Facebook init providers the
 * manifest declares, so FirebaseApp (options from the google_app_id/... resources) and the
 * Facebook SDK (app id from the com.facebook.sdk.ApplicationId meta-data) are initialised as on a
 * device. Call once after the application is created, before a sign-in screen is used.
 * The SDKs' own calls to their services never leave this machine: every address but the loopback
 * goes through a proxy at a closed local port, so they fail at once.
 */
public final class SdkStart {

    private SdkStart() {
    }

    public static void start() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "127.0.0.1".equals(uri.getHost()) ? Collections.singletonList(Proxy.NO_PROXY)
                        : Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.pelbelia.plinkit.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.pelbelia.plinkit.FacebookInitProvider");
    }
}
