package app.billing;

import p0.h_2;

/**
 * Same as QueryInappTask, but for purchases of type "subs".
 */
class QuerySubsTask implements Runnable {
    final BillingManager billingManager;
    final boolean silent;

    QuerySubsTask(BillingManager billingManager, boolean silent) {
        this.billingManager = billingManager;
        this.silent = silent;
    }

    public void run() {
        billingManager.billingClient.g(
                h_2.a().b("subs").a(),
                new SubsPurchasesListener(this)
        );
    }
}
