// Stand-in: minified FirebaseRemoteConfig; holds the defaults it is given, and a fetch changes nothing.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import app.sched.j_2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Map<String, String> values = new HashMap<>();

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

    // fetchAndActivate: succeeds; the active values stay the defaults
    public j_2<Boolean> i() {
        return new j_2<>(Boolean.TRUE);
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
