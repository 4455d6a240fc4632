// Stand-in: minified Mobile Ads RewardedAd; a load fails unless a test asked for one ad
// (MobileAds.fillNextLoad); showing that ad reports it shown and then dismissed.
package e3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import m2.f_2;
import m2.k_2;
import m2.l_2;
import m2.o_2;

public abstract class c_2 {
    // load
    public static void b(Context context, String adUnitId, f_2 request, d_2 callback) {
        MobileAds.deliver(() -> callback.b(new Loaded()), () -> callback.a(l_2.noAd()));
    }

    // setFullScreenContentCallback
    public abstract void c(k_2 callback);

    // show
    public abstract void d(Activity activity, o_2 rewardListener);

    private static final class Loaded extends c_2 {
        private k_2 callback;

        public void c(k_2 callback) {
            this.callback = callback;
        }

        public void d(Activity activity, o_2 rewardListener) {
            MobileAds.showAndDismiss(callback);
        }
    }
}
