/*
 * Keeps a single process-wide store over the SharedPreferences file named settings. Booleans and
 * ints go straight through. Each list key is parsed from its JSON string into Entry objects on
 * first access and cached, and every add, update or remove writes the whole list back by exporting
 * it again. init must run before getInstance, which otherwise returns null.
 */
package data.settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settings in the application's SharedPreferences: plain values, and lists of named entries by key
 * (kept as JSON, written back on each change).
 */
public class SettingsStore {

    private static SettingsStore instance;
    private final Context app;
    private final SharedPreferences prefs;
    /**
     * Parsed lists by key; once loaded, this in-memory list is what export writes.
     */
    private final HashMap<String, List<Entry>> lists = new HashMap<>();

    private SettingsStore(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** Opens the store of this application (called as each screen starts). */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // A new store is made only when none exists or the application context differs, so the
        // list cache survives repeated init calls.
        if (instance == null || instance.app != app) {
            instance = new SettingsStore(app);
        }
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void put(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void put(String key, int value) { prefs.edit().putInt(key, value).apply(); }

    /** The stored list itself: change it only through this store. */
    public List<Entry> getEntries(String key) {
        List<Entry> list = lists.get(key);
        if (list == null) {
            // The empty list is cached before parsing, so after a JSON error this call throws but
            // later calls return the cached empty list.
            lists.put(key, list = new ArrayList<>());
            try {
                JSONArray a = new JSONArray(prefs.getString(key, "[]"));
                for (int i = 0; i < a.length(); i++) {
                    JSONArray x = a.getJSONArray(i);
                    Entry e = new Entry();
                    e.key = key;
                    e.name = x.getString(0);
                    // Each stored array is the name followed by key/value pairs, so
                    // ["a","k1","v1","k2","v2"] gives an entry named a with two values. An odd
                    // trailing element makes getString(j + 1) throw.
                    for (int j = 1; j < x.length(); j += 2) e.values.put(x.getString(j), x.getString(j + 1));
                    list.add(e);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    public void addEntry(String key, Entry entry) {
        entry.key = key;
        getEntries(key).add(entry);
        updateEntry(entry);
    }

    public void updateEntry(Entry entry) {
        // This writes the whole list holding the entry, not just the entry, so callers change an
        // entry's values and then call this.
        prefs.edit().putString(entry.key, export(entry.key)).apply();
    }

    public void removeEntry(Entry entry) {
        getEntries(entry.key).remove(entry);
        updateEntry(entry);
    }

    /** The list under key as stored: a JSON array of [name, key, value, ...]. */
    public String export(String key) {
        JSONArray a = new JSONArray();
        for (Entry e : getEntries(key)) {
            JSONArray x = new JSONArray().put(e.name);
            // TreeMap iterates its keys in sorted order, so the exported pairs are always ordered
            // by key.
            e.values.forEach((k, v) -> x.put(k).put(v));
            a.put(x);
        }
        return a.toString();
    }

    /** A named set of string values. */
    public static class Entry {
        public String name;
        String key;
        final TreeMap<String, String> values = new TreeMap<>();

        public boolean has(String k) { return values.containsKey(k); }
        public String getString(String k, String def) { return values.getOrDefault(k, def); }
        public void setString(String k, String v) { values.put(k, v); }
        public void setInt(String k, int v) { values.put(k, "" + v); }
        /**
         * Both parse as a double, so "2.7" read by getInt gives 2; a missing or non-numeric value
         * gives the default.
         */
        public float getFloat(String k, float def) { return (float) number(k, def); }
        public int getInt(String k, int def) { return (int) number(k, def); }

        /** "1" and "true" are true. */
        public boolean getBoolean(String k, boolean def) {
            String v = values.get(k);
            // Any other stored text, such as "yes" or "TRUE", reads as false.
            return v == null ? def : v.equals("1") || v.equals("true");
        }

        /** Replaces all values. */
        public void setValues(Map<String, String> v) {
            values.clear();
            values.putAll(v);
        }

        private double number(String k, double def) {
            try {
                return Double.parseDouble(values.get(k));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }
}
