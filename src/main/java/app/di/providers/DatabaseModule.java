/*
 * Builds the Room AppDatabase named plinkit_database once, when the module is constructed;
 * ProvideAppDatabaseFactory then hands out that same object.
 */
package app.di.providers;

import android.app.Application;

import androidx.room.Room;

import com.pelbelia.plinkit.data.local.AppDatabase;

public class DatabaseModule {

    public AppDatabase appDatabase;

    public DatabaseModule(Application application) {
        appDatabase = Room.databaseBuilder(application, AppDatabase.class, "plinkit_database")
                .build();
    }
}
