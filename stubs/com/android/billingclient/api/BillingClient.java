// Stand-in: Play Billing BillingClient; connects at once, lists one product per id asked for,
// ends every purchase flow as cancelled by the user, and owns only the purchases a test hands it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private final PurchasesUpdatedListener purchasesUpdated;
    private boolean ready;
    private final Map<String, List<Purchase>> owned = new HashMap<>();

    private BillingClient(PurchasesUpdatedListener purchasesUpdated) {
        this.purchasesUpdated = purchasesUpdated;
    }

    /**
     * The context is ignored here, while the library's builder needs a valid one.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    // one product per id, in-app ones with a one-time offer, subscriptions
    // with one offer whose single pricing phase renews monthly or yearly
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            boolean yearly = p.id.endsWith("yearly");
            // Prices are fixed here instead of coming from the store: $1.99 for in-app items,
            // $7.99 for ids ending in yearly, $0.99 otherwise; micros follow from the price, so
            // $1.99 gives 1990000.
            String price = p.type.equals("inapp") ? "$1.99" : yearly ? "$7.99" : "$0.99";
            long micros = Math.round(Double.parseDouble(price.substring(1)) * 1000000);
            Offer offer = p.type.equals("inapp") ? new Offer(price, micros, "USD") : null;
            List<ProductDetails.SubscriptionOfferDetails> subs = new ArrayList<>();
            if (p.type.equals("subs")) {
                Phase phase = new Phase(0, yearly ? "P1Y" : "P1M", price, micros, "USD", 1);
                subs.add(new SubsOffer("offer-" + p.id, () -> List.of(phase)));
            }
            list.add(new Details("Stand-in store item", p.id, offer, p.id, subs));
        }
        post(() -> listener.onProductDetailsResponse(new BillingResult(0, ""), list));
    }

    // only what a test handed over with addOwnedPurchase
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>(owned.getOrDefault(params.type, new ArrayList<>()));
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(0, ""), list));
    }

    // Not in the library: a test's own call makes the store report this purchase of type
    // "inapp" or "subs" as owned. The client never makes a purchase itself.
    public void addOwnedPurchase(String type, Purchase purchase) {
        owned.computeIfAbsent(type, t -> new ArrayList<>()).add(purchase);
    }

    // no store here, the flow ends as cancelled by the user
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> purchasesUpdated.onPurchasesUpdated(new BillingResult(1, "No store available"), null));
        return new BillingResult(0, "");
    }

    /**
     * Always reports OK and leaves the purchase unchanged, while the library acknowledges it with
     * the store.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(0, "")));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private record Details(String description, String name, ProductDetails.OneTimePurchaseOfferDetails offer, String productId,
                           List<ProductDetails.SubscriptionOfferDetails> subscriptionOffers) implements ProductDetails {
        public String getDescription() { return description; }
        public String getName() { return name; }
        public ProductDetails.OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return offer; }
        public String getProductId() { return productId; }
        public List<ProductDetails.SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOffers; }
    }

    private record Offer(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) implements ProductDetails.OneTimePurchaseOfferDetails {
        public String getFormattedPrice() { return formattedPrice; }
        public long getPriceAmountMicros() { return priceAmountMicros; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }
    }

    private record Phase(int billingCycleCount, String billingPeriod, String formattedPrice, long priceAmountMicros,
                         String priceCurrencyCode, int recurrenceMode) implements ProductDetails.PricingPhase {
        public int getBillingCycleCount() { return billingCycleCount; }
        public String getBillingPeriod() { return billingPeriod; }
        public String getFormattedPrice() { return formattedPrice; }
        public long getPriceAmountMicros() { return priceAmountMicros; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }
        public int getRecurrenceMode() { return recurrenceMode; }
    }

    private record SubsOffer(String offerToken, ProductDetails.PricingPhases pricingPhases) implements ProductDetails.SubscriptionOfferDetails {
        public String getOfferToken() { return offerToken; }
        public ProductDetails.PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener, where the library's build throws; a null listener here
         * fails only when a purchase flow posts its result.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
