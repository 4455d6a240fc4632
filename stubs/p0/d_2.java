// Stand-in: minified Play Billing BillingClientStateListener.
package p0;

public interface d_2 {
    // onBillingSetupFinished
    void a(com.android.billingclient.api.d_2 result);

    // onBillingServiceDisconnected
    void b();
}
