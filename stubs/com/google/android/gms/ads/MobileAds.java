// Stand-in: Mobile Ads MobileAds (minified members); initialisation completes; holds the
// interstitial and rewarded stand-ins' test switch (fillNextLoad) and their delivery.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    // initialize
    public static void a(Context context, s2.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new s2.b_2() {
        }));
    }

    // setRequestConfiguration
    public static void b(m2.s_2 configuration) {
    }

    private static boolean fillNext;

    // Not in the library: a test's own call makes the next interstitial or rewarded load succeed.
    public static void fillNextLoad() {
        fillNext = true;
    }

    // The stand-in interstitial and rewarded loads: loaded once after fillNextLoad, else failed.
    public static void deliver(Runnable loaded, Runnable failed) {
        Runnable result = fillNext ? loaded : failed;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(result);
    }

    // Showing a stand-in ad: it is shown and at once dismissed.
    public static void showAndDismiss(m2.k_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.e();
                callback.b();
            }
        });
    }
}
