// Stand-in: minified Mobile Ads InterstitialAdLoadCallback.
package x2;

import m2.l_2;

public abstract class b_2 {
    // onAdFailedToLoad
    public void a(l_2 error) {
    }

    // onAdLoaded
    public void b(a_2 ad) {
    }
}
