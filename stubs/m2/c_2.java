// Stand-in: minified Mobile Ads AdListener.
package m2;

public abstract class c_2 {
    // onAdClicked
    public void Z() {
    }

    // onAdClosed
    public void e() {
    }

    // onAdFailedToLoad
    public void f(l_2 error) {
    }

    // onAdLoaded
    public void o() {
    }

    // onAdOpened
    public void p() {
    }
}
