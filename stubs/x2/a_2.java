// Stand-in: minified Mobile Ads InterstitialAd; load always fails, so no instance is ever made.
package x2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import m2.f_2;
import m2.k_2;
import m2.l_2;

public abstract class a_2 {
    // load
    public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(l_2.noAd()));
    }

    // setFullScreenContentCallback
    public abstract void c(k_2 callback);

    // show
    public abstract void e(Activity activity);
}
