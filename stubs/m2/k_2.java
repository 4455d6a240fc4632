// Stand-in: minified Mobile Ads FullScreenContentCallback.
package m2;

public abstract class k_2 {
    // onAdDismissedFullScreenContent
    public void b() {
    }

    // onAdFailedToShowFullScreenContent
    public void c(a_2 error) {
    }

    // onAdShowedFullScreenContent
    public void e() {
    }
}
