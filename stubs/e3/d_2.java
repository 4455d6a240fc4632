// Stand-in: minified Mobile Ads RewardedAdLoadCallback.
package e3;

import m2.l_2;

public abstract class d_2 {
    // onAdFailedToLoad
    public void a(l_2 error) {
    }

    // onAdLoaded
    public void b(c_2 ad) {
    }
}
