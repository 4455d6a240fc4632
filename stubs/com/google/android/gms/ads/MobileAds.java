// Stand-in: Mobile Ads MobileAds; initialisation completes; holds the
// interstitial and rewarded stand-ins' test switch (fillNextLoad) and their delivery.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /**
     * The configuration is dropped here, so test device ids and other settings take no effect.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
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
    public static void showAndDismiss(FullScreenContentCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
