// Stand-in: Firebase Analytics (minified members); records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    // setAnalyticsCollectionEnabled
    public void b(boolean enabled) {
    }

    // logEvent
    public void a(String name, Bundle params) {
    }
}
