// Stand-in: Mobile Ads MobileAds (minified members); initialisation completes with nothing to load.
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
}
