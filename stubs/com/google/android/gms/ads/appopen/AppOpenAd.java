// Stand-in: Mobile Ads AppOpenAd, the base of the SDK's internal ad class ll.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import com.google.android.gms.ads.ResponseInfo;

public abstract class AppOpenAd {
    public abstract ResponseInfo getResponseInfo();

    public abstract void show(Activity activity);
}
