// Stand-in: Mobile Ads AdSize.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Width and height are dropped.
     */
    public AdSize(int width, int height) {
    }
}
