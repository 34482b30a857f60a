package com.pelbelia.plinkit;

import android.app.Application;
import android.text.TextUtils;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.providers.AppModule;
import app.di.providers.DatabaseModule;
import app.di.providers.NetworkModule;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;

public class PlinkitApp extends Application {

    public AppComponent appComponent;

    /**
     * Builds the dependency component, installs the font interceptor and opens the default
     * preferences.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentImpl.Builder builder = new AppComponentImpl.Builder(null);
        builder.appModule = new AppModule(this);
        builder.databaseModule = new DatabaseModule(this);
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        // The network module falls back to a default, while the app and database modules are
        // required.
        if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
        }
        if (builder.databaseModule == null) {
            throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
        }
        appComponent = new AppComponentImpl(builder, null);

        ArrayList interceptors = new ArrayList<>();
        CalligraphyConfig config = new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Sarabun-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build();
        interceptors.add(new CalligraphyInterceptor(config));
        // The list type depends on the count: an empty list for 0, a singleton for 1, and n.j.a.a
        // otherwise. With the one interceptor added above, this always takes the singleton branch.
        int size = interceptors.size();
        List interceptorList;
        if (size != 0) {
            if (size != 1) {
                interceptorList = n.j.a.a(interceptors);
            } else {
                interceptorList = Collections.singletonList(interceptors.get(0));
            }
        } else {
            interceptorList = EmptyList.INSTANCE;
        }
        ViewPump.f = new ViewPump(interceptorList, true, true, false, null);

        // default shared preferences of the app
        String packageName = getPackageName();
        // The preferences file is named "<package>_preferences" and is private to this app.
        i.f.a.c.e.t.c.g_4 = getSharedPreferences((TextUtils.isEmpty(packageName) ? getPackageName() : packageName)
                + "_preferences", MODE_PRIVATE);
    }
}
