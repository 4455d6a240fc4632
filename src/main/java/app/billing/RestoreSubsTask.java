/*
 * Runs after a successful subscription query. If a store screen exists, it refreshes it with
 * refresh(true) and calls game.onSubscriptionsRestored, and unless the query was silent it shows
 * the trimmed restore message with code 9. Without a store screen, onSubscriptionsRestored is not
 * called at all.
 */
package app.billing;

import android.util.Log;

class RestoreSubsTask implements Runnable {
    final SubsPurchasesListener listener;

    RestoreSubsTask(SubsPurchasesListener listener) {
        this.listener = listener;
    }

    public void run() {
        System.out.println("BillingManager handleRestore");
        Log.i("IAB", "BillingManager handleRestore subs ss2");
        if (listener.task.billingManager.game.getStoreScreen() != null) {
            Log.i("IAB", "BillingManager handleRestore subs 23423c3");
            listener.task.billingManager.game.getStoreScreen().refresh(true);

            listener.task.billingManager.game.onSubscriptionsRestored();
            if (!listener.task.silent)
                listener.task.billingManager.game.getStoreScreen().showMessage(9, listener.task.billingManager.game.getRestoreMessage().toString().trim());
        } else {
            Log.i("IAB", "BillingManager handleRestore subs store NULL 2344cccc");
        }
    }
}
