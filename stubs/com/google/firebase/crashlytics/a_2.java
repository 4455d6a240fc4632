// Stand-in: minified FirebaseCrashlytics; records nothing.
package com.google.firebase.crashlytics;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    // getInstance
    public static a_2 a() {
        return INSTANCE;
    }

    // log
    public void c(String message) {
    }
}
