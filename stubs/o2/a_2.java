// Stand-in: minified Mobile Ads AppOpenAd, the base of the SDK's internal ad class ll.
package o2;

import android.app.Activity;

public abstract class a_2 {
    // getResponseInfo
    public abstract m2.t_2 a();

    // show
    public abstract void c(Activity activity);
}
