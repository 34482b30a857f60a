package com.pelbelia.plinkit.data.local.prefs;

import android.content.SharedPreferences;

/**
 * The app's preferences, set once by PlinkitApp on create.
 */
public class PreferencesProvider {
    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences() {
        return preferences;
    }
}
