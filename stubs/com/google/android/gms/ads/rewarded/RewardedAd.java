// Stand-in: Mobile Ads RewardedAd; a load fails unless a test asked for one ad
// (MobileAds.fillNextLoad); showing that ad reports it shown and then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.deliver(() -> callback.onAdLoaded(new Loaded()), () -> callback.onAdFailedToLoad(LoadAdError.noAd()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener rewardListener);

    private static final class Loaded extends RewardedAd {
        private FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * The reward listener is never called here; the library calls it when the user earns the
         * reward.
         */
        public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
            MobileAds.showAndDismiss(callback);
        }
    }
}
