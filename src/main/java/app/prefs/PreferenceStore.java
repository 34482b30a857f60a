package app.prefs;

import i.f.a.c.e.t.c;

public class PreferenceStore {

    /**
     * A missing key returns the empty-string default, not null.
     */
    public String getString(String key) {
        return c.a().getString(key, "");
    }

    public void putBoolean(String key, boolean data) {
        c.a().edit().putBoolean(key, data).apply();
    }

    public void putString(String key, String data) {
        c.a().edit().putString(key, data).apply();
    }

}
