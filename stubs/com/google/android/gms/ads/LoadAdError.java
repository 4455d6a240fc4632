// Stand-in: Mobile Ads LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, AdError cause) {
        super(code, message, cause);
    }

    // the failure every stand-in load reports: code 3 (no fill)
    public static LoadAdError noAd() {
        return new LoadAdError(3, "No ad loaded: ads are not available here", new AdError(3, "No fill", null));
    }

    /**
     * A fresh empty ResponseInfo on each call; Mobile Ads may return null.
     */
    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
