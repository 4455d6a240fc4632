// Stand-in: FirebaseRemoteConfig; holds the defaults it is given, and a fetch activates the
// values set with setValue (none unless a test sets them) over them.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public void setDefaultsAsync(Map<String, Object> defaults) {
        // This also drops values an earlier fetch activated, unlike the library, where defaults
        // are kept apart and never replace them.
        values.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) values.put(e.getKey(), String.valueOf(e.getValue()));
        android.util.Log.i("RemoteConfig", "defaults applied: " + values);
    }

    // succeeds and activates the values set with setValue
    public Task<Boolean> fetchAndActivate() {
        // Always true here, where the library gives false if nothing new was activated.
        values.putAll(fetched);
        return new Task<>(Boolean.TRUE);
    }

    // Not in the library: a test's own call sets the value the next fetch brings (null: none).
    public void setValue(String key, String value) {
        if (value == null) fetched.remove(key);
        else fetched.put(key, value);
    }

    // "" when missing
    public String getString(String key) {
        return values.getOrDefault(key, "");
    }

    // false when missing
    public boolean getBoolean(String key) {
        return getString(key).matches("(?i)1|true|t|yes|y|on");
    }

    // 0 when missing
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
