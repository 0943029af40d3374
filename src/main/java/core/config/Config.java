/*
 * Wraps a private SharedPreferences file named "config" that holds string settings; init must run
 * before getInstance, which returns null until then.
 */
package core.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings (SharedPreferences). */
public final class Config {

    private static Config instance;
    private final SharedPreferences prefs;

    private Config(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        instance = new Config(context.getApplicationContext());
    }

    public static Config getInstance() {
        return instance;
    }

    public String get(String key, String def) {
        return prefs.getString(key, def);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but reads through prefs see the new value at
        // once.
        prefs.edit().putString(key, value).apply();
    }
}
