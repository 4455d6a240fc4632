/*
 * A Runnable given to runWhenConnected. It asks the billing client for owned in-app purchases and
 * hands the answer to an InappPurchasesListener, passing along the manager and the silent flag.
 */
package app.billing;

import com.android.billingclient.api.QueryPurchasesParams;

class QueryInappTask implements Runnable {
    final BillingManager billingManager;
    final boolean silent;

    QueryInappTask(BillingManager billingManager, boolean silent) {
        this.billingManager = billingManager;
        this.silent = silent;
    }

    public void run() {
        billingManager.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                new InappPurchasesListener(this)
        );
    }
}
