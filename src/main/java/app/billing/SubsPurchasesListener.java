/*
 * Handles the owned subscription list for a QuerySubsTask. For the monthly and yearly products it
 * acknowledges purchased entries that are not yet acknowledged, records acknowledged ones, and
 * sets the active flag from a signature check against the key built by mergeKeyString. Unlike the
 * in-app listener, it schedules RestoreSubsTask only when the response code is 0.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

class SubsPurchasesListener implements PurchasesResponseListener {
    /**
     * Supplies the manager and the silent flag chosen when querySubsPurchases was called.
     */
    final QuerySubsTask task;

    SubsPurchasesListener(QuerySubsTask task) {
        this.task = task;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        // On failure, the flags cleared by querySubsPurchases stay false, and no restore task
        // runs, so the store screen is not refreshed.
        if (billingResult.getResponseCode() != 0) {
            Log.e("IAB", "Problem getting purchases: " + billingResult.getDebugMessage());
        }
        else {

            Log.i("IAB", "****queryPurchasesSubs() | purchasesList.size(): " + purchasesList.size());
            for (int i = 0; i < purchasesList.size(); i++) {

                // Each product of a purchase is checked on its own, so a purchase that names both
                // IDs goes through both branches.
                for (int j = 0; j < purchasesList.get(i).getProducts().size(); j++) {
                    String sku = purchasesList.get(i).getProducts().get(j);
                    Log.i("IAB", "****SUBS() | purchasesList.get(i).getSignature(): " + purchasesList.get(i).getOriginalJson());
                    if (sku.equalsIgnoreCase("premium_subs_autorenewal_monthly")) {
                        if (!purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            Log.i("IAB", "****queryPuchases() | acknowledging pending SKU_PREMIUM_SUBS_AUTORENEWAL_MONTHLY acknowledge****");
                            task.billingManager.acknowledgePurchase(purchasesList.get(i));
                        } else if (purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            Log.i("IAB", "****queryPuchases() | isAcknowledged = " + purchasesList.get(i).isAcknowledged());
                            Log.i("IAB", "****queryPuchases() | getPurchaseState = " + purchasesList.get(i).getPurchaseState());
                            task.billingManager.purchaseStore.setMonthlySubsAcknowledged(true);
                        }

                        // A failed check sets the flag false again. If the same product appears in
                        // two purchases, the later entry decides the flag.
                        if (task.billingManager.verifier.verifyPurchase(task.billingManager.mergeKeyString(), purchasesList.get(i).getOriginalJson(), purchasesList.get(i).getSignature())) {
                            Log.e("IAB", "Premium Signature: VALID, YES SKU_PREMIUM_SUBS_AUTORENEWAL_MONTHLY %%");
                            task.billingManager.purchaseStore.setMonthlySubsActive(true, task.billingManager.game.getSettings());
                            //deveni premium

                            if (!task.silent)
                                task.billingManager.verifier.onProductActivated("premiumVersionActiveMonthly");
                        } else {
                            task.billingManager.purchaseStore.setMonthlySubsActive(false, task.billingManager.game.getSettings());
                            Log.e("IAB", "Premium Signature: INVALID, NOT SKU_PREMIUM_SUBS_AUTORENEWAL_MONTHLY");
                        }
                    }
                    // decodeSku returns its input, so this check compares against the plain yearly
                    // ID, just like the monthly check above.
                    if (sku.equalsIgnoreCase(task.billingManager.decodeSku("premium_subs_autorenewal_yearly"))) {
                        if (!purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            Log.i("IAB", "****queryPuchases() | acknowledging pending SKU_PREMIUM_SUBS_AUTORENEWAL_YEARLY acknowledge****");
                            task.billingManager.acknowledgePurchase(purchasesList.get(i));
                        } else if (purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            task.billingManager.purchaseStore.setYearlySubsAcknowledged(true);
                        }

                        if (task.billingManager.verifier.verifyPurchase(task.billingManager.mergeKeyString(), purchasesList.get(i).getOriginalJson(), purchasesList.get(i).getSignature())) {
                            Log.i("IAB", "SKU_PREMIUM_SUBS_AUTORENEWAL_YEARLY Signature: VALID YES SKU_PREMIUM_SUBS_AUTORENEWAL_YEARLY");
                            task.billingManager.purchaseStore.setYearlySubsActive(true, task.billingManager.game.getSettings());
                            //deveni premium
                            if (!task.silent)
                                task.billingManager.verifier.onProductActivated("premiumVersionActiveYearly");
                        } else {
                            Log.i("IAB", "SKU_PREMIUM_SUBS_AUTORENEWAL_YEARLY Signature: INVALID NOT SKU_PREMIUM_SUBS_AUTORENEWAL_YEARLY");
                            task.billingManager.purchaseStore.setYearlySubsActive(false, task.billingManager.game.getSettings());
                        }
                    }

                }
            }
            Log.i("IAB", "billingNotification from queryPurchases");

            // Scheduled only inside the success branch, after every purchase has been processed,
            // so the store screen reads the final flags.
            task.billingManager.game.runOnMain(

                    new RestoreSubsTask(this)
            );

        }

    }

}
