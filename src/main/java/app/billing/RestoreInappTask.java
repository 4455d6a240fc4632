/*
 * Runs after an in-app purchase query and calls refresh(true) on the store screen if one exists.
 * Unless the query was silent, it also shows the game's trimmed restore message with code 9. When
 * there is no store screen it only logs.
 */
package app.billing;

import android.util.Log;

class RestoreInappTask implements Runnable {
    final InappPurchasesListener listener;

    RestoreInappTask(InappPurchasesListener listener) {
        this.listener = listener;
    }

    public void run() {
        System.out.println("BillingManager handleRestore");
        Log.i("IAB", "BillingManager handleRestore INAPP");
        if (listener.task.billingManager.game.getStoreScreen() != null) {
            Log.i("IAB", "BillingManager handleRestore INAPP 123c3");
            listener.task.billingManager.game.getStoreScreen().refresh(true);
            if (!listener.task.silent)
                listener.task.billingManager.game.getStoreScreen().showMessage(9, listener.task.billingManager.game.getRestoreMessage().toString().trim());
        } else {
            Log.i("IAB", "BillingManager handleRestore INAPP NULL");
        }
    }
}
