/*
 * Holds the PlinkitApp that ProvideAppFactory hands out as the Context.
 */
package app.di.providers;

import com.pelbelia.plinkit.PlinkitApp;

public class AppModule {

    public PlinkitApp app;

    public AppModule(PlinkitApp app) {
        this.app = app;
    }


}
