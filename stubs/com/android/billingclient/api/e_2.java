// Stand-in: minified Play Billing ProductDetails and its offer/pricing types (the stand-in client answers records of them).
package com.android.billingclient.api;

import java.util.List;

public interface e_2 {
    String a(); // getDescription

    String b(); // getName

    a_2 c(); // getOneTimePurchaseOfferDetails

    String d(); // getProductId

    List<d_2> f(); // getSubscriptionOfferDetails

    // OneTimePurchaseOfferDetails
    interface a_2 {
        String a(); // getFormattedPrice

        long b(); // getPriceAmountMicros

        String c(); // getPriceCurrencyCode
    }

    // PricingPhase
    interface b_2 {
        int a(); // getBillingCycleCount

        String b(); // getBillingPeriod

        String c(); // getFormattedPrice

        long d(); // getPriceAmountMicros

        String e(); // getPriceCurrencyCode

        int f(); // getRecurrenceMode
    }

    // PricingPhases
    interface c_2 {
        List<b_2> a(); // getPricingPhaseList
    }

    // SubscriptionOfferDetails
    interface d_2 {
        String a(); // getOfferToken

        c_2 b(); // getPricingPhases
    }
}
