/*
 * Wraps the preferences from PreferencesProvider, looking them up again on every read and every
 * write.
 */
package app.prefs;

import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;

public class PreferenceStore {

    public String getString(String key) {
        return PreferencesProvider.getPreferences().getString(key, "");
    }

    public void putBoolean(String key, boolean data) {
        // Each write opens its own editor and applies it, so separate put calls are not batched
        // together.
        PreferencesProvider.getPreferences().edit().putBoolean(key, data).apply();
    }

    public void putString(String key, String data) {
        PreferencesProvider.getPreferences().edit().putString(key, data).apply();
    }

}
