// Stand-in: minified Play Billing PurchasesUpdatedListener.
package p0;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface g_2 {
    void a(d_2 result, List<Purchase> purchases);
}
