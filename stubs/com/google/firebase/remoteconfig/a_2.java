// Stand-in: minified FirebaseRemoteConfig; holds the defaults it is given, and a fetch activates the
// values set with setValue (none unless a test sets them) over them.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import app.sched.j_2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();

    // getInstance
    public static a_2 k() {
        return INSTANCE;
    }

    // setConfigSettingsAsync
    public void v(u5.n_2 settings) {
    }

    // setDefaultsAsync
    public void x(Map<String, Object> defaults) {
        values.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) values.put(e.getKey(), String.valueOf(e.getValue()));
        android.util.Log.i("RemoteConfig", "defaults applied: " + values);
    }

    // fetchAndActivate: succeeds and activates the values set with setValue
    public j_2<Boolean> i() {
        values.putAll(fetched);
        return new j_2<>(Boolean.TRUE);
    }

    // Not in the library: a test's own call sets the value the next fetch brings (null: none).
    public void setValue(String key, String value) {
        if (value == null) fetched.remove(key);
        else fetched.put(key, value);
    }

    // getString ("" when missing)
    public String n(String key) {
        return values.getOrDefault(key, "");
    }

    // getBoolean (false when missing)
    public boolean j(String key) {
        return n(key).matches("(?i)1|true|t|yes|y|on");
    }

    // getLong (0 when missing)
    public long m(String key) {
        try {
            return Long.parseLong(n(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
