package app.di.providers;

import android.app.Application;

import com.pelbelia.plinkit.data.local.AppDatabase;

/**
 * Creates the database object in the constructor, before any provider asks for it.
 */
public class DatabaseModule {

    public AppDatabase appDatabase;

    public DatabaseModule(Application application) {
        appDatabase = (AppDatabase) f.a.a.a.a.a(application, AppDatabase.class, "plinkit_database")
                .a();
    }
}
