// Stand-in: Mobile Ads AdView; an empty View whose loads always fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is ignored; no ad ever loads here.
     */
    public void setAdUnitId(String id) {
    }

    public void setAdSize(AdSize size) {
    }

    // the listener is read when the failure is delivered, as it may be set after this call
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noAd());
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
