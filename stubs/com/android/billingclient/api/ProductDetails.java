// Stand-in: Play Billing ProductDetails and its offer/pricing types (the stand-in client answers records of them).
package com.android.billingclient.api;

import java.util.List;

/**
 * An interface here, unlike Play Billing's class; it also lacks members such as getTitle and
 * getProductType.
 */
public interface ProductDetails {
    String getDescription();

    String getName();

    ProductDetails.OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    String getProductId();

    List<ProductDetails.SubscriptionOfferDetails> getSubscriptionOfferDetails();

    interface OneTimePurchaseOfferDetails {
        String getFormattedPrice();

        long getPriceAmountMicros();

        String getPriceCurrencyCode();
    }

    interface PricingPhase {
        int getBillingCycleCount();

        String getBillingPeriod();

        String getFormattedPrice();

        long getPriceAmountMicros();

        String getPriceCurrencyCode();

        int getRecurrenceMode();
    }

    interface PricingPhases {
        List<ProductDetails.PricingPhase> getPricingPhaseList();
    }

    interface SubscriptionOfferDetails {
        String getOfferToken();

        ProductDetails.PricingPhases getPricingPhases();
    }
}
