// Stand-in: minified Play Billing AcknowledgePurchaseResponseListener.
package p0;

public interface b_2 {
    void a(com.android.billingclient.api.d_2 result);
}
