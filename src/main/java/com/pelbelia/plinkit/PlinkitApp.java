/*
 * Builds the app-wide dependency component once, when the process starts. It also installs a
 * default font through a view-inflation interceptor and opens the shared preferences that
 * PreferencesProvider exposes as a static field. Code that reads appComponent or
 * PreferencesProvider.preferences depends on onCreate having run first.
 */
package com.pelbelia.plinkit;

import android.app.Application;
import android.text.TextUtils;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.providers.AppModule;
import app.di.providers.DatabaseModule;
import app.di.providers.NetworkModule;

import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;


public class PlinkitApp extends Application {

    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The app and database modules take the Application as their context; a network module is
        // created with no arguments when the builder has none.
        AppComponentImpl.Builder builder = new AppComponentImpl.Builder();
        builder.appModule = new AppModule(this);
        builder.databaseModule = new DatabaseModule(this);
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
        }
        if (builder.databaseModule == null) {
            throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
        }
        appComponent = new AppComponentImpl(builder);

        CalligraphyConfig config = new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Sarabun-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build();
        // Later view inflations pass through this interceptor, which applies the default font file
        // and reads per-view font paths from the fontPath attribute.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(config)).build());

        // default shared preferences of the app
        String packageName = getPackageName();
        // The file name is the package name plus "_preferences", the name the platform uses for an
        // app's default shared preferences; MODE_PRIVATE limits access to this app.
        PreferencesProvider.preferences = getSharedPreferences((TextUtils.isEmpty(packageName) ? getPackageName() : packageName)
                + "_preferences", MODE_PRIVATE);
    }
}
