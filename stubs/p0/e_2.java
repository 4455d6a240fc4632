// Stand-in: minified Play Billing ProductDetailsResponseListener.
package p0;

import com.android.billingclient.api.d_2;

import java.util.List;

public interface e_2 {
    void a(d_2 result, List<com.android.billingclient.api.e_2> details);
}
