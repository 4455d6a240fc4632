package app.billing;

import p0.h_2;

/**
 * Queries purchases of type "inapp" and passes silent on to the listener and the restore task.
 */
class QueryInappTask implements Runnable {
    final BillingManager billingManager;
    final boolean silent;

    QueryInappTask(BillingManager billingManager, boolean silent) {
        this.billingManager = billingManager;
        this.silent = silent;
    }

    public void run() {
        billingManager.billingClient.g(
                h_2.a().b("inapp").a(),
                new InappPurchasesListener(this)
        );
    }
}
