/*
 * Receives the owned in-app purchases for a QueryInappTask and handles each one. It acknowledges
 * purchased entries that are not yet acknowledged, records acknowledged ones, and sets each
 * product's active flag from a signature check with the key built by mergeKeyString. All state is
 * reached through task.billingManager. After processing, it hands RestoreInappTask to
 * game.runOnMain so the store screen is refreshed.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

/**
 * Handles the owned in-app purchase list. Every entry of getProducts() is checked, so a purchase naming
 * several products is processed once per product. When a SKU appears more than once, the last
 * entry decides its active flag.
 */
class InappPurchasesListener implements PurchasesResponseListener {
    /**
     * Gives access to the manager's client, store and verifier, and to the silent flag that
     * suppresses activation notices.
     */
    final QueryInappTask task;

    InappPurchasesListener(QueryInappTask task) {
        this.task = task;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        // On a non-zero code, the flags reset by queryInappPurchases stay false, but the restore task
        // below still runs.
        if (billingResult.getResponseCode() != 0) {
            Log.e("IAB", "Problem getting purchases: " + billingResult.getDebugMessage());
        }
        else {

            // Purchase state 1 means purchased. A purchase in any other state skips both
            // acknowledgement branches, so its active flag depends on verification alone.
            for (int i = 0; i < purchasesList.size(); i++) {
                for (int j = 0; j < purchasesList.get(i).getProducts().size(); j++) {
                    String sku = purchasesList.get(i).getProducts().get(j);
                    Log.i("IAB", "****queryPuchases() | purchasesList.get(i).getSignature(): " + purchasesList.get(i).getOriginalJson());
                    Log.i("IAB", "****queryPuchases() | purchasesList.get(i).getPurchaseToken(): " + purchasesList.get(i).getPurchaseToken());
                    Log.i("IAB", "****queryPuchases() | purchasesList.get(i).getPurchaseTime(): " + purchasesList.get(i).getPurchaseTime());
                    Log.i("IAB", "****queryPuchases() | purchasesList.get(i).getSkus().size(): " + purchasesList.get(i).getProducts().size());


                    // Unacknowledged purchases with getPurchaseState() == 1 are acknowledged, and acknowledged
                    // ones with getPurchaseState() == 1 are recorded as such. The signature check below runs in
                    // either case and sets the active flag either way.
                    if (sku.equalsIgnoreCase("premium")) {
                        if (!purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            Log.i("IAB", "****queryPuchases() | acknowledging pending SKU_PREMIUM acknowledge****");
                            task.billingManager.acknowledgePurchase(purchasesList.get(i));
                        } else if (purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            task.billingManager.purchaseStore.setPremiumAcknowledged(true);
                        }
                        // The key is rebuilt for every matched product. onProductActivated fires
                        // only for queries started with isSilent false; the constructor and
                        // handlePurchases both pass true.
                        if (task.billingManager.verifier.verifyPurchase(task.billingManager.mergeKeyString(), purchasesList.get(i).getOriginalJson(), purchasesList.get(i).getSignature())) {

                            task.billingManager.purchaseStore.setPremiumActive(true, task.billingManager.game.getSettings());
                            //deveni premium
                            if (!task.silent)
                                task.billingManager.verifier.onProductActivated("premiumVersionActiveForever");
                        } else {
                            task.billingManager.purchaseStore.setPremiumActive(false, task.billingManager.game.getSettings());
                        }
                    }
                    if (sku.equalsIgnoreCase("sku_cerdas")) {
                        if (!purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            Log.i("IAB", "****queryPuchases() | acknowledging pending SKU_CERDAS acknowledge****");
                            task.billingManager.acknowledgePurchase(purchasesList.get(i));
                        } else if (purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            task.billingManager.purchaseStore.setCerdasAcknowledged(true);
                        }

                        if (task.billingManager.verifier.verifyPurchase(task.billingManager.mergeKeyString(), purchasesList.get(i).getOriginalJson(), purchasesList.get(i).getSignature())) {
                            task.billingManager.purchaseStore.setCerdasActive(true, task.billingManager.game.getSettings());
                            //deveni premium
                            if (!task.silent)
                                task.billingManager.verifier.onProductActivated("ExtraBooks");
                        } else {
                            task.billingManager.purchaseStore.setCerdasActive(false, task.billingManager.game.getSettings());
                        }
                    }

                    if (sku.equalsIgnoreCase("sku_animals")) {
                        if (!purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            Log.i("IAB", "****queryPuchases() | acknowledging pending SKU_ANIMAL acknowledge****");
                            task.billingManager.acknowledgePurchase(purchasesList.get(i));
                        } else if (purchasesList.get(i).isAcknowledged()
                                &&
                                purchasesList.get(i).getPurchaseState() == 1) {
                            task.billingManager.purchaseStore.setAnimalsAcknowledged(true);
                        }

                        if (task.billingManager.verifier.verifyPurchase(task.billingManager.mergeKeyString(), purchasesList.get(i).getOriginalJson(), purchasesList.get(i).getSignature())) {
                            task.billingManager.purchaseStore.setAnimalsActive(true, task.billingManager.game.getSettings());
                            //deveni premium
                            if (!task.silent)
                                task.billingManager.verifier.onProductActivated("ExtraAnimals");
                        } else {
                            task.billingManager.purchaseStore.setAnimalsActive(false, task.billingManager.game.getSettings());
                        }
                    }


                }

            }
        }

        // The restore task receives this listener so that it can read the silent flag through
        // task.
        task.billingManager.game.runOnMain(

                new RestoreInappTask(this)
        );

    }


}
