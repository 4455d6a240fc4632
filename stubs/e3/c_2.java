// Stand-in: minified Mobile Ads RewardedAd; load always fails, so no instance is ever made.
package e3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import m2.f_2;
import m2.k_2;
import m2.l_2;
import m2.o_2;

public abstract class c_2 {
    // load
    public static void b(Context context, String adUnitId, f_2 request, d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(l_2.noAd()));
    }

    // setFullScreenContentCallback
    public abstract void c(k_2 callback);

    // show
    public abstract void d(Activity activity, o_2 rewardListener);
}
