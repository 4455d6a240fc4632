// Stand-in: the Mobile Ads SDK's internal logger; prints to standard error.
package com.google.android.gms.internal.ads;

public final class of0 {
    // error
    public static void i(String message, Throwable error) {
        System.err.println(message + " " + error);
    }
}
