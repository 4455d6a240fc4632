/*
 * A Runnable given to runWhenConnected. It asks the billing client for owned subscriptions and
 * hands the answer to a SubsPurchasesListener, passing along the manager and the silent flag.
 */
package app.billing;

import com.android.billingclient.api.QueryPurchasesParams;

class QuerySubsTask implements Runnable {
    final BillingManager billingManager;
    final boolean silent;

    QuerySubsTask(BillingManager billingManager, boolean silent) {
        this.billingManager = billingManager;
        this.silent = silent;
    }

    public void run() {
        billingManager.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                new SubsPurchasesListener(this)
        );
    }
}
